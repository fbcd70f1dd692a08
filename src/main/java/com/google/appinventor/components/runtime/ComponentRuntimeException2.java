/*
 * Declares an unchecked exception type that adds no fields or constructors of its own.
 */
package com.google.appinventor.components.runtime;

public class ComponentRuntimeException2 extends RuntimeException {
}
