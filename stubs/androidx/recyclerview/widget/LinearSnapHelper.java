// Stand-in for androidx.recyclerview.widget.LinearSnapHelper (Google Maven only). Called members only.
package androidx.recyclerview.widget;

public class LinearSnapHelper extends SnapHelper {
}
