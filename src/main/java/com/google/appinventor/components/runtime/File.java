/*
 * Carries out a component's file requests. Most public blocks hand off to a shared routine that
 * first refuses asset paths. For shared storage, that routine then checks its own permission flag;
 * when the flag is unset, it asks the Form and passes every argument to a permission handler
 * instead of working. Otherwise the work runs on a background thread through AsynchUtil or a
 * helper task, and results come back on the UI thread as events or procedure calls. All errors
 * pass through dispatchError, so they may be raised from any thread.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.IOUtils;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Non-visible component for files: text and bytes written, appended and read, files copied, moved
 * and deleted, directories listed and deleted, MD5 digests and bitmaps. Paths follow FileUtil: a
 * relative path lies in the app's private files directory, "//name" is a (read-only) asset, and a
 * path on shared storage needs the storage permissions.
 */
public class File extends AndroidNonvisibleComponent implements Component {

  // Each operation remembers its own grant (shared by all File components).
  static boolean readPermissionGranted;
  static boolean writePermissionGranted;
  static boolean hasWriteAccess;
  static boolean hasReadAccess;
  static boolean haveReadPermission;
  static boolean haveWritePermission;
  static boolean havePermission;
  static boolean grantedPermission;

  /**
   * Numbers reported with ErrorOccurred. dispatchError gives each one a message prefix, and
   * ERROR_ASSET_READ_ONLY falls to the switch's default.
   */
  static final int ERROR_FILE_NOT_FOUND = 2101;
  static final int ERROR_CANNOT_READ = 2102;
  static final int ERROR_CANNOT_CREATE = 2103;
  static final int ERROR_CANNOT_WRITE = 2104;
  static final int ERROR_CANNOT_DELETE = 2105;
  static final int ERROR_ASSET_READ_ONLY = 2106;

  /**
   * readFileContents returns Base64 for this mode and UTF-8 text for any other; ReadFrom passes 1.
   */
  static final int MODE_BASE64 = 2;

  public File(ComponentContainer container) {
    super(container.$form());
  }

  // Functions

  /** Writes text to the file, replacing it; AfterFileSaved follows. */
  @SimpleFunction
  public void SaveFile(String text, String fileName) {
    writeFile(fileName, text, false, null, "SaveFile");
  }

  /** Appends text to the file; AfterFileSaved follows. */
  @SimpleFunction
  public void AppendToFile(String text, String fileName) {
    writeFile(fileName, text, true, null, "AppendToFile");
  }

  /** Writes Base64-encoded bytes at a 1-based offset (1 or less: the file is replaced). */
  @SimpleFunction
  public void SaveBase64(String base64, String fileName, int offset) {
    // Decoding runs here on the calling thread, and the offset is passed on as saveFileContents'
    // mode.
    saveFileContents(fileName, Base64.decode(base64, Base64.DEFAULT), false, offset, null,
        "SaveBase64");
  }

  /** Writes length bytes (0: all) of the stream at a 1-based offset, off the UI thread. */
  public void SaveStream(InputStream in, String fileName, int length, int offset,
      YailProcedure callback) {
    AsynchUtil.runAsynchronously(
        new FileStreamTask(this, in, fileName, -1, length, offset, callback, "UTF-8"));
  }

  /** Reads the file as text; GotText follows. */
  @SimpleFunction
  public void ReadFrom(String fileName) {
    // Offset 0 and length 0 select the whole file: start becomes 0 and end becomes the file's
    // length.
    readFileContents(fileName, 1, 0, 0, null, "ReadFrom");
  }

  /** Reads the file as Base64 text; GotBase64Text follows. */
  @SimpleFunction
  public void ReadBase64(String fileName) {
    readFileContents(fileName, MODE_BASE64, 0, 0, null, "ReadBase64");
  }

