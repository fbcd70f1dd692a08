/*
 * Shows a list of plain values in an androidx RecyclerView, with a filter text box above it (below
 * it in reverse layout), swipe refresh, optional snapping, six layout strategies and a sticky
 * section header drawn over the list. The elements list holds wrapped values in user order;
 * ListAdapter builds its own item list from them by framing the shown elements with four fixed
 * items, two in front and two behind, filtering them and diffing against the previous item list.
 * Item views come from per-view-type procedures that create an arrangement through one of the
 * Create...Arrangement functions, which leave it in lastArr; without one, a text view or an empty
 * placeholder is used. Positions given to events and procedures are 1-based indexes into the full
 * elements list, while adapter positions are shifted by LIST_POSITION_OFFSET. The sticky header is
 * a separate view holder laid over the list and moved by updateStickyFromTop or
 * updateStickyFromBottom from the children currently laid out.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.YailProcedureParameter;
import com.google.appinventor.components.annotations.YailProcedureParameters;
import com.google.appinventor.components.annotations.YailProcedureReturn;
import com.google.appinventor.components.runtime.util.ElementsUtil;
import com.google.appinventor.components.runtime.util.OnInitializeListener;
import com.google.appinventor.components.runtime.util.TextViewUtil;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.lists.Pair;
import gnu.math.IntNum;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that recycles its item views. The elements are plain values; the views shown for
 * them are created by the view holder callbacks and filled in the BindViewHolder event.
 *
 * Elements of view type 2 act as section headers; the header of the section currently on
 * screen can be kept visible as a sticky header.
 */
