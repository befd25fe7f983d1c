/*
 * Shows a paged, multi-column list of videos for the category in sportType, under a header whose
 * parts are hidden when a category is chosen. A pull-to-refresh resets to page 1 and asks
 * VideoCategoryPresenter for data, scrolling asks for later pages, and showVideos appends what
 * arrives and ends the refresh. The static flags isLoading and isLoadFinishData gate page loads.
 * onAttach must set context before onSubCreateView binds and injects, init needs those bound
 * views, and bind uses the adapter that init creates.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.module.domain.Category;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.LeastVideoRecmdPresenter;
import com.minevex.module.presenter.VideoCategoryPresenter;
import com.minevex.util.PFUtils;
import com.minevex.view.IVideoCategoryView;
import com.minevex.view.adapter.VideoListAdapter;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.manager.VideoRecmdManager;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;

import framework.global.Global;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class VideoFragment extends BaseFragment implements IVideoCategoryView, PLA_AbsListView.OnScrollListener {

    @Inject
    VideoCategoryPresenter presenter;

    @Inject
    LeastVideoRecmdPresenter leastVideoRecmdPresenter;

    @Bind(R.id.list)
    MultiColumnListView listView;
    private VideoListAdapter mAdapter;
    @Bind(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;
    Context context;

    /**
     * Start time in milliseconds that loadFinish uses to work out how long to hold the refresh
     * indicator.
     */
    private long mStartLoadingTime = -1;
    /**
     * Static, so it is shared by every instance of this fragment; once it is true, onScroll stops
     * asking for more pages.
     */
    private static boolean isLoadFinishData = false;
    /**
     * Also static; while it is true, onScroll starts no new page request.
     */
    private static boolean isLoading = false;
    private View empty;
    /**
     * -1 means no category and shows the header parts; any other value is a category id passed to
     * the presenter.
     */
    private int sportType = -1;
    /**
     * 1-based page last asked for; refresh resets it to 1, and each scroll load raises it first.
     */
    private int cueerntPage = 1;
    @BindString(R.string.def_no_network)
    String defNoNetwork;
    private List<VideoDetail> tempList;
    private View view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because onSubCreateView and init inflate layouts with it.
        this.context = activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(context, R.layout.fragment_blog_list2, null);
        // Binding must come first because init and bind use listView, llVideoContainer and
        // materialStylePtrFrame.
        ButterKnife.bind(this, view);
        activityComponent.inject(this);
        // The saved default category, or -1 when the preference is absent.
        sportType = PFUtils.getPrefInt(getActivity(), "def_discovery_category_id", -1);
        return view;
    }

    @Bind(R.id.ll_video_container)
    LinearLayout llVideoContainer;

    @Override public void init() {
        presenter.init(this, getEndpoint());
        // Set before the first refresh so that onScroll holds off page loads meanwhile.
        isLoading = true;
        View header = View.inflate(context, R.layout.view_video_recmd,null);
        listView.addHeaderView(header);
        // targetList groups the header parts so that HIDE and SHOW switch them together, here and
        // in refresh.
        targetList.add(header.findViewById(R.id.view_video_top_empty));
        targetList.add(header.findViewById(R.id.rl_video_least_container));
        targetList.add(header.findViewById(R.id.view_video_least_container_bottom));
        targetList.add(header.findViewById(R.id.view_video_recmd_container_top));

        // For example, a saved category of 3 hides these header parts, while -1 shows them.
        if (sportType != -1) {
            ButterKnife.apply(targetList, HIDE);
        }
        else {
            ButterKnife.apply(targetList,SHOW);
        }
        VideoRecmdManager recmdManager = new VideoRecmdManager();
        recmdManager.manager(context,header,leastVideoRecmdPresenter);
        // Created here and set on listView by bind, so init must run before bind.
        mAdapter = new VideoListAdapter(context, false);
        initPtr(view);
        // Starts a pull-to-refresh cycle without a user gesture.
        materialStylePtrFrame.autoRefresh();
    }

    @Override
    public void bind() {
        empty = View.inflate(context, R.layout.view_boutique_empty, null);
        // The guard keeps a repeated bind from adding a second footer; the footer starts hidden
        // until showVideos has more than four items.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(empty);
            empty.setVisibility(View.GONE);
        }
        listView.setOnScrollListener(this);
        // Colour 0 is fully transparent, so a tapped item shows no selector highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setAdapter(mAdapter);
    }

    private void loadData(){
        // Asks for page cueerntPage of category sportType, passing defNoNetwork along.
        presenter.loadData(cueerntPage,sportType,defNoNetwork);
    }

    /**
     * There are three cases: nothing in the adapter and nothing new hides the container; an empty
     * page after earlier ones marks the end so paging stops; otherwise the items are appended.
     * Every case calls loadFinish.
     */
    @Override public void showVideos(List<VideoDetail> list) {
        llVideoContainer.setVisibility(View.VISIBLE);

        if (mAdapter.getCount() == 0 && list.size() == 0) {
            llVideoContainer.setVisibility(View.GONE);
            loadFinish();
        }else if (list != null) {
            if (list.size() == 0) {
                isLoadFinishData = true;
                isLoading = false;
                loadFinish();
            }else{
                mAdapter.addItemLast(list);
                mAdapter.notifyDataSetChanged();
                isLoading = false;
                loadFinish();
                // With 5 items the footer shows; with 4 it stays hidden.
                if(mAdapter.getCount() > 4){
                    empty.setVisibility(View.VISIBLE);
                }else{
                    empty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override public Context getViewContext() {
        return context;
    }

    public Observable.Transformer<List<VideoDetail>, List<VideoDetail>> getEndpoint() {
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }



    private void initPtr(View view) {
        PreLoadingManager preLoadingManager = new PreLoadingManager(context);
        preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when listView is at its top; listView is checked instead
                // of the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the end flag lets onScroll request page 2 onward again after this
                // reload.
                isLoadFinishData = false;
                isLoading = true;
                cueerntPage = 1;
                loadData();
                // Drops the old items and returns to the top so the reloaded first page starts a
                // fresh list.
                mAdapter.clear();
                listView.setSelection(0);
            }
        });
    }

    public void refresh(Category category){
        // The same rule as init: id -1 shows the header parts and any other id hides them.
        if(category.id != -1){
            ButterKnife.apply(targetList, HIDE);
        }else{
            ButterKnife.apply(targetList,SHOW);
        }
        // sportType is set before autoRefresh so the refresh callback's loadData uses the new
        // category.
        this.sportType = category.id;
        materialStylePtrFrame.autoRefresh();
    }

    private void loadFinish() {
        isLoading = false;
        // keep the refresh indicator up for at least one second after loading started
        long delay = Math.max(0, 1000 - (System.currentTimeMillis() - mStartLoadingTime));
        // The delay never goes below zero, so when a second or more has passed refreshComplete is
        // posted at once.
        materialStylePtrFrame.postDelayed(() -> {
            new TransitionDrawable(new android.graphics.drawable.Drawable[]{
                    new ColorDrawable(Color.WHITE)
            }).startTransition(200);
            materialStylePtrFrame.refreshComplete();
        }, delay);
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view,int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading) {
        }
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // last is one past the last visible position.
        int last = firstVisibleItem + visibleItemCount;
        if(!isLoadFinishData){
            // Prefetch threshold: page 2 gives (2-1)*10+5 = 15 and page 3 gives 25; page 1 uses 8,
            // which replaces the 5 the formula gives.
            int target = (cueerntPage - 1) * 10 + 5;
            Log.d("REF","last:"+last + "\t\ttarget" + target);
            if(cueerntPage == 1){
                target = 8;
            }
            // Reaching the very end of the list also triggers the next page.
            if(totalItemCount != 0 && visibleItemCount+firstVisibleItem == totalItemCount){
                if (!isLoading) {
                    isLoading = true;
                    cueerntPage ++;
                    loadData();
                }
            }
            // Both checks test isLoading, and the first sets it, so one callback starts at most
            // one load.
            if(last>=target && !isLoading){
                isLoading = true;
                cueerntPage ++;
                loadData();
            }
        }
        if(last >= totalItemCount -1){
            if(isLoading){
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Through the generated binder's unbind this nulls the three view fields; defNoNetwork is
        // kept.
        ButterKnife.unbind(this);
    }

    /**
     * These are field initialisers, so both actions exist before init or refresh use them.
     */
    ButterKnife.Action<View> HIDE = (view,index) ->{view.setVisibility(View.GONE);};
    ButterKnife.Action<View> SHOW = (view, index) ->{view.setVisibility(View.VISIBLE);};
    List<View> targetList = new ArrayList<>();
}
