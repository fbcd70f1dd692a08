/*
 * Shows a seek bar standing vertically for App Inventor, mapping a float range minValue..maxValue
 * onto progress 0..100. The component owns a FrameLayout (SeekBarContainer) that holds one
 * RotatableSeekBar. Setters push values into the bar, and the bar's change-listener callbacks
 * convert progress back to thumbPosition and raise PositionChanged, StartTracking and
 * StopTracking. isRuntime() (not edit mode) picks between two layouts. At runtime the container
 * rotates the whole view and the bar handles touches as a normal SeekBar. In edit mode the bar
 * stays upright and instead swaps its measured sizes, rotates its canvas and maps touches along Y
 * itself.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;


import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.SdkLevel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Acts as the bar's change listener. Its fields hold the user-facing float values, while the bar
 * itself only stores integer progress.
 */
public class VerticalSilder extends AndroidViewComponent implements SeekBar.OnSeekBarChangeListener {

    /**
     * Draws and handles input for the slider. The rotationDegrees value (90 or 270) decides which
     * end of the vertical axis is the minimum.
     */
    static class RotatableSeekBar extends SeekBar {
        private boolean dragging;
        /**
         * At 270, updateProgressFromTouch gives larger progress to smaller Y, so the minimum is at
         * the bottom. Nothing shown here changes this value.
         */
        private int rotationDegrees = 270;
        /**
         * Alpha of the last thumb color, kept so that showing the thumb again restores it after
         * setThumbVisible(false) set alpha to 0.
         */
        private int thumbAlpha = 255;
        private boolean thumbVisible = true;

        public RotatableSeekBar(Context context) {
            super(context);
        }

        /**
         * Maps a touch's Y to a fraction of the track. Left and right padding are used because,
         * once the bar is turned, its horizontal padding lies along the vertical axis. Example:
         * height 200, both paddings 10 → thumbTrackStart 190, thumbTrackEnd 180. At 270, Y 100 →
         * 90 → 0.5 → progress 50 of max 100. Y 5 → 185 > 180 → 1 → progress 100.
         */
        private void updateProgressFromTouch(final MotionEvent event) {
            final int paddingStart = super.getPaddingLeft();
            final int paddingEnd = super.getPaddingRight();
            final int thumbTrackStart = getHeight() - paddingStart;
            final int thumbTrackEnd = thumbTrackStart - paddingEnd;
            final int eventY = (int) event.getY();
            float thumbPosition;
            switch (rotationDegrees) {
                case 90:
                    thumbPosition = eventY - paddingStart;
                    break;
                case 270:
                    thumbPosition = thumbTrackStart - eventY;
                    break;
                default:
                    thumbPosition = 0;
                    break;
            }
            // Clamps to 0..1. The thumbTrackEnd == 0 test avoids dividing by zero when the view
            // has no usable height.
            if (thumbPosition < 0) {
                thumbPosition = 0;
            } else if (thumbTrackEnd == 0) {
                thumbPosition = 0;
            } else if (thumbPosition > thumbTrackEnd) {
                thumbPosition = 1;
            } else {
                thumbPosition = thumbPosition / thumbTrackEnd;
            }
            setProgressInternal((int) (thumbPosition * getMax()), true);
        }

