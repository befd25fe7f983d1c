/*
 * Builds a vertical list of city names fetched from the server and reports the tapped city's id
 * and name through GetCityTextContent. The constructor sends the request at once. The layout is
 * inflated and the rows are added only after a response with a parsable data array arrives, so
 * before that, or after a failed request, the view shows nothing.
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
import com.mitanor.coolplay.json.info.ChooseCityInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * @desc 选择城市
 * 
 * */
public class SelectCityView extends FrameLayout implements View.OnClickListener {
	private static final String TAG_DATA = "data";
	private LayoutInflater inflater;
	private LinearLayout mCityLiner;
	private List<ChooseCityInfo> mInfoList;
	/**
	 * Receives the tapped city. It must be set through setGetCityContextListener before any city
	 * is tapped.
	 */
	private GetCityTextContent contentListener;

	public interface GetCityTextContent {
		public void OnCityTextContentResult(int id, String name);
	}

	/**
	 * Inflation is deferred to parseData; the constructor only starts the fetch.
	 */
	public SelectCityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		chooseSports();
	}

	private void initView() {
		// Registering a listener makes the frame clickable, so it takes taps even though onClick
		// does nothing.
		setOnClickListener(this);
		View view = inflater.inflate(R.layout.select_city, this, true);
		mCityLiner = (LinearLayout) view.findViewById(R.id.liner_city);
		initData();
	}

	/**
	 * Adds one TextView per city, in list order, into the container.
	 */
	private void initData() {
		for (int i = 0; i < mInfoList.size(); i++) {
			final int position = i;
			TextView textView = new TextView(getContext());
			textView.setText(mInfoList.get(i).getName());
			// Every row after the first gets a 30-pixel top margin, so the first row sits flush at
			// the top.
			if (i >= 1) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 30, 0, 0);
				textView.setLayoutParams(layoutParams);
			}
			textView.setTextColor(getResources().getColor(
					R.color.login_input_item_bg));
			textView.setTextSize(22);
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The captured position picks the city from mInfoList, and its cityId and name
					// are passed on.
					contentListener.OnCityTextContentResult(mInfoList.get(
							position).getCityId(), mInfoList.get(position)
							.getName());
				}
			});
			mCityLiner.addView(textView);
		}
	}

	@Override
	public void onClick(View v) {

	}

	public void setGetCityContextListener(GetCityTextContent contentListener) {
		this.contentListener = contentListener;
	}

	public void chooseSports() {
		String url = GetUrl.ChooseCity();
		JsonObjectRequest request = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null) {
							try {
								// The data value is read as raw JSON text and handed to Gson. A
								// missing key throws and is only logged.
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
	 * Converts the JSON array into ChooseCityInfo objects and builds the views from them. A parse
	 * error is caught and leaves the view empty.
	 */
	private void parseData(String obj) {
		if (obj != null) {
			try {
				Gson gson = new Gson();
				mInfoList = gson.fromJson(obj,
						new TypeToken<List<ChooseCityInfo>>() {
						}.getType());
				if (mInfoList != null) {
					initView();
				}
			} catch (Exception e) {
				Log.d("hehe", "SelectCityView--------" + e.toString());
				e.printStackTrace();
			}

		}
	}
}
