/*
 * Backs a venue list whose row 0 is a fixed category bar with teaching and venue-video entries,
 * while rows 1..n show the list items shifted by one. getView stores the current item in the
 * shared info field and hands off to one of two row builders, chosen by isAllVenueMode (read from
 * the def_category_id preference) and the item's hasTicket flag. Ticket rows load cover images
 * through maps keyed by cover URL, play a one-time entry animation per index, and toggle favorites
 * against tempMap, which caches each shopId's collected state. The clare* methods, updateCollect
 * and logout reset or rewrite that shared state from outside.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.CalcUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BoutiqueAdapter extends BaseAdapter {
	private String TAG = "BoutiqueAdapter"; // 类名
	private List<TopShopInfo> list;
	private Context context;
	private ViewHoder hoder;
	private Set<Integer> loadSet = new HashSet<Integer>();  // 已播放过动画的下标
	/**
	 * Item of the row being built: getView sets it before calling a row builder, and the builder
	 * reads this field instead of taking the item as a parameter.
	 */
	private TopShopInfo info;
	private boolean isCollect;
	/**
	 * Cover ImageView, collect icon and category label of the row bound last for each cover URL;
	 * when two items share a URL, only the later row is kept.
	 */
	private Map<String, ImageView> map = new HashMap<String, ImageView>();
	private Map<String, ImageView> collectMap = new HashMap<String, ImageView>();
	private Map<String, TextView> categoryMap = new HashMap<>();
	/**
	 * Maps shopId to collected. It is seeded from TopShopInfo.collected the first time a shop is
	 * shown, and after that it decides the heart icon and what a click toggles.
	 */
	private Map<Integer, Boolean> tempMap = new HashMap<Integer, Boolean>();
	/**
	 * Together with firstNoticketPosition, tracks the first row rendered by showNoTicketView since
	 * the last clareCategory; only that row shows the divider.
	 */
	private boolean isNoticketShow;
	private int firstNoticketPosition;
	private boolean isAllVenueMode = true; // 是否为全部场馆模式
	/**
	 * The mode is fixed from the preference here: -1 (no saved category) means all-venue mode, and
	 * any other id means category mode.
	 */
	public BoutiqueAdapter(Context context, List<TopShopInfo> venueList) {
		this.context = context;
		this.list = venueList;
		int categoryId = PFUtils.getPrefInt(context,
				"def_category_id", -1);
		if (categoryId != -1) {
			isAllVenueMode = false;    // 不是所有 场馆 就为 false
		} else {
			isAllVenueMode = true;    // 是所有场馆就为 true
		}
	}

	/**
	 * Re-reads the preference the same way as the constructor and forgets the divider row, so the
	 * next no-ticket row rendered gets the divider.
	 */
	public void clareCategory(Context context) {
		int defCategoryId = PFUtils.getPrefInt(context,
				"def_category_id", -1);
		if (defCategoryId != -1) {
			isAllVenueMode = false;
		} else {
			isAllVenueMode = true;
		}
		isNoticketShow = false;
		firstNoticketPosition = -1;
	}

	/** 清除map */
	public void clareMap() {
		// Clearing tempMap makes each shop's collected state be re-seeded from its TopShopInfo the
		// next time it is shown.
		if (map != null) {
			map.clear();
		}
		if (collectMap != null) {
			collectMap.clear();
		}
		if (tempMap != null) {
			tempMap.clear();
		}
		if (categoryMap != null) {
			categoryMap.clear();
		}
	}

	/** 清除Set */
	public void clareSet() {
		// With loadSet empty, every row plays its entry animation again when it is next shown.
		if (loadSet != null) {
			loadSet.clear();
		}
	}

	@Override
	public int getCount() {
		// One extra row for the category bar at position 0; for example, 3 venues give 4 rows.
		return list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View converview, ViewGroup parent) {
		View view = null;
		// The header is inflated fresh on every call and never takes converview.
		if (position == 0) {
			view = View.inflate(context, R.layout.boutique_catetory, null);
			View ll_edu = view.findViewById(R.id.boutique_category_edu);
			View ll_video = view.findViewById(R.id.boutique_category_video);
			ll_edu.setOnClickListener(v -> {
				MobclickAgent.onEvent(context,
						UMtag.categoty_teach);
				UIHelper.coursePage(context);
			});
			ll_video.setOnClickListener(v -> {
				MobclickAgent.onEvent(context,
						UMtag.categoty_Venuevideo);
				UIHelper.boutiqueVideoPage(context);
			});
		} else {
			info = list.get(position - 1); // 下标 - 1，第 0 项为分类栏
			// All-venue mode always uses the ticket layout; in category mode, hasTicket picks
			// between the two layouts.
			if (isAllVenueMode) {
				view = showHasTicketView(position, converview, parent);
			} else {
				if (info.hasTicket) {
					view = showHasTicketView(position, converview, parent);
				} else {
					view = showNoTicketView(position, converview, parent);
				}
			}
		}
		return view;
	}

	private View showNoTicketView(int position, View converview,
			ViewGroup parent) {
		ViewHoder2 hoder;
		View view;
		// A recycled view is reused only when it is a RelativeLayout; any other recycled view gets
		// a freshly inflated no-ticket layout.
		if (converview == null || !(converview instanceof RelativeLayout)) {
			view = View.inflate(context, R.layout.item_boutiuqe_noticket, null);
			hoder = new ViewHoder2();
			hoder.iv_cover = (ImageView) view
					.findViewById(R.id.iv_venue_cover);
			hoder.tv_score = (TextView) view.findViewById(R.id.tv_venue_score);
			hoder.tv_name = (TextView) view.findViewById(R.id.tv_used_name);
			hoder.tv_location = (TextView) view.findViewById(R.id.tv_used_category);
			hoder.tv_distance = (TextView) view
					.findViewById(R.id.tv_venue_list_distance);
			hoder.tv_price = (TextView) view.findViewById(R.id.tv_used_date);
			hoder.tv_venue_list_coupon = (TextView) view
					.findViewById(R.id.tv_venue_list_coupon);
			hoder.iv_venue_list_icon = (ImageView) view
					.findViewById(R.id.iv_venue_list_icon);
			hoder.fl_venue_list_container = (FrameLayout) view
					.findViewById(R.id.fl_venue_list_container);
			hoder.iv_venue_list_price = (ImageView) view
					.findViewById(R.id.iv_venue_list_price);
			hoder.ll_no_ticket_divider = (LinearLayout) view
					.findViewById(R.id.ll_no_ticket_divider);
			view.setTag(hoder);
		} else {
			view = converview;
			hoder = (ViewHoder2) view.getTag();
		}
		// Whichever row reaches this point first after a reset is remembered. For example, if rows
		// 1-3 have tickets and row 4 is the first without, a top-down render marks row 4; later
		// renders of row 4 keep the divider, while other no-ticket rows hide it.
		if (!isNoticketShow) {
			isNoticketShow = true;
			firstNoticketPosition = position;
		}
		if (position == firstNoticketPosition) {
			hoder.ll_no_ticket_divider.setVisibility(View.VISIBLE);
		} else {
			hoder.ll_no_ticket_divider.setVisibility(View.GONE);
		}
		// 封面图
		ImageLoader.getInstance().displayImage(info.smallCoverImg,
				hoder.iv_cover, CornApplication.options);
		hoder.iv_venue_list_icon
				.setImageResource(R.drawable.rmb_black);
		hoder.tv_score.setText(info.star);
		hoder.tv_name.setText(info.name);
		hoder.tv_location.setText(info.region);
		String couponInfo = info.couponInfo;
		if (!StringUtils.isEmpty(couponInfo)) {
			hoder.fl_venue_list_container.setVisibility(View.VISIBLE);
			hoder.tv_venue_list_coupon.setText(couponInfo); // 优惠券
		} else {
			hoder.fl_venue_list_container.setVisibility(View.GONE);
		}
		// The distance gets a separator prefix only when present, and is cleared otherwise so a
		// recycled row does not keep an old value.
		if (!StringUtils.isEmpty(info.distance)) {
			hoder.tv_distance.setText("| " + info.distance);
		} else {
			hoder.tv_distance.setText("");
		}
		if (info.hasTicket) {
			hoder.iv_venue_list_price.setImageResource(R.drawable.price_start_gray);
		} else {
			hoder.iv_venue_list_price.setImageResource(R.drawable.price_avg_avg);
		}

		//设置人均消费
		hoder.tv_price.setText(CalcUtil.removeDecimal(info.avgCost));
		return view;
	}

	private View showHasTicketView(final int position, View converview,
			ViewGroup parent) {
		// Resets the shared hoder field to this row's holder. The image callback and the click
		// listener do not read it; they find views through the URL-keyed maps.
		hoder = null;
		View view;
		// Reuse happens only when the recycled view is a LinearLayout; other recycled views get a
		// freshly inflated ticket layout.
		if (converview == null || !(converview instanceof LinearLayout)) {    // 无可复用的视图时重新创建 hoder，否则复用
			view = View.inflate(context, R.layout.item_boutique_pic, null);
			hoder = new ViewHoder();
			hoder.rl_boutique_container = (RelativeLayout) view.findViewById(R.id.rl_boutique_container);   // RelativeLayout
			hoder.ll_boutique_collect = (LinearLayout) view.findViewById(R.id.ll_boutique_collect);   // LinearLayout
			hoder.iv_boutique_cover = (ImageView) view.findViewById(R.id.iv_boutique_cover);   // ImageView
			hoder.iv_boutique_icon_start = (ImageView) view.findViewById(R.id.iv_boutique_icon_start); // ImageView
			hoder.iv_boutique_collect = (ImageView) view.findViewById(R.id.iv_boutique_collect);   // ImageView
			hoder.tv_boutique_category = (TextView) view.findViewById(R.id.tv_boutique_category);  // TextView
			hoder.tv_boutique_location = (TextView) view.findViewById(R.id.tv_boutique_location);   // TextView
			hoder.tv_boutique_distance = (TextView) view.findViewById(R.id.tv_boutique_distance);   // TextView
			hoder.tv_boutique_name = (TextView) view.findViewById(R.id.tv_boutique_name);     // TextView
			hoder.tv_boutique_price = (TextView) view.findViewById(R.id.tv_boutique_price);    // TextView
			hoder.ll_coupon_tip = (LinearLayout) view.findViewById(R.id.ll_coupon_tip);  // LinearLayout
			hoder.tv_coupon_tip = (TextView) view.findViewById(R.id.tv_coupon_tip);   // TextView
			hoder.view_boutique_pic_empty = view.findViewById(R.id.view_boutique_pic_empty);  // View
			view.setTag(hoder);
		} else {
			view = converview;
			hoder = (ViewHoder) view.getTag();
		}
		// The spacer is visible on every venue row except position 1, the first row under the
		// category bar.
		if (position != 1) {
			hoder.view_boutique_pic_empty.setVisibility(View.VISIBLE);
		} else {
			hoder.view_boutique_pic_empty.setVisibility(View.GONE);
		}

		hoder.tv_boutique_category.setText(info.categoryName);  // 类型
		hoder.tv_boutique_location.setText(info.region);      // 位置
		hoder.tv_boutique_distance.setText(info.distance);    // 距离
		hoder.tv_boutique_name.setText(info.name);          // 名字
		hoder.tv_boutique_price.setText(CalcUtil.removeDecimal(info.avgCost));
		String couponInfo = info.couponInfo;    // 优惠券
		if (!StringUtils.isEmpty(couponInfo)) {
			hoder.ll_coupon_tip.setVisibility(View.VISIBLE);
			hoder.tv_coupon_tip.setText(couponInfo);
		} else {
			hoder.ll_coupon_tip.setVisibility(View.GONE);
		}
		if (info.hasTicket) {
			hoder.iv_boutique_icon_start.setImageResource(R.drawable.price_qi_icon);
		} else {
			hoder.iv_boutique_icon_start.setImageResource(R.drawable.price_avg);
		}
		// Registering this row under its cover URL replaces whatever row was registered for that
		// URL before, so a load that completes later updates the current row.
		map.put(info.coverImage, hoder.iv_boutique_cover);
		collectMap.put(info.coverImage, hoder.iv_boutique_collect);
		categoryMap.put(info.coverImage, hoder.tv_boutique_category);

		// 背景图,用一个缓存ImageView存储
		hoder.iv_boutique_cover.setTag(info.coverImage);  // ImageView 背景图
		// loadImage hands the bitmap to the listener instead of binding a view. The tag set just
		// above lets the callback tell whether this ImageView still belongs to the URL after it
		// has been recycled.
		ImageLoader.getInstance().loadImage(info.coverImage,
				CornApplication.options, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String arg0, View arg1) {

					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
												FailReason arg2) {

					}

					@Override
					public void onLoadingComplete(String url, View arg1,
												  Bitmap bitmap) {

						if (map != null) {
							if (url != null) {
								// The view comes from map by URL, not from the listener's view
								// argument; a URL missing from map, for example after clareMap(),
								// is skipped.
								ImageView imageView = map.get(url);
								if (imageView == null) {
									return;
								}
								// Skips the bitmap when the ImageView has since been rebound to
								// another cover URL.
								if (url.equals(imageView.getTag())) {
									imageView.setImageBitmap(bitmap);
								}
								// Shows the category label of this URL's row once the cover
								// arrives, even when the tag check above skipped the bitmap.
								categoryMap.get(url).setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {

					}
				});

		// 首次显示时给封面和容器播放动画
		if (!loadSet.contains(position - 1)) {
			// One Animation drives both the cover and the container. The list index is recorded so
			// each item animates only once until clareSet; for example, scrolling back to item 2
			// does not replay it.
			Animation loadAnimation = AnimationUtils.loadAnimation(context,
					R.anim.boutique_show);
			hoder.iv_boutique_cover.setAnimation(loadAnimation);
			hoder.rl_boutique_container.setAnimation(loadAnimation);
			loadAnimation.start();
			loadSet.add(position - 1);
		}

		if (!tempMap.containsKey(info.shopId)) {  // 判断是否存储着此shopId
			tempMap.put(info.shopId, info.collected);
		}
		// Reading from tempMap rather than info.collected keeps clicks and updateCollect changes
		// when rows are rebound.
		if (tempMap.get(info.shopId)) {    // 判断是否已经被收藏了
			hoder.iv_boutique_collect.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.collect_yes));
		} else {
			hoder.iv_boutique_collect.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.collect_no));
		}
		// 收藏
		hoder.ll_boutique_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-fetches the item by the captured position, because by click time the shared
				// info field may hold another row's item.
				info = list.get(position - 1);
				MobclickAgent.onEvent(context, UMtag.boutique_page_venue_collect);
				boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
				if (!isLogin) {    // 没有登录直接就去登陆
					// The shop id is saved in the temp_venueid preference before the login page
					// opens.
					PFUtils.setPrefString(context,
							"temp_venueid", info.shopId + "");
					UIHelper.loginPager(context);
				} else {    // 已经登录直接操作
					// getView put this shopId into tempMap before it attached this listener.
					isCollect = tempMap.get(info.shopId);   // 判断是否是被收藏的
					if (!isCollect) {    // 未收藏则添加收藏
						// The icon is changed through collectMap by cover URL, so it goes to the
						// row currently registered for that URL.
						collectMap.get(
								info.coverImage).setImageDrawable(
								context.getResources().getDrawable(
										R.drawable.collect_yes));
						Animation likeAnim = AnimationUtils.loadAnimation(
								context, R.anim.collect_anim);
						v.startAnimation(likeAnim);
						// tempMap flips here together with the icon, before the favorite request
						// is issued.
						tempMap.put(info.shopId, true);
						if (info != null) {

							CommonHttpManger.getInstance().AddUserFavorite(context, info.shopId);
							// Tells receivers of CAST_USER_COLLECT_UPDATE that the favorites have
							// changed.
							Intent infoCast = new Intent();
							infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
							// 用该方法发送广播
							context.sendBroadcast(infoCast);
						}
					} else {    // 被收藏了在此点击收藏，因需要取消收藏
						collectMap.get(
								info.coverImage).setImageDrawable(
								context.getResources().getDrawable(
										R.drawable.collect_no));
						// Mirrors the add branch: icon, tempMap, then the remove request and the
						// same broadcast.
						tempMap.put(info.shopId, false);
						if (info != null) {

							CommonHttpManger.getInstance().RemoveUserFavorite(context, info.shopId);
							Intent infoCast = new Intent();
							infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
							// 用该方法发送广播
							context.sendBroadcast(infoCast);
						}
					}
				}
			}
		});

		return view;
	}

	/**
	 * Holder cached in each ticket row's tag, so reuse skips the findViewById lookups.
	 */
	class ViewHoder {
		public RelativeLayout rl_boutique_container; // 图片容器
		public LinearLayout ll_boutique_collect; // 收藏
		public ImageView iv_boutique_collect; // 收藏图标
		public ImageView iv_boutique_cover; // ImageView 背景
		public ImageView iv_boutique_icon_start; // 图标起始
		public TextView tv_boutique_category; // 类型
		public TextView tv_boutique_location; // 位置
		public TextView tv_boutique_distance; // 距离
		public TextView tv_boutique_name; // 名字
		public TextView tv_boutique_price; // 价格
		public TextView tv_coupon_tip; // 传值 优惠券
		public LinearLayout ll_coupon_tip; // 包含优惠券
		public View view_boutique_pic_empty; // 空白栏，控制 各项之间的间距用，GONE 即可
	}

	/**
	 * Holder for no-ticket rows, kept the same way in the row's tag.
	 */
	class ViewHoder2 {
		private ImageView iv_cover; // 背景
		private TextView tv_score; // 分数 --> star
		private TextView tv_name; // 名字
		private TextView tv_location; // 位置 --> region
		private TextView tv_distance; // 距离
		private TextView tv_price; // 价格 --> avgCost
		private TextView tv_venue_list_coupon; // 传值 优惠券 --> couponInfo
		private ImageView iv_venue_list_icon; // 图标 --> rmb_black
		private ImageView iv_venue_list_price; //  price_avg_avg || price_start_gray
		private FrameLayout fl_venue_list_container;
		private LinearLayout ll_no_ticket_divider; // 各自之间的间距
	}

	/** 更新收藏状态 */
	public void updateCollect(int id, boolean isCollect) {
		// Every item with a matching shopId is updated, both on the item and in tempMap, then the
		// list redraws so the heart icons follow; nothing happens when the list or tempMap is
		// null.
		if (list != null && tempMap != null) {
			for (TopShopInfo info : list) {
				if (info.shopId == id) {
					info.collected = isCollect;
					tempMap.put(id, isCollect);
				}
			}
			notifyDataSetChanged();
		}
	}

	/** 退出登陆 */
	public void logout() {
		// Marks every item as not collected, both on the item and in tempMap, so every heart shows
		// empty after the redraw.
		if (list != null && tempMap != null) {
			for (TopShopInfo info : list) {
				info.collected = false;
				tempMap.put(info.shopId, false);
			}
			notifyDataSetChanged();
		}
	}
}
