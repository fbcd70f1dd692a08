package com.google.appinventor.components.runtime;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EventListener;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventListenerList implements Serializable, Iterable{
    private static final long serialVersionUID = -1934227607974228213L;

    /**
     * Copy-on-write list: each iterator works on a snapshot, so listeners added meanwhile never
     * disturb iterators already handed out.
     */
    private final CopyOnWriteArrayList listeners;

    /**
     * Both hooks throw, so any attempt to serialize or deserialize this list fails even though it
     * implements Serializable.
     */
    private void readObject(ObjectInputStream inputStream){
        throw new UnsupportedOperationException("Serialization is not supported");
    }

    private void writeObject(ObjectOutputStream outputStream){
        throw new UnsupportedOperationException("Serialization is not supported");
    }

    /**
     * Creates a new `EventListenerList`.
     */
    public EventListenerList() {
        listeners = new CopyOnWriteArrayList();
    }

    /**
     * Returns an iterator over the listeners in this `EventListenerList` in proper
     * sequence.
     *
     * @return an iterator over the listeners in this `EventListenerList` in proper
     * sequence
     */
    @Override
    public Iterator iterator(){
        return listeners.iterator();
    }

    /**
     * Returns the number of listeners in this `EventListenerList`.
     * 
     * @return the number of listeners in this `EventListenerList`
     */
    public int size(){
        return listeners.size();
    }

    /**
     * Appends the specified listener to the end of this `EventListenerList`.
     *
     * @param listener listener to be added to this `EventListenerList`
     */
    public void addListener(EventListener listener){
        // No duplicate check: adding the same listener twice stores it twice.
        listeners.add(listener);
    }
}
