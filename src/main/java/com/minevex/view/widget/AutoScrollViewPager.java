/*
 * Banner carousel that loops a list of image URLs without end in a ViewPager and can move on by
 * itself on a timer. setImageList rebuilds the inflated pager and one ImageView per URL (four when
 * there are two), then jumps to a page near the middle of a page count of Integer.MAX_VALUE so
 * swiping works both ways; the adapter maps every page position onto those reused views with a
 * modulo. startPlay runs a Timer whose ticks are posted through a Handler to move one page
 * forward, a touch on the pager pauses it until the finger lifts, and page changes go to a
 * listener as 1-based image indexes.
 */
package com.minevex.view.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minevex.gloable.CornApplication;
import com.minevex.view.viewimpl.activity.VenueDetailImagesActivity;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollViewPager extends RelativeLayout implements View.OnTouchListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager mViewPager;
    private MyPagerAdapter mAdapter;
    /**
     * URLs set by setImageList; startTimer, the adapter and onPageSelected read it, so
     * setImageList must be called first.
     */
    private String[] mDatas;
    private GetSelectedPageListener mListener;
    private Timer mPlayTimer;
    private LinearLayout mIndicatorLayout;
    private int mCurSelected = 0;
    /**
     * Reused page views; with more than one URL the adapter maps page position p to index p %
     * size.
     */
    private List<ImageView> mViewList = new ArrayList<>();
    /**
     * Zero or less turns auto play off in startTimer.
     */
    private int mSwitchInterval = 0;
    private Handler mHandler = new Handler();

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {
        // Clears the old pager's pages before the whole layout is replaced, so each setImageList
        // starts from a fresh pager and adapter.
        if (mViewPager != null) {
            mViewPager.removeAllViews();
        }

        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.image_scroll_view, this);

        mViewPager = (ViewPager)findViewById(R.id.view_pager);

        mAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnTouchListener(this);
        mViewPager.setOnPageChangeListener(this);

    }

    protected void onAdClicked(int index) {
    }

    @Override
    public void onClick(View v) {}

    public void startPlay() {
        startTimer();
    }

    public void stopPlay() {
        stopTimer();
    }

    private void startTimer() {
        // The guards make repeated calls harmless: no timer is made without an interval, without
        // images, or while one is running.
        if (mSwitchInterval > 0 && mDatas.length > 0 && mPlayTimer == null) {
            mPlayTimer = new Timer();
            mPlayTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                // Timer ticks come on the Timer's own thread, so the page change is posted to
                // mHandler, which belongs to the thread that built this view.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With more than one image the page count is Integer.MAX_VALUE, so a next
                        // position exists for any practical run.
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }
                });
                }
            }, mSwitchInterval, mSwitchInterval);
        }
    }

    private void stopTimer() {
        if (mPlayTimer != null) {
            // A cancelled Timer cannot be reused, so the field is cleared and startTimer makes a
            // new one.
            mPlayTimer.cancel();
            mPlayTimer = null;
        }
    }

    public void setSwitchInterval(int intervalTimeMillis) {
        mSwitchInterval = intervalTimeMillis;
    }

    public void setImageList(String[] list) {
        if (list != null) {
            mDatas = list;
            initView();
            mViewList.clear();
            int count = mDatas.length;
            // With two URLs a ViewPager holding pages p-1, p and p+1 would need (p-1)%2 and
            // (p+1)%2, the same view, at once; four views make those indexes differ while p % 2
            // still picks the right URL.
            int uiCount = mDatas.length == 2? 4 : mDatas.length;
            for (int i=0; i<uiCount; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setTag(i);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(lp);
                iv.setOnClickListener(this);
                mViewList.add(iv);
            }

            if (count > 1) {
                // Picks a multiple of count near the middle of the range, so the pager starts on
                // the first image with room to swipe back: for count 2, MAX/2 is 1073741823 with
                // remainder 1, giving 1073741824, which divides by 2 and by 4.
                int curItem = Integer.MAX_VALUE/2 + (count - Integer.MAX_VALUE/2%count);
                mViewPager.setCurrentItem(curItem);
            }

        }
    }

    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = mDatas.length;
            if (count > 1) {
                // One image gives a single page with no looping; zero images give none.
                count = Integer.MAX_VALUE;
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Pages are not detached here; views stay attached and instantiateItem moves them when
         * needed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int count = mViewList.size();
            int realPosition = position % count;
            ImageView iv = mViewList.get(realPosition);
            // A reused view may still be attached from an earlier position, and a view can have
            // only one parent, so it is removed first.
            if (iv.getParent() != null) {
                container.removeView(iv);
            }
            container.addView(iv);
            // Each ImageView loads its URL once; later reuses keep the drawable already set.
            if (iv.getDrawable() == null) {
                String path = mDatas[position % mDatas.length];
                ImageLoader.getInstance().displayImage(path, iv ,CornApplication.options);
            }

            // Replaces the listener set in setImageList, so a tap opens VenueDetailImagesActivity
            // with the whole URL array under "url".
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Bundle bundle = new Bundle();
                    bundle.putStringArray("url",mDatas);
                    Intent inten = new Intent(getContext(), VenueDetailImagesActivity.class);
                    inten.putExtras(bundle);
                    getContext().startActivity(inten);
                }
            });
            return iv;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Maps the endless position back to an image index; the listener gets it 1-based and must
        // have been set before the first page change.
        int index = arg0 % mDatas.length;
        mListener.getSelectedPage(index + 1);
        mCurSelected = index;

    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            startTimer();
        } else {
            stopTimer();
        }
        // Returning false leaves the swipe to the ViewPager; auto play is only paused while a
        // finger is down.
        return false;
    }

    public void setOnPageSelectedListener(GetSelectedPageListener listener) {
        mListener = listener;
    }

    public interface GetSelectedPageListener {
        public void getSelectedPage(int cur);
    }

}
