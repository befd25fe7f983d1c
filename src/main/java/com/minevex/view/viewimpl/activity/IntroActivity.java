/*
 * Runs a swipeable intro of full-screen pages with a row of indicator dots, then opens
 * FrameWorkActivity. init fills the shared views list with five pages and wraps it in the adapter.
 * bind must run after init, because it uses btnEnter and mVpPager; it attaches the adapter and
 * builds the dots. onPageSelected moves the highlighted dot and leaves the screen on the last
 * page. goHome is reached from that swipe, from the enter button, or from a tap on the fourth
 * page.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.util.DeviceUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.SPUtils;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页界面
 */
public class IntroActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    private ViewPagerAdapter mVpPager;
    private int mCurSelected = 0;//当前选中项
    /**
     * Only four dots are drawn for five pages, so the last, transparent page has no dot.
     */
    private int mPageSize = 4;//页面个数
    /**
     * The order of views sets the page positions 0 to 4 used by the adapter and onPageSelected.
     */
    private List<View> views = new ArrayList<>();
    private View btnEnter;
    @Bind(R.id.vp_ads_pager)
    ViewPager vpAdsPager;
    @Bind(R.id.layout_indicator)
    LinearLayout layoutIndicator;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        PushAgent.getInstance(this).onAppStart();
        CornApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_intro_page);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        View view1 = new ImageView(this);
        view1.setBackgroundResource(R.drawable.intro1);
        views.add(view1);

        View view2 = new ImageView(this);
        view2.setBackgroundResource(R.drawable.intro2);
        views.add(view2);

        View view3 = new ImageView(this);
        view3.setBackgroundResource(R.drawable.intro3);
        views.add(view3);

        // Passing the pager as parent with attachToRoot false gives the root suitable layout
        // params without attaching it; the adapter adds it later.
        View view4 = LayoutInflater.from(this).inflate(R.layout.intro4, vpAdsPager, false);
        btnEnter = view4.findViewById(R.id.btn_enter);
        view4.setBackgroundResource(R.drawable.intro4);
        views.add(view4);
        // This blank fifth page exists only so that swiping past the fourth page selects position
        // 4, which makes onPageSelected exit.
        View view5 = new ImageView(this);
        view5.setBackgroundColor(Color.TRANSPARENT);
        views.add(view5);

        mVpPager = new ViewPagerAdapter(views);
    }

    @Override
    public void bind() {
        btnEnter.setOnClickListener(v -> goHome());

        vpAdsPager.setAdapter(mVpPager);
        vpAdsPager.setOnPageChangeListener(this);
        //给底部添加page
        if (mPageSize > 1) {
            LinearLayout.LayoutParams layoutParams;
            // The 9dp margin goes on both sides of each dot, so adjacent dots end up 18dp apart.
            int margin = DeviceUtils.dp2px(this, 9);
            mCurSelected = 0;
            for (int i = 0; i < mPageSize; i++) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(margin, 0, margin, 0);
                ImageView pic = new ImageView(this);
                // mCurSelected was just reset to 0, so the first dot starts highlighted.
                if (i == mCurSelected) {
                    pic.setBackgroundResource(R.drawable.intro_indicator_selected);
                } else {
                    pic.setBackgroundResource(R.drawable.intro_indicator_normal);
                }
                layoutIndicator.addView(pic, layoutParams);
            }
        }
    }

    // 适配器
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return views != null ? views.size() : 0;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1), 0);
            // With five pages size()-2 is 3, the inflated intro4 page, so a tap anywhere on it
            // leaves like the enter button.
            if (arg1 == views.size() - 2) {
                views.get(arg1).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        goHome();
                    }
                });
            }


            return views.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches it.
            return arg0 == (arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Null means the pager keeps no adapter state across recreation.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // With five pages this fires at position 4. The dot update below still runs after goHome;
        // getChildAt(4) returns null because there are only four dots, which the null checks
        // absorb.
        if (position == views.size() - 1) {
            SPUtils.getInstance().setAlreadyLaunched(true);
            goHome();
        }
        View v = layoutIndicator.getChildAt(mCurSelected);
        if (v != null)
            ((ImageView) v).setBackgroundResource(R.drawable.intro_indicator_normal);
        v = layoutIndicator.getChildAt(position);
        if (v != null)
            ((ImageView) v).setBackgroundResource(R.drawable.intro_indicator_selected);

        mCurSelected = position;
    }

    private void goHome() {
        // Leaving through the button or the fourth-page tap sets only this preference; SPUtils'
        // launched flag is set only by the swipe in onPageSelected.
        PFUtils.setPrefBoolean(this, "is_intro", true);
        Intent intent = new Intent(IntroActivity.this, FrameWorkActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the intro without opening FrameWorkActivity and without writing either flag.
        finish();
    }

}
