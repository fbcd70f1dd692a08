/*
 * Collects the answers to a batch of permission requests and reports them once. It counts
 * responses against the size of the holder's permission list and gathers the denied names, then
 * after the last response calls onGranted or onDenied on the holder's request.
 */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

class BulkPermissionHandler implements PermissionResultHandler {
  BulkPermissionHandler(PermissionRequestRunnable runnable) {
    holder = runnable;
    total = holder.permissions.size();
    responded = 0;
    denied = new ArrayList();
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (!granted) {
      denied.add(permission);
    }
    responded++;
    // With an empty permission list, total is 0 and responded is already at least 1 here, so
    // nothing is ever reported.
    if (responded == total) {
      if (denied.size() == 0) {
        holder.request.onGranted();
      } else {
        holder.request.onDenied((String[]) denied.toArray(new String[denied.size()]));
      }
    }
  }

  final PermissionRequestRunnable holder;
  private final int total;
  private int responded;
  private List denied;
}
