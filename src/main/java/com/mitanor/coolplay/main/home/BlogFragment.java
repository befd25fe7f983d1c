/*
 * Shows a horizontally scrolling list of blog entries and grows it when the user swipes left at
 * the end. On activity creation it requests page 1 through the shared HttpManager. The JSON
 * response is parsed into mListInfo, and only then are the views looked up and the adapter
 * attached, so the listeners exist only after a first successful load. The scroll listener keeps
 * index at the first visible position, which the touch listener reads to decide whether a left
 * swipe at the end should show view_load and, on release, start a BlogTask. BlogTask reports back
 * through BlogHandler, which rebuilds the adapter from the updated list.
 */
package com.mitanor.coolplay.main.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Toast;

import com.minevex.adapter.BlogAdapter;
import com.minevex.constant.Constant;
import com.minevex.engine.BlogTask;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.GetUrl;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.TopSportsInfo;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.List;

import org.json.JSONObject;

public class BlogFragment extends Fragment {
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * fragment; BlogTask is given this handler to post its results.
     */
    private Handler handler;
    private View view_load;//加载新数据的时候，弹出的view
    private View view_get;//刷新数据的时候，弹出的view
    private HListView blog_container;
    private int mCurrentPage = 1;

    /**
     * Written by both scroll callbacks and read on every touch move; 0 means the first item is the
     * first visible one.
     */
    private int index;//当前的view所对应的下标
    /**
     * Static, so the page counter outlives this instance and is shared by every BlogFragment; it
     * is reset to 1 whenever a fragment loads its first page.
     */
    private static int loadPages = 1;
    private int mLoadPage = 1;
    private static final String TAG_DATA = "data";
    private static final String TAG_DATA_LIST = "list";
    private List<TopSportsInfo> mListInfo;

    public BlogFragment() {
        handler = new BlogHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_sports, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Reset before the request so a recreated fragment pages from 1 again instead of
        // continuing the static count left by an earlier instance.
        loadPages = 1;
        getHomeSports(1);
        super.onActivityCreated(savedInstanceState);
    }

    //初始化View
    private void initView() {
        // getView() is available here because initView runs from the network response, which
        // arrives after onCreateView has inflated the layout.
        View mainView = getView();
        view_get = mainView.findViewById(R.id.view_get);
        view_load = mainView.findViewById(R.id.view_load);

        blog_container = (HListView) mainView.findViewById(R.id.venue_container);
        // Multiplies the platform's default scroll friction by Constant.Friction, which changes
        // how far a fling travels.
        blog_container.setFriction(ViewConfiguration.getScrollFriction() * Constant.Friction);
        initVenueContainer();//初始化容器
        initVenueData();//初始化数据
    }

    //初始化运动的数据
    private void initVenueData() {
        BlogAdapter venueAdapter = new BlogAdapter(getActivity(), mListInfo);
        blog_container.setAdapter(venueAdapter);
    }

