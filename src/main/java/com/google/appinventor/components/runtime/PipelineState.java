/*
 * Keeps one boolean, read through isInPipeline, which starts false by Java's field default.
 */
package com.google.appinventor.components.runtime;

/**
 * Whether a client's pipeline is open; while it is, plain client calls are refused.
 */
public class PipelineState {
  private boolean inPipeline;

  public boolean isInPipeline() {
    return inPipeline;
  }
}
