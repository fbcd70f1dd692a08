/*
 * Redis client on top of RedisConnection that keeps a password and database index. Whenever
 * connect opens a new connection, it replays AUTH and SELECT, reading each reply with
 * readStringReply right after sending. close and disconnect reset the database to 0 but keep the
 * password. A later connect therefore re-authenticates but stays on database 0 unless setDatabase
 * is called again.
 */
package com.google.appinventor.components.runtime;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

public class RedisClient extends RedisConnection {
    private int database;
    private String password;
    private boolean inTransaction;
    private boolean queued;

    public RedisClient() {
    }

    public RedisClient(String host, int port, boolean tls,
            SSLSocketFactory sslSocketFactory, SSLParameters sslParams,
            HostnameVerifier hostnameVerifier) {
        super(host, port, tls, sslSocketFactory, sslParams, hostnameVerifier);
    }

    private byte[][] prependArgs(byte[] arg1, byte[] arg2, byte[][] args) {
        // Builds [arg1, arg2, args...]; e.g. a script, a key count of 2 and two keys give four
        // arguments for EVAL.
        byte[][] pargs = new byte[2+args.length][];
        pargs[0] = arg1;
        pargs[1] = arg2;
        System.arraycopy(args,0,pargs,2,args.length);
        return pargs;
    }

    /**
     * One-argument form of prependArgs; it builds a new array and leaves args as it was.
     */
    static byte[][] prependArg(byte[] arg1, byte[][] args) {
        byte[][] pargs = new byte[1+args.length][];
        pargs[0] = arg1;
        System.arraycopy(args,0,pargs,1,args.length);
        return pargs;
    }

    @Override
    public void connect() {
        // Only a fresh connection is set up; an already connected client is left untouched.
        if (!isConnected()) {
            super.connect();
            if (password != null) {
                authenticate(password);
                readStringReply();
            }
            // SELECT is skipped for database 0, the server default, and for negative values.
            if (database > 0) {
                selectDatabase(database);
                readStringReply();
            }
        }
    }

    public void selectDatabase(int database) {
        sendCommand(RedisProtocol.RedisCommand.SELECT, new byte[][]{RedisProtocol.toByteArray(database)});
    }

    public void authenticate(String password) {
        // Storing the password before sending AUTH lets a later connect re-authenticate on its
        // own.
        setPassword(password);
        sendCommand(RedisProtocol.RedisCommand.AUTH, password);
    }

    public void keys(byte[] pattern) {
        sendCommand(RedisProtocol.RedisCommand.KEYS, new byte[][]{pattern});
    }

    public void evalsha(byte[] sha1, byte[] numkeys, byte[]... keys) {
        sendCommand(RedisProtocol.RedisCommand.EVALSHA, prependArgs(sha1, numkeys, keys));
    }

    public void discard() {
        sendCommand(RedisProtocol.RedisCommand.DISCARD);
        // Both transaction flags are cleared as soon as DISCARD is sent, without reading its
        // reply.
        inTransaction = queued = false;
    }

    @Override
    public void close() {
        // Resetting here means a reconnect does not reselect the old database.
        database = 0;
        super.close();
    }

    public void setDatabase(int database) {
         this.database = database;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void get(byte[] key) {
        sendCommand(RedisProtocol.RedisCommand.GET, new byte[][]{key});
    }

    public void eval(byte[] script, byte[] numkeys, byte[][] keys) {
        sendCommand(RedisProtocol.RedisCommand.EVAL, prependArgs(script, numkeys, keys));
    }

    public void subscribe(byte[]... channels) {
        sendCommand(RedisProtocol.RedisCommand.SUBSCRIBE, channels);
    }

    public boolean getInTransaction() {
        return inTransaction;
    }

    @Override
    public void disconnect() {
        database = 0;
        super.disconnect();
    }
}
