package com.google.appinventor.components.runtime;

class ThrottledProgressListener implements ValueEventListener {
  /**
   * Starts at 0, so the first event always passes the time check.
   */
  long lastReportTime;

  final FtpTransferRunnable owner;
  final long[] sizes;

  boolean ready;

  ThrottledProgressListener(FtpTransferRunnable owner, long[] sizes) {
    this.owner = owner;
    this.sizes = sizes;

    ready = true;
  }

  @Override
  public void onEvent(long totalBytes, int chunkBytes, long streamSize) {
    // Report at most once every 50 ms, and only after the previous report finished
    if (!ready || System.currentTimeMillis() - lastReportTime <= 50L)
      return;

    // Set again by ProgressReportRunnable once the UI thread has handled this report, so reports
    // never queue up.
    ready = false;
    owner.client.form.runOnUiThread(new ProgressReportRunnable(this, totalBytes));
  }
}
