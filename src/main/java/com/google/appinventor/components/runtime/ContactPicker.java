/*
 * Opens the system contact picker and keeps the chosen contact's URI. Open first needs the
 * contacts read permission. Once it has that, it registers with the Form for activity results and
 * starts the pick, and resultReturned stores the URI and raises AfterPicking.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * Lets the user pick a contact; ContactUri names the one picked.
 */
public class ContactPicker extends AndroidNonvisibleComponent
    implements Component, ActivityResultListener {
  /**
   * Shared by every ContactPicker; while it is false, click only asks for permission and starts
   * nothing.
   */
  static boolean permissionGranted;

  /**
   * Zero until the first launch registers this component with the Form; every later pick reuses
   * the same code.
   */
  private int requestCode;
  private String contactUri = "";

  public ContactPicker(ComponentContainer container) {
    super(container.$form());
  }

  /** Opens the contact list. */
  @SimpleFunction
  public void Open() {
    click();
  }

  void click() {
    if (!permissionGranted) {
      form.askPermission(Manifest.permission.READ_CONTACTS, new ContactPermissionHandler(this));
      return;
    }
    if (requestCode == 0) {
      requestCode = form.registerForActivityResult(this);
    }
    form.startActivityForResult(
        new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), requestCode);
  }

  @Override
  public void resultReturned(int requestCode, int resultCode, Intent data) {
    // A result for another request code, a cancelled pick or an empty answer leaves ContactUri
    // unchanged and raises no event.
    if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null
        || data.getData() == null) {
      return;
    }
    contactUri = data.getData().toString();
    AfterPicking();
  }

  @SimpleProperty
  public String ContactUri() {
    return contactUri;
  }

  @SimpleEvent
  public void AfterPicking() {
    EventDispatcher.dispatchEvent(this, "AfterPicking");
  }
}
