/*
 * HTTP client component. Properties set the URL, headers, timeout and save options, and each call
 * snapshots URL, headers and save path into a TimedCallback before starting a worker task. On the
 * worker, performRequest and send make the HttpURLConnection call and move streams through copy.
 * Answers, progress, timing and errors return to the UI thread through the form's handler.
 * Progress reports and the timing of saved answers go through postAndWait, which pauses the worker
 * until the posted procedure has run or a second has passed.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.RequestTimeoutException;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Non-visible component for HTTP requests: GET, POST and PUT of text, DELETE, and a general
 * request with its own procedures. Answers arrive as GotText, or GotFile when saved to a file.
 */
public class Web extends AndroidNonvisibleComponent implements Component {
  /**
   * One request: the URL, headers and save path fixed when the call is made, and the procedures
   * that receive its answer (procedure), progress (callback: done, total), timing
   * (responseCallback: milliseconds, response code) and errors (errorCallback).
   */
  static class TimedCallback {
    final String url;
    final YailList headers;
    final String savePath;
    /**
     * SendRequest and Request set these right after construction; Get, PostText,
     * PutTextWithEncoding and Delete leave them null, so their answers come as events.
     */
    YailProcedure procedure;
    YailProcedure callback;
    YailProcedure responseCallback;
    YailProcedure errorCallback;

    TimedCallback(String url, YailList headers, String savePath) {
      this.url = url;
      this.headers = headers;
      this.savePath = savePath;
    }
  }

  /** Progress reports come at most this often while a transfer runs. */
  private static final long PROGRESS_INTERVAL = 100;

  /**
   * Static, so one grant covers every Web component; while it is false, Get asks for the storage
   * permission before saving to shared storage.
   */
  static boolean grantedPermission;

  private String urlString = "";
  private YailList requestHeaders = YailList.makeEmptyList();
  /**
   * Read by send when the request runs, not when it is made; the default 0 means no limit, for
   * both connecting and reading.
   */
  private int timeout;
  private boolean saveResponse;
  private String responseFileName = "";

  public Web(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleProperty
  public void Url(String url) {
    urlString = url;
  }

  /** A list of [name, value] pairs sent with every request. */
  @SimpleProperty
  public void RequestHeaders(YailList headers) {
    requestHeaders = headers == null ? YailList.makeEmptyList() : headers;
  }

  /** Milliseconds to wait for the server; 0 waits for ever. */
  @SimpleProperty
  public void Timeout(int millis) {
    // Negative values become 0, since URLConnection rejects negative timeouts with
    // IllegalArgumentException.
    timeout = Math.max(0, millis);
  }

  @SimpleProperty
  public void SaveResponse(boolean save) {
    saveResponse = save;
  }

  @SimpleProperty
  public void ResponseFileName(String path) {
    responseFileName = path == null ? "" : path;
  }

  @SimpleFunction
  public void Get() {
    String savePath = saveResponse ? savePathFor(urlString) : null;
    // Asks only when saving to shared storage without a prior grant; the handler gets the same
    // arguments startFileRequests would, and Get returns without sending.
    if (savePath != null && !grantedPermission && FileUtil.isExternalPath(form, savePath)) {
      form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, new WebSavePermissionHandler(
          this, null, requestHeaders, urlString, "Get", savePath));
      return;
    }
    startFileRequests(null, requestHeaders, urlString, "Get", savePath);
  }

  @SimpleFunction
  public void PostText(String text) {
    writeText(text, "", "PostText", "POST");
  }

  @SimpleFunction
  public void PostTextWithEncoding(String text, String encoding) {
    writeText(text, encoding, "PostTextWithEncoding", "POST");
  }

  @SimpleFunction
  public void PutTextWithEncoding(String text, String encoding) {
    writeText(text, encoding, "PutTextWithEncoding", "PUT");
  }

  @SimpleFunction
  public void Delete() {
    AsynchUtil.runAsynchronously(new WebDeleteRunnable(this, newCallback(urlString, null)));
  }

