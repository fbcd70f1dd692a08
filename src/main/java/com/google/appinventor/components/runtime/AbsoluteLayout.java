/*
 * Implements Layout by placing each added component's view in one FrameLayout subclass created
 * with the instance. getLayoutManager hands out that same container, and add and remove change its
 * children directly.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class AbsoluteLayout implements Layout
{
    private final SortedLayout layoutManager;

    AbsoluteLayout(Context context)
    {
        layoutManager = new SortedLayout(context);
    }

    static class SortedLayout extends FrameLayout
    {

        /**
         * Protected, so only this package or subclasses construct it.
         */
        protected SortedLayout(Context context)
        {
            super(context);
        }
    }

    @Override
    public ViewGroup getLayoutManager()
    {
        return layoutManager;
    }

    @Override
    public void add(AndroidViewComponent component)
    {
        // Each view gets new wrap-content parameters on adding, replacing any it had, and no
        // offset is set, so the FrameLayout stacks children at its default gravity.
        layoutManager.addView(component.getView(), new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void remove(AndroidViewComponent component)
    {
        layoutManager.removeView(component.getView());
    }
}
