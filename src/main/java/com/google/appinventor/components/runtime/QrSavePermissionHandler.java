package com.google.appinventor.components.runtime;

class QrSavePermissionHandler implements PermissionResultHandler {
  final QRCodeGenerator generator;
  final String content;
  final String fileName;
  final int width;
  final int height;
  QrSavePermissionHandler(QRCodeGenerator generator, String content, String fileName,
                          int width, int height) {
    this.generator = generator;
    this.content = content;
    this.fileName = fileName;
    this.width = width;
    this.height = height;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      generator.SaveFile(content, fileName, width, height);
    } else {
      generator.form.dispatchPermissionDeniedEvent(generator, "SaveFile",
          "android.permission.WRITE_EXTERNAL_STORAGE");
    }
  }
}
