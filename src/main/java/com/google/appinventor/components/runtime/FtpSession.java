/*
 * Runs the control connection of an FTP client. Each command is formatted as text ending in CRLF,
 * written and flushed, and then one full reply is read. readServerReply parses the three-digit
 * code, gathers the continuation lines of multi-line replies into replyLines, and stores the code
 * in replyCode; getReplyText joins those lines lazily and caches the result until the next reply.
 * connect wraps the socket streams in the configured encoding and reads the server greeting, so
 * the encoding must be set before connecting. Reply 421 and an unexpected end of stream both
 * surface as ConnectionClosedException.
 */
package com.google.appinventor.components.runtime;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;

public class FtpSession extends AbstractSocketClient {

    /**
     * Chooses how a multi-line reply ends. Nothing in this class assigns it, so here it is false
     * and isNonReplyLine makes the decision.
     */
    protected boolean rfcMultiline;
    protected BufferedReader reader;
    protected int replyCode;
    protected BufferedWriter writer;
    /**
     * Only its initializer assigns it, so readServerReply always applies the strict format checks.
     */
    private boolean strictReplies = true;
    protected ArrayList replyLines;
    /**
     * True after a new reply is read, until getReplyText rebuilds cachedReply.
     */
    protected boolean replyTextStale;
    protected String cachedReply;
    protected String encoding;
    protected EventSupport commandListeners;

    public FtpSession() {
        setReadTimeout(21);
        replyLines = new ArrayList();
        replyTextStale = false;
        cachedReply = null;
        // connect wraps the streams with this encoding, so changing it later does not affect an
        // open connection.
        encoding = "ISO-8859-1";
        commandListeners = new EventSupport(this);
    }

