package com.google.appinventor.components.runtime;

import java.util.Comparator;

final class ComponentOrderComparator
    implements Comparator<AndroidViewComponent>
{

    /**
     * Package-private, so only runtime-package code creates one.
     */
    ComponentOrderComparator()
    {
    }

    // Components compare as equal, so a stable sort keeps their order.
    @Override
    public int compare(AndroidViewComponent first, AndroidViewComponent second)
    {
        return 0;
    }
}
