// Stand-in for androidx.recyclerview.widget.SnapHelper (Google Maven only): remembers the list it
// is attached to; the stand-in list has no fling to snap. Called members only.
package androidx.recyclerview.widget;

public abstract class SnapHelper {
  private RecyclerView recyclerView;

  public void attachToRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
