/*
 * Shows the user's visited venues as a list that loads 10 items per page as the user scrolls.
 * onCreate first checks the network, then requests page 1, then builds the list and an adapter
 * that shares mListInfo. Each response is parsed and appended to mListInfo, and the adapter is
 * notified. A scroll state change past a set position raises currentPage and requests that page. A
 * failed request steps the page back. Analytics events mark page start, end and back.
 */
package com.mitanor.coolplay.main.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.minevex.gloable.UMtag;
import com.minevex.util.ToastUtil;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.minevex.util.UrlUtil;
import com.mitanor.coolplay.base.http.HttpManager;
import com.minevex.module.domain.VisitedVenueInfo;
import com.mitanor.coolplay.main.BaseActivity;
import com.minevex.view.adapter.VisitedAdapter;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.minevex.util.NetworkUtils;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitedVenueActivity extends BaseActivity implements AbsListView.OnScrollListener{
    private CommonActivityHeaderView mHeaderView;
    private ListView mListView;
    private VisitedAdapter mAdapter;
    /**
     * Shared with the adapter; pages are only appended, never cleared.
     */
    private List<VisitedVenueInfo> mListInfo = new ArrayList<VisitedVenueInfo>();

    private RelativeLayout rl_visited_empty;
    /**
     * isEmptyShow makes sure the footer view is added at most once.
     */
    private boolean isLoadFinish = false, isEmptyShow = false;
    /**
     * One-based page number. It is raised before each next-page request and lowered again on
     * failure.
     */
    private int currentPage = 1;


    /**
     * The response holds its items at data.list, as a JSON array.
     */
    private static final String TAG_DATA = "data";
    private static final String TAG_DATA_LIST = "list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The newest orders screen holds activity_my_footprint; this list has its own layout.
        setContentView(R.layout.activity_visited_venue);

        // With no network, it returns before initView and initData. The list, adapter and scroll
        // listener are then never set up, and no request is sent.
        if(!NetworkUtils.isAvailable(getApplicationContext())){
            ToastUtil.buildToast(getApplicationContext(), getResources().getString(R.string.def_no_network));
            return;
        }

        JSONObject jsonR = new JSONObject();
        try {
            jsonR.put("pageNumber", currentPage);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is queued before initView and initData build the list and adapter that parse
        // later fills.
        getUserVisited(jsonR);
        initView();
        initData();
    }

    private void initView() {
        mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
        mHeaderView.setTitle(R.string.my_visited);

        rl_visited_empty = (RelativeLayout)findViewById(R.id.rl_visited_empty);
        mListView = (ListView)findViewById(R.id.list_container);
        mListView.setOnScrollListener(this);
    }

    private void initData(){
        mAdapter = new VisitedAdapter(this, mListInfo);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mAdapter);
    }

    //请求用户去过的场馆
    public void getUserVisited(JSONObject jsonRequest) {
        // The page number in jsonRequest is carried into the request URL.
        String url = UrlUtil.getVisitedShops(jsonRequest);
        JsonObjectRequest request = new JsonObjectRequest(url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject obj) {
                        parse(obj);
                    }
                },

                new Response.ErrorListener() {
                    // On an error the list is left unchanged. A failed next page steps the page
                    // back, so the next scroll asks for it again.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        ToastUtil.buildToast(getApplicationContext(), getResources().getString(R.string.def_no_network));
                    }
                });
        HttpManager.getGlobalInstance().addRequest(request);
    }

    private void parse(JSONObject obj) {
        if (obj != null) {
            try {
                // getJSONObject and getString throw if the key is missing; the catch below
                // swallows that and leaves the list unchanged.
                JSONObject dataObj = obj.getJSONObject(TAG_DATA);
                if (dataObj != null) {
                    String dataList = dataObj.getString(TAG_DATA_LIST);
                    if (!StringUtils.isEmpty(dataList)) {
                        Gson gson = new Gson();
                        // The array text is parsed by Gson into a typed list through the
                        // TypeToken.
                        List<VisitedVenueInfo> tmepList = gson.fromJson(dataList,
                                new TypeToken<List<VisitedVenueInfo>>() {
                                }.getType());
                        // An empty result shows the empty view even for later pages. Example: if
                        // page 3 returns no items, the empty view is shown over the rows from
                        // pages 1 and 2.
                        if (tmepList != null && tmepList.size() > 0) {
                            mListInfo.addAll(tmepList);
                        }else{
                            rl_visited_empty.setVisibility(View.VISIBLE);
                        }
                        // The adapter set in onCreate shows the grown mListInfo in place.
                        mAdapter.notifyDataSetChanged();

                    }
                }
            } catch (Exception e) {
                Log.d("hehe", e.toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(this, UMtag.myvisited_page_back);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, UMtag.myvisited_page);
        MobclickAgent.onPageStart(UMtag.myvisited_page);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.myvisited_page);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stays 0 when the list is null, which never meets the paging threshold.
        int lastPosition = 0;
        if (mListView != null) {
            lastPosition = mListView.getLastVisiblePosition();
        }

        // The footer needs isLoadFinish, which starts false and is not set to true anywhere in
        // this class.
        if (isLoadFinish && !isEmptyShow) {
            isEmptyShow = true;
            Logger.d("滑到底部");
            View view_boutique_empty = View.inflate(this, R.layout.view_setting_empty, null);
            mListView.addFooterView(view_boutique_empty);
        }

        // The next page loads once the last visible position reaches the 6th item of the current
        // 10-item page: position 6 for page 1, 16 for page 2, 26 for page 3. A fling may pass
        // that position, so any later one loads too.
        if (lastPosition >= (currentPage -1)*10 + 5 + 1) { // 来了第六个数据， 开始加载
            Logger.d(lastPosition+"开始加载");
            // The page is raised before the request, so the threshold moves at once. After page 2
            // is requested from position 6, the threshold becomes 16, and later scroll changes
            // around position 7 send nothing until position 16 is reached.
            currentPage++;
            JSONObject jsonR = new JSONObject();
            try {
                jsonR.put("pageNumber", currentPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getUserVisited(jsonR);
        }
    }
}
