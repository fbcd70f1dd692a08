// Stand-in for Kawa's gnu.expr.Language. It holds no Scheme evaluator: the app's screen language
// needs its runtime module, which is not in this app, so eval says so by an error.
package gnu.expr;

import kawa.standard.Scheme;

public abstract class Language {
  public static Language getInstance(String name) {
    if ("scheme".equalsIgnoreCase(name)) {
      return Scheme.getInstance();
    }
    throw new IllegalArgumentException("unknown language: " + name);
  }

  public abstract String getName();

  /**
   * Always throws here, whereas Kawa's eval evaluates the code.
   */
  public Object eval(String code) throws Throwable {
    throw new UnsupportedOperationException("cannot evaluate " + getName() + " code: the screen"
        + " language's runtime module is not part of this app");
  }
}
