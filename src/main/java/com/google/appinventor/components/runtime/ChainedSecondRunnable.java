/*
 * Adapter Runnable that holds a ChainedRunnable and runs only its second runnable when run.
 */
package com.google.appinventor.components.runtime;

class ChainedSecondRunnable implements Runnable
{
    final ChainedRunnable chained;
    
    ChainedSecondRunnable(final ChainedRunnable chained) {
        this.chained = chained;
    }
    
    @Override
    public void run() {
        // Runs only the chained object's second runnable.
        this.chained.second.run();
    }
}
