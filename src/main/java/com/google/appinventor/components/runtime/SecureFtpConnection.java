/*
 * Adds TLS to FtpConnection. setTrustManager builds the socket factory and has to be called before
 * connect, because secure uses that factory; in implicit mode it also gives the factory to the
 * session, so the control socket is TLS from the start. In explicit mode connect upgrades the open
 * control socket after AUTH TLS. login then sets PBSZ and PROT, and prepareDataSocket wraps each
 * data socket the same way.
 */
package com.google.appinventor.components.runtime;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * FTP over TLS. Implicit (FTPS) talks TLS from the first byte; explicit (FTPES) asks for it with
 * AUTH TLS after the greeting. Both protect the data connections too (PBSZ 0, PROT P).
 */
public class SecureFtpConnection extends FtpConnection {
  private final boolean implicit;
  private SSLSocketFactory socketFactory;

  public SecureFtpConnection(boolean implicit) {
    this.implicit = implicit;
  }

  /**
   * The server certificates are checked with this trust manager.
   */
  public void setTrustManager(TrustManager trustManager) {
    // A null KeyManager means no client certificate is offered.
    socketFactory = SslContextFactory.create("TLS", (KeyManager) null, trustManager).getSocketFactory();
    if (implicit) {
      session.setSocketFactory(socketFactory);
    }
  }

  @Override
  public void connect(String host, int port) throws IOException {
    super.connect(host, port);
    if (!implicit) {
      // 234 is the FTP reply that accepts AUTH TLS; any other code closes the session and throws
      // with the server's reply text.
      if (session.execute("AUTH", "TLS") != 234) {
        String reply = session.getReplyText().trim();
        session.disconnect();
        throw new IOException(reply);
      }
      // The TLS socket built over the plain control socket replaces it through useControlSocket.
      useControlSocket(secure(session.socket, host));
    }
  }

  @Override
  public void login(String user, String password) throws IOException {
    super.login(user, password);
    // The PBSZ reply is not checked; only the PROT reply decides success.
    session.execute("PBSZ", "0");
    // Integer division by 100 accepts any 2xx reply, e.g. 200 / 100 = 2, while 534 / 100 = 5
    // throws.
    if (session.execute("PROT", "P") / 100 != 2) {
      throw new IOException(session.getReplyText().trim());
    }
  }

  @Override
  protected Socket prepareDataSocket(Socket socket) throws IOException {
    // The peer's IP address is given as the host name for the TLS session on the data connection.
    return secure(socket, socket.getInetAddress().getHostAddress());
  }

  private Socket secure(Socket socket, String host) throws IOException {
    // autoClose true means closing the TLS socket also closes the plain socket under it.
    SSLSocket secure = (SSLSocket) socketFactory.createSocket(socket, host, socket.getPort(), true);
    secure.setUseClientMode(true);
    // startHandshake blocks until the handshake completes or throws, so a failed handshake
    // surfaces here, not on the first read.
    secure.startHandshake();
    return secure;
  }
}
