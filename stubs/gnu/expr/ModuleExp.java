// Stand-in for Kawa's gnu.expr.ModuleExp: only the switch between compiling and interpreting
// evaluated code is used.
package gnu.expr;

public class ModuleExp {
  /** Whether evaluated code is compiled (true) or interpreted (false). */
  public static volatile boolean compile = true;

  public static void mustNeverCompile() {
    compile = false;
  }

  public static void mustAlwaysCompile() {
    compile = true;
  }
}
