/*
 * Declares an abstract subclass of RequestQueue that adds no members of its own.
 */
package com.google.appinventor.components.runtime;

public abstract class AbstractRequestQueue extends RequestQueue {}
