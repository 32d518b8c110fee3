/*
 * Acts as both an item decoration, drawing after the rows, and an item touch listener, taking over
 * touches that start on the thumb. onDrawOver recomputes thumbTop and thumbHeight every frame, and
 * the touch methods hit-test and drag against those same fields. dragging links the two: a press
 * on the thumb sets it, and it shows the thumb pressed until the finger lifts.
 */
package com.ixvitro.plainquran;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A fast scroller for a vertical list: draws the track and the thumb along the list's right edge
 * while the list can scroll, and dragging the thumb scrolls the list. It replaces the one that an
 * earlier call attached to the same list. The horizontal drawables are taken for a list that
 * scrolls sideways, which the verse list does not.
 */
public class FastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE = {};

    public final RecyclerView recyclerView;
    public final StateListDrawable thumbDrawable;
    public final Drawable trackDrawable;
    public final int thickness;
    public final int minimumRange;
    public final int margin;

    public int thumbTop;
    public int thumbHeight;
    public boolean dragging;

    public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable,
                        StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable,
                        int thickness, int minimumRange, int margin) {
        this.recyclerView = recyclerView;
        this.thumbDrawable = verticalThumbDrawable;
        this.trackDrawable = verticalTrackDrawable;
        this.thickness = thickness;
        this.minimumRange = minimumRange;
        this.margin = margin;

        // Walks backwards so that a removal does not shift the entries not yet checked. The
        // earlier scroller is also unhooked from touches, or it would still intercept drags.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof FastScroller) {
                recyclerView.removeOnItemTouchListener((FastScroller) recyclerView.getItemDecorationAt(i));
                recyclerView.removeItemDecorationAt(i);
            }
        }
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
    }

    /**
     * Whether the list is long enough to scroll and tall enough for a scroller.
     */
    public boolean isShown() {
        // Hidden when everything fits, for example range 900 and extent 900. This also keeps range
        // - extent above zero for the divisions in onDrawOver.
        return recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent()
                && recyclerView.getHeight() >= minimumRange;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!isShown()) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        int height = recyclerView.getHeight();
        int right = recyclerView.getWidth() - margin;

        // The thumb's share of the height matches the visible share of the content, but never
        // thinner than thickness. For example, height 1000, extent 1000 and range 5000 give 200.
        // The long casts keep the product from overflowing int.
        thumbHeight = Math.max(thickness, (int) ((long) height * extent / range));
        // Places the thumb along the free track in proportion to the offset. For example, offset
        // 2000 of 4000 gives 800 * 2000 / 4000 = 400.
        thumbTop = (int) ((long) (height - thumbHeight) * offset / (range - extent));

        trackDrawable.setBounds(right - thickness, 0, right, height);
        trackDrawable.draw(canvas);
        thumbDrawable.setState(dragging ? PRESSED_STATE : EMPTY_STATE);
        thumbDrawable.setBounds(right - thickness, thumbTop, right, thumbTop + thumbHeight);
        thumbDrawable.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Only a press starts a drag. The hit area spans twice thickness leftward from the margin,
        // wider than the drawn thumb, and vertically the thumb's own span.
        if (e.getAction() == MotionEvent.ACTION_DOWN && isShown()
                && e.getX() >= recyclerView.getWidth() - margin - thickness * 2
                && e.getY() >= thumbTop && e.getY() <= thumbTop + thumbHeight) {
            dragging = true;
            recyclerView.invalidate();
        }
        // Returning true makes RecyclerView send the rest of this gesture to onTouchEvent instead
        // of scrolling the list itself.
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // the thumb's centre follows the finger; the list scrolls by the same share
            int range = recyclerView.computeVerticalScrollRange();
            int extent = recyclerView.computeVerticalScrollExtent();
            int travel = recyclerView.getHeight() - thumbHeight;
            // Clamped to 0..1, so dragging past either end stops at the top or bottom. For
            // example, y 500, thumbHeight 200 and travel 800 give (500 - 100) / 800 = 0.5.
            float share = Math.max(0f, Math.min(1f, (e.getY() - thumbHeight / 2f) / travel));
            // scrollBy takes a distance, so the current offset is subtracted from the target. For
            // example, 0.5 of range - extent 4000 is an offset of 2000.
            recyclerView.scrollBy(0, (int) (share * (range - extent)) - recyclerView.computeVerticalScrollOffset());
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            // Clearing dragging ends the interception, and the redraw restores the unpressed
            // thumb.
            dragging = false;
            recyclerView.invalidate();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
