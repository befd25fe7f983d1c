/*
 * Backs a grid of sport categories shown by SportCategoryActivity, with one cell per list entry
 * showing its icon resource and name. Tapping a cell puts that category's id and name into a
 * result Intent, sets it on the activity and finishes it, so the opening screen receives the
 * choice.
 */
package com.minevex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.module.domain.SportCatetegory;
import com.minevex.view.viewimpl.activity.SportCategoryActivity;
import com.mitanor.coolplay.R;

import java.util.List;

public class SportCategoryAdapter extends BaseAdapter{
	private SportCategoryActivity context;
	List<SportCatetegory> list;
	private GridView gridView;
	public SportCategoryAdapter(Context context,GridView gridView,List<SportCatetegory> list){
		// The cast makes the constructor throw ClassCastException unless the context is a
		// SportCategoryActivity, which backTolist needs for setResult and finish.
		this.context = (SportCategoryActivity) context;
		this.list = list;
		this.gridView = gridView;
	}
	
	/**
	 * Overwritten on every getView call; the click path re-reads the list by position instead of
	 * relying on this field.
	 */
	private SportCatetegory sportCatetegory; 
	private int firstPos= 0;
	private int endPos= 0;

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
		ImageView iv_category_img = (ImageView) root.findViewById(R.id.iv_category_img);
		TextView iv_category_item = (TextView) root.findViewById(R.id.tv_category_item);
		iv_category_img.setImageResource(sportCatetegory.resid);
		iv_category_item.setText(sportCatetegory.name);
		
		root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The final position captured at bind time selects which category is returned.
				backTolist(position);
				
			}
		});
		return root;
	}
	
	private void backTolist(int position){
		SportCatetegory sportCatetegory = list.get(position);
		Intent result = new Intent();
		result.putExtra("categoryId", sportCatetegory.categoryId);
		result.putExtra("categoryName", sportCatetegory.name);
		// The result is sent with RESULT_CANCELED, so the caller must read the categoryId and
		// categoryName extras without filtering on RESULT_OK.
		context.setResult(Activity.RESULT_CANCELED, result);
		context.finish();
	
	}
}
