/*
 * Checks that SchemeEval on a plain Form throws a RuntimeException whose cause is an
 * UnsupportedOperationException naming the runtime module, and that ModuleExp.compile is true once
 * the call has failed.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import gnu.expr.ModuleExp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchemePlayTest {

  @Test
  public void schemeEvalReportsTheMissingRuntime() {
    SchemePlay play = new SchemePlay(new Form());
    RuntimeException e = assertThrows(RuntimeException.class, () -> play.SchemeEval("(+ 1 2)"));
    assertTrue(e.getCause() instanceof UnsupportedOperationException);
    assertTrue(e.getCause().getMessage().contains("runtime module"));
    // Compilation is switched back on after the failed call.
    assertTrue(ModuleExp.compile);
  }
}
