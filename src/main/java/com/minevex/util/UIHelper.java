/*
 * Starts each screen of the app with an explicit Intent, packing the arguments the target activity
 * reads into extras under fixed string keys. Most methods call startActivity. sportCategoryPager
 * and couponsSelectPage use startActivityForResult with request code 0, so the calling Activity
 * gets the outcome in onActivityResult. Only the two login methods add FLAG_ACTIVITY_NEW_TASK; the
 * others start in the caller's task, where a non-Activity context would need that flag.
 */
package com.minevex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.minevex.view.viewimpl.activity.AboutActivity;
import com.minevex.view.viewimpl.activity.AdsActivity;
import com.minevex.view.viewimpl.activity.BindActivity;
import com.minevex.view.viewimpl.activity.BlogH5Activity;
import com.minevex.view.viewimpl.activity.BlogList2Activity;
import com.minevex.view.viewimpl.activity.BlogListActivity;
import com.minevex.view.viewimpl.activity.BoutiqueVideoActivity;
import com.minevex.view.viewimpl.activity.CkdActivity;
import com.minevex.view.viewimpl.activity.CommentActivity;
import com.minevex.view.viewimpl.activity.CouponsActivity;
import com.minevex.view.viewimpl.activity.CourseActivity;
import com.minevex.view.viewimpl.activity.CourseDetailActivity;
import com.minevex.view.viewimpl.activity.FeedBackActivity;
import com.minevex.view.viewimpl.activity.FrameWorkActivity;
import com.minevex.view.viewimpl.activity.IntroActivity;
import com.minevex.view.viewimpl.activity.LoginWithCodeActivity;
import com.minevex.view.viewimpl.activity.MyCollectActivity;
import com.minevex.view.viewimpl.activity.OrderListActivity;
import com.minevex.view.viewimpl.activity.PersonalCenterActivity;
import com.minevex.view.viewimpl.activity.RecmdVideoListActivity;
import com.minevex.view.viewimpl.activity.ServiceAgreenmentActivity;
import com.minevex.view.viewimpl.activity.SettingCenterActivity;
import com.minevex.view.viewimpl.activity.SportCategoryActivity;
import com.minevex.view.viewimpl.activity.UserLoginActivity;
import com.minevex.view.viewimpl.activity.VenueDetailActivity;
import com.minevex.view.viewimpl.activity.VenueListActivity;
import com.minevex.view.viewimpl.activity.VideoActivity;
import com.minevex.view.viewimpl.activity.VideoDetailActivity;
import com.minevex.view.viewimpl.fragment.ContentActivity;

/**
 * 页面跳转统一控制
 */
public class UIHelper {

    /**
     * 引导页
     */
    public static void introPager(final Context ctx) {
        Intent introIntent = new Intent(ctx, IntroActivity.class);
        ctx.startActivity(introIntent);
    }

    /**
     * 活动页面
     */
    public static void actPager(final Context ctx) {
        Intent adsIntent = new Intent(ctx, AdsActivity.class);
        ctx.startActivity(adsIntent);
    }

