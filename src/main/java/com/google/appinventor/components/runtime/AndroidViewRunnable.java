/*
 * Deferred placement step that asks a component to place itself at x, y once it has been laid out,
 * passing along the persister callback.
 */
package com.google.appinventor.components.runtime;

class AndroidViewRunnable implements Runnable {
  final int newNumberOfParents;
  final Runnable persisterFn;
  final AndroidViewComponent component;
  final float x;
  final float y;
  AndroidViewRunnable(AndroidViewComponent androidViewComponent, float x, float y, int newNumberOfParents, Runnable persisterFn) {
    this.component = androidViewComponent;
    this.x = x;
    this.y = y;
    this.newNumberOfParents = newNumberOfParents;
    this.persisterFn = persisterFn;
  }

  public void run() {
    // The parent count passed on is one less than the stored value, so 3 becomes 2, while the
    // coordinates and persister pass through unchanged.
    this.component.placeWhenLaidOut(this.x, this.y, this.newNumberOfParents - 1, this.persisterFn);
  }
}
