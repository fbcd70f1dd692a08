// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type given to a procedure.
package gnu.mapping;

public class WrongType extends RuntimeException {
  public final String procName;
  public final int argNumber;
  public final Object argValue;

  public WrongType(ClassCastException cause, String procName, int argNumber, Object argValue) {
    super("argument " + argNumber + " to '" + procName + "' has wrong type ("
        + (argValue == null ? "null" : argValue.getClass().getName()) + ")", cause);
    this.procName = procName;
    this.argNumber = argNumber;
    this.argValue = argValue;
  }
}
