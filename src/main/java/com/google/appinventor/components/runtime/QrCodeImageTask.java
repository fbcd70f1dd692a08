/*
 * Runnable that defers a QRCodeGenerator.writeToImage call. It carries the content, target Image
 * and retry count fixed at construction, so the call can be posted and run later.
 */
package com.google.appinventor.components.runtime;

class QrCodeImageTask implements Runnable {
	final QRCodeGenerator generator;
	final String content;
	final Image image;
	final int retryCount;

	QrCodeImageTask(QRCodeGenerator generator, String content, Image image, int retryCount) {
		this.generator = generator;
		this.content = content;
		this.image = image;
		this.retryCount = retryCount;
	}

	@Override
	public void run() {
		generator.writeToImage(content, image, retryCount);
	}
}
