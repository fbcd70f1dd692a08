/*
 * Supplies Spinner rows whose text color and size depend on whether the row is the current
 * selection. The closed view and the drop-down list both go through the same styling step.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Styles each row. The layout resource must have a TextView root or the casts fail.
 */
class SpinnerItemAdapter extends ArrayAdapter {
    final Spinner spinner;

    SpinnerItemAdapter(Spinner spinner, Context context, int resource) {
        super(context, resource);
        this.spinner = spinner;
    }

    private TextView applyStyle(TextView view, int position) {
        int color;
        float size;
        // 当前项目被选中
        if (position == spinner.spinnerView.getSelectedItemPosition()) {
            color = spinner.selectedTextColor;
            size = spinner.selectedFontSize;
        } else {
            color = spinner.textColor;
            size = spinner.fontSize;
        }
        // A color of 0 (fully transparent) counts as unset. The text then falls back to white on a
        // dark theme and black otherwise.
        if (color == 0) {
            color = this.spinner.form.isDarkTheme() ? Color.WHITE : Color.BLACK;
        }
        view.setTextColor(color);
        // The size is applied in scaled pixels, the default unit of TextView.setTextSize(float).
        view.setTextSize(size);
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // Styling is applied on every call because row views are recycled. A view styled earlier
        // as selected must be reset when it is reused for another position.
        return applyStyle((TextView) super.getDropDownView(position, view, viewGroup),position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return applyStyle((TextView) super.getView(position, view, viewGroup),position);
    }
}
