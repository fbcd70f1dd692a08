/*
 * Declares an empty package-private class that has no members.
 */
package com.google.appinventor.components.runtime;

class UnusedPlaceholder {
}
