/*
 * Bundles everything the answer handling needs. ServerResponseCallback receives this request, so
 * the tag, default value, procedure and error flag travel with it.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * TinyWebDB.GetValue's worker: asks the service for the tag's value; the answer is the JSON array
 * [marker, tag, JSON text of the value] (empty text when the tag is not there).
 */
class GetValueRequest implements Runnable {
  final TinyWebDB owner;
  final String tag;
  final Object defaultValue;
  final YailProcedure procedure;
  final boolean showErrors;

  GetValueRequest(TinyWebDB owner, String tag, Object defaultValue, YailProcedure procedure,
      boolean showErrors) {
    this.owner = owner;
    this.tag = tag;
    this.defaultValue = defaultValue;
    this.procedure = procedure;
    this.showErrors = showErrors;
  }

  @Override
  public void run() {
    // Only the tag is sent, while defaultValue and showErrors never leave the device.
    WebRequestHelper.postForm(owner.url("getvalue"), owner.headers(),
        TinyWebDB.fields("tag", tag), new ServerResponseCallback(this));
  }
}
