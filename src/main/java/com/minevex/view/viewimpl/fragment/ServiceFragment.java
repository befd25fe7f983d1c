/*
 * Shows one Sport's service details: its name, four description lines, clothes and free and paid
 * service texts, and one inflated row per moreServices entry. setParams must be called on the
 * instance before its view is created; without a sport the layout is returned unfilled.
 * closeExpan, if called before onCreateView, makes the ExpandableLayout start hidden. After
 * layout, a posted runnable measures the content container and passes its height to the
 * ExpandableLayout.
 */
package com.minevex.view.viewimpl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.module.domain.Sport;
import com.minevex.view.widget.ExpandableLayout;
import com.mitanor.coolplay.R;
import com.orhanobut.logger.Logger;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ServiceFragment extends Fragment {
	private Sport sport;
	private LinearLayout ll_service_more_container;
	private TextView up;
	private TextView middle;
	private TextView down;
	private TextView desc1;
	private TextView desc2;
	private TextView desc3;
	private TextView desc4;
	private TextView titleIcon;
	private TextView tv_more_title;
	private TextView tv_more_content;
	private ExpandableLayout expand_value;
	private LinearLayout ll_content;
	/**
	 * Defaults to true; it is read only in onCreateView, so closeExpan after that point has no
	 * effect on the current view.
	 */
	private boolean isExpand = true;
	
	/**
	 * 不展开容器内容
	 */
	public void closeExpan(){
		isExpand = false;
	}
	
	public ServiceFragment (){
		super();
	}
	/**
	 * The sport is held only in this field, not in the arguments.
	 */
	public void setParams(Sport sport){
		this.sport = sport;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.test_layout_fragment, container, false);
		if(sport != null){
			// 上中下
			up = (TextView) view.findViewById(R.id.up);
			middle = (TextView) view.findViewById(R.id.middle);
			down = (TextView) view.findViewById(R.id.down);
			
			// ELSE
			titleIcon = (TextView) view.findViewById(R.id.tv_else_icon);
			ll_service_more_container = (LinearLayout) view.findViewById(R.id.ll_service_more_container);
			desc1 = (TextView) view.findViewById(R.id.tv_else_content1);
			desc2 = (TextView) view.findViewById(R.id.tv_else_content2);
			desc3 = (TextView) view.findViewById(R.id.tv_else_content3);
			desc4 = (TextView) view.findViewById(R.id.tv_else_content4);
			
			// 是否可展开
			expand_value = (ExpandableLayout) view.findViewById(R.id.app_detail_safety_info);
			// hideContent runs before the content height is known; the height is supplied later by
			// the posted runnable.
			if(!isExpand){
				expand_value.hideContent();
			}
			// 内容容器
			ll_content = (LinearLayout) view.findViewById(R.id.expand_value);
			
			titleIcon.setText(sport.name);
			desc1.setText(sport.desc1);
			desc2.setText(sport.desc2);
			desc3.setText(sport.desc3);
			desc4.setText(sport.desc4);
			up.setText(sport.clothes);
			middle.setText(sport.freeService);
			down.setText(sport.chargeService);
			
			Map<String, String> moreServices = sport.moreServices;
			if(moreServices != null){
				Set<Entry<String,String>> entrySet = moreServices.entrySet();
				// Rows appear in the iteration order of the map supplied by the Sport.
				for (Entry<String, String> serviceItem  : entrySet) {
					Logger.d("服务名称："+serviceItem.getKey()+"\t"+"描述："+serviceItem.getValue());
					// Each row is inflated with no parent and then added to the container; the
					// title and content fields are reused for every row.
					View more_item = View.inflate(getActivity(), R.layout.view_more_item, null);
					tv_more_title = (TextView) more_item.findViewById(R.id.tv_more_title);
					tv_more_content = (TextView) more_item.findViewById(R.id.tv_more_content);
					tv_more_title.setText(serviceItem.getKey());
					tv_more_content.setText(serviceItem.getValue());
					ll_service_more_container.addView(more_item);
				}
			}
			
			// Before layout getHeight returns 0. Posting defers the read until the view has been
			// laid out, so the height includes the rows added above.
			ll_content.post(new Runnable() {
				
				@Override
				public void run() {
					int height = ll_content.getHeight();
					expand_value.setContentHeight(height);
					expand_value.invalidate();
				}
			});
		}
		return view;
	}
}