        /**
         * Edit-mode touch handling. A disabled bar returns false so the event is not consumed.
         */
        private boolean handleRotatedTouch(final MotionEvent event) {
            if (!isEnabled()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setPressed(true);
                    startDrag();
                    updateProgressFromTouch(event);
                    // Stops scrolling parents from intercepting the rest of the gesture.
                    requestParentTouch(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        updateProgressFromTouch(event);
                    }
                    // Moves return before the invalidate() at the end.
                    return true;

                case MotionEvent.ACTION_UP:
                    // An up with no preceding drag is a tap: progress jumps to the tapped spot
                    // once, and the parent may intercept again.
                    if (!dragging) {
                        // Report as a click.
                        startDrag();
                        updateProgressFromTouch(event);
                        stopDrag();

                        // Allow parent to handle touch events.
                        requestParentTouch(false);
                    } else {
                        updateProgressFromTouch(event);
                        stopDrag();
                        setPressed(false);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // Cancel only ends the drag. Progress stays where the last move left it.
                    if (dragging) {
                        stopDrag();
                        setPressed(false);
                    }
                    break;

                default:
                    return true;
            }
            invalidate();
            return true;
        }

        /**
         * Cached handle to ProgressBar's two-argument setProgress, looked up on first use.
         */
        private Method progressMethod;

        /**
         * Tries the two-argument setProgress so the fromUser flag reaches onProgressChanged. If
         * the method can't be found, it falls back to the public setProgress. It then re-runs size
         * handling.
         */
        private synchronized void setProgressInternal(int progress, boolean fromUser) {

            if (progressMethod == null) {
                try {
                    Method method = ProgressBar.class.getDeclaredMethod("setProgress", new Class[]{int.class, boolean.class});
                    method.setAccessible(true);
                    progressMethod = method;
                } catch (NoSuchMethodException e) {
                    // fall back to the public setProgress below
                }
            }

            if (progressMethod == null) {
                super.setProgress(progress);
            } else {
                try {
                    progressMethod.invoke(this, progress, fromUser);
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                    // ignored
                }
            }
            refreshLayout();
        }

        private void requestParentTouch(boolean disallowIntercept) {
            final ViewParent viewParent = getParent();
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        }

        private void refreshLayout() {
            // Re-runs onSizeChanged with the current size. In edit mode this goes through the
            // swapped-dimension branch.
            onSizeChanged(super.getWidth(), super.getHeight(), 0, 0);
        }

        /**
         * Runtime path: the stock SeekBar handles the touch, because the platform already maps
         * touches into the rotated view's coordinates. Parent interception is changed only when
         * the event was consumed.
         */
        private boolean handleTouch(final MotionEvent event) {
            final boolean result = super.onTouchEvent(event);
            if (result) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Ensure parent does not grab our touch events.
                        requestParentTouch(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Allow parent to handle touch events.
                        requestParentTouch(false);
                        break;
                }
            }
            return result;
        }

        /**
         * Marks the start of a drag operation on the seek bar.
         */
        private void startDrag() {
            dragging = true;
        }

        /**
         * Marks the end of a drag operation on the seek bar.
         */
        private void stopDrag() {
            dragging = false;
        }

        /**
         * True outside the layout editor's preview. Every choice between the rotated and the
         * upright layout depends on it.
         */
        boolean isRuntime() {
            return !isInEditMode();
        }

        /**
         * Returns an angle of rotation in degrees.
         *
         * @return the angle of rotation in degrees.
         */
        public int rotationDegrees() {
            return this.rotationDegrees;
        }

        /**
         * Sets the color for the thumb
         */
        public void setThumbColor(int argb) {
            // Below API 16 the thumb color is left unchanged. The shift and mask take the top
            // byte: 0xFFFF4081 → 255, and 0x80FF4081 → 128, with the mask undoing the sign
            // extension.
            if (SdkLevel.getLevel() >= 16) {
                // Save alpha component before overwriting it
                // It can be reapplied later by setThumbVisible
                thumbAlpha = (argb >> 24) & 0xFF;

                // mutate() gives this bar its own drawable state, so the filter does not tint
                // drawables shared with other seek bars.
                Drawable drawable = getThumb().mutate();
                drawable.setColorFilter(new PorterDuffColorFilter(argb, PorterDuff.Mode.SRC_ATOP));
                // If the thumb is visible, apply the alpha of the new color.
                if (thumbVisible) {
                    drawable.setAlpha(thumbAlpha);
                }
            }
        }

        /**
         * Sets whether the thumb is visible
         */
        public void setThumbVisible(boolean visible) {
            if (SdkLevel.getLevel() >= 16) {
                this.thumbVisible = visible;
                Drawable drawable = getThumb().mutate();
                // Hiding sets alpha to 0 rather than removing the thumb. Showing restores the
                // saved thumbAlpha.
                drawable.setAlpha(visible ? thumbAlpha : 0);
            }
        }

