/*
 * Applies a resolved width to one child's view, choosing the horizontal or vertical width rule
 * from the arrangement's orientation.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ViewUtil;

class ChildWidthListener implements ArrangementBase.SizeCallback {
    final HVArrangement arrangement;

    final AndroidViewComponent childComponent;

    ChildWidthListener(HVArrangement arrangement, AndroidViewComponent androidViewComponent) {
        this.arrangement = arrangement;
        this.childComponent = androidViewComponent;
    }

    /**
     * Orientation is read on each call rather than at construction, so a later orientation change
     * takes effect here.
     */
    public void onSizeResolved(int width) {
        // orientation 0 is horizontal
        if (this.arrangement.orientation == 0) {
            ViewUtil.setChildWidthForHorizontalLayout(this.childComponent.getView(), width);
        } else {
            ViewUtil.setChildWidthForVerticalLayout(this.childComponent.getView(), width);
        }
    }
}
