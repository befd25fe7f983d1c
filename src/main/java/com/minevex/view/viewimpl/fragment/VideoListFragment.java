/*
 * Shows a pull-to-refresh grid of videos inside an outer scroll view, with a banner shown in a
 * WebView, and gets its data from an injected DiscoveryPresenter through the IDiscoveryView
 * callbacks. onSubCreateView inflates the layout and injects the presenter, init hands the
 * presenter this view and a lifecycle transformer, and bind wires the refresh frame, looks up the
 * views and asks for page 1. Each list callback changes videoList in place, notifies the adapter
 * that wraps it and resizes the grid to its full content height, so the outer scroll view does all
 * the scrolling. The first delivery after the start or a refresh also asks for page 2, and every
 * delivery ends the refresh indicator.
 */
package com.minevex.view.viewimpl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.gloable.UMtag;
import com.minevex.iface.ScrollViewListener;
import com.minevex.module.domain.DiscoveryBanner;
import com.minevex.module.domain.StreamItem;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.DiscoveryPresenter;
import com.minevex.util.UIHelper;
import com.minevex.view.IDiscoveryView;
import com.minevex.view.adapter.DiscoveryVideoAdapter;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.widget.MinevexScrollView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import framework.global.Global;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class VideoListFragment extends BaseFragment  implements View.OnClickListener, IDiscoveryView {

    private View root;


    /**
     * Outer scroll view that holds the grid; the refresh frame only starts a pull when this view
     * is at its top.
     */
    private MinevexScrollView sl_discovery_container;
    private GridView gv_discover_videos_container;

    /**
     * Filled by activityComponent.inject in onSubCreateView, so it is null until the view has been
     * created.
     */
    @Inject
    DiscoveryPresenter presenter;

    /**
     * Set in onAttach and used for string resources and as the view context; the host must be a
     * FragmentActivity or the cast fails.
     */
    private FragmentActivity activity;


    private RelativeLayout rl_discovery_title;
    private WebView iv_discovery_banner;

    private StreamItem tempItem;

    private TextView tv_discovery_title;
    private TextView tv_discovery_desc;
    private View view_banner_conver;

    private DiscoveryVideoAdapter discoveryVideoAdapter;

    private List<VideoDetail> templist;

    /**
     * Backing list shared with discoveryVideoAdapter; the callbacks change it in place and then
     * notify the adapter, so it must not be reassigned.
     */
    private List<VideoDetail> videoList = new ArrayList<>();


    /**
     * Passed with the generated banner HTML to WebView.loadDataWithBaseURL.
     */
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";

    protected PtrFrameLayout mPtrFrameLayout;
    /**
     * Start of the current load in epoch millis; -1 means unset, and loadFinish then computes no
     * delay.
     */
    private long mStartLoadingTime = -1;
    /**
     * Page asked for by a pull-to-refresh; reset to 1 on each refresh.
     */
    private int currentPage = 1;
    /**
     * True once page 2 has been requested since the last refresh, so only the first result starts
     * the follow-up request.
     */
    private boolean isSecondPageLoad;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_videolist, container, false);
        // Injects presenter; init and the load helpers rely on it being non-null after this.
        activityComponent.inject(this);
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void init() {
        root.findViewById(R.id.tv_empty).setVisibility(View.GONE);
        // The transformer from getEndpoint lets the presenter end its streams at the
        // FRAGMENT_END_POINT event.
        presenter.init(this, getEndpoint());
    }


    @Override
    public void bind() {
        // initView must run before bindView and initVideos, which use the grid and scroll view it
        // looks up; initPtr can run first because its handler reads the scroll view only when a
        // pull is checked.
        initPtr(root);
        initView(root);
        bindView();
        initVideos();
        bindViews();
    }

    private void loadVideos(int i) {
        // The no-network text is resolved here from the activity's resources and passed down with
        // the page number.
        String errorMsgNoNetwork = activity.getResources().getString(R.string.def_no_network);
        presenter.loadVideos(i, errorMsgNoNetwork);
    }

    /**
     * Same as loadVideos(int) but goes through the presenter's reLoadVideos path; used for the
     * page-2 request.
     */
    private void reloadVideos(int i) {
        String errorMsgNoNetwork = activity.getResources().getString(R.string.def_no_network);
        presenter.reLoadVideos(i, errorMsgNoNetwork);
    }

    @Override
    public void initBanner(DiscoveryBanner banner) {
        tv_discovery_title.setText(banner.mainTitle);
        tv_discovery_desc.setText(banner.subTitle);
        // The image is wrapped in a small HTML page so the WebView stretches it over its whole
        // area.
        String content = buildContent(banner.imageUrl);
        iv_discovery_banner.loadDataWithBaseURL(null, content, mimeType, encoding, null);
    }

    private void bindViews() {
    }

    @Override
    public Context getViewContext() {
        return activity;
    }


    private void initVideos() {
        loadVideos(1);
        // The adapter holds videoList itself, so later addAll and clear calls show up after
        // notifyDataSetChanged.
        discoveryVideoAdapter = new DiscoveryVideoAdapter(getActivity(), videoList);
        gv_discover_videos_container.setAdapter(discoveryVideoAdapter);
        // With the list still empty this sets the grid height to 0 until data arrives.
        setListViewHeightBasedOnChildren(gv_discover_videos_container);

    }


    private void bindView() {
        //此处设置透明，禁止item点击变色
        gv_discover_videos_container.setSelector(new ColorDrawable(0));
        sl_discovery_container.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(MinevexScrollView scrollView, int scrollx, int scrolly, int oldx, int oldy) {
                // Any scroll in the outer container lets the ptr frame take horizontal moves
                // again.
                mPtrFrameLayout.disableWhenHorizontalMove(false);
            }
        });
    }

    /**
     * Builds a page whose only content is the image at 100% width and height on a white background
     * with zero margins; imgUrl goes into the src attribute exactly as given.
     */
    private String buildContent(String imgUrl) {
        String result = "<html lang=\"en\"><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\"><style type=\"text/css\">" +
                "html{background-color:white;margin:0px;padding:0px;}" +
                "body{margin:0px;padding:0px;}" +
                "</style></head>" +
                "<body>" +
                "<IMG style=\"WIDTH: 100%; HEIGHT: 100% \" " + " src=\"" + imgUrl + "\"/>" +
                "</body></html>";
        return result;
    }

    /***
     * 根据结果确定GridView的高度
     *
     * @param listView GridView对象
     */
    @SuppressLint("NewApi")
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取listview的adapter
        if (listView == null)
            return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Assumes two columns of rows with equal height: each item's height plus one vertical
        // spacing is summed over an even number of items, then halved, so each row counts once.
        // Example: five items of 100 px with 10 px spacing give listNumber 4, totalHeight 440 and
        // 220 for two rows; the odd fifth item adds 100 + 10, so the height is 330.
        int totalHeight = 0;
        // Scratch space for the height calculation.
        View listItem;
        int listNumber = 0;
        // Rounds the count down to even so the halving below pairs items into rows; an odd last
        // item is measured on its own.
        listNumber = listAdapter.getCount() % 2 == 0 ? listAdapter.getCount() : listAdapter.getCount() - 1;
        for (int i = 0; i < listNumber; i++) { // listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter build a fresh view each time, and measure(0, 0)
            // passes an UNSPECIFIED spec, so each item reports its natural size.
            listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            totalHeight += listView.getVerticalSpacing();

        }
        // 获取listview的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // An empty adapter takes this branch and gets height 0.
        if (listAdapter.getCount() % 2 == 0) {

            // 设置高度(每行多高 *每列行数)
            params.height = totalHeight / 2;
        } else {
            // 奇数个时最后一项单独占一行，测量它的高度
            listItem = listAdapter.getView(listAdapter.getCount() - 1, null, listView);
            listItem.measure(0, 0);

            // 设置高度(每行多高 *每列行数 + 最后一行高度)
            params.height = (totalHeight / 2) + listItem.getMeasuredHeight() + listView.getVerticalSpacing();
        }

        // Setting the params again makes the grid lay out with the computed height.
        listView.setLayoutParams(params);
    }

    private void initView(View root) {
        gv_discover_videos_container = (GridView) root.findViewById(R.id.lv_venue_comment);
        sl_discovery_container = (MinevexScrollView) root.findViewById(R.id.sl_comment_container);
    }

    @Override
    public void onClick(View view) {
        // Each case logs an analytics event through MobclickAgent before opening the target page.
        switch (view.getId()) {
            case R.id.view_banner_conver:
                MobclickAgent.onEvent(getActivity(), UMtag.discovery_page_blog_list);
                UIHelper.blogListPager(getActivity());
                break;
            case R.id.rl_discovery_more:
                MobclickAgent.onEvent(getActivity(), UMtag.discovery_page_more);
                UIHelper.videoListPager(getActivity());
                break;
        }
    }

    @Override
    public void reloadVideos(List<VideoDetail> videoDetails) {
        // A reload replaces the content: the list is emptied, then the new items take the normal
        // append path, including the grid resize and the end of the refresh.
        videoList.clear();
        loadVideos(videoDetails);

    }

    @Override
    public void loadVideos(List<VideoDetail> videoDetails) {
        videoList.addAll(videoDetails);
        discoveryVideoAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(gv_discover_videos_container);
        if (isSecondPageLoad) {

        }
        // Trace: a refresh sets the flag to false and asks for page 1; when that arrives the flag
        // becomes true and page 2 is asked for through reLoadVideos; any later delivery sees true
        // and asks for nothing more.
        if (!isSecondPageLoad) {
            isSecondPageLoad = true;
            reloadVideos(2);
        }
        // Lets the refresh frame react to horizontal moves again after a load.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.disableWhenHorizontalMove(false);
        }
        loadFinish();

    }


    public Observable.Transformer<List<VideoDetail>, List<VideoDetail>> getEndpoint() {
        // Uses the inherited bindUntilEvent with Global.FRAGMENT_END_POINT; the result is the
        // transformer given to the presenter in init.
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }


    /**
     * Two-page pager adapter: a CouponUnUseFragment with isSelect set to false, then a
     * BlogFragment.
     */
    class DiscoveryAdapter extends FragmentPagerAdapter {

        public DiscoveryAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Any position other than 0 or 1 gives null; getCount returns 2, so a pager only asks
            // for these two.
            if (position == 0) {
                fragment = new CouponUnUseFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelect", false);
                fragment.setArguments(bundle);

            } else if (position == 1) {
                fragment = new BlogFragment();

            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private void initPtr(View view) {
        mPtrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.material_style_ptr_frame);
        mPtrFrameLayout.setBackgroundResource(R.color.main_bg);
        PreLoadingManager preLoadingManager = new PreLoadingManager(activity);
        // PreLoadingManager.manager ties the handler below to the frame.
        preLoadingManager.manager(mPtrFrameLayout, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the outer scroll view, not the content argument, so a pull starts only
                // when that scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sl_discovery_container, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the flag lets the page-2 follow-up run again once this page 1 arrives.
                isSecondPageLoad = false;
                currentPage = 1;
                loadVideos(currentPage);
            }
        });
    }

    private void loadFinish() {
        long delay;
        // Keeps the indicator up for at least one second from mStartLoadingTime: a load started
        // 400 ms ago waits 600 ms more. With the initial -1 the elapsed time is the whole
        // epoch-millis clock plus one, so the delay is clamped to 0.
        delay = Math.max(0, 1000L - (System.currentTimeMillis() - mStartLoadingTime));
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable from = new ColorDrawable(-1);
                Drawable[] arr = {from};
                TransitionDrawable ld = new TransitionDrawable(arr);
                ld.startTransition(200);
                // Ends the refresh so the frame can hide its header.
                mPtrFrameLayout.refreshComplete();
            }
        }, delay);
    }


}
