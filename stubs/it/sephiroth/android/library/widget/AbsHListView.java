// Small working replacement: a horizontally scrolling list of an adapter's items, laid out left
// to right; it drags, flings and scrolls smoothly to an item, and reports scrolling and taps.
// Each item keeps its own view (no recycling), enough for the short lists that use it.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

public abstract class AbsHListView extends AdapterView<ListAdapter> {

    /** Hears the list scroll. */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    /** Moves the list one frame on while a fling or smooth scroll runs. */
    private final Runnable mAnimation = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                mOffset = mScroller.getCurrX();
                fill();
                postOnAnimation(this);
            } else {
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            }
        }
    };

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;

    private ListAdapter mAdapter;
    private OnScrollListener mOnScrollListener;
    private View[] mViews = new View[0];
    /** Left edge of each item in the row, and the row's width at the end. */
    private int[] mStarts = {0};
    private boolean mDataChanged;
    private boolean mRebuild;
    private int mOffset;
    private int mFirst;
    private int mPendingPosition = -1;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private VelocityTracker mVelocity;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFling = config.getScaledMinimumFlingVelocity();
        mMaxFling = config.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        mViews = new View[0];
        mDataChanged = true;
        mOffset = 0;
        stopScroll();
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** Friction of a fling: the larger, the sooner it stops. */
    public void setFriction(float friction) {
        mScroller.setFriction(friction);
    }

    public int getFirstVisiblePosition() {
        return mFirst;
    }

    /** Shows the item at position at the list's left edge. */
    public void setSelection(int position) {
        stopScroll();
        mPendingPosition = Math.max(0, position);
        requestLayout();
    }

    /** Scrolls, over duration milliseconds, until the item at position stands offset pixels from the left edge. */
    public void smoothScrollToPositionFromLeft(int position, int offset, int duration) {
        int count = mViews.length;
        if (count == 0) {
            return;
        }
        int target = clamp(mStarts[Math.max(0, Math.min(position, count - 1))] - offset);
        if (target == mOffset) {
            return;
        }
        stopScroll();
        mScroller.startScroll(mOffset, 0, target - mOffset, 0, duration);
        animateScroll();
    }

    private void animateScroll() {
        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
        postOnAnimation(mAnimation);
    }

    private void stopScroll() {
        mScroller.forceFinished(true);
        removeCallbacks(mAnimation);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            obtainViews();
        }
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(widthMeasureSpec) - padH;
        int height = 0;
        mStarts = new int[mViews.length + 1];
        for (int i = 0; i < mViews.length; i++) {
            View child = mViews[i];
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidth;
            if (lp.width >= 0) {
                childWidth = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            } else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT && width >= 0) {
                childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else {
                childWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
            mStarts[i + 1] = mStarts[i] + child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(mStarts[mViews.length] + padH, widthMeasureSpec),
                resolveSize(height + padV, heightMeasureSpec));
    }

    /** Takes each item's view from the adapter, handing back its old view where the adapter has one type. */
    private void obtainViews() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        boolean reuse = mAdapter != null && mAdapter.getViewTypeCount() == 1;
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            View old = reuse && i < mViews.length ? mViews[i] : null;
            views[i] = mAdapter.getView(i, old, this);
            if (views[i].getLayoutParams() == null) {
                views[i].setLayoutParams(generateDefaultLayoutParams());
            }
        }
        mViews = views;
        mDataChanged = false;
        mRebuild = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mPendingPosition >= 0 && mViews.length > 0) {
            mOffset = mStarts[Math.min(mPendingPosition, mViews.length - 1)];
        }
        mPendingPosition = -1;
        fill();
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int clamp(int offset) {
        int max = Math.max(0, mStarts[mViews.length] - contentWidth());
        return Math.max(0, Math.min(offset, max));
    }

    /** Attaches the items that show at the current offset and lays them out. */
    private void fill() {
        int count = mViews.length;
        mOffset = clamp(mOffset);
        int first = 0;
        while (first < count - 1 && mStarts[first + 1] <= mOffset) {
            first++;
        }
        int last = first;
        while (last + 1 < count && mStarts[last + 1] - mOffset < contentWidth()) {
            last++;
        }
        int shown = count == 0 ? 0 : last - first + 1;
        if (mRebuild || first != mFirst || getChildCount() != shown) {
            removeAllViewsInLayout();
            for (int i = first; i < first + shown; i++) {
                addViewInLayout(mViews[i], -1, mViews[i].getLayoutParams(), true);
            }
            mFirst = first;
            mRebuild = false;
        }
        for (int i = 0; i < shown; i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + mStarts[first + i] - mOffset;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        invalidate();
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, mFirst, shown, count);
        }
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    private void startDrag() {
        mDragging = true;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    stopScroll();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mLastX = ev.getX();
                    startDrag();
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                mDownX = mLastX = x;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    startDrag();
                }
                if (mDragging) {
                    mOffset += (int) (mLastX - x);
                    mLastX = x;
                    fill();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocity.computeCurrentVelocity(1000, mMaxFling);
                    int velocity = (int) mVelocity.getXVelocity();
                    if (Math.abs(velocity) > mMinFling) {
                        mScroller.fling(mOffset, 0, -velocity, 0, 0, clamp(Integer.MAX_VALUE), 0, 0);
                        animateScroll();
                    } else {
                        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else {
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                    tap(x);
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        mDragging = false;
        mVelocity.recycle();
        mVelocity = null;
    }

    private void tap(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                int position = mFirst + i;
                performItemClick(child, position, mAdapter.getItemId(position));
                return;
            }
        }
    }
}