        @Override
        protected synchronized void onDraw(final Canvas canvas) {
            // Only in edit mode is the canvas turned. At runtime the container rotates the whole
            // view instead, so rotating here as well would turn it twice.
            if (!isRuntime()) {
                switch (rotationDegrees) {
                    case 90:
                        canvas.rotate(90);
                        canvas.translate(0, -super.getWidth());
                        break;
                    case 270:
                        canvas.rotate(-90);
                        canvas.translate(-super.getHeight(), 0);
                        break;
                }
            }
            super.onDraw(canvas);
        }

        /**
         * The D-pad Up and Down keys step by getKeyProgressIncrement(). The direction stays -1
         * unless the key points toward the maximum for the current rotation: at 270, Up adds and
         * Down subtracts. A step that would leave 0..max is dropped, but the key is still
         * consumed. Left and Right return false without reaching super.
         */
        @Override
        public boolean onKeyDown(final int keyCode, final KeyEvent event) {
            if (isEnabled()) {
                int direction = -1;
                boolean handled = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (rotationDegrees == 90) {
                            direction = 1;
                        }
                        handled = true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (rotationDegrees == 270) {
                            direction = 1;
                        }
                        handled = true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return false;
                    default:
                        direction = 0;
                        break;
                }

                if (handled) {
                    final int progress = getProgress() + direction * getKeyProgressIncrement();
                    if (progress >= 0 && progress <= getMax()) {
                        setProgressInternal(progress, true);
                    }

                    return true;
                }

            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            if (isRuntime()) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // Edit mode measures with the specs swapped and then reports the result swapped
                // back. Example: super measures 300×40 → reported 40×300. A fixed layout height,
                // if set, wins for the height.
                super.onMeasure(heightMeasureSpec, widthMeasureSpec);
                final ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (isInEditMode()
                        && layoutParams != null && layoutParams.height >= 0) {
                    setMeasuredDimension(super.getMeasuredHeight(), layoutParams.height);
                } else {
                    setMeasuredDimension(super.getMeasuredHeight(), super.getMeasuredWidth());
                }
            }
        }

