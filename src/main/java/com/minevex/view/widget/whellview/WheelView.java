/*
 * Keeps the wheel's position as currentItem plus a pixel scrollingOffset. A drag turns into
 * onScroll and doScroll calls. A fling starts the Scroller, and flingStep then re-posts itself
 * each frame and feeds the difference between successive positions into doScroll. doScroll changes
 * currentItem through setCurrentItem whenever the offset passes a whole item height. justify ends
 * every movement by scrolling to the nearest whole item and telling the scrolling listeners that
 * it finished. Item height, measured size and drawing all come from TEXT_SIZE, so changing it
 * rescales the whole wheel.
 */
package com.minevex.view.widget.whellview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.minevex.view.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: five rows of its adapter's items, the middle one chosen. Dragging and
 * flinging turn it (round and round when cyclic); when it stops it settles on a whole item. A
 * label may stand to the right of the chosen item.
 */
public class WheelView extends View {

    /**
     * Measured height is five item heights; onDraw paints one extra row above and below these.
     */
    private static final int VISIBLE_ITEMS = 5;

    /** Item text size in pixels. */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private int currentItem;
    private String label;
    private boolean cyclic;
    /**
     * Told by setCurrentItem whenever the chosen index actually changes, including each step while
     * scrolling.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    /**
     * Told when scrolling starts (startScrolling) and when it settles (justify), with isScrolling
     * ensuring one of each per movement.
     */
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /** How far, in pixels, the items are moved down from their resting place. */
    private int scrollingOffset;
    /**
     * The Scroller's previous y during a fling; each frame scrolls by the difference from it.
     */
    private int lastScrollY;
    private boolean isScrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        itemPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling and drops the queued frame, so the finger
                // takes over at the current position.
                scroller.forceFinished(true);
                removeCallbacks(flingStep);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // GestureDetector gives distanceY as the previous y minus the current y, so it is
                // negated: dragging down moves the items down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                // The fling starts at y 0, so the frame differences begin from 0.
                lastScrollY = 0;
                // Bounds close to the int range leave the fling unlimited; the non-cyclic clamps
                // in doScroll stop it at the ends.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                post(flingStep);
                return true;
            }
        });
    }

    /**
     * One animation frame of a fling: scrolls by the distance the Scroller moved since the last
     * frame and posts itself again until the Scroller finishes, then snaps with justify.
     */
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(y - lastScrollY);
                lastScrollY = y;
                if (!scroller.isFinished()) {
                    post(this);
                    return;
                }
            }
            justify();
        }
    };

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Replaces the items; the current index stays as it was. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The old offset belongs to the old items, so it is dropped.
        scrollingOffset = 0;
        // Measured width depends on the adapter's getMaximumLength, so layout is redone.
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Chooses the item at index (wrapped when cyclic); the changing listeners hear of a change. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        // With no items there is nothing to choose, so the index stays as it is.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps in both directions: with 12 items, -1 becomes 11 and 12 becomes 0. When the
            // wheel is not cyclic, an out-of-range index is ignored instead.
            index = ((index % count) + count) % count;
        }
        // Clears any partial scroll even when the index does not change; doScroll relies on this
        // and sets the offset again after calling here.
        scrollingOffset = 0;
        // Listeners hear only of real changes, with the old and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private int itemsCount() {
        // Without an adapter the wheel counts as empty, which makes scrolling and drawing do
        // nothing.
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    private int itemHeight() {
        // Each row is twice the text size tall.
        return TEXT_SIZE * 2;
    }

    private String itemText(int index) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            // Cyclic wheels wrap any index, so the rows above the first item show the last ones.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            // Non-cyclic wheels show blank rows past either end.
            return null;
        }
        return adapter.getItem(index);
    }

    /** Moves the items down by delta pixels, choosing the item that comes to the middle. */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int height = itemHeight();
        int offset = scrollingOffset + delta;
        // Integer division truncates toward zero, so each full item height passed moves the
        // selection by one in either direction. Example with height 96: offset 130 gives steps 1,
        // so the item above becomes current and 34 px stays in scrollingOffset; offset -130 gives
        // steps -1 and -34.
        int steps = offset / height;
        int pos = currentItem - steps;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos <= 0) {
            pos = 0;
            offset = Math.min(offset, 0);
            steps = 0;
        } else if (pos >= count - 1) {
            pos = count - 1;
            offset = Math.max(offset, 0);
            steps = 0;
        }
        // Must come before the offset is set, because setCurrentItem clears scrollingOffset.
        setCurrentItem(pos);
        // What remains after the whole items: the partial shift, smaller than one item height.
        scrollingOffset = offset - steps * height;
        invalidate();
    }

    /** Settles on the nearest whole item and ends the scrolling. */
    private void justify() {
        int half = itemHeight() / 2;
        // More than half an item down: scrolls the rest of the way, so the item above becomes
        // current. Example with height 96: offset 60 scrolls 36 more, reaching 96, which is one
        // step.
        if (scrollingOffset > half) {
            doScroll(itemHeight() - scrollingOffset);
        } else if (scrollingOffset < -half) {
            // The mirror case: more than half an item up moves to the item below.
            doScroll(-itemHeight() - scrollingOffset);
        } else {
            // Within half an item, the wheel returns to the current item.
            doScroll(-scrollingOffset);
        }
        // Cleared again because a clamped scroll at a non-cyclic end can leave a remainder.
        scrollingOffset = 0;
        // Finished listeners are called only if a start was reported, so a tap that ends in a snap
        // tells them nothing.
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    private void startScrolling() {
        // Reports a start only once per movement; later onScroll calls in the same drag only
        // scroll.
        if (!isScrolling) {
            isScrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            // Consumes touches even with no adapter, so events never fall through to views behind
            // the wheel.
            return true;
        }
        // When the detector does not claim the UP event and no fling is running, the wheel snaps
        // at once; a fling instead snaps at the end of flingStep.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter != null ? adapter.getMaximumLength() : 0;
        int labelLength = label != null ? label.length() : 0;
        // Room for the widest item plus the label, with two extra text sizes of margin: an item
        // width of 2, no label and 48 px text give (2 + 0 + 2) * 48 = 192 px.
        int width = (maxLength + labelLength + 2) * TEXT_SIZE;
        int height = itemHeight() * VISIBLE_ITEMS;
        // resolveSize fits the wanted size to the parent's limits, so an exact or smaller size
        // given by the layout wins.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int centerY = getHeight() / 2;
        int height = itemHeight();
        // These two lines frame the middle row, half an item height above and below the centre.
        canvas.drawLine(0, centerY - height / 2, width, centerY - height / 2, linePaint);
        canvas.drawLine(0, centerY + height / 2, width, centerY + height / 2, linePaint);

        itemPaint.setTextSize(TEXT_SIZE);
        // ascent is negative, so half of descent + ascent shifts the baseline so the text is
        // centred on y.
        float textShift = (itemPaint.descent() + itemPaint.ascent()) / 2;
        // Three rows each side of the middle, one more than the five visible rows, so rows sliding
        // in during a scroll are drawn before they show.
        int reach = VISIBLE_ITEMS / 2 + 1;
        for (int i = -reach; i <= reach; i++) {
            String text = itemText(currentItem + i);
            if (text == null) {
                continue;
            }
            // Row i sits i item heights from the centre, moved by the current partial scroll.
            float y = centerY + i * height + scrollingOffset;
            // Only the chosen row is black; the others are grey.
            itemPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, width / 2f, y - textShift, itemPaint);
        }
        if (label != null) {
            String current = itemText(currentItem);
            // The label starts just past the chosen item's right edge, a quarter text size away;
            // with no item it starts at the centre.
            float textWidth = current != null ? itemPaint.measureText(current) : 0;
            itemPaint.setColor(Color.BLACK);
            itemPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, width / 2f + textWidth / 2 + TEXT_SIZE / 4f, centerY - textShift, itemPaint);
            // Centre alignment is restored because the same Paint draws the items on the next
            // frame.
            itemPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