  /**
   * Get, PostText, PutTextWithEncoding or Delete of Url (verb GET, POST, PUT or DELETE; text is the body of
   * POST and PUT) with the request's own procedures: answer (code, type, text or saved file),
   * progress (done, total), timing (milliseconds, code) and error (function, number, message). Any
   * may be null; without an answer procedure the answer comes as GotText or GotFile.
   */
  @SimpleFunction
  public void SendRequest(String verb, String text, YailProcedure response, YailProcedure progress,
      YailProcedure timing, YailProcedure error) {
    TimedCallback cb = newCallback(urlString, null);
    cb.procedure = response;
    cb.callback = progress;
    cb.responseCallback = timing;
    cb.errorCallback = error;
    // Uppercasing accepts "post" or "Delete"; every other verb, "GET" or an unknown one, goes out
    // as a GET.
    verb = verb.toUpperCase();
    if (verb.equals("POST") || verb.equals("PUT")) {
      // The error name becomes PostText or PutText, and the empty encoding is handed to
      // WebWriteBytesTask as it is.
      AsynchUtil.runAsynchronously(new WebWriteBytesTask(this, "", text, cb,
          verb.equals("POST") ? "PostText" : "PutText", verb));
    } else if (verb.equals("DELETE")) {
      AsynchUtil.runAsynchronously(new WebDeleteRunnable(this, cb));
    } else {
      AsynchUtil.runAsynchronously(new WebGetRunnable(this, cb));
    }
  }

  /**
   * A request with its own procedures: POST of the form values when there are any, else POST of
   * the body when it is not empty, else GET. Any procedure may be null; without a response
   * procedure the answer comes as GotText (or GotFile when SaveResponse is on).
   */
  @SimpleFunction
  public void Request(String url, String body, YailList headers, String contentType,
      YailList values, YailProcedure response, YailProcedure progress, YailProcedure timing,
      YailProcedure error) {
    // Unlike the other calls, this uses the url argument, not Url; null headers fall back to
    // RequestHeaders.
    TimedCallback cb = newCallback(url, headers);
    cb.procedure = response;
    cb.callback = progress;
    cb.responseCallback = timing;
    cb.errorCallback = error;
    AsynchUtil.runAsynchronously(
        new WebRequestTask(this, cb, url, body, headers, contentType, values));
  }

  @SimpleEvent
  public void GotText(String url, int responseCode, String responseType, String responseContent) {
    EventDispatcher.dispatchEvent(this, "GotText", url, responseCode, responseType,
        responseContent);
  }

  @SimpleEvent
  public void GotFile(String url, int responseCode, String responseType, String fileName) {
    EventDispatcher.dispatchEvent(this, "GotFile", url, responseCode, responseType, fileName);
  }

  private TimedCallback newCallback(String url, YailList headers) {
    return new TimedCallback(url, headers == null ? requestHeaders : headers,
        saveResponse ? savePathFor(url) : null);
  }

  private String savePathFor(String url) {
    if (responseFileName.length() > 0) {
      return FileUtil.toAbsolutePath(form, responseFileName);
    }
    String name = url.replaceAll("[?#].*$", "");
    name = name.substring(name.lastIndexOf('/') + 1);
    return new File(form.getFilesDir(), name.length() == 0 ? "download" : name).getPath();
  }

  private void writeText(String text, String encoding, String functionName, String verb) {
    AsynchUtil.runAsynchronously(new WebWriteBytesTask(this, encoding, text,
        newCallback(urlString, null), functionName, verb));
  }

  /** Gets url, saving the answer at savePath when it is not null. */
  void startFileRequests(YailList urls, YailList headers, String url, String functionName,
      String savePath) {
    // Builds the TimedCallback straight from the arguments, so null headers stay null here and
    // send skips them.
    AsynchUtil.runAsynchronously(
        new WebGetRunnable(this, new TimedCallback(url, headers, savePath)));
  }

