/*
 * View that reserves the system status bar's height: the constructor looks up the platform
 * status_bar_height dimension once, and onMeasure uses it as the height with the parent's offered
 * width.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

class StatusBarSpacer extends View {
    private int statusBarHeight = 0;

    public StatusBarSpacer(Context context) {
        this(context, (AttributeSet) null);
    }

    public StatusBarSpacer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Below API 19, or when getIdentifier finds no resource and returns 0, the height stays 0
        // and the view collapses.
        if (Build.VERSION.SDK_INT >= 19) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                this.statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height spec is ignored; under an UNSPECIFIED width spec getSize may be 0.
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), this.statusBarHeight);
    }
}
