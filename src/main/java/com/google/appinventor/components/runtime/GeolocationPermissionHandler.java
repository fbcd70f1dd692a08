/*
 * Completes a web geolocation prompt after the runtime permission answer, either granting the
 * origin or reporting the denial.
 */
package com.google.appinventor.components.runtime;

class GeolocationPermissionHandler implements PermissionResultHandler {
    final GeolocationPromptClickListener listener;

    GeolocationPermissionHandler(GeolocationPromptClickListener listener) {
      this.listener = listener;
    }

    @Override
    public void HandlePermissionResponse(String permission, boolean granted) {
      if (granted) {
        // Marks the shared prompt state granted before answering, so later prompts can see it.
        listener.state.granted = true;
        // Answers for the prompt's origin with both flags true.
        listener.handler.invokeCallback(listener.origin, true, true);
      } else {
        // The denial is reported against the state's component under the prompt callback's name
        // and the permission actually requested.
        listener.state.component.form.dispatchPermissionDeniedEvent(listener.state.component,
            "onGeolocationPermissionsShowPrompt", permission);
      }
    }
  }
