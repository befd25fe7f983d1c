/*
 * Shows one venue's detail page and drives everything on it: the header, image pager, description,
 * service panels, tickets, comments, recommended videos, collecting, sharing and booking.
 * onSubCreate binds views, registers a login-to-collect receiver and reads the venue id. It then
 * starts separate requests for tickets, comments, recommended videos and venue info. The ticket
 * and venue responses can arrive in either order, so both can switch the page to its phone-button
 * layout through isShowPhoneNum. parse turns the venue JSON into mShopInfo and sets isLoadFinish,
 * and onClick ignores every button except back until that flag is true. The booking click reads
 * the current-ticket fields that initTicketView seeds and setCurrentTicket updates.
 */
package com.minevex.view.viewimpl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.minevex.gloable.Cast;
import com.minevex.gloable.Constant;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.iface.ScrollViewListener;
import com.minevex.module.domain.ShopConetntInfo;
import com.minevex.module.domain.Sport;
import com.minevex.module.domain.Ticket;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.module.presenter.NewsPresenter;
import com.minevex.util.NetworkUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.util.UrlUtil;
import com.minevex.util.UserInfoUtil;
import com.minevex.view.adapter.TicketAdapter;
import com.minevex.view.adapter.VenueImageAdapter;
import com.minevex.view.manager.ExpandTVManager;
import com.minevex.view.manager.MapManager;
import com.minevex.view.manager.ShareManager;
import com.minevex.view.manager.VenueCommentManager;
import com.minevex.view.manager.VenueRecmdVideoManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.viewimpl.fragment.ServiceFragment;
import com.minevex.view.widget.MinevexScrollView;
import com.minevex.view.widget.CircleImageView;
import com.mitanor.base.network.http.DefaultRetryPolicy;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.RetryPolicy;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import framework.global.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Activity behind the venue detail screen, and the single click listener for most of its buttons,
 * which onClick tells apart by view id. Bound fields are only usable after ButterKnife.bind in
 * onSubCreate.
 */
