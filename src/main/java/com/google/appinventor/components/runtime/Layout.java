/*
 * The contract arrangements use to place their children: add and remove attach or detach a
 * component's view in the group that getLayoutManager returns.
 */
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;

/**
 * The layout of an arrangement: the Android view group that holds the children's views.
 */
interface Layout {
  ViewGroup getLayoutManager();

  void add(AndroidViewComponent component);

  void remove(AndroidViewComponent component);
}
