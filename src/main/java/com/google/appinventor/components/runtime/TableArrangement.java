/*
 * Lays out child components in a grid of rows and columns, starting at 2 by 2. Columns and Rows
 * pass straight to the TableArrangementLayout, and child sizes are applied through setters made
 * for a table.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.ViewUtil;

/**
 * An arrangement of fixed cells; each child takes the cell its Row and Column name.
 */
public class TableArrangement extends ArrangementBase {
  private final TableArrangementLayout tableLayout;

  public TableArrangement(ComponentContainer container) {
    super(container, new TableArrangementLayout(container.$context(), 2, 2));
    // The same layout object that was passed to the superclass, kept here with its table type.
    tableLayout = (TableArrangementLayout) layout;
    container.$add(this);
  }

  /**
   * The number of cells in each row.
   */
  @DesignerProperty
  @SimpleProperty
  public void Columns(int columns) {
    tableLayout.setColumnCount(columns);
  }

  @DesignerProperty
  @SimpleProperty
  public void Rows(int rows) {
    tableLayout.setRowCount(rows);
  }

  @Override
  public void setChildWidth(AndroidViewComponent component, int width) {
    // Width and height are not set at once: each size goes to the base class's helper along with a
    // setter that applies it to the child's view.
    setWidthWhenReady(component, width, 10, new TableChildWidthSetter(this, component));
  }

  @Override
  public void setChildHeight(AndroidViewComponent component, int height) {
    setHeightWhenReady(component, height, 10,
        size -> ViewUtil.setChildHeightForTableLayout(component.getView(), size));
  }
}
