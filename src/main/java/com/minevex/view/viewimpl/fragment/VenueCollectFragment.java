/*
 * Shows the user's collected venues as a paged list with pull-to-refresh, and lets each row be
 * uncollected or opened. loadData asks the presenter for page currentPage, and showMyCollectVenues
 * appends a returned page to mInfoList. The adapter holds that same list object, so adds, clears
 * and removals made on either side show after notifyDataSetChanged. Scrolling near the end of the
 * newest page raises currentPage and loads again, while a pull-down resets to page 1 and clears
 * the list first. Removing a row drops it locally at once, asks the presenter to remove it, and
 * broadcasts the change.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.VisitedVenueInfo;
import com.minevex.module.presenter.MyCollectPresenter;
import com.minevex.util.CalcUtil;
import com.minevex.util.NetworkUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.view.IMyCollectView;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.viewimpl.activity.VenueDetailActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import framework.global.Global;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * 馆信收藏页
 */
public class VenueCollectFragment extends BaseFragment implements IMyCollectView, AbsListView.OnScrollListener {


    /**
     * Set from the attaching activity and used for inflation, toasts, broadcasts and starting
     * activities, so it is null before onAttach.
     */
    Context context;
    /**
     * Start time that loadFinish measures from when holding the refresh header; -1 is its initial
     * value.
     */
    private long mStartLoadingTime = -1;
    @Bind(R.id.list_container)
    ListView listContainer;
    @Bind(R.id.rl_collect_empty)
    RelativeLayout rlCollectEmpty;
    @Bind(R.id.empty_tips)
    TextView emptyTips;
    @Bind(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;

    public CollectItemAdapter mAdapter;
    private List<VisitedVenueInfo> mInfoList = new ArrayList<>();
    /**
     * Maps a cover-image URL to the ImageView last bound for it, so a URL shared by two rows keeps
     * only the newer view.
     */
    private Map<String, ImageView> imageMap = new HashMap<String, ImageView>();
    private static boolean isLoading = false;
    private static boolean isLoadFinishData = false;
    /**
     * Set once a page shorter than 10 items arrives; onScroll reads it only to log the end of the
     * list once.
     */
    private boolean isLoadFinish = false;
    private boolean isEmptyShow;
    /**
     * One-based page index sent to the presenter, with 10 items per page.
     */
    private int currentPage = 1;
    @BindString(R.string.def_no_network)
    String tipNoNetwork;
    /**
     * Makes sure the end-of-list footer is added to listContainer only once per fragment instance.
     */
    private boolean isFootShow;
    private View root;
    @Inject
    MyCollectPresenter presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the component injects the presenter; init needs both
        // listContainer and presenter to be set.
        root =  inflater.inflate(R.layout.fragment_collect, container, false);
        ButterKnife.bind(this, root);
        activityComponent.inject(this);
        return root;
    }

    @Override
    public void init() {
        // The presenter receives this view and the lifecycle transformer for its list stream
        // before bind calls loadData.
        presenter.init(this,getEndpoint());
        mInfoList.clear();
        // The adapter is built over mInfoList itself, so later addAll and clear calls on the
        // fragment's list are what the adapter shows.
        mAdapter = new CollectItemAdapter(context, mInfoList, true);
        listContainer.setAdapter(mAdapter);
        listContainer.setOnScrollListener(this);
        initPtr();
    }

    @Override
    public void bind() {
        loadData();
    }

    /**
     * Requests the page numbered currentPage from the presenter and hands over the no-network text
     * for it to use; showMyCollectVenues is the method here that appends a returned page.
     */
    private void loadData(){
        presenter.loadData(this,currentPage,tipNoNetwork);
    }
    /**
     * 显示收藏馆信列表
     *
     * @param list
     */

