/*
 * Subclasses supply onGranted and may override onDenied. The request holds the source component,
 * the caller name and the wanted permissions. getPermissions returns a fresh list on each call, so
 * a caller can change it without touching the stored array.
 */
package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A request for several permissions at once, answered once all have been answered.
 */
public abstract class BulkPermissionRequest {
  private final Component source;
  private final String caller;
  private final String[] permissions;

  protected BulkPermissionRequest(Component source, String caller, String... permissions) {
    this.source = source;
    this.caller = caller;
    this.permissions = permissions;
  }

  public abstract void onGranted();

  /** By default each denied permission is reported as the source's PermissionDenied. */
  public void onDenied(String[] denied) {
    Form form = Form.formOf(source);
    // Each denied permission raises its own event on the source's form, in array order, so an
    // empty array raises none.
    for (String permission : denied) {
      form.dispatchPermissionDeniedEvent(source, caller, permission);
    }
  }

  public final List<String> getPermissions() {
    return new ArrayList<String>(Arrays.asList(permissions));
  }
}
