/*
 * Resumes a QR code save after a permission prompt. On grant it calls SaveFile with the stored
 * path, content, width and height; on denial it raises a permission-denied event for SaveFile.
 */
package com.google.appinventor.components.runtime;

class QrSavePermissionHandler implements PermissionResultHandler {
  final QRCodeGenerator generator;
  final String savePath;
  final String content;
  final int width;
  final int height;
  QrSavePermissionHandler(QRCodeGenerator generator, String savePath, String content,
                          int width, int height) {
    this.generator = generator;
    this.savePath = savePath;
    this.content = content;
    this.width = width;
    this.height = height;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      generator.SaveFile(savePath, content, width, height);
    } else {
      // The event always names WRITE_EXTERNAL_STORAGE, whatever permission string came in.
      generator.form.dispatchPermissionDeniedEvent(generator, "SaveFile",
          "android.permission.WRITE_EXTERNAL_STORAGE");
    }
  }
}
