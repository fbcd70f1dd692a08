/*
 * Writes bytes to a file resolved from a component path, then schedules an AfterSaveRunnable on
 * the UI thread. A missing file is created first, along with its parent directories. Failures to
 * create or write are reported through the owning File component's dispatchError, with the
 * function name and absolute path, and in that case no after-save step runs.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.YailProcedure;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

class FileWriteTask implements Runnable {
    final File owner;
    final String path;
    final String functionName;
    final int offset;
    final byte[] data;
    final boolean append;
    final YailProcedure callback;

    FileWriteTask(File owner, String path, String functionName, int offset, byte[] data, boolean append, YailProcedure callback) {
        this.owner = owner;
        this.path = path;
        this.functionName = functionName;
        this.offset = offset;
        this.data = data;
        this.append = append;
        this.callback = callback;
    }

    @Override
    public void run() {
        final String filepath = FileUtil.toAbsolutePath(owner.form, path);
        BufferedOutputStream output = null;
        java.io.File file = new java.io.File(filepath);
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();

            } catch (IOException e) {
                owner.dispatchError(functionName, File.ERROR_CANNOT_CREATE, filepath);
                return;
            }
        }
        try {

            // offset is 1-based. A value of 1 or less writes through a stream, which truncates
            // unless append is set. A larger value overwrites in place from byte offset-1 without
            // truncating; e.g. offset 5 seeks to 4, replaces bytes from there on, and extends the
            // file if the data runs past its end.
            if (offset > 1) {
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(offset - 1);
                    raf.write(data);
                } finally {
                    // If opening fails, raf is null and close throws, but the empty catch swallows
                    // that. The open's IOException still reaches the outer catch.
                    try {
                        raf.close();
                    } catch (Exception ignored) {
                    }
                }
            } else {
                try {
                    // With append false, the file is truncated and holds only the new data.
                    output = new BufferedOutputStream(new FileOutputStream(file, append));
                    output.write(data);
                    output.flush();
                } finally {
                    try {
                        output.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (IOException e) {
            owner.dispatchError(functionName, File.ERROR_CANNOT_WRITE, filepath);
            return;
        }
        owner.form.runOnUiThread(new AfterSaveRunnable(this));
    }
}
