/*
 * Returns the NDEF message NfcAdapter asks for, built from the NearField component's readMode and
 * textToWrite fields.
 */
package com.google.appinventor.components.runtime;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

/**
 * Supplies the NDEF text record to push to other devices, unless in read mode.
 */
class NearFieldNdefCallback implements NfcAdapter.CreateNdefMessageCallback {
  NearFieldNdefCallback(NearField nearField) {
    this.nearField = nearField;
  }

  @Override
  public NdefMessage createNdefMessage(NfcEvent event) {
    if (nearField.readMode) {
      return null;
    }
    try {
      // The record has an empty id, and its payload holds only the UTF-8 bytes of textToWrite.
      byte[] payload = nearField.textToWrite.getBytes("UTF-8");
      NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN,
          NdefRecord.RTD_TEXT, new byte[0], payload);
      return new NdefMessage(new NdefRecord[]{record});
    } catch (Exception e) {
      return null;
    }
  }

  final NearField nearField;
}
