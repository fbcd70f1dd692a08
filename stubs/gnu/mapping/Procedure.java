// Stand-in for Kawa's gnu.mapping.Procedure (outside code: no Kawa on Maven Central has the API the
// app uses). A callable value: apply0..4 forward to applyN, which subclasses implement.
package gnu.mapping;

public abstract class Procedure {
  private Object name;

  public Procedure() {
  }

  public Procedure(Object name) {
    this.name = name;
  }

  public String getName() {
    return name == null ? null : name.toString();
  }

  /** The number of arguments this procedure takes, or -1 when it takes any number. */
  public int numArgs() {
    return -1;
  }

  public abstract Object applyN(Object[] args) throws Throwable;

  public Object apply0() throws Throwable {
    return applyN(new Object[0]);
  }

  public Object apply1(Object arg1) throws Throwable {
    return applyN(new Object[] {arg1});
  }

  public Object apply2(Object arg1, Object arg2) throws Throwable {
    return applyN(new Object[] {arg1, arg2});
  }

  public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
    return applyN(new Object[] {arg1, arg2, arg3});
  }

  public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    return applyN(new Object[] {arg1, arg2, arg3, arg4});
  }

  /** The error for a call with a number of arguments this procedure does not take. */
  protected RuntimeException wrongArguments(int count) {
    return new IllegalArgumentException("procedure " + getName() + " called with " + count
        + " argument(s), takes " + numArgs());
  }

  @Override
  public String toString() {
    return "#<procedure " + getName() + ">";
  }
}
