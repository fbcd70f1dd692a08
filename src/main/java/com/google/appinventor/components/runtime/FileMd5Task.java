/*
 * Computes a file's MD5 digest off the UI thread. On success it posts the digest to the UI thread
 * through Md5ResultRunnable; on failure it reports an error through the File component.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.IOUtils;
import com.google.appinventor.components.runtime.util.YailProcedure;

import java.io.InputStream;

class FileMd5Task implements Runnable {
    final File file;
    final String path;
    final YailProcedure callback;

    FileMd5Task(File file, String path, YailProcedure callback) {
        this.file = file;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // One-element holder for either the digest string or the exception that stopped the
        // computation.
        Object[] result = new Object[1];
        InputStream in = null;
        try {
            in = FileUtil.openInputStream(file.form,path);
            result[0] = IOUtils.digest("MD5",in);
        }
        catch (Exception e){
            result[0] = e;
        }
        finally {
            // If opening failed, in is still null, and the resulting exception is ignored like any
            // other close failure.
            try {
                in.close();
            } catch (Exception ignore) {}
        }

        // A String means success. Anything else is the caught exception, reported as FileMD5Async
        // with code -1 and its message.
        if (result[0] instanceof String) {
            file.form.runOnUiThread(new Md5ResultRunnable(this,result));
        } else {
            file.reportError("FileMD5Async",-1,"计算文件 MD5 失败："+((Exception)result[0]).getMessage());
        }
    }
}
