// Stand-in for Kawa's gnu.lists.LList: a linked list, either a Pair chain or the empty list.
package gnu.lists;

public abstract class LList {
  public static final EmptyList Empty = new EmptyList();
}
