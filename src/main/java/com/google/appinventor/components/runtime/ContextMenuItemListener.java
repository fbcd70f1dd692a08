/*
 * Menu item listener that runs the second stored procedure with the selected text and the second
 * extra-data entry, cast to String. It returns true so Android treats the click as handled.
 */
package com.google.appinventor.components.runtime;

import android.view.MenuItem;

import com.google.appinventor.components.runtime.util.YailProcedure;

class ContextMenuItemListener implements MenuItem.OnMenuItemClickListener { ContextMenuItemListener(WebViewerContextMenuListener viewer, Object[] procedures, String selectedText, Object[] extraData) { this.viewer = viewer; this.procedures = procedures; this.selectedText = selectedText; this.extraData = extraData; } @Override public boolean onMenuItemClick(MenuItem item) { ((YailProcedure)procedures[1]).call(selectedText, (String) extraData[1]); return true; } final WebViewerContextMenuListener viewer; final Object[] procedures; final String selectedText; final Object[] extraData; }
