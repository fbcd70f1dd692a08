// Stand-in for androidx.recyclerview.widget.PagerSnapHelper (Google Maven only). Called members only.
package androidx.recyclerview.widget;

public class PagerSnapHelper extends SnapHelper {
}
