/*
 * Carries a picker's chosen names and values until run, then passes both to the owner's picker
 * through AfterChose, names first, each wrapped by YailList.makeList at that moment.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;

class AfterChooseRunnable implements Runnable {
  final ArrayList values;
  
  final ArrayList names;
  
  final FilePickerInteractionListener owner;
  
  AfterChooseRunnable(FilePickerInteractionListener owner, ArrayList names, ArrayList values) {
    this.owner = owner;
    this.names = names;
    this.values = values;
  }
  
  @Override
  public void run() {
    this.owner.picker.AfterChose(YailList.makeList(this.names), YailList.makeList(this.values));
  }
}
