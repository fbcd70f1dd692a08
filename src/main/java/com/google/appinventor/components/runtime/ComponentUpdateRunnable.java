/*
 * Defers placing one component into a table arrangement layout until the runnable runs, by calling
 * the layout's static place with both captured references.
 */
package com.google.appinventor.components.runtime;

class ComponentUpdateRunnable implements Runnable {
  final TableArrangementLayout owner;
  final AndroidViewComponent component;

  ComponentUpdateRunnable(TableArrangementLayout owner, AndroidViewComponent component) {
    this.owner = owner;
    this.component = component;
  }

  @Override
  public void run() {
    TableArrangementLayout.place(owner, component);
  }
}
