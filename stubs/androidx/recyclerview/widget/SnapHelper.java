// Stand-in for androidx.recyclerview.widget.SnapHelper (Google Maven only): the stand-in list has
// no fling to snap, so attaching does nothing. Called members only.
package androidx.recyclerview.widget;

public abstract class SnapHelper {
  /**
   * AndroidX throws IllegalStateException when the list already has an OnFlingListener; this body
   * never checks.
   */
  public void attachToRecyclerView(RecyclerView recyclerView) {
  }
}
