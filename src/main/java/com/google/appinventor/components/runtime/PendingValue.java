/*
 * Holds a byte array given at construction together with a number and a pair that are set later
 * through setters.
 */
package com.google.appinventor.components.runtime;

public class PendingValue
{
    private double number;
    private DoublePair pair;
    private byte[] data;
    
    public PendingValue(final byte[] data) {
        super();
        this.data = data;
    }
    
    public void setNumber(final double number) {
        this.number = number;
    }
    
    public void setPair(final DoublePair pair) {
        this.pair = pair;
    }
}
