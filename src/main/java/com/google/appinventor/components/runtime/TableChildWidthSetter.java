package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ViewUtil;

class TableChildWidthSetter implements ArrangementBase.SizeCallback {
  final TableArrangement arrangement;
  final AndroidViewComponent component;

  TableChildWidthSetter(TableArrangement arrangement, AndroidViewComponent component) {
    this.arrangement = arrangement;
    this.component = component;
  }

  /**
   * Called once the width is resolved; it goes straight to the table layout helper for this
   * child's view.
   */
  @Override
  public void onSizeResolved(int width) {
    ViewUtil.setChildWidthForTableLayout(component.getView(), width);
  }
}
