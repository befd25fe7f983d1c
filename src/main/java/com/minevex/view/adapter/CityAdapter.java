/*
 * Lists cities for selection and shows the check image only beside the city whose id matches the
 * saved def_cityid preference value.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.module.domain.City;
import com.minevex.util.PFUtils;
import com.mitanor.coolplay.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	private Context context;
	private List<City> list;

	/**
	 * Re-read from preferences on every getView, so a newly saved city is marked the next time
	 * rows are drawn.
	 */
	int localCity;
	public CityAdapter(Context context, List<City> list) {

		this.context = context;
		this.list = list;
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
		localCity = PFUtils.getPrefInt(context, "def_cityid", 1);
		City city = list.get(posstion);
		ViewHoder hoder;
		View view;
		if (converview == null) {
			hoder = new ViewHoder();
			view = View.inflate(context, R.layout.item_city_select, null);
			hoder.tv_name = (TextView) view
					.findViewById(R.id.tv_city_select_name);
			hoder.iv_city_select=(ImageView) view.findViewById(R.id.iv_city_select);
			view.setTag(hoder);
		} else {
			view = converview;
			hoder = (ViewHoder) view.getTag();
		}

		// Both branches set visibility, so a recycled row never keeps the mark of the city it
		// showed before; INVISIBLE keeps the image's space in the layout.
		if(localCity==city.cityId){
			hoder.iv_city_select.setVisibility(View.VISIBLE);
		}else{
			hoder.iv_city_select.setVisibility(View.INVISIBLE);
		}
		
		hoder.tv_name.setText(city.name);
		return view;
	}

	class ViewHoder {
		public TextView tv_name;
		public ImageView iv_city_select;

	}

}
