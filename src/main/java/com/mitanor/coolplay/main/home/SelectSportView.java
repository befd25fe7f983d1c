/*
 * Builds a vertical list of sport names fetched from the server, plus a fixed all-sports entry
 * from the layout, and reports the tapped choice through GetSportsTextContent. The constructor
 * sends the request at once. The layout is inflated and the rows are added only after a response
 * with a parsable data array arrives, so until then the all-sports entry does not exist either.
 */
package com.mitanor.coolplay.main.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.GetUrl;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.ChooseSportsInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * @desc 选择运动
 * 
 */
public class SelectSportView extends FrameLayout implements View.OnClickListener {
	private static final String TAG_DATA = "data";
	private LayoutInflater inflater;
	private LinearLayout mSportsLiner;
	private TextView yv_all;
	private View view;
	private List<ChooseSportsInfo> mInfoList;
	/**
	 * Receives the chosen sport. setGetSportsContextListener must be called before any row or the
	 * all-sports entry is tapped.
	 */
	private GetSportsTextContent contentListener;

	public interface GetSportsTextContent {
		public void OnSportsTextContentResult(int id, String name);
	}

	public SelectSportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		chooseSports();
	}

	/**
	 * Runs once per successful parse. The frame's click listener makes it clickable, and the
	 * all-sports label routes its taps to onClick.
	 */
	private void initView() {
		view = inflater.inflate(R.layout.select_sport, this, true);
		setOnClickListener(this);
		mSportsLiner = (LinearLayout) view.findViewById(R.id.liner_sports);
		yv_all = (TextView) findViewById(R.id.yv_all);
		yv_all.setOnClickListener(this);
		initData();
	}

	/**
	 * Unlike the city list, every row here, including the first, gets full width and a 30-pixel
	 * top margin.
	 */
	private void initData() {
		for (int i = 0; i < mInfoList.size(); i++) {
			final int position = i;
			TextView textView = new TextView(getContext());
			textView.setText(mInfoList.get(i).getName());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 30, 0, 0);
			textView.setLayoutParams(layoutParams);
			mSportsLiner.addView(textView);
			textView.setTextColor(getResources().getColor(
					R.color.login_input_item_bg));
			textView.setTextSize(22);
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The captured position selects the sport whose id and name are passed on.
					contentListener.OnSportsTextContentResult(mInfoList.get(
							position).getId(), mInfoList.get(position)
							.getName());
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yv_all:
			// The all-sports entry is reported with id 0 and its fixed label rather than an entry
			// from mInfoList.
			contentListener.OnSportsTextContentResult(0, "全部运动");
			break;
		default:
			break;
		}
	}

	public void setGetSportsContextListener(GetSportsTextContent contentListener) {
		this.contentListener = contentListener;
	}

	public void chooseSports() {
		String url = GetUrl.ChooseSports();
		JsonObjectRequest request = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null) {
							try {
								// The data value is taken as raw JSON text. A missing key throws
								// and is only logged, so no views are built.
								String dataObj = response.getString(TAG_DATA);
								if (dataObj != null) {
									parseData(dataObj);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		HttpManager.getGlobalInstance().addRequest(request);
	}

	/**
	 * Converts the JSON array into ChooseSportsInfo objects and builds the views. A parse error is
	 * logged and the view stays empty.
	 */
	private void parseData(String obj) {
		if (obj != null) {
			try {
				Gson gson = new Gson();
				mInfoList = gson.fromJson(obj,
						new TypeToken<List<ChooseSportsInfo>>() {
						}.getType());
				if (mInfoList != null) {
					initView();
				}
			} catch (Exception e) {
				Log.d("hehe", "SelectSportView--------" + e.toString());
				e.printStackTrace();
			}

		}
	}

}
