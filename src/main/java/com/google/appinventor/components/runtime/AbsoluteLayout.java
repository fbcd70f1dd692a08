package com.google.appinventor.components.runtime;

import android.widget.FrameLayout;

class AbsoluteLayout implements Layout
{
    static class SortedLayout extends FrameLayout
    {

        /**
         * Protected, so only this package or subclasses construct it; FrameLayout gets no Context.
         */
        protected SortedLayout()
        {
            super(null);
        }
    }

}
