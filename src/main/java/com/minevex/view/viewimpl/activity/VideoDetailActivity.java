/*
 * Shows one video's detail screen: onSubCreate reads the intent extras and injects the presenters,
 * init finds the views and builds the like and collect manager, and bind wires the listeners and
 * starts the loads. Presenter results come back through the view callbacks. updateVideoDetail
 * fills the page on the first result and afterwards only refreshes the like, collect and comment
 * menu, showRecmdVenue appends venues to the list the adapter shares, and showVideo lists a
 * course's videos and loads the first one when no video was given. Playback, sharing and refreshes
 * all read the shared detail field, and playback asks before using a network other than Wi-Fi.
 */
package com.minevex.view.viewimpl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minevex.gloable.Constant;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.BlogItem;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.CollectPresenter;
import com.minevex.module.presenter.CourseVideoPresenter;
import com.minevex.module.presenter.LikeDetailPresenter;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.module.presenter.VideoDetailPresenter;
import com.minevex.util.NetworkUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.util.UrlUtil;
import com.minevex.view.ICourseDetailVideoView;
import com.minevex.view.adapter.VenueListAdapter;
import com.minevex.view.manager.ExpandTVManager;
import com.minevex.view.manager.ShareManager;
import com.minevex.view.manager.VideoDetailManager;
import com.minevex.view.manager.VideoEduManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.IVideoDetailView;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 视频详情页: the video (extra "videoId"), the venues recommended with it, its like, collect and
 * comment menu, and for a course ("isEdu") the course's videos (extra "resourceId", "courseName").
 */
