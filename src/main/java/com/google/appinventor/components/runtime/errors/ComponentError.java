/*
 * A YailRuntimeError that also keeps the Component where the error arose; the message and cause
 * pass to the parent with a fixed error type.
 */
package com.google.appinventor.components.runtime.errors;

import com.google.appinventor.components.runtime.Component;

/**
 * 表示在处理组件中发生的错误的类。
 * 
 */

public class ComponentError extends YailRuntimeError {

  private static final long serialVersionUID = -3980373416322047919L;

  private final Component component;

  public ComponentError(Component component, String message, java.lang.Throwable cause) {
    super(message, "组件错误", cause);
    this.component = component;
  }

  public Component getComponent() {
    return component;
  }
}
