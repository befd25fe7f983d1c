/*
 * Shows a venue's service-facility list over a blurred backdrop. When the network is available,
 * onCreate queues a JSON request. Its success callback fills ll_info with one heading for each
 * data entry, followed by one row for each string in that entry's infos array. With no network,
 * onCreate shows a toast and closes instead. It also registers a one-shot layout listener, so that
 * once the blur view is laid out, showBlur draws a shrunk, blurred copy of the cover view into it,
 * and onDestroy later recycles that bitmap.
 */
package com.mitanor.coolplay.main.venue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.main.BaseActivity;
import com.minevex.util.NetworkUtils;
import com.minevex.util.UrlUtil;
import com.minevex.widget.FastBlur;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceFacilityActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener{

	private ImageView mBlurView;
	private Bitmap mBlurBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_facility);
		// shopId stays 0 when the intent has no extras, and that 0 is still used to build the
		// request URL.
		int shopId = 0;
		Bundle bunble = getIntent().getExtras();
		if(bunble != null) {
			shopId = bunble.getInt("shopId");
		}
		if(!NetworkUtils.isAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "网络链接失败，请检查您的网络。", Toast.LENGTH_SHORT).show();
			finish();
		}
		else{
			LayoutInflater inflater = LayoutInflater.from(ServiceFacilityActivity.this);
			String uri = UrlUtil.getMoreServiceUrl(shopId);
			JsonObjectRequest jsonRequest = new JsonObjectRequest( 
					uri,
					null, new Response.Listener<JSONObject>()
					{ 
						@Override 
						public void onResponse(JSONObject response) {
							
							// Clearing the container first makes a repeated response replace the
							// rows instead of appending to them.
							LinearLayout layout_info = (LinearLayout) findViewById(R.id.ll_info);
							layout_info.removeAllViews();
							try {
								
								int ret = response.getInt("ret");
								// Only a ret of 0 builds rows; any other value leaves the
								// container empty.
								if(ret == 0) {
									
									JSONArray data = response.getJSONArray("data");
									for(int i=0; i<data.length(); i++) {
										
										JSONObject infoTemp = (JSONObject) data.get(i);
										String infoName = infoTemp.getString("name");
										LayoutInflater inflater = LayoutInflater.from(ServiceFacilityActivity.this);
										TextView title_text = (TextView) inflater.inflate(R.layout.title_text, layout_info, false);
										title_text.setText(infoName);
										layout_info.addView(title_text);
										
										JSONArray infos = infoTemp.getJSONArray("infos");
										for(int j=0; j<infos.length(); j++) {
											
											TextView textView_info = (TextView) inflater.inflate(R.layout.textview_info, layout_info, false);
											// toString turns any JSON value into text, so a
											// numeric entry such as 24 is shown as "24".
											textView_info.setText(infos.get(j).toString());
											layout_info.addView(textView_info);
										}
									}
								}
							} catch (JSONException e) {
								
								// A missing key or wrong type stops the loop at that entry, and
								// rows already added stay on screen.
								e.printStackTrace();
							}							
						}
					},new Response.ErrorListener()
					{ 
						@Override
						public void onErrorResponse(VolleyError error) {
							
						} 
					});
			// The request completes asynchronously, so the blur setup below runs before any rows
			// exist.
			HttpManager.getGlobalInstance().addRequest(jsonRequest);
			
			//毛玻璃
			initView();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mBlurBitmap is only set after showBlur runs, so the null check covers a screen closed
		// before its first layout.
		if (mBlurBitmap != null && !mBlurBitmap.isRecycled()) {
			mBlurBitmap.recycle();
			mBlurBitmap = null;
		}
	}
	private void initView() {
		mBlurView = (ImageView) findViewById(R.id.blur_view);
		// The cover has zero width and height until layout finishes, so the blur waits for this
		// callback.
		mBlurView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	private void showBlur() {
        // With scaleRatio 16, a 1080x1920 cover gives a 67x120 overlay after int truncation, and
        // that small bitmap is what gets blurred with radius 4.
        int radius = 4;
        float scaleRatio = 16;
		View viewTobeBlured = findViewById(R.id.cover); 
		viewTobeBlured.buildDrawingCache();
		Bitmap bitmap = viewTobeBlured.getDrawingCache();
		final Bitmap overlay = Bitmap.createBitmap(
				(int) (viewTobeBlured.getWidth() / scaleRatio),
				(int) (viewTobeBlured.getHeight() / scaleRatio),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		// The canvas is shifted by the cover's left and top divided by the ratio, then scaled by
		// 1/16, so the full-size cache lands in the small overlay.
		canvas.translate(-viewTobeBlured.getLeft() / scaleRatio, -viewTobeBlured.getTop() / scaleRatio);
		canvas.scale(1 / scaleRatio, 1 / scaleRatio);
		Paint paint = new Paint();
		// Bitmap filtering smooths the image while it is downscaled.
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		mBlurBitmap = FastBlur.doBlur(overlay, radius, true);
		bitmap.recycle();
		mBlurView.setImageBitmap(mBlurBitmap);
	}
	@Override
	public void onGlobalLayout() {
		showBlur();
		// Removing the listener makes the blur run once instead of on every later layout pass.
		mBlurView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_close:
				finish();
				break;
		}
	}
	 /**
	  * Finishes directly without calling super.
	  */
	 public void onBackPressed() {
		 
		 finish();
	 }
	 protected void onResume() {
		 
		 super.onResume();
		 // Analytics session tracking, paired with the call in onPause.
		 MobclickAgent.onResume(this);
	 }
	 protected void onPause(){
		 
		 super.onPause();
		 MobclickAgent.onPause(this);
	 }
}