        @Override
        protected void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
            if (isRuntime()) {
                super.onSizeChanged(width, height, oldWidth, oldHeight);
            } else {
                // Swaps the sizes to match the swapped measurement, so the SeekBar lays its track
                // along the long side.
                super.onSizeChanged(height, width, oldHeight, oldWidth);
            }
        }

        @Override
        public boolean onTouchEvent(final MotionEvent event) {
            if (isRuntime()) {
                return handleTouch(event);
            }
            return handleRotatedTouch(event);
        }

        @Override
        public synchronized void setProgress(final int progress) {
            super.setProgress(progress);
            if (!isRuntime()) {
                refreshLayout();
            }
        }
    }

    /**
     * Holds the single RotatableSeekBar. Its own size changes drive the bar's measuring, placement
     * and rotation.
     */
    static class SeekBarContainer extends FrameLayout {
        private final RotatableSeekBar seekBar;

        public SeekBarContainer(Context context) {
            super(context);
            seekBar = new RotatableSeekBar(context);
            addView(seekBar);
        }

        /**
         * Runtime layout: the bar is measured with its length exactly the container's inner height
         * and its thickness at most the inner width. Example: an 80×300 container with no padding
         * → bar 300 long, at most 80 thick. The bar is then rotated and placed.
         */
        private void layoutRotated(int width, int height, int oldWidth, int oldHeight) {
            final int horizontalPadding = getPaddingLeft() + getPaddingRight();
            final int verticalPadding = getPaddingTop() + getPaddingBottom();
            seekBar.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalPadding),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding),
                            MeasureSpec.AT_MOST)
            );
            placeRotatedSeekBar(width, height);
            super.onSizeChanged(width, height, oldWidth, oldHeight);
        }

        /**
         * Edit-mode layout: the bar stays unrotated, with its height fixed to the inner height.
         * measure(0, 0) asks for its natural width with both specs unspecified, which is then used
         * to center it. Example: inner width 80, natural width 40 → leftMargin 20.
         */
        private void layoutUpright(int width, int height, int oldWidth, int oldHeight) {
            final int horizontalPadding = getPaddingLeft() + getPaddingRight();
            final int verticalPadding = getPaddingTop() + getPaddingBottom();
            final int seekBarWidth;
            final LayoutParams layoutParams = (LayoutParams) seekBar.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = Math.max(0, height - verticalPadding);
            seekBar.setLayoutParams(layoutParams);
            seekBar.measure(0, 0);
            seekBarWidth = seekBar.getMeasuredWidth();

            seekBar.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding),
                            MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalPadding),
                            MeasureSpec.EXACTLY)
            );

            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.leftMargin = (Math.max(0, width - horizontalPadding) - seekBarWidth) / 2;
            seekBar.setLayoutParams(layoutParams);
            super.onSizeChanged(width, height, oldWidth, oldHeight);
        }


        /**
         * Rotates about the top-left corner (the top-right in RTL) and translates the result back
         * into the box. Clockwise 90 sends the thickness to negative x, hence the shift by
         * seekBarHeight + left. 270 sends the length to negative y, hence the shift by
         * seekBarWidth. left centers the thickness: inner width 80, thickness 40 → 20.
         */
        private void placeRotatedSeekBar(int width, int height) {
            final boolean isLTR = getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
            final int rotation = seekBar.rotationDegrees();
            final int seekBarWidth = seekBar.getMeasuredWidth();
            final int seekBarHeight = seekBar.getMeasuredHeight();
            final int horizontalPadding = getPaddingLeft() + getPaddingRight();
            final int verticalPadding = getPaddingTop() + getPaddingBottom();
            // The measured height is the bar's thickness, which ends up horizontal after rotation.
            float left = (Math.max(0, width - horizontalPadding) - seekBarHeight) * 0.5f;

            final ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.width = Math.max(0, height - verticalPadding);
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            seekBar.setLayoutParams(layoutParams);

            seekBar.setPivotX(isLTR ? 0 : Math.max(0, height - verticalPadding));
            seekBar.setPivotY(0f);
            switch (rotation) {
                case 90:
                    seekBar.setRotation(90f);
                    if (isLTR) {
                        seekBar.setTranslationX(seekBarHeight + left);
                        seekBar.setTranslationY(0f);
                    } else {
                        seekBar.setTranslationX(-left);
                        seekBar.setTranslationY(seekBarWidth);
                    }
                    break;
                case 270:
                    seekBar.setRotation(270f);
                    if (isLTR) {
                        seekBar.setTranslationX(left);
                        seekBar.setTranslationY(seekBarWidth);
                    } else {
                        seekBar.setTranslationX(-(seekBarHeight + left));
                        seekBar.setTranslationY(0f);
                    }
                    break;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // When the width is not exact, the container sizes itself from the bar. At runtime the
            // specs are passed to the bar swapped, and its result is read swapped, so the visual
            // width is the bar's thickness. resolveSizeAndState then caps each size by its spec.
            if (widthMode != MeasureSpec.EXACTLY) {
                final int horizontalPadding = getPaddingLeft() + getPaddingRight();
                final int verticalPadding = getPaddingTop() + getPaddingBottom();

                // Make the measure specs for the child view.
                final int seekBarWidthMeasureSpec =
                        MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - horizontalPadding),
                                widthMode);
                final int seekBarHeightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - verticalPadding),
                                heightMode);
                final int visualWidth;
                final int visualHeight;
                if (seekBar.isRuntime()) {
                    seekBar.measure(seekBarHeightMeasureSpec, seekBarWidthMeasureSpec);
                    visualWidth = seekBar.getMeasuredHeight();
                    visualHeight = seekBar.getMeasuredWidth();
                } else {
                    seekBar.measure(seekBarWidthMeasureSpec, seekBarHeightMeasureSpec);
                    visualWidth = seekBar.getMeasuredWidth();
                    visualHeight = seekBar.getMeasuredHeight();
                }
                setMeasuredDimension(
                        resolveSizeAndState(visualWidth + horizontalPadding, widthMeasureSpec, 0),
                        resolveSizeAndState(visualHeight + verticalPadding, heightMeasureSpec, 0)
                );
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            // Both branches end in FrameLayout's own onSizeChanged.
            if (seekBar.isRuntime()) {
                layoutRotated(width, height, oldWidth, oldHeight);
            } else {
                layoutUpright(width, height, oldWidth, oldHeight);
            }
        }

    }

    /**
     * Field initializers run after super(container) returns, so both views exist before the
     * constructor body uses them.
     */
    private final SeekBarContainer frame = new SeekBarContainer($context());

    /**
     * The same view the container holds, not a copy.
     */
    private final RotatableSeekBar seekBar = frame.seekBar;

    /**
     * colorTop tints the unfilled track and colorBottom the filled progress, which grows from the
     * bottom at the default rotation.
     */
    private int colorTop;
    private int colorBottom;
    /**
     * User-unit range and position. The bar itself runs 0..100 (setMax(100)).
     */
    private float minValue;
    private float maxValue;
    private float thumbPosition;
    private int thumbColor;
    boolean thumbEnabled;

    public VerticalSilder(final ComponentContainer container) {
        super(container);

        // whether to use one color for thumb and channel
        if (SdkLevel.getLevel() >= 21) {
            // setSplitTrack only exists from API 21, hence the gate.
            seekBar.setSplitTrack(false);
        }
        colorTop = 0xFF888888;
        colorBottom = 0xFFFFC800;

        // Colors are set before the range and the listener, so these calls fire no position
        // events.
        updateColors();
        ThumbColor(ColorUtil.parseColor("&HFFFF4081"));

        container.$add(this);
        container.setChildHeight(this, 70);

        // With 10..50 and 30, updateThumbPosition below gives progress 50. The listener is already
        // attached by then, so onProgressChanged recomputes 30 and PositionChanged fires during
        // construction.
        minValue = 10;
        maxValue = 50;
        thumbPosition = 30;
        thumbEnabled = true;

        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setMax(100);
        updateThumbPosition();

    }

    /**
     * Three paths. API 22+ (and API 21 without a state-list drawable) use progress and background
     * tint lists. API 21 with a state list tints the background layer of the current state. Below
     * 21, a color filter is set on the whole layer drawable first, and the progress layer's own
     * filter is then set over it.
     */
    private void updateColors() {
        if (Build.VERSION.SDK_INT >= 21) {
            seekBar.setProgressTintList(ColorStateList.valueOf(colorBottom));
            if (Build.VERSION.SDK_INT < 22 && seekBar.getProgressDrawable() instanceof StateListDrawable) {
                // On API 21 the track is tinted through the background layer of the current drawable.
                final StateListDrawable states = (StateListDrawable) seekBar.getProgressDrawable();
                if (states.getCurrent() instanceof LayerDrawable) {
                    final LayerDrawable layers = (LayerDrawable) states.getCurrent();
                    final Drawable track = layers.findDrawableByLayerId(android.R.id.background);
                    track.setTintList(ColorStateList.valueOf(colorTop));
                    track.setTintMode(PorterDuff.Mode.MULTIPLY);
                }
            } else {
                seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(colorTop));
                seekBar.setProgressBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
            }
        } else {
            final LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();

            layerDrawable.setColorFilter(new PorterDuffColorFilter(colorTop, PorterDuff.Mode.SRC));

            final Drawable bottom = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            bottom.setColorFilter(new PorterDuffColorFilter(colorBottom, PorterDuff.Mode.SRC));
        }
    }

    private void updateThumbPosition() {
        // Converts user units to progress and truncates. Example: 10..50 with 20 → 0.25 × 100 →
        // 25. With 21 → 27.5 → 27.
        seekBar.setProgress((int) ((thumbPosition - minValue) / (maxValue - minValue) * 100.0F));
    }

    @SimpleProperty
    public int ColorBottom() {
        return colorBottom;
    }

    @DesignerProperty
    @SimpleProperty
    public void ColorBottom(final int bottom) {
        colorBottom = bottom;
        updateColors();
    }

    @SimpleProperty
    public int ColorTop() {
        return colorTop;
    }

    @DesignerProperty
    @SimpleProperty
    public void ColorTop(final int top) {
        colorTop = top;
        updateColors();
    }

    @SimpleProperty
    public float MaxValue() {
        return maxValue;
    }

    @DesignerProperty
    @SimpleProperty
    public void MaxValue(final float max) {
        // A max below the current min pulls the min down with it. The thumb is then moved to the
        // middle, which fires PositionChanged. Example: min 10, max set to 30 → thumb 20.
        maxValue = max;
        minValue = Math.min(max, minValue);
        ThumbPosition((minValue + maxValue) / 2);
    }

    @SimpleProperty
    public float MinValue() {
        return minValue;
    }

    @DesignerProperty
    @SimpleProperty
    public void MinValue(final float min) {
        // The mirror of MaxValue: a min above the current max raises the max, and the thumb is
        // re-centered.
        minValue = min;
        maxValue = Math.max(min, maxValue);
        ThumbPosition((minValue + maxValue) / 2);
    }

    @SimpleEvent
    public void PositionChanged(final float v) {
        EventDispatcher.dispatchEvent(this, "PositionChanged", v);
    }

    @SimpleEvent
    public void StartTracking(final float v) {
        EventDispatcher.dispatchEvent(this, "StartTracking", v);
    }

    @SimpleEvent
    public void StopTracking(final float v) {
        EventDispatcher.dispatchEvent(this, "StopTracking", v);
    }

    @SimpleProperty
    public int ThumbColor() {
        return thumbColor;
    }

    @DesignerProperty
    @SimpleProperty
    public void ThumbColor(final int color) {
        thumbColor = color;
        seekBar.setThumbColor(color);
    }

    @DesignerProperty
    @SimpleProperty
    public void ThumbEnabled(boolean enabled) {
        thumbEnabled = enabled;
        // Hiding the thumb only changes its alpha. Each call also installs a new
        // SliderTouchBlocker as the bar's touch listener.
        seekBar.setThumbVisible(enabled);

        seekBar.setOnTouchListener(new SliderTouchBlocker(this));
    }

    @SimpleProperty
    public boolean ThumbEnabled() {
        return thumbEnabled;
    }

    @SimpleProperty
    public float ThumbPosition() {
        return thumbPosition;
    }

    @DesignerProperty
    @SimpleProperty
    public void ThumbPosition(final float position) {
        // Clamps into [minValue, maxValue]: with 10..50, 70 → 50. If the progress changes,
        // onProgressChanged overwrites thumbPosition with the value rounded to the progress steps
        // before the event below. Example: 21 → progress 27 → stored 20.8.
        thumbPosition = Math.max(Math.min(position, maxValue), minValue);
        updateThumbPosition();
        PositionChanged(thumbPosition);
    }

    @Override
    public int Width() {
        return super.Width();
    }

    @Override
    public void Width(int width) {
        super.Width(width);
    }

    @Override
    public View getView() {
        // Returns the container rather than the bar, so layout sizes apply to the container, whose
        // onSizeChanged positions the bar.
        return frame;
    }

    @Override
    public void onDelete() {
        super.onDelete();
        // Detaching the listener stops progress changes from raising events after removal.
        seekBar.setOnSeekBarChangeListener(null);
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Converts progress back to user units for touch and for code changes alike. fromUser is
        // not checked. Example: 10..50, progress 75 → 40.
        thumbPosition = minValue + (maxValue - minValue) * progress / 100;
        PositionChanged(thumbPosition);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // The tracking events report the position current at the start and the end of a gesture.
        StartTracking(thumbPosition);
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        StopTracking(thumbPosition);
    }

}
