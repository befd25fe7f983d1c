/*
 * Lists the user's orders page by page in a pull-to-refresh ListView. getUserOrders sends a page
 * request through the shared HttpManager queue; the response stores pageCount and goes to parse.
 * parse appends the Gson-decoded orders to mInfoList and refreshes OrderAdapter, or shows the
 * empty layout. onScroll requests the next page before the end is reached, guarded by isLoading
 * and isLoadFinishData, and adds an end-of-list footer once no more data is expected. A pull
 * refresh raises mRefreshSerial, clears the list and reloads page 1, so responses to earlier
 * requests are dropped. show and hide report page views to analytics.
 */
package com.minevex.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.minevex.constant.UMtag;
import com.minevex.util.ToastUtil;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.OrderInfo;
import com.mitanor.coolplay.main.home.OrderAdapter;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 订单列表面板
 */
public class OrderFragment extends Fragment implements AbsListView.OnScrollListener {
    private ArrayList<OrderInfo> mInfoList = new ArrayList<OrderInfo>();
    private OrderAdapter mAdapter;
    private ListView mListView;
    private LinearLayout ll_blog_loading;
    private ProgressBar pb_loading;
    protected PtrFrameLayout mPtrFrameLayout;
    /**
     * Set when a page returns fewer than 10 orders, which is taken as the last page. It stops
     * further paging and triggers the footer, and only a pull refresh clears it.
     */
    private boolean isLoadFinishData;
    /**
     * True while a page request is outstanding. onScroll and onRefreshBegin set it, and loadFinish
     * clears it.
     */
    private boolean isLoading;
    private int currentPage = 1;//第一页开始加载
    private int pageCount = 0;
    private static final String TAG_DATA_LIST = "list";
    private static final String TAG_DATA = "data";
    private View view;
    /**
     * Never assigned in this class, so in loadFinish 1000 - (now + 1) is negative and the delay
     * comes out as 0.
     */
    private long mStartLoadingTime = -1L;
    /**
     * Holds only the most recently decoded page; mInfoList accumulates all pages.
     */
    private List<OrderInfo> list;
    /**
     * Keeps the footer to one addition per refresh cycle.
     */
    private boolean isEmptyShow;
    //列表显示为空
    private RelativeLayout rl_order_empty;
    //列表底部的到底提示
    private View view_orders_empty;
    // Raised on each refresh; responses to requests sent before it are ignored.
    private int mRefreshSerial;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_order, container, false);
        initView();
        bindView();
        initPtr(view);
        // Loads the first page right away. initPtr has already run, so loadFinish finds
        // mPtrFrameLayout set.
        getUserOrders(currentPage);

        return view;
    }

    private void initView() {
        pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        mListView = (ListView) view.findViewById(R.id.list_container);
        mListView.setDividerHeight(0);
        ll_blog_loading = (LinearLayout) view.findViewById(R.id.ll_blog_loading);
        rl_order_empty = (RelativeLayout) view.findViewById(R.id.rl_order_empty);
        mListView.requestFocus();
        // A transparent selector hides the list's press highlight.
        mListView.setSelector(new ColorDrawable(0));
        mListView.setOnScrollListener(this);
    }

    private void bindView() {
        mAdapter = new OrderAdapter(OrderFragment.this.getActivity(), mInfoList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 加载用户下单信息
     *
     * @param number 页码
     */
    public void getUserOrders(int number) {
        JSONObject jsonR = new JSONObject();
        try {
            // A JSONException here would only leave pageNumber out of the request; the request is
            // still sent.
            jsonR.put("pageNumber", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String url = UrlUtil.getUserOrdesrs(jsonR);
        // Captured at send time and compared in both callbacks. A response that arrives after a
        // newer pull refresh then neither appends to the cleared list nor ends that refresh's
        // loading state.
        final int serial = mRefreshSerial;

        JsonObjectRequest request = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject arg0) {
                        if (serial != mRefreshSerial) {
                            return;
                        }
                        //解析JSON数据
                        try {
                            //获取 pagecount
                            JSONObject obj = arg0.getJSONObject(TAG_DATA);
                            // If the data object is missing, this only logs the error; parse
                            // repeats the lookup and handles the failure in its own way.
                            pageCount = Integer.valueOf(obj.getString("pageCount"));
                            Log.d("hehe", "pageCount" + pageCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        parse(arg0);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        // The toast shows even for stale requests; only the loading state depends
                        // on the serial.
                        ToastUtil.buildToast(getActivity(), "订单信息获取失败，请稍后重试");
                        if (serial == mRefreshSerial) {
                            loadFinish();
                        }

                    }
                });
        HttpManager.getGlobalInstance().addRequest(request);

    }

    private void parse(JSONObject obj) {
        if (obj != null) {
            try {
                JSONObject dataObj = obj.getJSONObject(TAG_DATA);
                if (dataObj != null) {
                    // getString throws when the list key is missing, which sends control to the
                    // catch that shows the empty layout.
                    String dataList = dataObj.getString(TAG_DATA_LIST);
                    Logger.d("当前的用户订单信息: " + dataList);
                    // An empty list string skips this whole block, including hiding the progress
                    // bar and calling loadFinish.
                    if (!StringUtils.isEmpty(dataList)) {
                        Gson gson = new Gson();
                        list = gson.fromJson(dataList, new TypeToken<List<OrderInfo>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                          // 10 is treated as the page size. A shorter page, for example 7 items,
                          // marks the data as finished, so onScroll stops paging and adds the
                          // footer.
                          if(list.size() < 10){
                              isLoadFinishData = true;
                          }
                            mInfoList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            //展示空布局
                            if (mInfoList != null && mInfoList.size() == 0) {
                                rl_order_empty.setVisibility(View.VISIBLE);
                            }
                            if (mInfoList.size() != 0) {
                                String str_nomore = getActivity().getResources().getString(R.string.def_load_empty);
                                ToastUtil.buildToast(getActivity(), str_nomore);
                            }
                        }
                        // The progress bar is hidden by the first response that reaches here;
                        // later pages show ll_blog_loading instead.
                        pb_loading.setVisibility(View.GONE);
                        loadFinish();
                    }
                }
            } catch (Exception e) {
                Log.d("hehe", e.toString());
                e.printStackTrace();
                loadFinish();
                // 显示为空布局
                rl_order_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //可视的最后一项
        int lastPosition = firstVisibleItem + visibleItemCount;
        //当前页不是加载中 加载下一页
        if (!isLoading && !isLoadFinishData) {
            //预加载下一页
            int target = (currentPage - 1) * 10 + 5;
            if (currentPage == 1) {
                target = 8;
            }

            Log.d("REF", "last:" + lastPosition + "\t\ttarget" + target);
            if (lastPosition >= target) {
                // Set before the request so that repeated scroll callbacks during the same fling
                // do not send the same page twice.
                isLoading = true;
                Log.d("REF", "预加载下一页开始");
                //立即预加载
                Log.d("REF", "last:" + lastPosition + "\t\ttarget" + target);
                // The page number advances before the response is known, and an error response
                // leaves it advanced.
                currentPage++;
                getUserOrders(currentPage);
            }
        }

        // 显示 屏幕见底
        if (isLoadFinishData && !isEmptyShow) {
            isEmptyShow = true;
            Logger.d("滑到底部");
            view_orders_empty = View.inflate(getActivity(), R.layout.view_orders_empty, null);
            mListView.addFooterView(view_orders_empty);
        }

        // The bottom spinner shows only while a page is loading and the last row is on screen.
        if ((lastPosition) >= totalItemCount && isLoading) {
            Logger.d("展示加载图标");
            // 展示加载图标
            ll_blog_loading.setVisibility(View.VISIBLE);
        } else {
            ll_blog_loading.setVisibility(View.GONE);
        }
    }

    private void initPtr(View view) {
        mPtrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.material_style_ptr_frame);
        mPtrFrameLayout.autoRefresh(false);
        mPtrFrameLayout.setBackgroundResource(R.color.main_bg);

        MaterialHeader header = initHeader();
        initContainer(header);

        // Resets isLoading and completes any refresh started by the autoRefresh call above.
        loadFinish();
    }

    /**
     * @Description 加载完成
     */
    private void loadFinish() {
        // Cleared at once so onScroll can request again. Only the header close waits for the
        // delay.
        isLoading = false;
        final long delay = Math.max(0, 1000 - (System.currentTimeMillis() - mStartLoadingTime));
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                        new ColorDrawable(Color.WHITE)
                });
                transitionDrawable.startTransition(200);
                // Closes the pull-to-refresh header. Posting through the view runs it on the UI
                // thread, whichever callback called loadFinish.
                mPtrFrameLayout.refreshComplete();
            }
        }, delay);
    }

    /**
     * @Description 容器
     * @param header
     */
    private void initContainer(MaterialHeader header) {
        // The header stays open for at least 1000 ms and takes 300 ms to close.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(300);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // Posted 100 ms later so that it runs after setPtrHandler below has installed the refresh
        // handler.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(false);
            }
        }, 100);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when mListView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isLoading = true;
                isLoadFinishData = false;
                // Raising the serial makes every request still in flight stale, including the one
                // sent from onCreateView.
                mRefreshSerial++;
                if (view_orders_empty != null) {
                    // The footer is removed so it can be added again when the new data runs out.
                    mListView.removeFooterView(view_orders_empty);
                    view_orders_empty = null;
                }
                isEmptyShow = false;
                rl_order_empty.setVisibility(View.GONE);
                currentPage = 1;
                // Cleared before the request is sent. The adapter is not notified until the new
                // page arrives.
                mInfoList.clear();
                getUserOrders(currentPage);
            }
        });
    }

    private MaterialHeader initHeader() {
        MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, LocalDisplay.dp2px(15), 0, LocalDisplay.dp2px(10));
        header.setPtrFrameLayout(mPtrFrameLayout);
        return header;
    }

    public void scrollTop() {
        if (mListView != null) {
            // Scrolls to row 0 over 100 ms; before onCreateView has run, mListView is null and
            // nothing happens.
            mListView.smoothScrollToPositionFromTop(0, 0, 100);
        }
    }

    public void show() {
        Log.d("UM", "CW-show:" + this.getClass().getSimpleName());
        // Counts a visit event and starts page timing; hide ends that timing.
        MobclickAgent.onEvent(getActivity(), UMtag.order_page);

        //显示页面
        MobclickAgent.onPageStart(UMtag.order_page);
    }

    public void hide() {
        Log.d("UM", "CW-hide:" + this.getClass().getSimpleName());
        //隐藏页面
        MobclickAgent.onPageEnd(UMtag.order_page);
    }
}
