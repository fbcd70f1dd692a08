/*
 * Continues GetText after a record-audio permission grant by setting the recognizer's static
 * permission flag and calling GetText again. On refusal it dispatches a permission-denied event
 * for GetText.
 */
package com.google.appinventor.components.runtime;

class SpeechPermissionHandler implements PermissionResultHandler {
    final RecordAudioPermissionRequest request;

    SpeechPermissionHandler(RecordAudioPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void HandlePermissionResponse(String perm, boolean granted) {
        if (granted) {
            SpeechRecognizer.havePermission = true;
            request.recognizer.GetText();
        } else {
            request.recognizer.form.dispatchPermissionDeniedEvent(request.recognizer, "GetText", "android.permission.RECORD_AUDIO");
        }
    }
}
