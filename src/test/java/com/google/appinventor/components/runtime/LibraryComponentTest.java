/*
 * Drives list, slider, animation, gesture, mock-input and status-bar components on a UiTestForm
 * activity, checking both the views they lay out and the event strings the form records as
 * "name$Event[args]". form.named gives a component the name that prefixes those strings, and some
 * tests pass extra event names with it. Layout and posted work run only when the main looper is
 * idled, so tests idle after changing elements or sizes and before measuring rows. Helpers locate
 * rows by their text and send synthetic touches through the window, so the real view hierarchy
 * does the hit testing.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.mapping.Procedure;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryComponentTest {
  private UiTestForm form;

  @Before
  public void setUp() {
    // Events raised while the activity was being built are cleared, so each test sees only its
    // own.
    form = Robolectric.buildActivity(UiTestForm.class).setup().get();
    form.events.clear();
  }

  /**
   * Walks only the row views currently attached to the RecyclerView, not the element list, so the
   * result shows what the filter lets through; holders with no element or not visible are skipped.
   */
  private static List<String> shownElements(RecyclerListView list) {
    List<String> shown = new ArrayList<String>();
    for (int i = 0; i < list.rView.getChildCount(); i++) {
      RecyclerListView.ListItemViewHolder holder = (RecyclerListView.ListItemViewHolder)
          list.rView.getChildViewHolder(list.rView.getChildAt(i));
      if (holder.elWrapper != null && holder.isItemVisible()) {
        shown.add(holder.elWrapper.value.toString());
      }
    }
    return shown;
  }

  @Test
  public void recyclerListAppendsFiltersAndReportsClicks() {
    RecyclerListView list = form.named(new RecyclerListView(form), "list");
    list.LayoutManager(1);
    list.AppendElement("red");
    list.AppendElement("blue");
    // Positions are 1-based: inserting at 2 puts green between red and blue, giving red, green,
    // blue.
    list.InsertElement(2, "green");
    assertEquals("[red, green, blue]", shownElements(list).toString());

    for (int i = 0; i < list.rView.getChildCount(); i++) {
      RecyclerListView.ListItemViewHolder holder = (RecyclerListView.ListItemViewHolder)
          list.rView.getChildViewHolder(list.rView.getChildAt(i));
      if (holder.elWrapper != null && "green".equals(holder.elWrapper.value)) {
        // The row is found by its element, not its index, and clicked as a user would.
        holder.itemView.performClick();
      }
    }
    // green sits at 1-based position 2, which becomes the selection.
    assertEquals(2, list.SelectionIndex());
    // The last two event arguments are the clicked element and its position.
    assertTrue(form.events.contains("list$ItemClick[false, 1, green, 2]"));

    list.ShowFilterBar(true);  // the user types into the filter bar
    android.view.ViewGroup bar =
        (android.view.ViewGroup) ((android.view.ViewGroup) list.getView()).getChildAt(0);
    ((android.widget.EditText) bar.getChildAt(0)).setText("re");
    // "re" occurs in red and in green but not in blue, so only two rows stay visible.
    assertEquals("[red, green]", shownElements(list).toString());
  }

  /**
   * Returns the row whose first child is a TextView showing the text, and fails the test with that
   * text when no row matches.
   */
  private static View row(RecyclerListView list, String text) {
    for (int i = 0; i < list.rView.getChildCount(); i++) {
      View row = list.rView.getChildAt(i);
      // Only ViewGroup rows are examined, since the text is read from the row's first child.
      if (row instanceof ViewGroup
          && text.equals(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString())) {
        return row;
      }
    }
    throw new AssertionError(text);
  }

  // A finger on the middle of the row, held for the given time, as the window receives it.
  private void press(View row, long millis) {
    // The row's window position plus half its size gives the centre point in window coordinates.
    int[] at = new int[2];
    row.getLocationInWindow(at);
    float x = at[0] + row.getWidth() / 2f;
    float y = at[1] + row.getHeight() / 2f;
    // Events go to the decor view, so the window's normal dispatch decides which view under the
    // point receives them.
    View window = form.getWindow().getDecorView();
    long t = SystemClock.uptimeMillis();
    window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // Simulated time passes between down and up; this gap is what separates a tap from a long
    // press.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    // The up event keeps the same down time t, so both belong to one gesture lasting millis.
    window.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void recyclerListRowsShowTakeTapsAndScroll() {
    RecyclerListView list = form.named(new RecyclerListView(form), "list", "ItemLongClick");
    list.LayoutManager(1);
    list.Elements(YailList.makeList(new Object[] {"apple", "banana", "cherry", "date"}));
    // Rows get their size only on layout, which runs when the looper is idled.
    shadowOf(Looper.getMainLooper()).idle();
    for (String fruit : new String[] {"apple", "banana", "cherry", "date"}) {
      assertTrue(fruit, row(list, fruit).getHeight() > 0);
    }
    form.events.clear();
    // A 10 ms press is a tap on cherry (position 3); the 700 ms press on banana goes well past the
    // long-press timeout and must give only ItemLongClick.
    press(row(list, "cherry"), 10);
    press(row(list, "banana"), 700);
    assertEquals("[list$ItemClick[false, 1, cherry, 3], list$ItemLongClick[false, 1, banana, 2]]",
        form.events.toString());
    // At 100 px tall the list cannot show all four rows, so reaching date requires scrolling.
    list.Height(100);
    // Position 4 is date, the last element.
    list.ScrollToPosition(4, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(row(list, "date").getTop() > 0);
    // The test expects date's top to equal the list's vertical scroll, meaning the list scrolled
    // exactly far enough to bring date to the top.
    assertEquals(row(list, "date").getTop(), list.rView.getScrollY());
  }

  @Test
  public void gridListLaysSpanCountRowsALine() {
    RecyclerListView list = new RecyclerListView(form);
    // With layout manager 5 and, after the change below, span count 3, five items are expected as
    // a, b, c on one line and d, e on the next.
    list.LayoutManager(5);
    list.Elements(YailList.makeList(new Object[] {"a", "b", "c", "d", "e"}));
    shadowOf(Looper.getMainLooper()).idle();
    // The span count is changed after the elements exist, so the idle that follows must re-lay the
    // existing rows.
    list.LayoutSpanCount(3);
    shadowOf(Looper.getMainLooper()).idle();
    View a = row(list, "a");
    View d = row(list, "d");
    // a, b and c share one top and have increasing lefts, so they form one line.
    assertEquals(a.getTop(), row(list, "c").getTop());
    assertTrue(a.getLeft() < row(list, "b").getLeft()
        && row(list, "b").getLeft() < row(list, "c").getLeft());
    // d starts the second line: same left as a, and its top meets a's bottom.
    assertEquals(a.getLeft(), d.getLeft());
    assertEquals(a.getBottom(), d.getTop());
    assertEquals(d.getTop(), row(list, "e").getTop());
  }

  @Test
  public void recyclerListPositionsFollowTheirElements() {
    RecyclerListView list = form.named(new RecyclerListView(form), "list");
    list.LayoutManager(1);
    list.Elements(YailList.makeList(new Object[] {"a", "b", "c"}));
    // Selection is c at position 3.
    list.SelectionIndex(3);
    // Removing a (position 1) moves c to position 2, and the selection follows it.
    list.RemoveElement(1);
    assertEquals(2, list.SelectionIndex());
    // Inserting x at 2 pushes c back to 3, and the selection follows it again.
    list.InsertElement(2, "x");
    assertEquals(3, list.SelectionIndex());
    // The same values again: the rows take the new elements and report their positions.
    list.Elements(YailList.makeList(new Object[] {"b", "x", "c"}));
    shadowOf(Looper.getMainLooper()).idle();
    form.events.clear();
    row(list, "x").performClick();
    // After Elements replaces the list, x is at position 2 and the clicked row reports that
    // position.
    assertEquals("[list$ItemClick[false, 1, x, 2]]", form.events.toString());
  }

  @Test
  public void viewTypesSetAfterTheElementsMarkTheSectionHeaders() {
    RecyclerListView list = new RecyclerListView(form);
    list.Elements(YailList.makeList(new Object[] {"Fruit", "apple", "Nuts", "pecan"}));
    // The mapping is set after Elements, so the view types must be applied to elements that
    // already exist.
    list.SetViewTypeMappingCallback(new YailProcedure(new Procedure() {
      @Override
      public int numArgs() {
        return 2;
      }

      @Override
      public Object applyN(Object[] args) {
        // A capitalised element is given view type 2, marking it as a header; all others get 1.
        return Character.isUpperCase(args[0].toString().charAt(0)) ? 2 : 1;
      }
    }));
    // Adapter positions: Fruit 2, apple 3, Nuts 4, pecan 5.
    assertEquals(2, list.bAdapter.findHeaderFor(3));
    // pecan at 5 maps to Nuts at 4, the nearest header before it, not Fruit.
    assertEquals(4, list.bAdapter.findHeaderFor(5));
  }

  @Test
  public void mirroredNv21FrameKeepsEachChromaPair() {
    // A 4 x 2 frame: 8 luma bytes, then one row of two V/U pairs.
    byte[] frame = {1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 20, 21};
    // Mirrors the 4-wide, 2-high frame in place.
    YuvConverter.mirrorNv21(frame, 4, 2);
    // Each luma row is reversed (1 2 3 4 becomes 4 3 2 1), while the chroma pairs swap as whole
    // pairs, (10 11)(20 21) becoming (20 21)(10 11); reversing bytes one by one would instead swap
    // V and U within each pair.
    assertArrayEquals(new byte[] {4, 3, 2, 1, 8, 7, 6, 5, 20, 21, 10, 11}, frame);
  }

  @Test
  public void viewHolderCallbackBuildsAnArrangementPerItem() {
    final RecyclerListView list = form.named(new RecyclerListView(form), "list");
    list.LayoutManager(1);
    final List<VerticalArrangement> rows = new ArrayList<VerticalArrangement>();
    // The callback runs once per view holder made for view type 1 and builds an arrangement
    // holding a label.
    list.SetCreateViewHolderCallback(1, new YailProcedure(new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        VerticalArrangement row = list.CreateVerticalArrangement();
        new Label(row);
        rows.add(row);
        return null;
      }
    }));
    list.AppendElement("x");
    list.AppendElement("y");
    // Two appended elements make two holders, so the callback ran twice.
    assertEquals(2, rows.size());
    // Each item shows its arrangement, which BindViewHolder hands over with the element.
    assertSame(list.rView, rows.get(1).getView().getParent().getParent());
    // The BindViewHolder event carries the second arrangement together with element y at position
    // 2.
    assertTrue(form.events.toString(),
        form.events.contains("list$BindViewHolder[" + rows.get(1) + ", 1, y, 2]"));
  }

  @Test
  public void slidersReportPositionsAndDisabledThumbIgnoresTouches() {
    VerticalSilder vertical = form.named(new VerticalSilder(form), "vs");
    // Raw progress 75 fed straight into the listener must give thumb position 40 and a
    // PositionChanged event with the same value.
    vertical.onProgressChanged(null, 75, true);
    assertEquals(40f, vertical.ThumbPosition(), 0f);
    assertTrue(form.events.contains("vs$PositionChanged[40.0]"));

    Slider slider = new Slider(form);
    android.widget.SeekBar bar = (android.widget.SeekBar) slider.getView();
    // Giving the bar a 400 px width places x 390 near its right end.
    bar.layout(0, 0, 400, 40);
    slider.ThumbEnabled(false);
    long now = SystemClock.uptimeMillis();
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 390, 20, 0));
    // With the thumb disabled a touch at 390 leaves progress at 0.
    assertEquals(0, bar.getProgress());
    slider.ThumbEnabled(true);
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 390, 20, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 390, 20, 0));
    // Once enabled, the same down and up move the progress above 0.
    assertTrue(bar.getProgress() > 0);
  }

  @Test
  public void animatedPictureStartsLoopsAndStops() {
    AnimationImage image = form.named(new AnimationImage(form), "anim", "AnimationCompleted");
    Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    // One loop of two 100 ms frames gives the 200 ms duration checked below.
    image.LoopCount(1);
    // A loaded animated picture plays at once (StartOnLoaded).
    image.setPicture(new AnimationPlayer(new Bitmap[] {frame, frame}, new int[] {100, 100}));
    assertTrue(image.IsPlaying());
    assertEquals(200, image.GetDuration());
    // 250 ms covers the whole single loop, so start, completion and stop must all be raised in
    // that order.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    assertEquals("[anim$AnimationStart[], anim$AnimationCompleted[], anim$AnimationStop[]]",
        form.events.toString());
    assertEquals(false, image.IsPlaying());
  }

  /**
   * Builds a two-pointer event with pointer ids 0 and 1, full pressure and the given positions;
   * down time and event time are equal.
   */
  private static MotionEvent twoFingers(long time, int action, float x0, float y0, float x1,
      float y1) {
    MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
    float[][] points = {{x0, y0}, {x1, y1}};
    for (int i = 0; i < 2; i++) {
      props[i] = new MotionEvent.PointerProperties();
      props[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = points[i][0];
      coords[i].y = points[i][1];
      coords[i].pressure = 1;
    }
    // Arguments after the coordinates: no meta or button state, precision 1 on both axes, and
    // device, edge flags, source and flags all 0.
    return MotionEvent.obtain(time, time, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  @Test
  public void flingAndRotationOnTargetRaiseGestureEvents() {
    VerticalArrangement pad = new VerticalArrangement(form);
    // The pad is laid out at 300 x 300 so every touch point below falls inside it.
    pad.getView().layout(0, 0, 300, 300);
    MultiGestureDetector gestures = form.named(new MultiGestureDetector(form), "gestures",
        "Flung", "Rotate", "RotateBegin");
    // Touches reach the detector only through the target, so it is set before any event is sent.
    gestures.SetTargetComponent(pad);
    long t = SystemClock.uptimeMillis();
    // The single finger moves from x 50 to x 200 in 30 ms, 150 px in 30 ms, which is the 5 px/ms
    // speed and x velocity expected.
    pad.onTouch(pad.getView(), MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0));
    pad.onTouch(pad.getView(), MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
    pad.onTouch(pad.getView(), MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 150, 0));
    pad.onTouch(pad.getView(), MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, 150, 0));
    // One finger, speed and heading 0, x and y velocity in px/ms, the end point in dp.
    double[] flung = {1, 5, 0, 5, 0, 200, 150};
    // Strips everything up to "[" and the closing "]", leaving the comma-separated Flung
    // arguments.
    String[] args = form.events.get(0).replaceAll(".*\\[|\\]", "").split(", ");
    for (int i = 0; i < flung.length; i++) {
      assertEquals(form.events.toString(), flung[i], Double.parseDouble(args[i]), 0.01);
    }

    form.events.clear();
    // The second gesture starts a full second later, well apart from the fling.
    t += 1000;
    pad.onTouch(pad.getView(), MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
    // The pointer index is shifted into the action, so this is a second finger going down at (200,
    // 150).
    pad.onTouch(pad.getView(), twoFingers(t + 10, MotionEvent.ACTION_POINTER_DOWN
        | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 200, 150));
    // Moving the second finger to (200, 250) tilts the line between the fingers from horizontal to
    // dx 100, dy 100, and moves the midpoint from (150, 150) to (150, 200).
    pad.onTouch(pad.getView(), twoFingers(t + 20, MotionEvent.ACTION_MOVE, 100, 150, 200, 250));
    // The centre is the point midway between the fingers.
    assertEquals("gestures$RotateBegin[150.0, 150.0]", form.events.get(0));
    // The fingers turned 45 degrees (clockwise on screen); Rotate reports the change negated.
    assertEquals("gestures$Rotate[-45.0, 150.0, 200.0]", form.events.get(1));
  }

  @Test
  public void mockEventClickAndKeysReachTheTarget() {
    Button button = form.named(new Button(form), "button");
    // The button is laid out at 100 x 50 so that the mock click at (10, 10) lands inside it.
    button.getView().layout(0, 0, 100, 50);
    MockEvent mock = new MockEvent(form);
    mock.SetTargetComponent(button);
    mock.Click(10, 10);
    // The mock input is delivered as posted work, which runs during the 300 ms idle.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(form.events.toString(), form.events.contains("button$Click[]"));

    TextBox box = new TextBox(form);
    // The text box takes focus so the key events sent to it are accepted.
    box.getView().requestFocus();
    mock.SetTargetComponent(box);
    mock.KeyInput("hi");
    mock.KeyPress(KeyEvent.KEYCODE_A);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    // KeyInput types "hi", then key code A adds a lowercase "a".
    assertEquals("hia", box.Text());
  }

  @Test
  public void formColoursTheStatusBarAndDarkensItsIcons() {
    form.StatusBarColor(0xFF336699);
    assertEquals(0xFF336699, form.getWindow().getStatusBarColor());
    form.DarkStatusBarIcons(true);
    View decor = form.getWindow().getDecorView();
    // Only the light-status-bar bit is masked out, so other UI flags on the decor view do not
    // affect the check; that bit is what gives dark icons.
    assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
        decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    form.DarkStatusBarIcons(false);
    assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }

  @Test
  public void pullingTheListDownRaisesSwipeRefresh() {
    RecyclerListView list = form.named(new RecyclerListView(form), "list", "SwipeRefresh");
    list.LayoutManager(1);
    list.AppendElement("one");
    // The list is made 300 px tall so there is room to pull it down.
    list.Height(300);
    list.EnableSwipeRefresh(true);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    // The test reads the list view's second child as the swipe-refresh layout.
    View refresh = ((android.view.ViewGroup) list.getView()).getChildAt(1);
    long t = SystemClock.uptimeMillis();
    refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
    // Moves at y 30, 105, 180, 255, 330 and 405 drag the finger about 400 px down from y 5, far
    // enough to start a refresh.
    for (int y = 30; y <= 405; y += 75) {
      refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
    }
    refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 405, 0));
    // The wait lets the refresh start and its event reach the form.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(list.IsSwipeRefreshing());
    assertTrue(form.events.toString(), form.events.contains("list$SwipeRefresh[]"));
    // Finishing the refresh must clear the refreshing state.
    list.SwipeRefreshFinish();
    assertEquals(false, list.IsSwipeRefreshing());
  }
}
