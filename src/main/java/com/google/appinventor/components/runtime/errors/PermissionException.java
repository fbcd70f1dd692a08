/*
 * Carries the name of the missing permission both in its message, after "Permission denied: ", and
 * on its own for getPermissionNeeded.
 */
package com.google.appinventor.components.runtime.errors;

/**
 * Thrown when an operation needs a permission the app has not been granted.
 */
public class PermissionException extends RuntimeException {

  private final String permissionNeeded;

  public PermissionException(String permissionNeeded) {
    super("Permission denied: " + permissionNeeded);
    this.permissionNeeded = permissionNeeded;
  }

  public String getPermissionNeeded() {
    return permissionNeeded;
  }
}
