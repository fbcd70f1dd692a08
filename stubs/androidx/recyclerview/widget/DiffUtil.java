// Stand-in for androidx.recyclerview.widget.DiffUtil (Google Maven only): finds whether the new list
// differs from the old one and, if so, tells the adapter that its data changed.
package androidx.recyclerview.widget;

public class DiffUtil {
  private DiffUtil() {
  }

  public static DiffResult calculateDiff(Callback callback, boolean detectMoves) {
    boolean changed = callback.getOldListSize() != callback.getNewListSize();
    for (int i = 0; !changed && i < callback.getNewListSize(); i++) {
      changed = !callback.areItemsTheSame(i, i) || !callback.areContentsTheSame(i, i);
    }
    return new DiffResult(changed);
  }

  public abstract static class Callback {
    public abstract int getOldListSize();

    public abstract int getNewListSize();

    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
  }

  public static class DiffResult {
    private final boolean changed;

    DiffResult(boolean changed) {
      this.changed = changed;
    }

    public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
      if (changed) {
        adapter.notifyDataSetChanged();
      }
    }
  }
}
