package com.google.appinventor.components.runtime;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
  @Override
  public void run() {
    // The toast is shown on whichever form is active when this runs.
    Toast.makeText(Form.activeForm, "使用调试助手时不能从代码块关闭应用", Toast.LENGTH_LONG).show();
  }
}