    @Override
    public void showMyCollectVenues(List<VisitedVenueInfo> list) {
        // Ends the refresh indicator first, whatever the page holds.
        loadFinish();
        // The empty view appears only when nothing was shown before and the new page is empty too.
        // For example, page 2 returning 0 items keeps page 1's rows visible.
        if (mInfoList.size() == 0 && list.size() == 0) {
            rlCollectEmpty.setVisibility(View.VISIBLE);
        } else {
            rlCollectEmpty.setVisibility(View.GONE);
        }
        // A short page marks the end: with 10 items per page, a page of 7 means no page follows.
        // The footer is inflated with its text hidden and pads the bottom of the list.
        if (list != null && list.size() < 10) {
            isLoadFinish = true;//加载完成
            if(!isFootShow){
                isFootShow = true;
                View view_boutique_empty = View.inflate(context, R.layout.view_boutique_empty,null);
                view_boutique_empty.findViewById(R.id.tv_empty).setVisibility(View.GONE);
                listContainer.addFooterView(view_boutique_empty);
            }

        }
        // Appended only after the checks, so mInfoList.size() above still counts only the rows
        // shown before this page.
        mInfoList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The row was already removed when it was tapped. This callback only re-enables the tapped
     * view, which RemoveUserFavorite disabled, and shows the given message.
     */
    @Override
    public void removeCollectSuccess(View view,String message) {
        /**
         * 去除我的馆信收藏，删除成功
         */
        view.setClickable(true);
        ToastUtil.buildToastNoIcon(context, message);
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    /**
     * Both endpoints return the same bindUntilEvent call with Global.FRAGMENT_END_POINT. One is
     * typed for the list stream and the other for the string result of a removal.
     */
    public Observable.Transformer<List<VisitedVenueInfo>, List<VisitedVenueInfo>> getEndpoint() {
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }

    public Observable.Transformer<String, String> getRemoveEndpoint() {
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four view fields but leaves tipNoNetwork set; onScroll checks
        // listContainer for null because of this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // lastPosition stays 0 while views are unbound, which can never reach the load threshold,
        // since that threshold is at least 6.
        int lastPosition = 0;
        if (listContainer != null) {
            lastPosition = listContainer.getLastVisiblePosition();
        }
        // Only logs, and only once, on the first scroll after the final page arrived.
        if (isLoadFinish && !isEmptyShow) {
            isEmptyShow = true;
            Logger.d("滑到底部");
        }
        // Pages hold 10 items, so this fires when the last visible row reaches the 7th row of the
        // newest page: index 6 on page 1, 16 on page 2, and so on. Paging continues until a page
        // under 10 items comes back. Reaching or passing the row fires it, and currentPage rises
        // at once, so each page boundary triggers the next request once.
        if (lastPosition >= (currentPage - 1) * 10 + 5 + 1) {
            Logger.d(lastPosition + "开始加载");
            currentPage++;
            loadData();
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initPtr() {
        PreLoadingManager preLoadingManager = new PreLoadingManager(context);
        preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is at its top, as judged by the library's
                // default check on listContainer.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        listContainer, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isLoadFinishData = false;
                isLoading = true;
                // Going back to page 1 clears the list and notifies the adapter before the
                // request. This stops page 1 being appended to stale rows and lets
                // showMyCollectVenues show the empty view if page 1 is empty.
                currentPage = 1;
                if(mInfoList!=null){
                    mInfoList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                loadData();
            }
        });
    }

    private void loadFinish() {
        isLoading = false;
        mAdapter.notifyDataSetChanged();
        // Keeps the refresh header up until at least one second after mStartLoadingTime. If 300 ms
        // have passed, the delay is 700; past 1000 ms it is clamped to 0.
        long delay = Math.max(0, 1000L
                - (System.currentTimeMillis() - mStartLoadingTime));
        materialStylePtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable previousDrawable = new ColorDrawable(Color.WHITE);
                TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previousDrawable});
                transitionDrawable.startTransition(200);
                // refreshComplete runs on the frame's message queue after the computed delay.
                materialStylePtrFrame.refreshComplete();
            }
        }, delay);
    }

    /**
     * Adapter over the fragment's list whose rows are venue cards. The collect button on a card
     * removes that venue, and a tap on the card opens its detail page. The holder field keeps the
     * holder of the row bound last.
     */
    private class CollectItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private LayoutInflater inflater;
        public List<VisitedVenueInfo> mListInfo;
        private boolean type;
        private Context context;
        private Map<Integer, Boolean> selectMap = new HashMap<Integer, Boolean>();
        private Map<Integer, ImageView> collectMap = new HashMap<Integer, ImageView>();
        private ViewHolder holder;

        public CollectItemAdapter(Context context, List<VisitedVenueInfo> collectList,
                                  boolean type) {
            inflater = LayoutInflater.from(context);
            mListInfo = collectList;
            this.type = type;
            this.context = context;

        }

        @Override
        public int getCount() {
            return mListInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return mListInfo.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Reads from the fragment's mInfoList, which is the same object as mListInfo.
            final VisitedVenueInfo info = mInfoList.get(position);
            // Registers this adapter as the item click handler on every row bind.
            listContainer.setOnItemClickListener(this);
            // Rows are recycled: a new row inflates and caches its child views in a ViewHolder
            // tag, and a recycled row reuses that tag. Every field below is therefore reset for
            // each row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_boutique_pic, parent, false);
                holder.iv_boutique_cover = (ImageView) convertView.findViewById(R.id.iv_boutique_cover);
                holder.iv_boutique_icon_start = (ImageView) convertView.findViewById(R.id.iv_boutique_icon_start);
                holder.iv_boutique_collect = (ImageView) convertView.findViewById(R.id.iv_boutique_collect);
                holder.tv_boutique_category = (TextView) convertView.findViewById(R.id.tv_boutique_category);
                holder.tv_boutique_location = (TextView) convertView.findViewById(R.id.tv_boutique_location);
                holder.tv_boutique_distance = (TextView) convertView.findViewById(R.id.tv_boutique_distance);
                holder.tv_boutique_name = (TextView) convertView.findViewById(R.id.tv_boutique_name);
                holder.tv_coupon_tip = (TextView) convertView.findViewById(R.id.tv_coupon_tip);
                holder.tv_boutique_price = (TextView) convertView.findViewById(R.id.tv_boutique_price);
                holder.ll_boutique_collect = (LinearLayout) convertView.findViewById(R.id.ll_boutique_collect);
                holder.ll_coupon_tip = (LinearLayout) convertView.findViewById(R.id.ll_coupon_tip);
                holder.view_top_divider = convertView.findViewById(R.id.view_top_divider);
                holder.view_top_empty = convertView.findViewById(R.id.view_top_empty);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The first row drops its top divider and gives its top spacer the main_bg color,
            // while other rows show the divider on white.
            if (position == 0) {
                holder.view_top_divider.setVisibility(View.GONE);
                holder.view_top_empty.setBackgroundColor(getResources().getColor(R.color.main_bg));
            } else {
                holder.view_top_divider.setVisibility(View.VISIBLE);
                holder.view_top_empty.setBackgroundColor(getResources().getColor(R.color.white));
            }


            holder.tv_boutique_category.setVisibility(View.VISIBLE);
            holder.tv_boutique_category.setText(info.categoryName);
            holder.tv_boutique_location.setText(info.region);
            holder.tv_boutique_distance.setText(info.distance);
            holder.tv_boutique_name.setText(info.name);
            holder.tv_boutique_price.setText(CalcUtil.removeDecimal(info.avgCost));

            String couponInfo = info.couponInfo;
            // The coupon block shows only when couponInfo has text.
            if (!StringUtils.isEmpty(couponInfo)) {
                holder.ll_coupon_tip.setVisibility(View.VISIBLE);
                holder.tv_coupon_tip.setText(couponInfo);
            } else {
                holder.ll_coupon_tip.setVisibility(View.GONE);
            }
            // hasTicket picks between the two price icons.
            if (info.hasTicket) {
                holder.iv_boutique_icon_start.setImageResource(R.drawable.price_qi_icon);
            } else {
                holder.iv_boutique_icon_start.setImageResource(R.drawable.price_avg);
            }
            // Every row here is a collected venue, so the collect icon is always set to
            // collect_yes.
            holder.iv_boutique_collect.setImageResource(R.drawable.collect_yes);

            // Registers the cover view under its URL, then loads the image into the view looked up
            // by that URL, which is the one just stored.
            imageMap.put(info.coverImage, holder.iv_boutique_cover);
            selectMap.put(info.shopId, info.collected);
            collectMap.put(info.shopId, holder.iv_boutique_collect);

            // 异步加载图片
            ImageView imageView = imageMap.get(info.coverImage);
            ImageLoader.getInstance()
                    .displayImage(info.coverImage, imageView, CornApplication.options);

            // With no network, a tap only shows a toast. Otherwise the row is removed locally and
            // the list redrawn before the presenter call, so the row disappears without waiting.
            // Two broadcasts then announce the change, the second carrying the shop id with flag
            // false.
            holder.ll_boutique_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, UMtag.mycollect_page_venue);
                    if (!NetworkUtils.isAvailable(context)) {
                        ToastUtil.buildToast(context, getResources().getString(R.string.def_no_network));
                        return;
                    } else {
                        holder.iv_boutique_collect.setImageResource(R.drawable.collect_no);
                        // The shop id is read before removal, because afterwards position points
                        // to the next item.
                        int shopId = mListInfo.get(position).getShopId();
                        mListInfo.remove(position);
                        mAdapter.notifyDataSetChanged();
                        RemoveUserFavorite(v, shopId, position);
                        Intent infoCast = new Intent();
                        infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
                        context.sendBroadcast(infoCast);

                        Intent boutiqueUpdate = new Intent();
                        boutiqueUpdate.setAction(Cast.CAST_COLLECT_UPDATE);
                        boutiqueUpdate.putExtra("id", shopId);
                        boutiqueUpdate.putExtra("flag", false);
                        context.sendBroadcast(boutiqueUpdate);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            // 各组件
            public ImageView iv_boutique_cover, iv_boutique_icon_start, iv_boutique_collect;
            public TextView tv_boutique_category, tv_boutique_location, tv_boutique_distance, tv_boutique_name, tv_boutique_price, tv_coupon_tip;
            public LinearLayout ll_boutique_collect, ll_coupon_tip;
            public View view_top_divider, view_top_empty;
        }

        /* 馆信详情接口 */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions at or past the data size belong to the footer. With 7 items the footer
            // sits at position 7, and a tap on it is ignored.
            if (position >= mListInfo.size()) {
                return;
            }

            MobclickAgent.onEvent(context, UMtag.mycollect_page_venue);
            Bundle bundle = new Bundle();
            // Only the shop id is passed to the detail screen, under the key shopId.
            bundle.putInt("shopId", mListInfo.get(position).getShopId());
            Intent inten = new Intent(context, VenueDetailActivity.class);
            inten.putExtras(bundle);
            context.startActivity(inten);
        }

        /**
         * 新取消收藏方法
         *
         * @param v          点击到的视图
         * @param id         收藏id
         * @param position   列表位置
         */
        public void RemoveUserFavorite(final View v, final int id, final int position) {
            // The tapped view stays unclickable until removeCollectSuccess, the method in this
            // file that re-enables it.
            v.setClickable(false);
            String removeError = getResources().getString(R.string.def_collect_cance_error);
            // The numeric id goes to the presenter as a string, together with the removal endpoint
            // and the error text used when cancelling fails.
            String venueId = String.valueOf(id);
            presenter.removeCollect(VenueCollectFragment.this,v,venueId,getRemoveEndpoint(),removeError);
        }
    }

}
