/*
 * Checks that ProcedureComparator orders elements by calling a user YailProcedure and turns the
 * procedure's numeric result into an int, throwing when the result is not a number.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.mapping.Procedure;
import gnu.math.IntNum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcedureComparatorTest {

  /**
   * With a non-null result the procedure always returns it; otherwise it returns the length of the
   * second argument minus the first. For example, comparing "a" with "ccc" gives 2, which is
   * positive, so "ccc" sorts ahead of "a".
   */
  private static YailProcedure procedure(final Object result) {
    return new YailProcedure(new Procedure("compare") {
      @Override
      public Object applyN(Object[] args) {
        if (result != null) {
          return result;
        }
        // Descending by length, as an IntNum.
        return new IntNum(((String) args[1]).length() - ((String) args[0]).length());
      }
    });
  }

  @Test
  public void sortsWithTheUserProcedure() {
    List<String> items = new ArrayList<>(Arrays.asList("a", "ccc", "bb"));
    items.sort(new ProcedureComparator(procedure(null)));
    assertEquals(Arrays.asList("ccc", "bb", "a"), items);
    // A double result of -1.7 must come back as -1, while a string result must throw a
    // RuntimeException.
    assertEquals(-1, new ProcedureComparator(procedure(-1.7)).compare("x", "y"));
    assertThrows(RuntimeException.class,
        () -> new ProcedureComparator(procedure("no")).compare("x", "y"));
  }
}
