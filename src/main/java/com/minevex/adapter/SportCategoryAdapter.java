/*
 * Fills a grid picker of sport categories, each cell showing the category's image resource and
 * name. Tapping a cell returns that category's id and name to the SportCategoryActivity hosting
 * the grid and closes it, so the adapter only fits a screen opened for a result.
 */
package com.minevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.domain.SportCatetegory;
import com.minevex.view.SportCategoryActivity;
import com.mitanor.coolplay.R;

import java.util.List;

/**
 * 场馆种类的Adapter
 */
public class SportCategoryAdapter extends BaseAdapter {

	private SportCategoryActivity context;
	List<SportCatetegory> list;
	private SportCatetegory sportCatetegory;
	@SuppressWarnings("unused")
	private GridView gridView;
	private int firstPos = 0;
	private int endPos = 0;

	public SportCategoryAdapter(Context context, GridView gridView,List<SportCatetegory> list) {
		// The host must be a SportCategoryActivity because backTolist calls setResult and finish
		// on it; any other context throws ClassCastException.
		this.context = (SportCategoryActivity)context;
		this.list = list;
		this.gridView = gridView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View converview, ViewGroup parent) {
		sportCatetegory = list.get(position);

		View root = View.inflate(context, R.layout.item_sport_category, null);
		ImageView iv_category_img = (ImageView) root
				.findViewById(R.id.iv_category_img);
		TextView iv_category_item = (TextView) root
				.findViewById(R.id.tv_category_item);
		iv_category_img.setImageResource(sportCatetegory.resid);
		iv_category_item.setText(sportCatetegory.name);
		root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				backTolist(position);

			}
		});
		return root;
	}

	/**
	 * 把选中种类的id和名字返回给调用的Activity
	 * 
	 * @param position
	 */
	private void backTolist(int position) {
		// Reads the entry again by position instead of using the sportCatetegory field, which
		// holds whichever cell getView bound last.
		SportCatetegory sportCatetegory = list.get(position);
		Intent result = new Intent();
		result.putExtra("categoryId", sportCatetegory.categoryId);
		result.putExtra("categoryName", sportCatetegory.name);
		// Result code 0 is the value of Activity.RESULT_CANCELED, so the caller's onActivityResult
		// has to accept that code to read the categoryId and categoryName extras.
		context.setResult(0, result);
		context.finish();
	}
}
