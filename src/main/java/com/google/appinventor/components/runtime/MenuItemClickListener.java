/*
 * Handles a menu item tap for a form. It stores an enabled flag alongside, and the click handling
 * itself is a native method.
 */
package com.google.appinventor.components.runtime;

import android.view.MenuItem;

class MenuItemClickListener implements MenuItem.OnMenuItemClickListener
{
    final Form form;
    final boolean enabled;
    
    MenuItemClickListener(final Form form, final boolean enabled) {
        this.form = form;
        this.enabled = enabled;
    }
    
    @Override
    public native boolean onMenuItemClick(final MenuItem item);
}
