/*
 * Implements a menu item click listener that holds a Form and the title of one menu item, both
 * fixed at construction, for its click callback.
 */
package com.google.appinventor.components.runtime;

import android.view.MenuItem;

class FormMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final Form form;

    final String itemTitle;

    FormMenuItemListener(Form form, String itemTitle) {
        this.form = form;
        this.itemTitle = itemTitle;
    }

    @Override
    public native boolean onMenuItemClick(MenuItem item);
}
