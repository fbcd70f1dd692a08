/*
 * Drives an FTP exchange over one shared FtpSession. A transfer always follows one order:
 * openDataConnection sends PASV and connects to the address in the reply, then sends the command
 * and expects a 1xx reply. The data is copied and the data socket closed, and completeTransfer
 * then reads the closing 2xx reply. The file type set earlier decides whether line ends are
 * converted, and the timeout applies to both sockets.
 */
package com.google.appinventor.components.runtime;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An FTP client: the control connection is an FtpSession, and every listing or transfer opens a
 * passive data connection. Commands that fail answer false, or throw an IOException that carries
 * the server's reply.
 */
public class FtpConnection {
  private static final Pattern PASSIVE_ADDRESS =
      Pattern.compile("(\\d{1,3}),(\\d{1,3}),(\\d{1,3}),(\\d{1,3}),(\\d{1,3}),(\\d{1,3})");

  /**
   * Methods read the reply code and text the session holds after its last command, so replyText
   * must be called before another command is sent.
   */
  protected final FtpSession session = new FtpSession();
  private boolean autoCharset;
  private boolean showHidden;
  private boolean ascii;
  /**
   * Stays 0 until setTimeout runs, and for a Socket 0 means waiting without limit.
   */
  private int timeout;
  private ValueEventListener progressListener;

  /**
   * When true, login asks for the server's features and talks UTF-8 if it offers UTF8.
   */
  public void setAutoCharset(boolean autoCharset) {
    this.autoCharset = autoCharset;
  }

  /**
   * The encoding of commands, replies and listings; set before connecting.
   */
  public void setCharset(Charset charset) {
    session.setEncoding(charset.name());
  }

  /**
   * Milliseconds to wait for the connection, the greeting, each reply and each data read.
   */
  public void setTimeout(int millis) {
    timeout = millis;
    session.setConnectTimeout(millis);
    session.soTimeout = millis;
  }

  public void connect(String host, int port) throws IOException {
    session.connect(host, port);
    // The reply text is read before disconnecting, because the exception carries it.
    if (!isPositive(session.replyCode)) {
      String reply = replyText();
      session.disconnect();
      throw new IOException(reply);
    }
  }

  /**
   * Throws unless the server accepts the user (reply 230).
   */
  public void login(String user, String password) throws IOException {
    int reply = session.sendUser(user);
    // 331 asks for a password and 332 for an account, and both are answered with the password. Any
    // other reply skips this step.
    if (reply == 331 || reply == 332) {
      reply = session.sendPassword(password);
    }
    if (reply != 230) {
      throw new IOException(replyText());
    }
    // FEAT is sent only when autoCharset is set, and the UTF8 test reads that FEAT reply, so
    // nothing may be sent between them.
    if (autoCharset && isPositive(session.getFeatures()) && session.getReplyText().contains("UTF8")) {
      session.execute("OPTS", "UTF8 ON");
      session.setEncoding("UTF-8");
      // Rebuilds the reader and writer on the same socket, and useControlSocket reads the
      // encoding, so setEncoding must come first.
      useControlSocket(session.socket);
    }
  }

  /**
   * Data connections are always opened passively (PASV): the client connects to the address the
   * server names, which also works from behind NAT.
   */
  public void setPassiveMode() throws IOException {
  }

  public void setShowHidden(boolean showHidden) {
    this.showHidden = showHidden;
  }

  /**
   * 2 is binary (TYPE I), 0 is ASCII (TYPE A), whose line ends are converted on transfer.
   */
  public void setFileType(int fileType) throws IOException {
    // ascii changes only after the server accepts TYPE, so a refused type leaves the previous mode
    // in effect.
    if (!isPositive(session.setType(fileType))) {
      throw new IOException(replyText());
    }
    ascii = fileType == 0;
  }

  /**
   * Called for each chunk transferred with (bytes so far, chunk length, total or -1).
   */
  public void setProgressListener(ValueEventListener listener) {
    progressListener = listener;
  }

  public boolean changeDirectory(String path) throws IOException {
    return isPositive(session.changeDirectory(path));
  }

  public boolean makeDirectory(String path) throws IOException {
    return isPositive(session.makeDirectory(path));
  }

  public boolean deleteDirectory(String path) throws IOException {
    return isPositive(session.removeDirectory(path));
  }

  public boolean deleteFile(String path) throws IOException {
    return isPositive(session.deleteFile(path));
  }

  /**
   * True for a directory, which then is the working directory, or for a file.
   */
  public boolean exists(String path) throws IOException {
    // CWD is tried first, so for a directory the working directory moves as a side effect.
    // Otherwise a 213 reply to SIZE means a file.
    return changeDirectory(path) || session.sendCommandWithArg(FtpCommand.SIZE, path) == 213;
  }

