/*
 * Draws a filled bar that slides across this layout, one equal-width slot per page of the attached
 * pager, following the pager as it scrolls. setViewPager registers this view for both adapter
 * changes and page scrolls. onAdapterChanged stores the page count. onMeasure turns the inner
 * width and that count into the slot and bar widths. onPageScrolled turns the scroll position into
 * a pixel offset. dispatchDraw paints the bar at that offset, measured from the inner left edge.
 */
package com.mitanor.coolplay.main.journal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class JournalViewPagerIndicator extends LinearLayout implements JournalViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {

    private JournalViewPager mCommonViewPager;

    private int mCurrentPosition = 0;
    /**
     * Distance in pixels from the inner left edge (after mLRPadding) to the bar's left edge;
     * rewritten on every scroll callback.
     */
    private float mOffsetPx = 0;
    private float mItemWidth;
    private float mIndicatorWidth;
    private int mIndicatorHeight;
    private int mSepHeight = 0;
    private int mLRPadding = 0;

    private static final int MAX_VISIBLE_COUNT = 5;
    private int mPageCount = 0;
    private PagerAdapter mAdapter;
    private Paint mSepPaint;
    private Paint mIndicatorPaint;
    private float mIndicatorPadding;

    public JournalViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSepHeight = 1;//px
        mIndicatorPadding = 0f;
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setColor(0xffb2b2b2);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        mSepPaint = new Paint();
        mSepPaint.setColor(0xffd6d6d6);
        mSepPaint.setStyle(Paint.Style.FILL);
    }

    public JournalViewPagerIndicator(Context context) {
        this(context, null);
    }

    /**
     * Both listeners are needed: the adapter listener supplies mPageCount, which the width and
     * offset math divides by, and the page listener drives the offset.
     */
    public void setViewPager(JournalViewPager viewPager) {
        mCommonViewPager = viewPager;
        mCommonViewPager.setInnerOnAdapterChangeListener(this);
        mCommonViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 400 px wide with 20 px side padding and 4 pages gives 360 / 4 = 90 px per slot,
        // and a 90 px bar while mIndicatorPadding is 0.
        int width = MeasureSpec.getSize(widthMeasureSpec) - mLRPadding * 2;
        mItemWidth = (float) width / mPageCount;
        mIndicatorWidth = mItemWidth  - 2 * mIndicatorPadding;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Kept in a field so measure, scroll and draw can subtract and re-add it; also applied as real
     * padding so child views are inset by the same amount.
     */
    void setLRPadding(int padding) {
        mLRPadding = padding;
        setPadding(padding, 0, padding, 0);
    }

    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
    }

    public void setIndicatorFgColor(int color) {
    }

    public void setIndicatorBgColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the bar on top of them.
        super.dispatchDraw(canvas);

        int height = getHeight();

        // Draw indicator
        if (mPageCount > 1) {
            // The offset is relative to the inner area, so the side padding is added back here.
            final float left = mOffsetPx + mLRPadding;
            canvas.drawRect(left, 0, left + mIndicatorWidth, height, mIndicatorPaint);
        }
    }

    @Override
    public void onAdapterChanged(PagerAdapter newAdapter) {
        mAdapter = newAdapter;
        // The count is read only when the adapter changes; later changes in the adapter's size are
        // not seen until the next adapter change.
        mPageCount = mAdapter.getCount();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int width = getWidth() - mLRPadding * 2;
        // Example: inner width 360, 4 pages, position 1 with offset 0.5 gives 90 * 1.5 + 0 = 135,
        // so the bar's left edge is drawn at 135 + 20 = 155.
        mOffsetPx = (float) width / mPageCount * (position + positionOffset) + mIndicatorPadding;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }
}
