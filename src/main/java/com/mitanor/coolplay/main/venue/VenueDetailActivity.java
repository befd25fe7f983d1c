/*
 * Shows one venue's detail screen. onCreate reads the "shopId" extra and sends two independent
 * requests, one for the venue's ticket list and one for the venue detail, and the screen is filled
 * from whichever answer arrives. The detail JSON is kept raw in orginalJson and also converted by
 * Gson into mShopInfo; the init and load methods build each section from the two. The selected
 * ticket page sets the price, info and product id that the order button passes to ReserveActivity.
 * Most clicks are ignored until isLoadFinish is set by parse. The favourite, share-menu and call
 * actions keep their state in fields that this class's callbacks share.
 */
package com.mitanor.coolplay.main.venue;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.minevex.adapter.TicketAdapter;
import com.minevex.adapter.VenueImageAdapter;
import com.minevex.constant.Cast;
import com.minevex.constant.Constant;
import com.minevex.constant.UMtag;
import com.minevex.domain.Sport;
import com.minevex.domain.Ticket;
import com.minevex.fragment.ServiceFragment;
import com.minevex.iface.ScrollViewListener;
import com.minevex.manager.ExpandTVManager;
import com.minevex.manager.MapManager;
import com.minevex.manager.ShareManager;
import com.minevex.util.CalcUtil;
import com.minevex.util.NetworkUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.widget.MinevexScrollView;
import com.mitanor.base.network.http.DefaultRetryPolicy;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.RetryPolicy;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.GetUserInfo;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.ShopConetntInfo;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VenueDetailActivity extends BaseActivity implements OnClickListener
{

	@ViewInject(R.id.rl_venue_top_container)
	public RelativeLayout rl_venue_top_container;

	@ViewInject(R.id.view_venue_top_bg)
	public View view_venue_top_bg;

	@ViewInject(R.id.iv_venue_collect)
	public ImageView iv_venue_collect;

	@ViewInject(R.id.iv_share_cancel)
	public ImageView iv_share_cancel;

	@ViewInject(R.id.iv_share_weibo)
	public ImageView iv_share_weibo;

	@ViewInject(R.id.iv_share_weixin_chat)
	public ImageView iv_share_weixin_chat;

	@ViewInject(R.id.iv_share_weixin_room)
	public ImageView iv_share_weixin_room;

	@ViewInject(R.id.tv_venue_order)
	public TextView tv_venue_order;

	@ViewInject(R.id.ll_venue_collect)
	public LinearLayout ll_venue_collect;

	@ViewInject(R.id.ll_share_cancel)
	public LinearLayout ll_share_cancel;

	@ViewInject(R.id.ll_ticket_container)
	public LinearLayout ll_ticket_container;

	@ViewInject(R.id.ll_venue_back)
	public LinearLayout ll_venue_back;

	@ViewInject(R.id.ll_venue_share)
	public LinearLayout ll_venue_share;

	@ViewInject(R.id.rl_ticket)
	public RelativeLayout rl_ticket;

	@ViewInject(R.id.ll_temp_6)
	public LinearLayout ll_temp_6;

	@ViewInject(R.id.ll_temp_5)
	public LinearLayout ll_temp_5;

	@ViewInject(R.id.ll_temp_4)
	public LinearLayout ll_temp_4;

	@ViewInject(R.id.ll_temp_3)
	public LinearLayout ll_temp_3;

	@ViewInject(R.id.ll_temp_2)
	public LinearLayout ll_temp_2;

	@ViewInject(R.id.ll_temp_1)
	public LinearLayout ll_temp_1;

	@ViewInject(R.id.ll_text_container)
	public LinearLayout ll_text_container;

	@ViewInject(R.id.tv_desc_content)
	public TextView tv_desc_content;

	@ViewInject(R.id.expand_value)
	public LinearLayout expand_value;

	@ViewInject(R.id.tv_venue_phonenum)
	public TextView tv_venue_phonenum;

	@ViewInject(R.id.iv_blog_icon)
	public ImageView iv_blog_icon;

	@ViewInject(R.id.tv_blog_name)
	public TextView tv_blog_name;

	@ViewInject(R.id.tv_blog_detail)
	public TextView tv_blog_detail;

	@ViewInject(R.id.rl_blog_title)
	public RelativeLayout rl_blog_title;

	@ViewInject(R.id.divider_blog)
	public View divider_blog;

	@ViewInject(R.id.ll_kandian_root)
	public LinearLayout ll_kandian_root;

	@ViewInject(R.id.rl_top_container)
	public RelativeLayout rl_top_container;

	@ViewInject(R.id.sl_venue_container)
	public MinevexScrollView sl_venue_container;

	@ViewInject(R.id.rl_blog_container)
	public RelativeLayout rl_blog_container;

	@ViewInject(R.id.ll_share_container)
	public FrameLayout ll_share_container;

	@ViewInject(R.id.tv_venue_blog)
	public TextView tv_venue_blog;

	@ViewInject(R.id.tv_title)
	public TextView tv_title;

	@ViewInject(R.id.tv_venue_address)
	public TextView tv_venue_address;

	@ViewInject(R.id.tv_venue_distance)
	public TextView tv_venue_distance;

	@ViewInject(R.id.tv_venue_price)
	public TextView tv_venue_price;

	@ViewInject(R.id.tv_count)
	public TextView tv_count;

	/**
	 * Not injected; loadOpenTime looks it up with findViewById each time it runs.
	 */
	private TextView tv_venue_opentime;

	@ViewInject(R.id.rl_venue_detail_tel)
	public RelativeLayout rl_venue_detail_tel;

	LinearLayout layoutRecommendApps;

	LinearLayout mLiner;

	String text;

	String type;

	@ViewInject(R.id.vp_venue_images)
	public ViewPager vp_venue_images;

	@ViewInject(R.id.vp_ads_pager)
	public ViewPager vp_ticket_pager;

	/**
	 * Latches for the title-bar fade. Exactly one of the two is true after the first crossing, so
	 * a fade runs once per crossing of the header bottom and not on every scroll event.
	 */
	private boolean isTopShow = false;
	private boolean isTopHide = false;

	/**
	 * Stays null until parse converts the detail JSON. onClick uses it without a null check once
	 * isLoadFinish is true.
	 */
	private ShopConetntInfo mShopInfo;

	private ProgressBar pb_loading;

	/**
	 * The six ll_temp slots in display order, filled by initKandianContainer. The list size caps
	 * how many sport sections loadSuggestAndService can show.
	 */
	private List<LinearLayout> layouts;

	/**
	 * Mirrors the visibility of ll_share_container. onClick and onBackPressed read it to decide
	 * between showing and hiding the menu.
	 */
	private boolean isShareMenuShow;
	/**
	 * Local favourite state. loadCollectStatus sets it from the server's "collected" string, and a
	 * tap on the collect button flips it before any request answers.
	 */
	private boolean isCollect;
	private boolean isSelect;

	@ViewInject(R.id.rl_address_container)
	public RelativeLayout rl_address_container;

	/**
	 * Set by parse once the detail JSON has been converted. It gates onClick (all but back) and
	 * showTelAlert.
	 */
	private boolean isLoadFinish;

	/**
	 * The inflated layout. ExpandTVManager receives it to find the description views.
	 */
	private View root;

	/**
	 * Image count shown after the slash in the "n/sum" counter of the image pager.
	 */
	private int sum;

	/**
	 * Null until the ticket response arrives; each response replaces it with a new list. onClick
	 * checks it to choose between ordering and dialling.
	 */
	private List<Ticket> tickets;

	/**
	 * Stays 0 when the intent has no extras, and both requests are still sent with that id.
	 */
	private int venueId;

	@ViewInject(R.id.ll_detail_price_container)
	public LinearLayout ll_detail_price_container;

	private CollectReceiver collectReceiver;

	/**
	 * Key under which both endpoints wrap their payload.
	 */
	private static final String TAG_DATA = "data";

	/**
	 * Raw "briefInfo" string. It may be the literal text "null", which loadDesc and the share
	 * methods treat as empty.
	 */
	private String briefInfo;
	/**
	 * The "data" object of the detail response. loadSuggestAndService reads "moreServices" and
	 * "projects" from it directly.
	 */
	private JSONObject orginalJson;

	private RelativeLayout re_kandian;
	private View divider_kandian;

	/**
	 * Empty until initTicketView runs. The ticket indicator's page changes then overwrite these,
	 * and the order intent sends them.
	 */
	private String currentTicketPrice = "";
	private String currentInfo = "";
	private String currentProductId = "";

	/**
	 * The order matters. The view must be set before ViewUtils.inject, and inject must run before
	 * the init methods, because they call methods on the injected views. venueId must be read
	 * before either request is built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the activity's whole life; onDestroy unregisters it.
		registReceiver();
		root = View.inflate(this, R.layout.activity_venue_detail, null);
		setContentView(root);
		ViewUtils.inject(this);
		this.initView();
		this.initShareMenu();
		this.initKandianContainer();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			 // Bundle.getInt returns 0 when "shopId" is absent.
			 venueId = bundle.getInt("shopId");
			Logger.d("当前的场馆ID："+venueId);
		}
		initTitleBarStatus();
		// The two requests are not chained, so their answers can arrive in either order;
		// isShowPhoneNum is how the two paths coordinate.
		getTicketsById(venueId);
		getl();
	}

	private void initView() {
		pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unRegistReceiver();
	}

	/**
	 * Every share icon and the cancel areas route to onClick. Clicks before the venue loads are
	 * ignored there.
	 */
	private void initShareMenu() {

		ll_venue_share.setOnClickListener(this);

		iv_share_cancel.setOnClickListener(this);

		ll_share_cancel.setOnClickListener(this);

		iv_share_weibo.setOnClickListener(this);

		iv_share_weixin_chat.setOnClickListener(this);

		iv_share_weixin_room.setOnClickListener(this);

		HashMap<String, Object> map = new HashMap<String, Object>();
		// The same map, with the BypassApproval flag set to false, is registered for both platform
		// keys "Wechat" and "WechatMoments".
		map.put("BypassApproval", false);
		ShareSDK.setPlatformDevInfo("Wechat", map);
		ShareSDK.setPlatformDevInfo("WechatMoments", map);

	}

	private void initKandianContainer() {

		tv_venue_blog.setOnClickListener(this);

		// Slot i in this list hosts sport i in loadSuggestAndService. Index 0 is always the
		// venue's own category.
		layouts = new ArrayList<LinearLayout>();
		layouts.add(ll_temp_1);
		layouts.add(ll_temp_2);
		layouts.add(ll_temp_3);
		layouts.add(ll_temp_4);
		layouts.add(ll_temp_5);
		layouts.add(ll_temp_6);
	}

	/**
	 * Fades the dark title-bar background in or out as the scroll position crosses the bottom of
	 * rl_top_container. It also registers the collect and back buttons with onClick.
	 */
	private void initTitleBarStatus() {
		sl_venue_container.setScrollViewListener(new ScrollViewListener() {
			int top_bottom;

			@Override
			public void onScrollChanged(MinevexScrollView scrollView, int x, int y, int oldx, int oldy) {
				// Read on every event because the header's layout position can change after data
				// loads. Example: with a bottom of 300, scrolling to y=320 fades in once.
				// Scrolling on to y=400 does nothing because isTopShow is already true. Returning
				// to y=250 fades out. At exactly y=300 neither branch runs.
				top_bottom = rl_top_container.getBottom();
				if (y > top_bottom && !isTopShow)
				{
					isTopHide = false;
					isTopShow = true;
					Logger.d("黑色背景:top bottom:" + top_bottom + "   Y:" + y + " isTopBarChange:" + isTopShow);

					AlphaAnimation inAnim = new AlphaAnimation(0.0f, 1f);
					inAnim.setDuration(500);
					// setFillAfter keeps the final alpha once the 500 ms fade ends.
					inAnim.setFillAfter(true);
					view_venue_top_bg.startAnimation(inAnim);

					inAnim.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							// Made visible at fade start because a previous fade-out left the view
							// GONE.
							view_venue_top_bg.setVisibility(View.VISIBLE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {

						}
					});
				}
				else if (y < top_bottom && !isTopHide)
				{
					isTopHide = true;
					isTopShow = false;
					Logger.d("白色背景:top bottom:" + top_bottom + "   Y:" + y + " isTopBarChange:" + isTopHide);

					AlphaAnimation outAnim = new AlphaAnimation(1f, 0.0f);
					outAnim.setDuration(500);
					outAnim.setFillAfter(true);
					view_venue_top_bg.startAnimation(outAnim);

					outAnim.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// GONE only once the fade-out has finished, so the fade stays visible.
							view_venue_top_bg.setVisibility(View.GONE);
						}
					});
				}
			}
		});
		this.ll_venue_collect.setOnClickListener(this);
		this.ll_venue_back.setOnClickListener(this);
	}

	/**
	 * Builds the detail URL, adding the stored location when one exists, then queues a GET whose
	 * success is handed to parse.
	 */
	public void getVenueById(int id) {
		String url = "";
		JSONObject jsonR = new JSONObject();
		try {
			String lat = PFUtils.getPrefString(this, "loc_latitude", "0");
			String log = PFUtils.getPrefString(this, "loc_Longitude", "0");
			// "0" is the preference default and "0.0" is a stored zero, so both mean no location.
			// jsonR then stays empty and UrlUtil gets no coordinates.
			if (!lat.equals("0.0") && !log.equals("0.0") && !lat.equals("0") && !log.equals("0")) {
				jsonR.put("longitude", Double.parseDouble(log));
				jsonR.put("latitude", Double.parseDouble(lat));
			}
			url = UrlUtil.getVenueWithLocation(id, jsonR);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				VenueDetailActivity.this.parse(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.buildToast(VenueDetailActivity.this, "场馆信息获取失败");
				Logger.d("Volley error 163:" + error.getLocalizedMessage());
			}
		});
		// The arguments follow the Volley DefaultRetryPolicy order: initial timeout, maximum
		// retries, backoff multiplier.
		RetryPolicy retryPolicy = new DefaultRetryPolicy(Constant.DEF_TIMEOUT, 1, 1);
		request.setRetryPolicy(retryPolicy);
		HttpManager.getGlobalInstance().addRequest(request);
	}

	/**
	 * Written only by the ticket response and read by loadPhoneNum during parse. If tickets arrive
	 * first and are empty, loadPhoneNum shows the call bar. If the venue arrives first, the flag
	 * is still false and the empty-ticket branch shows the bar itself. Either order ends with the
	 * bar shown.
	 */
	private boolean isShowPhoneNum;

	/**
	 * Maps each element of the "data" array to a Ticket. With tickets it shows the ticket pager
	 * and price bar; with none it shows the call bar instead.
	 */
	public void getTicketsById(int id) {
		String url = UrlUtil.getTicketUrl(id);
		JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject obj) {
				if (obj != null)
				{
					tickets = new ArrayList<Ticket>();
					try {
						JSONArray dataObj = obj.getJSONArray(TAG_DATA);
						for (int i = 0; i < dataObj.length(); i++) {
							JSONObject tickJson = dataObj.getJSONObject(i);
							Ticket ticket = new Ticket();
							// getString throws if any of these eight keys is missing. One bad
							// element aborts the whole list, and the catch then shows the
							// ticket-failure toast.
							ticket.currentPrice = tickJson.getString("price");
							ticket.orginalPrice = tickJson.getString("originalPrice");
							ticket.intro = tickJson.getString("intro");
							ticket.mark = tickJson.getString("mark");
							ticket.info = tickJson.getString("info");
							ticket.expiredDate = tickJson.getString("expiredDate");
							ticket.shopId = tickJson.getString("shopId");
							ticket.productId = tickJson.getString("productId");
							tickets.add(ticket);
						}
						Logger.d("当前场馆所有的票务：" + String.valueOf(tickets));
						// Only a non-empty list reaches initTicketView, which reads element 0
						// without a check.
						if (tickets.size() > 0)
						{
							isShowPhoneNum = false;
							ll_ticket_container.setVisibility(View.VISIBLE);
							rl_ticket.setVisibility(View.VISIBLE);
							initTicketView(tickets);
						}
						else
						{
							isShowPhoneNum = true;
							ll_ticket_container.setVisibility(View.GONE);
							rl_ticket.setVisibility(View.GONE);
							ll_detail_price_container.setVisibility(View.GONE);
							rl_venue_detail_tel.setVisibility(View.VISIBLE);
							// Slides the bar up from 100 px below its place over 500 ms. With
							// fillAfter false, the view keeps its layout position once the slide
							// ends.
							TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 100, 0);
							translateAnim.setDuration(500);
							translateAnim.setFillAfter(false);
							rl_venue_detail_tel.startAnimation(translateAnim);
							rl_venue_detail_tel.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									showTelAlert();
								}
							});
						}
					} catch (JSONException e) {
						ToastUtil.buildToast(VenueDetailActivity.this, "票务信息获取失败");
						e.printStackTrace();
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.buildToast(VenueDetailActivity.this, "场馆信息获取失败");
				Logger.d("Volley error 217:" + error.getLocalizedMessage());
			}
		});
		RetryPolicy retryPolicy = new DefaultRetryPolicy(Constant.DEF_TIMEOUT, 1, 1);
		request.setRetryPolicy(retryPolicy);
		HttpManager.getGlobalInstance().addRequest(request);
	}

	/**
	 * Converts the "data" object into mShopInfo and fills the screen through initData. A null
	 * response does nothing and leaves the spinner showing.
	 */
	private void parse(JSONObject obj) {
		if (obj != null)
		{
			try {
				// getJSONObject throws when "data" is missing or not an object, so that case goes
				// to the catch rather than to the null check.
				orginalJson = obj.getJSONObject(TAG_DATA);
				if (orginalJson == null)
				{
					ToastUtil.buildToast(this, "当前场馆信息不存在");
					return;
				}
				// getString throws when "briefInfo" is absent, so the whole load fails through the
				// catch.
				briefInfo = orginalJson.getString("briefInfo");
				// The object is serialized back to text so Gson can map it onto ShopConetntInfo.
				String dataList = orginalJson.toString();
				if (!StringUtils.isEmpty(dataList)) {
					Gson gson = new Gson();
					mShopInfo = gson.fromJson(dataList, new TypeToken<ShopConetntInfo>() {
					}.getType());
					Logger.d("当前场馆信息：" + mShopInfo);
					isLoadFinish = true;
					if (mShopInfo != null)
					{
						initData();
					}
					else
					{
						ToastUtil.buildToast(this, "场馆信息获取失败");
						Logger.d("Venue load error 248");
					}
					// The spinner is hidden in this branch or in the catch below. An empty string
					// leaves it visible.
					pb_loading.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				// The catch takes any Exception, including ones raised inside initData. A failure
				// partway leaves the sections loaded so far on screen, along with the toast.
				Log.d("hehe", "VenueDetailActivity" + e.toString());
				e.printStackTrace();
				pb_loading.setVisibility(View.GONE);
				ToastUtil.buildToast(this, "场馆信息获取失败");
			}
		}
	}

	/**
	 * Fills each section from mShopInfo. loadPhoneNum comes last and depends on isShowPhoneNum,
	 * which the ticket response may or may not have set yet.
	 */
	private void initData() {

		this.tv_venue_address.setText(mShopInfo.getAddress());// 地址

		this.tv_venue_distance.setText(mShopInfo.getDistance());// 地址距离

		this.tv_venue_phonenum.setText(mShopInfo.getTels());// 联系方式

		loadCollectStatus();

		loadVenueImages();

		loadTitle();

		loadDesc();

		loadOpenTime();

		loadSuggestAndService();

		loadEvaluation();

		loadAddress();

		loadPhoneNum();
	}

	/**
	 * Example: weekday "9:00-22:00" and weekend "8:00-23:00" give "平日：9:00-22:00
	 * 周末：8:00-23:00". An empty weekend value drops the weekend part.
	 */
	private void loadOpenTime() {
		tv_venue_opentime = (TextView) findViewById(R.id.tv_venue_opentime);
		String opentimeweekend = mShopInfo.getOpenTimeWeekend();
		if (!StringUtils.isEmpty(opentimeweekend))
		{
			tv_venue_opentime.setText("平日：" + mShopInfo.getOpenTime() + "    周末：" + opentimeweekend);
		}
		else
		{
			tv_venue_opentime.setText("平日：" + mShopInfo.getOpenTime());
		}
	}

	/**
	 * Shows the call bar only when the ticket response has already reported no tickets; otherwise
	 * the ticket callback handles it.
	 */
	private void loadPhoneNum() {
		if (isShowPhoneNum)
		{
			ll_detail_price_container.setVisibility(View.GONE);
			rl_venue_detail_tel.setVisibility(View.VISIBLE);
			TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 100, 0);
			translateAnim.setDuration(500);
			translateAnim.setFillAfter(false);
			rl_venue_detail_tel.startAnimation(translateAnim);
			rl_venue_detail_tel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showTelAlert();
				}
			});
		}
	}

	private void loadCollectStatus() {
		String collected = mShopInfo.getCollected();
		Logger.d(collected);
		// Boolean.parseBoolean is true only for "true" in any case. Null or any other text leaves
		// the venue shown as not collected.
		isCollect = Boolean.parseBoolean(collected);
		if (isCollect)
		{
			iv_venue_collect.setImageResource(R.drawable.collect_yes);
		}
		else
		{
			iv_venue_collect.setImageResource(R.drawable.collect_no);
		}
	}

	private void loadAddress() {
		rl_address_container.setOnClickListener(this);
	}

	/**
	 * The blog block is shown only when the avatar URL, author name and description are all
	 * non-empty. Otherwise the block, its title and its divider are all hidden.
	 */
	private void loadEvaluation() {
		String authorIconUrl = mShopInfo.getBlogAuthorAvatar();
		String authorName = mShopInfo.getBlogAuthorName();
		String blogDesc = mShopInfo.getBlogDesc();
		if (!StringUtils.isEmpty(authorIconUrl) && !StringUtils.isEmpty(authorName) && !StringUtils.isEmpty(blogDesc))
		{
			rl_blog_container.setVisibility(View.VISIBLE);
			rl_blog_title.setVisibility(View.VISIBLE);
			divider_blog.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(authorIconUrl, iv_blog_icon, CornApplication.options);
			tv_blog_name.setText(authorName);
			// Still reached for a literal "null" or a whitespace-only description, which are
			// replaced by the def_evaluation string.
			if (StringUtils.isEmpty(blogDesc) || "null".equals(blogDesc) || blogDesc.trim().length() == 0)
			{

				blogDesc = this.getResources().getString(R.string.def_evaluation);
			}
			tv_blog_detail.setText(blogDesc);
		}
		else
		{
			rl_blog_container.setVisibility(View.GONE);
			rl_blog_title.setVisibility(View.GONE);
			divider_blog.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the text block for an empty or literal "null" brief. Otherwise it sets the text before
	 * ExpandTVManager runs, so the manager sees the final content.
	 */
	private void loadDesc() {
		if (StringUtils.isEmpty(briefInfo) || "null".equals(briefInfo))
		{
			ll_text_container.setVisibility(View.GONE);
			return;
		}
		ll_text_container.setVisibility(View.VISIBLE);
		this.tv_desc_content.setText(briefInfo);
		this.initDescView(root);
	}

	private void loadTitle() {
		tv_title.setText(mShopInfo.getName());
	}

	/**
	 * Builds one Sport per section. Index 0 comes from mShopInfo (the venue's own category), and
	 * one more is added per "projects" entry. Each is shown in its own ServiceFragment slot. In
	 * equipment and service arrays, element 1 is the name and element 2 is the detail or the
	 * "FREE" flag.
	 */
	private void loadSuggestAndService() {
		re_kandian = (RelativeLayout)this.findViewById(R.id.re_kandian);
		divider_kandian = (View)this.findViewById(R.id.divider_kandian);
		String divider = Constant.divider;
		String itemDivider = Constant.itemDivider;
		String serviceDivider = "、";
		List<Sport> sports = new ArrayList<Sport>();
		Sport defSport = new Sport();

		String defSportName = mShopInfo.getCategoryName();
		defSport.name = defSportName;

		// Each descN is property + Constant.divider + value. Example: property "Area" and value
		// "500㎡" give "Area" + divider + "500㎡".
		defSport.desc1 = new StringBuffer().append(mShopInfo.getProperty1()).append(divider).append(mShopInfo.getValue1()).toString();
		defSport.desc2 = new StringBuffer().append(mShopInfo.getProperty2()).append(divider).append(mShopInfo.getValue2()).toString();
		defSport.desc3 = new StringBuffer().append(mShopInfo.getProperty3()).append(divider).append(mShopInfo.getValue3()).toString();
		defSport.desc4 = new StringBuffer().append(mShopInfo.getProperty4()).append(divider).append(mShopInfo.getValue4()).toString();

		String newLine = "\n";
		
		
		defSport.clothes = "";
		List<JsonArray> suggestEquipments = mShopInfo.getSuggestEquipments();
		StringBuffer suggestSB = new StringBuffer();
		if (suggestEquipments.size()>0)
		{
			re_kandian.setVisibility(View.VISIBLE);
			divider_kandian.setVisibility(View.VISIBLE);
			for (JsonArray jsonArray : suggestEquipments)
			{
				// Element 2 is appended as a JsonElement rather than via getAsString, so a string
				// keeps its JSON quotes; the replace below strips them.
				suggestSB.append(jsonArray.get(1).getAsString()).append(divider).append(jsonArray.get(2)).append(newLine);
			}
			String suggest = suggestSB.substring(0, suggestSB.length() - 2);
			suggest = suggest.replace("\"", "");
			defSport.clothes = suggest;
		}

		// service
		List<JsonArray> serviceFacilities = mShopInfo.getServiceFacilities();
		if (serviceFacilities != null)
		{
			StringBuffer freeSB = new StringBuffer();
			StringBuffer chargeSB = new StringBuffer();
			for (JsonArray jsonArray : serviceFacilities)
			{
				// Anything other than exactly "FREE" is listed as charged.
				String taget = jsonArray.get(2).getAsString();
				if (taget.equals("FREE"))
				{
					freeSB.append(jsonArray.get(1).getAsString()).append(serviceDivider);
				}
				else
				{
					chargeSB.append(jsonArray.get(1).getAsString()).append(serviceDivider);
				}
			}
			String freeService = "", chargeService = "";
			if (freeSB.length() > 0)
			{
				String replace = freeSB.toString().replace("\"", "");
				// Drops the single trailing "、". Example: free entries A and B build "A、B、", which
				// becomes "A、B".
				freeService = freeSB.substring(0, freeSB.length() - 1);
			}
			if (chargeSB.length() > 0)
			{
				String replace2 = chargeSB.toString().replace("\"", "");
				chargeService = chargeSB.substring(0, chargeSB.length() - 1);
			}

			defSport.chargeService = chargeService;
			defSport.freeService = freeService;
		}


		// Each {name, infos} entry becomes a moreServices map entry, with every info line followed
		// by a newline. The separate try means a missing "moreServices" still lets the default
		// sport be added.
		try {
			JSONArray jsonArray = orginalJson.getJSONArray("moreServices");
			for(int j = 0; j < jsonArray.length(); j++) {
				StringBuffer moreSB = new StringBuffer();

				JSONObject moreJSON = jsonArray.getJSONObject(j);

				String moreName = moreJSON.getString("name");

				JSONArray moreDetails = moreJSON.getJSONArray("infos");

				for(int k = 0; k < moreDetails.length(); k++) {
					moreSB.append(moreDetails.getString(k)).append(newLine);
				}

				defSport.moreServices.put(moreName, moreSB.toString());

			}
		} catch(JSONException e) {
			e.printStackTrace();
		}

		sports.add(defSport);


		// A JSONException in any project stops the loop. Projects parsed before it have already
		// been added and remain.
		try {
			JSONArray jsonArray = orginalJson.getJSONArray("projects");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				Sport itemSport = new Sport();
				JSONObject sportItemJson =	jsonArray.getJSONObject(i);
				JSONObject nameJSON = sportItemJson.getJSONObject("category");
				String name = nameJSON.getString("name");
				itemSport.name = name;
				itemSport.desc1 = new StringBuffer().append(sportItemJson.getString("property1")).append(divider).append(sportItemJson.getString("value1")).toString();
				itemSport.desc2 = new StringBuffer().append(sportItemJson.getString("property2")).append(divider).append(sportItemJson.getString("value2")).toString();
				itemSport.desc3 = new StringBuffer().append(sportItemJson.getString("property3")).append(divider).append(sportItemJson.getString("value3")).toString();
				itemSport.desc4 = new StringBuffer().append(sportItemJson.getString("property4")).append(divider).append(sportItemJson.getString("value4")).toString();


				JSONArray clothJsonArray = sportItemJson.getJSONArray("suggestEquipments");


				// each project gets its own equipment list
				StringBuffer suggestTemp = new StringBuffer();

				for (int j = 0; j < clothJsonArray.length(); j++)
				{
					JSONArray tmepCloth = clothJsonArray.getJSONArray(j);
					suggestTemp.append(tmepCloth.getString(1)).append(divider).append(tmepCloth.getString(2)).append(newLine);
				}

				String suggest = "";
				// The length check guards the trailing-newline trim, so a project with no equipment
				// gets an empty string instead of a StringIndexOutOfBoundsException.
				if (suggestTemp.length() > 0)
				{
					suggest = suggestTemp.substring(0, suggestTemp.length() - 1);
				}

				suggest = suggest.replace("\"", "");
				itemSport.clothes = suggest;


				JSONArray serviceArr = sportItemJson.getJSONArray("serviceFacilities");
				StringBuffer freeServiceSB = new StringBuffer();
				StringBuffer chargeServiceSB = new StringBuffer();
				for (int j = 0; j < serviceArr.length(); j++)
				{
					JSONArray serviceElseArr = serviceArr.getJSONArray(j);
					String taget = serviceElseArr.getString(2);
					if (taget.equals("FREE"))
					{
						freeServiceSB.append(serviceElseArr.getString(1)).append(serviceDivider);
					}
					else
					{
						chargeServiceSB.append(serviceElseArr.getString(1)).append(serviceDivider);
					}
				}

				String freeServiceElse = "", chargeServiceElse = "";
				if (freeServiceSB.length() > 0)
				{
					String replace = freeServiceSB.toString().replace("\"", "");
					freeServiceElse = freeServiceSB.substring(0, freeServiceSB.length() - 1);
				}
				if (chargeServiceSB.length() > 0)
				{
					String replace2 = chargeServiceSB.toString().replace("\"", "");
					chargeServiceElse = chargeServiceSB.substring(0, chargeServiceSB.length() - 1);
				}

				itemSport.chargeService = chargeServiceElse;
				itemSport.freeService = freeServiceElse;

				// Nested so that a project without "moreServices" is still added with its other
				// fields.
				try{
					JSONArray moreServicesArr = sportItemJson.getJSONArray("moreServices");
					for(int j = 0; j < moreServicesArr.length(); j++) {
						StringBuffer moreSB = new StringBuffer();
						JSONObject moreJSON = moreServicesArr.getJSONObject(j);
						String moreName = moreJSON.getString("name");
						JSONArray moreDetails = moreJSON.getJSONArray("infos");
						for(int k = 0; k < moreDetails.length(); k++) {
							moreSB.append(moreDetails.getString(k)).append(newLine);
						}
						itemSport.moreServices.put(moreName, moreSB.toString());
					}
				} catch(JSONException e) {
					e.printStackTrace();
				}


				sports.add(itemSport);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		
		
		// At most six sections are shown, however many sports were built.
		int size = Math.min(sports.size(), layouts.size());
		for (int i = 0; i < size; i++)
		{
			ServiceFragment serviceFragment = new ServiceFragment();
			serviceFragment.setParams(sports.get(i));
			// There are six slots, so entries past the sixth (the venue's own sport plus more than
			// five projects) are not shown. Slot i hosts sport i, and index 0
			// is always the venue's own category.
			layouts.get(i).setVisibility(View.VISIBLE);
			// With more than one section, every fragment starts collapsed; a single section keeps
			// its default state.
			if (size > 1)
			{
				serviceFragment.closeExpan();
			}
			// commitAllowingStateLoss is needed because this runs from a network callback. Plain
			// commit throws IllegalStateException if the activity has already saved its state.
			getSupportFragmentManager().beginTransaction().add(layouts.get(i).getId(), serviceFragment).commitAllowingStateLoss();
		}
	}

	/**
	 * Bound by ViewUtils.inject. It opens the call dialog only after the venue has loaded and the
	 * trimmed phone text is non-empty.
	 */
	@OnClick(R.id.tv_venue_phonenum)
	public void call(View v) {
		if (mShopInfo != null)
		{
			String phoneNum = mShopInfo.getTels().trim();
			if (!StringUtils.isEmpty(phoneNum))
			{
				showTelAlert();
			}
		}
	}

	private void initDescView(View root) {
		ExpandTVManager tvManager = new ExpandTVManager(root, this);
		tvManager.manager();
	}

	/**
	 * Feeds every image URL to the pager and keeps the count in sum for the counter.
	 */
	private void loadVenueImages() {
		String[] images = mShopInfo.getImages();
		List<String> urlList = new ArrayList<String>();
		for (String url : images)
		{
			urlList.add(url);
		}
		VenueImageAdapter imageAdapter = new VenueImageAdapter(getSupportFragmentManager(), urlList);
		vp_venue_images.setAdapter(imageAdapter);
		sum = images.length;
		tv_count.setText("1/" + sum);
		vp_venue_images.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The position is zero-based. Example: with 5 images, selecting the third page
				// gives position 2, shown as "3/5".
				VenueDetailActivity.this.tv_count.setText((position + 1) + "/" + sum);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Kept so the order intent can send the first ticket's expiry date whichever page is selected.
	 */
	private Ticket firstTicket;
	/**
	 * Looked up by the same id as the injected ll_detail_price_container, so both fields refer to
	 * that view.
	 */
	private LinearLayout ll_detail_price_container2;

	/**
	 * Requires a non-empty list, since element 0 becomes the default price, info and product id
	 * before any page is selected.
	 */
	private void initTicketView(final List<Ticket> tickets) {

		TicketAdapter mAdapter = new TicketAdapter(getSupportFragmentManager(), tickets);

		// 设置默认支付金额
		firstTicket = tickets.get(0);

		tv_venue_price.setText("￥ " + CalcUtil.removeDecimal(firstTicket.currentPrice));

		currentInfo = firstTicket.info;
		currentProductId = firstTicket.productId;

		vp_ticket_pager.setAdapter(mAdapter);

		currentTicketPrice = firstTicket.currentPrice;

		tv_venue_order.setOnClickListener(this);

		ll_detail_price_container2 = (LinearLayout) findViewById(R.id.ll_detail_price_container);

		LinePageIndicator indicator = (LinePageIndicator) findViewById(R.id.ads_indicator);

		// Page changes are watched through the indicator. setViewPager makes the indicator the
		// pager's page-change listener, and the indicator forwards events to this listener.
		indicator.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Uses the list captured at setup. A later ticket response builds a new list and
				// calls this method again.
				Ticket tempTicket = tickets.get(position);
				currentTicketPrice = tempTicket.currentPrice;
				currentInfo = tempTicket.info;
				currentProductId = tempTicket.productId;
				tv_venue_price.setText("￥ " + CalcUtil.removeDecimal(tempTicket.currentPrice));
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		if (tickets.size() >= 1)
		{
			ll_detail_price_container2.setVisibility(View.VISIBLE);
			TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 100, 0);
			translateAnim.setDuration(500);
			translateAnim.setFillAfter(false);
			ll_detail_price_container2.startAnimation(translateAnim);
			indicator.setViewPager(vp_ticket_pager);
			// Converts dp to px. At density 2.0 the stroke is 4 px and each line is 56 px.
			final float density = getResources().getDisplayMetrics().density;
			indicator.setSelectedColor(0xFFFFDC1E);
			indicator.setUnselectedColor(0xFF666666);
			indicator.setStrokeWidth(2.0f * density);
			indicator.setLineWidth(28.0f * density);
		}
		else
		{
			indicator.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the analytics page span that onPause ends, so the two must stay paired.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, UMtag.venue_detail_page);
		MobclickAgent.onPageStart(UMtag.venue_detail_page);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.venue_detail_page);
		MobclickAgent.onPause(this);
	}

	/**
	 * Back works at any time. Every other action is silently ignored until parse has set
	 * isLoadFinish.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_venue_back)
		{
			MobclickAgent.onEvent(VenueDetailActivity.this, UMtag.venue_detail_page_back);
			finish();
		}
		else
		{
			if (isLoadFinish)
			{
				int shopId = mShopInfo.getShopId();
				switch (v.getId())
				{
				case R.id.iv_share_weixin_room:
					Logger.d("微信朋友圈分享");
					shareWeChatRoom();
					break;
				case R.id.iv_share_weixin_chat:
					Logger.d("微信分享");
					shareWeChat();
					break;
				case R.id.iv_share_weibo:
					Logger.d("微博分享");
					shareSina();
					break;
				case R.id.rl_address_container:
					MobclickAgent.onEvent(VenueDetailActivity.this, UMtag.venue_detail_page_images);
					MapManager mapManager = new MapManager();
					mapManager.manage(this, mShopInfo.getLongitude(), mShopInfo.getLatitude(), mShopInfo.getAddress(), mShopInfo.getName());
					break;

				case R.id.tv_venue_blog:
					UIHelper.blogH5(this,mShopInfo.getBlogId(),mShopInfo.getName(),mShopInfo.getBlogDesc(),mShopInfo.getSmallCoverImg());
					break;
				case R.id.tv_venue_order:
					MobclickAgent.onEvent(VenueDetailActivity.this, UMtag.venue_detail_page_booking);
					// The login flag is read from preferences. Without it, the user is sent to the
					// login page and nothing is ordered.
					boolean isLoginTemp = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
					if (!isLoginTemp)
					{
						UIHelper.loginPager(VenueDetailActivity.this);
						return;
					}
					// With tickets, it opens ReserveActivity carrying the selected ticket's price,
					// info and product id. Without tickets, it dials the venue directly.
					if (tickets != null && tickets.size() > 0)
					{
						Intent intent = new Intent(this, ReserveActivity.class);
						intent.putExtra("shopId", mShopInfo.getShopId());
						if (firstTicket != null)
						{
							intent.putExtra("expireddate", firstTicket.expiredDate);
						}
						intent.putExtra("name", mShopInfo.getName());
						// Without any image, an empty URL is passed.
						intent.putExtra("imageUrl", mShopInfo.getImages() != null && mShopInfo.getImages().length > 0 ? mShopInfo.getImages()[0] : "");
						intent.putExtra("maxCount", mShopInfo.getMaxCount());
						intent.putExtra("ticketPrice", currentTicketPrice);
						intent.putExtra("coach", "0");
						intent.putExtra("info", currentInfo);
						intent.putExtra("productId", currentProductId);
						this.startActivity(intent);
					}
					else
					{
						String phoneNum = mShopInfo.getTels().trim();
						// ACTION_CALL dials immediately without the dialog, which requires the
						// CALL_PHONE permission.
						Intent intents = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
						this.startActivity(intents);
					}
					break;
				case R.id.ll_share_cancel:
					hideShareMenu();
					break;
				case R.id.ll_venue_collect:
					MobclickAgent.onEvent(VenueDetailActivity.this, UMtag.venue_detail_page_collect);
					boolean isLogin = PFUtils.getPrefBoolean(this, "is_login", false);
					if (!isLogin)
					{
						// Stores the venue id under "temp_venueid" before the login redirect, so
						// the pending favourite can be found after login.
						PFUtils.setPrefString(this, "temp_venueid", String.valueOf(shopId));
						UIHelper.loginPager(getApplicationContext());
						return;
					}
					boolean net = NetworkUtils.checkNet(getApplicationContext());
					if (net && isLoadFinish)
					{
						// The update is optimistic. isCollect and the icon flip at once, then
						// CommonHttpManger sends the request. Two broadcasts then tell other
						// screens: one without data, and one carrying the venue id and the new
						// flag.
						this.iv_venue_collect.setClickable(false);
						if (isCollect)
						{
							isCollect = false;
							iv_venue_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect_no));
							if (mShopInfo != null)
							{
								CommonHttpManger.getInstance().RemoveUserFavorite(this, mShopInfo.getShopId());
								Intent infoCast = new Intent();
								infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
								sendBroadcast(infoCast);
								Intent boutiqueUpdate = new Intent();
								boutiqueUpdate.setAction(Cast.CAST_COLLECT_UPDATE);
								boutiqueUpdate.putExtra("id", mShopInfo.getShopId());
								boutiqueUpdate.putExtra("flag", false);
								sendBroadcast(boutiqueUpdate);
							}
						}
						else
						{
							isCollect = true;
							iv_venue_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect_yes));
							Animation likeAnim = AnimationUtils.loadAnimation(this, R.anim.collect_anim);
							// The animation runs on v, the tapped collect container, not on the
							// icon.
							v.startAnimation(likeAnim);
							if (mShopInfo != null)
							{
								CommonHttpManger.getInstance().AddUserFavorite(this, mShopInfo.getShopId());
								Intent infoCast = new Intent();
								infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
								sendBroadcast(infoCast);
								Intent boutiqueUpdate = new Intent();
								boutiqueUpdate.setAction(Cast.CAST_COLLECT_UPDATE);
								boutiqueUpdate.putExtra("id", mShopInfo.getShopId());
								boutiqueUpdate.putExtra("flag", true);
								sendBroadcast(boutiqueUpdate);
							}
						}
					}
					else
					{
						ToastUtil.buildToast(getApplicationContext(), getResources().getString(R.string.def_no_network));
					}
					break;
				case R.id.ll_venue_share:
					MobclickAgent.onEvent(VenueDetailActivity.this, UMtag.venue_detail_page_share);
					if (isShareMenuShow)
					{
						hideShareMenu();
					}
					else
					{
						showShareMenu();
					}
					break;
				}
			}
		}
	}

	private void hideShareMenu() {
		this.ll_share_container.setVisibility(View.GONE);
		isShareMenuShow = false;
	}

	private void showShareMenu() {
		this.ll_share_container.setVisibility(View.VISIBLE);
		isShareMenuShow = true;
	}

	/**
	 * The callbacks restore clickability and set the final icon. They also broadcast
	 * "com.minevex.cast_detail" with the venue id so that other screens can resync.
	 */
	public void AddUserFavorite(final int id) {
		// Sends the session token inside a JSON string under the form parameter "signature".
		String url = UrlUtil.AddFavorite(id);
		Map<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		try {
			json.put("session_token", GetUserInfo.getInstance().GetUserToken());
			json.put("sign", "YOUR_SIGN");
			json.put("timestamp", "1433092231000");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("signature", json.toString());
		CornStringRequest jsonRequest = new CornStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				try {
					JSONObject jService = new JSONObject(response);

					// getString throws when the response has no "data" field. The icon, toast,
					// state and broadcast then all skip, and the icon stays unclickable.
					String json = jService.getString(TAG_DATA);
					iv_venue_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect_yes));
					ToastUtil.showMiddleToast(getApplicationContext(), R.string.def_collect);
					isCollect = true;
					iv_venue_collect.setClickable(true);

					Intent addCast = new Intent();
					addCast.setAction("com.minevex.cast_detail");
					addCast.putExtra("venueId", id);
					addCast.putExtra("isCollect", true);
					getApplicationContext().sendBroadcast(addCast);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showMiddleToast(getApplicationContext(), R.string.def_collect_eorror);
				iv_venue_collect.setClickable(true);
			}
		});
		HttpManager.getGlobalInstance().addRequest(jsonRequest);
	}

	public void RemoveUserFavorite(final int id) {
		String url = UrlUtil.DeleteAFavorite(id);
		Map<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		try {
			json.put("session_token", GetUserInfo.getInstance().GetUserToken());
			json.put("sign", "YOUR_SIGN");
			json.put("timestamp", "1433092231000");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("signature", json.toString());
		CornStringRequest jsonRequest = new CornStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				try {
					// The response only has to parse as JSON. Its content is not checked before
					// the state is set to not collected.
					new JSONObject(response);
					iv_venue_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect_no));
					ToastUtil.showMiddleToast(getApplicationContext(), R.string.def_collect_cancel);
					isCollect = false;
					iv_venue_collect.setClickable(true);

					Intent removeCast = new Intent();
					removeCast.setAction("com.minevex.cast_detail");
					removeCast.putExtra("venueId", id);
					removeCast.putExtra("isCollect", false);
					getApplicationContext().sendBroadcast(removeCast);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showMiddleToast(getApplicationContext(), R.string.def_collect_eorror);
				iv_venue_collect.setClickable(true);
			}
		});
		HttpManager.getGlobalInstance().addRequest(jsonRequest);
	}

	/**
	 * The share link embeds the shop id. When the brief is empty, whitespace or a literal "null",
	 * the description becomes Constant.DEF_SHARE_HEAD followed by the venue name.
	 */
	public void shareWeChat() {
		String venuePicUrl = mShopInfo.getCoverImage();
		String desContent = briefInfo;
		String shareUrl = String.format("http://share.example/shop/%s.htm", mShopInfo.getShopId());
		String title = mShopInfo.getName();
		if (briefInfo == null || briefInfo.trim().length() == 0 || "null".equals(briefInfo))
		{
			desContent = new StringBuilder(Constant.DEF_SHARE_HEAD).append(mShopInfo.getName()).toString();
		}
		ShareManager shareManager = new ShareManager(this);
		shareManager.shareWeChat(venuePicUrl, desContent, shareUrl, shareUrl, title);
		hideShareMenu();
	}

	public void shareWeChatRoom() {
		String venuePicUrl = mShopInfo.getCoverImage();
		String desContent = briefInfo;
		String shareUrl = String.format("http://share.example/shop/%s.htm", mShopInfo.getShopId());
		String downurl = shareUrl;
		String title = mShopInfo.getName();
		if (briefInfo == null || briefInfo.trim().length() == 0 || "null".equals(briefInfo))
		{
			desContent = new StringBuilder(Constant.DEF_SHARE_HEAD).append(mShopInfo.getName()).toString();
		}
		// Here the title becomes the name, a newline and the description. Example: name "Lake Gym"
		// with an empty brief gives "Lake Gym\n" + DEF_SHARE_HEAD + "Lake Gym". String.valueOf
		// turns a null name into "null".
		title = new StringBuilder(String.valueOf(title)).append("\n").append(desContent).toString();
		ShareManager shareManager = new ShareManager(this);
		shareManager.shareWeChatRoom(venuePicUrl, desContent, shareUrl, downurl, title);
		hideShareMenu();
	}

	private void shareSina() {
		String venuePicUrl = mShopInfo.getCoverImage();
		String desContent = briefInfo;
		String shareUrl = String.format("http://share.example/shop/%s.htm", mShopInfo.getShopId());
		String title = mShopInfo.getName();
		if (briefInfo == null || briefInfo.trim().length() == 0 || "null".equals(briefInfo))
		{
			desContent = new StringBuilder(Constant.DEF_SHARE_HEAD).append(mShopInfo.getName()).toString();
		}
		// Same title folding as shareWeChatRoom. shareSina takes the title before the description,
		// unlike the WeChat calls.
		title = new StringBuilder(String.valueOf(title)).append("\n").append(desContent).toString();
		ShareManager shareManager = new ShareManager(this);
		shareManager.shareSina(venuePicUrl, shareUrl, title, desContent);
		hideShareMenu();
	}

	/**
	 * Maps the codes 1, 2 and 5 through 9 to label strings. Every other code, including 3 and 4,
	 * returns "UNKNOWN".
	 */
	public static String actionToString(int action) {
		String s = "UNKNOWN";
		switch (action) {
		case 1:
			s = "ACTION_AUTHORIZING";
			break;
		case 2:
			s = "ACTION_GETTING_FRIEND_LIST";
			break;
		case 6:
			s = "ACTION_FOLLOWING_USER";
			break;
		case 5:
			s = "ACTION_SENDING_DIRECT_MESSAGE";
			break;
		case 9:
			s = "ACTION_SHARE";
			break;
		case 7:
			s = "ACTION_TIMELINE";
			break;
		case 8:
			s = "ACTION_USER_INFOR";
			break;
		}
		return s;
	}

	/**
	 * The analytics event is logged even before the venue loads, when the method then does
	 * nothing. The dialog cannot be dismissed by tapping outside, so the user must choose a
	 * button.
	 */
	private void showTelAlert() {
		MobclickAgent.onEvent(VenueDetailActivity.this, UMtag.venue_detail_page_tel);
		if (isLoadFinish)
		{
			if (mShopInfo != null && mShopInfo.getTels().trim().toString().length() != 0 && !"null".equals(mShopInfo.getTels().trim().toString()))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("是否电话联系商家？").setMessage(mShopInfo.getTels().trim()).setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						MobclickAgent.onEvent(VenueDetailActivity.this, UMtag.venue_detail_page_done);
						// The dialog message shows the trimmed number, but the dial URI uses
						// getTels() untrimmed.
						Intent intents = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mShopInfo.getTels()));
						VenueDetailActivity.this.startActivity(intents);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.setCancelable(false);
				final AlertDialog telDialog = builder.create();
				telDialog.show();
			}
			else
			{
				ToastUtil.buildToast(this, "商家没有联系方式");
			}
		}
	}

	private void registReceiver() {
		IntentFilter collectFilter = new IntentFilter();
		collectFilter.addAction(Cast.CAST_LOG_IN_COLLECT);
		collectReceiver = new CollectReceiver();
		registerReceiver(collectReceiver, collectFilter);
	}

	/**
	 * Guarded because unregisterReceiver throws IllegalArgumentException for a receiver that was
	 * never registered.
	 */
	private void unRegistReceiver() {
		if (collectReceiver != null)
		{
			unregisterReceiver(collectReceiver);
		}
	}

	/**
	 * On the login-collect broadcast, only the icon is switched to collected; isCollect is left
	 * unchanged.
	 */
	class CollectReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Cast.CAST_LOG_IN_COLLECT))
			{
				hightCollectIcon();
			}
		}
	}

	private void hightCollectIcon() {
		if (iv_venue_collect != null)
		{
			iv_venue_collect.setImageResource(R.drawable.collect_yes);
		}
	}

	/**
	 * Only forwards to getVenueById with the id read in onCreate.
	 */
	public void getl() {
		this.getVenueById(venueId);

	}
	/**
	 * While the share menu is open, back only closes it; a second back finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if (isShareMenuShow)
		{
			this.hideShareMenu();
		}
		else
		{
			finish();
		}
	}

}
