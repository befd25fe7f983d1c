/*
 * Wraps an inflated ViewPager and a JournalViewPagerIndicator in one RelativeLayout and passes the
 * paging and indicator settings through to them. One inner page change listener is the only one
 * set on the ViewPager, and it forwards every event, in registration order, to the listeners added
 * through addOnPageChangeListener. setAdapter and setInnerOnAdapterChangeListener both report the
 * current adapter to the single package-private OnAdapterChangeListener, whichever call comes
 * later. All added page listeners are dropped when the view is detached from its window.
 */
package com.mitanor.coolplay.main.journal;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mitanor.coolplay.R;

import java.util.ArrayList;
import java.util.List;

public class JournalViewPager extends RelativeLayout {
    private JournalViewPagerIndicator mIndicator;
    private ViewPager mInnerViewPager;
    private PagerAdapter mAdapter;
    private OnAdapterChangeListener mInnerOnAdapterChangeListener;
    /**
     * Holds no nulls and no duplicates, because addOnPageChangeListener filters both. List order
     * is the order in which callbacks run.
     */
    private List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<ViewPager.OnPageChangeListener>();
    /**
     * Each loop iterates the live list, so a listener that adds or removes listeners from inside a
     * callback makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private OnPageChangeListener mInnerOnPageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            for (OnPageChangeListener onPageChangeListener : mOnPageChangeListeners) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            for (OnPageChangeListener onPageChangeListener : mOnPageChangeListeners) {
                onPageChangeListener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (OnPageChangeListener onPageChangeListener : mOnPageChangeListeners) {
                onPageChangeListener.onPageSelected(position);
            }
        }
    };

    public JournalViewPager(Context context) {
        this(context, null);
    }

    public JournalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.getResources();

        // 初始化ViewPager
        LayoutInflater.from(context).inflate(R.layout.journal_view_pager, this,
                true);
        mIndicator = (JournalViewPagerIndicator) findViewById(R.id.ads_indicator);
        mIndicator.setViewPager(this);

        mInnerViewPager = (ViewPager) findViewById(R.id.vp_venue_images);
        mInnerViewPager
                .setOverScrollMode(View.OVER_SCROLL_NEVER);
        // setOnPageChangeListener keeps a single listener, so outside code should register through
        // addOnPageChangeListener rather than on the inner pager.
        mInnerViewPager.setOnPageChangeListener(mInnerOnPageChangeListener);

    }

    public void setIndicatorLRPadding(int lRPadding) {
        mIndicator.setLRPadding(lRPadding);
    }

    public void hideIndicator() {
        mIndicator.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After a detach and reattach, callers must add their page listeners again.
        removeListeners();
    }

    @SuppressWarnings("deprecation")
    private void removeListeners() {
        mOnPageChangeListeners.clear();
    }

    public void setIndicatorFgColor(int fgColor) {
        mIndicator.setIndicatorFgColor(fgColor);
    }

    public void setIndicatorBgColor(int bgColor) {
        mIndicator.setIndicatorBgColor(bgColor);
    }

    /**
     * The adapter is stored and passed on only after the inner pager has it, so the adapter
     * listener sees a pager that is already set up.
     */
    public void setAdapter(PagerAdapter adapter) {
        mInnerViewPager.setAdapter(adapter);
        mAdapter = adapter;

        if (mInnerOnAdapterChangeListener != null) {
            mInnerOnAdapterChangeListener.onAdapterChanged(mAdapter);
        }
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mInnerViewPager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return mInnerViewPager.getCurrentItem();
    }

    public void setOffscreenPageLimit(int limit) {
        mInnerViewPager.setOffscreenPageLimit(limit);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // A second add of the same listener is ignored, so each listener gets every event once.
        if (listener == null || mOnPageChangeListeners.contains(listener)) {
            return;
        }
        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (listener == null)
            return;
        // Removing a listener that was never added leaves the list unchanged.
        mOnPageChangeListeners.remove(listener);
    }

    /**
     * Replaces any earlier listener. If an adapter is already set, the new listener is told at
     * once, so the order of setAdapter and this call does not matter. A null listener with an
     * adapter already set throws NullPointerException.
     */
    void setInnerOnAdapterChangeListener(
            OnAdapterChangeListener onAdapterChangeListener) {
        mInnerOnAdapterChangeListener = onAdapterChangeListener;
        // 检测当前PagerAdapter是否非空
        if (mAdapter != null) {
            mInnerOnAdapterChangeListener.onAdapterChanged(mAdapter);
        }
    }

    interface OnAdapterChangeListener {
        public void onAdapterChanged(PagerAdapter pagerAdapter);
    }
}
