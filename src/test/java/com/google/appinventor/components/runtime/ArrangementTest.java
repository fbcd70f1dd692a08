/*
 * Exercises arrangement components on a UiTestForm under Robolectric. Components are created with
 * their parent, configured through property setters, and checked through their Android views and
 * layout params, or through the events the form records as name$Event[args]. Tests that depend on
 * the form's size or on posted layout work idle the main looper briefly before asserting. Sizes
 * given in dp are compared against pixel values scaled by deviceDensity.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.mapping.Procedure;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArrangementTest {
  private UiTestForm form;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(UiTestForm.class).setup().get();
    form.events.clear();
    // The other tests assume the screen has finished initialising.
    assertTrue(form.screenInitialized);
  }

  @Test
  public void arrangementTapRaisesClickAndLongClick() {
    // Only LongClick is listed here, yet the expected events include Click as well.
    HorizontalArrangement bar = form.named(new HorizontalArrangement(form), "bar", "LongClick");
    bar.getView().performClick();
    // performLongClick returns true only when a listener consumed the long press.
    assertTrue(bar.getView().performLongClick());
    assertEquals("[bar$Click[], bar$LongClick[]]", form.events.toString());
  }

  @Test
  public void touchOnLabelWithoutHandlersReachesEnclosingArrangement() {
    VerticalArrangement panel = form.named(new VerticalArrangement(form), "panel", "TouchDown");
    Label label = form.named(new Label(panel), "label");
    // Both views get explicit bounds, so the touch at (10, 5) lies inside the label and inside the
    // panel.
    label.getView().layout(0, 0, 50, 20);
    panel.getView().layout(0, 0, 100, 100);
    long now = SystemClock.uptimeMillis();
    MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0);
    // The label has no TouchDown handler, so the event is expected to be raised on panel instead.
    label.onTouch(label.getView(), down);
    // Pointer ids are reported 1-based, coordinates in dp; isPress tells nobody handled it below.
    assertEquals("[panel$TouchDown[true, 1, 10.0, 5.0]]", form.events.toString());
  }

  @Test
  public void childSizesFollowTheLayoutDirection() {
    HorizontalArrangement row = new HorizontalArrangement(form);
    VerticalArrangement column = new VerticalArrangement(form);
    Label inRow = new Label(row);
    Label inColumn = new Label(column);
    float density = form.deviceDensity();

    inRow.Width(-1);   // fill parent in a row shares the free width
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inRow.getView().getLayoutParams();
    assertEquals(0, params.width);
    assertEquals(1f, params.weight, 0f);
    inRow.Width(-2);   // automatic
    assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
    assertEquals(0f, params.weight, 0f);
    // In a column, the same -1 becomes MATCH_PARENT because width runs across the layout
    // direction, not along it.
    inColumn.Width(-1);
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT,
        inColumn.getView().getLayoutParams().width);
    // Heights are given in dp and stored as truncated pixels: at density 2, 40 becomes 80.
    inColumn.Height(40);
    assertEquals((int) (40 * density), inColumn.getView().getLayoutParams().height);

    // -1050 is 50 percent of the form's width.
    inColumn.Width(-1050);
    assertTrue(form.Width() > 0);
    // The percentage of the form's dp width is truncated first, then scaled: a 320 dp form at 50
    // percent gives 160, which at density 1.5 is 240 pixels.
    assertEquals((int) ((int) (form.Width() * 50 / 100.0f) * density),
        inColumn.getView().getLayoutParams().width);
  }

  @Test
  public void percentHeightWaitsUntilTheFormHasASize() {
    VerticalArrangement column = new VerticalArrangement(form);
    Label label = new Label(column);
    // Saves the frame's real size so it can be restored after simulating a form that has no size
    // yet.
    int width = form.frameLayout.getWidth();
    int height = form.frameLayout.getHeight();
    form.frameLayout.layout(0, 0, 0, 0);
    label.Height(-1050);
    // With a zero-size form the percentage cannot be resolved, so the height stays WRAP_CONTENT.
    assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, label.getView().getLayoutParams().height);
    form.frameLayout.layout(0, 0, width, height);
    // After the form is resized, the posted recomputation needs a short looper run before the
    // height is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
    assertEquals((int) ((int) (form.Height() * 50 / 100.0f) * form.deviceDensity()),
        label.getView().getLayoutParams().height);
  }

  @Test
  public void toImageFileRefusesOtherTypesAndWritesAPng() throws InterruptedException {
    // Registers a screen-level ErrorOccurred handler, so the refusal below appears in the events.
    form.registerEventHandler("UiTestForm", "ErrorOccurred");
    VerticalArrangement panel = form.named(new VerticalArrangement(form), "panel");
    new Label(panel).Text("snapshot");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    // A one-element array lets the anonymous Procedure store the path passed to the callback.
    final String[] saved = new String[1];
    YailProcedure done = new YailProcedure(new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        saved[0] = (String) args[0];
        return null;
      }
    });
    // A .gif name is refused; the event text carries ToImageFile and error code 706.
    panel.ToImageFile("snap.gif", done);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(form.events.toString(), form.events.toString().contains(", ToImageFile, 706,"));

    panel.ToImageFile("snap", done);  // no extension: a PNG
    // The PNG arrives asynchronously; 200 polls of 10 ms allow about two seconds for the callback.
    for (int i = 0; i < 200 && saved[0] == null; i++) {
      Thread.sleep(10);
    }
    assertTrue(saved[0], saved[0].endsWith("snap.png"));
    assertTrue(new java.io.File(saved[0]).length() > 0);
  }

  @Test
  public void centredChildStaysCentredWhenTheAbsoluteArrangementResizes() {
    AbsoluteArrangement board = new AbsoluteArrangement(form);
    Label label = new Label(board);
    label.Text("robot");
    board.Width(200);
    board.Height(100);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    // With the origin at the centre, x is the centre offset plus the position: at density 1, a 200
    // wide board and a 40 wide view give 10 + (200 - 40) / 2 = 90.
    label.OriginAtCenter(true);
    label.setPosition(10, 0);
    // The origin is the arrangement's centre, in dp.
    float density = form.deviceDensity();
    View view = label.getView();
    assertEquals(10 * density + (200 * density - view.getWidth()) / 2, view.getX(), 0.5f);

    // Widening the board must move the label to the new centre without another setPosition call.
    board.Width(300);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    assertEquals(10 * density + (300 * density - view.getWidth()) / 2, view.getX(), 0.5f);
  }

  @Test
  public void cameraArrangementSitsInItsOwnContainer() {
    VerticalArrangement column = new VerticalArrangement(form);
    ViewParent parent = new CameraArrangement(column).getView().getParent();
    // Climbs the parents until it reaches the column's view or leaves the view tree, so any
    // intermediate containers are skipped.
    while (parent instanceof View && parent != column.getView()) {
      parent = parent.getParent();
    }
    assertSame(column.getView(), parent);
  }

  @Test
  public void tableChildrenTakeTheirCellOrTheFirstFreeOne() {
    TableArrangement table = new TableArrangement(form);
    Label placed = new Label(table);
    // Row and column are 0-based. The -2 values below take the first free cell, which is (0, 0)
    // because placed holds (1, 0).
    placed.Row(1);
    placed.Column(0);
    Label free = new Label(table);
    free.Row(-2);
    free.Column(-2);
    shadowOf(Looper.getMainLooper()).idle();
    ViewGroup grid = table.getView();
    assertSame(placed.getView(), ((TableRow) grid.getChildAt(1)).getChildAt(0));
    assertSame(free.getView(), ((TableRow) grid.getChildAt(0)).getChildAt(0));
    assertEquals(0, free.Row());

    // Removal resets Row to -1 and leaves a PlaceholderView in the cell that placed occupied.
    table.removeChild(placed);
    assertEquals(-1, placed.Row());
    assertTrue(((TableRow) grid.getChildAt(1)).getChildAt(0)
        instanceof TableArrangementLayout.PlaceholderView);
  }
}
