/*
 * Chrome client for the web view that answers page requests for a file picker or a geolocation
 * permission. Both file-chooser entry points store the page's callback on the owning engine and
 * open a system picker. The picker's result comes back through a FileChooserResultListener that is
 * registered with the form only once. Geolocation prompts are passed to the listener with a
 * wrapped callback.
 */
package com.google.appinventor.components.runtime;

import android.content.Intent;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserClient extends WebChromeClient {
    final WebViewer.X5Engine owner;
    final WebViewer.GeolocationPrompt listener;
    int requestCode = 0;

    FileChooserClient(WebViewer.X5Engine owner, WebViewer.GeolocationPrompt listener) {
        this.owner = owner;
        this.listener = listener;
    }

    private void launchFilePicker(String acceptType, String caption) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if(acceptType == null || (acceptType = acceptType.trim()).length() == 0){
            acceptType = "*/*";
        }
        i.setType(acceptType);
        // Registers for activity results only on first use and reuses that request code
        // afterwards, so repeated pickers do not register more listeners.
        if(requestCode == 0){
            requestCode = owner.form.registerForActivityResult(new FileChooserResultListener(FileChooserClient.this));
        }
        owner.form.startActivityForResult(Intent.createChooser(i, caption), requestCode);
    }
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        listener.showPrompt(origin, new GeolocationPromptCallback(FileChooserClient.this, callback));
    }
    public boolean onShowFileChooser(WebView webView, ValueCallback callback, FileChooserParams params){
        owner.urisCallback = callback;
        // Only the first accepted type is used. When there are none, the picker falls back to any
        // type.
        launchFilePicker(params.getAcceptTypes()==null || params.getAcceptTypes().length == 0 ? null
                        : params.getAcceptTypes()[0], params.getTitle() == null ? null : params.getTitle()
                        .toString());
        // Returning true tells the web view the chooser is handled here.
        return true;
    }
    public void openFileChooser(ValueCallback callback, String acceptType, String caption){
        owner.uriCallback = callback;
        launchFilePicker(acceptType, caption);
    }
}
