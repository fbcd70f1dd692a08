/*
 * Puts an empty SpacerView, which is given this component, into a container, and adds the
 * component to that container.
 */
package com.google.appinventor.components.runtime;

import android.view.View;

/**
 * Empty space of the size set by Width and Height.
 */
public class Spacer extends AndroidViewComponent {
  private final SpacerView view;

  public Spacer(ComponentContainer container) {
    super(container);
    view = new SpacerView(this, container.$context());
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }
}