public class RecyclerListView extends AndroidViewComponent 
        implements OnInitializeListener,ComponentContainer {

  // number of fixed items in front of the first element in the adapter
  static final int LIST_POSITION_OFFSET = 2;

  /**
   * Adapter whose item list is the shown elements framed by four fixed items; the sticky code and
   * the scroll functions work in its adapter positions.
   */
  final ListAdapter bAdapter;
  final RecyclerView rView;
  /**
   * Filter text box; every change to elements passes its current text to applyFilter, so edits to
   * the list keep the current filter.
   */
  private final EditText fText;
  /**
   * Wraps the list and the sticky overlay; it stays disabled until EnableSwipeRefresh turns it on.
   */
  private final SwipeRefreshContainer refreshLayout;
  private final HVArrangement Arr;
  private boolean FshowFilter;
  /**
   * User switch for the sticky header; when false, ensureStickyHeader does nothing and the
   * visibility setters in the sticky updates use GONE.
   */
  private boolean StickyEnable = true;
  /**
   * Applied to each item container when it is created and on every bindTo, and directly to the
   * sticky header by Clickable.
   */
  private boolean FClickable = true;
  /**
   * 1-based index into elements of the highlighted element; 0 means none. RemoveElement,
   * InsertElement and Elements keep it in step with the list.
   */
  private int selection;
  /**
   * Holds the sticky header's item view; it is drawn above rView because it is added to the shared
   * FrameLayout after it, and it is moved with setX and setY.
   */
  private final FrameLayout stickyLayout;
  private final android.widget.LinearLayout mainLayout;
  /**
   * Holds the filter box; ShowFilterBar toggles its visibility and ReverseLayout moves it within
   * mainLayout.
   */
  private final FrameLayout container;
  /**
   * Full, unfiltered list of ElementWrapper objects; the adapter's items hold the same wrapper
   * instances, so indexOf on this list turns any shown item back into its element index.
   */
  final ArrayList elements;
  /**
   * Arrangement most recently created by a Create...Arrangement function; createHolder and
   * ensureStickyHeader take it after calling a view holder procedure and set it back to null.
   */
  private ArrangementBase lastArr;
  /**
   * View holder procedures keyed by view type; while it is empty, createHolder builds plain text
   * views for type 1 items.
   */
  private final SparseArray<YailProcedure> callBacks;
  /**
   * Set when a type 2 procedure is registered; cleared when that procedure creates no arrangement,
   * which stops further sticky attempts until a new one is registered.
   */
  private boolean sticky;
  /**
   * Reverse layout flag; it also selects updateStickyFromBottom over updateStickyFromTop and
   * decides where the filter bar sits.
   */
  boolean MoveReverse;
  /**
   * 0 for no snapping, 1 for a LinearSnapHelper, 2 for a PagerSnapHelper.
   */
  private int snapMode;
  /**
   * Used when LayoutManager creates a grid or staggered manager, and by getSpanOffset to turn a
   * span index into pixels.
   */
  int spanCount = 1;
  /**
   * Visibility last computed by the sticky updates, kept apart from stickyLayout's real visibility
   * so that EnableStickySection(true) can restore it.
   */
  private int stickyVisibility = View.GONE;
  private int FtForeColor = Component.COLOR_BLACK;
  private int FtBackColor = Component.COLOR_WHITE;
  private int selectionColor = Component.COLOR_LTGRAY;
  private int BackColor;
  private int textColor = Component.COLOR_BLACK;
  /**
   * Adapter position of the section header currently copied into the sticky header, or -1 for
   * none; comparing it with the newly found header avoids rebinding the sticky view on every
   * scroll step.
   */
  private int TypelessStickyPos = -1;
  private float textSize = 14.0f;
  private int textAlignment,fontTypeface;
  /**
   * 1 and 2 are linear, 3 and 4 staggered, 5 and 6 grid; odd values scroll vertically.
   */
  private int layoutManagerType = 1;
  private boolean verticalOrientation = true;
  /**
   * Holder for the sticky header's view inside stickyLayout; it is never a child of rView.
   */
  private ListItemViewHolder stickyHolder;
  private SnapHelper snapHelper;
  /**
   * Optional procedures for filtering and view type mapping; each is used only when it takes
   * exactly two arguments.
   */
  private YailProcedure filterCb,vtCallBack;
  
  /**
   * Builds the view tree: mainLayout holds the filter container and refreshLayout, refreshLayout
   * holds a FrameLayout, and that FrameLayout holds rView with stickyLayout on top; then it wires
   * the adapter, listeners and the initialize hook.
   */
  public RecyclerListView(ComponentContainer cont) {
    super(cont);
    mainLayout = new android.widget.LinearLayout(form);
    mainLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
    
    fText = new EditText(form);
    fText.setSingleLine(true);
    fText.setPadding(10,10,10,10);
    fText.setTextSize(14);
    fText.setBackgroundColor(Color.WHITE);
    fText.setTextColor(Color.BLACK);
    fText.setHintTextColor(Color.BLACK);
    // The watcher is attached to the box itself, so any change of its text, including one made
    // through FilterText, reaches this component.
    fText.addTextChangedListener(new FilterTextWatcher(this));
    
    container = new FrameLayout(mainLayout.getContext());
    container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    container.addView( fText,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    // FshowFilter is still false at this point, so the filter bar always starts hidden until
    // ShowFilterBar is called.
    if ( FshowFilter) container.setVisibility(View.VISIBLE);
       else container.setVisibility(View.GONE);
    
    elements = new ArrayList();
 
    stickyLayout = new FrameLayout(mainLayout.getContext());
    stickyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    stickyLayout.setVisibility(View.GONE);
    
    bAdapter = new ListAdapter(this);
    
    // The observer is registered on the adapter, so it is told of every update that applyItems
    // dispatches.
    bAdapter.registerAdapterDataObserver( new RecyclerDataObserver(this));
    // Until LayoutManager is called, rView has no layout manager and lays out no items.
    rView = new RecyclerView(form);
    rView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

    rView.setAdapter(bAdapter);
    rView.addOnScrollListener(new ListScrollListener(this));
    
    FrameLayout fullLayout = new FrameLayout(form);
    fullLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    fullLayout.addView(rView);
    // stickyLayout is added after rView, so the FrameLayout draws it over the list items.
    fullLayout.addView(stickyLayout);
 
    refreshLayout = new SwipeRefreshContainer(form);
    refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    refreshLayout.addView(fullLayout);
    refreshLayout.setEnabled(false);
    
    final  float offset = 80;
    // The refresh spinner travels 80 density-independent pixels down; at a density of 2.0 that is
    // 160 pixels.
    refreshLayout.setProgressViewEndTarget((int)(form.deviceDensity()*offset));
    refreshLayout.setOnChildScrollUpCallback(new ScrollBoundsChecker(this));
    refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
    
    // The filter container comes first, so the filter bar is above the list; ReverseLayout swaps
    // this order.
    mainLayout.addView(container);
    mainLayout.addView(refreshLayout);
    cont.$add(this);
    setDefaultSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    callBacks = new SparseArray<>();
    // vertical arrangement used to create the item arrangements
    Arr = new HVArrangement(cont,1,false,false);
    // onInitialize runs once the form is set up and shows elements that were set before then.
    form.registerForOnInitialize(this);
  }
  
  
  @SimpleFunction
  public AndroidViewComponent CreateComponentInstance()
  {
    return null;
  }
      
  /**
   *  SwipeRefresh event - triggered by gestures
   */
  @SimpleEvent
  public void SwipeRefresh()
  {
   // The refresh spinner keeps running after this event until SwipeRefreshFinish is called.
   EventDispatcher.dispatchEvent(this, "SwipeRefresh");
  }
  
  /**
   *  Ends the swipe refresh, e.g. after the SwipeRefresh event has been handled
   */
  @SimpleFunction
  public void SwipeRefreshFinish()
  {
      refreshLayout.setRefreshing(false);
  }  
  
  /**
   * Called when the view is attached to the list view
   */
  @SimpleEvent
  public void AttachedToListView( AndroidViewComponent AVComponent, int viewType, Object element, int position)
  {
    // A missing component, as for text items without an arrangement, is passed as false; position
    // is the 1-based index in elements.
    EventDispatcher.dispatchEvent(this, "AttachedToListView", AVComponent != null ? AVComponent : Boolean.valueOf(false), viewType, element, position);
  }
  
  /**
   * Called when the view is detached from the list view
   */
  @SimpleEvent
  public void DetachedFromListView( AndroidViewComponent AVComponent, int viewType,Object element, int position)
  {
    EventDispatcher.dispatchEvent(this, "DetachedFromListView", AVComponent != null ? AVComponent : Boolean.valueOf(false), viewType, element, position);
  }
  
  /**
   * Called when an element is bound to a view
   */
  @SimpleEvent
  public void BindViewHolder( AndroidViewComponent AVComponent, int viewType, Object element, int position)
  {
    // Fired from bindHolder for each element item and from the sticky updates when the sticky
    // header changes section; the handler fills the item's arrangement from element.
    EventDispatcher.dispatchEvent(this, "BindViewHolder", AVComponent != null ? AVComponent : Boolean.valueOf(false), viewType, element, position);
  }
  
  // ignores exceptions thrown while laying out the children
  static class SafeStaggeredLayoutManager extends StaggeredGridLayoutManager {
    public SafeStaggeredLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      try {
        super.onLayoutChildren(recycler, state);
      } catch (Exception e) {
      }
    }
  }

  /**
   * View holder for one adapter item; it keeps the wrapper it was last bound to, its view type,
   * the arrangement component (null for text and placeholder items) and the size saved by
   * setItemVisible.
   */
  static class ListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by bindHolder, or by the sticky updates for the sticky holder; events find the element
     * index from it with indexOf.
     */
    ElementWrapper elWrapper;
    private int cachedHeight;
    private int cachedWidth;
    int viewType;
    private AndroidViewComponent component;

    private ListItemViewHolder(int viewType, View itemView, AndroidViewComponent component) {
      super(itemView);
      this.viewType = viewType;
      this.component = component;
    }


    public static ListItemViewHolder create(RecyclerListView listView, int viewType,
                                            AndroidViewComponent component, boolean reportClicks) {
      
      // An arrangement, or the need to report clicks, gets a FrameLayout container; otherwise the
      // item is a bare PlaceholderView, which bindTo, getChildren and the sticky scans all skip.
      if (component != null || reportClicks) {
        FrameLayout container = new FrameLayout(listView.form);
        View cView = null;
        // without a component the element is shown as plain text
        if ( component == null)
        {
          cView = new TextView(listView.form);
            ( (TextView) cView).setPadding(12,12,12,12);
            // Text items fill the width in a vertical linear list and the height in a horizontal
            // one; the other layout types set no parameters here.
            if ( listView.layoutManagerType == 1 )
            {
              container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
              cView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if ( listView.layoutManagerType == 2 )
            {
              container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
              cView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else
        {
        // The arrangement's view was created inside the vertical arrangement Arr, so it has to
        // leave that parent before the container can take it.
        cView = component.getView();
        // detach the view from its current parent so it can be placed in the item layout
        ((ViewGroup) cView.getParent()).removeView(cView);
        // The container copies the arrangement's layout parameters, so the item keeps the
        // arrangement's size.
        container.setLayoutParams(new FrameLayout.LayoutParams(cView.getLayoutParams()));
      }
        container.addView(cView);
        
        ListItemViewHolder lHolder = new ListItemViewHolder(viewType, container, component);
        // Only items that report clicks get listeners; whether they respond follows FClickable.
        if (reportClicks) {
          container.setOnClickListener(new RecyclerClickListener(listView,lHolder,component));
          container.setOnLongClickListener(new RecyclerLongClickListener(listView,lHolder,component));
        }
        container.setClickable(listView.FClickable);
        container.setLongClickable(listView.FClickable);
        return lHolder;
      } else {
        return new ListItemViewHolder(viewType, new PlaceholderView(listView.form), null);
      }
    }
    
    /**
     * Re-applies list-wide state to a holder: selection highlight, clickability and, for text
     * items, layout parameters and text styling; the element shown does not change.
     */
    public void bindTo(RecyclerListView listView) {
      // placeholder views have nothing to bind
      if ( itemView instanceof PlaceholderView ) return;
      
      // The highlight compares the 1-based selection with this holder's index in elements. For
      // example, with selection 3 only the holder wrapping elements.get(2) gets selectionColor,
      // and all other holders lose their background.
      if (listView.selection > 0 && listView.selection == listView.elements.indexOf(elWrapper)+1  ) {
        itemView.setBackgroundColor(listView.selectionColor);
      } else {
        itemView.setBackground(null);
      }
      
      itemView.setClickable(listView.FClickable);
      itemView.setLongClickable(listView.FClickable);
      
      if ( component == null )
      {
        TextView tView =  (TextView) ((ViewGroup)itemView).getChildAt(0);
        ViewGroup.LayoutParams parentLP = itemView.getLayoutParams(),lp = tView.getLayoutParams();
        // Parameters are rewritten only when they disagree with the current linear orientation, so
        // a text item created under the other orientation before LayoutManager changed it is
        // corrected.
        if ( listView.layoutManagerType == 1 && lp.width != ViewGroup.LayoutParams.MATCH_PARENT)
        {
          lp.width = ViewGroup.LayoutParams.MATCH_PARENT; parentLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
          lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; parentLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          itemView.setLayoutParams(parentLP);
          tView.setLayoutParams(lp);
        } else if ( listView.layoutManagerType == 2 && lp.height != ViewGroup.LayoutParams.MATCH_PARENT)
        {
          lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; parentLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
          lp.height = ViewGroup.LayoutParams.MATCH_PARENT; parentLP.height = ViewGroup.LayoutParams.MATCH_PARENT;
          itemView.setLayoutParams(parentLP);
          tView.setLayoutParams(lp);
        }
        tView.setTextSize(listView.textSize);
        // COLOR_DEFAULT is shown as black.
        tView.setTextColor(listView.textColor == Component.COLOR_DEFAULT ?
        Component.COLOR_BLACK : listView.textColor);
        TextViewUtil.setFontTypeface(tView, listView.fontTypeface, false, false);
        AlignmentHelper.setTextGravityWithVertical(tView,listView.textAlignment,false);
      }
    }
    
    // hides the item by collapsing its size; the saved size is restored when shown again
    public void setItemVisible(boolean visible)
    {
      // Hiding saves the current layout size and sets it to 0 by 0; showing restores the saved
      // size. For example, a 300 by 80 item becomes 0 by 0 with 300 by 80 cached, and shows as 300
      // by 80 again.
      itemView.setVisibility( visible ? View.VISIBLE : View.GONE);
      ViewGroup.LayoutParams lp = itemView.getLayoutParams();
      if ( visible )
      {
        // When no size was ever saved, only the visibility changes.
        if ( cachedWidth == 0 || cachedHeight == 0 ) return;
        lp.width = cachedWidth;
        lp.height = cachedHeight;
      } else
      {
        // An item already at zero size is not saved again, so hiding twice keeps the first saved
        // size.
        if ( lp.width == 0 || lp.height == 0 ) return;
        cachedWidth = lp.width ; cachedHeight = lp.height;
        lp.width = lp.height = 0;
      }
      itemView.setLayoutParams(lp);
    }
    
    public boolean isItemVisible() {
        return itemView.getVisibility() == android.view.View.VISIBLE;
    }
  }
  
  
  /**
   * A plain View type that lets placeholder items be told apart with instanceof.
   */
  static class PlaceholderView extends View {
    public PlaceholderView(Context context) {
      super(context);
    }
  }
  
  // removes the current sticky header view
  final void clearSticky()
  {
    // Removing the view and nulling stickyHolder makes the next ensureStickyHeader call the type 2
    // procedure again, and resetting TypelessStickyPos forces the new holder to be bound. With no
    // sticky holder nothing happens.
    if (stickyHolder != null) {
        TypelessStickyPos =-1;
        stickyLayout.removeViewAt(0);
        stickyHolder = null;
      }
  }
  
  
  
  // calculate span offset for lists with more than one span count
  private float[] getSpanOffset()
  {
      // Index 0 of the result is a y offset for horizontal grids and index 1 an x offset for
      // vertical grids; linear managers get {0, 0}, and staggered grids get null, which tells
      // callers to keep the sticky view's current cross-axis position.
      float spanOffset[] = {0,0};
      RecyclerView.LayoutManager manager = rView.getLayoutManager();
      if (manager instanceof GridLayoutManager) {
          GridLayoutManager gridLayoutManager = (GridLayoutManager)manager;
          int index =  gridLayoutManager.getSpanSizeLookup().getSpanIndex(TypelessStickyPos,spanCount);
          // The sticky header's span index is scaled by the list size across the columns. For
          // example, spanCount 3, span index 2 and a 900 px wide vertical grid give 2 / 3 * 900 =
          // 600 px.
          float span =  (float)index / spanCount * (verticalOrientation ? rView.getWidth() : rView.getHeight());
          if ( verticalOrientation )
           spanOffset[1] = span;
          else
           spanOffset[0] = span;
      }else if (manager instanceof StaggeredGridLayoutManager)
      {
        return null;
      }
      return spanOffset;
  }

  // positions the sticky header for a reversed layout, measured from the bottom (or right) edge
  private void updateStickyFromBottom() {
    // Mirrors updateStickyFromTop, with every distance measured from the bottom (or right) edge of
    // rView instead of the top (or left) edge.
    ListItemViewHolder lHolder = null,theOne = null,veryTop = null,topHeader = null;
    int delta = Integer.MAX_VALUE;
    int child_bottom = 0,child_top = 0,child_right = 0,child_left = 0;
    int bottom = Integer.MAX_VALUE;
    int veryT = Integer.MAX_VALUE;
    
    int count = rView.getChildCount();
    for (int c = 0; c < count; c++) {
      View child = rView.getChildAt(c); 
      child_top = child.getTop();
      child_bottom = child.getBottom();
      child_left = child.getLeft();
      child_right = child.getRight();
      
      // Only children that overlap rView and are FrameLayout items, which excludes placeholders,
      // take part.
      if (child_bottom < 0 || child_top > rView.getHeight()) {
        continue;
      }
      if (child_right < 0 || child_left > rView.getWidth()) {
        continue;
      }
      if (!(child instanceof FrameLayout)) {
        continue;
      }
      lHolder = (ListItemViewHolder) rView.getChildViewHolder(child);
      if (lHolder.viewType == 1 || lHolder.viewType == 2 ||
          lHolder.viewType == 3 || lHolder.viewType > 5 ) {
          // theOne becomes the candidate item closest to the bottom edge, and a section header
          // wins a tie; candidates are element items, section headers, custom types and the type 3
          // bar.
          int tmp = verticalOrientation ? rView.getHeight() - child.getBottom() : rView.getWidth() - child.getRight();
        if ( tmp < delta) {
          delta = tmp; theOne = lHolder;
        } else if ( delta == tmp )
        {
          if ( lHolder.viewType == 2)
          {
            theOne = lHolder;
          }
        } 
        // to make the drawing smoother we want to find the next header, if any
        if ( lHolder.viewType == 2)
        {
          // veryTop is the header nearest the edge even when partly past it, while topHeader is
          // the nearest header whose bottom is not below the edge.
          if ( tmp < veryT) { veryT = tmp; veryTop = lHolder; }
          if ( tmp >= 0 && tmp < bottom) { bottom = tmp; topHeader = lHolder; }
        }
      }
    }
    
    // With the type 3 bar nearest the edge the list is at its start, so no sticky header is shown.
    if ( theOne == null || theOne.viewType == 3 )
    {
        stickyVisibility = View.GONE;
        stickyLayout.setVisibility(stickyVisibility);
        return;
    }
    // findHeaderFor turns the edge item's adapter position into the adapter position of the
    // section header it belongs to.
    int listPos = bAdapter.findHeaderFor(theOne.getLayoutPosition());
    
    // Only a change of section rebinds the sticky view: its wrapper is replaced and BindViewHolder
    // fires with view type 2 and the header's 1-based element index.
    if ( TypelessStickyPos != listPos )
    {
      TypelessStickyPos = listPos;
      if ( listPos == -1 ) // looks like there is no header for this element
      {
        stickyVisibility = View.GONE;
        stickyLayout.setVisibility(stickyVisibility);
        return;
      }
      stickyVisibility = View.VISIBLE;
      stickyLayout.setVisibility(StickyEnable ? View.VISIBLE : View.GONE);
      // The size along the scroll direction goes back to wrap content, undoing a size copied from
      // a header item earlier.
      ViewGroup.LayoutParams lp = stickyLayout.getLayoutParams();
      if ( !verticalOrientation ) { lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; } else
      { lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; }
      stickyLayout.setLayoutParams(lp);
      // stickyHolder is set here because ensureStickyHeader, the only caller, creates it first.
      stickyHolder.elWrapper = bAdapter.getElementAt(TypelessStickyPos);
      
      BindViewHolder( stickyHolder.component,2,
                stickyHolder.elWrapper.value,
                elements.indexOf(stickyHolder.elWrapper)+1);
    }
    if (TypelessStickyPos == -1 ) return;
    // The section can stay the same while the sticky view was hidden, for example after the type 3
    // bar came into view and left again, so visibility is restored here too.
    if ( stickyVisibility != View.VISIBLE )
    {
      stickyVisibility = View.VISIBLE;
      stickyLayout.setVisibility(StickyEnable ? View.VISIBLE : View.GONE);
    }
    
    // The sticky view starts in the bottom right corner of the list.
    float xPos = rView.getWidth()-stickyLayout.getWidth();
    float yPos = rView.getHeight()-stickyLayout.getHeight();
    
    // The cross-axis position comes from the grid span, or stays where it is for staggered grids.
    float spanOffset[] = getSpanOffset();
    if (spanOffset != null)
    {
      if ( verticalOrientation )
      {
        xPos = spanOffset[1];
      }else
        yPos = spanOffset[0];
    } else // staggered mode
    {
      if ( verticalOrientation )
      {
         xPos = stickyLayout.getX();
      }else
        yPos = stickyLayout.getY();
    }
    
    if ( veryTop != null )
    {
       View veryTopView = veryTop.itemView;
       int childPos = veryTop.getLayoutPosition();
       // When the current section's own header is the one nearest the edge, the sticky view takes
       // that header item's size and cross-axis position and sits flush with the edge.
       if ( TypelessStickyPos  == childPos )
       {
         ViewGroup.LayoutParams lp = stickyLayout.getLayoutParams();
         if ( lp.width != veryTopView.getWidth() || lp.height != veryTopView.getHeight())
         {
           lp.width = veryTopView.getWidth(); lp.height = veryTopView.getHeight();
           stickyLayout.setLayoutParams(lp);
         }
         if ( verticalOrientation )
         {
           xPos = veryTopView.getX(); yPos = rView.getHeight()- veryTopView.getHeight();
         }else
         {
           yPos = veryTopView.getY(); xPos = rView.getWidth()- veryTopView.getWidth();
         }
       }else
       // take the coords of the first header view
       if ( verticalOrientation )
       {
         // Another header closer to the edge than the sticky height pushes the sticky view past
         // it. For example, height 1000, sticky 60 high and header bottom at 960 give a distance
         // of 40, which is less than 60, so yPos becomes 960 and 20 px lie beyond the bottom.
         int tmp = rView.getHeight() - veryTopView.getBottom();
         if ( tmp < stickyLayout.getHeight() )
           yPos = veryTopView.getBottom();
       } else
       {
         int tmp = rView.getWidth() - veryTopView.getRight();
         if ( tmp < stickyLayout.getWidth() )
           xPos = veryTopView.getRight();
       }
    }
    
    // push the sticky header aside when the next section header reaches it
    if ( topHeader != null )
    {
       View topView = topHeader.itemView;
       int childPos = topHeader.getLayoutPosition();
       // When the nearest fully shown header belongs to another section, a distance d with 0 < d <
       // sticky height puts the sticky view at that header's far side; once d exceeds the sticky
       // height and the view still sticks out, it snaps back flush. For example, height 1000 and
       // header bottom 970 give d = 30 and yPos = 970.
       if ( TypelessStickyPos  != childPos )
       {
         if ( verticalOrientation )
         {
           int tmp = rView.getHeight() - topView.getBottom();
           if ( tmp > 0 && tmp < stickyLayout.getHeight() )
           {
             yPos = rView.getHeight()-tmp;
           } else
           if ( tmp > stickyLayout.getHeight() && stickyLayout.getBottom() > rView.getHeight() )
           {
             yPos = rView.getHeight()-stickyLayout.getHeight();
           }
         } else
         {
           int tmp = rView.getWidth() - topView.getRight();
           if ( tmp > 0 && tmp < stickyLayout.getWidth() )
           {
             xPos = rView.getWidth()-tmp;
           } else
           if ( tmp > stickyLayout.getWidth() && stickyLayout.getRight() > rView.getWidth() )
           {
             xPos = rView.getWidth()-stickyLayout.getWidth();
           }
         }
       }
    }
    stickyLayout.setX(xPos);stickyLayout.setY(yPos);
  }
  
  // positions the sticky header for a normal layout, measured from the top (or left) edge
  private void updateStickyFromTop() {
    // Finds the item nearest the top (or left) edge, shows the header of its section in
    // stickyLayout, and moves that view so the next section header pushes it out as it scrolls in.
    ListItemViewHolder lHolder = null,theOne = null,veryTop = null,topHeader = null;
    int delta = Integer.MAX_VALUE;
    int child_bottom = 0,child_top = 0,child_right = 0,child_left = 0;
    int bottom = Integer.MAX_VALUE;
    int veryT = Integer.MAX_VALUE;
    
    int count = rView.getChildCount();
    for (int c = 0; c < count; c++) {
      View child = rView.getChildAt(c); 
      child_top = child.getTop();
      child_bottom = child.getBottom();
      child_left = child.getLeft();
      child_right = child.getRight();
      
      if (child_bottom < 0 || child_top > rView.getHeight()) {
        continue;
      }
      if (child_right < 0 || child_left > rView.getWidth()) {
        continue;
      }
      if (!(child instanceof FrameLayout)) {
        continue;
      }
      lHolder = (ListItemViewHolder) rView.getChildViewHolder(child);
      if (lHolder.viewType == 1 || lHolder.viewType == 2 ||
          lHolder.viewType == 3 || lHolder.viewType > 5 ) {
          // The distance is the child's top (or left) coordinate, which is negative for a child
          // partly scrolled past the edge, so the most scrolled child wins.
          int tmp = verticalOrientation ? child_top:child_left;
        if ( tmp < delta) {
          delta = tmp; theOne = lHolder;
        } else if ( delta == tmp )
        {
          if ( lHolder.viewType == 2)
          {
            theOne = lHolder;
          }
        } 
        // to make the drawing smoother we want to find the next header, if any
        if ( lHolder.viewType == 2)
        {
          // veryTop is the header nearest the edge even when partly scrolled past it, while
          // topHeader is the nearest header that starts inside the list.
          if ( tmp < veryT) { veryT = tmp; veryTop = lHolder; }
          if ( tmp >= 0 && tmp < bottom) { bottom = tmp; topHeader = lHolder; }
        }
      }
    }
    
    // With the type 3 bar at the edge the list is at its start, so no sticky header is shown.
    if ( theOne == null || theOne.viewType == 3 )
    {
        stickyVisibility = View.GONE;
        stickyLayout.setVisibility(stickyVisibility);
        return;
    }
    int listPos = bAdapter.findHeaderFor(theOne.getLayoutPosition());
    
    // Only a change of section rebinds the sticky view, with view type 2 and the header's 1-based
    // element index.
    if ( TypelessStickyPos != listPos )
    {
      TypelessStickyPos = listPos;
      if ( listPos == -1 ) // looks like there is no header for this element
      {
        stickyVisibility = View.GONE;
        stickyLayout.setVisibility(stickyVisibility);
        return;
      }
      stickyVisibility = View.VISIBLE;
      stickyLayout.setVisibility(StickyEnable ? View.VISIBLE : View.GONE);
      ViewGroup.LayoutParams lp = stickyLayout.getLayoutParams();
      if ( !verticalOrientation ) { lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; } else
      { lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; }
      stickyLayout.setLayoutParams(lp);
      stickyHolder.elWrapper = bAdapter.getElementAt(TypelessStickyPos);
      
      BindViewHolder( stickyHolder.component, 2,
                stickyHolder.elWrapper.value,
                 elements.indexOf(stickyHolder.elWrapper) + 1);
    }
    // The section can stay the same while the sticky view was hidden, so visibility is restored
    // here too.
    if (TypelessStickyPos == -1 ) return;
    if ( stickyVisibility != View.VISIBLE )
    {
      stickyVisibility = View.VISIBLE;
      stickyLayout.setVisibility(StickyEnable ? View.VISIBLE : View.GONE);
    }
    
    // The sticky view starts at the top left corner.
    float xPos = 0.0f,yPos = 0.0f;
    
    float spanOffset[] = getSpanOffset();
    if (spanOffset != null)
    {
      if ( verticalOrientation )
      {
        xPos = spanOffset[1];
      }else
        yPos = spanOffset[0];
    } else // staggered mode
    {
      if ( verticalOrientation )
      {
         xPos = stickyLayout.getX();
      }else
        yPos = stickyLayout.getY();
    }
    if ( veryTop != null )
    {
       View topItem = veryTop.itemView;
       int childPos = veryTop.getLayoutPosition();
       // When the current section's header is the header nearest the edge, the sticky view copies
       // that item's size and cross-axis position.
       if ( TypelessStickyPos  == childPos )
       {
         ViewGroup.LayoutParams lp = stickyLayout.getLayoutParams();
         if ( lp.width != topItem.getWidth() || lp.height != topItem.getHeight())
         {
           lp.width = topItem.getWidth(); lp.height = topItem.getHeight();
           stickyLayout.setLayoutParams(lp);
         }
         if ( verticalOrientation )
         {
           xPos = topItem.getX();
         }else
         {
           yPos = topItem.getY(); 
         }
       }else
       // take top coords of the first header view
       if ( verticalOrientation )
       {
         // Another header within the sticky height of the top edge pulls the sticky view up. For
         // example, a sticky view 60 high and a header top at 40 give 40 - 60 = -20, so yPos is
         // -20 and the header below shows in full.
         int tmp = topItem.getTop() - stickyLayout.getHeight();
         if ( tmp < 0 )
           yPos = tmp;
       } else
       {
         int tmp =  topItem.getLeft() - stickyLayout.getWidth();
         if ( tmp < 0 )
           xPos = tmp;
       }
    }
    
    // push the sticky header aside when the next section header reaches it
    if ( topHeader != null )
    {
       int childPos = topHeader.getLayoutPosition();
       // The same push applies to the nearest header starting inside the list when it belongs to
       // another section; it runs after the veryTop step, so it wins when both apply.
       if ( TypelessStickyPos  != childPos )
       {
           if ( verticalOrientation )
           {
              int tmp = topHeader.itemView.getTop() - stickyLayout.getHeight();
              if ( tmp < 0 )
                yPos = tmp;
           } else
           {
             int tmp = topHeader.itemView.getLeft() - stickyLayout.getWidth();
             if ( tmp < 0 )
               xPos = tmp;
           }
       }
    }
    stickyLayout.setX(xPos);stickyLayout.setY(yPos);
  }
  
  /**
   * Creates the sticky header view if needed and positions it
   */
  final void ensureStickyHeader() {
    // Nothing happens unless a type 2 procedure is registered and the sticky option is on.
    if (sticky && StickyEnable){
      if (stickyHolder == null) {
        // The type 2 procedure is expected to create an arrangement through a Create...Arrangement
        // function, which leaves it in lastArr.
        callBacks.get(2).call();
        // make sure we've got already created arrangement
        if ( lastArr == null )
        {
          // Without an arrangement, sticky is turned off, so later calls don't call the procedure
          // again until SetCreateViewHolderCallback registers type 2 anew.
          sticky = false;
          return;
        } else
        {
          // The sticky holder reports clicks like an element item.
          stickyHolder = ListItemViewHolder.create(RecyclerListView.this, 2,
          lastArr,true);
          stickyLayout.addView( stickyHolder.itemView);
          // lastArr is cleared so that createHolder does not reuse the same arrangement for a list
          // item.
          lastArr = null;
        }
      }
      if ( MoveReverse )
       updateStickyFromBottom();
      else updateStickyFromTop();
    }
  }
  
  
   @Override
  public void $add(AndroidViewComponent component) {
    // children are not added to this container directly
  }
  
  @Override
  public Activity $context() {
      return form;
  }

  @Override
  public Form $form() {
      return form;
  }
  
  /**
   * Appends element to the list
   */
  @SimpleFunction
  public void AppendElement(Object element)
  {
    // The new wrapper goes to the end of elements; applyFilter then updates what is shown with the
    // current filter text, so an appended element that doesn't match stays hidden.
    elements.add(new ElementWrapper(element));
    bAdapter.applyFilter( fText.getText());
   
  }

  /**
   * Removes the element at the given position from the list
   */
  @SimpleFunction
  public void RemoveElement(int index)
  {
    // The index is 1-based, and an index outside 1..size is ignored.
    if (index > 0 && index <= elements.size()) {
      elements.remove(index-1);
      // The selection follows its element. Selection 5 becomes 4 after removing element 2, and
      // removing the selected element, or a selection past the list before the removal, clears it.
      if (selection == index || selection > elements.size() + 1) {
        selection = 0;
      } else if (selection > index){
        selection--;
      }
      bAdapter.applyFilter( fText.getText());
    }
  }
  
  /**
   * Changes the element to the list
   */
  @SimpleFunction
  public void ReplaceElement(int index,Object element)
  {
    if (index > 0 && index <= elements.size()) {
      // A new wrapper replaces the old one, so identity lookups such as indexOf no longer find the
      // old entry; the selection index stays as it was.
      elements.set(index-1,new ElementWrapper(element));
      bAdapter.applyFilter( fText.getText());
    } else
    {
      // An index outside 1..size falls through to InsertElement, which appends for large indexes
      // and prepends for 0 or below.
      InsertElement(index,element);
    }
  }
  
  /**
   * Inserts element to the list at given position
   */
  @SimpleFunction
  public void InsertElement(int index,Object element)
  {
    // An index in 1..size inserts before the element now at that index; larger indexes append, and
    // 0 or negative indexes prepend.
    if (index > 0 && index <= elements.size()) {
      elements.add(index-1,new ElementWrapper(element));
    } else
    if ( index > 0 )
    {
      elements.add( new ElementWrapper(element));
    }else
    {
      elements.add(0,new ElementWrapper(element));
    }
    // A selection at or after the insertion point moves up with its element.
    if (selection > 0 && (selection >= index)) selection++;
    bAdapter.applyFilter( fText.getText());
  }
  
  /**
   * Gets the elements
   */
  @SimpleProperty
  public YailList Elements()
  {
    // Each value is unwrapped in order, and the full list is returned whatever the filter shows.
    if ( elements.size() > 0 )
    {
      
      Object array[] = new Object[elements.size() ];
      int i = 0;
      for( Object el: elements)
      {
        array[i] =  ((ElementWrapper)el).value;
        i++;
      }
      return YailList.makeList(array);
    } else return YailList.makeEmptyList();
    
  }

  /**
   * Sets the elements for the recyclerlist
   */
  @SimpleProperty
  public void Elements(YailList values)
  {
    Pair pair;
    int nativeElementsCount = values.size();
    if ( nativeElementsCount > 0 )
    {
      elements.clear();
      // The first pair of a YailList is not a value, so iteration starts at its cdr and runs
      // size() times.
      pair = (Pair) values.getCdr();
      for ( int i = 0;i < nativeElementsCount;i++)
      {
        Object val = pair.getCar();
        elements.add( new ElementWrapper(val));
        // The cdr check keeps the last step from casting the end of the list to Pair.
        if ( pair.getCdr() instanceof Pair )pair = (Pair) pair.getCdr();
               
      }
      // A selection past the new size is cleared; one inside it stays on whatever element now has
      // that index.
      if ( selection > elements.size() )
      {
        selection = 0;
      }
      // Before initialization only elements changes; onInitialize shows them later.
      if (!initialized) return;
      bAdapter.applyFilter( fText.getText());
    } else
    if (  elements.size() > 0 )
    {
      elements.clear();
      selection = 0;
      if (!initialized) return;
      bAdapter.applyFilter( fText.getText());
    }
  }
  
  /**
  * Sets the elements for the listview from string opened in
  * the designer
  */
  @DesignerProperty
  @SimpleProperty
  public void ElementsFromString(String values) {
    Elements(ElementsUtil.elementsFromString(values));
  }
  
  /**
   * Returns the currently visible child components
   */
  @SimpleProperty
  public YailList ChildrenList()
  {
    // Only arrangements of items currently overlapping the list are returned; see getChildren.
    List children = getChildren();
    return children.isEmpty() ? YailList.makeEmptyList() : YailList.makeList(children);
  }
  
  /**
   * Gets the currently selected text
   */
  @SimpleProperty
  public String Selection()
  {
    if (selection == 0) return "";
    // The selected element is read as text through toString.
    return ((ElementWrapper) elements.get(selection - 1)).value.toString();
  }
  
  /**
   * Sets the current selection by string
   */
  @DesignerProperty
  @SimpleProperty
  public void Selection(String selection)
  {
    int count = elements.size();
    // The trimmed text is compared with each element's toString, and the first match goes to
    // SelectionIndex; empty text or no match clears the selection, while a match that is a section
    // header leaves it unchanged.
    selection = selection.trim();
    if (selection.length() > 0)
    for( int i = 0; i < count;i++)
    {
      if ( ((ElementWrapper) elements.get(i)).value.toString().equals(selection))
      {
        SelectionIndex(i+1);
        return;
      }
    }
  SelectionIndex(0);  
  }
  
  
  /**
   * Returns currently selected item's position
   */
  @SimpleProperty
  public int SelectionIndex()
  {
    return selection;
  }
  
  /**
   * Sets currently selected item's position; section headers can't be selected
   */
  @SimpleProperty
  public void SelectionIndex(int position)
  {
    // A section header position is refused and the selection stays as it was; anything outside
    // 1..size clears it, so with 5 elements a value of 7 sets 0.
    if ( GetViewTypeAt(position ) == 2 )
        return;
    if (position <= 0 || position > elements.size()) {
      selection = 0;
    } else {
      selection = position;
    }
    // bindTo runs only on the views already on screen, which redraws the highlight without
    // rebinding the elements.
    bAdapter.refreshBoundHolders();
  }
  
  /**
   * Scrolls to the desired element, optionally using smooth scrolling
   */
  @SimpleFunction
  public void ScrollToPosition(int position,boolean smoothScroll)
  {
    // position is a 1-based index among the shown, possibly filtered, items; it is clamped to
    // 1..shown count and then shifted past the two fixed items. For example, 1 scrolls to adapter
    // position 2, and 50 with 10 shown items scrolls to 11.
    if ( position > bAdapter.getElementCount() )
      position = bAdapter.getElementCount();
    if ( position < 1 ) position = 1;
    position = position - 1 + LIST_POSITION_OFFSET;
    if ( smoothScroll ) rView.smoothScrollToPosition(position); else
      rView.scrollToPosition(position);
  }
  
  /**
   * Scrolls to the header, optionally using smooth scrolling
   */
  @SimpleFunction
  public void ScrollToHeader(boolean smoothScroll)
  {
    // Adapter position 0 is the type 0 item in front of the elements.
    if ( smoothScroll ) rView.smoothScrollToPosition(0); else
      rView.scrollToPosition(0);
  }
  
  /**
   * Scrolls to the footer, optionally using smooth scrolling
   */
  @SimpleFunction
  public void ScrollToFooter(boolean smoothScroll)
  {
    // elementCount + 2 is the adapter position of the type 4 item right after the last shown
    // element; with 5 shown elements there are 9 items and that item is at 7.
    if ( smoothScroll ) rView.smoothScrollToPosition(bAdapter.getElementCount()+2); else
      rView.scrollToPosition(bAdapter.getElementCount()+2);
  }
  
  /**
   * Sets the procedure that creates the view for the given view type;
   * view type 2 also creates the sticky header
   */
  @SimpleFunction
  public void SetCreateViewHolderCallback(int holderType,final YailProcedure holderCallback)
  {
    // Registering view type 2 drops any sticky holder and turns sticky headers on, so the next
    // ensureStickyHeader builds one with the new procedure.
    if ( holderType == 2 )
    {
      clearSticky();
      sticky = true;
    }
    callBacks.put(holderType,holderCallback);
    // The adapter is told that its data changed only when a BindViewHolder handler can be
    // dispatched.
    bAdapter.refreshIfBound();
  }
  
  /**
   * Returns the view type of the element at the given position
   */
  @SimpleFunction
  public  int GetViewTypeAt(int position) {

    // The mapping procedure gets the element value and its 1-based position, and an integer result
    // is used as the type; any other result falls back to the defaults below. Positions outside
    // 1..size give 0 even when a procedure is set.
    if ( vtCallBack != null && vtCallBack.numArgs() == 2 )
    {
      if (position <= 0 || position > elements.size())
        return 0;
      Object result = vtCallBack.call( ((ElementWrapper) elements.get(position-1)).value,position);
      if ( result instanceof IntNum )
      {
        IntNum r1 = (IntNum) result;
        return r1.ival;
      }
      if ( result instanceof Number )
      {
        return ((Number)result).intValue();
      }
    }
    // 1 is the default type of an element, 0 marks a position outside the list
    if ( position > 0 && position <= elements.size() )
     return  1;
    else
    return 0;
  }

    /**
    * Returns the snap mode of the RecyclerList
    */
  @SimpleProperty
  public int SnapMode() {
    return snapMode;
  }
  
  /**
    * Sets the snap mode: 1 snaps to single items, 2 snaps page-wise, anything else turns it off
    */
  @DesignerProperty
  @SimpleProperty
  public void SnapMode(int value) {
      // Any value other than 1 or 2 stores 0 and detaches the helper; a new mode detaches the old
      // helper before attaching the new one, and setting the current mode again does nothing.
      if ( value != 1 && value != 2 )
      {
        snapMode = 0;
        if ( snapHelper != null)
        {
          snapHelper.attachToRecyclerView(null); 
          snapHelper = null;
        }
      } else if ( snapMode != value )
      {
        snapMode = value;
        if ( snapHelper != null) snapHelper.attachToRecyclerView(null);
          snapHelper =  ( value == 1 ?
          new LinearSnapHelper() : new PagerSnapHelper() );
        snapHelper.attachToRecyclerView(rView);
      }
  }
    /**
     * Reports that a header or footer item has been shown or hidden
     */
    @SimpleEvent
    public void OtherListItemStatusChange (AndroidViewComponent AVComponent,int viewType,boolean status)
    {
        // Dispatched only for fixed items that have an arrangement, so placeholder fixed items
        // raise nothing.
        if ( AVComponent != null )
        EventDispatcher.dispatchEvent(this, "OtherListItemStatusChange", AVComponent,viewType,status);
    }
    
    /**
     * Indicates item in the list has been clicked
     */
    @SimpleEvent
    public void ItemClick(AndroidViewComponent AVComponent, int viewType, Object item, int index) {
       EventDispatcher.dispatchEvent(this, "ItemClick", AVComponent != null ? AVComponent : Boolean.valueOf(false), viewType, item,index);
    }

  /**
   * Indicates item in the list has been long clicked
   */
    @SimpleEvent
    public boolean ItemLongClick(AndroidViewComponent AVComponent, int viewType, Object item, int index) {
       // The result of the dispatch is passed back to the caller.
       return EventDispatcher.dispatchEvent(this, "ItemLongClick", AVComponent != null ? AVComponent : Boolean.valueOf(false), viewType, item,index);
    }
  
  /**
   *  Returns the number of columns or rows when using a grid or staggered grid layout
   */
  @SimpleProperty
  public int LayoutSpanCount() {
    return spanCount;
  }
  
  /**
   *  Sets the number of columns or rows when using a grid or staggered grid layout
   */
  @DesignerProperty
  @SimpleProperty
  public void LayoutSpanCount(int value) {
    // The value is kept for managers that LayoutManager creates later and is applied at once to a
    // grid or staggered manager; linear managers ignore it.
    spanCount = value;
    RecyclerView.LayoutManager lm = rView.getLayoutManager();
    if ( lm instanceof GridLayoutManager)
    {
      GridLayoutManager glm = (GridLayoutManager) lm;
      glm.setSpanCount(value);
    } else
    if ( lm instanceof StaggeredGridLayoutManager)
    {
      StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
      sglm.setSpanCount( value);
    }
  }
  
  /**
   *  Fired when the scroll state of the RecyclerList changes
   */
  @SimpleEvent
  public void ScrollStateChanged(final int state) {
    EventDispatcher.dispatchEvent(this,"ScrollStateChanged",state);
  }
  
 
  /**
   *  Returns the layoutManager strategy for the RecyclerList
   */
  @SimpleProperty
  public int LayoutManager()
  {
    return layoutManagerType;
  }
  
  /**
   *  Sets the layoutManager strategy for the RecyclerList. It dictates how the elements are being filled
   *  in the layout: 1 linear vertical, 2 linear horizontal, 3 staggered vertical,
   *  4 staggered horizontal, 5 grid vertical, 6 grid horizontal
   */
  @DesignerProperty
  @SimpleProperty
  public void LayoutManager(int value)
  {
    RecyclerView.LayoutManager lm;
    layoutManagerType = value;
    switch ( value )
    {
      case 1:
          // Each new manager takes its direction from MoveReverse, so switching layouts keeps a
          // reversed list reversed.
          lm = new LinearLayoutManager(form, LinearLayoutManager.VERTICAL, MoveReverse);
        break;
        
      case 2:
          lm = new LinearLayoutManager(form, LinearLayoutManager.HORIZONTAL, MoveReverse);
        break;
        
      case 3:
        lm = new SafeStaggeredLayoutManager(spanCount,  StaggeredGridLayoutManager.VERTICAL);
        ((StaggeredGridLayoutManager)lm).setReverseLayout(MoveReverse);
        break;
        
      case 4:
        lm = new SafeStaggeredLayoutManager(spanCount,  StaggeredGridLayoutManager.HORIZONTAL);
        ((StaggeredGridLayoutManager)lm).setReverseLayout(MoveReverse);
        break; 
        
      case 5:
      lm = new GridLayoutManager(form, spanCount, LinearLayoutManager.VERTICAL, MoveReverse);
        break; 
        
      case 6:
      lm = new GridLayoutManager(form, spanCount, LinearLayoutManager.HORIZONTAL, MoveReverse);
        break;
        
      default:
       
          // Unknown values fall back to linear vertical and are stored as 1.
          lm = new LinearLayoutManager(form, LinearLayoutManager.VERTICAL, MoveReverse);
          layoutManagerType = 1;       
    }
    // mark this or otherwise the sticky will not be able to update itself
    verticalOrientation = (layoutManagerType % 2) == 1 ;
    // ensure that sticky header is reset
    clearSticky();
    
    // Grids get GridSpanLookup before they are installed, and getSpanOffset later reads span
    // indexes through it.
    if (lm instanceof GridLayoutManager ) {
      GridLayoutManager manager = (GridLayoutManager) lm;
      manager.setSpanSizeLookup(new GridSpanLookup(this));
    } 
    rView.setLayoutManager(lm);
  }
  
  @SimpleFunction
  @Deprecated
  public HorizontalArrangement CreateHorizontalArrangement()
  {
    // Each factory records its result in lastArr, which is how a view holder procedure hands its
    // arrangement to createHolder or ensureStickyHeader; a procedure that creates several
    // arrangements hands over only the last one.
    HorizontalArrangement rv = Arr.CreateHorizontalArrangement();
    lastArr = rv;
    return rv;
  }
  
  @SimpleFunction
  @Deprecated
  public VerticalArrangement CreateVerticalArrangement()
  {
    VerticalArrangement rv = Arr.CreateVerticalArrangement();
    lastArr = rv;
    return rv;
  }
  
  @SimpleFunction
  @Deprecated
  public HorizontalScrollArrangement CreateHorizontalScrollArrangement()
  {
    HorizontalScrollArrangement rv = Arr.CreateHorizontalScrollArrangement();
    lastArr = rv;
    return rv;
  }
  
  @SimpleFunction
  @Deprecated
  public VerticalScrollArrangement CreateVerticalScrollArrangement()
  {
   
    VerticalScrollArrangement rv = Arr.CreateVerticalScrollArrangement();
    lastArr = rv;
    return rv;
  }

  @SimpleFunction
  @Deprecated
  public AbsoluteArrangement CreateAbsoluteArrangement()
  {
    AbsoluteArrangement rv = Arr.CreateAbsoluteArrangement();
    lastArr = rv;
    return rv;
  }
  
  @Override
  public List getChildren() {
      // Collects the arrangements of rView children that overlap its bounds; text and placeholder
      // items have no component and are left out, and the sticky header is not a child of rView.
      ArrayList list = new ArrayList();
      
      int count = rView.getChildCount();
      for (int c = 0; c < count; c++) {
        View child = rView.getChildAt(c); 
      
        int child_top = child.getTop();
        int child_bottom = child.getBottom();
        int child_left = child.getLeft();
        int child_right = child.getRight();
        
        if (child_bottom < 0 || child_top > rView.getHeight()) {
          continue;
        }
        if (child_right < 0 || child_left > rView.getWidth()) {
          continue;
        }
        
        ListItemViewHolder lHolder = (ListItemViewHolder)rView.getChildViewHolder(child);
        if (lHolder.component != null) {
          list.add(lHolder.component);
        }
      }
      return list; 
    }
  
  @Override
  public View getView() {
    // The whole component, including the filter bar and the sticky overlay, is mainLayout.
    return mainLayout;
  }
  
  /**
   *  Determines whether the Recycler List can be touched 
   */
  @SimpleProperty
  public boolean Clickable()
  {
    return FClickable;
  }
  
  /**
   *  Determines whether the Recycler List can be touched
   */
  @SimpleProperty
  @DesignerProperty
  public void Clickable(boolean isClickable)
  {
    // only refresh the bound views when the value changes
    if ( FClickable != isClickable )
    {
      FClickable = isClickable;
      // stickyHolder lives in stickyLayout, not in rView, so refreshBoundHolders would not reach
      // it.
      if (stickyHolder != null)
        { stickyHolder.itemView.setClickable(FClickable);
          stickyHolder.itemView.setLongClickable(FClickable);
        }
      bAdapter.refreshBoundHolders();
    }
  }
  
  /**
   * Returns the text color of the search filter
   */
  @SimpleProperty
  public int FilterTextColor()
  {
    return FtForeColor;
  }

  /**
   * Sets the text color of the search filter
   */
  @DesignerProperty
  @SimpleProperty
  public void FilterTextColor(int color)
  {
    // The stored value stays COLOR_DEFAULT when that is given; only the applied color becomes
    // black.
    FtForeColor = color;
    if ( color == Component.COLOR_DEFAULT )
      color = Component.COLOR_BLACK;    
    fText.setTextColor(color);
    fText.setHintTextColor(color);
  }
  
  /**
   * Returns the background color of the search filter
   */
  @SimpleProperty
  public int FilterBackgroundColor()
  {
    return FtBackColor;
  }

  /**
   * Sets the background color of the search filter
   */
  @DesignerProperty
  @SimpleProperty
  public void FilterBackgroundColor(int color)
  {
    // The stored value stays COLOR_DEFAULT when that is given; only the applied color becomes
    // white.
    FtBackColor = color;
    if ( color == Component.COLOR_DEFAULT )
      color = Component.COLOR_WHITE;    
    fText.setBackgroundColor(color);
  }
  
  /**
   * Returns the background color
   */
  @Override
  @SimpleProperty
  public int BackgroundColor() 
  {
    return BackColor;
  }
  
  /**
   * Sets the background color; 0 removes the background
   */
  @DesignerProperty
  @SimpleProperty
  public void BackgroundColor(int argb) {
    BackColor = argb;
    if ( BackColor == 0 )
      mainLayout.setBackground(null); else
      mainLayout.setBackgroundColor( argb);
  }
    

  @SimpleProperty
  public int SelectionColor() {
    return selectionColor;
  }

  @DesignerProperty
  @SimpleProperty
  public void SelectionColor(int argb) {
    selectionColor = argb;
    // Only the holders on screen are restyled; others pick up the color in onHolderAttached.
    bAdapter.refreshBoundHolders();
  }
  
  /**
   *  The unthemed text color of elements used in the recycler list
   */
  @SimpleProperty
  public int TextColor()
  {
    return textColor;
  }
  @DesignerProperty
  @SimpleProperty
  public void TextColor(int textColor) {
    this.textColor = textColor;
    bAdapter.refreshBoundHolders();
  }

  /**
   *  The unthemed text size of elements used in the recycler list
   */
    @SimpleProperty
    public float TextSize() {
    return textSize;
  }

  /**
   *  Set the text size of elements used in the recycler list
   */
  @DesignerProperty
  @SimpleProperty
    public void TextSize(float textSize) {
    // Sizes below 1 or above 1000 become 999, so 0.5 becomes 999 while 1000 is kept; the filter
    // box uses the same size.
    this.textSize = ( textSize > 1000 || textSize < 1 ? 999 : textSize );
    fText.setTextSize(this.textSize);
    bAdapter.refreshBoundHolders();
    }
  
  /**
   * The unthemed text alignment of elements used in the recycler list
   */
  @SimpleProperty
  public int TextAlignment()
  {
    return textAlignment;
  }
  
  /**
   *  Sets the text alignment of elements used in the recycler list
   */
    @DesignerProperty
    @SimpleProperty
    public void TextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
        bAdapter.refreshBoundHolders();
      
    }
  
    /**
     *  Returns the unthemed font type face used in Recycler List
     */
    @SimpleProperty
    public int FontTypeface() {
        return fontTypeface;
    }

    /**
     *  Sets the unthemed font type face used in Recycler List
     */
    @DesignerProperty
    @SimpleProperty
    public void FontTypeface(int typeface) {
        fontTypeface = typeface;
        bAdapter.refreshBoundHolders();
    }
    
    @Override
    @SimpleProperty
    public void Height(int height)
    {
      // A height equal to MATCH_PARENT is passed on as WRAP_CONTENT, and other values unchanged.
      super.Height( height == ViewGroup.LayoutParams.MATCH_PARENT ?
      ViewGroup.LayoutParams.WRAP_CONTENT : height );
      
    }
    
    @Override
    @SimpleProperty
    public void Width(int width)
    {
      // A width equal to MATCH_PARENT is passed on as WRAP_CONTENT, and other values unchanged.
      super.Width( width == ViewGroup.LayoutParams.MATCH_PARENT ?
      ViewGroup.LayoutParams.WRAP_CONTENT : width );
    }
  
  @Override
  public void onInitialize() {
    // elements may have been set before initialization, so redraw the list
    if (elements.size() > 0) {
      bAdapter.applyFilter( fText.getText());
      // When a BindViewHolder handler is present, the items are also rebound so the handler sees
      // them.
      bAdapter.refreshIfBound();
    }
  }  
  

  @Override
  public void setChildWidth(AndroidViewComponent component, int width) {
    //stub method
  }

  @Override
  public void setChildHeight(AndroidViewComponent component, int height) {
    //stub method
  }
  
  /**
   *  Reverses the layout direction; in reverse mode the filter bar is placed below the list
   */
  @DesignerProperty
  @SimpleProperty
  public void ReverseLayout(boolean value)
  {
    // Only a change of value does anything; GridLayoutManager is a LinearLayoutManager, so the
    // first branch covers grids too.
    if (MoveReverse != value){
      MoveReverse = value;
      RecyclerView.LayoutManager lm = rView.getLayoutManager();
      if ( lm instanceof LinearLayoutManager )
      {
        ((LinearLayoutManager)lm).setReverseLayout(value);
      } else if ( lm instanceof StaggeredGridLayoutManager )
      {
        ((StaggeredGridLayoutManager)lm).setReverseLayout(value);
      }
      // In reverse mode the filter container moves after the list; in normal mode the list moves
      // after it, which puts the filter back on top.
      if ( MoveReverse )
      {
        mainLayout.removeView(container);
        mainLayout.addView(container);
      }
      else
      {
       mainLayout.removeView(refreshLayout);
       mainLayout.addView(refreshLayout); 
      }
    }
  }
  
  @SimpleProperty
  public boolean ReverseLayout()
  {
    return MoveReverse;
  }
  
  
  /**
   *  Returns if the Swipe to Refresh event is under way (caused by a gesture)
   */
  @SimpleProperty
  public boolean IsSwipeRefreshing()
  {
   return refreshLayout.isRefreshing();
  }
  
  /**
   *  If true, the SwipeRefresh event is dispatched whenever the gesture happens
   *  it can be completed then by calling SwipeRefreshFinish()
   */
  @SimpleProperty
  @DesignerProperty
  public void EnableSwipeRefresh(final boolean bSwipe)
  {
      // A disabled refresh container ignores the swipe gesture, so SwipeRefresh is not raised.
      refreshLayout.setEnabled(bSwipe);
  }
  
  @SimpleProperty
  public boolean EnableSwipeRefresh()
  {
      return refreshLayout.isEnabled();
  }
  
    /**
     *  Shows or hides the filter bar with search box
     */
  @SimpleProperty
  @DesignerProperty
  public void ShowFilterBar(final boolean visible)
  {
    FshowFilter = visible;
    container.setVisibility(  FshowFilter ?  View.VISIBLE : View.GONE);
  }

  @SimpleProperty
  public boolean ShowFilterBar()
  {
    return FshowFilter;
  }
  
  /**
   *  Enables or disables sticky header
   */
  @SimpleProperty
  @DesignerProperty
  public void EnableStickySection(final boolean value)
  {
    StickyEnable = value;
    // Before initialization only the flag is stored. Turning it on restores the last computed
    // visibility and runs ensureStickyHeader again; turning it off hides the view but keeps the
    // holder.
    if ( this.initialized )
    {
      if (value) {
        stickyLayout.setVisibility(stickyVisibility);
        ensureStickyHeader();
      } else {
        stickyLayout.setVisibility(View.GONE);
      }
    }
  }

  @SimpleProperty
  public boolean EnableStickySection()
  {
    return StickyEnable;
  }
  
  /**
   *  Gets the filter hint
   */
  @SimpleProperty
  public String FilterHint()
  {
      return fText.getHint().toString();
  }

   /**
   *  Sets the filter hint 
   */
  @SimpleProperty
  @DesignerProperty
  public void FilterHint(String str)
  {
      fText.setHint(str);
  }
  
  /**
   *  Gets the filter text
   */
  @SimpleProperty
  public String FilterText()
  {
      return fText.getText().toString();
  }

  /**
   *  Sets the filter text
   */
  @SimpleProperty
  public void FilterText(String str)
  {
    // setText notifies the watcher registered in the constructor.
    fText.setText(str);
  }
  
  /**
   *  Sets the procedure deciding whether an element passes the filter text
   */
  @SimpleFunction
  public void SetFilterCallback( final @YailProcedureReturn("boolean")
        @YailProcedureParameters(
        {@YailProcedureParameter(type = "any", name="element"),@YailProcedureParameter(type = "text", name="filter")}) YailProcedure filter)
  {
      filterCb = filter;
      // The filter runs again with the current text; with empty text, applyFilter returns early
      // when the shown items already match elements, so the procedure has no visible effect until
      // some text is entered.
      bAdapter.applyFilter( FilterText());
  }
  
    @SimpleFunction
  public void SetViewTypeMappingCallback(final @YailProcedureReturn("number")
        @YailProcedureParameters(
        {@YailProcedureParameter(type = "any", name="element"),@YailProcedureParameter(type = "number", name="index")}) YailProcedure vtRemap) {
      vtCallBack = vtRemap;
      // Section headers follow the view types, so the header positions are worked out again.
      if (FilterText().length() == 0) bAdapter.applyItems(elements); else bAdapter.applyFilter(FilterText());
      // applyItems(elements) rebuilds headerList even when the shown items are unchanged, which
      // applyFilter with empty text would skip; notifyDataSetChanged then makes the adapter ask
      // for view types again for wrappers the diff left alone.
      bAdapter.refreshIfBound();
  }
  
  /**
   * Wraps each value so that list lookups go by identity: ElementWrapper does not override equals,
   * so two equal strings stay distinct elements and indexOf finds the exact entry.
   */
  static class ElementWrapper
  {
    public Object value;
    
    public ElementWrapper(Object v){
      value = v;
    }
  } 
  
  static class ListAdapter extends RecyclerView.Adapter<ListItemViewHolder> {
    /**
     * Four distinct sentinel wrappers frame the elements in items; they are told apart by
     * identity, never by their empty values.
     */
    private final static ElementWrapper headerElement = new ElementWrapper(new byte[0]);
    private final static ElementWrapper headerBarElement = new ElementWrapper(new byte[0]);
    private final static ElementWrapper footerElement = new ElementWrapper(new byte[0]);
    private final static ElementWrapper footerBarElement = new ElementWrapper(new byte[0]);
    /**
     * The shown list: headerElement, headerBarElement, the shown element wrappers, footerElement
     * and footerBarElement, in that order.
     */
    ArrayList items;
    private final RecyclerListView owner;
    
    /**
     * Ascending adapter positions of the shown section headers, read by findHeaderFor.
     */
    private ArrayList headerList;
    
    
    /**
     * A new adapter holds only the four fixed items, so getElementCount is 0.
     */
    public ListAdapter(RecyclerListView owner) {
      this.owner = owner;
      headerList = new ArrayList<Object>();
      items = new ArrayList<ElementWrapper>();
      items.add(headerElement);
      items.add(headerBarElement);
      items.add(footerElement);
      items.add(footerBarElement);
    }

    /**
     * Copies newItems, frames the copy with the fixed items unless it already starts with
     * headerElement, and diffs it against the current items.
     */
    private void applyItems(ArrayList newItems) {
      ArrayList newList  =  (ArrayList)newItems.clone();
      int count = newList.size();
      if ( count == 0 || newList.get(0) != headerElement )
      {
        newList.add(0,headerElement);
        newList.add(1,headerBarElement);
        newList.add(newList.size(),footerElement);
        newList.add(newList.size(),footerBarElement);
      }
      // headerList is rebuilt only for the full element list; a filtered list arrives with
      // headerList already set by applyFilter. For example, headers at 1-based indexes 1 and 4 are
      // stored as adapter positions 2 and 5.
      if ( newItems == owner.elements )
      {
        headerList = new ArrayList<Integer>();
        int ec = newItems.size();
        for ( int c = 1;c <= ec;c++)
        {
         if ( owner.GetViewTypeAt(c) == 2 )
          headerList.add(c+1);
        }
      }
      // The sticky header is dropped because its adapter position may no longer match the new
      // list.
      owner.clearSticky();
      final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RecyclerDiffCallback(this,newList),false);
      // items is replaced before the updates are dispatched, so the adapter calls they trigger
      // read the new list.
      items = newList;
      diffResult.dispatchUpdatesTo(ListAdapter.this);
    }
    
    /**
     * Here we dispatch the lifecycle events to RecyclerList's event methods
     */
    public void onHolderAttached(ListItemViewHolder holder) {
      // element items: data (1), section headers (2) and custom view types (above 5)
      if ( holder.viewType == 1 || 
         holder.viewType == 2 || holder.viewType > 5 ) {
        // bindTo runs each time an element item comes on screen, picking up selection and style
        // changes made while it was off screen.
        holder.bindTo(owner);
        // The reported position is the 1-based index in elements.
        int position = owner.elements.indexOf(holder.elWrapper)+1;
        owner.AttachedToListView(holder.component,holder.viewType,holder.elWrapper.value,position);
        return;
      } 
      final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
      // Fixed items span all columns of a staggered grid.
      if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
        ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
      }
      if ( holder.viewType == 0 )
      {
        // shown only while the list is empty
        holder.setItemVisible(getElementCount() == 0);
      } else if ( holder.viewType == 3 || holder.viewType == 4 )
      {
        // Type 3 and 4 items show only while at least one element is shown; type 5 is never hidden
        // here.
        holder.setItemVisible(getElementCount() > 0);
      }
      // The status event fires only for fixed items left visible.
      if (holder.isItemVisible()) owner.OtherListItemStatusChange(holder.component, holder.viewType, true);
    }

    public void onHolderDetached(ListItemViewHolder holder) {
      // Detaching mirrors attaching: element items raise DetachedFromListView, and fixed items
      // report false only if they were visible.
      if ( holder.viewType == 1 ||
         holder.viewType == 2 ||
         holder.viewType > 5 ) {
        int position = owner.elements.indexOf(holder.elWrapper)+1;
        owner.DetachedFromListView(holder.component,holder.viewType,holder.elWrapper.value,position);
      } else {
        if (holder.isItemVisible()) owner.OtherListItemStatusChange(holder.component, holder.viewType, false);
      }
    }
    
     @Override
    public void onViewAttachedToWindow(ListItemViewHolder holder) {
      onHolderAttached(holder);
    }
    
    @Override
    public void onViewDetachedFromWindow(ListItemViewHolder holder) {
      onHolderDetached(holder);
    }
    
    // whether the position belongs to one of the fixed items in front of or behind the elements
    public boolean isEdgePosition(int position ) {
      // With 9 items the edge positions are 0, 1, 7 and 8.
      return (  (position == 0 ) ||
                (position == 1 ) ||
                (position == getItemCount() - LIST_POSITION_OFFSET ) ||
                (position == getItemCount() - LIST_POSITION_OFFSET + 1) );
    }
    
    public int findHeaderFor(int position)
    {
      // Scans the ascending headerList for the last header at or before position. With headers [2,
      // 7, 12], position 9 gives 7, 7 gives 7, 15 gives 12 and 1 gives -1.
      for( int i =0;i < headerList.size();i++)
      {
        if ( (int)headerList.get(i) > position )
        {
          if (i > 0 )
            return (int)headerList.get(i-1);
          else
            return -1;
        }
        if (  (int)headerList.get(i) == position )
          return position;
      }
      // A position past the last header belongs to the last section.
      return headerList.isEmpty() ? -1 : (int)headerList.get(headerList.size()-1);
    }
    
    public void refreshIfBound() {
      // Without a BindViewHolder handler nothing is rebound.
      if ( !owner.form.canDispatchEvent(owner, "BindViewHolder") ) return;
      notifyDataSetChanged();
    }
      
    public void refreshBoundHolders() {
      // bindTo runs only on holders attached to rView; holders for items off screen catch up in
      // onHolderAttached.
      if ( !owner.initialized ) return;
      RecyclerView lv= owner.rView;
      int count = lv.getChildCount();
      for(int i = 0;i < count;i++)
      {
        View childView = lv.getChildAt(i);
        ListItemViewHolder holder = (ListItemViewHolder) lv.getChildViewHolder(childView);
        holder.bindTo(owner);
      }
    }
    
    @Override
    public int getItemViewType(int position) {
      // fixed items: types 0 and 3 in front of the elements, 4 and 5 behind them
      if ( position == 0 ) return 0;
      if ( position == 1 ) return 3;
      if ( position == getItemCount() - LIST_POSITION_OFFSET ) return 4;
      if ( position == getItemCount() - LIST_POSITION_OFFSET + 1 ) return 5;
      int res = 1;
      // The mapping procedure gets the element's 1-based index in the full elements list, not its
      // adapter position; elements.get(4) shown at adapter position 3 after filtering is passed 5.
      if ( owner.vtCallBack != null && owner.vtCallBack.numArgs() == 2 )
      {
        ElementWrapper elWrapper = ((ElementWrapper)items.get(position));
        Object result = owner.vtCallBack.call( elWrapper.value,owner.elements.indexOf(elWrapper)
            + LIST_POSITION_OFFSET - 1 );
        if ( result instanceof IntNum )
        {
          res = ((IntNum) result).ival;
        }else
        if ( result instanceof Number )
        {
          res = ((Number)result).intValue();
        }
      }
      // A result that is not a number keeps type 1.
      return res;
    }

    public int getElementCount() {
      // Both pairs of fixed items are subtracted, so 9 items give 5 elements.
      return getItemCount() - LIST_POSITION_OFFSET * 2;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
    
    public ListItemViewHolder createHolder(ViewGroup parent,int viewType)
    {
      ListItemViewHolder lHolder = null;
      // With no procedures registered, type 1 items become clickable text views and every other
      // type a placeholder.
      if ( owner.callBacks.size() == 0 )
      {
        return ListItemViewHolder.create(owner, viewType, null,viewType == 1);
      }
      YailProcedure cBack =  owner.callBacks.get(viewType);
      if ( cBack != null )
      {
        // The procedure is expected to create its arrangement through a Create...Arrangement call,
        // which leaves it in lastArr.
        cBack.call();
        if ( owner.lastArr != null )
        {
          lHolder = ListItemViewHolder.create(owner, viewType, owner.lastArr,
              viewType == 1 || viewType == 2 || viewType > 5);
          // Cleared so that the next holder or the sticky header doesn't take the same
          // arrangement.
          owner.lastArr = null;
          return lHolder;
        }
      }
      // no arrangement was created: fall back to a placeholder
      lHolder = ListItemViewHolder.create(owner, viewType, null,false);
      return lHolder;
    }
    
    public ElementWrapper getElementAt(int position)
    {
      // position is an adapter position that counts the two fixed items in front.
      return (ElementWrapper)items.get(position);
    }
    
    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createHolder( parent,viewType);
    }
    
    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
      bindHolder(holder, position);
    }
    
    public void bindHolder(ListItemViewHolder holder, int position) {
      // only element items are bound, not the fixed items at both ends
      if ( position <= 1 ) return;
      if ( position >= getItemCount() - LIST_POSITION_OFFSET ) return;
      // The holder keeps its wrapper so events and bindTo can find its element index later.
      holder.elWrapper = (ElementWrapper)items.get(position);
      // Text items show the value's toString.
      if (holder.component == null && holder.itemView instanceof FrameLayout) {
        TextView txtView = (TextView) ((FrameLayout) holder.itemView).getChildAt(0);
        txtView.setText(holder.elWrapper.value.toString());
      }
      int actualPos = owner.elements.indexOf(holder.elWrapper);
      // The reported position is the 1-based index in the full elements list.
      owner.BindViewHolder(holder.component, holder.viewType,holder.elWrapper.value, actualPos + LIST_POSITION_OFFSET - 1);
      
    }
    
    /**
     * With empty filter text nothing is redrawn when the shown elements are already the same
     * elements in the same order. Otherwise the full list is shown.
     */
    public void applyFilter(CharSequence constraint) {
      
      if ( constraint == null || constraint.length() == 0 )
      {
        // well, then don't apply the filter IF the sizes of data arrays are equal
        if ( owner.elements.size() == getElementCount() )
        {
          boolean fNoChange = true;
          int count = owner.elements.size();
          for( int i = 0;i < count;i++)
          {
            // items has two fixed entries in front, so element i is compared by identity with
            // items.get(i + 2).
            if ( owner.elements.get(i) != items.get(i+2) )
            {
              fNoChange = false;
              break;
            }
          }
          if ( fNoChange ) return;
        }

      } else if ( owner.elements.size() != 0 || getElementCount() == 0 )
      {
          // Matching ignores case: the filter is lowercased once and the default test lowercases
          // each value; a filter procedure also receives the lowercased text.
          String filter = constraint.toString().toLowerCase();
          ArrayList result = new ArrayList();
          ArrayList resultHeaders = new ArrayList();
          boolean bAdded = false; 
          ElementWrapper lastHeader = null;
          int count = owner.elements.size();
          for(int i = 0;i < count;i++)
          {
            ElementWrapper ew = (ElementWrapper)owner.elements.get(i);
            // GetViewTypeAt takes the 1-based index, here i + 1.
            if ( owner.GetViewTypeAt(i + LIST_POSITION_OFFSET - 1) == 2)
            {
              // For example, with elements [H1, apple, berry, H2, cherry], headers H1 and H2, and
              // filter "che": H1 is added, apple and berry fail, H2 replaces the empty H1, and the
              // result is [H2, cherry] with headerList [2].
              if (result.size() > 0 && result.get(result.size()-1) == lastHeader)
              {
                // the previous section header has no matching element, so it is removed
                result.remove(result.size()-1);
                resultHeaders.remove(resultHeaders.size()-1);
                bAdded = true;
              }
              result.add(ew);
              // The header's adapter position is its index in result plus 2, so the first entry of
              // result is recorded as 2.
              resultHeaders.add(result.size()+LIST_POSITION_OFFSET-1);
              lastHeader = ew;
              continue;
            }
            boolean matches = false;
            if ( owner.filterCb != null && owner.filterCb.numArgs() == 2 )
            {
              Object answer = owner.filterCb.call(ew.value,filter);
              // An answer that is not a Boolean counts as no match.
              matches = answer instanceof Boolean ? (Boolean)answer : false;
            } else
              matches = ew.value.toString().toLowerCase().contains(filter);
            if (matches) { result.add(ew); 
             } else bAdded = true;
          }
          
          if (result.size() > 0 && result.get(result.size()-1) == lastHeader)
          {
            // the last section header has no matching element, so it is removed
            result.remove(result.size()-1);
            resultHeaders.remove(resultHeaders.size()-1);
            bAdded = true;
          }
          // bAdded means something was left out, so the filtered list and its header positions are
          // shown; when every element matched, the full elements list is shown instead, which also
          // rebuilds headerList.
          if (bAdded) {
            headerList = resultHeaders;
            applyItems(result);
            return;
          }     
      }
      // Reached for empty filter text when the shown items differ from elements, and when the
      // filter keeps every element.
      applyItems(owner.elements);
    }
  }
  
}
