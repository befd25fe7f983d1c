/*
 * A profile panel view that inflates mine_menu into itself, fills in the avatar and nickname, and
 * routes taps on its rows to other screens. During construction it sends two asynchronous JSON
 * requests through the shared HttpManager: one for the number of visited venues and one for the
 * number of favorites. Their callbacks write the counts into text views, and the favorite count is
 * also stored in the static collectCount. Settings, about and feedback open for anyone. The
 * avatar, favorites and visited rows first check the saved login flag and send a logged-out user
 * to the login page instead.
 */
package com.mitanor.coolplay.main.mine;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.util.UIHelper;
import com.mitanor.base.image.core.DisplayImageOptions;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.GetUrl;
import com.mitanor.coolplay.base.GetUserInfo;
import com.mitanor.coolplay.base.SPUtils;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.base.image.CircleBitmapDisplayer;
import com.mitanor.coolplay.base.image.ImageLoader;
import com.mitanor.coolplay.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MineMenu extends FrameLayout implements View.OnClickListener {
	
    private View mLayoutAvatar;
    private View mLayoutCollect, mLayoutVisited, mLayoutAbout, mLayoutFeedback;
    private static final String TAG_DATA = "data";
    /**
     * Static, so it is shared by every MineMenu instance. It holds the last parsed favorite count
     * and stays 0 until a response has been parsed.
     */
    public static int collectCount;
    private TextView mDetailNumber, mCollectNumber,mNickName;
    private ImageView mUserIcon,mIv;
    ImageLoader loader;
    private DisplayImageOptions mImageOptions;

    public static int getCollectCount() {
        return collectCount;
    }

    public static void setCollectCount(int collectCount) {
        MineMenu.collectCount = collectCount;
    }

    public MineMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mine_menu, this, true);
        // initView must run after the inflate call because every findViewById depends on the
        // inflated children.
        initView();
    }

    public void initView() {
    	JSONObject jsonR = new JSONObject();
		try {
			int id = GetUserInfo.getInstance().GetUserId();
			// userId is added only for a nonzero id; with id 0 the visited-count request is built
			// from an empty JSON object.
			if (id != 0) {
				jsonR.put("userId", id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Both requests go out before the text views are looked up. Their callbacks write to
        // mDetailNumber and mCollectNumber, which must already be assigned when a response is
        // delivered.
        getUserVisitedShops(jsonR);
        getUserCollectShops();
       
        mIv = (ImageView) findViewById(R.id.iv_setting);
        mIv.setOnClickListener(this);
        
        
        mUserIcon = (ImageView) findViewById(R.id.iv_avater);
        String imageUrl=GetUserInfo.getInstance().GetUserIcon();
        setUserIcon(imageUrl);
        
        mLayoutAvatar = findViewById(R.id.layout_avatar);
        mLayoutAvatar.setOnClickListener(this);
        
        mLayoutCollect = findViewById(R.id.layout_collect);
        mLayoutCollect.setOnClickListener(this);
        
        mLayoutVisited = findViewById(R.id.layout_visited);
        mLayoutVisited.setOnClickListener(this);
        
        mLayoutAbout = findViewById(R.id.layout_about);
        mLayoutAbout.setOnClickListener(this);
        
        mLayoutFeedback = findViewById(R.id.layout_feedback);
        mLayoutFeedback.setOnClickListener(this);
        
        mCollectNumber = (TextView) findViewById(R.id.tv_collect);
        mDetailNumber = (TextView) findViewById(R.id.tv_detail);
        mNickName= (TextView) findViewById(R.id.tv_nickNmae);
        String userName=GetUserInfo.getInstance().GetUserName();
        mNickName.setText(userName);
    }

    @Override
    public void onClick(View v) {
    	Context context = getContext();
    	// Taps are matched by reference to the stored views, and these three rows open without any
    	// login check.
    	if( v==mLayoutFeedback ){
    		Intent intent = new Intent(context, FeedBackActivity.class);
    		context.startActivity(intent);
    		return;
    	}
    	if( v==mLayoutAbout ){
    		Intent intent = new Intent(context, AppAboutActivity.class);
    		context.startActivity(intent);
    		return;
    	}
    	if( v==mIv ){
    		Intent intent = new Intent(context, SettingCenterActivity.class);
    		context.startActivity(intent);
    		return;
    	}
    	// Only taps that matched none of the three rows above reach this check.
    	boolean isLogin=SPUtils.getInstance().isLogin();
    	
    	if(!isLogin){
    		// A logged-out user sees only the login page; the tapped row's screen is not opened.
    		UIHelper.loginPager(getContext());
    	}else{
    		if( v==mLayoutAvatar ){
    			Intent intent = new Intent(context, PersonalCenterActivity.class);
    			context.startActivity(intent);
    			return;
    		}
    		if( v==mLayoutCollect ){
    			Intent intent = new Intent(context, MyCollectActivity.class);
    			context.startActivity(intent);
    			return;
    		}
    		if( v==mLayoutVisited ){
    			Intent intent = new Intent(context, VisitedVenueActivity.class);
    			context.startActivity(intent);
    			return;
    		} 
    	}
    }

    public void setUserDetailCOunt(String count) {
        mDetailNumber.setText(count);
    }

    public void setUserCollectCOunt(String count) {
    	// trim allows padded input, so " 12 " shows 12. Non-numeric input makes parseInt throw
    	// NumberFormatException; inside the favorites callback that exception is caught and the
    	// count is set to "0".
    	int cout=Integer.parseInt(count.trim());
		collectCount = cout;
		mCollectNumber.setText(collectCount + "");
    }
    
    public void setUserNickName(String nickName){
    	 mNickName.setText(nickName);
    }
    
    /**
     *  已去过场馆的总数目
     * @param jsonRequest
     */
    public void getUserVisitedShops(JSONObject jsonRequest) {
		String url = GetUrl.getVisitedShopCount(jsonRequest);
		JsonObjectRequest req = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response != null) {
							try {
								// A status of "EXCEPTION" shows 0. Otherwise the "data" string is
								// shown as is. A missing key throws inside the try, is printed,
								// and leaves the text unchanged.
								String status = response.getString("status");
								if ("EXCEPTION".equals(status)) {
									setUserDetailCOunt("0");
								} else {
									String forceJSONObject = response.getString(TAG_DATA);
									if (forceJSONObject != null) {
										setUserDetailCOunt(forceJSONObject);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					// Network errors are ignored, so the counter keeps whatever text the layout
					// gave it.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		HttpManager.getGlobalInstance().addRequest(req);
	}
    
    
    
    /**
     * 收藏场馆的总数目
     */
	public void getUserCollectShops() {

		String url = GetUrl.getCollectShopCount();
		JsonObjectRequest req = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response != null) {
							try {
								// A missing "data" key or an unparseable number both end in the
								// catch, which shows 0. For example, "abc" fails parseInt and
								// becomes "0".
								String forceJSONObject = response.getString(TAG_DATA);
								if (forceJSONObject != null) {
									setUserCollectCOunt(forceJSONObject);
								}
							} catch (Exception e) {
								setUserCollectCOunt("0");
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		HttpManager.getGlobalInstance().addRequest(req);
	}
	public void setUserIcon(String avatar){
		// When StringUtils.isEmpty reports the URL as empty, the bundled avater drawable is shown
		// and no request is made.
		if (StringUtils.isEmpty(avatar)) {
			mUserIcon.setImageResource(R.drawable.avater);
		} else {
			loader = ImageLoader.getGlobalInstance();
			// The options cache the avatar in memory and on disk and draw it through
			// CircleBitmapDisplayer.
			mImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
		            .cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();
			if(!StringUtils.isEmpty(avatar)){
				loader.displayImage(avatar, mUserIcon, mImageOptions, null);
			} 
		}
	} }
