/*
 * Fills a table indexed by AppInventorCompatActivity.Theme ordinals, setting CLASSIC to 1 and DARK
 * to 2 so a switch can branch on them. Other themes stay 0, and a constant missing at run time is
 * skipped via NoSuchFieldError.
 */
package com.google.appinventor.components.runtime;

// switch(xxx)中case前面变量枚举缓存
class ThemeSwitchMap {
    static final int[] $SwitchMap$com$google$appinventor$components$runtime$AppInventorCompatActivity$Theme = new int[AppInventorCompatActivity.Theme.values().length];

    static {
        try {
            $SwitchMap$com$google$appinventor$components$runtime$AppInventorCompatActivity$Theme[AppInventorCompatActivity.Theme.CLASSIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$appinventor$components$runtime$AppInventorCompatActivity$Theme[AppInventorCompatActivity.Theme.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
