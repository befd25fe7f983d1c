/*
 * Lists categories for selection. Each row shows a category name and is highlighted when its id
 * equals the def_category_id preference.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minevex.module.domain.Category;
import com.minevex.util.PFUtils;
import com.mitanor.coolplay.R;

import java.util.List;

/**
 * 选择类型的适配类
 */
public class BoutiqueCategoryAdapter extends BaseAdapter {
	private List<Category> list;
	private Context context;

	private int defCategoryId;

	public BoutiqueCategoryAdapter(Context context, List<Category> list) {
		this.context = context;
		this.list = list;
		// The saved id is read only once, so the highlight follows the preference as it was when
		// the adapter was built; the value is -1 when nothing is saved.
		defCategoryId = PFUtils.getPrefInt(context,
				"def_category_id", -1);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int posstion, View converview, ViewGroup parent) {
		Category category = list.get(posstion);
		ViewHoder hoder;
		View view;
		if (converview == null) {
			hoder = new ViewHoder();
			view = View.inflate(context, R.layout.item_category_select, null);
			hoder.tv_name = (TextView) view
					.findViewById(R.id.tv_category_select);
			view.setTag(hoder);
		} else {
			view = converview;
			hoder = (ViewHoder) view.getTag();
		}
		// Both branches set the background and the text color, so a recycled row never keeps
		// another row's highlight.
		if (category.id == defCategoryId) {
			view.setBackgroundResource(R.drawable.logout_btn_style);
			hoder.tv_name.setTextColor(Color.BLACK);
		} else {
			view.setBackgroundColor(Color.TRANSPARENT);
			hoder.tv_name.setTextColor(context.getResources().getColor(R.color.def_divider));
		}

		hoder.tv_name.setText(category.name);
		return view;
	}

	class ViewHoder {
		public TextView tv_name;
	}
}
