// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (Google Maven only): the list's
// direction and whether it is reversed. Called members only.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  private final int orientation;
  private boolean reverseLayout;

  public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    this.orientation = orientation;
    this.reverseLayout = reverseLayout;
  }

  @Override
  int getOrientation() {
    return orientation;
  }

  public void setReverseLayout(boolean reverseLayout) {
    this.reverseLayout = reverseLayout;
  }
}
