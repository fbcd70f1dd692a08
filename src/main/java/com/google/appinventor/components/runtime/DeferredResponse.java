package com.google.appinventor.components.runtime;

/**
* Encapsulates a deferred response. If a response is asked before a raw response is set,
* a {@link ClientStateException} is thrown.
*
*/
public class DeferredResponse {
  
private ValueConverter converter;

  /**
  * Converted response value
  */
  protected Object value = null;
  protected ClientStateException error = null;
  private boolean loading =  false;
  private boolean resolved = false;
  private boolean valueSet = false;
  private Object rawValue;
  private DeferredResponse parent = null;

  public DeferredResponse(ValueConverter converter) {
   
    this.converter = converter;
  }

  /**
   * Converts the raw value at most once; the loading flag stops a re-entrant call from converting
   * twice.
   */
  private void resolve() {
    
    if (loading) return;
   
    loading = true;
   
    try {
      // A null raw value resolves to a null value, not an error.
      if(rawValue != null) {
        if(rawValue instanceof ClientStateException) {
          error = (ClientStateException) rawValue;
        } else {
          value = converter.convert(rawValue);
        }
        
      }
      // Resolved is set in the finally block even if the converter throws, so conversion is never
      // retried.
      rawValue = null;
    } finally {
      loading = false;
      resolved = true;
    }
  }

  public Object getValue() {
    // resolve the parent first if it has a value that is not resolved yet
    if (parent != null && parent.valueSet && !parent.resolved) {
      parent.resolve();
    }
    
    if (!valueSet) {
      throw new ClientStateException("Please close pipeline or multi block before calling this method.");
    }

    if (!resolved) {
      resolve();
    }

    if (error == null) {
      return value;
    } else {
      // A stored exception is thrown again on every call.
      throw error;
    }
  }

  public void setValue(Object value) {
    this.rawValue = value;
    valueSet = true;
  }

  @Override
  public String toString() {
    return "Response " + converter.toString();
  }
}
