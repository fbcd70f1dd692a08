package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class WebRequestTask implements Runnable {
    final Web web;
    final Web.TimedCallback callback;
    final String url;
    final String body;
    final YailList headers;
    final String contentType;
    final YailList values;

    WebRequestTask(Web web, Web.TimedCallback callback, String url, String body, YailList headers, String contentType, YailList values) {
        this.web = web;
        this.callback = callback;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.contentType = contentType;
        this.values = values;
    }

    @Override
    public native void run();
}