public class VenueDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key of the payload in both the ticket response and the venue response; getJSONArray or
     * getJSONObject on it throws when it is absent.
     */
    private final static String TAG_DATA = "data";
    @Bind(R.id.ll_venue_back)
    LinearLayout llVenueBack;
    @Bind(R.id.ll_venue_collect)
    LinearLayout llVenueCollect;
    @Bind(R.id.ll_venue_comment)
    LinearLayout llVenueComment;
    @Bind(R.id.ll_venue_share)
    LinearLayout llVenueShare;
    /**
     * Both dividers are hidden in onSubCreate and shown again by initData once venue data has
     * arrived.
     */
    @Bind({R.id.divider_kandian, R.id.divider_ticket})
    List<View> dividers;
    /**
     * HIDE uses INVISIBLE rather than GONE, so the hidden dividers keep their space in the layout
     * while the page loads.
     */
    ButterKnife.Action<View> HIDE = (view, index) -> view.setVisibility(View.INVISIBLE);
    ButterKnife.Action<View> SHOW = (view, index) -> view.setVisibility(View.VISIBLE);
    @Bind(R.id.view_venue_top_bg)
    View viewVenueTopBg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_top_container)
    RelativeLayout rlTopContainer;
    @Bind(R.id.vp_venue_images)
    ViewPager vpVenueImages;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_venue_order)
    TextView tvVenueOrder;
    @Bind(R.id.tv_desc_content)
    TextView tvDescContent;
    @Bind(R.id.tv_venue_distance)
    TextView tvVenueDistance;
    @Bind(R.id.tv_venue_blog)
    TextView tvVenueBlog;
    @Bind(R.id.sl_venue_container)
    MinevexScrollView slVenueContainer;
    @Bind(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;
    @Bind(R.id.tv_venue_address)
    TextView tvVenueAddress;
    @Bind(R.id.ll_share_container)
    FrameLayout llShareContainer;
    @Bind(R.id.iv_share_weixin_room)
    ImageView ivShareWeixinRoom;
    @Bind(R.id.iv_share_weibo)
    ImageView ivShareWeibo;
    @Bind(R.id.iv_share_weixin_chat)
    ImageView ivShareWeixinChat;
    @Bind(R.id.iv_share_cancel)
    ImageView ivShareCancel;
    @Bind(R.id.ll_share_cancel)
    LinearLayout llShareCancel;
    @Bind(R.id.ll_temp_1)
    LinearLayout llTemp1;
    @Bind(R.id.ll_temp_2)
    LinearLayout llTemp2;
    @Bind(R.id.ll_temp_3)
    LinearLayout llTemp3;
    @Bind(R.id.ll_temp_4)
    LinearLayout llTemp4;
    @Bind(R.id.ll_temp_5)
    LinearLayout llTemp5;
    @Bind(R.id.ll_temp_6)
    LinearLayout llTemp6;
    @Bind(R.id.tv_venue_phonenum)
    TextView tvVenuePhonenum;
    @Bind(R.id.ll_ticket_detail)
    LinearLayout llTicketDetail;
    @Bind(R.id.tv_ticket_detail)
    TextView tvTicketDetail;
    @Bind(R.id.ll_ticket_detail_close)
    LinearLayout llTicketDetailClose;
    @Bind(R.id.ll_text_container)
    LinearLayout llTextContainer;
    @Bind(R.id.iv_blog_icon)
    CircleImageView ivBlogIcon;
    @Bind(R.id.tv_blog_name)
    TextView tvBlogName;
    @Bind(R.id.tv_blog_detail)
    TextView tvBlogDetail;
    @Bind(R.id.rl_blog_container)
    RelativeLayout rlBlogContainer;
    @Bind(R.id.rl_blog_title)
    RelativeLayout rlBlogTitle;
    @Bind(R.id.rl_venue_detail_tel)
    RelativeLayout rlVenueDetailTel;
    @Bind(R.id.re_phonenum)
    RelativeLayout rePhonenum;
    @Bind(R.id.iv_venue_collect)
    ImageView ivVenueCollect;
    @Bind(R.id.iv_venue_comment)
    ImageView ivVenueComment;
    @Bind(R.id.ll_ticket_container)
    LinearLayout llTicketContainer;
    @Bind(R.id.tv_ticket_more)
    TextView tvTicketMore;
    @Bind(R.id.lv_ticket_container)
    ListView lvTicketContainer;
    @Bind(R.id.rl_ticket_more)
    RelativeLayout rlTicketMore;
    @Bind(R.id.rl_address_container)
    RelativeLayout rlAddressContainer;
    @Bind(R.id.rl_detail_price_container)
    RelativeLayout rlDetailPriceContainer;
    @Bind(R.id.rl_ticket)
    RelativeLayout rlTicket;
    @Bind(R.id.divider_ticket_empty)
    View dividerTicketEmpty;
    @Bind(R.id.divider_ticket)
    View dividerTicket;
    @Bind(R.id.divider_blog_empty)
    View dividerBlogEmpty;
    @Bind(R.id.divider_blog)
    View dividerBlog;
    @Bind(R.id.tv_video_detail_comment)
    TextView tv_video_detail_comment;
    @Bind(R.id.divider_recommend_empty)
    View dividerRecommendEmpty;
    @Bind(R.id.divider_recommend_bottom)
    View dividerRecommendBottom;
    @Bind(R.id.divider_category_bottom)
    View divider_category_bottom;
    @Bind(R.id.divider_recommend_divider)
    View divider_recommend_divider;
    /**
     * divider_kandian and re_kandian are looked up in loadSuggestAndService and made visible only
     * when the venue has suggested equipment.
     */
    private View divider_kandian;
    private RelativeLayout re_kandian;
    View root;
    /**
     * Taken from the "shopId" extra; it stays 0 when the intent has no extras, and that 0 is still
     * passed to every request started in onSubCreate.
     */
    int venueId;
    /**
     * Raw "briefInfo" string from the venue JSON. It can hold the literal text "null", which
     * loadDesc and the share methods check for explicitly.
     */
    String briefInfo;
    /**
     * Collected state shown by the collect icon. It is set from the server value in
     * loadCollectStatus, flipped on each collect click, and forced to true by hightCollectIcon.
     */
    boolean isCollect;
    /**
     * Set in parse after the Gson step; until then onClick handles only the back button and
     * showTelAlert shows nothing.
     */
    boolean isLoadFinish;
    boolean isShareMenuShow;
    /**
     * Number of venue images, read by the page listener to build the "n/sum" counter.
     */
    int sum;
    @Inject
    NewsPresenter presenter;
    @Inject
    LikePresenter likePresenter;
    ShopConetntInfo mShopInfo;
    /**
     * Both flags start false, so the first scroll across the header in either direction runs an
     * animation. They always flip together, so each fade runs once per crossing instead of on
     * every scroll event.
     */
    private boolean isTopShow = false;
    private boolean isTopHide = false;
    /**
     * Written only by the ticket response: true when the venue has no tickets. loadPhoneNum reads
     * it after the venue response to decide whether to show the phone button.
     */
    private boolean isShowPhoneNum;
    /**
     * Null until the ticket response arrives; the booking branch of onClick checks for null before
     * using it.
     */
    private List<Ticket> tickets;
    private VenueCommentManager commentManager;

    /**
     * The "data" object of the venue response. loadSuggestAndService reads "moreServices" and
     * "projects" straight from it, not from mShopInfo.
     */
    private JSONObject orginalJson;
    /**
     * Set when the show animation starts and cleared when the hide animation ends; onBackPressed
     * reads it.
     */
    private boolean isTicketDetailShow;
    /**
     * The six panel slots in order; the sport at index i in loadSuggestAndService goes into slot
     * i.
     */
    private List<LinearLayout> layouts;
    private CollectReceiver collectReceiver;
    /**
     * Created only in initTicketView, so it stays null when the venue has no tickets.
     */
    private TicketAdapter adapter;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        // The inflated root is kept in a field because initRecmdVideo and loadDesc look views up
        // through it.
        root = View.inflate(this, R.layout.activity_venue_detail, null);
        setContentView(root);
        // Every bound field is null until this call, so it must come before anything that touches
        // views.
        ButterKnife.bind(this);
        // Injects presenter and likePresenter, which loadComments passes to VenueCommentManager.
        activityComponent.inject(this);
        CornApplication.getInstance().addActivity(this);
        // Dividers stay hidden while the loading overlay shows; initData shows them again.
        ButterKnife.apply(dividers, HIDE);
        // Paired with unRegistReceiver in onDestroy.
        registReceiver();
        initView();
        initShareMenu();
        initKandianContainer();

        // venueId must be read before the calls below that take it: recommended videos, tickets,
        // comments and venue info. The setup calls above do not use it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            venueId = bundle.getInt("shopId");
            Logger.d("当前的场馆ID：" + venueId);
        }
        initRecmdVideo();

        initTitleBarStatus();
        // The ticket and venue requests run independently, so the code after each response must
        // not assume the other has finished.
        getTicketsById(venueId);
        loadComments();
        getVenueById(venueId);
    }

    @Override
    public void bind() {
        // Opens the comment page for this venue with type "SHOP". Unlike the buttons routed
        // through onClick, it does not wait for isLoadFinish.
        llVenueComment.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, UMtag.venue_detail_Review);
            UIHelper.commentPage(this, venueId, "SHOP");
        });
    }

    /**
     * 加载评论数据
     */
    private void loadComments() {
        // Created before the venue request is sent, so commentManager already exists when initData
        // calls initCommentCount on it.
        commentManager = new VenueCommentManager(presenter, likePresenter, venueId);
        View commentRoot = findViewById(R.id.view_comment_container);
        commentManager.manage(this, commentRoot);
    }

    /**
     * 加载推荐视频列表
     */
    private void initRecmdVideo() {
        // Looks views up through root and passes the recommend dividers to the manager, which
        // loads the list for venueId.
        View llVenueRecmdMain = root.findViewById(R.id.gl_recommend_list);
        View divider_recommend_divider = root.findViewById(R.id.divider_recommend_divider);
        VenueRecmdVideoManager recmdVideoManager = new VenueRecmdVideoManager(this, llVenueRecmdMain, divider_recommend_divider);
        recmdVideoManager.manager(venueId, dividerRecommendEmpty, dividerRecommendBottom, divider_recommend_divider);
        // Gives focus to the title, then posts a scroll to the top so it runs after the current
        // layout pass; together these make the scroll view open at its top.
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        tvTitle.requestFocusFromTouch();
        tvTitle.post(() -> slVenueContainer.scrollTo(0, 0));
    }

    private void initView() {
        // Replaces the field ButterKnife already bound with a lookup of the same id. The overlay
        // stays visible until parse hides it.
        flLoadingContainer = (FrameLayout) root.findViewById(R.id.fl_loading_container);
        flLoadingContainer.setVisibility(View.VISIBLE);

        // Both the "more" text and its row expand the ticket list; onClick handles them in the
        // same case.
        tvTicketMore.setOnClickListener(this);
        rlTicketMore.setOnClickListener(this);
        llTicketDetailClose.setOnClickListener(this);

        rePhonenum.setOnClickListener(this);
    }

    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        // Static helper that builds a loading dialog from R.layout.loading_view, starting the
        // loading_animation on its icon. The msg argument is not used in the body.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_view, null);// 得到加载view
        ImageView iv_icon = (ImageView) v.findViewById(R.id.iv_icon);// 加载动画
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        iv_icon.startAnimation(hyperspaceJumpAnimation);

        Dialog loadingDialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog

        // The back key can cancel the dialog; its content fills the whole dialog window.
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the collect receiver so it does not outlive the activity.
        unRegistReceiver();
    }

    /**
     * 初始化分享菜单
     */
    private void initShareMenu() {
        llVenueShare.setOnClickListener(this);
        ivShareCancel.setOnClickListener(this);
        llShareCancel.setOnClickListener(this);
        ivShareWeibo.setOnClickListener(this);
        ivShareWeixinChat.setOnClickListener(this);
        ivShareWeixinRoom.setOnClickListener(this);
        // Sets "BypassApproval" to false for both WeChat platforms before any share is made.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("BypassApproval", false);
        ShareSDK.setPlatformDevInfo("Wechat", map);
        ShareSDK.setPlatformDevInfo("WechatMoments", map);
    }

    /**
     * 初始化看点容器
     */
    private void initKandianContainer() {
        tvVenueBlog.setOnClickListener(this);
        // The order added here is the order in which sports are placed in loadSuggestAndService.
        layouts = new ArrayList<>();
        layouts.add(llTemp1);
        layouts.add(llTemp2);
        layouts.add(llTemp3);
        layouts.add(llTemp4);
        layouts.add(llTemp5);
        layouts.add(llTemp6);
    }

    /**
     * Updated on every scroll event. The booking click first scrolls to the bottom when this is
     * false and books only once it is true.
     */
    boolean isScrollBottom;

    /**
     * 监听scrollview，滑过顶部区域时显示标题栏背景，滑回时隐藏，并记录是否滑到底部
     */
    private void initTitleBarStatus() {
        // The anonymous listener tracks two things on every scroll: whether the view is at its
        // bottom, and whether the title-bar background should fade in or out.
        slVenueContainer.setScrollViewListener(new ScrollViewListener() {

            int top_bottom;

            @Override
            public void onScrollChanged(MinevexScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 获取整体布局高度
                View childView = scrollView.getChildAt(0);
                // Height of the scroll view's single child, which is the whole page content.
                int childHeight = childView.getHeight();
                // 布局总高 - scrollview距离顶部距离 - scrollview高度 = 0 时，证明到底部了
                int scrollY = scrollView.getScrollY();
                int scrollHeight = scrollView.getHeight();
                // The bottom is reached when content height equals scroll offset plus view height.
                // For example, a 2400 px child in a 1600 px view is at the bottom when scrollY is
                // 800.
                if (childHeight == scrollY + scrollHeight) {
                    //证明到底部了
                    isScrollBottom = true;
                } else {
                    isScrollBottom = false;
                }
                // The threshold is the bottom edge of the image header and is re-read on each
                // event, so it follows layout changes.
                top_bottom = rlTopContainer.getBottom();
                // Scrolled past the header: fade the background in. A y exactly equal to
                // top_bottom matches neither branch and changes nothing.
                if (y > top_bottom) {
                    //当前已经显示，再次滑动时不再处理
                    if (!isTopShow) {
                        isTopHide = false;
                        isTopShow = true;
                        Logger.d("黑色背景:top bottom:" + top_bottom + "   Y:" + y + " isTopBarChange:" + isTopShow);
                        // Fades from transparent to opaque over 500 ms. setFillAfter keeps it
                        // opaque once the animation ends.
                        AlphaAnimation inAnim = new AlphaAnimation(0, 1);
                        inAnim.setDuration(500);
                        inAnim.setFillAfter(true);
                        viewVenueTopBg.startAnimation(inAnim);
                        inAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The background is made visible when the fade-in starts,
                                // otherwise the animation would play on a hidden view.
                                viewVenueTopBg.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }
                        });
                    }

                } else if (y < top_bottom) {
                    // Scrolled back above the header: fade the background out once, then remove
                    // it.
                    if (!isTopHide) {
                        isTopHide = true;
                        isTopShow = false;
                        Logger.d("白色背景:top bottom:" + top_bottom + "   Y:" + y + " isTopBarChange:" + isTopHide);
                        AlphaAnimation outAnim = new AlphaAnimation(1, 0);
                        outAnim.setDuration(500);
                        outAnim.setFillAfter(true);
                        viewVenueTopBg.startAnimation(outAnim);
                        outAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // GONE is set only after the 500 ms fade-out, so the fade stays
                                // visible to the end.
                                viewVenueTopBg.setVisibility(View.GONE);
                            }
                        });
                    }

                }
            }
        });
        // Collect and back are registered here, so onClick receives them along with the other
        // buttons.
        llVenueCollect.setOnClickListener(this);
        llVenueBack.setOnClickListener(this);
    }

    public void getVenueById(int id) {
        String lat;
        String log;
        JSONObject jsonR;
        String url = "";
        jsonR = new JSONObject();
        try {
            // Stored coordinates default to "0" when the preference is absent.
            lat = PFUtils.getPrefString(this, "loc_latitude", "0");
            log = PFUtils.getPrefString(this, "loc_Longitude", "0");
            // Coordinates are sent only when both are set and neither is "0" or "0.0"; otherwise
            // jsonR stays empty and the URL carries no location.
            if (!lat.equals("0.0") && !log.equals("0.0") && !lat.equals("0") && !log.equals("0")) {
                jsonR.put("longitude", Double.parseDouble(log));
                jsonR.put("latitude", Double.parseDouble(lat));
            }
            // If a JSONException is thrown before this line, url stays "" and the request below is
            // still built with it.
            url = UrlUtil.getVenueWithLocation(id, jsonR);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A successful response goes to parse; a failure shows a toast and leaves the loading
        // overlay visible.
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.buildToast(VenueDetailActivity.this, "场馆信息获取失败");
                Logger.d("Volley error 163:" + error.getLocalizedMessage());
            }
        });
        // Same retry settings as the ticket request: Constant.DEF_TIMEOUT, 1, 1.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(Constant.DEF_TIMEOUT, 1, 1);
        request.setRetryPolicy(retryPolicy);
        HttpManager.getGlobalInstance().addRequest(request);

    }

    /**
     * 根据场馆ID获取所有的票务
     */
    public void getTicketsById(int id) {
        // Tickets are fetched separately from the venue, so this callback may run before or after
        // parse.
        String url = UrlUtil.getTicketUrl(id);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                // A null body changes nothing: tickets stays as it was and no section changes
                // visibility.
                if (obj != null) {
                    // A new list is made on each response. checkProcess is not read from the JSON,
                    // so initTicketView copies whatever a new Ticket holds there.
                    tickets = new ArrayList<>();
                    try {
                        // 没有票务信息则不显示票务布局
                        JSONArray dataObj = obj.getJSONArray(TAG_DATA);
                        for (int i = 0; i < dataObj.length(); i++) {
                            JSONObject tickJson = dataObj.getJSONObject(i);
                            Ticket ticket = new Ticket();
                            // getString throws on any missing key, so one incomplete ticket jumps
                            // to the catch. The tickets parsed before it stay in the list, but no
                            // visibility change runs.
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
                        Logger.d("当前场馆所有的票务：" + tickets);
                        // With tickets, the ticket sections are shown and filled. With none, the
                        // phone button is shown here too, because parse may already have run
                        // loadPhoneNum while isShowPhoneNum still had its default false.
                        if (tickets.size() > 0) {
                            isShowPhoneNum = false;
                            llTicketContainer.setVisibility(View.VISIBLE);
                            rlTicket.setVisibility(View.VISIBLE);
                            dividerTicket.setVisibility(View.VISIBLE);
                            dividerTicketEmpty.setVisibility(View.VISIBLE);
                            initTicketView(tickets);
                        } else {//如果该场馆没有票务，则显示TEL按钮
                            isShowPhoneNum = true;
                            llTicketContainer.setVisibility(View.GONE);
                            rlTicket.setVisibility(View.GONE);
                            dividerTicket.setVisibility(View.GONE);
                            dividerTicketEmpty.setVisibility(View.GONE);
                            rlDetailPriceContainer.setVisibility(View.GONE);
                            rlVenueDetailTel.setVisibility(View.VISIBLE);
                            // Slides the button up from 100 px below its place over 500 ms, then
                            // leaves it in its layout position.
                            TranslateAnimation translateAnim = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
                            translateAnim.setDuration(500);
                            translateAnim.setFillAfter(false);
                            rlVenueDetailTel.startAnimation(translateAnim);
                            rlVenueDetailTel.setOnClickListener(new View.OnClickListener() {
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
        }, e -> {
            // On a network failure this shows the same toast text as a failed venue request.
            ToastUtil.buildToast(this, "场馆信息获取失败");
            Logger.d("Volley error 217:" + e.getLocalizedMessage());
        });
        RetryPolicy retryPolicy = new DefaultRetryPolicy(Constant.DEF_TIMEOUT, 1, 1);
        request.setRetryPolicy(retryPolicy);
        HttpManager.getGlobalInstance().addRequest(request);
    }

    private void parse(JSONObject obj) {
        // A null response does nothing, so the loading overlay stays on screen.
        if (obj != null) {
            try {

                // getJSONObject throws when "data" is missing rather than returning null. That
                // case ends in the catch below, which hides the overlay and shows the failure
                // toast.
                orginalJson = obj.getJSONObject(TAG_DATA);
                if (orginalJson == null) {
                    ToastUtil.buildToast(this, "当前场馆信息不存在");
                    return;
                }
                // getString throws when "briefInfo" is absent, which ends in the catch below with
                // the overlay hidden and a failure toast.
                briefInfo = orginalJson.getString("briefInfo");
                // The data object is written back to a string so Gson can map it onto
                // ShopConetntInfo.
                String dataList = orginalJson.toString();
                if (!StringUtils.isEmpty(dataList)) {
                    Gson gson = new Gson();
                    mShopInfo = gson.fromJson(dataList, new TypeToken<ShopConetntInfo>() {
                    }.getType());
                    Logger.d("当前场馆信息：" + mShopInfo);
                    // isLoadFinish becomes true before the null check, so it is also true when
                    // Gson returns null.
                    isLoadFinish = true;
                    if (null != mShopInfo) {
                        initData();
                    } else {
                        ToastUtil.buildToast(this, "场馆信息获取失败");
                        Logger.d("Venue load error 248");
                    }
                    // The overlay is hidden whether initData ran or the null-result toast was
                    // shown.
                    flLoadingContainer.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                Log.d("hehe", "VenueDetailActivity" + e.toString());
                e.printStackTrace();
                flLoadingContainer.setVisibility(View.GONE);
                ToastUtil.buildToast(this, "场馆信息获取失败");
            }
        }

    }


    private void initData() {
        // The count is capped at 999 for display. For example, 1500 shows "999" and 42 shows "42"
        // in both the comment manager and the badge.
        int realCount = mShopInfo.getCommentCount();
        if (realCount > 999) {
            commentManager.initCommentCount("999");
        } else {
            commentManager.initCommentCount(String.valueOf(realCount));
        }
        // The badge is shown only for a positive count; zero or negative hides it.
        if (realCount > 0) {
            tv_video_detail_comment.setVisibility(View.VISIBLE);
            if (realCount > 999) {
                tv_video_detail_comment.setText("999");
            } else {
                tv_video_detail_comment.setText(String.valueOf(realCount));
            }
        } else {
            tv_video_detail_comment.setVisibility(View.GONE);
        }
        tvVenueDistance.setText(mShopInfo.getDistance());
        tvVenueAddress.setText(mShopInfo.getAddress());
        tvVenuePhonenum.setText(mShopInfo.getTels());
        // Shows the dividers hidden in onSubCreate now that data exists.
        ButterKnife.apply(dividers, SHOW);
        // Each loader reads mShopInfo. loadDesc also needs briefInfo and loadSuggestAndService
        // needs orginalJson, both set in parse before this call.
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

    private TextView tv_venue_opentime;

    private void loadOpenTime() {
        // When the weekend time is non-empty, the weekday and weekend times are shown on one line;
        // otherwise only the weekday time.
        tv_venue_opentime = (TextView) findViewById(R.id.tv_venue_opentime);
        String opentimeweekend = mShopInfo.getOpenTimeWeekend();
        if (!StringUtils.isEmpty(opentimeweekend)) {
            tv_venue_opentime.setText("平日：" + mShopInfo.getOpenTime() + "    周末：" + opentimeweekend);
        } else {
            tv_venue_opentime.setText("平日：" + mShopInfo.getOpenTime());
        }
    }

    /**
     * 加载电话号码
     */
    private void loadPhoneNum() {
        // Runs only when the ticket response came first and found no tickets; otherwise the ticket
        // response handles the phone button itself.
        if (isShowPhoneNum) {
            rlDetailPriceContainer.setVisibility(View.GONE);
            rlVenueDetailTel.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnim = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
            translateAnim.setDuration(500);
            translateAnim.setFillAfter(false);
            rlVenueDetailTel.startAnimation(translateAnim);
            rlVenueDetailTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTelAlert();
                }
            });
        }
    }

    /**
     * 加载收藏状态
     */
    private void loadCollectStatus() {
        // Boolean.parseBoolean returns true only for "true", ignoring case, so null or any other
        // text shows the not-collected icon.
        String collected = mShopInfo.getCollected();
        Logger.d(collected);
        isCollect = Boolean.parseBoolean(collected);
        if (isCollect) {
            ivVenueCollect.setImageResource(R.drawable.collect_yes);
        } else {
            ivVenueCollect.setImageResource(R.drawable.collect_no);
        }
    }

    /**
     * 加载场馆地址
     */
    private void loadAddress() {
        // Only registers the click; the map is opened from onClick with the venue's coordinates.
        rlAddressContainer.setOnClickListener(this);
    }

    /**
     * 加载消费评价
     */
    private void loadEvaluation() {
        // The review block needs avatar, author name and description together; missing any one
        // hides the block, its title and both dividers.
        String authorIconUrl = mShopInfo.getBlogAuthorAvatar();
        String authorName = mShopInfo.getBlogAuthorName();
        String blogDesc = mShopInfo.getBlogDesc();
        // 没有数据的模块直接隐藏
        if (StringUtils.isEmpty(authorIconUrl) || StringUtils.isEmpty(authorName) || StringUtils.isEmpty(blogDesc)) {
            rlBlogContainer.setVisibility(View.GONE);
            rlBlogTitle.setVisibility(View.GONE);
            dividerBlog.setVisibility(View.GONE);
            dividerBlogEmpty.setVisibility(View.GONE);
        } else {
            rlBlogContainer.setVisibility(View.VISIBLE);
            rlBlogTitle.setVisibility(View.VISIBLE);
            dividerBlog.setVisibility(View.VISIBLE);
            dividerBlogEmpty.setVisibility(View.VISIBLE);
            // Loads the avatar with the app's shared image options.
            ImageLoader.getInstance().displayImage(authorIconUrl, ivBlogIcon, CornApplication.options);
            tvBlogName.setText(authorName);
            // Replaces a description that is the text "null" or only whitespace with the
            // def_evaluation string.
            if (StringUtils.isEmpty(blogDesc)
                    || "null".equals(blogDesc) || blogDesc.trim().length() == 0)
                blogDesc = getResources().getString(R.string.def_evaluation);
            tvBlogDetail.setText(blogDesc);
        }


    }

    /**
     * 加载场馆简介
     */
    private void loadDesc() {
        // The intro block is shown only for a non-empty briefInfo that is not the text "null";
        // otherwise it is hidden.
        if (!StringUtils.isEmpty(briefInfo) && !"null".equals(briefInfo)) {
            llTextContainer.setVisibility(View.VISIBLE);
            tvDescContent.setText(briefInfo);
            // ExpandTVManager works on the description views under root.
            initDescView(root);
        } else {
            llTextContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 加载标题
     */
    private void loadTitle() {
        tvTitle.setText(mShopInfo.getName());
    }

    /**
     * 加载建议和服务
     */
    private void loadSuggestAndService() {
        // Builds one Sport for the venue's top-level category plus one per entry in "projects",
        // then puts each into a slot of layouts.
        re_kandian = (RelativeLayout) findViewById(R.id.re_kandian);
        divider_kandian = findViewById(R.id.divider_kandian);
        // Separator placed between service names; the single trailing one is cut off after each
        // loop.
        String serviceDivider = "、";
        List<Sport> sports = new ArrayList<>();
        Sport defSport = new Sport();
        String defSportName = mShopInfo.getCategoryName();

        defSport.name = defSportName;
        String divider = Constant.divider;
        // Each desc is property, Constant.divider, then value. For example, "Surface" and "Grass"
        // give "Surface" + divider + "Grass". A null getter value is appended by StringBuffer as
        // the text "null".
        defSport.desc1 = new StringBuffer().append(mShopInfo.getProperty1()).append(divider).append(mShopInfo.getValue1()).toString();
        defSport.desc2 = new StringBuffer().append(mShopInfo.getProperty2()).append(divider).append(mShopInfo.getValue2()).toString();
        defSport.desc3 = new StringBuffer().append(mShopInfo.getProperty3()).append(divider).append(mShopInfo.getValue3()).toString();
        defSport.desc4 = new StringBuffer().append(mShopInfo.getProperty4()).append(divider).append(mShopInfo.getValue4()).toString();
        String newLine = "\n";
        // Stays "" when there is no suggested equipment.
        defSport.clothes = "";
        List<JsonArray> suggestEquipments = mShopInfo.getSuggestEquipments();

        StringBuffer suggestSB = new StringBuffer();

        // The section and its divider are shown only when suggestions exist; otherwise they keep
        // their layout visibility.
        if (suggestEquipments.size() > 0) {
            re_kandian.setVisibility(View.VISIBLE);
            divider_kandian.setVisibility(View.VISIBLE);
            for (JsonArray jsonArray : suggestEquipments) {
                // Element 1 is added as a plain string, while element 2 is added as a JsonElement,
                // whose text keeps its JSON quotes.
                suggestSB.append(jsonArray.get(1).getAsString())
                        .append(divider).append(jsonArray.get(2)).append(newLine);
            }
            // Cuts the final newline and the closing quote of the last value; the replace then
            // removes the remaining quotes. For example, Shoes + divider + "\"Required\"\n"
            // becomes Shoes + divider + "Required".
            String suggest = suggestSB.substring(0, suggestSB.length() - 2);
            suggest = suggest.replace("\"", "");
            defSport.clothes = suggest;
        }
        List<JsonArray> serviceFacilities = mShopInfo.getServiceFacilities();
        // Element 2 equal to "FREE" puts element 1 in the free list; any other value puts it in
        // the charged list.
        if (serviceFacilities != null) {
            StringBuffer freeSB = new StringBuffer();
            StringBuffer chargeSB = new StringBuffer();
            for (JsonArray jsonArray : serviceFacilities) {
                String taget = jsonArray.get(2).getAsString();
                if (taget.equals("FREE")) {
                    freeSB.append(jsonArray.get(1).getAsString()).append(serviceDivider);
                } else {
                    chargeSB.append(jsonArray.get(1).getAsString()).append(serviceDivider);
                }
            }
            String freeService = "";
            String chargeService = "";
            if (freeSB.length() > 0) {
                freeSB.toString().replace("\"", "");
                // Drops the one-character trailing separator. For example, Wi-Fi + "、" + Parking +
                // "、" becomes Wi-Fi + "、" + Parking.
                freeService = freeSB.substring(0, freeSB.length() - 1);
            }
            if (chargeSB.length() > 0) {
                chargeSB.toString().replace("\"", "");
                chargeService = chargeSB.substring(0, chargeSB.length() - 1);
            }


            // Both strings stay "" when no facility of that kind exists.
            defSport.chargeService = chargeService;
            defSport.freeService = freeService;
        }
        try {
            //更多服务
            JSONArray jsonArray = orginalJson.getJSONArray("moreServices");
            for (int j = 0; j < jsonArray.length(); j++) {
                StringBuffer moreSB = new StringBuffer();
                JSONObject moreJSON = jsonArray.getJSONObject(j);
                String moreName = moreJSON.getString("name");
                JSONArray moreDetails = moreJSON.getJSONArray("infos");
                for (int k = 0; k < moreDetails.length(); k++) {
                    moreSB.append(moreDetails.getString(k)).append(newLine);
                }
                // A name that appears twice overwrites the earlier entry when moreServices is a
                // standard Map.
                defSport.moreServices.put(moreName, moreSB.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sports.add(defSport);
        //解析多个json对象获取数据
        try {
            // A JSONException on any project stops the loop; sports added before it stay and are
            // still placed.
            JSONArray jsonArray = orginalJson.getJSONArray("projects");
            for (int i = 0; i < jsonArray.length(); i++) {
                Sport itemSport = new Sport();
                JSONObject sportItemJson = jsonArray.getJSONObject(i);
                JSONObject nameJSON = sportItemJson.getJSONObject("category");
                String name = nameJSON.getString("name");
                itemSport.name = name;

                itemSport.desc1 = new StringBuffer().append(sportItemJson.getString("property1")).append(divider).append(sportItemJson.getString("value1")).toString();
                itemSport.desc2 = new StringBuffer().append(sportItemJson.getString("property2")).append(divider).append(sportItemJson.getString("value2")).toString();
                itemSport.desc3 = new StringBuffer().append(sportItemJson.getString("property3")).append(divider).append(sportItemJson.getString("value3")).toString();
                itemSport.desc4 = new StringBuffer().append(sportItemJson.getString("property4")).append(divider).append(sportItemJson.getString("value4")).toString();
                // Here JSONArray.getString returns string values without quotes, so only the
                // single trailing newline is cut, and an empty array gives "".
                JSONArray clothJsonArray = sportItemJson.getJSONArray("suggestEquipments");
                suggestSB = new StringBuffer();
                for (int j = 0; j < clothJsonArray.length(); j++) {
                    JSONArray tmepCloth = clothJsonArray.getJSONArray(j);
                    suggestSB.append(tmepCloth.getString(1))
                            .append(divider).append(tmepCloth.getString(2)).append(newLine);
                }
                String suggest = suggestSB.length() > 0 ? suggestSB.substring(0, suggestSB.length() - 1) : "";
                suggest = suggest.replace("\"", "");
                itemSport.clothes = suggest;

                // Same free/charged split as for the default sport, read with org.json here
                // instead of Gson.
                JSONArray serviceArr = sportItemJson.getJSONArray("serviceFacilities");
                StringBuffer freeServiceSB = new StringBuffer();
                StringBuffer chargeServiceSB = new StringBuffer();
                for (int j = 0; j < serviceArr.length(); j++) {
                    JSONArray serviceElseArr = serviceArr.getJSONArray(j);
                    String taget = serviceElseArr.getString(2);
                    if (taget.equals("FREE")) {
                        freeServiceSB.append(serviceElseArr.getString(1)).append(serviceDivider);
                    } else {
                        chargeServiceSB.append(serviceElseArr.getString(1)).append(serviceDivider);
                    }
                }
                String freeServiceElse = "";
                String chargeServiceElse = "";
                if (freeServiceSB.length() > 0) {
                    freeServiceSB.toString().replace("\"", "");
                    freeServiceElse = freeServiceSB.substring(0, freeServiceSB.length() - 1);
                }
                if (chargeServiceSB.length() > 0) {
                    chargeServiceSB.toString().replace("\"", "");
                    chargeServiceElse = chargeServiceSB.substring(0, chargeServiceSB.length() - 1);
                }

                itemSport.chargeService = chargeServiceElse;
                itemSport.freeService = freeServiceElse;
                // A failure inside this try only drops that project's extra services; the project
                // itself is still added.
                try {
                    //更多服务
                    JSONArray moreServicesArr = sportItemJson.getJSONArray("moreServices");
                    for (int j = 0; j < moreServicesArr.length(); j++) {
                        StringBuffer moreSB = new StringBuffer();
                        JSONObject moreJSON = moreServicesArr.getJSONObject(j);
                        String moreName = moreJSON.getString("name");
                        JSONArray moreDetails = moreJSON.getJSONArray("infos");
                        for (int k = 0; k < moreDetails.length(); k++) {
                            moreSB.append(moreDetails.getString(k)).append(newLine);
                        }
                        itemSport.moreServices.put(moreName, moreSB.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sports.add(itemSport);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // At most six panels: extra sports are dropped, and slots beyond the sport count keep
        // their layout visibility.
        int size = Math.min(sports.size(), layouts.size());
        // Every sport gets a ServiceFragment in the slot with the same index, and that slot is
        // made visible; sports past the last slot are not shown.
        for (int i = 0; i < size; i++) {
            Sport sport = sports.get(i);
            if (sport != null) {
                ServiceFragment serviceFragment = new ServiceFragment();
                serviceFragment.setParams(sport);
                layouts.get(i).setVisibility(View.VISIBLE);
                // closeExpan is called on every panel when more than one sport is shown; a single
                // sport is left as the fragment sets it.
                if (size > 1)
                    serviceFragment.closeExpan();
                // commitAllowingStateLoss lets the commit go ahead even after the activity has
                // saved its state, which can happen because this runs from a network callback.
                getSupportFragmentManager().beginTransaction().add(layouts.get(i).getId(), serviceFragment).commitAllowingStateLoss();
            }
        }

    }


    private void initDescView(View root) {
        ExpandTVManager tvManager = new ExpandTVManager(root, this);
        tvManager.manager();
    }

    private void loadVenueImages() {
        // Copies the image array into a list for VenueImageAdapter; sum keeps the array length for
        // the counter.
        String[] images = mShopInfo.getImages();
        List<String> urlList = new ArrayList<>();
        for (String url : images) {
            urlList.add(url);
        }
        VenueImageAdapter imageAdapter = new VenueImageAdapter(getSupportFragmentManager(), urlList);
        vpVenueImages.setAdapter(imageAdapter);
        sum = images.length;
        // The counter starts on the first page.
        tvCount.setText("1" + "/" + sum);
        vpVenueImages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based and the addition runs before the string joins. For
                // example, position 2 of 5 images shows "3/5".
                tvCount.setText(position + 1 + "/" + sum);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Selection state for booking. Price and expiry stay "" until setCurrentTicket runs, so
     * booking shows a "choose a ticket" toast until a ticket is picked.
     */
    private Ticket firstTicket;
    private String currentCheckProcess = "";
    private String currentTicketPrice = "";
    private String currentTicketMark = "";
    private String currentInfo = "";
    private String currentProductId = "";
    private String currentExpiredDate = "";

    /**
     * Called only with a non-empty list. It seeds info, productId, checkProcess and mark from the
     * first ticket, but not price or expiry.
     */
    private void initTicketView(List<Ticket> tickets) {
        firstTicket = tickets.get(0);
        currentInfo = firstTicket.info;
        currentProductId = firstTicket.productId;
        currentCheckProcess = firstTicket.checkProcess;
        currentTicketMark = firstTicket.mark;
        // The price bar and the order button both go to the booking case of onClick.
        rlDetailPriceContainer.setOnClickListener(this);
        tvVenueOrder.setOnClickListener(this);
        int size = tickets.size();
        if (size >= 1) {
            rlDetailPriceContainer.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnim = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
            translateAnim.setDuration(500);
            translateAnim.setFillAfter(false);
            rlDetailPriceContainer.startAnimation(translateAnim);
            adapter = new TicketAdapter(this, tickets);
            lvTicketContainer.setAdapter(adapter);

            // More than three tickets shows a "more" row with the remaining count and sizes the
            // list to three rows. For example, 5 tickets give a remaining count of 2.
            if (size > 3) {
                rlTicketMore.setVisibility(View.VISIBLE);
                tvTicketMore.setText("查看剩余" + (size - 3) + "张门票");
                setListViewHeightBasedOnChildren(lvTicketContainer, 3);
            } else {
                rlTicketMore.setVisibility(View.GONE);
                // Three or fewer tickets are all shown, and the list is sized to that count.
                setListViewHeightBasedOnChildren(lvTicketContainer, size);
            }
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs the page event and opens the page timing, which onPause closes.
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

    @Override
    public void onClick(View view) {
        // Back works at all times; every other id below is ignored until parse has finished.
        if (view.getId() == R.id.ll_venue_back) {
            MobclickAgent.onEvent(this, UMtag.venue_detail_page_back);
            finish();
        } else if (isLoadFinish) {
            // Used only by the collect branch, where it is saved for the login flow.
            final int shopId = mShopInfo.getShopId();
            switch (view.getId()) {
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
                    MobclickAgent.onEvent(this, UMtag.venue_detail_page_images);
                    MapManager mapManager = new MapManager();
                    // Passes the venue's coordinates, address and name to MapManager.
                    mapManager.manage(this, mShopInfo.getLongitude(), mShopInfo.getLatitude(), mShopInfo.getAddress(), mShopInfo.getName());
                    break;
                case R.id.re_phonenum:
                    // The call dialog opens only when the trimmed phone text is non-empty.
                    if (null != mShopInfo) {
                        String phoneNum = mShopInfo.getTels().trim();
                        if (!StringUtils.isEmpty(phoneNum)) {
                            showTelAlert();
                        }
                    }
                    break;
                case R.id.tv_venue_blog:
                    UIHelper.blogH5(this, mShopInfo.getBlogId(), mShopInfo.getName(), mShopInfo.getBlogDesc(), mShopInfo.getSmallCoverImg(), mShopInfo.getCommentCount(), 0);
                    break;
                case R.id.rl_ticket_more:
                case R.id.tv_ticket_more:
                    MobclickAgent.onEvent(this, UMtag.venue_detail_moreTickets);
                    // Hides the "more" row and sizes the list for every ticket in the adapter.
                    rlTicketMore.setVisibility(View.GONE);
                    int size = adapter.getCount();
                    setListViewHeightBasedOnChildren(lvTicketContainer, size);
                    break;
                // Booking runs in order: scroll to the bottom if not there yet, require a chosen
                // ticket, require login, then book or call.
                case R.id.rl_detail_price_container:
                case R.id.tv_venue_order:
                    // 未滑到底部时先滚动到底部
                    if (!isScrollBottom) {
                        slVenueContainer.fullScroll(View.FOCUS_DOWN);
                        return;
                    }
                    if (StringUtils.isEmpty(currentTicketPrice)) {
                        ToastUtil.buildToastNoIcon(this, "请选择门票");
                        return;
                    }
                    MobclickAgent.onEvent(this, UMtag.venue_detail_page_booking);
                    // Login state comes from the "is_login" preference, defaulting to not logged
                    // in.
                    boolean isLoginTemp = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);

                    if (!isLoginTemp) {
                        UIHelper.loginPager(this);
                        return;
                    }
                    if (tickets != null && tickets.size() > 0) {     //如果有票，去启动预定界面
                        Intent intent = new Intent(this, ReserveActivity.class);
                        // shopId and venueId both carry the same shop id. Without any image, an
                        // empty imageUrl is passed.
                        intent.putExtra("shopId", mShopInfo.getShopId());
                        intent.putExtra("expireddate", currentExpiredDate);    //票务过期时间
                        intent.putExtra("name", mShopInfo.getName());
                        intent.putExtra("imageUrl", mShopInfo.getImages() != null && mShopInfo.getImages().length > 0 ? mShopInfo.getImages()[0] : "");
                        intent.putExtra("maxCount", mShopInfo.getMaxCount());
                        intent.putExtra("ticketPrice", currentTicketPrice);  //票务价格
                        intent.putExtra("checkProcess", currentCheckProcess); //检查流程
                        intent.putExtra("ticketMark", currentTicketMark);
                        intent.putExtra("coach", "0");                     //教练id
                        intent.putExtra("info", currentInfo);
                        intent.putExtra("productId", currentProductId);
                        intent.putExtra("venueId", mShopInfo.getShopId());

                        intent.putExtra("coupon", mShopInfo.getCouponInfo());
                        startActivity(intent);
                    } else {//没有票务，直接拨打电话
                        String phoneNum = mShopInfo.getTels().trim();
                        // ACTION_CALL dials directly without a confirmation dialog, which on
                        // Android needs the CALL_PHONE permission.
                        Intent intents = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                        startActivity(intents);
                    }
                    break;
                case R.id.ll_share_cancel:
                    llShareContainer.setVisibility(View.GONE);
                    isShareMenuShow = false;
                    break;
                case R.id.ll_venue_collect:
                    MobclickAgent.onEvent(this, UMtag.venue_detail_page_collect);
                    // When not logged in, the shop id is stored under "temp_venueid" before the
                    // login page opens. A later CAST_LOG_IN_COLLECT broadcast then lights the icon
                    // through CollectReceiver.
                    boolean isLogin = PFUtils.getPrefBoolean(this, "is_login", false);

                    if (!isLogin) {
                        PFUtils.setPrefString(this, "temp_venueid", String.valueOf(shopId));
                        UIHelper.loginPager(getApplicationContext());
                    } else {
                        boolean checkNet = NetworkUtils.isAvailable(getApplicationContext());
                        // The toggle needs network access; otherwise only the no-network toast is
                        // shown.
                        if (checkNet && isLoadFinish) {
                            ivVenueCollect.setClickable(false);
                            // The icon and isCollect change at once, before the request finishes.
                            // Two broadcasts tell other screens: one without extras, and one with
                            // the shop id and the new flag.
                            if (isCollect) {
                                isCollect = false;
                                ivVenueCollect.setImageDrawable(getResources().getDrawable(R.drawable.collect_no));
                                if (null != mShopInfo) {
                                    CommonHttpManger.getInstance().RemoveUserFavorite(this, mShopInfo.getShopId());
                                    //更新我的收藏界面数据
                                    Intent infoCast = new Intent();
                                    infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
                                    sendBroadcast(infoCast);
                                    // 更新场馆列表收藏状态
                                    Intent boutiqueUpdate = new Intent();
                                    boutiqueUpdate.setAction(Cast.CAST_COLLECT_UPDATE);
                                    boutiqueUpdate.putExtra("id", mShopInfo.getShopId());
                                    boutiqueUpdate.putExtra("flag", false);
                                    sendBroadcast(boutiqueUpdate);
                                }

                            } else {
                                isCollect = true;
                                ivVenueCollect.setImageDrawable(getResources().getDrawable(R.drawable.collect_yes));
                                //收藏时显示一个动画效果
                                Animation likeAnim = AnimationUtils.loadAnimation(this, R.anim.collect_anim);
                                // The pop animation plays on the clicked view, which is the
                                // collect container.
                                view.startAnimation(likeAnim);
                                if (null != mShopInfo) {
                                    CommonHttpManger.getInstance().AddUserFavorite(this, mShopInfo.getShopId());
                                    //更新我的收藏界面数据
                                    Intent infoCast = new Intent();
                                    infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
                                    sendBroadcast(infoCast);
                                    // 更新场馆列表收藏状态
                                    Intent boutiqueUpdate = new Intent();
                                    boutiqueUpdate.setAction(Cast.CAST_COLLECT_UPDATE);
                                    boutiqueUpdate.putExtra("id", mShopInfo.getShopId());
                                    boutiqueUpdate.putExtra("flag", true);
                                    sendBroadcast(boutiqueUpdate);
                                }
                            }

                        } else {
                            ToastUtil.buildToast(getApplicationContext(), getResources().getString(R.string.def_no_network));
                        }
                    }
                    break;
                case R.id.ll_venue_share:
                    MobclickAgent.onEvent(this, UMtag.venue_detail_page_share);
                    // The share button toggles the menu, using the same flag that onBackPressed
                    // reads.
                    if (isShareMenuShow)
                        hideShareMenu();
                    else showShareMenu();
                    break;
                case R.id.ll_ticket_detail_close:
                    // After hiding the ticket detail, the case continues into default, which only
                    // breaks.
                    hideTicketDetail();
                default:
                    break;
            }
        }
    }

    /**
     * The visibility and the flag are changed together so that the back key and the share toggle
     * stay in step with what is on screen.
     */
    private void hideShareMenu() {
        llShareContainer.setVisibility(View.GONE);
        isShareMenuShow = false;
    }

    private void showShareMenu() {
        llShareContainer.setVisibility(View.VISIBLE);
        isShareMenuShow = true;
    }

    /**
     * On success this shows the collected state, re-enables the icon and broadcasts
     * "com.minevex.cast_detail" with the venue id and true. Any error only re-enables the icon.
     */
    public void AddUserFavorite(final int id) {
        // The form carries a single "signature" field holding a JSON string with the session
        // token, sign and timestamp.
        String url = UrlUtil.AddFavorite(id);
        Map<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("session_token", UserInfoUtil.getInstance().GetUserToken());
            json.put("sign", "YOUR_SIGN");
            json.put("timestamp", "1433092231000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("signature", json.toString());
        // Sent as POST; the response body is not read, so any successful response counts as
        // collected.
        CornStringRequest jsonRequest = new CornStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ivVenueCollect.setImageDrawable(getResources().getDrawable(R.drawable.collect_yes));
                ToastUtil.showMiddleToast(VenueDetailActivity.this.getApplicationContext(), R.string.def_collect);
                isCollect = true;
                ivVenueCollect.setClickable(true);

                Intent addCast = new Intent();
                addCast.setAction("com.minevex.cast_detail");
                addCast.putExtra("venueId", id);
                addCast.putExtra("isCollect", true);
                VenueDetailActivity.this.getApplicationContext().sendBroadcast(addCast);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showMiddleToast(VenueDetailActivity.this.getApplicationContext(), R.string.def_collect_eorror);
                ivVenueCollect.setClickable(true);
            }
        });
        HttpManager.getGlobalInstance().addRequest(jsonRequest);
    }

    /**
     * Mirror of AddUserFavorite for removal. On success it shows the not-collected icon, sets
     * isCollect to false, re-enables the icon and broadcasts "com.minevex.cast_detail" with the id
     * and false. An error only re-enables the icon.
     */
    public void RemoveUserFavorite(final int id) {
        String url = UrlUtil.DeleteAFavorite(id);
        Map<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("session_token", UserInfoUtil.getInstance().GetUserToken());
            json.put("sign", "YOUR_SIGN");
            json.put("timestamp", "1433092231000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same signature payload as AddUserFavorite.
        params.put("signature", json.toString());
        CornStringRequest jsonRequest = new CornStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ivVenueCollect.setImageDrawable(getResources().getDrawable(R.drawable.collect_no));
                ToastUtil.showMiddleToast(VenueDetailActivity.this.getApplicationContext(), R.string.def_collect_cancel);
                isCollect = false;
                ivVenueCollect.setClickable(true);

                Intent removeCast = new Intent();
                removeCast.setAction("com.minevex.cast_detail");
                removeCast.putExtra("venueId", id);
                removeCast.putExtra("isCollect", false);
                VenueDetailActivity.this.getApplicationContext().sendBroadcast(removeCast);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showMiddleToast(VenueDetailActivity.this.getApplicationContext(), R.string.def_collect_eorror);
                ivVenueCollect.setClickable(true);
            }
        });
        HttpManager.getGlobalInstance().addRequest(jsonRequest);
    }


    public void shareWeChat() {
        String venuePicUrl = mShopInfo.getCoverImage();
        String desContent = briefInfo;
        // The share link is built from the shop id; it is passed as both URL arguments below.
        String shareUrl = String.format("http://share-host.example/shop/%s.htm", mShopInfo.getShopId());
        String title = mShopInfo.getName();
        // A null, blank or literal "null" intro is replaced by Constant.DEF_SHARE_HEAD followed by
        // the venue name.
        if (briefInfo == null || briefInfo.trim().length() == 0 || "null".equals(briefInfo)) {
            desContent = Constant.DEF_SHARE_HEAD + mShopInfo.getName();
        }
        ShareManager shareManager = new ShareManager(this);
        shareManager.shareWeChat(venuePicUrl, desContent, shareUrl, shareUrl, title);
        // The menu is closed after handing off to ShareManager, whatever the share result.
        llShareContainer.setVisibility(View.GONE);
        isShareMenuShow = false;
    }

    public void shareWeChatRoom() {
        String venuePicUrl = mShopInfo.getCoverImage();
        String desContent = briefInfo;
        String shareUrl = String.format("http://share-host.example/shop/%s.htm", mShopInfo.getShopId());
        String downurl = shareUrl;
        String title = mShopInfo.getName();
        if (briefInfo == null || briefInfo.trim().length() == 0 || "null".equals(briefInfo)) {
            desContent = Constant.DEF_SHARE_HEAD + mShopInfo.getName();
        }
        // For moments, the title is the name, a newline, then the description.
        title = title + "\n" + desContent;
        ShareManager shareManager = new ShareManager(this);
        shareManager.shareWeChatRoom(venuePicUrl, desContent, shareUrl, downurl, title);
        llShareContainer.setVisibility(View.GONE);
        isShareMenuShow = false;
    }

    private void shareSina() {
        String venuePicUrl = mShopInfo.getCoverImage();
        String desContent = briefInfo;
        String shareUrl = String.format("http://share-host.example/shop/%s.htm", mShopInfo.getShopId());
        String title = mShopInfo.getName();
        if (briefInfo == null || briefInfo.trim().length() == 0 || "null".equals(briefInfo)) {
            desContent = Constant.DEF_SHARE_HEAD + mShopInfo.getName();
        }
        title = title + "\n" + desContent;
        ShareManager shareManager = new ShareManager(this);
        // Weibo takes URL, title and description in a different argument order from the WeChat
        // calls.
        shareManager.shareSina(venuePicUrl, shareUrl, title, desContent);
        llShareContainer.setVisibility(View.GONE);
        isShareMenuShow = false;
    }

    // 把返回常量值转换为字符串的方法：
    public static String actionToString(int action) {
        String s;
        switch (action) {
            case 1:
                s = "ACTION_AUTHORIZING";
                break;
            case 2:
                s = "ACTION_GETTING_FRIEND_LIST";
                break;
            case 5:
                s = "ACTION_SENDING_DIRECT_MESSAGE";
                break;
            case 6:
                s = "ACTION_FOLLOWING_USER";
                break;
            case 7:
                s = "ACTION_TIMELINE";
                break;
            case 8:
                s = "ACTION_USER_INFOR";
                break;
            case 9:
                s = "ACTION_SHARE";
                break;
            default:
                s = "UNKNOWN";
                break;
        }
        return s;
    }

    /**
     * 显示电话联系提示框
     */
    private void showTelAlert() {
        // The event is logged on every call, even before the venue has loaded.
        MobclickAgent.onEvent(this, UMtag.venue_detail_page_tel);
        if (isLoadFinish) {
            // A dialog is shown only for a non-empty phone text that is not "null"; otherwise a
            // "no contact" toast appears.
            if (null != mShopInfo && mShopInfo.getTels().trim().toString().length() != 0 && !"null".equals(mShopInfo.getTels().trim().toString())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("是否电话联系商家？").setMessage(mShopInfo.getTels().trim()).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(VenueDetailActivity.this, UMtag.venue_detail_page_done);
                        // Confirming dials at once with ACTION_CALL, using the stored phone text.
                        Intent intents = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mShopInfo.getTels()));
                        startActivity(intents);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // Not cancelable, so the user must press confirm or cancel.
                builder.setCancelable(false);
                AlertDialog telDialog = builder.create();
                telDialog.show();
            } else ToastUtil.buildToast(VenueDetailActivity.this, "商家没有联系方式");
        }
    }

    /**
     * Inner class so it can call hightCollectIcon on this activity.
     */
    class CollectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the login-to-collect action is handled: the venue is marked collected.
            if (intent.getAction().equals(Cast.CAST_LOG_IN_COLLECT)) {
                hightCollectIcon();
            }
        }
    }

    /**
     * 注册广播
     */
    private void registReceiver() {
        // Listens only for the login-to-collect action.
        IntentFilter collectFilter = new IntentFilter();
        collectFilter.addAction(Cast.CAST_LOG_IN_COLLECT);
        collectReceiver = new CollectReceiver();
        registerReceiver(collectReceiver, collectFilter);
    }

    /**
     * 反注册广播
     */
    private void unRegistReceiver() {
        // Skips unregistering when the receiver was never created.
        if (collectReceiver != null) {
            unregisterReceiver(collectReceiver);
        }
    }

    /**
     * 登录成功后收藏点亮
     */
    private void hightCollectIcon() {
        // Only updates local state and the icon; no request is sent from here.
        isCollect = true;
        if (ivVenueCollect != null)
            ivVenueCollect.setImageResource(R.drawable.collect_yes);
    }

    //ListView设置高度
    @SuppressLint("NewApi")
    public static void setListViewHeightBasedOnChildren(ListView listView, int size) {
        // Static helper that gives a ListView a fixed height equal to its first size rows, so the
        // list shows exactly those rows. It does nothing without an adapter or items.
        if (listView == null) return;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return; //无子项时
        }

        int totalHeight = 0;
        for (int i = 0; i < size; i++) {
            // Each row is built fresh, with no recycled view, just to be measured.
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem == null) {
                return;
            }
            // measure(0, 0) measures with both sizes unspecified, giving each row's natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            // One divider is added per row. For example, 3 rows of 120 px with a 2 px divider give
            // 366.
            totalHeight += listView.getDividerHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // getLayoutParams must be non-null here, so the list must already be attached to a layout.
        params.height = totalHeight;
        listView.setLayoutParams(params);

    }


    @Override
    public void onBackPressed() {
        // Back closes the share menu first, then the ticket detail, and finishes only when neither
        // is open.
        if (isShareMenuShow)
            hideShareMenu();
        else if (isTicketDetailShow)
            hideTicketDetail();
        else
            finish();
    }

    /**
     * 展示票务信息
     */
    public void showTicketDetail(String intro) {
        // Visibility, text and the flag are set when the animation starts. setFillAfter keeps the
        // panel at its final frame.
        Animation detailShowAnim = AnimationUtils.loadAnimation(this, R.anim.ticket_detail_show);
        detailShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isTicketDetailShow = true;
                llTicketDetail.setVisibility(View.VISIBLE);
                tvTicketDetail.setText(intro);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        detailShowAnim.setFillAfter(true);
        llTicketDetail.startAnimation(detailShowAnim);
    }

    /**
     * 隐藏票务信息
     */
    public void hideTicketDetail() {
        // The flag is cleared only when the hide animation ends, so a back press during the
        // animation starts the hide again.
        Animation detailhideAnim = AnimationUtils.loadAnimation(this, R.anim.ticket_detail_hide);
        detailhideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llTicketDetail.setVisibility(View.GONE);
                isTicketDetailShow = false;
            }
        });
        llTicketDetail.startAnimation(detailhideAnim);
    }

    /**
     * 设置当前选择的门票
     */
    public void setCurrentTicket(Ticket tempTicket) {
        // Marks the order button as active, stores the chosen ticket's fields for booking and
        // changes the button text. currentCheckProcess keeps the value initTicketView copied from
        // the first ticket.
        rlDetailPriceContainer.setBackgroundResource(R.drawable.order_btn_orange_style);
        this.currentTicketPrice = tempTicket.currentPrice;
        this.currentInfo = tempTicket.info;
        this.currentProductId = tempTicket.productId;
        this.currentTicketMark = tempTicket.mark;
        this.currentExpiredDate = tempTicket.expiredDate;
        tvVenueOrder.setText("去购买");
    }

    /**
     * Delegates to BaseActivity's bindUntilEvent with Global.END_POINT.
     */
    public Observable.Transformer<List<VideoDetail>, List<VideoDetail>> getEndpoint() {
        return bindUntilEvent(Global.END_POINT);
    }
}
