/*
 * Shows one blog post in a WebView and lets the user like it, collect it, open its comments and
 * share it. onSubCreate reads the blog id and share texts from the launching intent and builds
 * blogUrl from the id. init hands this activity to the three injected presenters and configures
 * the WebView. bind requests the like detail, attaches every click handler and loads the page.
 * Like and collect taps flip local state and icons at once and then call a presenter, while
 * showLikeDetail, also requested on each resume, overwrites that state with fetched values; links
 * under the shop path open a venue page instead.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.LikeDetail;
import com.minevex.module.domain.Result;
import com.minevex.module.presenter.CollectPresenter;
import com.minevex.module.presenter.LikeDetailPresenter;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.util.UrlUtil;
import com.minevex.util.WebSettingBuilder;
import com.minevex.view.ICollectView;
import com.minevex.view.ILikeDetailView;
import com.minevex.view.ILikeView;
import com.minevex.view.manager.ShareManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import javax.inject.Inject;

/**
 * @function 跳转攻略Web
 */

public class BlogH5Activity extends BaseActivity implements ILikeDetailView , ILikeView ,ICollectView{

    /**
     * Page address built in onSubCreate from blogId; loaded into the WebView and passed as the
     * link by every share method.
     */
    String blogUrl;
    @Bind(R.id.wv_blogh5)
    WebView wvBlogh5;
    @Bind(R.id.ll_blogh5_back)
    LinearLayout llBlogh5Back;
    @Bind(R.id.ll_blogh5_share)
    LinearLayout llBlogh5Share;
    @Bind(R.id.iv_share_weixin_room)
    ImageView ivShareWeixinRoom;
    @Bind(R.id.iv_share_weixin_chat)
    ImageView ivShareWeixinChat;
    @Bind(R.id.iv_share_weibo)
    ImageView ivShareWeibo;
    @Bind(R.id.iv_share_cancel)
    ImageView ivShareCancel;
    @Bind(R.id.fl_share_container)
    FrameLayout flShareContainer;
    /**
     * Share texts and image taken from intent extras; used only by the three share methods, and
     * null when the launching intent lacks the extra.
     */
    String title ;
    String introduction ;
    String listImage ;
    @Bind(R.id.tv_blog_h5_like)
    TextView tvLike ;
    @Bind(R.id.tv_blog_h5_comment)
    TextView tvComment ;
    @Bind(R.id.ll_blogh5_like)
    FrameLayout llBlogh5Like ;
    @Bind(R.id.ll_blogh5_comment)
    FrameLayout llBlogh5Comment ;
    @BindString(R.string.def_no_network)
    String defError;
    /**
     * Read from the intent with a default of 0, so a launch without the extra loads and requests
     * blog 0.
     */
    int blogId ;
    @Inject
    LikeDetailPresenter presenter ;
    @Bind(R.id.ll_blogh5_collect)
    LinearLayout llBlogh5Collect ;
    @Bind(R.id.iv_blog_h5_like)
    ImageView ivBLogLike ;
    @Bind(R.id.iv_blog_h5_collect)
    ImageView ivBlogH5Collect ;
    @Inject
    LikePresenter likePresenter ;
    @Inject
    CollectPresenter collectPresenter;

