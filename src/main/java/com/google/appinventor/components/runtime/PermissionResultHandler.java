/*
 * A single callback that takes the requested permission's name and whether it was granted.
 */
package com.google.appinventor.components.runtime;

/**
 * Receives the user's answer to a runtime permission request.
 */
public interface PermissionResultHandler {
  void HandlePermissionResponse(String permission, boolean granted);
}
