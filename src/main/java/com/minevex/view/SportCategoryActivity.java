/*
 * Shows a fixed grid of twelve sport categories inside a scroll view, with a back control that
 * closes the screen. onCreate looks up the views, wires the back click to this activity, then
 * builds the category list and adapter. It then stretches the grid to the full height of its rows,
 * so the enclosing ScrollView does all the scrolling. onResume and onPause open and close the
 * analytics session.
 */
package com.minevex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import com.minevex.adapter.SportCategoryAdapter;
import com.minevex.domain.SportCatetegory;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动分类界面
 */
public class SportCategoryActivity extends Activity implements View.OnClickListener {
	private GridView gv_sport_category_container;
	private ScrollView sl_sport_category;
	/**
	 * Filled once in initVideos; the order of entries is the order of cells in the grid.
	 */
	private List<SportCatetegory> list;
	private LinearLayout ll_sport_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_category);
		initViews();
		bindViews();
		initVideos();
		sl_sport_category.smoothScrollTo(0, 20);// 解决scrollview自动滚动到底部问题
	}

	private void initViews() {
		gv_sport_category_container = (GridView) this.findViewById(R.id.gv_sport_category_container);
		sl_sport_category = (ScrollView) this.findViewById(R.id.sl_sport_category);
		ll_sport_back = (LinearLayout) this.findViewById(R.id.ll_sport_back);
	}

	private void bindViews() {
		ll_sport_back.setOnClickListener(this);
	}

	private void initVideos() {
		// The third constructor argument is a numeric id that does not follow list position, e.g.
		// the third entry carries 7 and the last carries 13.
		list = new ArrayList<SportCatetegory>();
		list.add(new SportCatetegory("卡丁车", R.drawable.category_1, 1));
		list.add(new SportCatetegory("搏击", R.drawable.category_2, 2));
		list.add(new SportCatetegory("马术", R.drawable.category_3, 7));
		list.add(new SportCatetegory("击剑", R.drawable.category_4, 10));
		list.add(new SportCatetegory("剑道", R.drawable.category_5, 8));
		list.add(new SportCatetegory("攀岩", R.drawable.category_6, 3));
		list.add(new SportCatetegory("射箭", R.drawable.category_8, 6));
		list.add(new SportCatetegory("潜水", R.drawable.category_9, 11));
		list.add(new SportCatetegory("滑冰", R.drawable.category_10, 12));
		list.add(new SportCatetegory("滑雪", R.drawable.category_11, 15));
		list.add(new SportCatetegory("极限", R.drawable.category_12, 14));
		list.add(new SportCatetegory("其它", R.drawable.category_13, 13));

		// The adapter receives the grid itself as well as the list.
		SportCategoryAdapter sportCategoryAdapter = new SportCategoryAdapter(this, gv_sport_category_container, list);
		gv_sport_category_container.setAdapter(sportCategoryAdapter);
		// Must run after setAdapter, because the helper reads the adapter and returns without
		// resizing when none is set.
		setListViewHeightBasedOnChildren(gv_sport_category_container);
		sl_sport_category = (ScrollView) this.findViewById(R.id.sl_sport_category);
		sl_sport_category.smoothScrollTo(0, 20);// 解决scrollview自动滚动到底部问题
	}

	@SuppressLint("NewApi")
	public static void setListViewHeightBasedOnChildren(GridView listView) {
		if (listView == null)
			return;

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		View listItem = null;
		for (int i = 0; i < 12; i++) {
			listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so each child reports its
			// natural size.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			totalHeight += listView.getVerticalSpacing();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// 每行3列，总高度按列数折算
		float tempH = (totalHeight - listView.getVerticalSpacing() * 3) / 3;
		// listItem is non-null only if the loop ran, so the height changes only after at least one
		// child was measured.
		if (listItem != null) {
			params.height = (int) tempH;
		}
		listView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_sport_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below to delimit the analytics session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
