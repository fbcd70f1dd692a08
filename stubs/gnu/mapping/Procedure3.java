// Stand-in for Kawa's gnu.mapping.Procedure3: a procedure of exactly three arguments.
package gnu.mapping;

public abstract class Procedure3 extends Procedure {
  public Procedure3() {
  }

  @Override
  public int numArgs() {
    return 3;
  }

  @Override
  public abstract Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable;

  @Override
  public Object applyN(Object[] args) throws Throwable {
    if (args.length != 3) {
      throw wrongArguments(args.length);
    }
    return apply3(args[0], args[1], args[2]);
  }
}
