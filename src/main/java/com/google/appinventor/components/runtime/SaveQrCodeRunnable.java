/*
 * Writes QR code image bytes to a path on disk and reports to the UI thread only if creating or
 * writing the file fails.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveQrCodeRunnable implements Runnable {
    final QRCodeGenerator generator;
    final String path;
    final ByteArrayOutputStream bytes;

    SaveQrCodeRunnable(QRCodeGenerator generator, String path, ByteArrayOutputStream bytes) {
      this.generator = generator;
      this.path = path;
      this.bytes = bytes;
    }

    @Override
    public void run() {
      String errorMessage = null;
      // The path is resolved against the form before use.
      String absolutePath = FileUtil.toAbsolutePath(generator.form, path);
      java.io.File file = new java.io.File(absolutePath);
      // The message is set first and cleared only if mkdirs and createNewFile throw no
      // IOException; their return values are ignored.
      if (!file.exists()) {
        errorMessage = "创建文件失败";
        try {
          file.getParentFile().mkdirs();
          file.createNewFile();
          errorMessage = null;
        } catch (IOException e) {
        }
      }
      if (errorMessage == null) {
        FileOutputStream output = null;
        try {
          // An existing file is truncated and overwritten.
          output = new FileOutputStream(file);
          BufferedOutputStream buf = new BufferedOutputStream(output);
          buf.write(bytes.toByteArray());
          // Closing the buffered stream flushes its bytes to the file.
          buf.close();
        } catch (Exception io){
          // Any write exception becomes "save file failed:" followed by its message.
          errorMessage = "保存文件失败：" + io.getMessage();
        }finally {
          try {
            output.close();
          } catch (Exception e) {
          }
        }
      }
      // Success posts nothing; only a failure reaches the UI thread.
      if(errorMessage != null) {
        generator.form.runOnUiThread(new SaveFileErrorRunnable(this, errorMessage));
      }
    }
  }