  /**
   * Lists a directory (null: the working one) and returns the entries the filter accepts. UNIX
   * and OS/2 listings are read.
   */
  public StoredEntry[] list(String path, ViewFilter filter) throws IOException {
    // With showHidden, the working directory is listed with "-a" and a path docs with "-a docs".
    String argument = showHidden ? (path == null ? "-a" : "-a " + path) : path;
    LineFilterLoader loader = new LineFilterLoader(new ResolverChain(new EntryResolver[] {
        new UnixListingParser(), new OS2ListingParser()}), null);
    Socket data = openDataConnection(FtpCommand.LIST, argument);
    // The data socket closes even if reading fails, and the closing reply is read only after a
    // successful read.
    try {
      loader.load(data.getInputStream(), session.getEncoding());
    } finally {
      data.close();
    }
    completeTransfer();
    return loader.filter(filter);
  }

  public void download(String remoteName, OutputStream out) throws IOException {
    long total = -1;
    // When SIZE is not answered with 213, the total stays -1 and progress is reported without a
    // total.
    if (session.sendCommandWithArg(FtpCommand.SIZE, remoteName) == 213) {
      // The text begins with the code and a space, so substring(4) keeps the number: "213 1024"
      // gives 1024.
      total = Long.parseLong(session.getReplyText().substring(4).trim());
    }
    Socket data = openDataConnection(FtpCommand.RETR, remoteName);
    try {
      InputStream in = data.getInputStream();
      StreamUtil.copyStream(ascii ? new LineSeparatorInputStream(in) : in, out, 8192, total,
          progressListener, false);
    } finally {
      data.close();
    }
    completeTransfer();
  }

  public void upload(String remoteName, InputStream in) throws IOException {
    Socket data = openDataConnection(FtpCommand.STOR, remoteName);
    try {
      // close acts on the socket, not on this buffer, so flush must run first or the last buffered
      // bytes are lost.
      OutputStream out = new BufferedOutputStream(data.getOutputStream());
      if (ascii) {
        out = new CrlfOutputStream(out);
      }
      StreamUtil.copyStream(in, out, 8192, -1, progressListener, false);
      out.flush();
    } finally {
      data.close();
    }
    completeTransfer();
  }

  public void logout() throws IOException {
    session.quit();
  }

  public void close() throws IOException {
    session.disconnect();
  }

  /**
   * Puts the control connection on the given socket, with the session's encoding.
   */
  protected void useControlSocket(Socket socket) throws IOException {
    session.socket = socket;
    session.inputStream = socket.getInputStream();
    session.outputStream = socket.getOutputStream();
    session.reader = new CrLfLineReader(new InputStreamReader(session.inputStream, session.getEncoding()));
    session.writer = new BufferedWriter(new OutputStreamWriter(session.outputStream, session.getEncoding()));
  }

  /**
   * The socket transfers go through once the server has accepted the command.
   */
  protected Socket prepareDataSocket(Socket socket) throws IOException {
    // Returns the socket unchanged. A subclass can wrap it here, after the 1xx reply and before
    // any data moves.
    return socket;
  }

  private Socket openDataConnection(FtpCommand command, String argument) throws IOException {
    if (!isPositive(session.enterPassive())) {
      throw new IOException(replyText());
    }
    Matcher address = PASSIVE_ADDRESS.matcher(session.getReplyText());
    // Uses find rather than matches, so the numbers may sit anywhere in the reply, for example
    // inside parentheses.
    if (!address.find()) {
      throw new MalformedServerReplyException("Could not parse passive reply: " + replyText());
    }
    String host = address.group(1) + "." + address.group(2) + "." + address.group(3) + "."
        + address.group(4);
    int port = Integer.parseInt(address.group(5)) * 256 + Integer.parseInt(address.group(6));
    Socket socket = new Socket();
    try {
      socket.connect(new InetSocketAddress(host, port), timeout);
      socket.setSoTimeout(timeout);
      // LIST, RETR or STOR is sent only after the data socket connects. A reply outside 1xx, such
      // as 550, fails the call.
      if (session.sendCommandWithArg(command, argument) / 100 != 1) {
        throw new IOException(replyText());
      }
      return prepareDataSocket(socket);
    } catch (IOException e) {
      socket.close();
      throw e;
    }
  }

  private void completeTransfer() throws IOException {
    if (!isPositive(session.readReply())) {
      throw new IOException(replyText());
    }
  }

  private String replyText() {
    return session.getReplyText().trim();
  }

  private static boolean isPositive(int reply) {
    // Uses integer division: 226/100 = 2 is positive, while 150/100 = 1 and 550/100 = 5 are not.
    return reply / 100 == 2;
  }
}
