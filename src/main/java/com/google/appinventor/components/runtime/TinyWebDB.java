/*
 * Each public function builds a request object with the arguments and this component, then runs it
 * with AsynchUtil, off the UI thread. The requests call url, headers and fields to build their
 * POSTs and report failures through OnError. ServiceURL and Token should be set before any call,
 * because url and headers read them when the request runs.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.YailDictionary;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;
import java.util.ArrayList;
import java.util.List;

/**
 * Non-visible component that keeps tagged values on a web database service. Each call is a
 * form-encoded POST to ServiceURL/&lt;operation&gt;, with the access token in the "Token" header.
 * Answers come as events (GotValue, ValueStored) or to the procedure given to the call.
 */
public class TinyWebDB extends AndroidNonvisibleComponent implements Component {
  /**
   * While empty, url returns "" for every operation.
   */
  private String serviceUrl = "";
  private String token = "";
  /**
   * Read at call time and copied into the request, so changing it later does not affect a call
   * already made.
   */
  private boolean friendlyErrors = true;

  public TinyWebDB(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleProperty
  public void ServiceURL(String url) {
    serviceUrl = url;
  }

  @SimpleProperty
  public void Token(String token) {
    this.token = token;
  }

  /** Whether GetValue and StoreValue turn the server's status codes into readable messages. */
  @SimpleProperty
  public void FriendlyErrors(boolean friendly) {
    friendlyErrors = friendly;
  }

  /** Gets the tag's value: to the callback when given, else as GotValue. */
  @SimpleFunction
  public void GetValue(String tag, Object valueIfTagNotThere, YailProcedure callback) {
    // Returns at once; the answer arrives later from the background request.
    AsynchUtil.runAsynchronously(
        new GetValueRequest(this, tag, valueIfTagNotThere, callback, friendlyErrors));
  }

  /** Stores the value under the tag: the callback is called when given, else ValueStored. */
  @SimpleFunction
  public void StoreValue(String tag, Object value, YailProcedure callback) {
    AsynchUtil.runAsynchronously(
        new StoreValueRequest(this, callback, tag, value, friendlyErrors));
  }

  /** The tags from start (1-based) on, count of them (0: all), with their values, as a dictionary. */
  @SimpleFunction
  public void GetValues(int start, int count, YailProcedure callback) {
    // Unlike GetValue and StoreValue, this request is not given the friendlyErrors setting.
    AsynchUtil.runAsynchronously(new GetValuesRequest(this, callback, start, count));
  }

  /** The tags from start (1-based) on, count of them (0: all), as a list. */
  @SimpleFunction
  public void GetTags(int start, int count, YailProcedure callback) {
    AsynchUtil.runAsynchronously(new GetTagsRequest(this, callback, start, count));
  }

  /** Removes the tags; the callback gets how many there were. */
  @SimpleFunction
  public void RemoveTags(YailList tags, YailProcedure callback) {
    AsynchUtil.runAsynchronously(new RemoveTagsRequest(this, callback, tags));
  }

  /** Stores each key of the dictionary as a tag with its value. */
  @SimpleFunction
  public void StoreValues(YailDictionary values, YailProcedure callback) {
    AsynchUtil.runAsynchronously(new StoreValuesRequest(this, callback, values));
  }

  /** The callback gets the number of tags stored. */
  @SimpleFunction
  public void GetCount(YailProcedure callback) {
    AsynchUtil.runAsynchronously(new GetCountRequest(this, callback));
  }

  /** The callback gets the list of the service's namespaces. */
  @SimpleFunction
  public void GetNamespaces(YailProcedure callback) {
    AsynchUtil.runAsynchronously(new GetNamespacesRequest(this, callback));
  }

  @SimpleEvent
  public void GotValue(String tagFromWebDB, Object valueFromWebDB) {
    EventDispatcher.dispatchEvent(this, "GotValue", tagFromWebDB, valueFromWebDB);
  }

  @SimpleEvent
  public void ValueStored(String tag, Object value) {
    EventDispatcher.dispatchEvent(this, "ValueStored", tag, value);
  }

  /** Reports a failed call, from any thread, as OnError (else the screen's ErrorOccurred). */
  void OnError(String functionName, int errorCode, String message) {
    // Callers pass their own function name and a negative code, so the handler can tell which call
    // failed.
    form.dispatchOnErrorEvent(this, functionName, errorCode, message);
  }

  /** The address of an operation. */
  String url(String operation) {
    // Trailing slashes are stripped before the operation is appended: a ServiceURL ending in
    // "db//" gives ".../db/storeavalue".
    return serviceUrl.length() == 0 ? "" : serviceUrl.replaceAll("/+$", "") + "/" + operation;
  }

  /** The request headers: the access token, when there is one. */
  List<String[]> headers() {
    List<String[]> headers = new ArrayList<>();
    // With no token set, the request carries no headers at all.
    if (token.length() > 0) {
      headers.add(new String[] {"Token", token});
    }
    return headers;
  }

  /** Form fields from name, value, name, value, ... */
  static List<String[]> fields(String... namesAndValues) {
    List<String[]> fields = new ArrayList<>();
    // The loop stops at the last whole pair, so an odd trailing name is dropped: fields("tag",
    // "t", "value") gives one pair.
    for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
      fields.add(new String[] {namesAndValues[i], namesAndValues[i + 1]});
    }
    return fields;
  }
}
