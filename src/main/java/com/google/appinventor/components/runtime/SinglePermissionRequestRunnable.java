/*
 * Finds a free request code in the form's permissionHandlers, stores the handler under it and asks
 * the activity for one permission with that code, so that the permission result can later be
 * matched to its handler.
 */
package com.google.appinventor.components.runtime;

import androidx.core.app.ActivityCompat;

/**
 * 分配请求序号并保存反馈处理器。
 */
class SinglePermissionRequestRunnable implements Runnable {
  final Form form;
  final PermissionResultHandler handler;
  final Form activity;
  final String permission;

  /**
   * 分配请求序号并保存反馈处理器。
   *
   * @param form 表单的引用，以访问挂起的请求。
   * @param handler 待保存的反馈处理器。
   * @param activity 执行授权请求的 Form。
   * @param permission 待授权的权限名称。
   */
  SinglePermissionRequestRunnable(Form form, PermissionResultHandler handler, Form activity, String permission) {
    this.form = form;
    this.handler = handler;
    this.activity = activity;
    this.permission = permission;
  }

  @Override
  public void run() {
    int requestCode = 1;
    while(form.permissionHandlers.get(requestCode) != null && requestCode + 1 < 32) requestCode++;

    // 序号用尽时抛出异常。
    if(requestCode + 1 == 32) {
      throw new IllegalStateException("分配授权请求序号失败");
    }

    // 保存反馈处理器。
    form.permissionHandlers.put(requestCode, handler);

    // 请求授权。
    ActivityCompat.requestPermissions(activity, new String[]{
          permission
    }, requestCode);
  }
}
