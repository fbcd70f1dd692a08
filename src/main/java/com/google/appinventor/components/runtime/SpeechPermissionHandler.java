package com.google.appinventor.components.runtime;

/**
 * Retries speech recognition once the record-audio permission is answered.
 */
class SpeechPermissionHandler implements PermissionResultHandler {
    final RecordAudioPermissionRequest recognizer;

    SpeechPermissionHandler(RecordAudioPermissionRequest recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void HandlePermissionResponse(String perm, boolean granted) {
        if (granted) {
            // The static flag is set first, so it is already true when GetText is called again.
            SpeechRecognizer.havePermission = true;
            recognizer.recognizer.GetText();
        } else {
            recognizer.recognizer.form.dispatchPermissionDeniedEvent(recognizer.recognizer, "GetText", "android.permission.RECORD_AUDIO");
        }
    }
}
