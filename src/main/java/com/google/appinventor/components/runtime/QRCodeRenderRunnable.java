package com.google.appinventor.components.runtime;

/**
 * Defers drawing the QR code for text onto the canvas, with the given number of retries left, to
 * whichever thread runs it.
 */
class QRCodeRenderRunnable implements Runnable {
  final QRCodeGenerator generator;
  final String text;
  final Canvas canvas;
  final int retryCount;

  QRCodeRenderRunnable(QRCodeGenerator generator, String text, Canvas canvas, int retryCount) {
    this.generator = generator;
    this.text = text;
    this.canvas = canvas;
    this.retryCount = retryCount;
  }

  public void run() {
    generator.writeToCanvas(text, canvas, retryCount);
  }
}
