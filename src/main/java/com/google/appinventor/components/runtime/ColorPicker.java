/*
 * Shows a color-wheel dialog preset to a given color, and raises AfterColorChose with the picked
 * color as an int.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;

import eltos.simpledialogfragment.color.SimpleColorWheelDialog;

/**
 * Component for picking a color.
 */
public class ColorPicker extends AndroidNonvisibleComponent implements Component {

    /**
     * Creates a new ColorPicker component.
     * @param componentContainer the parent ComponentContainer
     */
    public ColorPicker(ComponentContainer componentContainer) {
        super(componentContainer.$form());
    }

    @SimpleEvent
    public void AfterColorChose(int color) {
        EventDispatcher.dispatchEvent(this, "AfterColorChose", color);
    }

    @SimpleFunction
    public void ShowColorPickingDialog(int color) {
        // The dialog starts at the given color with alpha editing turned on, and reports back
        // through a ColorPickedListener built on this component.
        SimpleColorWheelDialog dialog  = SimpleColorWheelDialog.build()
                .title("选择颜色")
                .color(color)
                .alpha(true)
                .setDialogResultListener(new ColorPickedListener(this));
        Form.addPopup(dialog);
        // Shown through the form under a fixed tag.
        dialog.show(form, "dialogTagColor");
    }

}
