/*
 * Test component whose members do nothing, return fixed values, or throw a PermissionException,
 * YailRuntimeError or RuntimeException. Together they cover getters, setters and functions, both
 * with and without return values. Initialization is hooked up through a registered initializer,
 * and Initialize throws when the ThrowExceptionOnInitialize property was set true.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

/**
 * A component which throws exceptions, for testing.
 */
public class ExceptionComponent extends AndroidNonvisibleComponent implements Component {

  private boolean throwOnInitialize = false;
  /**
   * Package-visible, unlike throwOnInitialize, and written only by ThrowExceptionAfterInitialize.
   */
  boolean throwAfterInitialize = false;

  public ExceptionComponent(ComponentContainer $container) {
    super($container.$form());
    // The registered initializer is given this component.
    form.registerForOnInitialize(new ExceptionComponentInitializer(this));
  }

  /**
   * Throws a RuntimeException with no message only when ThrowExceptionOnInitialize was last set
   * true; otherwise it returns normally.
   */
  public void Initialize() {
    if (throwOnInitialize) {
      throw new RuntimeException();
    }
  }

  @SimpleProperty
  public int GetterNormal() {
    return 0;
  }

  @SimpleProperty
  public void SetterNormal(int x) {
  }

  @SimpleFunction
  public void FunctionNormal() {
  }

  @SimpleFunction
  public String FunctionNormalReturn() {
    return "Return";
  }

  @SimpleProperty
  public void SetterThrowPermissionException(int x) {
    // The exception carries a fixed name: setter.permission here and getter.permission in the
    // getter. The two functions below take the name from the caller instead.
    throw new PermissionException("setter.permission");
  }

  @SimpleProperty
  public int GetterThrowPermissionException() {
    throw new PermissionException("getter.permission");
  }

  @SimpleFunction
  public void ThrowPermissionException(String permissionName) {
    throw new PermissionException(permissionName);
  }

  @SimpleFunction
  public String ThrowPermissionExceptionReturn(String permissionName) {
    throw new PermissionException(permissionName);
  }

  @SimpleProperty
  public void SetterThrowYailRuntimeError(int x) {
    // The second argument marks the site: Setter, Getter or Function. ThrowYailRuntimeError and
    // its Return variant both use Function, so that argument cannot tell them apart.
    throw new YailRuntimeError("ThrowYailRuntimeError","Setter");
  }

  @SimpleProperty
  public int GetterThrowYailRuntimeError() {
    throw new YailRuntimeError("ThrowYailRuntimeError","Getter");
  }

  @SimpleFunction
  public void ThrowYailRuntimeError() {
    throw new YailRuntimeError("ThrowYailRuntimeError","Function");
  }

  @SimpleFunction
  public String ThrowYailRuntimeErrorReturn() {
    throw new YailRuntimeError("ThrowYailRuntimeError","Function");
  }

  @SimpleProperty
  public void SetterThrowRuntimeException(int x) {
    throw new RuntimeException();
  }

  @SimpleProperty
  public int GetterThrowRuntimeException() {
    throw  new RuntimeException();
  }

  @SimpleFunction
  public void ThrowRuntimeException() {
    throw new RuntimeException();
  }

  @SimpleFunction
  public String ThrowRuntimeExceptionReturn() {
    throw new RuntimeException();
  }

  /**
   * Unlike the other RuntimeException members, this one takes its message from the caller, and
   * that message may be null.
   */
  @SimpleFunction
  public void ThrowRuntimeExceptionWithMessage(String message) {
    throw new RuntimeException(message);
  }

  @SimpleFunction
  public String ThrowRuntimeExceptionWithMessageReturn(String message) {
    throw new RuntimeException(message);
  }

  @SimpleProperty
  @DesignerProperty
  public void ThrowExceptionOnInitialize(boolean throwExceptionOnInitialize) {
    this.throwOnInitialize = throwExceptionOnInitialize;
  }

  @SimpleProperty
  @DesignerProperty
  public void ThrowExceptionAfterInitialize(boolean throwExceptionAfterInitialize) {
    this.throwAfterInitialize = throwExceptionAfterInitialize;
  }

}