  /**
   * Reads the file in chunks off the UI thread; each chunk, a list of bytes, is handed to the
   * callback on the UI thread before the next is read. An empty file gives one empty chunk.
   */
  @SimpleFunction
  public void ReadBytesInChunks(final String fileName, final int chunkSize,
      final YailProcedure callback) {
    AsynchUtil.runAsynchronously(new Runnable() {
      @Override
      public void run() {
        // A fresh, empty array that serves only as the monitor between this reader and the
        // UI-thread callback for this one call.
        byte[] lock = new byte[0];
        InputStream in = null;
        try {
          in = FileUtil.openInputStream(form, fileName);
          // The buffer is at least one byte, so a chunk size of 0 or less still reads one byte per
          // chunk.
          byte[] buffer = new byte[Math.max(1, chunkSize)];
          // read returns -1 for an empty file, and the max turns that into 0, so the do-while
          // still hands over one empty chunk. The loop ends when a later read returns 0 or -1.
          int n = Math.max(0, in.read(buffer));
          do {
            // Each chunk is its own exact-length copy, because buffer is reused for the next read
            // and the callback may keep the chunk.
            byte[] chunk = new byte[n];
            System.arraycopy(buffer, 0, chunk, 0, n);
            // Posting and waiting inside one synchronized block means anyone calling notify on
            // lock must hold it, and can only get it once wait releases it. So the notification
            // cannot be lost, and chunks go over one at a time, in order.
            synchronized (lock) {
              form.runOnUiThread(new ProcedureCallRunnable(File.this, callback, chunk, lock));
              lock.wait();
            }
          } while ((n = in.read(buffer)) > 0);
        } catch (IOException e) {
          dispatchError("ReadBytesInChunks", ERROR_FILE_NOT_FOUND, fileName);
        } catch (InterruptedException e) {
          // Restores the interrupt flag; no more chunks are read.
          Thread.currentThread().interrupt();
        } finally {
          StreamUtil.closeQuietly(in);
        }
      }
    });
  }

  /** Deletes a file; an asset or a missing file is an error. */
  @SimpleFunction
  public void Delete(String fileName) {
    // Assets cannot be deleted, so they are refused before the path is resolved.
    if (FileUtil.isAssetsPath(form, fileName)) {
      dispatchError("Delete", ERROR_ASSET_READ_ONLY, fileName);
      return;
    }
    java.io.File file = new java.io.File(FileUtil.toAbsolutePath(form, fileName));
    // A missing file and a failed delete are distinct errors. java.io.File.delete also fails on a
    // non-empty directory, which gives ERROR_CANNOT_DELETE.
    if (!file.exists()) {
      dispatchError("Delete", ERROR_FILE_NOT_FOUND, fileName);
    } else if (!file.delete()) {
      dispatchError("Delete", ERROR_CANNOT_DELETE, fileName);
    }
  }

  /**
   * Copies a file (an asset may be the source) off the UI thread; the callback, when given,
   * replaces AfterFileCopied.
   */
  @SimpleFunction
  public void CopyFileAsync(String source, String destination, YailProcedure callback) {
    AsynchUtil.runAsynchronously(new CopyFileRunnable(this, source, destination, callback));
  }

  /** Moves a file off the UI thread, then calls the callback. */
  @SimpleFunction
  public void MoveFileAsync(String source, String destination, YailProcedure callback) {
    AsynchUtil.runAsynchronously(new FileMoveRunnable(this, source, destination, callback));
  }

  /** Deletes a directory and all it holds off the UI thread; AfterDirectoryDeleted follows. */
  @SimpleFunction
  public void DeleteDirectoryAsync(String path, YailProcedure callback) {
    AsynchUtil.runAsynchronously(new DeleteDirectoryRunnable(this, path, callback));
  }

  /**
   * Lists a directory, sorted by name: one list [name, absolute path, is directory] per entry.
   * A directory not yet made is empty.
   */
  @SimpleFunction
  public YailList ListDirectory(String path) {
    java.io.File dir = new java.io.File(FileUtil.toAbsolutePath(form, path));
    List<YailList> entries = new ArrayList<YailList>();
    // listFiles returns null for a path that is not a listable directory. The checks below
    // separate a directory not yet made, which gives an empty list and no error, from an existing
    // path that cannot be listed, such as a plain file, which gives an error and an empty list.
    java.io.File[] files = dir.listFiles();
    if (!dir.exists()) {
      return YailList.makeEmptyList();
    } else if (files == null) {
      dispatchError("ListDirectory", ERROR_FILE_NOT_FOUND, path);
      return YailList.makeEmptyList();
    }
    for (java.io.File f : files) {
      List<Object> entry = new ArrayList<Object>();
      entry.add(f.getName());
      entry.add(f.getAbsolutePath());
      // Each entry is [name, absolute path, is-directory], the last being a Boolean.
      entry.add(f.isDirectory());
      entries.add(YailList.makeList(entry));
    }
    Collections.sort(entries, new YailListComparator(this));
    return YailList.makeList(entries);
  }