public class VideoDetailActivity extends BaseActivity implements View.OnClickListener,
		IVideoDetailView, ICourseDetailVideoView {

	/**
	 * Filled by activityComponent.inject in onSubCreate, so they are null until then; init and
	 * bind use them afterwards.
	 */
	@Inject
	VideoDetailPresenter presenter;
	@Inject
	LikePresenter likePresenter;
	@Inject
	CollectPresenter collectPresenter;
	@Inject
	CourseVideoPresenter courseVideoPresenter;
	@Inject
	LikeDetailPresenter likeDetailPresenter;

	private View root;

	private ProgressBar pb_loading;
	private FrameLayout fl_video_share;
	private ImageView iv_video_detail_cover;   // 视频封面
	private ImageView iv_vedio_share_cancel;
	private ImageView tv_video_detail_author_icon;   // 作者头像
	private TextView tv_video_detail_author_name;   // 作者名
	private FrameLayout fl_video_container;
	/**
	 * Null until the first updateVideoDetail; whether it is null tells a first load from a
	 * refresh, and playback and sharing read its fields, so they expect a load to have finished.
	 */
	private VideoDetail detail;
	private TextView tv_desc_content; // 视频简介
	private TextView tv_video_name; // 视频名称
	private LinearLayout ll_video_detail_back;
	private TextView tv_video_detail_category;   // 分类
	private TextView tv_discovery_video_title; // 标题
	private LinearLayout ll_video_detail_share;
	private LinearLayout ll_recommend_divider;
	private LinearLayout ll_vedio_desc_container;
	private LinearLayout ll_video_detail_container;
	private LinearLayout ll_share_cancel;
	private ImageView iv_video_share_weibo;
	private ImageView iv_video_share_wechat;
	private ImageView iv_video_share_wechatroom;
	private ListView lv_venue_list_container;
	private ScrollView sl_vedio_root;
	private View view_video_cover;
	/**
	 * Kept in a field so the dialog's own negative button can reach it.
	 */
	private AlertDialog telDialog;   // 是否使用流量加载视频
	
	/**
	 * Mirrors whether fl_video_share is visible; every path that shows or hides the panel updates
	 * it, and onBackPressed reads it to close the panel before leaving.
	 */
	private boolean isShareShow = false;
	private VenueListAdapter venueListAdapter;
	/**
	 * The same list object the adapter holds; replacing the reference would leave the adapter
	 * showing the old list.
	 */
	private List<TopShopInfo> venueList = new ArrayList<TopShopInfo>();
	private VideoDetailManager videoDetailManager;

	private int resourceId;   // 课程（专辑）ID，非课程为 -1
	/**
	 * -1 when the intent gives no video; for a course, showVideo then sets it to the course's
	 * first video.
	 */
	private int videoId;
	private boolean isEdu;
	private String courseName;
	/**
	 * Message passed with every presenter request, read once from resources.
	 */
	private String defError;


	@Override
	public void onSubCreate(Bundle savedInstanceState) {
		CornApplication.getInstance().addActivity(this);
		root = View.inflate(this, R.layout.activity_video_detail, null);
		setContentView(root);
		// Injection comes after setContentView here and must come before init, which calls the
		// presenters.
		activityComponent.inject(this);
		// Missing extras fall back to -1 for the ids and false for isEdu; courseName is null when
		// absent.
		resourceId = getIntent().getIntExtra("resourceId", -1);
		videoId = getIntent().getIntExtra("videoId", -1);
		isEdu = getIntent().getBooleanExtra("isEdu", false);
		courseName = getIntent().getStringExtra("courseName");
		defError = getResources().getString(R.string.def_no_network);
	}


	@Override
	public void init() {
		presenter.init(this, null);
		courseVideoPresenter.init(this, null);
		// Must run before bind, since bindView and the loads use the fields it fills.
		initView();
		// Built after the presenters are injected; updateVideoDetail calls it on every detail
		// load.
		videoDetailManager = new VideoDetailManager(this, root, likePresenter, collectPresenter);
	}


	@Override
	public void bind() {
		bindView();
		// The adapter is bound to the shared venueList here so later results only need to append
		// and notify.
		loadRecommendVenue();
		// Starts the page at the top; updateView does the same when the detail arrives.
		sl_vedio_root.scrollTo(0, 0);
		// A course opened without a video shows its first video once the course's list arrives.
		if (videoId != -1) {
			presenter.loadVideoDetail(videoId, defError);
		}
		// For a course both requests can run at once; the course's video list comes back through
		// showVideo.
		if (isEdu) {
			courseVideoPresenter.getCourseDetail(String.valueOf(resourceId), defError);
		}
	}


	@Override
	public Context getViewContext() {
		return this;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, UMtag.video_detail_page);
		// Page start here pairs with onPageEnd in onPause for Umeng page timing.
		MobclickAgent.onPageStart(UMtag.video_detail_page);
		MobclickAgent.onResume(this);
		// Refreshes like, collect and comment counts from the video's detail when the screen
		// returns, e.g. after commenting or logging in.
		if (detail != null) {
			// Uses detail.id, the video actually shown, rather than videoId.
			presenter.loadVideoDetail(detail.id, defError);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.video_detail_page);
		MobclickAgent.onPause(this);
	}


	private void initView() {
		pb_loading = (ProgressBar) root.findViewById(R.id.pb_loading);
		view_video_cover = root.findViewById(R.id.view_video_cover);
		ll_vedio_desc_container = (LinearLayout) root.findViewById(R.id.ll_vedio_desc_container);
		ll_share_cancel = (LinearLayout) root.findViewById(R.id.ll_share_cancel);
		fl_video_container = (FrameLayout) root.findViewById(R.id.fl_video_container);
		ll_recommend_divider = (LinearLayout) root.findViewById(R.id.ll_recommend_divider);
		ll_video_detail_container = (LinearLayout) root.findViewById(R.id.ll_video_detail_container);
		tv_desc_content = (TextView) root.findViewById(R.id.tv_desc_content);
		tv_video_name = (TextView) root.findViewById(R.id.tv_video_name);
		ll_video_detail_share = (LinearLayout) root.findViewById(R.id.ll_video_detail_share);
		tv_video_detail_category = (TextView) root.findViewById(R.id.tv_video_detail_category);
		tv_discovery_video_title = (TextView) root.findViewById(R.id.tv_discovery_video_title);
		tv_video_detail_author_name = (TextView) root.findViewById(R.id.tv_video_detail_author_name);
		lv_venue_list_container = (ListView) root.findViewById(R.id.lv_venue_list_container);
		lv_venue_list_container.setSelector(new ColorDrawable(0)); // 设置图形点击时的背景透明
		sl_vedio_root = (ScrollView) root.findViewById(R.id.sl_vedio_root);
		fl_video_share = (FrameLayout) root.findViewById(R.id.fl_video_share);
		iv_vedio_share_cancel = (ImageView) root.findViewById(R.id.iv_vedio_share_cancel);
		ll_video_detail_back = (LinearLayout) root.findViewById(R.id.ll_video_detail_back);
		iv_video_detail_cover = (ImageView) root.findViewById(R.id.iv_video_detail_cover);
		tv_video_detail_author_icon = (ImageView) root.findViewById(R.id.tv_video_detail_author_icon);
		iv_video_share_wechatroom = (ImageView) root.findViewById(R.id.iv_video_share_wechatroom);
		iv_video_share_wechat = (ImageView) root.findViewById(R.id.iv_video_share_wechat);
		iv_video_share_weibo = (ImageView) root.findViewById(R.id.iv_video_share_weibo);
	}


	private void bindView() {
		iv_video_share_wechatroom.setOnClickListener(this);
		iv_video_share_wechat.setOnClickListener(this);
		iv_video_share_weibo.setOnClickListener(this);
		ll_video_detail_share.setOnClickListener(this);
		iv_vedio_share_cancel.setOnClickListener(this);
		ll_share_cancel.setOnClickListener(this);
		ll_video_detail_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Returning true consumes every event so this listener also receives ACTION_UP; the cover
		// view shows while the finger is down and hides on release.
		fl_video_container.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					view_video_cover.setVisibility(View.VISIBLE);
					break;
				case MotionEvent.ACTION_UP:
					// Play starts only if the finger lifts inside the container and the detail has
					// a non-empty video URL; otherwise the press just ends.
					boolean inRange = inRangeOfView(v, event); // 手指抬起时,判断是否在view范围内
					if (inRange) {
						if(detail != null && detail.videoUrl != null && !detail.videoUrl.equals("")){
							// Wi-Fi plays at once; any other network asks first through
							// showNetStateAlert.
							boolean isWifi = NetworkUtils.isWifi(VideoDetailActivity.this);
							if(isWifi) {
								startPlay();
							}else {
								showNetStateAlert();
							}
						}
					}
					view_video_cover.setVisibility(View.GONE);
					break;
				}
				return true;
			}
		});
	}


	/**
	 * 判断点击范围
	 */
	private boolean inRangeOfView(View view, MotionEvent ev) {
		// Compares screen coordinates from getRawX and getRawY with the view's on-screen box,
		// edges included; for example, a view at (0, 300) sized 720x400 accepts a raw y of 700 but
		// rejects 701.
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y
				|| ev.getRawY() > (y + view.getHeight())) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * 装载推荐场馆列表
	 */
	private void loadRecommendVenue() {
		venueListAdapter = new VenueListAdapter(this, venueList);
		lv_venue_list_container.setAdapter(venueListAdapter);
		VideoDetailActivity.setListViewHeightBasedOnChildren(lv_venue_list_container);
	}
	
	
	/**
	 * Makes the list as tall as all its rows together: each row is built with getView, measured
	 * with measure(0, 0), which leaves both dimensions unconstrained, and summed, then one divider
	 * is added between each pair of rows. For example, three rows of 120 px with a 2 px divider
	 * give 360 + 2 × 2 = 364. A null row stops the sum at the rows measured so far, and a list
	 * without an adapter is left unchanged.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if(null != listView){
			  // 获取ListView对应的Adapter
		    ListAdapter listAdapter = listView.getAdapter();
		    if (listAdapter == null) {
		        return;
		    }
	
		    int totalHeight = 0;
		    if(listAdapter.getCount() > 0){
		    	for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			        View listItem = listAdapter.getView(i, null, listView);
			        if(null == listItem){
			        	break;
			        }
			        listItem.measure(0, 0); 
			        totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			    }
		    }
	
		    ViewGroup.LayoutParams params = listView.getLayoutParams();
		    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() -1));  
		    listView.setLayoutParams(params);
		}
	}
	

	private void updateView() {
		sl_vedio_root.scrollTo(0, 0);
		// Assumes detail is set; only called from updateVideoDetail after detail is assigned.
		ImageLoader.getInstance().displayImage(detail.coverImgUrl, iv_video_detail_cover, CornApplication.options);
		// setAnimation followed by start runs the scale animation on the cover once per first
		// load.
		Animation anim = AnimationUtils.loadAnimation(VideoDetailActivity.this, R.anim.scale_video_detail);
		iv_video_detail_cover.setAnimation(anim);
		anim.start();
		ImageLoader.getInstance().displayImage(detail.authorAvatar, tv_video_detail_author_icon, CornApplication.options);
		
		// category is read as a map, and the name is shown only when that key holds a value.
		if(detail != null && detail.category.get("name") != null) {
			String name = detail.category.get("name").toString();
			// Drops the first and last characters, so a value printed with surrounding quotes,
			// such as "Yoga", shows as Yoga; it needs at least two characters.
			name = name.substring(1, name.length() -1);
			tv_video_detail_category.setText(name);
		}
		
		tv_discovery_video_title.setText(detail.name);
		tv_video_detail_author_name.setText(detail.authorName);
		tv_desc_content.setText(detail.descrp);
		tv_video_name.setText(detail.name);
		loadDesc(); // 装载视频介绍
	}
	
	
	/**
	 * 装载视频介绍
	 */
	private void loadDesc() {
		// The description section becomes visible only once a detail has been loaded.
		ll_vedio_desc_container.setVisibility(View.VISIBLE);
		ExpandTVManager expandTV = new ExpandTVManager(root, this);
		expandTV.manager();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_video_detail_share: //  分享按钮
			MobclickAgent.onEvent(VideoDetailActivity.this, UMtag.video_detail_page_share);
			// Toggles the panel; isShareShow changes with each visibility change so back and the
			// cancel paths stay in step.
			if(isShareShow) {
				fl_video_share.setVisibility(View.GONE);
				isShareShow = false;
			}else {
				fl_video_share.setVisibility(View.VISIBLE);
				isShareShow = true;
			}
			break;
		// Same Wi-Fi check as releasing a touch on the video container.
		case R.id.iv_video_detail_play: // 播放
			MobclickAgent.onEvent(VideoDetailActivity.this, UMtag.video_detail_page_play);
			boolean isWifi = NetworkUtils.isWifi(this);
			if(isWifi) {
				startPlay();
			}else {
				showNetStateAlert();
			}
			break;
		case R.id.ll_video_detail_back: // 返回
			MobclickAgent.onEvent(VideoDetailActivity.this, UMtag.video_detail_page_back);
			finish();
			break;
		case R.id.iv_video_share_weibo: // 微博分享
			shareSina();
			break;
		case R.id.iv_video_share_wechatroom: // 朋友圈分享
			shareWeChatRoom();
			break;
		case R.id.iv_video_share_wechat: // 微信分享
			shareWeChat();
			break;
		case R.id.ll_share_cancel: // 点击空白隐藏分享面板
			fl_video_share.setVisibility(View.GONE);
			isShareShow = false;
			break;
		case R.id.iv_vedio_share_cancel: // 取消按钮隐藏分享面板
			fl_video_share.setVisibility(View.GONE);
			isShareShow = false;
			break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * 播放视频
	 */
	private void startPlay(){
		// The H5 page URL built from the video's id is passed as both of the last two arguments.
		String playUrl = UrlUtil.getVideoH5(String.valueOf(detail.id));
		// The play-button case reaches here without checking the URL, so an empty one shows a
		// toast instead of opening the player.
		if(detail.videoUrl != null && !detail.videoUrl.equals("")) {
			UIHelper.videoPlayPager(VideoDetailActivity.this, detail.name, detail.videoUrl, detail.coverImgUrl, detail.descrp,
					playUrl, playUrl);
		}else {
			ToastUtil.buildToast(VideoDetailActivity.this, "当前视频为空");
		}
			
	}
	
	
	/**
	 * The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user must
	 * pick continue, which calls startPlay, or cancel, which closes it through the stored
	 * telDialog.
	 */
	private void showNetStateAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("").setMessage("当前网络类型不是wifi，是否继续观看？")
		.setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						startPlay();
					}
				})
		.setNegativeButton("取消播放", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (telDialog != null) {
							telDialog.cancel();
						}
					}
				});
		builder.setCancelable(false);
		// Stored before show so the negative button's listener can reach it.
		telDialog = builder.create();
		telDialog.show();
	}
	



	/**
	 * 分享新浪微博
	 */
	private void shareSina(){
		// Each of the three share methods builds the same fields: cover image, the H5 page URL
		// from the id, the name as title, and the description.
		String drawableUrl =  detail.coverImgUrl;
		String shareUrl = UrlUtil.getVideoH5(String.valueOf(detail.id));
		String title = detail.name;
		String desc = detail.descrp;
		// A null, blank or literal "null" description is replaced by Constant.DEF_SHARE_HEAD
		// followed by the title.
		if(null == desc || desc.trim().length() == 0 || "null".equals(desc)){
			desc = Constant.DEF_SHARE_HEAD + title;
		}
		ShareManager sm = new ShareManager(VideoDetailActivity.this);
		sm.shareSina(drawableUrl, shareUrl, title, desc);
		// Hiding the panel after sharing keeps isShareShow in step with it.
		fl_video_share.setVisibility(View.GONE);
		isShareShow = false;
	}
	
	
	/**
	 * 分享微信好友
	 */
	private void shareWeChat(){
		String thumbnail = detail.coverImgUrl;
		String desc = detail.descrp;
		String url = UrlUtil.getVideoH5(String.valueOf(detail.id));
		String title = detail.name;
		// Same description fallback as in shareSina.
		if(null == desc || desc.trim().length() == 0 || "null".equals(desc)){
			desc = Constant.DEF_SHARE_HEAD + title;
		}
		
		ShareManager shareManager = new ShareManager(VideoDetailActivity.this);
		// The page URL fills two of ShareManager's arguments.
		shareManager.shareWeChat(thumbnail, desc, url, url, title);
		fl_video_share.setVisibility(View.GONE);
		isShareShow = false;
	}
	
	
	/**
	 * 分享朋友圈
	 */
	private void shareWeChatRoom(){
		String thumbnail = detail.coverImgUrl;
		String desc = detail.descrp;
		String url = UrlUtil.getVideoH5(String.valueOf(detail.id));
		String title = detail.name;
		// Same description fallback as in shareSina.
		if(null == desc || desc.trim().length() == 0 || "null".equals(desc)){
			desc = Constant.DEF_SHARE_HEAD + title;
		}
		
		ShareManager shareManager = new ShareManager(VideoDetailActivity.this);
		shareManager.shareWeChatRoom(thumbnail, desc, url, url, title);
		fl_video_share.setVisibility(View.GONE);
		isShareShow = false;
	}
	
	
	@Override
	public void onBackPressed() {
		// A first back press closes an open share panel; only a press with the panel closed logs
		// the back event and finishes.
		if(isShareShow) {
			fl_video_share.setVisibility(View.GONE);
			isShareShow = false;
		}else {
			MobclickAgent.onEvent(VideoDetailActivity.this, UMtag.video_detail_page_back);
			finish();
		}
	}
	

	/********************************************    视图回调   **********************************************/
	@Override
	public void updateVideoDetail(VideoDetail videoDetail) {
		// The recommendation request needs detail's shop ids, so it starts only once detail is
		// known.
		// Loaded again on resume, the detail refreshes only the like, collect and comment menu.
		boolean again = detail != null;
		detail = videoDetail;
		// Recommendations are requested only on the first load and only when the detail lists shop
		// ids, so refreshes never append duplicate venues to venueList.
		if (!again && detail.recommendShopIds != null) {
			presenter.loadRecmdVenues(detail, defError);
		}
		if (!again) {
			updateView();
		}
		// These run on every load, so the like, collect and comment counts follow each refresh.
		videoDetailManager.manage(detail);
		videoDetailManager.setCommentCount(detail.commentCount);
		// Hides the loading bar after the first load; later calls leave it hidden.
		if (pb_loading != null) {
			pb_loading.setVisibility(View.GONE);
		}
	}


	@Override
	public void showRecmdVenue(List<TopShopInfo> tempList) {
		// A null or empty result changes nothing, so the divider and list keep their current
		// visibility.
		if(null != tempList && tempList.size() > 0) {
			ll_recommend_divider.setVisibility(View.VISIBLE);
			lv_venue_list_container.setVisibility(View.VISIBLE);
			// Appends rather than replaces; the height is recomputed after notifyDataSetChanged
			// because the row count changed.
			venueList.addAll(tempList);
			venueListAdapter.notifyDataSetChanged();
			setListViewHeightBasedOnChildren(lv_venue_list_container);
		}
	}


	/**
	 * 课程视频列表
	 */
	@Override
	public void showVideo(List<VideoDetail> list) {
		// A null list is ignored; an empty one still shows the course section but loads no video.
		if (list == null) {
			return;
		}
		root.findViewById(R.id.ll_video_edu).setVisibility(View.VISIBLE);
		new VideoEduManager().manager(this, root, list, courseName, resourceId);
		if (videoId == -1 && list.size() > 0) {
			// The course's first video becomes videoId, and its detail loads as if it had come
			// from the intent.
			videoId = list.get(0).id;
			presenter.loadVideoDetail(videoId, defError);
		}
	}


	@Override
	public void showBlogs(List<BlogItem> blogs) {
	}

}
