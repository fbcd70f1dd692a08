package com.google.appinventor.components.runtime;

class DelegatingRunnable2 implements Runnable
{
    final ChainedRunnable chained;
    
    DelegatingRunnable2(final ChainedRunnable chained) {
        this.chained = chained;
    }
    
    @Override
    public void run() {
        // Runs only the chained object's second runnable.
        this.chained.second.run();
    }
}
