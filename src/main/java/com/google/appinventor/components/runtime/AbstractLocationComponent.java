/*
 * Base for nonvisible location components that keeps a set of listeners and points each one at
 * this component as its source while it is registered.
 */
package com.google.appinventor.components.runtime;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractLocationComponent extends AndroidNonvisibleComponent
    implements LocationComponent
{

    final Set<LocationSensorListener> listeners = new HashSet<LocationSensorListener>();

    protected AbstractLocationComponent(Form form)
    {
        super(form);
    }

    @Override
    public void addListener(LocationSensorListener listener)
    {
        listener.setSource(this);
        listeners.add(listener);
    }

    @Override
    public void removeListener(LocationSensorListener listener)
    {
        // The source is cleared even for a listener that was never added.
        listeners.remove(listener);
        listener.setSource(null);
    }
}