    /**
     * 主框架页面
     */
    public static void mainPager(final Context ctx) {
        Intent intent = new Intent(ctx, FrameWorkActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Opens the same screen as mainPager but adds isOrderTab=true. mainPager leaves that extra
     * absent, so the receiver falls back to its own default.
     */
    public static void mainPagerAndOrderTab(final Context ctx) {
        Intent intent = new Intent(ctx, FrameWorkActivity.class);
        intent.putExtra("isOrderTab", true);
        ctx.startActivity(intent);
    }

    public static void blogListPager(final Context ctx) {
        Intent intent = new Intent(ctx, BlogListActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Takes an Activity because startActivityForResult needs one. Request code 0 is also used by
     * couponsSelectPage, so a caller that opens both must tell the results apart some other way.
     */
    public static void sportCategoryPager(final Activity ctx) {
        Intent intent = new Intent(ctx, SportCategoryActivity.class);
        ctx.startActivityForResult(intent,0);
    }

    public static void videoListPager(final Context ctx) {
        Intent intent = new Intent(ctx, BlogList2Activity.class);
        ctx.startActivity(intent);
    }

    /**
     * Sends the chosen category as two extras: categoryId as an int and categoryName as a String.
     */
    public static void venueListPager(Context context, int categoryId, String categoryName) {
        Intent intent = new Intent(context, VenueListActivity.class);
        intent.putExtra("categoryId",categoryId);
        intent.putExtra("categoryName",categoryName);
        context.startActivity(intent);
    }

    /**
     * envueId is stored under the key resourceId, so VideoDetailActivity must read it from there.
     * courseDetailPage calls this with videoId -1 and isEdu true.
     */
    public static void videoDetailPager(Context mContext, int envueId, int videoId, boolean isEdu,String courseName) {
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        intent.putExtra("resourceId", envueId);
        intent.putExtra("videoId", videoId);
        intent.putExtra("isEdu", isEdu);
        intent.putExtra("courseName",courseName);
        mContext.startActivity(intent);
    }

    public static void videoPlayPager(final Context ctx, String videoName, String videoUrl, String videoImage,
                                      String introduction, String downloadUrl,String shareUrl) {
        // setClass builds the same explicit intent as the two-argument constructor used elsewhere.
        Intent intent = new Intent();
        intent.setClass(ctx, VideoActivity.class);
        // Six String extras are stored under the keys name, url, imageUrl, desc, downUrl and
        // shareUrl. A null argument is stored as null rather than skipped.
        intent.putExtra("name", videoName);
        intent.putExtra("url", videoUrl);
        intent.putExtra("imageUrl", videoImage);
        intent.putExtra("desc", introduction);
        intent.putExtra("downUrl", downloadUrl);
        intent.putExtra("shareUrl",shareUrl);
        ctx.startActivity(intent);
    }

    /**
     * 关于我们
     */
    public static void aboutPager(Context ctx) {
        Intent intent = new Intent(ctx, AboutActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 我要反馈
     */
    public static void feedBackPager(Context ctx) {
        Intent intent = new Intent(ctx, FeedBackActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 系统设置
     */
    public static void systemPager(Context ctx) {
        Intent intent = new Intent(ctx, SettingCenterActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 个人中心
     */
    public static void personalCenterPager(Context ctx) {
        Intent intent = new Intent(ctx, PersonalCenterActivity.class);
        ctx.startActivity(intent);
    }
    /**
     * 我的收藏
     */
    public static void myCollectionsPager(Context ctx) {
        Intent intent = new Intent(ctx, MyCollectActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 我的订单
     */
    public static void ordersPager(Context ctx) {
        Intent intent = new Intent(ctx, OrderListActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 场馆详情
     */
    public static void venueDetail(Context mContext, int shopId) {
        Intent intent = new Intent(mContext, VenueDetailActivity.class);
        // The id travels under shopId here, while other pages in this class send venue ids under
        // venueId.
        intent.putExtra("shopId", shopId);
        mContext.startActivity(intent);
    }

    /**
     * 文章详情
     */
    public static void blogH5(Context mContext, int id, String title, String introduction, String listImage,int commmentCount,int likeCount) {
        Intent intent = new Intent(mContext, BlogH5Activity.class);
        // The receiving activity must read these keys exactly as written, including commmentCount.
        intent.putExtra("blogId", id);
        intent.putExtra("title", title);
        intent.putExtra("introduction", introduction);
        intent.putExtra("listImage", listImage);
        intent.putExtra("commmentCount",commmentCount);
        intent.putExtra("likeCount",likeCount);
        mContext.startActivity(intent);
    }

    /**
     * 服务协议
     */
    public static void serviceAgreenment(Context mContext) {
        Intent intent = new Intent(mContext, ServiceAgreenmentActivity.class);
        // The agreement address is fetched from UrlUtil on each call and passed in as the url
        // extra.
        intent.putExtra("url", UrlUtil.getServiceAgreenment());
        mContext.startActivity(intent);
    }

    /**
     * 优惠券界面
     */
    public static void couponsPage(Context mContext) {
        Intent intent = new Intent(mContext, CouponsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 场馆推荐视频列表页面
     */
    public static void recmdVideoListPage(Context mContext, int mVenueId) {
        Intent intent = new Intent(mContext, RecmdVideoListActivity.class);
        intent.putExtra("venueId", mVenueId);
        mContext.startActivity(intent);
    }

    /**
     * 选择优惠券界面
     */
    public static void couponsSelectPage(Activity  mContext,int selectPosition,int mShopId) {
        // Opens the same CouponsActivity as couponsPage, which sends no extras. Here
        // isSelect=true, the shop id (under venueId) and selectPosition are added, and the result
        // comes back to mContext with request code 0.
        Intent intent = new Intent(mContext, CouponsActivity.class);
        intent.putExtra("isSelect",true);
        intent.putExtra("venueId",mShopId);
        intent.putExtra("selectPosition",selectPosition);
        mContext.startActivityForResult(intent,0);
    }

    /**
     * 登录页面
     */
    public static void loginWithCodePage(Activity mContext){
        // Opens UserLoginActivity. FLAG_ACTIVITY_NEW_TASK lets this start from a context outside
        // an Activity.
        Intent intent = new Intent(mContext,UserLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 验证码登录
     */
    public static void loginPager(Context mContext){
        // Opens LoginWithCodeActivity with the same NEW_TASK flag, so any Context can start it.
        Intent intent = new Intent(mContext,LoginWithCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 绑定页面 flag = true 绑定后进入设置密码，flag = false 修改密码 setting
     */
    public static void bindPhoneNumPage(Activity mContext, boolean flag) {
        Intent intent = new Intent(mContext,BindActivity.class);
        // Both branches set isSettingPsw, always to the value of flag, so BindActivity never finds
        // the extra missing.
        if(flag){
            intent.putExtra("isSettingPsw",true);
        }else{
            intent.putExtra("isSettingPsw",false);
        }
        mContext.startActivity(intent);
    }

    /**
     * 精品教练上课
     */
    public static void ckdPager(Context mContext) {
        Intent intent = new Intent(mContext,CkdActivity.class);
        mContext.startActivity(intent);
    }

    public static void coursePage(Context mContext) {
        Intent intent = new Intent(mContext,CourseActivity.class);
        mContext.startActivity(intent);
    }

    public static void boutiqueVideoPage(Context mContext) {
        Intent intent = new Intent(mContext,BoutiqueVideoActivity.class);
        mContext.startActivity(intent);
    }

    // "VIDEO" 跳转视频详情，"BLOG" 跳转课程详情
    public static void courseDetailPage(Context mContext, int id,String Type,String courseName){
        Intent intent = new Intent(mContext,CourseDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("type",Type);
        if(Type.equals("VIDEO")){
            videoDetailPager(mContext,id,-1,true,courseName);
        }
        if(Type.equals("BLOG")){
            mContext.startActivity(intent);
        }
    }

    /**
     * 评论
     */
    public static void commentPage(Context mContext, int id, String type) {
        // id and type pass through unchanged, so CommentActivity decides what kind of item the
        // comments belong to.
        Intent intent = new Intent(mContext,CommentActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        mContext.startActivity(intent);
    }

    public static void contentPage(Context mContext,int venueId) {
        // ContentActivity is started like any activity, with the venue id under venueId.
        Intent intent = new Intent(mContext,ContentActivity.class);
        intent.putExtra("venueId",venueId);
        mContext.startActivity(intent);
    }

}
