/*
 * Checks basic components on a UiTestForm built for each test, whose events list records each
 * raised event as name$Event[args]. form.named gives a component the name used in those strings.
 * Work that a component finishes on another thread, such as loading a picture or filtering a list,
 * is awaited by sleeping 10 ms and idling the main looper, for at most 100 rounds.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
  private UiTestForm form;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(UiTestForm.class).setup().get();
    // Drops events raised while the activity was set up, so each test sees only its own.
    form.events.clear();
  }

  @Test
  public void buttonLabelAndImageRaiseClick() {
    Button menu = form.named(new Button(form), "menu");
    Label back = form.named(new Label(form), "back");
    Image icon = form.named(new Image(form), "icon");
    back.Clickable(true);  // labels and images are clickable once the screen says so
    icon.Clickable(true);
    menu.getView().performClick();
    back.getView().performClick();
    icon.getView().performClick();
    // Events are recorded in the order the views were clicked.
    assertEquals("[menu$Click[], back$Click[], icon$Click[]]", form.events.toString());
  }

  @Test
  public void imageShowsItsPictureFromTheAssets() throws InterruptedException {
    Image logo = new Image(form);
    logo.Picture("logo.png");
    android.widget.ImageView view = (android.widget.ImageView) logo.getView();
    // The picture loads on a background thread and is shown from the main looper.
    for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(view.getDrawable() != null);
    // An empty picture name clears the drawable.
    logo.Picture("");
    assertEquals(null, view.getDrawable());
  }

  @Test
  public void spinnerRaisesAfterSelectingOnlyForTheUsersPick() {
    Spinner spinner = form.named(new Spinner(form), "contents");
    spinner.ElementsFromString("intro,blocks,upload");
    // SelectionIndex counts from 1, so 3 selects position 2; a selection made by the program
    // raises no AfterSelecting.
    spinner.SelectionIndex(3);
    shadowOf(Looper.getMainLooper()).idle();  // the view reports the program's pick
    assertEquals(2, spinner.spinnerView.getSelectedItemPosition());
    assertEquals("[]", form.events.toString());

    spinner.spinnerView.setSelection(1);  // the user picks "blocks" in the drop-down
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("[contents$AfterSelecting[blocks]]", form.events.toString());
  }

  private static int rowColor(ListView list, int row) {
    // Rows are read through the adapter's rowViews, and the cast assumes the background is a
    // ColorDrawable.
    return ((ColorDrawable) list.adapter.rowViews[row].getBackground()).getColor();
  }

  @Test
  public void listViewPickAndLongClick() {
    ListView list = form.named(new ListView(form), "files", "ItemLongClick");
    list.ElementsFromString("a.txt,b.txt,c.txt");
    // AfterPicking and ItemLongClick each carry the item's text and a second, empty value here.
    list.adapter.rowViews[1].performClick();
    // performLongClick returns true, so the long click was consumed by the list.
    assertTrue(list.adapter.rowViews[2].performLongClick());
    assertEquals("[files$AfterPicking[b.txt, ], files$ItemLongClick[c.txt, ]]",
        form.events.toString());
    assertEquals(0xFFCCCCCC, rowColor(list, 2));  // highlighted
    list.adapter.rowViews[2].performClick();  // a second tap takes the highlight off
    assertEquals(0, rowColor(list, 2));
  }

  /** Types into the list's filter bar; it filters on its own thread, then on the main looper. */
  private static void type(ListView list, String text, BooleanSupplier done)
      throws InterruptedException {
    ((EditText) ((LinearLayout) list.getView()).getChildAt(0)).setText(text);
    // Gives up after about one second, and the caller's assertions then report whatever state was
    // reached.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void filterBarHidesRowsWithoutTheText() throws InterruptedException {
    ListView list = new ListView(form);
    list.ElementsFromString("Robot,dance,Wave");
    list.ShowFilterBar(true);
    // The match ignores case: "O" keeps Robot, through its lower-case o, and hides dance and Wave.
    type(list, "O", () -> !list.adapter.isVisible[1]);
    assertEquals(View.VISIBLE, list.adapter.rowViews[0].getVisibility());
    assertEquals(View.GONE, list.adapter.rowViews[1].getVisibility());
    // A hidden row is also given height 0, not only set to GONE.
    assertEquals(0, list.adapter.rowViews[1].getLayoutParams().height);
    assertFalse(list.adapter.isVisible[2]);

    // Clearing the text shows every row again.
    type(list, "", () -> list.adapter.isVisible[1]);
    assertEquals(View.VISIBLE, list.adapter.rowViews[1].getVisibility());
  }

  @Test
  public void layoutDialogRaisesOnShownAndOnHidden() {
    LayoutDialog dialog = form.named(new LayoutDialog(form), "connect");
    dialog.Show();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    dialog.Hide();
    // The dismissal completes on the main looper, so it is idled before checking, while Show is
    // checked at once.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("[connect$OnShown[], connect$OnHidden[]]", form.events.toString());
  }
}
