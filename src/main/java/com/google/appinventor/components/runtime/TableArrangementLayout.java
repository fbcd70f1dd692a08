/*
 * Lays out child components in a TableLayout of rows by columns, where each empty cell holds a
 * zero-size PlaceholderView. add gives the child's view default row params and posts a
 * ComponentUpdateRunnable through the form's handler. placeComponent, reached through the static
 * place, then puts the view into a cell by the child's Row and Column. remove puts a placeholder
 * back in the child's cell, and the count setters append or drop placeholder rows and cells at the
 * end. The rows and columns fields must match the table's real shape, since the loops index cells
 * by them.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

class TableArrangementLayout implements Layout {
  private int columns;
  private int rows;
  private final TableLayout table;

  TableArrangementLayout(Context context, int columns, int rows) {
    table = new TableLayout(context);
    this.columns = columns;
    this.rows = rows;

    for (int rIndex = 0; rIndex < rows; rIndex++) {
      TableRow row = new TableRow(context);
      for (int cIndex = 0; cIndex < columns; cIndex++) {
        row.addView(createCellView(), cIndex, filledParams());
      }
      table.addView(row, rIndex, new TableLayout.LayoutParams());
    }
  }

  private void placeComponent(AndroidViewComponent child) {
    int childRow = child.Row();
    int childColumn = child.Column();

    // A -1 in either field, the value remove leaves, defers placement: the child is posted again
    // instead of placed now.
    if (childRow == -1 || childColumn == -1) {
      addComponent(child);
    } else if (childRow == -2 && childColumn == -2) {
      boolean found = false;
      for (int rIndex = 0; rIndex < rows; rIndex++) {
        TableRow row = (TableRow) table.getChildAt(rIndex);
        for (int cIndex = 0; cIndex < columns; cIndex++) {
          View view = row.getChildAt(cIndex);
          if (view instanceof PlaceholderView) {
            row.removeViewAt(cIndex);
            View cell = child.getView();
            row.addView(cell, cIndex, cell.getLayoutParams());
            child.Row(rIndex);
            child.Column(cIndex);
            found = true;
            break;
          }
        }
        if (found) {
          break;
        }
      }
      // With no placeholder left, the child is not added and only an error is logged, under its
      // form name when known. A -2 paired with any other value falls through to the range checks
      // below.
      if (!found) {
        String name = child.form.getComponentName(child);
        String cName = (name != null) ? name : child.toString();
        RuntimeLog.error("TableArrangement", "表格布局已满，未能添加：" + cName);
      }
      // childRow >= 0
    } else if (0 <= childRow && childRow < rows) {
      // childColumn >= 0
      if (0 <= childColumn && childColumn < columns) {
        // Whatever holds the target cell, a placeholder or another child's view, is replaced, so
        // two children given one position leave only the later one in the table.
        TableRow row = (TableRow) table.getChildAt(childRow);
        row.removeViewAt(childColumn);
        View view = child.getView();
        row.addView(view, childColumn, view.getLayoutParams());
      } else {
        String name = child.form.getComponentName(child);
        String cName = (name != null) ? name : child.toString();
        RuntimeLog.error("TableArrangement", "列索引设置错误，未能添加到表格布局：" + cName);
      }
    } else {
      String name = child.form.getComponentName(child);
      String cName = (name != null) ? name : child.toString();
      RuntimeLog.error("TableArrangement", "行索引设置错误，未能添加到表格布局：" + cName);
    }
  }

  private View createCellView() {
    return new PlaceholderView(table.getContext());
  }


  private void addComponent(AndroidViewComponent child) {
    child.form.handlerPost(new ComponentUpdateRunnable(this, child));
  }

  // Lets the posted runnable place the child once it runs.
  static void place(TableArrangementLayout layout, AndroidViewComponent child) {
    layout.placeComponent(child);
  }

  static class PlaceholderView extends View {
    public PlaceholderView(Context context) {
      super(context);
    }
  }

  private static TableRow.LayoutParams emptyParams() {
    return new TableRow.LayoutParams();
  }

  private static TableRow.LayoutParams filledParams() {
    return new TableRow.LayoutParams(0, 0);
  }

  int getRowCount() {
    return rows;
  }

  void setRowCount(int newRowCount) {
    if (newRowCount > rows) {
      // add additional rows to the table
      Context context = table.getContext();
      for (int rindex = rows; rindex < newRowCount; rindex++) {
        TableRow row = new TableRow(context);
        for (int cindex = 0; cindex < columns; cindex++) {
          row.addView(createCellView(), cindex, filledParams());
        }
        table.addView(row, rindex, new TableLayout.LayoutParams());
      }
    } else if (newRowCount < rows) {
      // remove the surplus rows from the table
      table.removeViews(newRowCount,rows-newRowCount);
    } else {
      return;
    }
    rows = newRowCount;
  }

  @Override
  public void add(AndroidViewComponent child) {
    TableRow.LayoutParams params = emptyParams();
    View cell = child.getView();
    cell.setLayoutParams(params);
    addComponent(child);
  }

  @Override
  public ViewGroup getLayoutManager() {
    return table;
  }

  int getColumnCount() {
    return columns;
  }

  void setColumnCount(int newColumnCount) {
    if (newColumnCount > columns) {
      // Add newColumnCount-columns to each row
      for (int rindex = 0; rindex < rows; rindex++) {
        TableRow row = (TableRow) table.getChildAt(rindex);
        for (int cindex = columns; cindex < newColumnCount; cindex++) {
          row.addView(createCellView(), cindex, filledParams());
        }
      }
    } else if (newColumnCount < columns) {
      // remove the surplus cells from each row
      for (int rindex = 0; rindex < rows; rindex++) {
        TableRow row = (TableRow) table.getChildAt(rindex);
        // Each row loses its cells past newColumnCount, e.g. going from 4 to 2 removes cells 2 and
        // 3 of every row.
        row.removeViews(newColumnCount, columns - newColumnCount);
      }
    } else {
      return;
    }
    columns = newColumnCount;
  }

  @Override
  public void remove(AndroidViewComponent child) {
    int row = child.Row();
    int col = child.Column();
    // getChildAt returns null for a row outside the table, such as the -1 of an unplaced child,
    // and then nothing happens. Otherwise the cell gets a new placeholder and the child's position
    // is reset to -1.
    TableRow tableRow = (TableRow) table.getChildAt(row);
    if (tableRow != null) {
      tableRow.removeViewAt(col);
      tableRow.addView(createCellView(), col, filledParams());
      child.Row(-1);
      child.Column(-1);
    }
  }
}
