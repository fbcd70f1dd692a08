// Stand-in for Kawa's gnu.expr.ModuleBody: a module whose procedures (ModuleMethods) are told apart
// by selector. Subclasses override applyK/matchK; the base answers for selectors they do not list.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
  /** matchK's answer when the module has no procedure of that selector and arity. */
  public static final int NO_MATCH = -1 << 20;

  private static Object unknown(ModuleMethod method, int count) {
    throw new IllegalArgumentException("no procedure with selector " + method.selector
        + " taking " + count + " argument(s) in " + method.module.getClass().getName());
  }

  public Object apply0(ModuleMethod method) throws Throwable {
    return unknown(method, 0);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    return unknown(method, 1);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    return unknown(method, 2);
  }

  public Object apply3(ModuleMethod method, Object arg1, Object arg2, Object arg3)
      throws Throwable {
    return unknown(method, 3);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
      throws Throwable {
    return unknown(method, 4);
  }

  public int match0(ModuleMethod method, CallContext ctx) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod method, Object arg1, CallContext ctx) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
    return NO_MATCH;
  }

  public int match3(ModuleMethod method, Object arg1, Object arg2, Object arg3, CallContext ctx) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4,
      CallContext ctx) {
    return NO_MATCH;
  }
}
