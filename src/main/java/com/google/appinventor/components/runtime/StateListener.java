/*
 * Listener pair called when a state is entered and when it is exited.
 */
package com.google.appinventor.components.runtime;

import java.util.EventListener;

public interface StateListener extends EventListener {
   void onStateEntered(StateEvent event);

   void onStateExited(StateEvent event);
}
