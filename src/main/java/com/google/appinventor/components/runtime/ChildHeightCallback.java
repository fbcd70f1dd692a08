/*
 * Applies a resolved height to one child of an arrangement, choosing the layout-specific setter by
 * the arrangement's orientation.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ViewUtil;

class ChildHeightCallback implements ArrangementBase.SizeCallback {
    final HVArrangement arrangement;
    final AndroidViewComponent component;

    ChildHeightCallback(HVArrangement hVArrangement, AndroidViewComponent androidViewComponent) {
        arrangement = hVArrangement;
        component = androidViewComponent;
    }

    @Override
    public void onSizeResolved(int height) {
        // Orientation 0 uses the horizontal-layout setter, and any other value uses the vertical
        // one. The orientation is read when the size resolves, not at construction.
        if (arrangement.orientation == 0) {
            ViewUtil.setChildHeightForHorizontalLayout(component.getView(), height);
        } else {
            ViewUtil.setChildHeightForVerticalLayout(component.getView(), height);
        }
    }
}
