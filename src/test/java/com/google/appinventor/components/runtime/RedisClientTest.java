/*
 * Runs the Redis client classes against a real redis-server that the class starts once on a free
 * loopback port with a password and no persistence. Tests build clients through client(), which
 * records each one so closeClients can close it after every test. The tests check authentication
 * and connection failure, database selection, key globs, script replies, publish and subscribe,
 * error replies that leave the connection usable, and the value converters applied to a raw list
 * reply. Keys share a "net:" prefix, and the data persists across tests while the server runs.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the Redis client against a redis-server (Debian's) that the tests start on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class RedisClientTest {
  /**
   * Passed to the server as --requirepass, and every working client authenticates with it.
   */
  static final String PASSWORD = "redis-test";
  /**
   * Set by briefly binding port 0 and releasing it, so the server can take a port the system
   * reported as free.
   */
  static int PORT;
  static Process server;

  /**
   * Every client made by client() is closed after each test so no connection outlives it.
   */
  private final List<CommandClient> clients = new ArrayList<>();

  @BeforeClass
  public static void startServer() throws Exception {
    try (ServerSocket socket = new ServerSocket(0)) {
      PORT = socket.getLocalPort();
    }
    // Empty --save and appendonly no keep the server from writing data to disk, and inheritIO
    // sends its warnings to the test output.
    server = new ProcessBuilder("redis-server", "--port", "" + PORT, "--bind", "127.0.0.1",
        "--requirepass", PASSWORD, "--save", "", "--appendonly", "no",
        "--loglevel", "warning").inheritIO().start();
    // Tries to connect every 50 ms until the server accepts, rethrowing the failure after the
    // hundredth retry or as soon as the process has exited.
    for (int i = 0; ; i++) {
      try (Socket socket = new Socket("127.0.0.1", PORT)) {
        return;
      } catch (java.io.IOException notYet) {
        if (i == 100 || !server.isAlive()) {
          throw notYet;
        }
        Thread.sleep(50);
      }
    }
  }

  @AfterClass
  public static void stopServer() throws Exception {
    server.destroy();
    server.waitFor();
  }

  /**
   * The password and database are set in the config before the client is built, so each new
   * connection authenticates and selects that database.
   */
  private RedisCommandClient client(String password, int database) {
    SocketConnectionConfig config = new SocketConnectionConfig("127.0.0.1", PORT, false);
    config.setPassword(password);
    config.setDatabase(database);
    RedisCommandClient client = new RedisCommandClient(config);
    clients.add(client);
    return client;
  }

  @After
  public void closeClients() {
    for (CommandClient client : clients) {
      client.close();
    }
  }

  @Test
  public void authenticatesAndRefusesWrongPasswordOrClosedPort() throws Exception {
    client(PASSWORD, 0).connect();
    try {
      client("wrong-password", 0).connect();
      fail("wrong password accepted");
    } catch (ClientStateException expected) {
      // The server's WRONGPASS reply surfaces as the ClientStateException message.
      assertTrue(expected.getMessage(), expected.getMessage().startsWith("WRONGPASS"));
    }
    // The port is released at once, so nothing listens on it; connecting must throw RedisException
    // and leave the connection marked as failed.
    int closedPort;
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    RedisConnection closed = new RedisConnection("127.0.0.1", closedPort, false, null, null, null);
    try {
      closed.connect();
      fail("connected to a closed port");
    } catch (RedisException expected) {
      assertTrue(closed.hasFailed());
    }
  }

  @Test
  public void selectsDatabaseAndGetsWhatWasSet() {
    // The two clients use databases 0 and 1, so the same key holds separate values until select(1)
    // moves the first client to database 1.
    RedisCommandClient zero = client(PASSWORD, 0);
    RedisCommandClient one = client(PASSWORD, 1);
    assertEquals("OK", zero.sendCommand("SET", "net:k", "zero"));
    assertEquals("OK", one.sendCommand("SET", "net:k", "one"));
    assertEquals("zero", zero.get("net:k"));
    assertEquals("one", one.get("net:k"));
    assertEquals("OK", zero.select(1));
    assertEquals("one", zero.get("net:k"));
    // A key that does not exist reads as null.
    assertNull(zero.get("net:missing"));
  }

  @Test
  public void keysMatchesAGlob() {
    RedisCommandClient client = client(PASSWORD, 0);
    client.sendCommand("SET", "net:keys:a", "1");
    client.sendCommand("SET", "net:keys:b", "2");
    // Keys from other tests share the "net:" prefix, but the glob matches only the two under
    // "net:keys:".
    Set keys = client.keys("net:keys:*");
    assertEquals(2, keys.size());
    assertTrue(keys.containsAll(Arrays.asList("net:keys:a", "net:keys:b")));
  }

  @Test
  public void evalAndEvalshaConvertTheReply() throws Exception {
    RedisCommandClient client = client(PASSWORD, 0);
    String script = "return {KEYS[1], {ARGV[1]}, 3}";
    // The Lua table arrives as a nested List, with the integer as the Long 3.
    List expected = Arrays.asList("k", Arrays.asList("v"), 3L);
    assertEquals(expected, client.eval(script, 1, "k", "v"));
    byte[] digest = MessageDigest.getInstance("SHA-1").digest(script.getBytes(StandardCharsets.UTF_8));
    // The script's SHA-1 is written as 40 hex digits; evalsha succeeds because the eval above has
    // already loaded the script on the server.
    String sha = String.format("%040x", new BigInteger(1, digest));
    assertEquals(expected, client.evalsha(sha, 1, "k", "v"));
  }

  @Test
  public void subscriberReceivesAPublishedMessage() {
    final RedisCommandClient publisher = client(PASSWORD, 0);
    final List<Object> received = new ArrayList<>();
    // execute hands the command a raw connection and the channel names. The first reply is trimmed
    // to its first two elements, dropping the subscription count, and the publisher must reach
    // exactly one subscriber before the message triple is read.
    client(PASSWORD, 0).execute(new ClientCommand() {
      @Override
      public void apply(StringRedisClient connection, String... channels) {
        connection.subscribe(channels);
        received.add(new StringListConverter().convert(connection.readList().subList(0, 2)));
        assertEquals(1L, publisher.sendCommand("PUBLISH", "net:ch", "hello"));
        received.add(new StringListConverter().convert(connection.readList()));
      }
    }, "net:ch");
    assertEquals(Arrays.asList(Arrays.asList("subscribe", "net:ch"),
        Arrays.asList("message", "net:ch", "hello")), received);
  }

  @Test
  public void serverErrorReplyLeavesTheConnectionUsable() {
    RedisCommandClient client = client(PASSWORD, 0);
    try {
      // A top-level error reply is thrown as ClientStateException, but the connection is not
      // marked failed and stays usable.
      client.eval("return redis.error_reply('boom')", 0);
      fail("error reply not thrown");
    } catch (ClientStateException expected) {
      assertTrue(expected.getMessage().endsWith("boom"));
    }
    assertFalse(client.connection.hasFailed());
    // An error nested inside a table is returned as a ClientStateException element of the list
    // instead of being thrown.
    List replies = (List) client.eval("return {1, redis.error_reply('inner')}", 0);
    assertEquals(1L, replies.get(0));
    assertTrue(((ClientStateException) replies.get(1)).getMessage().endsWith("inner"));
    assertEquals("OK", client.sendCommand("SET", "net:after", "ok"));
  }

  @Test
  public void convertersTurnRepliesIntoStringsListsSetsAndMaps() {
    // eval sends the script, and readList then reads its reply as a raw list, which stays usable
    // by the converters after the connection is closed.
    StringRedisClient connection = new StringRedisClient("127.0.0.1", PORT, false, null, null, null);
    connection.setPassword(PASSWORD);
    connection.eval("return {'b', '2.5', 'a', 'inf'}", 0);
    List raw = connection.readList();
    connection.close();
    assertEquals(Arrays.asList("b", "2.5", "a", "inf"), ValueConverters.stringListConverter.convert(raw));
    // The map converter pairs alternate elements as key and value, so "b" maps to "2.5" and "a" to
    // "inf".
    Map map = (Map) ValueConverters.stringMapConverter.convert(raw);
    assertEquals("2.5", map.get("b"));
    assertEquals("inf", map.get("a"));
    assertEquals(Arrays.asList("b", "2.5", "a", "inf"),
        new ArrayList((Set) ValueConverters.zSetStringConverter.convert(raw)));
    // setConverter turns each name and score pair into a ByteDoubleKey, parsing "inf" as positive
    // infinity and keeping the reply order.
    List tuples = new ArrayList((Set) ValueConverters.setConverter.convert(raw));
    assertEquals(new ByteDoubleKey("b".getBytes(), 2.5), tuples.get(0));
    assertEquals(new ByteDoubleKey("a".getBytes(), Double.POSITIVE_INFINITY), tuples.get(1));
    // The integer reply 1 converts to true.
    assertEquals(Boolean.TRUE, ValueConverters.booleanConverter.convert(1L));
  }
}