    /**
     * Local copies of the counts; likeCount is changed on each like tap before any server answer,
     * and both are replaced by showLikeDetail.
     */
    int likeCount ;
    int commmentCount;
    /**
     * collectFlag and flag hold whether the blog is collected and liked and pick the filled or
     * empty icon; isShow mirrors whether the share panel is visible so the share button can toggle
     * it.
     */
    boolean collectFlag ;
    boolean isShow;
    boolean flag ;
    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it;
        // injection then supplies the three presenters that init and bind use.
        CornApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_blog_h5);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        activityComponent.inject(this);
        title = getIntent().getStringExtra("title");
        introduction = getIntent().getStringExtra("introduction") ;
        listImage = getIntent().getStringExtra("listImage") ;
        blogId = getIntent().getIntExtra("blogId",0);
        blogUrl = UrlUtil.getBlogH5(String.valueOf(blogId));
    }

    @Override
    public void init() {
        collectPresenter.init(this,null);
        likePresenter.init(this, null);
        presenter.init(this,null);
        // Settings are applied to the WebView that bind loads blogUrl into.
        WebSettingBuilder.buildSetting(wvBlogh5.getSettings());
    }

    @Override
    public void bind() {
        // Asks for the like, comment and collect state of blogId; showLikeDetail is the view
        // method that applies such state to the icons and counts.
        presenter.getLikeDetail(this, blogId, defError);

        llBlogh5Comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BlogH5Activity.this, UMtag.blog_h5_review);
                // Opens the comment page for this blog with the target type "BLOG".
                UIHelper.commentPage(BlogH5Activity.this, blogId,"BLOG");
            }
        });

        ivShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShareMenu();
            }
        });
        ivShareWeixinRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChatRoom();
            }
        });
        ivShareWeixinChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChat();
            }
        });
        ivShareWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeibo();
            }
        });
        llBlogh5Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BlogH5Activity.this, UMtag.blog_detail_page_back);
                // Clears the window's view tree before finishing, the same teardown the back key
                // and onBackPressed perform.
                ViewGroup parent = (ViewGroup) getWindow().getDecorView();
                parent.removeAllViews();
                finish();
            }
        });
        llBlogh5Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BlogH5Activity.this, UMtag.blog_detail_page_share);
                // isShow decides the direction, so repeated taps alternate between showing and
                // hiding the share panel.
                if(isShow){
                    hideShareMenu();
                }else {
                    showShareMenu();
                }
            }
        });

       // Loads the blog page; the client set next handles the links the page follows.
       wvBlogh5.loadUrl(blogUrl);
        wvBlogh5.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view,url);
            }

            // Every path returns true, so this method decides each navigation: a shop link whose
            // id parses opens the venue page, and any other link, or a shop link whose id fails to
            // parse, is loaded into this same WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url) ;
                String tag = UrlUtil.getH5Address() + "/shop/";
                if(uri!=null){
                    String orginalUrl = uri.toString() ;
                    if(orginalUrl.startsWith(tag)){
                        // Only links under the H5 host's "/shop/" path are intercepted. The venue
                        // id is the text between the last "/" and the last ".", so
                        // ".../shop/42.html" gives "42". A URL with no "." after the last "/"
                        // makes end smaller than start, and substring throws into the catch below.
                        int end = orginalUrl.lastIndexOf(".");
                        int start = orginalUrl.lastIndexOf("/") ;
                        try {
                            String venueId = orginalUrl.substring(start+1,end);
                            int venueIdInt = Integer.parseInt(venueId);
                            UIHelper.venueDetail(BlogH5Activity.this,venueIdInt);
                            return true ;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                view.loadUrl(url);
                return true ;
            }
        });
        llBlogh5Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with collecting, a logged-out tap opens the login page and changes nothing.
                boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
                if (!isLogin) {
                    UIHelper.loginPager(BlogH5Activity.this);
                    return;
                }
                // flag is the current liked state. Example: likeCount 1 and liked, a tap gives 0
                // and the label is hidden; likeCount 0 and not liked, a tap gives 1, plays the
                // animation and shows "1".
                if (flag) {
                    MobclickAgent.onEvent(BlogH5Activity.this,UMtag.blog_h5_cancel);
                    ivBLogLike.setImageResource(R.drawable.like_icon);
                    likeCount--;
                    flag = false;
                } else {
                    MobclickAgent.onEvent(BlogH5Activity.this, UMtag.blog_h5_like);
                    Animation likeAnim = AnimationUtils.loadAnimation(BlogH5Activity.this, R.anim.collect_anim);
                    // The count label is hidden while the icon animates and shown again when the
                    // animation ends.
                    likeAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tvLike.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tvLike.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    ivBLogLike.startAnimation(likeAnim);
                    ivBLogLike.setImageResource(R.drawable.like_my_icon);
                    likeCount++;
                    flag = true;
                }

                // Sent after the local state has already changed and with the same arguments for
                // like and unlike, so the direction is not passed from here; nothing here rolls
                // the icon or count back.
                likePresenter.likeChange(BlogH5Activity.this, "BLOG", blogId, -1, defError);
                // A count of zero or below hides the label instead of showing "0".
                if (likeCount > 0) {
                    tvLike.setVisibility(View.VISIBLE);
                    tvLike.setText(String.valueOf(likeCount));
                } else {
                    tvLike.setVisibility(View.GONE);
                }
            }
        });
        llBlogh5Collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(),"is_login",false);
                if(!isLogin){
                    UIHelper.loginPager(BlogH5Activity.this);
                }else {
                   // The icon and collectFlag change right after the presenter call is made,
                   // without waiting for any result; "操作失败" is handed to the presenter along with
                   // the blog id.
                   if(collectFlag){
                       /*
                       取消收藏
                        */
                       collectPresenter.remvoeCollectBlog(blogId,"操作失败");
                       ivBlogH5Collect.setImageResource(R.drawable.collect_no);
                       collectFlag = false ;
                   }else {
                       /*
                       收藏
                        */
                       collectPresenter.addCollectBlog(blogId ,"操作失败");
                       ivBlogH5Collect.setImageResource(R.drawable.collect_yes);
                       Animation likeAnim = AnimationUtils.loadAnimation(BlogH5Activity.this, R.anim.collect_anim);
                       ivBlogH5Collect.startAnimation(likeAnim);
                       collectFlag = true ;
                   }
                }
            }
        });
    }

    /**
     * Only a true result is logged; false is ignored and the already-changed like state stays as
     * it is.
     */
    @Override
    public void showLikeResult(boolean result) {
        if(result)
            Logger.d("点赞结果：" + result);
    }

    /**
     * Only a "SUCCESS" status shows a toast, with result.data as its text; any other status shows
     * nothing.
     */
    @Override
    public void showResult(Result result) {
        if("SUCCESS".equals(result.status)){
            ToastUtil.buildToastNoIcon(this,result.data);
        }
    }

    /**
     * Replaces the local flags and counts with the fetched values and redraws both icons and
     * labels, discarding counts changed by earlier taps. Example: likeCount 3 shows "3";
     * commentCount 0 hides the comment label.
     */
    @Override
    public void showLikeDetail(LikeDetail detail) {
        commmentCount = detail.commentCount;
        flag = detail.liked;
        collectFlag = detail.collected ;
        if(flag){
            ivBLogLike.setImageResource(R.drawable.like_my_icon);
        }else {
            ivBLogLike.setImageResource(R.drawable.like_icon);
        }
        if(collectFlag){
            ivBlogH5Collect.setImageResource(R.drawable.collect_yes);
        }else {
            ivBlogH5Collect.setImageResource(R.drawable.collect_no);
        }
        likeCount = detail.likeCount;
        if (likeCount > 0) {
            tvLike.setVisibility(View.VISIBLE);
            tvLike.setText(String.valueOf(likeCount));
        }else {
            tvLike.setVisibility(View.GONE);
        }
        if(commmentCount>0){
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(String.valueOf(commmentCount)) ;
        }else {
            tvComment.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Back steps back in the WebView history while there is any, and only with no history clears
     * the views and finishes; both cases return true, so the back key never reaches super here.
     * Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK && wvBlogh5.canGoBack()) {
            wvBlogh5.goBack();
        }else if(keyCode==KeyEvent.KEYCODE_BACK) {
            ViewGroup view = (ViewGroup) getWindow().getDecorView();
            view.removeAllViews();
            MobclickAgent.onEvent(this, UMtag.blog_detail_page_back);
            finish();
        }else {
            return super.onKeyDown(keyCode, event);
        }
        return true ;
    }

    @Override
    public void onBackPressed() {
        // Same teardown as the back button: log the event, remove all views from the decor view,
        // then finish.
        MobclickAgent.onEvent(this, UMtag.blog_detail_page_back);
        /*
        清楚Activity的View
         */
        ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        parent.removeAllViews();
        finish();
    }

    /**
     * isShow and the panel's visibility are changed together, since the share button's toggle
     * reads only isShow.
     */
    private void showShareMenu(){
        isShow = true;
        flShareContainer.setVisibility(View.VISIBLE);
    }
    private void hideShareMenu(){
        isShow = false ;
        flShareContainer.setVisibility(View.GONE);
    }
    /**
     * blogUrl is passed twice, and the panel is closed right after handing off to a new
     * ShareManager.
     */
    private void shareWeChatRoom(){
        ShareManager manager = new ShareManager(this) ;
        manager.shareWeChatRoom(listImage,introduction,blogUrl,blogUrl,title);
        hideShareMenu();
    }

    /**
     * Closes the panel after the share call, as the other two share methods do.
     */
    private void shareWeibo(){
        ShareManager manager = new ShareManager(this) ;
        manager.shareSina(listImage,blogUrl,title,introduction);
        hideShareMenu();
    }
    private void shareWeChat(){
        ShareManager manager = new ShareManager(this) ;
        manager.shareWeChat(listImage,introduction,blogUrl,blogUrl,title);
        hideShareMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the like detail on every resume, so counts and flags refresh after returning
        // from the comment or login page; presenter is set only by injection in onSubCreate, and
        // the null check skips the request without it.
        if (presenter != null) {
            presenter.getLikeDetail(this, blogId, defError);
        }
        // Page timing started here is ended in onPause.
        MobclickAgent.onEvent(this, UMtag.blog_detail_page);
        MobclickAgent.onPageStart(UMtag.blog_detail_page);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing and session started in onResume, keeping each resume paired with a
        // pause.
        MobclickAgent.onPageEnd(UMtag.blog_detail_page);
        MobclickAgent.onPause(this);
    }

}
