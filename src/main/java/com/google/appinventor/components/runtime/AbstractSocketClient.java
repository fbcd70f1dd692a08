/*
 * Holds one TCP connection at a time. connect resolves the host, then connectSocket creates a
 * socket from the current factory, applies any buffer sizes, binds to a local address if one is
 * given, and connects within connectTimeout. initStreams then applies soTimeout and caches the
 * socket's streams in protected fields that subclasses read and write through. disconnect closes
 * and clears every one of these fields. Methods that read the socket need a prior connect and fail
 * again after disconnect.
 */
package com.google.appinventor.components.runtime;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

public abstract class AbstractSocketClient
{
    private static final SocketFactory defaultSocketFactory = SocketFactory.getDefault();
    private static final ServerSocketFactory defaultServerSocketFactory = ServerSocketFactory.getDefault();

    /**
     * Milliseconds passed to Socket.connect; 60000 waits up to 60 s, and 0 would wait without
     * limit.
     */
    protected int connectTimeout = 60000;
    /**
     * -1 means keep the system default, and connectSocket sets a size only when it differs from
     * -1; the same holds for sendBufferSize.
     */
    private int receiveBufferSize = -1;
    private int sendBufferSize = -1;
    private EventSupport logger;
    private Charset charset = Charset.defaultCharset();
    private Proxy proxy;

    protected Socket socket = null;
    protected String host = null;
    protected InputStream inputStream = null;
    protected OutputStream outputStream = null;
    /**
     * Applied by initStreams on each new connection; 0 means reads block without limit.
     */
    protected int soTimeout = 0;
    protected int readTimeout = 0;

    protected SocketFactory socketFactory = defaultSocketFactory;
    protected ServerSocketFactory serverSocketFactory = defaultServerSocketFactory;

    private void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ex) {
            // ignore
        }
    }

    private void connectSocket(InetAddress remote, int port, InetAddress local, int localPort)
            throws IOException{
        this.socket = this.socketFactory.createSocket();
        // Buffer sizes go onto the unconnected socket, before connect, so they apply to the
        // connection being opened.
        if (this.receiveBufferSize != -1) {
            this.socket.setReceiveBufferSize(this.receiveBufferSize);
        }
        if (this.sendBufferSize != -1) {
            this.socket.setSendBufferSize(this.sendBufferSize);
        }
        // A null local address skips the bind, and the system picks the local end at connect;
        // localPort is ignored then.
        if (local != null) {
            this.socket.bind(new InetSocketAddress(local, localPort));
        }
        this.socket.connect(new InetSocketAddress(remote, port), connectTimeout);
        // initStreams needs a connected socket, so it runs last.
        initStreams();
    }

    private void closeSocketQuietly(Socket socket)
    {
        try {
            if(socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {}
    }

    /**
     * Only the remote addresses are compared, not ports, so another connection to the same host
     * also returns true.
     */
    public boolean isConnectedTo(Socket socket)
    {
        return socket.getInetAddress().equals(getRemoteAddress());
    }

    protected void initStreams() throws IOException
    {
        applySoTimeout();
        this.inputStream = this.socket.getInputStream();
        this.outputStream = this.socket.getOutputStream();
    }

    public void setConnectTimeout(int timeout)
    {
        this.connectTimeout = timeout;
    }
    
    protected EventSupport getLogger(){
        return this.logger;
    }

    public InetAddress getRemoteAddress()
    {
        return this.socket.getInetAddress();
    }

    public int getTimeout() throws SocketException
    {
        return this.socket.getSoTimeout();
    }

    protected void logMessage(int replyCode, String message)
    {
        // Skips firing when no listener is registered; logPair does the same.
        if(getLogger().getListenerCount() > 0) {
            getLogger().fireError(replyCode, message);
        }
    }

    public void connect(String host, int port) throws IOException
    {
        this.host = host;
        // A null local address means connectSocket does no bind.
        connectSocket(InetAddress.getByName(host), port, null, -1);
    }

    public void setCharset(Charset charset)
    {
        this.charset = charset;
    }

    public void setServerSocketFactory(ServerSocketFactory serverSocketFactory)
    {
        this.serverSocketFactory = serverSocketFactory == null?
        		defaultServerSocketFactory: serverSocketFactory;
    }

    public void setSocketFactory(SocketFactory socketFactory)
    {
        // A null factory restores the default, and any set factory also clears the proxy.
        this.socketFactory = socketFactory == null?defaultSocketFactory: socketFactory;
        this.proxy = null;
    }

    /**
     * Changes only the live socket; the soTimeout field is untouched, so the next connect goes
     * back to the field's value.
     */
    public void setSoTimeout(int timeout) throws SocketException
    {
        this.socket.setSoTimeout(timeout);
    }

    protected void logPair(String key, String value)
    {
        if(getLogger().getListenerCount() > 0) {
            getLogger().fireEvent(key, value);
        }
    }

    public InetAddress getLocalAddress()
    {
        return this.socket.getLocalAddress();
    }

    public boolean isConnected()
    {
        // A null socket, before connect or after disconnect, counts as not connected.
        return this.socket == null?false:this.socket.isConnected();
    }

    public void disconnect() throws IOException
    {
        // Each close swallows its IOException, so disconnect always goes on to clear every field.
        closeSocketQuietly(this.socket);

        closeQuietly(this.inputStream);
        closeQuietly(this.outputStream);

        // Nulling the fields makes isConnected return false and lets a later connect start fresh.
        this.socket = null;
        this.host = null;
        this.inputStream = null;
        this.outputStream = null;
    }

    public void setReadTimeout(int timeout){
        this.readTimeout = timeout;
    }

    protected void applySoTimeout() throws SocketException{
        this.socket.setSoTimeout(this.soTimeout);
    }
}
