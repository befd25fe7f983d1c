/*
 * Hosts a two-page pager with VideoFragment on page 0 and BlogFragment on page 1, plus two tab
 * labels, an underline indicator and a category filter row above it. onSubCreateView inflates the
 * layout, injects the presenter and binds the views; init restores the saved filter label, starts
 * the presenter and builds the pager; bind wires the filter row. Tapping the row opens a
 * DiscoveryCategoryManager that reports the choice back through selectCategory. That method logs
 * an analytics event for the current page, updates and stores the label and id, and refreshes both
 * list fragments. show and hide bracket analytics page timing for this screen.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Category;
import com.minevex.module.presenter.BoutiquePresenter;
import com.minevex.util.PFUtils;
import com.minevex.view.ICategorySelectView;
import com.minevex.view.manager.DiscoveryCategoryManager;
import com.minevex.view.viewimpl.activity.FrameWorkActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.UnderlinePageIndicator;

import javax.inject.Inject;

public class DiscoveryFragment extends BaseFragment implements ICategorySelectView {

    @Bind(R.id.vpi_discovery)
    UnderlinePageIndicator vpi_discovery;
    @Bind(R.id.vp_discovery)
    ViewPager vp_discovery;
    @Bind(R.id.tv_discovery_tab_video)
    TextView tab_video;
    @Bind(R.id.tv_discovery_tab_article)
    TextView tab_article;

    @Bind(R.id.tv_discovery_category)
    TextView tvDiscoveryCategory;

    @Bind(R.id.iv_discovery_arror)
    ImageView iv_discovery_arror;
    @Bind(R.id.ll_discovery_category)
    LinearLayout llDiscoveryCategory;
    @Bind(R.id.fl_discovery_top)
    FrameLayout flDiscoveryTop;

    /**
     * Page fragments cached by DiscoveryAdapter. selectCategory refreshes whichever of them exist,
     * and either may still be null if the pager has not yet asked for that page.
     */
    private VideoFragment videoListFragment;
    private BlogFragment blogListFragment;

    private View root;

    static final String mimeType = "text/html";
    static final String encoding = "utf-8";

    @Inject
    BoutiquePresenter boutiquePresenter;

    /**
     * Host activity, cast in onAttach. The fragment must be attached to a FrameWorkActivity or the
     * cast throws ClassCastException, and the pager's fragment manager comes from it.
     */
    private FrameWorkActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FrameWorkActivity) activity;
    }


    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_discovery, container, false);
        // Injection comes before init so that boutiquePresenter is already set when init calls it;
        // activityComponent is inherited from BaseFragment.
        activityComponent.inject(this);
        // Fills the @Bind fields, which init and bind then use; onDestroyView undoes this.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so this fragment does not keep the destroyed view
        // hierarchy.
        ButterKnife.unbind(this);
    }


    @Override
    public void init() {
        // Restores the label saved by selectCategory. With nothing saved, or after a choice with
        // id -1, the label is the placeholder 筛选.
        String defCategory = PFUtils.getPrefString(activity, "def_discovery_category_name", "筛选");
        tvDiscoveryCategory.setText(defCategory);
        boutiquePresenter.init();
        initViewPager();
    }

    @Override
    public void bind() {
        // Each tap builds a new DiscoveryCategoryManager with this fragment as the selection
        // callback. The arrow is turned to 180 degrees here and back to 0 when selectCategory
        // runs, and the event logged depends on whether pager page 0 or 1 is current.
        llDiscoveryCategory.setOnClickListener(v -> {
            int curItem = vp_discovery.getCurrentItem();
            if (curItem == 0) {
                MobclickAgent.onEvent(activity, UMtag.discovery_vido_filter);//精彩视频-筛选
            }
            if (curItem == 1) {
                MobclickAgent.onEvent(activity, UMtag.discovery_blog_filter);//精彩攻略-筛选
            }
            if (iv_discovery_arror != null) {
                iv_discovery_arror.setRotation(180);
            }
            DiscoveryCategoryManager categoryView = new DiscoveryCategoryManager(this, flDiscoveryTop, boutiquePresenter, iv_discovery_arror);
            categoryView.showCategory(2);
        });
    }


    @Override
    public void selectCategory(Category category) {
        if (iv_discovery_arror != null) {
            iv_discovery_arror.setRotation(0);
        }
        // A null category only resets the arrow; nothing is logged, stored or refreshed.
        if (category != null) {
            // Example: with page 1 showing and category id 3, the second switch logs
            // discovery_blog_climbing. An id not listed in a switch logs nothing, but the label,
            // preferences and lists below are still updated.
            int curPage = vp_discovery.getCurrentItem();
            if (curPage == 0) {
                switch (category.id) {
                    case 1:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_kart);//精彩视频-筛选-卡丁车
                        break;
                    case 2:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_fight);//精彩视频-筛选-格斗
                        break;
                    case 3:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_climbing);//精彩视频-筛选-攀岩
                        break;
                    case 6:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_arrows);//精彩视频-筛选-射箭
                        break;
                    case 7:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_ride);//精彩视频-筛选-骑马
                        break;
                    case 8:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_kendo);//精彩视频-筛选-剑道
                        break;
                    case 10:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_fencing);//精彩视频-筛选-击剑
                        break;
                    case 11:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_diving);//精彩视频-筛选-跳台滑雪
                        break;
                    case 12:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_skate);//精彩视频-筛选-滑雪道
                        break;
                    case 14:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_extreme);//精彩视频-筛选-极限越野
                        break;
                    case 15:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_ski);//精彩视频-筛选-越野滑雪
                        break;
                    case -1:
                        MobclickAgent.onEvent(activity, UMtag.discovery_categoty_all);//精彩视频-筛选-全部
                        break;
                }
            }
            if (curPage == 1) {
                switch (category.id) {
                    case 1:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_kart);//精彩攻略-筛选-卡丁车
                        break;
                    case 2:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_fight);//精彩攻略-筛选-格斗
                        break;
                    case 3:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_climbing);//精彩攻略-筛选-攀岩
                        break;
                    case 6:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_arrows);//精彩攻略-筛选-射箭
                        break;
                    case 7:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_ride);//精彩攻略-筛选-骑马
                        break;
                    case 8:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_kendo);//精彩攻略-筛选-剑道
                        break;
                    case 10:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_fencing);//精彩攻略-筛选-击剑
                        break;
                    case 11:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_diving);//精彩攻略-筛选-跳台滑雪
                        break;
                    case 12:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_skate);//精彩攻略-筛选-滑雪道
                        break;
                    case 14:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_extreme);//精彩攻略-筛选-极限越野
                        break;
                    case 15:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_ski);//精彩攻略-筛选-越野滑雪
                        break;
                    case -1:
                        MobclickAgent.onEvent(activity, UMtag.discovery_blog_all);//精彩攻略-筛选-全部
                        break;
                }
            }
            Logger.d(category.toString());
            // Id -1 shows and saves the placeholder label instead of the category name, which
            // matches the default that init falls back to.
            if (category.id == -1) {
                tvDiscoveryCategory.setText("筛选");
            } else {
                tvDiscoveryCategory.setText(category.name);
            }
            // The id is saved next to the name, so the next init shows the same label; only the
            // name is read back in this class.
            PFUtils.setPrefInt(activity, "def_discovery_category_id", category.id);
            if (category.id == -1) {
                PFUtils.setPrefString(activity, "def_discovery_category_name", "筛选");
            } else {
                PFUtils.setPrefString(activity, "def_discovery_category_name", category.name);
            }
            // Both lists are refreshed whichever page is showing, so switching pages afterwards
            // shows data for the same category.
            if (videoListFragment != null) {
                videoListFragment.refresh(category);
            }
            if (blogListFragment != null) {
                blogListFragment.refresh(category);
            }
        }

    }


    /**
     * Supplies the pager's two pages. FragmentPagerAdapter calls getItem only when the fragment
     * manager does not already hold a fragment for that position.
     */
    class DiscoveryAdapter extends FragmentPagerAdapter {

        public DiscoveryAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int pos) {
            BaseFragment baseFragment = null;
            if (pos == 0) {
                // The video fragment is created once and reused on later calls.
                if (videoListFragment == null) {
                    videoListFragment = new VideoFragment();
                }
                baseFragment = videoListFragment;

            } else if (pos == 1) {
                // The blog fragment is created on every call and replaces the stored reference, so
                // selectCategory refreshes the most recently created one.
                blogListFragment = new BlogFragment();
                baseFragment = blogListFragment;
            }
            return baseFragment;

        }

        @Override
        public int getCount() {
            // Must stay in step with the positions handled in getItem; any other position would
            // make getItem return null.
            return 2;
        }

    }

    private void initViewPager() {
        // Uses the activity's fragment manager, not this fragment's child fragment manager.
        FragmentPagerAdapter homeAdapter = new DiscoveryAdapter(activity.getSupportFragmentManager());
        vp_discovery.setAdapter(homeAdapter);
        // The listener is registered on the indicator, which gets the pager's page changes once
        // setViewPager links them below. onPageSelected colours the selected tab main_color and
        // the other white; for example, position 1 turns the article tab main_color.
        vpi_discovery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tab_video.setTextColor(getResources().getColor(R.color.main_color));
                    tab_article.setTextColor(Color.WHITE);
                } else {
                    tab_video.setTextColor(Color.WHITE);
                    tab_article.setTextColor(getResources().getColor(R.color.main_color));
                }
            }
        });
        vpi_discovery.setFades(false); //--设置indicator 是否隐藏
        vpi_discovery.setSelectedColor(getResources().getColor(R.color.main_color));
        // Linking comes after setAdapter because the indicator's setViewPager needs the pager to
        // already have an adapter.
        vpi_discovery.setViewPager(vp_discovery);

        // Tapping a tab scrolls the pager to that tab's page with animation, and onPageSelected
        // then recolours the tabs.
        tab_video.setOnClickListener(v -> {
            if (vp_discovery != null) {
                vp_discovery.setCurrentItem(0, true);
            }

        });
        tab_article.setOnClickListener(v -> {
            if (vp_discovery != null) {
                vp_discovery.setCurrentItem(1, true);
            }

        });
        // The starting colours are set directly because onPageSelected does not fire for the
        // initial page 0.
        tab_video.setTextColor(getResources().getColor(R.color.main_color));
        tab_article.setTextColor(Color.WHITE);
    }

    public void scrollTop() {

    }

    /**
     * show and hide are meant to be called in pairs so that each onPageStart for discovery_page is
     * closed by an onPageEnd. show also records a visit event each time it runs.
     */
    public void show() {
        Log.d("UM", "CW-show:" + this.getClass().getSimpleName());
        MobclickAgent.onEvent(getActivity(), UMtag.discovery_page);//精彩一瞬
        MobclickAgent.onPageStart(UMtag.discovery_page);
    }

    public void hide() {
        Log.d("UM", "CW-hide:" + this.getClass().getSimpleName());
        MobclickAgent.onPageEnd(UMtag.discovery_page);
    }

}
