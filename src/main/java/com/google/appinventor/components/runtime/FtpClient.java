/*
 * An App Inventor non-visible component that talks to an FTP, FTPS or FTPES server, using settings
 * held in its fields: protocol type, host, port, timeout, charset, credentials, and the
 * hidden-file and binary flags. The helpers that take no client open their own connection through
 * connect(), make one request and close it in a finally block. downloadFile and createDirectories
 * instead work on a client that the caller has opened and must close. Block-facing methods check
 * local paths and permissions on the calling thread, then hand the work to task objects run by
 * AsynchUtil. Results come back through a YailProcedure callback or the deprecated After* events,
 * and connection failures are reported through OnError.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.YailProcedureParameter;
import com.google.appinventor.components.annotations.YailProcedureParameters;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.Collections;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class FtpClient extends AndroidNonvisibleComponent
        implements Component {

    /**
     * Read by connect(): "FTPS" and "FTPES" select a secure connection, and any other value,
     * including a mistyped one, falls back to plain FTP.
     */
    private String type = "FTP";
    private String host = "127.0.0.1";
    private int port = 21;
    /**
     * Held in seconds and multiplied by 1000 in connect(), so the default of 5 becomes a 5000 ms
     * timeout.
     */
    private int connectionTimeout = 5; // 连接超时时间（秒）
    /**
     * "AUTO", null or an empty string makes connect() enable automatic charset detection; any
     * other name is resolved through CharsetUtil.
     */
    private String charset = "AUTO";
    private String username = "anonymous";
    private String password = "";
    /**
     * Package access rather than private, so code in this package can read it directly without the
     * getter.
     */
    boolean transferInBinary = true;
    private boolean listHiddenFiles = false;
    /**
     * Progress procedures set by SetUploadCallback and SetDownloadCallback; each transfer call
     * takes the current value and clears the field, so a procedure applies to one transfer only.
     */
    private YailProcedure uploadCallback;
    private YailProcedure downloadCallback;

    public FtpClient(ComponentContainer container) {
        super(container.$form());
    }

    /**
     * Returns false both when the path is absent and when the connection fails, so callers cannot
     * tell the two apart; the failure itself is reported through OnError by connect().
     */
    final boolean fileExists(String path) throws IOException {
        FtpConnection client = connect();
        if (client == null) return false;
        try {
            return client.exists(path);
        } finally {
            disconnect(client);
        }
    }

    /**
     * Returns a logged-in client in passive mode, or null after raising OnError with the "login"
     * tag and code -1. The steps run in a fixed order: pick the client class, set the charset and
     * timeout, connect, log in, then switch to passive mode. A failed charset lookup returns
     * before any socket is opened. A failure in login or passive mode disconnects the half-open
     * client first. A non-null result is owned by the caller, who must pass it to disconnect().
     */
    final FtpConnection connect() {
        try {
            FtpConnection client;

            // Both secure variants are given the platform trust manager, so server certificates
            // are checked against the device's default trust store. FTPS passes true to the
            // constructor and FTPES passes false.
            if ("FTPS".equals(type)) {
                SecureFtpConnection sslClient = new SecureFtpConnection(true);
                sslClient.setTrustManager(platformTrustManager());
                client = sslClient;
            } else if ("FTPES".equals(type)) {
                SecureFtpConnection sslClient = new SecureFtpConnection(false);
                sslClient.setTrustManager(platformTrustManager());
                client = sslClient;
            } else {
                client = new FtpConnection();
            }

            if ("AUTO".equals(this.charset) || this.charset == null || this.charset.length() <= 0) {
                client.setAutoCharset(true);
            } else {
                try {
                    client.setCharset(CharsetUtil.charsetFor(this.charset));
                } catch (Exception e) {
                    OnError("login", -1, "登录失败：设置服务器字符集失败");
                    return null;
                }
            }

            client.setTimeout(connectionTimeout * 1000);
            // An exception here is caught by the outer catch, which reports the exception message;
            // no disconnect is attempted because the client never logged in.
            client.connect(host, port);
            try {
                client.login(username, password);
            } catch (Exception e) {
                disconnect(client);
                OnError("login", -1, "登录失败：用户名或密码不正确");
                return null;
            }
            try {
                client.setPassiveMode();
            } catch (Exception e) {
                disconnect(client);
                OnError("login", -1, "设置被动模式失败");
                return null;
            }
            return client;
        } catch (Exception e) {
            OnError("login", -1, "登录失败：" + e.getMessage());
            return null;
        }
    }

    /**
     * Passing a null KeyStore to init makes the default TrustManagerFactory use the platform's
     * system CA store. The first X509TrustManager it offers is returned, and if none is offered a
     * KeyStoreException is thrown, which connect() turns into an OnError report.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * Returns null when the connection fails. It returns an empty list when the directory cannot
     * be entered or holds no entries. Each row is [name, size, date in milliseconds], sorted
     * by FtpFileComparator. directories chooses directories (true) or plain files (false).
     */
    YailList listEntries(String directory, boolean directories) throws IOException {
        FtpConnection client = connect();
        if (client == null) return null;
        try {
            // Must be set before list() so that the listing honours the ListHiddenFiles property
            // for this request.
            client.setShowHidden(listHiddenFiles);
            ArrayList<YailList> entryList = new ArrayList<>();
            // The listing is relative to the directory just entered, which is why list() receives
            // null as its path.
            if (client.changeDirectory(directory)) {
                StoredEntry[] entries = client.list(null, directories ? FilterConstants.directories : FilterConstants.files);
                if (entries != null && entries.length > 0) {
                    for (StoredEntry entry : entries) {
                        entryList.add(YailList.makeList(new Object[]{
                            entry.getName(),
                            entry.getSize(),
                            entry.getDate().getTimeInMillis()
                        }));
                    }
                    // FtpFileComparator receives this component, so the order can depend on its
                    // current settings.
                    Collections.sort(entryList, new FtpFileComparator(this));
                }
            }
            return YailList.makeList(entryList);
        } finally {
            disconnect(client);
        }
    }

    /**
     * Writes the remote file named targetName into the local directory path under the same name,
     * and returns the absolute local path. The caller must already be connected and in the right
     * remote directory.
     */
    final String downloadFile(FtpConnection client, String path, String targetName) throws IOException {
        java.io.File file = new java.io.File(path, targetName);
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            client.download(targetName, out);
            // Closing writes the last buffered bytes, so a failed write is reported.
            out.close();
        } finally {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Logout and close are guarded separately, so a failed logout (for example on a dropped link)
     * still lets close() release the socket. Neither method ever throws.
     */
    void disconnect(FtpConnection client) {
        try {
            client.logout();
        } catch (Exception e) {
        }
        try {
            client.close();
        } catch (Exception e) {
        }
    }

    /**
     * Walks the path one segment at a time, entering each segment and creating it when it cannot
     * be entered, so the client ends up inside the deepest directory. It returns true only when
     * the last segment was newly created and entered. It returns false for an empty path, for any
     * failed create or enter, and when the last segment already existed. For "a/b/c", the client
     * enters or creates "a", then "b", then "c", and the result tells whether "c" was new.
     */
    boolean createDirectories(FtpConnection client, String path) throws IOException {
        path = path.trim();
        // The length > 1 test keeps a bare "/" intact, so only a real trailing separator is
        // removed; both '/' and '\\' count as separators.
        if (path.length() > 1 && (path.charAt(path.length() - 1) == '/' || path.charAt(path.length() - 1) == '\\')) {
            path = path.substring(0, path.length() - 1); // 去掉路径末尾的斜杠
        }
        if (path.length() == 0) return false;

        int start = 0;
        // Starting at index 1 means a leading '/' is never treated as a split point. For "/x/y"
        // the first segment is therefore "/x", taken from the root, and "y" is left for the final
        // step.
        for (int i = 1; i < path.length(); i++) {
            if (path.charAt(i) == '/' || path.charAt(i) == '\\') {
                String dir = path.substring(start, i);
                if (!client.changeDirectory(dir)) {
                    if (!client.makeDirectory(dir)) return false;
                    if (!client.changeDirectory(dir)) return false;
                }
                start = i + 1;
            }
        }
        // If no separator was found, start is still 0 and the whole path is the single last
        // segment.
        if (start > 0) {
            path = path.substring(start);
        }
        if (!client.changeDirectory(path)) {
            if (client.makeDirectory(path)) {
                return client.changeDirectory(path);
            }
            return false;
        }
        // 最后一级目录已存在时视为未创建
        return false;
    }

    /**
     * The result is whatever the connection reports, or false when connect() failed; the
     * connection is closed in every case.
     */
    boolean deleteRemoteDirectory(String path) throws IOException {
        FtpConnection client = connect();
        if (client == null) return false;
        try {
            return client.deleteDirectory(path);
        } finally {
            disconnect(client);
        }
    }

    boolean deleteFile(String path) throws IOException {
        FtpConnection client = connect();
        if (client == null) return false;
        try {
            return client.deleteFile(path);
        } finally {
            disconnect(client);
        }
    }

    @SimpleEvent
    @Deprecated
    public void AfterDirectoryCreated(boolean success, String message) {
        // Like the other After* events, this only forwards its arguments to EventDispatcher under
        // the event's own name.
        EventDispatcher.dispatchEvent(this, "AfterDirectoryCreated", success, message);
    }

    @SimpleEvent
    @Deprecated
    public void AfterDirectoryDelete(boolean success, String message) {
        EventDispatcher.dispatchEvent(this, "AfterDirectoryDelete", success, message);
    }

    @SimpleEvent
    @Deprecated
    public void AfterDirectoryList(boolean success, YailList result) {
        EventDispatcher.dispatchEvent(this, "AfterDirectoryList", success, result);
    }

    @SimpleEvent
    @Deprecated
    public void AfterDownload(boolean success, Object response) {
        EventDispatcher.dispatchEvent(this, "AfterDownload", success, response);
    }

    @SimpleEvent
    @Deprecated
    public void AfterFileDelete(boolean success, String message) {
        EventDispatcher.dispatchEvent(this, "AfterFileDelete", success, message);
    }

    @SimpleEvent
    @Deprecated
    public void AfterFileList(boolean success, YailList result) {
        EventDispatcher.dispatchEvent(this, "AfterFileList", success, result);
    }

    @SimpleEvent
    @Deprecated
    public void AfterUpload(boolean success, Object response) {
        EventDispatcher.dispatchEvent(this, "AfterUpload", success, response);
    }

    @SimpleProperty
    public String Charset() {
        return charset;
    }

    @SimpleProperty
    @DesignerProperty
    public void Charset(String charset) {
        this.charset = charset;
    }

    @SimpleProperty
    public int ConnectionTimeout() {
        return connectionTimeout;
    }

    @SimpleProperty
    @DesignerProperty
    public void ConnectionTimeout(int timeoutSeconds) {
        this.connectionTimeout = timeoutSeconds;
    }

    @SimpleFunction
    @Deprecated
    public void CreateDirectoryAsync(final String path) {
        // A null callback here leaves the task to report its result without a procedure.
        CreateDirectoryCallback(path, null);
    }

    @SimpleFunction
    public void CreateDirectoryCallback(final String path,
            @YailProcedureParameters({
                @YailProcedureParameter(name = "successful", type = "boolean"),
                @YailProcedureParameter(name = "response", type = "any")})
            final YailProcedure callback) {
        AsynchUtil.runAsynchronously(new CreateDirectoryTask(this, path, callback));
    }

    @SimpleFunction
    @Deprecated
    public void DeleteDirectory(final String path) {
        DeleteDirectoryCallback(path, null);
    }

    @SimpleFunction
    @Deprecated
    public void DeleteDirectoryAsync(final String path) {
        DeleteDirectoryCallback(path, null);
    }

    @SimpleFunction
    public void DeleteDirectoryCallback(final String path,
            @YailProcedureParameters({
                @YailProcedureParameter(name = "successful", type = "boolean"),
                @YailProcedureParameter(name = "response", type = "any")})
            final YailProcedure callback) {
        AsynchUtil.runAsynchronously(new DeleteDirectoryTask(this, path, callback));
    }

    @SimpleFunction
    @Deprecated
    public void DeleteFile(final String path) {
        DeleteFileCallback(path, null);
    }

    @SimpleFunction
    @Deprecated
    public void DeleteFileAsync(final String path) {
        DeleteFileCallback(path, null);
    }

    @SimpleFunction
    public void DeleteFileCallback(final String path, 
            @YailProcedureParameters({
                @YailProcedureParameter(name = "successful", type = "boolean"),
                @YailProcedureParameter(name = "response", type = "any")})
            final YailProcedure callback) {
        AsynchUtil.runAsynchronously(new DeleteFileTask(this, path, callback));
    }

    @SimpleFunction
    @Deprecated
    public void Download(final String storage, final String remoteFileName, final String localFileName) {
        DownloadCallback(storage, remoteFileName, localFileName, null);
    }

    @SimpleFunction
    public void DownloadCallback(final String writeOnPath, final String remoteFileName, final String saveName, 
            @YailProcedureParameters({
                @YailProcedureParameter(name = "successful", type = "boolean"),
                @YailProcedureParameter(name = "response", type = "any")})
            final YailProcedure callback) {
        // Rejected before any permission check or network work. The message goes to the callback
        // when one is given, and otherwise to the AfterDownload event.
        if (FileUtil.isAssetsPath(form, writeOnPath)) {
            if (callback == null) {
                AfterDownload(false, "不能下载文件到应用的素材目录");
            } else {
                callback.call(false, "不能下载文件到应用的素材目录");
            }
            return;
        }
        // When write permission to external storage is denied, the arguments are handed to
        // DownloadPermissionHandler and this call ends without starting a download or touching
        // downloadCallback.
        if (FileUtil.isExternalPath(form, writeOnPath)
                && form.isDeniedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            form.askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new DownloadPermissionHandler(
                            this, writeOnPath, remoteFileName, saveName, callback));
            return;
        }

        final String absPath = FileUtil.toAbsolutePath(form, writeOnPath);
        java.io.File target = new java.io.File(absPath);
        // The result of mkdirs is not checked here; a directory that still cannot be created shows
        // up later as a write failure in the task.
        if (!target.exists()) {
            target.mkdirs();
        }

        // Taking and clearing the progress procedure ties it to this one download; the next
        // download has no progress procedure unless SetDownloadCallback is called again.
        final YailProcedure thisDownloadCallback = downloadCallback;
        downloadCallback = null;

        AsynchUtil.runAsynchronously(new DownloadTask(this, thisDownloadCallback, remoteFileName, saveName, absPath, callback));
    }

    @SimpleProperty
    public String Host() {
        return host;
    }

    @SimpleProperty
    @DesignerProperty
    public void Host(String url) {
        this.host = url;
    }

    @SimpleFunction
    @Deprecated
    public YailList ListDirectories(String rawPath) {
        // Always throws; the synchronous listing is no longer supported, and callers must use
        // ListDirectoriesCallback.
        throw new YailRuntimeError(
                "请使用异步获取目录列表块",
                "方法已废弃");
    }

    @SimpleFunction
    @Deprecated
    public void ListDirectoriesAsync(final String path) {
        ListDirectoriesCallback(path, null);
    }

    @SimpleFunction
    public void ListDirectoriesCallback(final String path,
            @YailProcedureParameters({
                @YailProcedureParameter(name = "successful", type = "boolean"),
                @YailProcedureParameter(name = "response", type = "any")})
            final YailProcedure callback) {
        // The directory listing is carried out by FtpRequestRunnable, while file listing uses
        // FtpListRunnable.
        AsynchUtil.runAsynchronously(new FtpRequestRunnable(this, path, callback));
    }

    @SimpleFunction
    @Deprecated
    public YailList ListFiles(String rawPath) {
        throw new YailRuntimeError(
                "请使用异步获取文件列表块",
                "方法已废弃");
    }

    @SimpleFunction
    @Deprecated
    public void ListFilesAsync(String path) {
        ListFilesCallback(path, null);
    }

    @SimpleFunction
    public void ListFilesCallback(final String path,
            @YailProcedureParameters({
                @YailProcedureParameter(name = "successful", type = "boolean"),
                @YailProcedureParameter(name = "response", type = "any")})
            final YailProcedure callback) {
        AsynchUtil.runAsynchronously(new FtpListRunnable(this, path, callback));
    }

    @DesignerProperty
    @SimpleProperty
    public void ListHiddenFiles(boolean listHidden) {
        this.listHiddenFiles = listHidden;
    }

    @SimpleProperty
    public boolean ListHiddenFiles() {
        return listHiddenFiles;
    }

    @SimpleEvent
    public void OnError(String message, int errorCode, String details) {
        // Routed to the form's error dispatcher with this component as the source; connect()
        // always passes "login" as the message and -1 as the code.
        form.dispatchOnErrorEvent(this, message, errorCode, details);
    }

    @SimpleProperty
    public String Password() {
        return password;
    }

    @SimpleProperty
    @DesignerProperty
    public void Password(String password) {
        this.password = password;
    }

    @SimpleProperty
    public int Port() {
        return port;
    }

    @SimpleProperty
    @DesignerProperty
    public void Port(int portNumber) {
        port = portNumber;
    }

    @SimpleFunction
    public void SetDownloadCallback(@YailProcedureParameters({
                @YailProcedureParameter(name = "remoteFileName"),
                @YailProcedureParameter(name = "readBytes", type = "number"),
                @YailProcedureParameter(name = "totalBytes", type = "number")})
            final YailProcedure downloadProcedure) {
        // Stored until the next DownloadCallback call, which takes and clears it.
        this.downloadCallback = downloadProcedure;
    }

    @SimpleFunction
    public void SetUploadCallback(@YailProcedureParameters({
                @YailProcedureParameter(name = "localFileName"),
                @YailProcedureParameter(name = "readBytes", type = "number"),
                @YailProcedureParameter(name = "totalBytes", type = "number")})
            final YailProcedure uploadProcedure) {
        this.uploadCallback = uploadProcedure;
    }

    @DesignerProperty
    @SimpleProperty
    public void TransferInBinary(boolean transferInBinary) {
        this.transferInBinary = transferInBinary;
    }

    @SimpleProperty
    public boolean TransferInBinary() {
        return transferInBinary;
    }

    @SimpleProperty
    public String Type() {
        return type;
    }

    @SimpleProperty
    @DesignerProperty
    public void Type(String protocolType) {
        this.type = protocolType;
    }

    @SimpleFunction
    @Deprecated
    public void Upload(String localFileName, String remoteFileName) {
        UploadCallback(localFileName, remoteFileName, null);
    }

    @SimpleFunction
    public void UploadCallback(final String localFileName, String remoteFileName, 
            @YailProcedureParameters({
                @YailProcedureParameter(name = "successful", type = "boolean"),
                @YailProcedureParameter(name = "response", type = "any")})
            final YailProcedure callback) {
        // Only external paths need read permission. On a denial the upload is deferred to
        // FtpUploadPermissionHandler, and uploadCallback stays set for that later attempt.
        if (FileUtil.isExternalPath(form, localFileName) && form
                .isDeniedPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 
                    new FtpUploadPermissionHandler(this, localFileName, remoteFileName, callback));
            return;
        }

        // As with downloads, the progress procedure is taken and cleared, so it covers this upload
        // only.
        final YailProcedure uploadProcedure = uploadCallback;
        uploadCallback = null;

        AsynchUtil.runAsynchronously(new FtpTransferRunnable(
                this, remoteFileName, callback, uploadProcedure, localFileName));
    }

    @SimpleProperty
    public String Username() {
        return username;
    }

    @SimpleProperty
    @DesignerProperty
    public void Username(String username) {
        this.username = username;
    }
}
