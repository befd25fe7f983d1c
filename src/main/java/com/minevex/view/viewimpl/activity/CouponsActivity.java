/*
 * Shows the user's coupons as swipeable pages: unused coupons on page 0 and used coupons on page
 * 1, with tab labels and an underline indicator that track the current page. An "isSelect" launch
 * flag switches to select mode, where only the unused page exists and the tab views are hidden.
 * onSubCreate reads the launch extras, init builds the adapter and sets the starting tab colours,
 * and bind attaches that adapter and the click listeners, so bind depends on init having run
 * first. The back button and the back key both leave through backToReserveActivity, which can
 * return a cancelled result to the caller.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.presenter.CouponPresenter;
import com.minevex.util.UIHelper;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.viewimpl.fragment.CouponUnUseFragment;
import com.minevex.view.viewimpl.fragment.CouponUsedFragment;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.List;

import javax.inject.Inject;

public class CouponsActivity extends BaseActivity{
    @Bind(R.id.ll_ckd_back) LinearLayout llCkdBack;
    // title
    @Bind(R.id.tv_coupon_cdk) TextView tvCouponCdk;

    @Bind(R.id.tv_coupon_unuse) TextView tvCouponUnuse;
    @Bind(R.id.tv_coupon_used) TextView tvCouponUsed;

    @Bind(R.id.pager) ViewPager pager;
    @Bind(R.id.indicator) UnderlinePageIndicator indicator;

    @BindColor(R.color.tc_orange) int tcOrange;
    @BindColor(R.color.black) int tcBlack;

    @Inject CouponPresenter presenter;
    /**
     * Set from the "isSelect" extra and false when absent. It decides the page count, whether the
     * tab views are hidden, and which arguments the unused page receives.
     */
    boolean isSelectCoupon ;
    int selectPosition; //点击的是第几个,0，1,2
    int mShopId; //场馆id
    FragmentPagerAdapter adapter;
    /**
     * All four views are hidden together in select mode.
     */
    @Bind({R.id.ll_coupon_tab_container, R.id.tv_coupon_used, R.id.indicator, R.id.tv_coupon_cdk }) List<View> viewList;
    /**
     * The index argument is ignored; every view in the list is set to GONE.
     */
    ButterKnife.Action<View> DISABLE = (view, index) -> view.setVisibility(View.GONE);
    /**
     * Assigned by both getItem and instantiateItem, and null until page 0 exists; while it is
     * null, leaving the screen simply finishes with no result set.
     */
    CouponUnUseFragment unuseFragemnt;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupons);
        // Must come before init, which writes to the bound tab labels and reads the bound colours.
        ButterKnife.bind(this);
        CornApplication.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        // Fills presenter, which init uses straight away.
        activityComponent.inject(this);

        isSelectCoupon = getIntent().getBooleanExtra("isSelect",false);
        // A missing extra gives -1 here and for the venue id below; both are passed on only in
        // select mode.
        selectPosition = getIntent().getIntExtra("selectPosition", -1);
        mShopId = getIntent().getIntExtra("venueId",-1);

    }

    @Override
    public void init() {
        presenter.init(null, null);
       presenter.addReadCouponTag();
        //发送粉色小点查看过了的广播
        Intent readCouponIntent =  new Intent(Cast.COUPON_READ);
        sendBroadcast(readCouponIntent);
        adapter = new ConponAdapter(getSupportFragmentManager());
        // Page 0 is the initial page, so the unused tab starts orange; from then on onPageSelected
        // keeps the colours in step.
        tvCouponUnuse.setTextColor(tcOrange);
        tvCouponUsed.setTextColor(tcBlack);
        if(isSelectCoupon){
            ButterKnife.apply(viewList, DISABLE);
        }
    }

    @Override
    public void bind() {
         // The adapter built in init; in select mode getCount gives 1, so only the unused page can
         // be shown.
         pager.setAdapter(adapter);

        llCkdBack.setOnClickListener(v->{
            // The analytics tag depends on the mode and the current page: select mode logs one
            // tag, page 0 and page 1 log their own, and any other index logs nothing. Leaving the
            // screen happens in every case.
            if(isSelectCoupon){
                MobclickAgent.onEvent(this, UMtag.coupon_select_back);
            }else{
                    if(pager != null) {
                        int currentIindex = pager.getCurrentItem();
                        if (currentIindex == 0) {
                            MobclickAgent.onEvent(this, UMtag.coupon_back);
                        }
                        if (currentIindex == 1) {
                            MobclickAgent.onEvent(this, UMtag.coupon_used_back);//已使用返回
                        }
                    }
            }
            backToReserveActivity();
        });

        tvCouponCdk.setOnClickListener(v->{
            MobclickAgent.onEvent(this, UMtag.coupon_code);//兑换券
            UIHelper.ckdPager(this);
        });

        tvCouponUnuse.setOnClickListener(v->{
            if(pager != null){
                pager.setCurrentItem(0,true);
            }
        });

        tvCouponUsed.setOnClickListener(v->{
            if(pager != null){
                pager.setCurrentItem(1,true);
            }
        });

        // Bind the title indicator to the adapter
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //将选中的tab变橘色
                if(position == 0){
                    tvCouponUnuse.setTextColor(getResources().getColor(R.color.tc_orange));
                    tvCouponUsed.setTextColor(Color.BLACK);
                }else{
                    tvCouponUnuse.setTextColor(Color.BLACK);
                    tvCouponUsed.setTextColor(getResources().getColor(R.color.tc_orange));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator.setFades(false);
        indicator.setSelectedColor(getResources().getColor(R.color.tc_orange));
        // Comes after the pager has received its adapter in this same method, which the indicator
        // needs when it is attached.
        indicator.setViewPager(pager);

    }

    /**
     * There are three outcomes. If the unused page reports the current coupon as "0", or failing
     * that the last coupon as "0", it sets RESULT_CANCELED with coupon "0" and position -1 and
     * then finishes. Otherwise it finishes without setting a result.
     */
    private void backToReserveActivity(){
        if(unuseFragemnt != null ) {
            String selectCounponId = unuseFragemnt.getCurrentCoupon();  //返回选中的优惠券id
            if (selectCounponId!=null && "0".equals(selectCounponId)) {
                Intent intent = new Intent();
                intent.putExtra("coupon", "0");
                intent.putExtra("position", -1);
                setResult(RESULT_CANCELED, intent);
                finish();
            } else {
                String lastCoupon = unuseFragemnt.getLastCoupon();
                if (lastCoupon != null && "0".equals(lastCoupon)) {
                    Intent intentResult = new Intent();
                    intentResult.putExtra("coupon", "0");
                    intentResult.putExtra("position", -1);
                    setResult(RESULT_CANCELED, intentResult);
                    finish();
                } else {
                    finish();
                }
            }
        }else{
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // The back key logs a single tag whatever the page, then leaves the same way the back
        // button does.
        MobclickAgent.onEvent(this, UMtag.coupone_back);//返回键
        backToReserveActivity();
    }

    class ConponAdapter extends FragmentPagerAdapter {

        public ConponAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 makes a new unused-coupons page; in select mode its arguments also carry
         * selectPosition and mShopId. Position 1 makes the used page, and any other position
         * yields null, which getCount keeps out of range.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment f = null;
            switch (position) {
                case 0:
                    unuseFragemnt = new CouponUnUseFragment();
                    Bundle bundle = new Bundle();
                    if(isSelectCoupon) {
                        bundle.putBoolean("isSelect",true);
                        bundle.putInt("selectPosition",selectPosition);
                        bundle.putInt("mShopId",mShopId);
                    }else {
                        bundle.putBoolean("isSelect",false);
                    }
                    unuseFragemnt.setArguments(bundle);
                    f = unuseFragemnt;
                    break;
                case 1:
                    f = new CouponUsedFragment();
                    break;
            }
            return f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page restored with the screen is reused without getItem, so the unused page is
            // kept from here.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                // The cast holds because getItem only ever builds position 0 as a
                // CouponUnUseFragment.
                unuseFragemnt = (CouponUnUseFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // For example, with isSelect true there is 1 page, so the used page and its tab never
            // appear.
            return isSelectCoupon?1:2;
        }
    }
}
