/*
 * Shows one blog post as a web page, built from a blog id passed in the launching intent, and
 * turns taps on shop links into native venue screens. onCreate reads the intent extras, wires the
 * header and share controls, then sets up the WebView and its link handling. The share button
 * toggles a share panel through isShow. Each share target sends the title, introduction, list
 * image and post URL through ShareManager and then closes the panel. The back key first walks back
 * through the WebView history before closing the screen. Page views and back and share taps are
 * reported to MobclickAgent.
 */
package com.minevex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minevex.constant.UMtag;
import com.minevex.manager.ShareManager;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.UrlUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * H5详情页
 */
@SuppressLint("SetJavaScriptEnabled")
public class BlogH5Activity extends Activity implements OnClickListener{

	private WebView wv;
	/**
	 * Built once in onCreate and reused both for loading and for every share, so shares always
	 * point at the post that was opened, not at a page followed later.
	 */
	private String blogUrl;
	/**
	 * Kept in step with the share panel's visibility by showShareMenu and hideShareMenu; it starts
	 * false, matching a hidden panel.
	 */
	private boolean isShow;
	private String title;
	private String introduction;
	private String listImage;
	
	private FrameLayout fl_share_container;
	private ImageView iv_share_cancel;
	private ImageView iv_share_weixin_room;
	private ImageView iv_share_weixin_chat;
	private ImageView iv_share_weibo;
	
