// Stand-in for Kawa's kawa.standard.Scheme: the Scheme language object (see gnu.expr.Language:
// it cannot evaluate code here).
package kawa.standard;

import gnu.expr.Language;

public class Scheme extends Language {
  private static final Scheme INSTANCE = new Scheme();

  public static Scheme getInstance() {
    return INSTANCE;
  }

  @Override
  public String getName() {
    return "Scheme";
  }
}
