/*
 * Contract for reaching other services. It covers moving the service between background and
 * foreground, invoking a method on a service class by package and class name, and connecting to or
 * disconnecting from a service by its interface. A connection yields a ServiceCallback that
 * answers requests from the service and is told when the service disconnects.
 */
package com.google.appinventor.components.runtime;

public interface ServiceBridge {
  interface ServiceCallback {
    /**
     * Handles a request from the service.
     *
     * @param request data sent from the service
     * @return the result of the request
     */
    Object call(Object request);

    /**
     * Called when the service is disconnected.
     */
    void onDisconnected();
  }

  /**
   * The given message gets a prefix, so "Foo" reads "No such service: Foo".
   */
  class NoSuchServiceException extends Exception {
    private static final long serialVersionUID = -1683569638219140419L;

    public NoSuchServiceException(String message) {
      super("No such service: " + message);
    }
  }

  /**
   * Send service to background
   */
  void background();

  /**
   * Bring service to foreground
   */
  void foreground();

  /**
   * Call a method on a service
   *
   * @param packageName the service's package name
   * @param clsName     class name of the service
   * @param args        the arguments which would be passed to the method
   * @param params      parameter types
   * @return the return value
   */
  Object invoke(String packageName, String clsName, Class[] params, Object... args);

  /**
   * Try connecting to a service.
   *
   * @param cls interface of the service
   * @return the callback for the service
   */
  ServiceCallback connect(final Class cls);

  /**
   * Counterpart of connect, taking the same interface class.
   */
  void disconnect(final Class cls);
}
