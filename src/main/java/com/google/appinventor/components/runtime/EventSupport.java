/*
 * Holds a source object and a list of listeners, and sends each event to every listener in turn.
 * Every event wraps the source and its data in a ScriptErrorEvent, for errors and named events
 * alike. fireError calls errorFired, and fireEvent calls eventFired. The class is Serializable in
 * type only.
 */
package com.google.appinventor.components.runtime;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps the listeners of a source object and fires events to them.
 */
public class EventSupport implements Serializable {
    private static final long serialVersionUID = -8017692739988399978L;

    private final EventListenerList listeners;
    private final Object source;

    public EventSupport(Object source) {
        listeners = new EventListenerList();
        this.source = source;
    }

    /**
     * Both hooks throw, so any attempt to serialize or deserialize an instance fails with
     * UnsupportedOperationException.
     */
    private void readObject(ObjectInputStream input) {
        throw new UnsupportedOperationException("Serialization is not supported");
    }

    private void writeObject(ObjectOutputStream output) {
        throw new UnsupportedOperationException("Serialization is not supported");
    }

    public int getListenerCount() {
        return listeners.size();
    }

    /**
     * Fires an error event to each listener.
     */
    public void fireError(int id, String message) {
        ScriptErrorEvent event = new ScriptErrorEvent(source, id, message);

        // Each listener is cast to EventSupportListener. A listener of another type makes the cast
        // throw, which stops delivery to the remaining listeners.
        for (Object listener : listeners) {
            ((EventSupportListener) listener).errorFired(event);
        }
    }

    /**
     * Fires an event to each listener.
     */
    public void fireEvent(String eventName, String response) {
        ScriptErrorEvent event = new ScriptErrorEvent(source, eventName, response);
        for (Object listener : listeners) {
            ((EventSupportListener) listener).eventFired(event);
        }
    }
}