  /**
   * Runs one request on the calling (worker) thread and posts its answer: GotFileRunnable when
   * saved to a file, WebGotTextRunnable otherwise. httpVerb is GET, POST, PUT or DELETE.
   */
  void performRequest(TimedCallback cb, byte[] postData, String postFile, String httpVerb)
      throws IOException, PermissionException, FileUtil.FileException, RequestTimeoutException {
    Object[] answer = send(cb, null, httpVerb, null, postData, postFile);
    int code = (Integer) answer[0];
    // A save path decides which runnable is posted; answer[2] is then a file path, otherwise the
    // response text.
    if (cb.savePath != null) {
      form.handlerPost(new GotFileRunnable(this, cb, code, (String) answer[1], (String) answer[2]));
    } else {
      form.handlerPost(
          new WebGotTextRunnable(this, cb, code, (String) answer[1], (String) answer[2]));
    }
  }

  /**
   * Sends the request and returns {response code, content type, text or saved file path}. Posts
   * progress while the body goes out and the answer comes in (through the general request's task
   * when there is one), and the timing once the response code arrives.
   */
  Object[] send(TimedCallback cb, WebRequestTask task, String verb, String contentType,
      byte[] postData, String postFile) throws IOException {
    // Timing starts before connecting, so the elapsed time covers connecting, uploading and
    // waiting for the status line.
    long start = System.currentTimeMillis();
    // An empty or malformed Url throws MalformedURLException, an IOException, before any
    // connection exists.
    HttpURLConnection conn = (HttpURLConnection) new URL(cb.url).openConnection();
    try {
      conn.setConnectTimeout(timeout);
      conn.setReadTimeout(timeout);
      conn.setRequestMethod(verb);
      if (cb.headers != null) {
        setHeaders(conn, cb.headers);
      }
      // Set after the header list, so it replaces any Content-Type given there.
      if (contentType != null && contentType.length() > 0) {
        conn.setRequestProperty("Content-Type", contentType);
      }
      if (postData != null || postFile != null) {
        conn.setDoOutput(true);
        InputStream in = postData != null ? new ByteArrayInputStream(postData)
            : FileUtil.openInputStream(form, postFile);
        // The progress total is the byte count, or the file's length on disk for an upload from a
        // file.
        long total = postData != null ? postData.length
            : new File(FileUtil.toAbsolutePath(form, postFile)).length();
        try (OutputStream out = conn.getOutputStream()) {
          copy(cb, task, in, out, total);
        } finally {
          in.close();
        }
      }
      // Sends the request if no body was written, and blocks until the status arrives.
      int code = conn.getResponseCode();
      String type = conn.getContentType() == null ? "" : conn.getContentType();
      if (cb.responseCallback != null) {
        long elapsed = System.currentTimeMillis() - start;
        if (cb.savePath != null) {
          // The timing procedure has run before the file is written.
          boolean[] done = new boolean[1];
          postAndWait(new TimedCallTask(cb, elapsed, code, done, new long[1]), done);
        } else {
          // Without a save path, the timing is only posted, not waited for.
          form.handlerPost(new WebResponseRunnable(cb, elapsed, code));
        }
      }
      // Status 400 and above is read from the error stream, since getInputStream throws for those
      // codes; a missing error stream becomes an empty body.
      InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
      if (body == null) {
        body = new ByteArrayInputStream(new byte[0]);
      }
      try {
        if (cb.savePath != null) {
          File file = new File(cb.savePath);
          if (file.getParentFile() != null) {
            // Creates any missing folders of the save path; a failure here shows up when the file
            // is opened.
            file.getParentFile().mkdirs();
          }
          try (OutputStream out = new FileOutputStream(file)) {
            // The content length is -1 when the server gives none, and copy reports that -1 as the
            // total.
            copy(cb, task, body, out, conn.getContentLengthLong());
          }
          return new Object[] {code, type, file.getAbsolutePath()};
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(cb, task, body, out, conn.getContentLengthLong());
        // Text is decoded with the charset named in the content type, or UTF-8 when it names none;
        // an unknown charset name throws UnsupportedEncodingException.
        return new Object[] {code, type, out.toString(charsetOf(type))};
      } finally {
        body.close();
      }
    } catch (SocketTimeoutException e) {
      // Connect and read timeouts surface as RequestTimeoutException; other IOExceptions propagate
      // as they are.
      throw new RequestTimeoutException();
    } finally {
      conn.disconnect();
    }
  }

  /** Sets each [name, value] pair of the list as a request header. */
  static void setHeaders(URLConnection conn, YailList headers) {
    // setRequestProperty replaces earlier values, so a later pair with the same name wins; each
    // element must be a YailList of name and value.
    for (Object pair : headers.toArray()) {
      YailList header = (YailList) pair;
      conn.setRequestProperty(header.getString(0), header.getString(1));
    }
  }

  private static String charsetOf(String contentType) {
    // The lowercased copy only locates the marker; the name keeps its case and ends at ';', a
    // quote or a blank. "text/html; Charset=ISO-8859-1; x" gives "ISO-8859-1".
    int at = contentType.toLowerCase().indexOf("charset=");
    return at < 0 ? "UTF-8" : contentType.substring(at + 8).replaceAll("[;\"\\s].*$", "");
  }

  /**
   * Copies in to out. With a progress procedure, reports (done, total) while copying, each report
   * waiting until the previous one has run, and always a last one when the copy ends.
   */
  private void copy(TimedCallback cb, WebRequestTask task, InputStream in, OutputStream out,
      long total)
      throws IOException {
    byte[] buffer = new byte[8192];
    long done = 0;
    // Passed to each report task; it starts at 0, so the first chunk always triggers a report.
    long[] finishedAt = new long[1];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
      done += n;
      // Reports come only 100 ms or more after finishedAt: a 20000-byte body read in full
      // 8192-byte chunks reports at 8192, then at 16384 only if 100 ms have passed.
      if (cb.callback != null && System.currentTimeMillis() - finishedAt[0] >= PROGRESS_INTERVAL) {
        boolean[] ran = new boolean[1];
        // Without a general-request task, the report calls cb's own procedure through
        // WebTimedTask; otherwise it goes through the task.
        postAndWait(task == null ? new WebTimedTask(this, cb, done, total, ran, finishedAt)
            : new TimedCallRunnable(task, done, total, ran, finishedAt), ran);
      }
    }
    // The last report, carrying the final count, is always posted and never waited for.
    if (cb.callback != null) {
      form.handlerPost(task == null ? new CallWithArgsRunnable(this, cb, done, total)
          : new LongPairCallbackRunnable(task, done, total));
    }
  }

  /** Posts the task to the UI thread and waits (at most a second) until it has run. */
  private void postAndWait(Runnable task, boolean[] done) {
    // Polls every 5 ms and gives up after 1000 ms, so a busy UI thread slows the transfer but
    // cannot stall it; an interrupt is re-flagged and ends the wait.
    form.handlerPost(task);
    long end = System.currentTimeMillis() + 1000;
    while (!done[0] && System.currentTimeMillis() < end) {
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
  }

  /**
   * Reports an error of a request: to its error procedure when it has one, as TimedOut for a
   * timeout, else as the component's error.
   */
  void reportError(TimedCallback cb, String functionName, int errorNumber, Object[] args) {
    if (cb.errorCallback != null) {
      form.handlerPost(new WebErrorReport(this, cb, functionName, errorNumber, args));
    } else if (errorNumber == ErrorMessages.ERROR_WEB_REQUEST_TIMED_OUT) {
      form.handlerPost(new TimedOutRunnable(this, cb, functionName, errorNumber, args));
    } else {
      // This path dispatches on the calling thread instead of posting.
      form.dispatchOnErrorEvent(this, functionName, errorNumber,
          ErrorMessages.formatMessage(errorNumber, args));
    }
  }
}
