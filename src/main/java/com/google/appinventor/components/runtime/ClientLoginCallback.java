/*
 * Receives the outcome of an authenticated form post and writes a successful reply into slot 0 of
 * the caller's shared array. A failure with no message invalidates the owner's auth token, fetches
 * a new one and posts the same form again with this object as callback. A failure that carries a
 * message, or a second null failure, leaves the array untouched.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import com.google.appinventor.components.runtime.collect.Lists;
import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

import java.io.IOException;
import java.util.List;

class ClientLoginCallback implements AsyncCallbackPair {
    final String[] resultHolder;
    final AuthTokenClient owner;
    final String scope;
    final List requestParams;
    private boolean retried;

    ClientLoginCallback(AuthTokenClient owner, String[] resultHolder, String scope, List requestParams) {
        this.owner = owner;
        this.resultHolder = resultHolder;
        this.scope = scope;
        this.requestParams = requestParams;
        this.retried = false;
    }

    public void storeResult(String result) {
        // The caller's array must have at least one element; an earlier value is overwritten.
        this.resultHolder[0] = result;
    }

    public void onFailure(String message) {
        // 令牌可能已失效：作废后重新获取并重试一次
        if (message == null && !this.retried) {
            this.retried = true;

            try {
                this.owner.accountManager.invalidateAuthToken("com.google", this.owner.authToken);
                this.owner.authToken = this.owner.fetchAuthToken();
                Log.i("ClientLoginHelper", "new token fetched");
                // Reposting with this same object means a second null failure reaches onFailure
                // with retried already set, so it is dropped.
                WebRequestHelper.postForm(this.scope,
                        Lists.newArrayList(new String[][]{{"Authorization", "GoogleLogin auth=" + this.owner.authToken}}),
                        this.requestParams, this);
            } catch (IOException e) {
                Log.e("ClientLoginHelper", "request", e);
            }
        }

    }

    public void onSuccess(Object message) {
        this.storeResult((String) message);
    }
}
