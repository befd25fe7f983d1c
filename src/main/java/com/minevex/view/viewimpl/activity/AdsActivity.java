/*
 * Shows a full-screen pager of promotional entries read from stored preferences, with a button
 * that closes the screen. onSubCreate removes the title bar, inflates the layout and binds the
 * views. init then builds the pages: six comma-separated preference strings are split into
 * parallel arrays, and one Act is created for each image entry. Each Act gets the other fields at
 * the same index, and the list goes to AdsAdapter on the pager. The dot indicator is attached only
 * when there are at least two pages. Resume and pause record an analytics event and a page
 * session.
 */
package com.minevex.view.viewimpl.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Act;
import com.minevex.util.PFUtils;
import com.minevex.view.adapter.AdsAdapter;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class AdsActivity extends BaseActivity {

    @Bind(R.id.vp_ads_pager)
    ViewPager vpAdsPager;
    @Bind(R.id.ads_indicator)
    CirclePageIndicator adsIndicator;
    @Bind(R.id.iv_act_close)
    ImageView ivActClose;
    @Bind(R.id.ll_ads_container)
    FrameLayout llAdsContainer;
    /**
     * These are parallel arrays: index i of each one describes page i.
     */
    private String[] imgs;
    private String[] urls;
    private String[] names;
    private String[] shrimgs;
    private String[] shrdecs;
    private String[] shrurls;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        PushAgent.getInstance(this).onAppStart();
        CornApplication.getInstance().addActivity(this);
        // requestWindowFeature has to be called before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_ads);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        getActivitiesFromServer();
    }

    @Override
    public void bind() {
        ivActClose.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, UMtag.act_page_back);
            finish();
        });
    }

    /**
     * 从本地保存的配置中读取活动数据
     */
    public void getActivitiesFromServer() {
        // A missing key gives an empty string. It has no comma, so it becomes a one-element array
        // below, and an unset image key still produces one page with an empty image URL.
        String actImges = PFUtils.getPrefString(this, "act_imags", "");
        String actShrUrls = PFUtils.getPrefString(this, "act_shrurls", "");
        String actShrImgs = PFUtils.getPrefString(this, "act_shrimg", "");
        String actShrDecs = PFUtils.getPrefString(this, "act_shrdes", "");
        String actUrls = PFUtils.getPrefString(this, "act_urls", "");
        String actNames = PFUtils.getPrefString(this, "act_name", "");

        // String.split drops trailing empty entries, so "a,b," gives two elements. A value made
        // only of commas gives an empty array, which for the image key means no pages at all.
        if (actShrUrls.contains(",")) {
            shrurls = actShrUrls.split(",");
        } else {
            shrurls = new String[1];
            shrurls[0] = actShrUrls;
        }

        if (actImges.contains(",")) {
            imgs = actImges.split(",");
        } else {
            imgs = new String[1];
            imgs[0] = actImges;
        }

        if (actUrls.contains(",")) {
            urls = actUrls.split(",");
        } else {
            urls = new String[1];
            urls[0] = actUrls;
        }

        if (actNames.contains(",")) {
            names = actNames.split(",");
        } else {
            names = new String[1];
            names[0] = actNames;
        }

        if (actShrImgs.contains(",")) {
            shrimgs = actShrImgs.split(",");
        } else {
            shrimgs = new String[1];
            shrimgs[0] = actShrImgs;
        }

        if (actShrDecs.contains(",")) {
            shrdecs = actShrDecs.split(",");
        } else {
            shrdecs = new String[1];
            shrdecs[0] = actShrDecs;
        }


        // The image list sets the page count. Extra entries of any other list longer than it are
        // ignored in the loops below; a shorter one leaves fields of the later
        // pages unset. For example, 3 images with 2 names gives 3 pages, the last without a name.
        int size = imgs.length;
        // The Act objects are created up front so the loops below can set fields by index without
        // growing the list.
        List<Act> acts = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Act act = new Act();
            acts.add(act);
        }

        // This loop needs no size bound because size equals imgs.length.
        for (int i = 0; i < imgs.length; i++) {
            acts.get(i).imgUrl = imgs[i];
        }
        for (int i = 0; i < urls.length && i < size; i++) {
            acts.get(i).contentUrl = urls[i];
        }
        for (int i = 0; i < names.length && i < size; i++) {
            acts.get(i).name = names[i];
        }
        for (int i = 0; i < shrimgs.length && i < size; i++) {
            acts.get(i).imgApp = shrimgs[i];
        }
        for (int i = 0; i < shrdecs.length && i < size; i++) {
            acts.get(i).descrp = shrdecs[i];
        }
        for (int i = 0; i < shrurls.length && i < size; i++) {
            acts.get(i).shareUrl = shrurls[i];
        }
        // Page content is supplied by AdsAdapter through the support fragment manager.
        final AdsAdapter pageAdapter = new AdsAdapter(this, getSupportFragmentManager(), acts);
        vpAdsPager.setAdapter(pageAdapter);

        // With a single page, or none, the indicator is hidden instead of showing one dot.
        if (acts.size() > 1) {
            adsIndicator.setViewPager(vpAdsPager);
            // The radius is 2.5 density-independent units converted to pixels; for example,
            // density 2.0 gives a 5 px radius. The stroke width works out to zero at every
            // density.
            final float density = getResources().getDisplayMetrics().density;
            adsIndicator.setRadius(2.5f * density);
            adsIndicator.setPageColor(0xffd7d7d7);
            adsIndicator.setFillColor(0xffffdc1e);
            adsIndicator.setStrokeColor(0xffd7d7d7);
            adsIndicator.setStrokeWidth(0 * density);
        } else {
            adsIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly, the same as the close button but without that button's
        // analytics event.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A counted event is logged on every resume, on top of the page timing started next.
        MobclickAgent.onEvent(this, UMtag.act_page);
        MobclickAgent.onPageStart(UMtag.act_page);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page session opened in onResume so each visit's duration is recorded.
        MobclickAgent.onPageEnd(UMtag.act_page);
        MobclickAgent.onPause(this);
    }
}