    private String formatCommand(String command, String argument)
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(command);
        if (argument != null)
        {
            stringbuilder.append(' ');
            stringbuilder.append(argument);
        }
        stringbuilder.append("\r\n");
        return stringbuilder.toString();
    }

    private boolean isIntermediateLine(String line, String code)
    {
        // Returns false only for a line that starts with the reply code followed by a space, which
        // ends an RFC-style multi-line reply.
        return !line.startsWith(code) || line.charAt(3) != ' ';
    }

    /**
     * Reads one complete reply, stores its lines and code, and returns the code. log controls
     * whether the reply is logged.
     */
    private int readServerReply(boolean log) throws IOException
    {
        // Marks the text stale before reading, so getReplyText never returns the previous reply,
        // even if parsing throws below.
        replyTextStale = true;
        replyLines.clear();
        String line = reader.readLine();
        if (line == null)
        {
            throw new ConnectionClosedException("Connection closed without indication.");
        }
        int length = line.length();
        if (length < 3)
        {
            throw new MalformedServerReplyException((new StringBuilder()).append("Truncated server reply: ").append(line).toString());
        }
        String code;
        try
        {
            code = line.substring(0, 3);
            replyCode = Integer.parseInt(code);
        }
        catch (NumberFormatException numberformatexception)
        {
            throw new MalformedServerReplyException((new StringBuilder()).append("Could not parse response code.\nServer Reply: ").append(line).toString());
        }
        replyLines.add(line);
        if (length > 3)
        {
            char separator = line.charAt(3);
            // A dash after the code starts a multi-line reply, and more lines are appended until
            // the end test matches.
            if (separator == '-')
            {
                String nextLine;
                // Without rfcMultiline, reading stops at the first line that is longer than three
                // characters, starts with a digit and has no dash at index 3. Example:
                // "230-Welcome", "more", "230 Done" stores all three lines and stops after the
                // third.
                do
                {
                    nextLine = reader.readLine();
                    if (nextLine == null)
                    {
                        throw new ConnectionClosedException("Connection closed without indication.");
                    }
                    replyLines.add(nextLine);
                }
                while (isRfcMultiline() ? isIntermediateLine(nextLine, code) : isNonReplyLine(nextLine));
            } else
            if (isStrictReplies())
            {
                // Under the strict checks, a four-character line such as "230 " counts as
                // truncated, and any separator other than a space is rejected.
                if (length == 4)
                {
                    throw new MalformedServerReplyException((new StringBuilder()).append("Truncated server reply: '").append(line).append("'").toString());
                }
                if (separator != ' ')
                {
                    throw new MalformedServerReplyException((new StringBuilder()).append("Invalid server reply: '").append(line).append("'").toString());
                }
            }
        }
        else if (isStrictReplies())
        {
            // A bare three-digit line such as "200" is rejected under the strict checks.
            throw new MalformedServerReplyException((new StringBuilder()).append("Truncated server reply: '").append(line).append("'").toString());
        }
        if (log)
        {
            logMessage(replyCode, getReplyText());
        }
        // The lines and code are stored and logged before 421 throws, so callers can still read
        // the reply text.
        if (replyCode == 421)
        {
            throw new ConnectionClosedException("FTP response 421 received.  Server closed connection.");
        } else
        {
            return replyCode;
        }
    }

    private boolean isNonReplyLine(String line)
    {
        // True means keep reading: short lines, lines with a dash at index 3 and lines that do not
        // start with a digit are all continuation text.
        return line.length() <= 3 || line.charAt(3) == '-' || !Character.isDigit(line.charAt(0));
    }

    private void sendLine(String line)
        throws IOException
    {
        try
        {
            writer.write(line);
            writer.flush();
            return;
        }
        catch (SocketException socketexception)
        {
            // A socket error after the connection dropped becomes ConnectionClosedException;
            // otherwise the original exception is rethrown.
            if (!isConnected())
            {
                throw new ConnectionClosedException("Connection unexpectedly closed.");
            } else
            {
                throw socketexception;
            }
        }
    }

    public int deleteFile(String pathname)
        throws IOException
    {
        return sendCommandWithArg(FtpCommand.DELE, pathname);
    }

    public int sendPort(InetAddress inetaddress, int port)
        throws IOException
    {
        StringBuilder stringbuilder = new StringBuilder(24);
        stringbuilder.append(inetaddress.getHostAddress().replace('.', ',')).append(',').append(port >>> 8).append(',').append(port & 0xff);
        return sendCommandWithArg(FtpCommand.PORT, stringbuilder.toString());
    }

    protected void sendNoop()
        throws IOException
    {
        // Bypasses execute, so neither the not-open check nor command logging applies, and the
        // reply is read without logging.
        sendLine(formatCommand(FtpCommand.NOOP.getCommandName(), null));
        drainReply();
    }

    public int makeDirectory(String pathname)
        throws IOException
    {
        return sendCommandWithArg(FtpCommand.MKD, pathname);
    }

    @Override
    protected void initStreams() throws IOException
    {
        // Passing null makes connect read from the socket's own input stream.
        connect((Reader) null);
    }

    @Override
    protected EventSupport getLogger()
    {
        return commandListeners;
    }

    public void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }

    public boolean isRfcMultiline()
    {
        return rfcMultiline;
    }

    public int getFeatures() throws IOException
    {
        return sendCommand(FtpCommand.FEAT);
    }

    public int removeDirectory(String pathname)
        throws IOException
    {
        return sendCommandWithArg(FtpCommand.RMD, pathname);
    }

    public int sendUser(String username)
        throws IOException
    {
        return sendCommandWithArg(FtpCommand.USER, username);
    }

    public String getEncoding()
    {
        return encoding;
    }

    public int quit() throws IOException
    {
        return sendCommand(FtpCommand.QUIT);
    }

    public int setType(int fileType)
        throws IOException
    {
        // Picks the single character at index fileType, and an index outside 0 to 12 throws
        // StringIndexOutOfBoundsException.
        return sendCommandWithArg(FtpCommand.TYPE, "AEILNTCFRPSBC".substring(fileType, fileType + 1));
    }

    public int sendCommand(FtpCommand ftpcommand)
        throws IOException
    {
        return sendCommandWithArg(ftpcommand, null);
    }

    public int sendCommandWithArg(FtpCommand ftpcommand, String argument)
        throws IOException
    {
        return execute(ftpcommand.getCommandName(), argument);
    }

    public int changeDirectory(String pathname)
        throws IOException
    {
        return sendCommandWithArg(FtpCommand.CWD, pathname);
    }

    public int execute(String command, String argument)
        throws IOException
    {
        // Reader and writer are null before connect and after disconnect, so a command in either
        // state fails at once with IOException.
        if (writer == null)
        {
            throw new IOException("Connection is not open");
        }
        String line = formatCommand(command, argument);
        sendLine(line);
        // Logging happens after a successful write and before the reply, so a failed send is never
        // logged.
        logPair(command, line);
        return readReply();
    }

    public int sendExtendedPort(InetAddress inetaddress, int port)
        throws IOException
    {
        StringBuilder stringbuilder = new StringBuilder();
        String address = inetaddress.getHostAddress();
        int zoneStart = address.indexOf('%');
        if (zoneStart > 0)
        {
            address = address.substring(0, zoneStart);
        }
        stringbuilder.append("|");
        if (inetaddress instanceof Inet4Address)
        {
            stringbuilder.append("1");
        } else
        if (inetaddress instanceof Inet6Address)
        {
            stringbuilder.append("2");
        }
        stringbuilder.append("|").append(address).append("|").append(port).append("|");
        return sendCommandWithArg(FtpCommand.EPRT, stringbuilder.toString());
    }

    protected void drainReply()
        throws IOException
    {
        readServerReply(false);
    }

    protected void connect(Reader reader1)
    {
        try
        {
            // Must run first, because the reader and writer below wrap inputStream and
            // outputStream.
            super.initStreams();
            if (reader1 == null)
            {
                reader = new CrLfLineReader(new InputStreamReader(inputStream, getEncoding()));
            } else
            {
                reader = new CrLfLineReader(reader1);
            }
            writer = new BufferedWriter(new OutputStreamWriter(outputStream, getEncoding()));
            // With a connect timeout, the socket timeout is swapped in only for the greeting and
            // is restored in finally, even on failure.
            if (connectTimeout > 0)
            {
                int previousTimeout = socket.getSoTimeout();
                socket.setSoTimeout(connectTimeout);
                try
                {
                    readReply();
                    // When the first greeting code counts as informational, the next reply is read
                    // as the actual greeting.
                    if (HttpStatusCodes.isInformational(replyCode))
                    {
                        readReply();
                    }
                }
                catch (SocketTimeoutException sockettimeoutexception)
                {
                    IOException ioexception = new IOException("Timed out waiting for initial connect reply");
                    ioexception.initCause(sockettimeoutexception);
                    throw ioexception;
                }
                finally
                {
                    socket.setSoTimeout(previousTimeout);
                }
            } else
            {
                readReply();
                if (HttpStatusCodes.isInformational(replyCode))
                {
                    readReply();
                }
            }
        }
        catch (Throwable throwable)
        {
            // Rethrows whatever failed, including a checked IOException, although connect declares
            // no exceptions.
            throw rethrow(throwable);
        }
    }

    public int enterExtendedPassive()
        throws IOException
    {
        return sendCommand(FtpCommand.EPSV);
    }

    public int restartAt(String marker) throws IOException
    {
        return sendCommandWithArg(FtpCommand.REST, marker);
    }

    public int readReply() throws IOException
    {
        return readServerReply(true);
    }

    public int getSystemType() throws IOException
    {
        return sendCommand(FtpCommand.SYST);
    }

    public boolean isStrictReplies()
    {
        return strictReplies;
    }

    public int sendPassword(String password) throws IOException
    {
        return sendCommandWithArg(FtpCommand.PASS, password);
    }

    @Override
    public void disconnect() throws IOException
    {
        // Clearing writer makes later execute calls fail with "Connection is not open", and
        // clearing the cache drops the old reply text.
        super.disconnect();
        reader = null;
        writer = null;
        replyTextStale = false;
        cachedReply = null;
    }

    public String getReplyText()
    {
        if (!replyTextStale)
        {
            return cachedReply;
        }
        StringBuilder stringbuilder = new StringBuilder(256);
        String line;
        // Every stored line, including the last, is followed by CRLF.
        for (Iterator iterator = replyLines.iterator(); iterator.hasNext(); stringbuilder.append("\r\n"))
        {
            line = (String)iterator.next();
            stringbuilder.append(line);
        }

        replyTextStale = false;
        cachedReply = stringbuilder.toString();
        return cachedReply;
    }

    public int enterPassive() throws IOException
    {
        return sendCommand(FtpCommand.PASV);
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
        throws T
    {
        // The cast to T is erased, so the original throwable is thrown unchanged and the method
        // never returns. The RuntimeException return type lets callers write throw rethrow(t).
        throw (T)throwable;
    }
}
