/*
 * Shows a two-button dialog before installing the given APK file; the first button runs
 * UnknownSourcesRunnable, which is given this task.
 */
package com.google.appinventor.components.runtime;

final class UnknownSourcesDialogTask implements Runnable {
    final Form form;
    final java.io.File apkFile;

    UnknownSourcesDialogTask(Form form, java.io.File apkFile) {
        this.form = form;
        this.apkFile = apkFile;
    }

    public void run() {
        Notifier.twoButtonDialog(this.form, "开启'允许来自此来源的应用'后继续安装"
                , "准备安装", "前往设置", "取消", false, new UnknownSourcesRunnable(this)
                , null, null);
    }
}
