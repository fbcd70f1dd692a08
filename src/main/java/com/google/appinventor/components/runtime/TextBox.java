package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * A box the user types text into.
 */
public class TextBox extends AndroidViewComponent {
  private final EditText view;
  private boolean multiLine;

  public TextBox(ComponentContainer container) {
    super(container);
    view = new EditText(container.$context());
    view.setSingleLine(true);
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
  public String Hint() {
    CharSequence hint = view.getHint();
    return hint == null ? "" : hint.toString();
  }

  @DesignerProperty
  @SimpleProperty
  public void Hint(String hint) {
    view.setHint(hint);
  }

  @SimpleProperty
  public boolean MultiLine() {
    return multiLine;
  }

  @DesignerProperty
  @SimpleProperty
  public void MultiLine(boolean multiLine) {
    this.multiLine = multiLine;
    view.setSingleLine(!multiLine);
  }

  @DesignerProperty
  @SimpleProperty
  public void FontSize(float size) {
    view.setTextSize(size);
  }

  @DesignerProperty
  @SimpleProperty
  public void TextColor(int argb) {
    view.setTextColor(argb);
  }

  @SimpleProperty
  public boolean Enabled() {
    return view.isEnabled();
  }

  @DesignerProperty
  @SimpleProperty
  public void Enabled(boolean enabled) {
    view.setEnabled(enabled);
  }

  @SimpleFunction
  public void RequestFocus() {
    view.requestFocus();
  }

  @SimpleFunction
  public void HideKeyboard() {
    InputMethodManager manager =
        (InputMethodManager) form.getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    view.clearFocus();
  }
}
