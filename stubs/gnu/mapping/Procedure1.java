// Stand-in for Kawa's gnu.mapping.Procedure1: a procedure of exactly one argument.
package gnu.mapping;

public abstract class Procedure1 extends Procedure {
  public Procedure1() {
  }

  @Override
  public int numArgs() {
    return 1;
  }

  @Override
  public abstract Object apply1(Object arg1) throws Throwable;

  @Override
  public Object applyN(Object[] args) throws Throwable {
    if (args.length != 1) {
      throw wrongArguments(args.length);
    }
    return apply1(args[0]);
  }
}
