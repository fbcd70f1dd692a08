/*
 * On creation, registers an NDEF push callback with the device's default NFC adapter; the callback
 * is given this component and with it readMode and textToWrite. Without NFC hardware the adapter
 * is null and nothing is registered, so the setters have no visible effect.
 */
package com.google.appinventor.components.runtime;

import android.nfc.NfcAdapter;

import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * Offers a text to nearby NFC devices, unless in read mode.
 */
public class NearField extends AndroidNonvisibleComponent {
  /**
   * Read mode is on by default, so no text is offered until ReadMode(false) is set.
   */
  boolean readMode = true;
  String textToWrite = "";

  public NearField(ComponentContainer container) {
    super(container.$form());
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(form);
    if (adapter != null) {
      adapter.setNdefPushMessageCallback(new NearFieldNdefCallback(this), form);
    }
  }

  @SimpleProperty
  public void ReadMode(boolean readMode) {
    this.readMode = readMode;
  }

  @SimpleProperty
  public void TextToWrite(String text) {
    textToWrite = text;
  }
}
