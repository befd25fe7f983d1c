/*
 * Shows one shop's sports journal as a row of swipeable pages. onCreate reads the shop id and type
 * from the intent, checks the network and requests the journal. parse turns the reply's data
 * object into a SportsContentInfo and allocates the fragment array, which must exist before
 * initView fills it. initView orders the pages as cover, author, one text or picture page per
 * content page, tips, and end card. The pager's adapter then reports positions back to
 * getPosition, which keeps the "position-total" counter current.
 */
package com.mitanor.coolplay.main.journal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.NetworkUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.UrlUtil;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.SportsContentInfo;
import com.mitanor.coolplay.main.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class SportJournalDetailActivity extends BaseActivity implements JournalPagerAdapter.OnGetPositionListener{
	
	private JournalViewPager mViewPager;
	private JournalPagerAdapter mFragmentAdapter;
	private TextView mPositionText;

	private SportsContentInfo mInfo;
	private Fragment mFragments[];
	private static final String TAG_DATA = "data";
	private int PAGE_COUNT ;
	private int id;
	private FragmentCover fragmenCover;
	private FragmentUser fragmerUser;
	private FragmentTip fragmentTip;
	private FragmentEnd fragmentEnd;
	private Bitmap bitMap;
	private String briefInfo;
	private int Type;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages are built again from the server's reply; pages restored by the system would
		// come back without their data, so none are restored.
		super.onCreate(null);
		setContentView(R.layout.activity_sport_journal_detail);
		Bundle cargo = getIntent().getExtras();
		if(cargo !=null){
			// Without extras, id stays 0 and no request is sent below.
			id = cargo.getInt("shopId");
			Type=cargo.getInt("type");
		}
		if (!NetworkUtils.isAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "网络链接失败，请检查您的网络。",
					Toast.LENGTH_SHORT).show();
			// finish only schedules closing; onCreate still returns normally.
			finish();
		}else{
			// An id of 0 counts as no shop, so nothing loads and the pager is never set up.
			if(id != 0){
				getTopShopData(id);
			}
			
		}
	}

	
	private void initView(int page_count) {
		TopShopInfo shop=mInfo.getShop();
		String shopName=shop.getName();
		String pictureUtl = shop.getCoverImage();
		fragmentEnd=new FragmentEnd(shop.getShopId(),shop.isCollected(),shopName,briefInfo,pictureUtl);
		fragmentEnd.setData(shop.getShopId(), shop.getName(), shop.getAvgCost(), shop.getRegion(), shop.getDistance(), shop.getStar(), shop.getCoverImage(), shop.isCollected(), Type);
		fragmenCover = new FragmentCover();
		fragmerUser=new FragmentUser();
		fragmentTip=new FragmentTip();
		fragmentTip.setData(mInfo.getTips());
		fragmerUser.setData(mInfo.getAuthorAvatar(), mInfo.getAuthorName(), mInfo.getIntroduction());
		fragmenCover.setData(mInfo.getTitle(), mInfo.getBrowseTimes(), mInfo.getFavoriteTimes(), mInfo.getCoverImage());
		// Slot layout for n content pages: 0 cover, 1 author, 2..n+1 pages, n+2 tips, n+3 end.
		// Example: with 3 pages PAGE_COUNT is 7, pages fill slots 2 to 4, tips goes in 5 and the
		// end card in 6.
		mFragments[0] = fragmenCover;
		mFragments[1] = fragmerUser;
		if (mInfo.getPages().size() > 0) {
			for (int i = 0; i < mInfo.getPages().size(); i++) {
				String s = mInfo.getPages().get(i).getImage();
				// A page with no image becomes a text page; any page with an image becomes a
				// picture page carrying both image and content.
				if (StringUtils.isEmpty(s)) {
					FragmentText fragmentText=new FragmentText();
					mFragments[i + 2] =fragmentText;
					fragmentText.setData(mInfo.getPages().get(i).getContent());
				} else {
					FragmentPicture fragmentPicture=new FragmentPicture();
					fragmentPicture.setData(mInfo.getPages().get(i).getContent(),mInfo.getPages().get(i).getImage());
					mFragments[i + 2] = fragmentPicture;
				}
			}
		} else {
			// With no pages PAGE_COUNT is 4. The method still carries on after finish, so tips and
			// the end card fill slots 2 and 3 and the adapter is still attached.
			finish();
			Toast.makeText(getApplicationContext(), "数据异常，请检查您的网络状态~~", Toast.LENGTH_SHORT).show();
		}

		mFragments[page_count - 2] = fragmentTip;
		mFragments[page_count - 1] = fragmentEnd;
		mPositionText = (TextView) findViewById(R.id.tv_position);
		mViewPager = (JournalViewPager) findViewById(R.id.view_pager);
		
		mFragmentAdapter = new JournalPagerAdapter( getSupportFragmentManager(), mViewPager,mFragments);
		mViewPager.setAdapter(mFragmentAdapter);
		// Registers this activity so the adapter's position reports reach getPosition.
		mFragmentAdapter.setTextContent(this);
		mPositionText.setText("1-"+PAGE_COUNT);
	}

	@Override
	public void getPosition(int position) {
		// Position 1 shows the counter in the login_input_item_bg colour and every other position
		// in black; the number is shown exactly as the adapter passes it.
		if(position == 1){
			mPositionText.setTextColor(getResources().getColor(R.color.login_input_item_bg));
		}else{
			mPositionText.setTextColor(getResources().getColor(R.color.black));
		}
		mPositionText.setText(position+"-"+PAGE_COUNT);
	}
	
	private void getTopShopData(int shopId) {
		getHomeSports(shopId);
	}
	
	public void getHomeSports(int id) {
		String url = UrlUtil.GetHomeSportsContent(id);
		// A failed request is ignored by the empty error listener, leaving the activity open with
		// no pages.
		JsonObjectRequest positionRequest = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						parse(arg0);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
		HttpManager.getGlobalInstance().addRequest(positionRequest);
	}
	
	private void parse(JSONObject response) {
		if (response != null) {
			try {
				// org.json throws when "data" is missing or not an object; that lands in the catch
				// below, which closes the screen.
				JSONObject rootObj = response.getJSONObject(TAG_DATA);
				if(rootObj == null){
					Toast.makeText(this, "当前场馆信息不存在", Toast.LENGTH_SHORT).show();
				} else {
					String json = rootObj.toString();
					if(!StringUtils.isEmpty(json)){
						// The title is kept as the brief text handed to the end card.
						briefInfo = rootObj.getString("title");
						Gson gson = new Gson();
						mInfo = gson.fromJson(json, new TypeToken<SportsContentInfo>() {
						}.getType());
						if(mInfo != null){
							// The extra 4 slots are for the cover, author, tips and end card.
							PAGE_COUNT =  mInfo.getPages().size() + 4;
							mFragments = new Fragment[PAGE_COUNT];
							initView(PAGE_COUNT);
						}
					}
				}
			} catch (Exception e) {
				Log.d("hehe", e.toString());
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "当前场馆没有运动志", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
	


	/**
	 * Makes a blocking HTTP GET with a 5-second connect timeout and returns the decoded image only
	 * on status 200, otherwise null. Android rejects network calls on the main thread, so this
	 * must run on a background thread.
	 */
	public static Bitmap getBitmap(String path) throws IOException {
		 URL url = new URL(path);
		  HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		  conn.setConnectTimeout(5000);
		  conn.setRequestMethod("GET");
		  if (conn.getResponseCode() == 200) {
		   InputStream inputStream = conn.getInputStream();
		   Bitmap bitmap =BitmapFactory.decodeStream(inputStream);
		   return bitmap;
		  }
		  return null;
		}
	
	@Override
	public void onBackPressed() {
		// Closes directly instead of stepping back through pages.
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	//友盟统计语句
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
	MobclickAgent.onPause(this);
	}
}
