/*
 * Builds a web viewer's context menu from registered items. The first element of the current
 * context data, an Integer, selects an entry whose first element is a list of labels; each label
 * becomes a menu item whose click listener receives the entry, the label and the context data.
 */
package com.google.appinventor.components.runtime;

import android.view.ContextMenu;
import android.view.View;

import com.google.appinventor.components.runtime.util.YailList;

class WebViewerContextMenuListener implements View.OnCreateContextMenuListener {
    final WebViewer viewer;

    WebViewerContextMenuListener(WebViewer webViewer) {
        this.viewer = webViewer;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        Object[] contextData = this.viewer.contextMenuSource.getContextData();
        Object[] info = this.viewer.contextMenuItems.get(((Integer) contextData[0]).intValue());
        // No entry, or an empty label list, leaves the menu without added items.
        if (info != null && ((YailList) info[0]).size() > 0) {
            for (String item : ((YailList) info[0]).toStringArray()) {
                menu.add(item).setOnMenuItemClickListener(new ContextMenuItemListener(this, info, item, contextData));
            }
        }
    }
}
