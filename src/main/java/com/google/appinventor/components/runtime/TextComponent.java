/*
 * Holds the TextView that subclasses pass in and serves it as the component's view. Every text
 * property reads or writes that view directly.
 */
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * The base of the components that show their text in a TextView (Label, ButtonBase, TextBox):
 * Text, TextColor and FontSize.
 */
abstract class TextComponent extends ClickableComponent {
  final TextView view;

  TextComponent(ComponentContainer container, TextView view) {
    super(container);
    this.view = view;
  }

  @Override
  public View getView() {
    return view;
  }

  @SimpleProperty
  public String Text() {
    // getText returns a CharSequence, which may be editable, so toString takes a plain String of
    // the current text.
    return view.getText().toString();
  }

  @DesignerProperty
  @SimpleProperty
  public void Text(String text) {
    view.setText(text);
  }

  @DesignerProperty
  @SimpleProperty
  public void TextColor(int argb) {
    // The colour is a packed ARGB int: 0xFFFF0000 is opaque red.
    view.setTextColor(argb);
  }

  @DesignerProperty
  @SimpleProperty
  public void FontSize(float size) {
    // The size is in scaled pixels (sp), the unit TextView.setTextSize(float) uses.
    view.setTextSize(size);
  }
}
