/*
 * Screen that shows a fixed set of twelve sport categories in a grid inside a scroll view.
 * onSubCreate inflates the layout and binds the views. init fills the grid through an adapter,
 * sets the grid's height and scrolls it. bind makes the back control finish the screen. The static
 * helper derives the grid's height from the adapter's measured items, and resume and pause are
 * forwarded to an analytics agent.
 */
package com.minevex.view.viewimpl.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.SportCatetegory;
import com.minevex.view.adapter.SportCategoryAdapter;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class SportCategoryActivity extends BaseActivity {

    @Bind(R.id.lv_venue_comment)
    GridView gvSportCategoryContainer;
    /**
     * Entries that back the adapter; a new list is built each time initVideos runs.
     */
    private List<SportCatetegory> list;
    @Bind(R.id.sl_sport_category)
    ScrollView slSportCategory;
    @Bind(R.id.ll_sport_back)
    LinearLayout llSportBack;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sport_category);
        // Has to run before init and bind, since both use the bound grid, scroll view and back
        // control.
        ButterKnife.bind(this);
        CornApplication.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void init() {
        initVideos();
    }

    @Override
    public void bind() {
        llSportBack.setOnClickListener(v -> {
            finish();
        });
        // FOCUS_UP moves the scroll view to its top.
        slSportCategory.fullScroll(ScrollView.FOCUS_UP);
    }

    private void initVideos() {
        list = new ArrayList<SportCatetegory>();
        // Each entry takes a name, a drawable and a numeric id. The ids do not follow list order,
        // so the third argument, not the position, identifies a category.
        list.add(new SportCatetegory("卡丁车", R.drawable.category_1,1));
        list.add(new SportCatetegory("搏击", R.drawable.category_2,2));
        list.add(new SportCatetegory("马术", R.drawable.category_3,7));
        list.add(new SportCatetegory("击剑", R.drawable.category_4,10));
        list.add(new SportCatetegory("剑道", R.drawable.category_5,8));
        list.add(new SportCatetegory("攀岩", R.drawable.category_6,3));
        list.add(new SportCatetegory("射箭", R.drawable.category_8,6));
        list.add(new SportCatetegory("潜水", R.drawable.category_9,11));
        list.add(new SportCatetegory("滑冰", R.drawable.category_10,12));
        list.add(new SportCatetegory("滑雪", R.drawable.category_11,15));
        list.add(new SportCatetegory("极限", R.drawable.category_12,14));
        list.add(new SportCatetegory("其它", R.drawable.category_13,13));

        // The adapter gets the grid itself as well as the context and the entries.
        SportCategoryAdapter SportCategoryAdapter = new SportCategoryAdapter(SportCategoryActivity.this, gvSportCategoryContainer, list);
        gvSportCategoryContainer.setAdapter(SportCategoryAdapter);

        // Has to come after setAdapter, because the helper returns early when the grid has no
        // adapter.
        setListViewHeightBasedOnChildren(gvSportCategoryContainer);
        slSportCategory.smoothScrollTo(0, 20);
    }

    /*动态设置GridView高度
     * */
    @SuppressLint("NewApi")
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        // This guard and the adapter check below leave the layout unchanged when there is no grid
        // or no adapter.
        if(listView == null) return;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        View listItem = null;
        // Builds items 0 to 11 through the adapter and sums each item's measured height plus one
        // vertical spacing per item.
        for (int i = 0; i < 12; i++) {
            listItem = listAdapter.getView(i, null, listView);
            // Passing 0 for both specs means unspecified with size 0, so each item reports its
            // natural size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            totalHeight += listView.getVerticalSpacing();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: twelve items of 100px with 10px spacing give 1320, minus 30 is 1290, divided by
        // 3 is 430. The division is done on ints before the result widens to float.
        float tempH = (totalHeight - listView.getVerticalSpacing()*3)/3;
        // listItem is assigned on every pass of the loop, so the height is applied once the loop
        // has run.
        if (null != listItem) {
            params.height =(int) tempH;
        }

        listView.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so each resume the analytics agent sees has a
        // matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