	private LinearLayout ll_blogh5_back; //返回按钮
	private LinearLayout ll_blogh5_share; //分享
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blog_h5);
		// A missing extra gives id 0, which still builds and loads a URL.
		int blogId=getIntent().getIntExtra("blogId", 0);
		title = getIntent().getStringExtra("title");
		introduction=getIntent().getStringExtra("introduction");
		listImage = getIntent().getStringExtra("listImage");
		blogUrl=UrlUtil.getBlogH5(String.valueOf(blogId));
		// initView must come before bindView, because bindView calls methods on the fields that
		// initView fills.
		initView();
		bindView();
		wv=(WebView) findViewById(R.id.wv_blogh5);
		WebSettings webSettings = wv.getSettings();
		webSettings.setDomStorageEnabled(true);
		wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setUseWideViewPort(true);
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.getSettings().setAppCacheEnabled(false);
		wv.getSettings().setDomStorageEnabled(false);
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.loadUrl(blogUrl);
		Log.d("REF", "URL:"+blogUrl);
		wv.setWebViewClient(new WebViewClient(){
			@Override
		    public void onLoadResource (WebView view, String url){
		        super.onLoadResource(view, url);
		        Log.d("REF", "URL  onLoadResource:"+url);
		    }
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    	Uri uri = Uri.parse(url);
		    	Log.d("REF", "uri:"+uri);
		    	// Only links starting with this prefix are checked for a venue id; all other links
		    	// stay inside the WebView.
		    	String tag=UrlUtil.getH5Address()+"/shop/";
				if (uri != null) {
					String orginalUrl = uri.toString();
					if (orginalUrl.startsWith(tag)) {
						// For a link such as prefix + "123.html", start is the index of the last
						// "/" and end is that of the last ".", so the substring is "123" and the
						// venue screen opens with 123.
						int end = orginalUrl.lastIndexOf(".");
						int start = orginalUrl.lastIndexOf("/");
						// A non-numeric id makes parseInt throw, and the link then loads in the
						// WebView instead. So does a URL with no "." after the last "/", where
						// substring throws.
						try {
							String venueId = orginalUrl.substring(start + 1, end);
							int venueIdInt = Integer.parseInt(venueId);
							UIHelper.venueDetail(BlogH5Activity.this, venueIdInt);
							// Returning true here keeps the WebView from also loading the shop
							// page.
							return true;
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
		    	// Links that do not open a venue are loaded into this same WebView. Returning true
		    	// tells the WebView the app has handled the link itself.
		    	view.loadUrl(url);
		    	return true;
		    }
		});
	}
	
	private void initView(){
		ll_blogh5_back = (LinearLayout)findViewById(R.id.ll_blogh5_back);
		ll_blogh5_share=(LinearLayout)findViewById(R.id.ll_blogh5_share);
		fl_share_container = (FrameLayout)findViewById(R.id.fl_share_container);
		iv_share_cancel = (ImageView)findViewById(R.id.iv_share_cancel);
		iv_share_weixin_room = (ImageView)findViewById(R.id.iv_share_weixin_room);
		iv_share_weixin_chat = (ImageView)findViewById(R.id.iv_share_weixin_chat);
		iv_share_weibo = (ImageView)findViewById(R.id.iv_share_weibo);
	}
	
	private void bindView(){
		ll_blogh5_back.setOnClickListener(this);
		ll_blogh5_share.setOnClickListener(this);
		iv_share_cancel.setOnClickListener(this);
		iv_share_weixin_room.setOnClickListener(this);
		iv_share_weixin_chat.setOnClickListener(this);
		iv_share_weibo.setOnClickListener(this);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the WebView has history, the back key only steps back one page, so the screen
			// closes only from the first page loaded.
			if (wv.canGoBack()) {
				wv.goBack();
			} else {
				ViewGroup view = (ViewGroup) getWindow().getDecorView();
				view.removeAllViews();
				MobclickAgent.onEvent(BlogH5Activity.this, UMtag.blog_detail_page_back);//返回事件统计
				finish();
			}
			// Consumes the back key in both branches; other keys go to the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};
	
	@Override
	public void onBackPressed() {
		// Logs the same back event as the header back button and the back key on the first page,
		// then clears the window and finishes the same way.
		MobclickAgent.onEvent(BlogH5Activity.this, UMtag.blog_detail_page_back);//返回事件统计
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		view.removeAllViews();
		finish();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_blogh5_back: //返回按钮
			MobclickAgent.onEvent(BlogH5Activity.this, UMtag.blog_detail_page_back);//返回事件统计
			ViewGroup v = (ViewGroup) getWindow().getDecorView();
			v.removeAllViews();
			finish();
			break;
		//右上角分享按钮
		case R.id.ll_blogh5_share:
			MobclickAgent.onEvent(BlogH5Activity.this, UMtag.blog_detail_page_share);
			// A tap toggles the panel, so a second tap on the share button hides it again.
			if (!isShow) {
				showShareMenu();
			}else {
				hideShareMenu();
			}
			break;
		//分享到微信朋友圈
		case R.id.iv_share_weixin_room:
			shareWeChatRoom();
			break;
		//分享到微信好友
		case R.id.iv_share_weixin_chat:
			shareWeChat();
			break;
		//分享到微博
		case R.id.iv_share_weibo:
			shareWeibo();
			break;
		//取消出现的分享菜单
		case R.id.iv_share_cancel:
			hideShareMenu();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both helpers set the flag and the visibility together; changing one without the other would
	 * make the next share tap do the opposite of what is shown.
	 */
	private void showShareMenu(){
		isShow = true;
		fl_share_container.setVisibility(View.VISIBLE);
	}
	
	private void hideShareMenu(){
		isShow = false;
		fl_share_container.setVisibility(View.GONE);
	}
	
	/**
	 * 分享到微信朋友圈
	 */
	private void shareWeChatRoom() {
		// A new ShareManager is created for each share, and the panel is hidden after the call
		// either way.
		ShareManager shareManager = new ShareManager(BlogH5Activity.this);
		shareManager.shareWeChatRoom(listImage, introduction, blogUrl,blogUrl,title);
		hideShareMenu();
	}
	
	/**
	 * 分享到新浪微博
	 */
	private void shareWeibo(){
		ShareManager shareManager = new ShareManager(BlogH5Activity.this);
		// Unlike the two WeChat methods, this call takes blogUrl once and puts the title before
		// the introduction.
		shareManager.shareSina(listImage, blogUrl, title,introduction);
		hideShareMenu();
	}
	
	/**
	 * 分享到微信好友
	 */
	private void shareWeChat(){
		ShareManager shareManager = new ShareManager(BlogH5Activity.this);
		// Same arguments as the Moments share above, with blogUrl in two positions.
		shareManager.shareWeChat(listImage, introduction, blogUrl,blogUrl,title);
		hideShareMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs one view event on every resume, so returning from a venue screen or a share counts
		// as another view.
		MobclickAgent.onEvent(BlogH5Activity.this, UMtag.blog_detail_page);
		MobclickAgent.onPageStart(UMtag.blog_detail_page);
		MobclickAgent.onResume(BlogH5Activity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.blog_detail_page);
		MobclickAgent.onPause(BlogH5Activity.this);
	}
}
