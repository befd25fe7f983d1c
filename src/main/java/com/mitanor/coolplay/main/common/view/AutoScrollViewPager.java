/*
 * Shows an array of image URLs as an endlessly swipeable, optionally auto-advancing pager.
 * setImageList stores the URLs, re-inflates the pager layout, builds reusable ImageViews and jumps
 * deep into a huge virtual page range. The adapter folds every virtual position back onto a view
 * and a URL by modulo. A Timer, started by startPlay or by lifting a finger, posts page steps
 * through the Handler, while any other touch stops it. Page changes reach the registered listener
 * as a 1-based image number.
 */
package com.mitanor.coolplay.main.common.view;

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

import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.main.venue.VenueDetailImagesActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollViewPager extends RelativeLayout implements
        View.OnTouchListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private MyPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private GetSelectedPageListener mListener;
    private Timer mPlayTimer;
    private int mCurSelected = 0;
    private List<ImageView> mViewList = new ArrayList<ImageView>();
    private String[] mDatas;
    private int mSwitchInterval = 0;

    /**
     * The Handler is bound to the thread that constructs the view, so page steps posted by the
     * timer run there rather than on the Timer thread.
     */
    private Handler mHandler = new Handler();

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {
        // Detaches the old pager's pages before the layout is replaced, so each setImageList call
        // starts with a new pager and adapter.
        if (mViewPager != null) {
            mViewPager.removeAllViews();
        }
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.image_scroll_view, this);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnTouchListener(this);
        mViewPager.setOnPageChangeListener(this);

    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With two or more images, the count is Integer.MAX_VALUE so swiping has no practical
            // end. Zero or one image keeps the real count, so a single image does not scroll.
            int count = mDatas.length;
            if (count > 1) {
                count = Integer.MAX_VALUE;
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Nothing is removed here. instantiateItem takes a reused view out of its old parent
         * before adding it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            int size = mViewList.size();
            // Maps the virtual position onto a view slot; for example, position 1073741825 with
            // four views gives slot 1.
            position %= size;
            ImageView iv = mViewList.get(position);
            if (iv.getParent() != null) {
                container.removeView(iv);
            }
            container.addView(iv);
            // An image is requested only while the view has no drawable, so a view that already
            // shows its bitmap is not reloaded when reused.
            if (iv.getDrawable() == null) {
                final String url = mDatas[position % mDatas.length];
                ImageLoader.getInstance().displayImage(url, iv,
                        CornApplication.options);
            }
            // This replaces the listener set in setImageList. A tap opens the image viewer with
            // the whole URL array under the key "url".
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("url", mDatas);
                    Intent inten = new Intent(getContext(),
                            VenueDetailImagesActivity.class);
                    inten.putExtras(bundle);
                    getContext().startActivity(inten);
                }
            });
            return iv;

        }
    }

    protected void onAdClicked(int pos) {
    }

    @Override
    public void onClick(View v) {
    }

    public void startPlay() {
        startTimer();
    }

    public void stopPlay() {
        stopTimer();
    }

    private void startTimer() {
        // setImageList must have run first, since mDatas is read here. A zero or negative
        // interval, an empty array, or an already running timer makes this do nothing.
        if (mSwitchInterval > 0 && mDatas.length > 0 && mPlayTimer == null) {
            mPlayTimer = new Timer();
            mPlayTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // TimerTask runs on the Timer's background thread, so the page step is posted
                    // to the Handler and applied on the view's thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(
                                    mViewPager.getCurrentItem() + 1, true);
                        }
                    });
                }
            }, mSwitchInterval, mSwitchInterval);
        }
    }

    private void stopTimer() {
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }
    }

    /**
     * The interval is in milliseconds and serves as both the first delay and the period. Set it
     * before startPlay; zero or less leaves auto-play off.
     */
    public void setSwitchInterval(int interval) {
        mSwitchInterval = interval;
    }

    public void setImageList(String[] data) {
        if (data == null) {
            return;
        }
        mDatas = data;
        initView();

        mViewList.clear();
        int dataSize = mDatas.length;
        int viewSize = 0;

        // Two images get four views because the pager keeps the pages beside the current one
        // attached. With only two views, both neighbours would need the same view at once. Slots 0
        // to 3 show images 0, 1, 0, 1.
        if (mDatas.length == 2) {
            viewSize = 4;
        } else {
            viewSize = mDatas.length;
        }

        for (int i = 0; i < viewSize; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setTag(i);
            android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(lp);
            iv.setOnClickListener(this);
            mViewList.add(iv);
        }

        // Start in the middle of the endless range so the pager can scroll both ways
        if (dataSize > 1) {
            // Example with four images: 2147483647 / 2 is 1073741823, minus its remainder 3 gives
            // 1073741820, plus 4 gives 1073741824. Its remainder is 0, so the first image shows,
            // with room to swipe backwards.
            int cur = Integer.MAX_VALUE / 2;
            cur -= cur % dataSize;
            cur += dataSize;
            mViewPager.setCurrentItem(cur);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {
        // Folds the virtual page onto the image array and reports it 1-based; for example, page
        // 1073741825 with four images reports 2. A listener must be set before the first page
        // change.
        int pos = page % mDatas.length;
        mListener.getSelectedPage(pos + 1);
        mCurSelected = pos;
    }
    /**
     * 获得当前的位置
     * */
    public int getCurrentPosition() {
        // Returns the raw virtual index, not the image index; take it modulo the image count to
        // get the image.
        return mViewPager.getCurrentItem();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any action other than lifting the finger stops auto-play, and lifting it restarts play.
        // Returning false leaves the pager free to handle the swipe itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            startTimer();
        } else {
            stopTimer();
        }
        return false;
    }

    public void setOnPageSelectedListener(GetSelectedPageListener listener) {
        mListener = listener;
    }

    public interface GetSelectedPageListener {
        public void getSelectedPage(int page);
    }
}