  /** Computes the file's MD5 (lower-case hex) off the UI thread and hands it to the callback. */
  @SimpleFunction
  public void FileMD5Async(String path, YailProcedure callback) {
    // Only shared-storage paths need the read permission. Until grantedPermission is set, the path
    // and callback go to FileMd5PermissionHandler and no digest is computed in this call.
    if (!grantedPermission && FileUtil.isExternalPath(form, path)) {
      form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
          new FileMd5PermissionHandler(this, path, callback));
      return;
    }
    AsynchUtil.runAsynchronously(new FileMd5Task(this, path, callback));
  }

  /** Saves a bitmap (PNG, or JPEG/WEBP by extension) and calls back with its absolute path. */
  public void BitmapSave(Bitmap bitmap, String path, YailProcedure callback) {
    // Unlike the other routines, this asks the Form directly whether the write permission is
    // denied instead of reading a static flag; app-private paths never prompt.
    if (FileUtil.isExternalPath(form, path)
        && form.isDeniedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      form.askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
          new BitmapSaveHandler(this, bitmap, path, callback));
      return;
    }
    BitmapSaveCallback(bitmap, path, callback);
  }

  /** Loads a bitmap off the UI thread and hands it to the callback. */
  public void LoadBitmap(final String path, final YailProcedure callback) {
    AsynchUtil.runAsynchronously(new Runnable() {
      @Override
      public void run() {
        InputStream in = null;
        try {
          in = FileUtil.openInputStream(form, path);
          // decodeStream returns null when the bytes are not a decodable image, which is reported
          // as ERROR_CANNOT_READ. Failing to open the path is ERROR_FILE_NOT_FOUND.
          Bitmap bitmap = BitmapFactory.decodeStream(in);
          if (bitmap == null) {
            dispatchError("LoadBitmap", ERROR_CANNOT_READ, path);
          } else {
            form.runOnUiThread(new BitmapCallbackRunnable(File.this, callback, bitmap));
          }
        } catch (IOException e) {
          dispatchError("LoadBitmap", ERROR_FILE_NOT_FOUND, path);
        } finally {
          StreamUtil.closeQuietly(in);
        }
      }
    });
  }

  // Events

  @SimpleEvent
  public void AfterFileSaved(String fileName) {
    // Each event forwards its arguments, in order, to EventDispatcher.
    EventDispatcher.dispatchEvent(this, "AfterFileSaved", fileName);
  }

  @SimpleEvent
  public void AfterFileCopied(String source, String destination) {
    EventDispatcher.dispatchEvent(this, "AfterFileCopied", source, destination);
  }

  @SimpleEvent
  public void AfterDirectoryDeleted(String path) {
    EventDispatcher.dispatchEvent(this, "AfterDirectoryDeleted", path);
  }

  @SimpleEvent
  public void GotText(String text) {
    EventDispatcher.dispatchEvent(this, "GotText", text);
  }

  @SimpleEvent
  public void GotBase64Text(String text) {
    EventDispatcher.dispatchEvent(this, "GotBase64Text", text);
  }

  // The routines the helpers call

  /** Writes bytes; mode is a 1-based offset (1 or less: plain write or append). */
  void saveFileContents(String path, byte[] data, boolean append, int mode,
      YailProcedure callback, String functionName) {
    // Order matters here. Asset paths are refused before any permission prompt. A shared-storage
    // path without writePermissionGranted is handed to FilePermissionHandler with every argument,
    // so this call writes nothing.
    if (FileUtil.isAssetsPath(form, path)) {
      dispatchError(functionName, ERROR_ASSET_READ_ONLY, path);
      return;
    }
    if (!writePermissionGranted && FileUtil.isExternalPath(form, path)) {
      form.askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
          new FilePermissionHandler(this, path, data, append, mode, callback, functionName));
      return;
    }
    AsynchUtil.runAsynchronously(
        new FileWriteTask(this, path, functionName, mode, data, append, callback));
  }

  /**
   * Writes text. On shared storage this needs write access, and appending also read access to
   * the file that is extended.
   */
  void writeFile(String path, String text, boolean append, YailProcedure callback,
      String functionName) {
    if (FileUtil.isAssetsPath(form, path)) {
      dispatchError(functionName, ERROR_ASSET_READ_ONLY, path);
      return;
    }
    // Shared storage takes two steps. The write permission is asked first, and an append asks for
    // read access only once hasWriteAccess is set. Each prompt ends this call without writing.
    if (FileUtil.isExternalPath(form, path)) {
      if (!hasWriteAccess) {
        form.askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            new FileWritePermissionHandler(this, path, text, append, callback, functionName));
        return;
      }
      if (append && !readPermissionGranted) {
        form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
            new PermissionCallback(this, path, text, append, callback, functionName));
        return;
      }
    }
    // Text is stored as UTF-8 with mode 0, which means a plain write or append rather than a write
    // at an offset.
    AsynchUtil.runAsynchronously(new FileWriteTask(this, path, functionName, 0,
        text.getBytes(StandardCharsets.UTF_8), append, callback));
  }

  /** Creates (or, unless appending, truncates) the file. */
  void saveFile(String path, boolean append, String eventName, boolean binary,
      YailProcedure callback) {
    if (FileUtil.isAssetsPath(form, path)) {
      dispatchError(eventName, ERROR_ASSET_READ_ONLY, path);
      return;
    }
    // saveFile has its own flag, haveWritePermission, so a grant recorded by saveFileContents or
    // writeFile does not count here.
    if (!haveWritePermission && FileUtil.isExternalPath(form, path)) {
      form.askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
          new FileWritePermissionHandler2(this, path, append, eventName, binary, callback));
      return;
    }
    AsynchUtil.runAsynchronously(
        new FileWriteTask(this, path, eventName, 0, new byte[0], append, callback));
  }

  /**
   * Runs on the caller's thread: copies length bytes (0 or less: streamLen bytes when known, else
   * all) from the stream into the file at a 1-based offset (1 or less: from the start).
   */
  void writeToFile(InputStream in, String path, int streamLen, int length, int offset,
      YailProcedure callback, String encoding) {
    String absolute = FileUtil.toAbsolutePath(form, path);
    java.io.File file = new java.io.File(absolute);
    // getParentFile is null for a bare name. The result of mkdirs is ignored, so a parent that
    // cannot be made shows up as an open failure below.
    if (file.getParentFile() != null) {
      file.getParentFile().mkdirs();
    }
    // Bytes still to copy. Length 0 with streamLen 100 gives 100. When both are 0 or less, the
    // result is Long.MAX_VALUE, which in effect copies until the stream ends.
    long remaining = length > 0 ? length : (streamLen > 0 ? streamLen : Long.MAX_VALUE);
    RandomAccessFile out = null;
    try {
      out = new RandomAccessFile(file, "rw");
      // An offset above 1 seeks to offset - 1 and overwrites from there, keeping the bytes before
      // and after the written range; offset 5 starts at byte index 4. Otherwise the file is
      // emptied first.
      if (offset > 1) {
        out.seek(offset - 1);
      } else {
        out.setLength(0);
      }
      byte[] buffer = new byte[8192];
      int n;
      // Each read asks for at most min(8192, remaining), so no more than the requested length is
      // taken from the stream. The int cast cannot overflow, since the value never exceeds 8192. A
      // read of 0 or -1 also ends the copy.
      while (remaining > 0
          && (n = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) > 0) {
        out.write(buffer, 0, n);
        remaining -= n;
      }
    } catch (IOException e) {
      // The error names the absolute path, and the callback is not reached; the finally block
      // still closes both streams.
      dispatchError("SaveStream", ERROR_CANNOT_WRITE, absolute);
      return;
    } finally {
      // The input stream is closed here too, so the caller must not reuse it.
      StreamUtil.closeQuietly(in);
      StreamUtil.closeQuietly(out);
    }
    // Success is reported on the UI thread through an AfterSaveRunnable wrapping a FileWriteTask
    // that carries the path, offset and callback but no data.
    form.runOnUiThread(new AfterSaveRunnable(
        new FileWriteTask(this, path, "SaveStream", offset, null, false, callback)));
  }

  /**
   * Reads the file: mode 2 gives Base64, otherwise text; offset (1-based, 1 or less: start) and
   * length (0 or less: to the end) pick a byte range. The result goes to the callback, or to
   * GotText/GotBase64Text.
   */
  void readFileContents(final String path, final int mode, final int offset, final int length,
      final YailProcedure callback, final String functionName) {
    // Reading has its own flag, havePermission; only shared-storage paths are handed to
    // FileReadPermissionHandler.
    if (!havePermission && FileUtil.isExternalPath(form, path)) {
      form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
          new FileReadPermissionHandler(this, path, mode, offset, length, callback, functionName));
      return;
    }
    AsynchUtil.runAsynchronously(new Runnable() {
      @Override
      public void run() {
        InputStream in = null;
        byte[] bytes;
        try {
          in = FileUtil.openInputStream(form, path);
          // The whole file is read into memory before the byte range is cut out.
          bytes = IOUtils.readStreamClosed(in);
        } catch (IOException e) {
          dispatchError(functionName, ERROR_FILE_NOT_FOUND, path);
          return;
        } finally {
          StreamUtil.closeQuietly(in);
        }
        // A 10-byte file with offset 3 and length 4 gives start 2 and end 6, which are the 3rd to
        // 6th bytes. Offset 20 gives start 10 and an empty result. Length 0 or less runs to the
        // end.
        int start = Math.min(bytes.length, Math.max(0, offset - 1));
        int end = length > 0 ? Math.min(bytes.length, start + length) : bytes.length;
        // NO_WRAP keeps the Base64 text on one line.
        Object value = mode == MODE_BASE64
            ? Base64.encodeToString(bytes, start, end - start, Base64.NO_WRAP)
            : new String(bytes, start, end - start, StandardCharsets.UTF_8);
        form.runOnUiThread(new FileReadResultRunnable(File.this, callback, value, mode));
      }
    });
  }

  /** Renames the file, or copies and deletes it across file systems; then calls the callback. */
  void moveFile(String from, String to, String functionName, boolean async,
      final YailProcedure callback) {
    java.io.File source = new java.io.File(FileUtil.toAbsolutePath(form, from));
    java.io.File target = new java.io.File(FileUtil.toAbsolutePath(form, to));
    // A missing source is reported before anything is created at the target.
    if (!source.exists()) {
      dispatchError(functionName, ERROR_FILE_NOT_FOUND, from);
      return;
    }
    if (target.getParentFile() != null) {
      target.getParentFile().mkdirs();
    }
    // renameTo can fail, for instance across file systems. The fallback then copies the file and
    // deletes the source. If either step fails, the method returns without calling the callback;
    // copy reports its own errors.
    if (!source.renameTo(target)) {
      if (!copy(from, to, functionName) || !source.delete()) {
        return;
      }
    }
    if (callback != null) {
      form.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          callback.call();
        }
      });
    }
  }

  /**
   * Takes its File explicitly; DeleteDirectoryRunnable calls it this way from a worker thread. A
   * path that is missing or not a directory gives ERROR_FILE_NOT_FOUND, and any failure while
   * deleting gives ERROR_CANNOT_DELETE. Success posts AfterDirectoryDeletedRunnable with the
   * callback.
   */
  static void deleteDirectory(File self, String path, boolean recursive, String functionName,
      boolean async, YailProcedure callback) {
    java.io.File dir = new java.io.File(FileUtil.toAbsolutePath(self.form, path));
    if (!dir.isDirectory()) {
      self.dispatchError(functionName, ERROR_FILE_NOT_FOUND, path);
      return;
    }
    if (!deleteTree(dir, recursive)) {
      self.dispatchError(functionName, ERROR_CANNOT_DELETE, path);
      return;
    }
    self.form.runOnUiThread(new AfterDirectoryDeletedRunnable(self, callback, path));
  }

  /**
   * Works depth first: children go before their directory, and the first failure stops the walk,
   * leaving anything already deleted gone. Without recursion, or when listFiles returns null, only
   * dir.delete is tried, which fails for a non-empty directory. For a/b/f.txt, the order is f.txt,
   * then b, then a.
   */
  private static boolean deleteTree(java.io.File dir, boolean recursive) {
    java.io.File[] children = dir.listFiles();
    if (recursive && children != null) {
      for (java.io.File child : children) {
        if (child.isDirectory() ? !deleteTree(child, true) : !child.delete()) {
          return false;
        }
      }
    }
    return dir.delete();
  }

  void copyFile(String source, String destination, boolean async, YailProcedure callback,
      String functionName) {
    // Only success is reported here; copy has already reported any failure.
    if (copy(source, destination, functionName)) {
      form.runOnUiThread(new FileCopyRunnable(this, callback, source, destination));
    }
  }

  private boolean copy(String source, String destination, String functionName) {
    // The destination must not be an asset, but the source may be one, because it is opened
    // through FileUtil.openInputStream.
    if (FileUtil.isAssetsPath(form, destination)) {
      dispatchError(functionName, ERROR_ASSET_READ_ONLY, destination);
      return false;
    }
    InputStream in;
    try {
      in = FileUtil.openInputStream(form, source);
    } catch (IOException e) {
      dispatchError(functionName, ERROR_FILE_NOT_FOUND, source);
      return false;
    }
    java.io.File target = new java.io.File(FileUtil.toAbsolutePath(form, destination));
    if (target.getParentFile() != null) {
      target.getParentFile().mkdirs();
    }
    OutputStream out = null;
    try {
      out = new FileOutputStream(target);
      StreamUtil.copyStream(in, out, 8192, -1, null, false);
      return true;
    } catch (IOException e) {
      // Failing to open the target or to copy into it gives ERROR_CANNOT_WRITE, naming the
      // destination.
      dispatchError(functionName, ERROR_CANNOT_WRITE, destination);
      return false;
    } finally {
      // Once the input is open, both streams are closed on every exit, including when the target
      // could not be opened.
      StreamUtil.closeQuietly(in);
      StreamUtil.closeQuietly(out);
    }
  }

  /** Writes the bitmap off the UI thread, then calls back with the absolute path. */
  void BitmapSaveCallback(final Bitmap bitmap, final String path, final YailProcedure callback) {
    AsynchUtil.runAsynchronously(new Runnable() {
      @Override
      public void run() {
        // The format follows the extension, ignoring case. photo.JPG or x.jpeg give JPEG and
        // x.webp gives WEBP; anything else, with or without an extension, gives PNG.
        String lower = path.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
            ? Bitmap.CompressFormat.JPEG
            : lower.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.PNG;
        final String written = FileUtil.writeCompressedImageFile(form, path, bitmap, format);
        // A null path from writeCompressedImageFile means the write failed.
        if (written == null) {
          dispatchError("BitmapSave", ERROR_CANNOT_WRITE, path);
        } else if (callback != null) {
          form.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              callback.call(written);
            }
          });
        } else {
          // Without a callback, the save is reported through AfterSaveRunnable, like the other
          // writes.
          form.runOnUiThread(new AfterSaveRunnable(
              new FileWriteTask(File.this, path, "BitmapSave", 0, null, false, null)));
        }
      }
    });
  }

  /** Reports an error from any thread: ErrorOccurred on the UI thread. */
  void reportError(String functionName, int errorNumber, String message) {
    // Posting through runOnUiThread lets any thread report an error; ErrorNotifier takes it from
    // there.
    form.runOnUiThread(new ErrorNotifier(form, this, functionName, errorNumber, message));
  }

  void dispatchError(String functionName, int errorNumber, String arg) {
    // Each known error number picks a message prefix, and the argument is appended to it.
    // ERROR_ASSET_READ_ONLY and any unknown number get the default prefix.
    String what;
    switch (errorNumber) {
      case ERROR_FILE_NOT_FOUND: what = "找不到文件："; break;
      case ERROR_CANNOT_READ: what = "无法读取文件："; break;
      case ERROR_CANNOT_CREATE: what = "无法创建文件："; break;
      case ERROR_CANNOT_WRITE: what = "无法写入文件："; break;
      case ERROR_CANNOT_DELETE: what = "无法删除："; break;
      default: what = "不能写入资源文件："; break;
    }
    reportError(functionName, errorNumber, what + arg);
  }
}
