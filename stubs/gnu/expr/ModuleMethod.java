// Stand-in for Kawa's gnu.expr.ModuleMethod: one procedure of a ModuleBody, named by its selector;
// applying it calls the module's applyK for the number of arguments given.
package gnu.expr;

import gnu.mapping.Procedure;

public class ModuleMethod extends Procedure {
  public final ModuleBody module;
  public final int selector;
  private final int numArgs;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    super(name);
    this.module = module;
    this.selector = selector;
    this.numArgs = numArgs;
  }

  @Override
  public int numArgs() {
    return numArgs;
  }

  /**
   * More than four arguments throw here, where Kawa's ModuleMethod passes them to the module's
   * applyN.
   */
  @Override
  public Object applyN(Object[] args) throws Throwable {
    switch (args.length) {
      case 0:
        return module.apply0(this);
      case 1:
        return module.apply1(this, args[0]);
      case 2:
        return module.apply2(this, args[0], args[1]);
      case 3:
        return module.apply3(this, args[0], args[1], args[2]);
      case 4:
        return module.apply4(this, args[0], args[1], args[2], args[3]);
      default:
        throw wrongArguments(args.length);
    }
  }
}
