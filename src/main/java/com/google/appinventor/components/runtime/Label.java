package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.TextViewUtil;

/**
 * A piece of text. Once Clickable, it raises Click, LongClick and the touch events through
 * ClickableComponent.
 */
public class Label extends ClickableComponent {
  private final TextView view;
  private int backgroundColor;
  private int textColor;
  private int textAlignment;
  private boolean bold;

  public Label(ComponentContainer container) {
    super(container);
    view = new TextView(container.$context());
    textColor = view.getCurrentTextColor();
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  @SimpleProperty
  public String Text() {
    return view.getText().toString();
  }

  @DesignerProperty
  @SimpleProperty
  public void Text(String text) {
    view.setText(text);
  }

  @SimpleProperty
  public int TextColor() {
    return textColor;
  }

  @DesignerProperty
  @SimpleProperty
  public void TextColor(int argb) {
    textColor = argb;
    view.setTextColor(argb);
  }

  @Override
  @SimpleProperty
  public int BackgroundColor() {
    return backgroundColor;
  }

  @DesignerProperty
  @SimpleProperty
  public void BackgroundColor(int argb) {
    backgroundColor = argb;
    view.setBackgroundColor(argb);
  }

  @SimpleProperty
  public float FontSize() {
    return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
  }

  @DesignerProperty
  @SimpleProperty
  public void FontSize(float size) {
    view.setTextSize(size);
  }

  @SimpleProperty
  public boolean FontBold() {
    return bold;
  }

  @DesignerProperty
  @SimpleProperty
  public void FontBold(boolean bold) {
    this.bold = bold;
    TextViewUtil.setFontTypeface(view, 0, bold, false);
  }

  /**
   * 0 left, 1 center, 2 right; the text is centred vertically.
   */
  @SimpleProperty
  public int TextAlignment() {
    return textAlignment;
  }

  @DesignerProperty
  @SimpleProperty
  public void TextAlignment(int alignment) {
    textAlignment = alignment;
    AlignmentHelper.setTextGravityWithVertical(view, alignment, true);
  }
}
