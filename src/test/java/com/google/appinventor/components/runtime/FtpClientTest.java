/*
 * Checks FtpClient's callback blocks against an Apache FtpServer on 127.0.0.1. Each test gets a
 * temporary home folder, a RecordingForm that logs events as [name, args...], and a client pointed
 * at a server on a free port. The server has a single user who may write. call finds the block by
 * name through reflection and appends a recording YailProcedure as the last argument. It then
 * pumps the main looper until that procedure has been called, and returns the call's arguments.
 * The TLS test restarts the server with a PKCS12 keystore and points the JVM trust store at the
 * same file.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.mapping.Procedure;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.X509TrustManager;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs FtpClient's jobs against an Apache FtpServer that each test starts on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class FtpClientTest {
  @Rule
  public TemporaryFolder folders = new TemporaryFolder();

  /** A screen that records the events raised on it. */
  static class RecordingForm extends Form {
    /**
     * Synchronized because events may be raised from the client's worker thread while the test
     * thread reads the list.
     */
    final List<List<Object>> events = Collections.synchronizedList(new ArrayList<>());

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName,
        Object[] args) {
      List<Object> event = new ArrayList<>(Arrays.asList(args));
      // Putting the name first lets tests compare against lists such as ["OnError", "login", -1,
      // message].
      event.add(0, eventName);
      events.add(event);
      return true;
    }
  }

  private static final String KEYSTORE = "src/test/resources/ftp-test.p12";

  private FtpServer server;
  private File home;
  private RecordingForm form;
  private FtpClient client;

  @Before
  public void startServer() throws Exception {
    home = folders.newFolder("home");
    form = new RecordingForm();
    client = new FtpClient(form);
    client.Host("127.0.0.1");
    client.Username("user");
    client.Password("secret");
    startServer(null);
  }

  /** Starts the server, with TLS from the keystore when implicitTls is not null. */
  private void startServer(Boolean implicitTls) throws Exception {
    FtpServerFactory factory = new FtpServerFactory();
    ListenerFactory listener = new ListenerFactory();
    listener.setServerAddress("127.0.0.1");
    // Port 0 lets the system pick a free port, which is read back from the started listener at the
    // end of startServer.
    listener.setPort(0);
    if (implicitTls != null) {
      SslConfigurationFactory ssl = new SslConfigurationFactory();
      ssl.setKeystoreFile(new File(KEYSTORE));
      ssl.setKeystoreType("PKCS12");
      ssl.setKeystorePassword("ftp-test");
      listener.setSslConfiguration(ssl.createSslConfiguration());
      // true makes the listener speak TLS from the first byte. false keeps plain FTP until the
      // client asks to upgrade. These match the FTPS and FTPES client types that the TLS test
      // sets.
      listener.setImplicitSsl(implicitTls);
    }
    factory.addListener("default", listener.createListener());
    BaseUser user = new BaseUser();
    user.setName("user");
    user.setPassword("secret");
    user.setHomeDirectory(home.getAbsolutePath());
    user.setAuthorities(Collections.singletonList(new WritePermission()));
    // The user manager starts empty and gets only the one saved user, whose home is the temporary
    // folder.
    factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
    factory.getUserManager().save(user);
    server = factory.createServer();
    server.start();
    // The cast is needed to reach the listener and its real port, and the client is pointed at
    // this run of the server.
    client.Port(((DefaultFtpServer) server).getListener("default").getPort());
  }

  @After
  public void stopServer() {
    // Runs after each test, including the TLS test that replaced the server, so the last started
    // server is the one stopped.
    server.stop();
  }

  private static YailProcedure recorder(final List<List<Object>> calls) {
    return new YailProcedure(new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        // Both lists passed here are synchronized, since applyN may run off the test thread.
        calls.add(Arrays.asList(args));
        return null;
      }
    });
  }

  /** Runs the UI thread's tasks until `calls` holds a call, for at most ten seconds. */
  private static List<Object> awaitCall(List<List<Object>> calls) throws InterruptedException {
    // 400 rounds of 25 ms give the ten-second bound. idle runs whatever the worker posted to the
    // main looper.
    for (int i = 0; i < 400 && calls.isEmpty(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertFalse("no callback", calls.isEmpty());
    // Removing the first call lets a later awaitCall on the same list wait for the next call, as
    // the progress checks do.
    return calls.remove(0);
  }

  private List<Object> call(String function, Object... args) throws Exception {
    List<List<Object>> calls = Collections.synchronizedList(new ArrayList<>());
    List<Object> arguments = new ArrayList<>(Arrays.asList(args));
    arguments.add(recorder(calls));
    // The block is found by name only, and the recorder always goes last among its arguments.
    for (java.lang.reflect.Method method : FtpClient.class.getMethods()) {
      if (method.getName().equals(function)) {
        method.invoke(client, arguments.toArray());
      }
    }
    return awaitCall(calls);
  }

  private File write(String path, String text) throws Exception {
    File file = new File(home, path);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  @Test
  public void wrongPasswordAndClosedPortReportLoginErrors() throws Exception {
    client.Password("wrong");
    // A wrong password gives the callback false and an empty string. The reason goes separately to
    // OnError, tagged login with code -1.
    assertEquals(Arrays.asList(false, ""), call("ListFilesCallback", "/"));
    assertEquals(Arrays.asList("OnError", "login", -1, "登录失败：用户名或密码不正确"), form.events.get(0));
    int closedPort;
    // Closing the socket at once leaves a port that was free a moment ago, so nothing listens
    // there. Only the message prefix is checked, since the rest depends on the connection error.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    client.Password("secret");
    client.Port(closedPort);
    assertEquals(Arrays.asList(false, ""), call("ListFilesCallback", "/"));
    List<Object> error = form.events.get(1);
    assertEquals(Arrays.asList("OnError", "login", -1), error.subList(0, 3));
    assertTrue((String) error.get(3), ((String) error.get(3)).startsWith("登录失败："));
  }

  @Test
  public void listsTheFilesAndTheDirectoriesOfADirectory() throws Exception {
    File b = write("docs/b.txt", "bb");
    write("docs/a.txt", "aaa");
    new File(home, "docs/sub").mkdirs();
    // Rows come back in name order with sizes as Long: a.txt with 3 bytes, then b.txt with 2. The
    // sub folder is left out here and appears alone in the directory list.
    List<Object> files = call("ListFilesCallback", "docs");
    assertEquals(true, files.get(0));
    YailList rows = (YailList) files.get(1);
    assertEquals(2, rows.size());
    YailList first = (YailList) rows.getObject(0);
    YailList second = (YailList) rows.getObject(1);
    assertEquals(Arrays.asList("a.txt", 3L), Arrays.asList(first.getObject(0), first.getObject(1)));
    assertEquals(Arrays.asList("b.txt", 2L), Arrays.asList(second.getObject(0), second.getObject(1)));
    // The modification time is checked to within a minute rather than exactly.
    assertTrue(Math.abs((Long) second.getObject(2) - b.lastModified()) < 60_000);
    List<Object> directories = call("ListDirectoriesCallback", "docs");
    YailList directoryRows = (YailList) directories.get(1);
    assertEquals(1, directoryRows.size());
    assertEquals("sub", ((YailList) directoryRows.getObject(0)).getObject(0));
  }

  @Test
  public void uploadsWithProgressIntoADirectoryPathItCreates() throws Exception {
    File local = folders.newFile("up.bin");
    byte[] data = new byte[100_000];
    Arrays.fill(data, (byte) 7);
    Files.write(local.toPath(), data);
    List<List<Object>> progress = Collections.synchronizedList(new ArrayList<>());
    // The progress callback is set before the upload. Its first report has the local path first
    // and the 100000-byte total third.
    client.SetUploadCallback(recorder(progress));
    // in/deep does not exist on the server beforehand. The upload creates it and reports true with
    // the local path.
    assertEquals(Arrays.asList(true, local.getPath()), call("UploadCallback", local.getPath(), "in/deep"));
    assertTrue(Arrays.equals(data, Files.readAllBytes(new File(home, "in/deep/up.bin").toPath())));
    List<Object> report = awaitCall(progress);
    assertEquals(local.getPath(), report.get(0));
    assertEquals(100_000L, report.get(2));
  }

  @Test
  public void downloadsIntoALocalFolderOrReportsAMissingRemoteDirectory() throws Exception {
    write("docs/a.txt", "line one\nline two\n");
    File localDir = new File(folders.getRoot(), "local");
    List<List<Object>> progress = Collections.synchronizedList(new ArrayList<>());
    client.SetDownloadCallback(recorder(progress));
    File target = new File(localDir, "a.txt");
    // Success gives a one-element list holding the absolute path of the saved file, inside a local
    // folder the test never creates.
    assertEquals(Arrays.asList(true, Collections.singletonList(target.getAbsolutePath())),
        call("DownloadCallback", localDir.getPath(), "docs", "a.txt"));
    assertEquals("line one\nline two\n", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    // The text is 18 bytes long, so the progress report carries the name and 18 twice.
    assertEquals(Arrays.asList("a.txt", 18L, 18L), awaitCall(progress));
    // A missing remote folder gives false and a message that names the folder.
    assertEquals(Arrays.asList(false, "远程目录不存在：missing"),
        call("DownloadCallback", localDir.getPath(), "missing", "a.txt"));
    write("docs/full", "x");  // the device is full: /dev/full takes no byte
    // Downloading into /dev makes the local target /dev/full, whose writes fail with ENOSPC. The
    // callback therefore gets false and the system's message.
    assertEquals(Arrays.asList(false, "No space left on device"), call("DownloadCallback", "/dev", "docs", "full"));
  }

  @Test
  public void createsADirectoryPathOnce() throws Exception {
    // The whole path is made in one call. Asking again for a path that exists gives false with the
    // same path.
    assertEquals(Arrays.asList(true, "x/y/z"), call("CreateDirectoryCallback", "x/y/z"));
    assertTrue(new File(home, "x/y/z").isDirectory());
    assertEquals(Arrays.asList(false, "x/y/z"), call("CreateDirectoryCallback", "x/y/z"));
  }

  @Test
  public void deletesAFileAndAnEmptyDirectory() throws Exception {
    File file = write("docs/a.txt", "a");
    new File(home, "docs/sub").mkdirs();
    assertEquals(Arrays.asList(true, "docs/a.txt"), call("DeleteFileCallback", "docs/a.txt"));
    assertFalse(file.exists());
    // A second delete of the same file gives false. The folder deleted after that is empty.
    assertEquals(Arrays.asList(false, "docs/a.txt"), call("DeleteFileCallback", "docs/a.txt"));
    assertEquals(Arrays.asList(true, "docs/sub"), call("DeleteDirectoryCallback", "docs/sub"));
    assertFalse(new File(home, "docs/sub").exists());
  }

  @Test
  public void trustManagersRejectTheSelfSignedServerCertificate() throws Exception {
    KeyStore store = KeyStore.getInstance("PKCS12");
    store.load(new FileInputStream(KEYSTORE), "ftp-test".toCharArray());
    // The keystore's first alias holds the server's self-signed certificate. Both trust managers
    // must throw CertificateException for it, and fail() trips if either accepts it.
    X509Certificate[] chain = {(X509Certificate) store.getCertificate(store.aliases().nextElement())};
    for (X509TrustManager manager : new X509TrustManager[] {
        TrustManagers.chainCheckingTrustManager(), TrustManagers.validityCheckingTrustManager()}) {
      try {
        manager.checkServerTrusted(chain, "RSA");
        fail();
      } catch (CertificateException expected) {
      }
    }
  }

  @Test
  public void listsOverImplicitAndExplicitTls() throws Exception {
    write("docs/a.txt", "aaa");
    // Pointing the JVM trust store at the server's own keystore lets the client accept its
    // certificate. The finally block clears the properties so later tests get the default store.
    System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
    System.setProperty("javax.net.ssl.trustStorePassword", "ftp-test");
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    try {
      for (boolean implicit : new boolean[] {true, false}) {
        // The server from setUp has no TLS, so it is stopped and restarted, first with implicit
        // and then with explicit TLS. The client type is switched to match each time.
        server.stop();
        startServer(implicit);
        client.Type(implicit ? "FTPS" : "FTPES");
        List<Object> files = call("ListFilesCallback", "docs");
        // The logged events serve as the failure message, so any OnError explains a false result.
        assertEquals(form.events.toString(), true, files.get(0));
        assertEquals("a.txt", ((YailList) ((YailList) files.get(1)).getObject(0)).getObject(0));
      }
    } finally {
      System.clearProperty("javax.net.ssl.trustStore");
      System.clearProperty("javax.net.ssl.trustStorePassword");
      System.clearProperty("javax.net.ssl.trustStoreType");
    }
  }
}