    //初始化运动的容器里的配置
    private void initVenueContainer() {
        blog_container.setHeaderDividersEnabled(true);
        blog_container.setFooterDividersEnabled(true);
        blog_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getActivity(), "当前点击Pos：" + position, Toast.LENGTH_SHORT).show();
            }
        });

        blog_container.setOnScrollListener(new AbsHListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {
                // Only an idle list re-reads the first visible position, so index settles on where
                // scrolling stopped.
                if (scrollState == SCROLL_STATE_IDLE) {
                    index = blog_container.getFirstVisiblePosition();
                    Log.d("index", "当前稳定的index：" + index);
                }
                // Once the user has moved off the first item, the refresh indicator is hidden.
                if (index != 0) {
                    Log.d("Debug_Wzh", "隐藏刷新进度条");
                    if (view_get != null) {
                        view_get.setVisibility(View.GONE);
                    }
                }
                if (mListInfo != null && mListInfo.size() > 0) {
                    // view_load stays visible only while the first visible position is the
                    // second-to-last item; with 10 items that is index 8, and any other position
                    // hides it.
                    if (index != mListInfo.size() - 2) {
                        Log.d("Debug_Wzh", "隐藏加载进度条");
                        if (view_load != null) {
                            view_load.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.d("Debug_Wzh", "onScroll " + firstVisibleItem);
                index = firstVisibleItem;
            }
        });

        // Tracks the horizontal finger movement of each gesture to detect a left swipe made while
        // the list sits at its end.
        blog_container.setOnTouchListener(new View.OnTouchListener() {
            boolean isLoad;//加载最新数据
            boolean isReload;//重新加载数据
            boolean isOldInit;//是否已经初始化oldx
            float oldX;
            float newX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("Debug_Wzh", "onTouch");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oldX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (index == 0) {
                            // isOldInit takes the start X on the first move at an edge position,
                            // so a gesture that began mid-list and reached the edge measures its
                            // swipe from there rather than from ACTION_DOWN.
                            if (!isOldInit) {
                                oldX = event.getX();
                                isOldInit = true;
                            }
                        }
                        if (index == mListInfo.size() - 2) {
                            if (!isOldInit) {
                                Log.d("Debug_WH", "oldX 重新赋值");
                                oldX = event.getX();
                                isOldInit = true;
                            }
                        }
                        newX = event.getX();

                        Log.d("Debug_Wzh", "old X :" + oldX);
                        Log.d("Debug_Wzh", "current X :" + newX);
                        if (mListInfo != null && mListInfo.size() > 0) {
                            if (index == mListInfo.size() - 2) {
                                //向左滑动，并且距离大于一定的像素的时候才会触发。避免误触。
                                if (oldX > newX && Math.abs(oldX - newX) > Constant.swipedistance) {
                                    Log.d("Debug_Wzh", "显示自定义尾---加载最新数据");
                                    view_load.setVisibility(View.VISIBLE);
                                    // bringToFront keeps the indicator drawn above the list items.
                                    view_load.bringToFront();
                                    isLoad = true;
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The page counter advances only when the finger lifts after a qualifying
                        // swipe; after the first page loadPages goes from 1 to 2, and that value
                        // is passed to BlogTask, which is executed with argument 1.
                        if (isLoad) {
                            Log.d("Debug_Wzh", "loading ");
                            loadPages++;
                            BlogTask blogTask = new BlogTask(getActivity(), handler, loadPages);
                            blogTask.execute(1);
                            isLoad = false;
                        }
                        if (isReload) {
                            loadPages = 1;
                            BlogTask blogTask = new BlogTask(getActivity(), handler);
                            blogTask.execute(0);
                            isReload = false;
                        }
                        // Cleared on every release so the next gesture captures a fresh start X.
                        isOldInit = false;
                        break;
                }
                // Returning false leaves the event to the HListView, so scrolling and item clicks
                // still work.
                return false;
            }
        });
    }

    /**
     * Applies BlogTask results on the handler's thread: what 0 replaces the list, what 1 only
     * hides view_load, and what 2 appends a page.
     */
    class BlogHandler extends Handler {
        private BlogAdapter blogAdapter;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A detached fragment has no activity, so results that arrive after detaching are
            // dropped.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0://刷新第一页数据完成
                    // The contents are replaced in place in the existing list; view_get is hidden
                    // even when mListInfo is null.
                    List<TopSportsInfo> firstResult = (List<TopSportsInfo>) msg.obj;
                    if (mListInfo != null) {
                        mListInfo.clear();
                        mListInfo.addAll(firstResult);
                        blogAdapter = new BlogAdapter(getActivity(), mListInfo);
                        blog_container.setAdapter(blogAdapter);
                        blogAdapter.notifyDataSetChanged();
                    }
                    view_get.setVisibility(View.GONE);
                    break;
                case 1://加载新数据完成
                    view_load.setVisibility(View.GONE);
                    break;
                case 2://加载下一页完成
                    List<TopSportsInfo> result = (List<TopSportsInfo>) msg.obj;
                    // An empty page shows the toast but still runs the append below, which adds
                    // nothing.
                    if (result.size() == 0) {//已经加载完成数据了
                        Toast.makeText(getActivity(), "已经加载完所有运动志", Toast.LENGTH_LONG).show();
                    }
                    if (mListInfo != null) {
                        // With 10 items oldIndex is 9; after a page of 10 is appended the list
                        // holds 20 and the selection returns to item 9.
                        int oldIndex = mListInfo.size() - 1;//得到当前集合最后一个数据
                        mListInfo.addAll(result);
                        blogAdapter = new BlogAdapter(getActivity(), mListInfo);
                        blog_container.setAdapter(blogAdapter);
                        blogAdapter.notifyDataSetChanged();
                        if (oldIndex >= 0) {
                            // The new adapter resets the position, so this puts the previously
                            // last item back on screen instead of jumping to the start.
                            blog_container.setSelection(oldIndex);
                        }
                    }
                    view_load.setVisibility(View.GONE);
                    break;
            }

        }
    }


    /**
     * Queues an asynchronous request for the given page; on success the response goes to parse,
     * which builds the views.
     */
    public void getHomeSports(int number) {
        String url = GetUrl.GetHomeSports(number);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                parse(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        HttpManager.getGlobalInstance().addRequest(request);
    }

    private void parse(JSONObject root) {
        if (root == null) {
            return;
        }
        try {
            JSONObject data = root.getJSONObject(TAG_DATA);
            if (data == null) {
                return;
            }
            // pageCount is read only for its check: getInt throws when the key is missing, which
            // ends in the catch without initializing the views.
            mCurrentPage = data.getInt("pageNumber");
            data.getInt("pageCount");
            String strDat = data.getString(TAG_DATA_LIST);
            // An empty list string returns before initView, so the views are never set up.
            if (StringUtils.isEmpty(strDat)) {
                return;
            }
            Gson gson = new Gson();
            // Each parse assigns a new list to mListInfo, and initView then attaches a fresh
            // adapter for it.
            mListInfo = gson.fromJson(strDat, new TypeToken<List<TopSportsInfo>>() {
            }.getType());
            initView();

        } catch (Exception e) {
            // Any JSON or Gson failure is only logged.
            Log.d("hehe","HomeSportsFragment-----"+e.toString());
            e.printStackTrace();
        }
    }
}
