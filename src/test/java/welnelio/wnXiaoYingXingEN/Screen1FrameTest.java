/*
 * Calls Screen1's frame through ModuleMethod objects built from a selector number and an arity,
 * and checks both the results and the WrongType errors raised for bad arguments. apply1, apply2
 * and apply4 route to the frame's code for that selector. match0 through match4 report whether the
 * arguments fit and, when they do, store them in the CallContext.
 */
package welnelio.wnXiaoYingXingEN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame's routing rules: type checks and match codes. */
@RunWith(RobolectricTestRunner.class)
public class Screen1FrameTest {
  private Screen1 screen;
  private Screen1$frame frame;

  @Before
  public void setUp() {
    screen = new Screen1();
    frame = screen.$frame;
    // The frame's $main is set to this screen, so calls that need the screen reach this instance.
    frame.$main = screen;
  }

  private ModuleMethod method(int selector, int arity) {
    // The name "m" + selector is only a label; the frame chooses what to run by the selector
    // alone.
    return new ModuleMethod(frame, selector, "m" + selector, arity);
  }

  @Test
  public void environmentCallsCheckTheSymbolAndLetNullThrough() throws Throwable {
    Symbol key = Symbol.valueOf("键");
    // Selector 15 stores a value under a symbol and returns Values.empty, 16 reads it back, and 18
    // reports the symbol as bound.
    assertSame(Values.empty, method(15, 2).apply2(key, "值"));
    assertEquals("值", method(16, 1).apply1(key));
    assertEquals(Boolean.TRUE, method(18, 1).apply1(key));
    assertEquals("缺省", method(16, 2).apply2(Symbol.valueOf("无"), "缺省"));
    // With two arguments, 16 returns the second when the symbol is unbound; a null symbol reads as
    // null rather than failing the type check.
    assertNull(method(16, 1).apply1(null));
    try {
      method(19, 2).apply2("not a symbol", 1);
      fail();
    } catch (WrongType e) {
      assertEquals("add-to-global-var-environment", e.procName);
      assertEquals(1, e.argNumber);
    }
  }

  @Test
  public void handlerLookupAndDispatchCheckEachArgumentInOrder() throws Throwable {
    try {
      method(28, 2).apply2("Screen1", 7);
      fail();
    } catch (WrongType e) {
      assertEquals(2, e.argNumber);
    }
    try {
      method(27, 4).apply4(screen, "Screen1", "Initialize", "not an array");
      fail();
    } catch (WrongType e) {
      assertEquals("dispatchEvent", e.procName);
      assertEquals(4, e.argNumber);
    }
    // Dispatching an event that the screen has no handler for returns FALSE.
    assertEquals(Boolean.FALSE, method(27, 4).apply4(screen, "Screen1", "Nothing", new Object[0]));
  }

  @Test
  public void matchCodesNameTheRejectedArgument() {
    CallContext context = new CallContext();
    // The three failure codes differ only by the position of the rejected argument, 1, 2 or 3,
    // added to one base value.
    assertEquals(-786431, frame.match1(method(16, 1), null, context));
    assertEquals(-786430, frame.match2(method(28, 2), "a", 1, context));
    assertEquals(-786429, frame.match4(method(27, 4), screen, "Screen1", 3, new Object[0], context));
    assertEquals(0, frame.match4(method(27, 4), screen, "Screen1", "Initialize", new Object[0], context));
    assertEquals(0, frame.match2(method(28, 2), "a", "b", context));
    // A successful match stores the arguments in the context and sets pc to their count: 2 after
    // match2.
    assertEquals("b", context.value2);
    assertEquals(2, context.pc);
    // match0 stores nothing and leaves pc at 0.
    assertEquals(0, frame.match0(method(69, 0), context));
    assertEquals(0, context.pc);
  }
}
