/*
 * Shows a set of venue images in a swipeable pager, with a line indicator when there is more than
 * one image. onSubCreate reads the image URLs and the starting index from the intent extras, init
 * copies the URLs into a list, and bind builds the pager adapter from that list and sets up the
 * indicator, so the three steps must run in that order. The resume and pause hooks report page
 * start and page end to the analytics agent under one tag.
 */
package com.minevex.view.viewimpl.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.view.adapter.ImageAdapter;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class VenueDetailImagesActivity extends BaseActivity {

    @Bind(R.id.vp_ads_pager)
    ViewPager vpAdsPager;

    @Bind(R.id.image_ticket_indicator)
    LinePageIndicator imageTicketIndicator;

    private String[] pics;

    private int position;

    private List<String> urls;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail_imagecontent);
        ButterKnife.bind(this);
        CornApplication.getInstance().addActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the intent carries no bundle, both fields keep their defaults: pics stays null
            // and position stays 0.
            pics = bundle.getStringArray("url");
            position = bundle.getInt("position");
        }
    }

    @Override
    public void init() {
        urls = new ArrayList<>();
        int len = pics.length;
        for (int i = 0; i < len; i++) {
            urls.add(pics[i]);
        }
    }

    @Override
    public void bind() {
        ImageAdapter mAdapter = new ImageAdapter(this, getSupportFragmentManager(), urls);
        vpAdsPager.setAdapter(mAdapter);
        // With zero or one image the indicator is hidden instead of being attached to the pager.
        if (urls.size() > 1) {
            imageTicketIndicator.setViewPager(vpAdsPager);
            final float density = getResources().getDisplayMetrics().density;
            imageTicketIndicator.setSelectedColor(0xFFFFDC1E);
            imageTicketIndicator.setUnselectedColor(0xFF666666);
            // Widths are given in dp and scaled to pixels; at density 2.0 the stroke is 4 px and
            // each line is 56 px.
            imageTicketIndicator.setStrokeWidth(2 * density);
            imageTicketIndicator.setLineWidth(28 * density);
            // position picks the page shown first.
            imageTicketIndicator.setCurrentItem(position);
        } else {
            imageTicketIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(this, UMtag.venue_top_pager_back);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, UMtag.venue_top_pager);
        MobclickAgent.onPageStart(UMtag.venue_top_pager);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.venue_top_pager);
        MobclickAgent.onPause(this);
    }
}
