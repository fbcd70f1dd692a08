/*
 * Interface the components call: $form and $context give the screen and Activity, $add registers a
 * new visible child, and setChildWidth and setChildHeight size it.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;

import java.util.List;

/**
 * Something that holds components: the Form and the arrangements.
 */
public interface ComponentContainer {
  Form $form();

  Activity $context();

  void $add(AndroidViewComponent component);

  void setChildWidth(AndroidViewComponent component, int width);

  void setChildHeight(AndroidViewComponent component, int height);

  List getChildren();
}
