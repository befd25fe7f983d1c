package com.minevex.module;

import com.minevex.gloable.Url;
import com.minevex.module.domain.Album;
import com.minevex.module.domain.AlbumItem;
import com.minevex.module.domain.Alert;
import com.minevex.module.domain.Banner;
import com.minevex.module.domain.BlogItem;
import com.minevex.module.domain.BoutiqueVideo;
import com.minevex.module.domain.Category;
import com.minevex.module.domain.City;
import com.minevex.module.domain.Comment;
import com.minevex.module.domain.Coupon;
import com.minevex.module.domain.DiscoveryBanner;
import com.minevex.module.domain.ICON;
import com.minevex.module.domain.LikeDetail;
import com.minevex.module.domain.Message;
import com.minevex.module.domain.OrderInfo;
import com.minevex.module.domain.Result;
import com.minevex.module.domain.SettingInfo;
import com.minevex.module.domain.ShareInfo;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.domain.VisitedVenueInfo;


import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface IServer {
	
	/**
	 * 获取分享内容
	 * @return
	 */
	@GET(Url.APP_SHARE_INFO)
	public ShareInfo getAppShareInfo(@Query("signature") String sign);
	
	/**
     * 获取导航窗口
     * @param sign
     * @return
     */
    @GET(Url.BANNER_LIST)
    List<Banner> getBanners(@Query("signature") String sign);
    
    /**
     * 获取更新信息
     * @param sign
     * @return
     */
    @GET(Url.MESSAGE_ALERT)
	Alert getMessageAlert(@Query("signature") String sign);
    
    /**
     * 获取消息列表
     * @param request
     * @param sign
     * @return
     */
    @GET(Url.MESSAGE_CENTER)
    List<Message> getMessageList(@Query("request") String request,  @Query("signature") String sign);
    
    /**
     * 设置所有优惠券消息为已读
     * @param sign
     * @return
     */
    @FormUrlEncoded
	@POST(Url.COUPON_READ)
    Result addReadCouponTag(@Field("signature") String sign);

    /**
     * The return type is String, so the converter must turn the response body into a plain string
     * rather than an object.
     */
    @GET(Url.COUPON_PUSH)
    String getCouponPush(@Query("signature") String sign);
    
    @FormUrlEncoded
	@POST(Url.COMMENT_READ)
	Result addReadTag(@Field("signature") String sign);
    /**
     * 获取图片
     * @param sign
     * @return
     */
    @GET(Url.BANNER_DISCOVERY)
    DiscoveryBanner getDiscoveryBanner(@Query("signature") String sign);
    
    /**
     * 获取分类目录
     * @param sign
     * @return
     */
    @GET(Url.CATEGORY_LIST)
	List<Category> getCategories(@Query("signature") String sign);

    /**
     * 获取最新上线的视频
     * @param sign
     * @return
     */
    @GET(Url.VIDEO_LEAST_RECMD)
    List<VideoDetail> getLeastRecmdVideos(@Query("signature") String sign);
    
    
    /**
     * 获取视频详情
     * @param videoid
     * @param sign
     * @return
     */
    @GET(Url.VIDEO_DETAIL)
    VideoDetail getVideoDetail(@Path("videoid") String videoid,@Query("signature") String sign);

    /**
     * 获取视频列表
     * @param videoRequest
     * @param sign
     * @return
     */
    @GET(Url.VIDEO_LIST)
    List<VideoDetail> getVideoList(@Query("request") String videoRequest,@Query("signature") String sign);
    /**
     * 获取场馆视频列表
     * @param venueid
     * @param videoRequest
     * @param sign
     * @return
     */
    @GET(Url.VENUE_RECMD_VIDEO)
    List<VideoDetail> getVenueRecmdVideos(@Path("venueid") String venueid , @Query("request") String videoRequest,@Query("signature") String sign);
    /**
     * 获取视频列表
     * @param venueRequest
     * @param sign
     * @return
     */
    @GET(Url.VIDEOS_VENUE)
	List<VideoDetail> getVenueVideos(@Query("request") String venueRequest,@Query("signature") String sign);

    
    /**
     * 获取推荐场馆列表
     * @param venueRequest
     * @param sign
     * @return
     */
    @GET(Url.VIDEO_RECMD)
    List<TopShopInfo> getRecmdVenueList(@Query("request") String venueRequest,@Query("signature") String sign);
    /**
     * 获取场馆列表
     * @param venueRequest
     * @param sign
     * @return
     */
    @GET(Url.VENUE_LIST)
    List<TopShopInfo> getVenueList(@Query("request") String venueRequest,@Query("signature") String sign);
    /**
     * 获取场馆列表
     * @param venueRequest
     * @param sign
     * @return
     */
	@GET(Url.VENUE_CATEGORY_LIST)
	List<TopShopInfo> getCategoryVenueList(@Query("request") String venueRequest,@Query("signature") String sign);
	/**
     * 获取场馆列表
     * @param venueRequest
     * @param sign
     * @return
     */
	@GET(Url.VENUE_TOP_LIST)
	List<TopShopInfo> getTopVenueList(@Query("request") String venueRequest,@Query("signature") String sign);
    /**
	  *评价列表
	  */
	
	 @GET(Url.COMMENT_LIST)
    List<Comment> getCommentList(@Query("request") String request, @Query("signature") String signature );

    /**
     * Both arguments go in the query string, which means request is URL-encoded and travels in the
     * URL rather than in a body.
     */
    @GET(Url.COMMENT_VENUE_LAST)
	List<Comment> getCommomLeast(@Query("request") String request, @Query("signature") String signature );

    /**
     * Takes no request argument. Only the signature is sent.
     */
    @GET(Url.ALL_CITIES)
	List<City> getAllCities(@Query("signature") String signature );

    @GET(Url.ICON_FETCH)
	List<ICON> getCategoryIcon(@Query("request") String request, @Query("signature") String signature );

    /**
     * The response body must convert to a boolean, or the call throws instead of returning false.
     */
    @FormUrlEncoded
	@POST(Url.COMMENT_ADD)
	boolean addComment(@Field("request") String request, @Field("signature") String signature );

    /**
     * Posts form fields and expects a list of strings back.
     */
    @FormUrlEncoded
	@POST(Url.EXCHANGE_URL)
	List<String> exchange(@Field("request") String request, @Field("signature") String signature );

    /**
     * The reply is returned as a raw string.
     */
    @FormUrlEncoded
	@POST(Url.FEED_BACK)
	String feedBack(@Field("request") String request, @Field("signature") String signature );

    /**
     * Posts to the profile update path. The device token travels inside the request field.
     */
    @FormUrlEncoded
	@POST(Url.INFO_UPDATE)
	Result updateDeviceToken(@Field("request") String request, @Field("signature") String signature );

    @GET(Url.SETTING_INFO)
	SettingInfo getSettingInfo(@Query("signature") String signature);

    /**
     * Orders use the main_order path with request and signature as query parameters.
     */
    @GET(Url.ORDER_LIST)
	List<OrderInfo> getOrderList(@Query("request") String request, @Query("signature") String signature);

    @GET(Url.COUPONS_VENUE)
	List<Coupon> getCouponsVenue(@Query("request") String request, @Query("signature") String signature);

    /**
     * Together with getCouponsUsed, this splits coupons into active and not active. Both take the
     * same two query parameters.
     */
    @GET(Url.COUPONS_UNUSE)
	List<Coupon> getCouponsUnuse(@Query("request") String request, @Query("signature") String signature);

    /**
     * The counterpart of getCouponsUnuse, reading the not-active list.
     */
    @GET(Url.COUPONS_USED)
	List<Coupon> getCouponsUsed(@Query("request") String request, @Query("signature") String signature);
    /**
     * 获取帖子列表，带条件
     * @param pagenum
     * @param request
     * @param signature
     * @return
     */
    @GET(Url.BLOG_LIST)
	List<BlogItem> getBlogListWithParam(@Path("pagenum") String pagenum ,@Query("request") String request, @Query("signature") String signature);
    /**
     * 获取帖子列表
     * @param pagenum
     * @param signature
     * @return
     */
    @GET(Url.BLOG_LIST)
	List<BlogItem> getBlogListWithoutParam(@Path("pagenum") String pagenum , @Query("signature") String signature);
    
    /**
     * 获取帖子详情
     * @param blogid
     * @param sign
     * @return
     */
    @GET(Url.LIKE_DETAIL)
    LikeDetail getLikeDetail(@Path("blogid") String blogid , @Query("signature") String sign);
    /**
     * 点赞
     * @param request
     * @param signature
     * @return
     */
    @FormUrlEncoded
	@POST(Url.CONTENT_LIKE)
	boolean likeContent(@Field("request") String request, @Field("signature") String signature);
    /**
     * 获取我的收藏列表
     * @param request
     * @param signature
     * @return
     */
    @GET(Url.USER_FAVORITE_VENUE)
	List<VisitedVenueInfo> getCollectVenues(@Query("request") String request, @Query("signature") String signature);
    /**
     * 获取我的收藏列表
     * @param request
     * @param signature
     * @return
     */
    @GET(Url.COLLECT_BLOG)
	List<BlogItem> getCollectBlogs(@Query("request") String request, @Query("signature") String signature);
    /**
     * 获取我的收藏列表
     * @param request
     * @param signature
     * @return
     */
    @GET(Url.COLLECT_VIDES)
	List<VideoDetail> getCollectVideos(@Query("request") String request, @Query("signature") String signature);
    /**
     * 移除收藏信息
     * @param venueid
     * @param signature
     * @return
     */
    @FormUrlEncoded
	@POST(Url.USER_REMOVE_COLLECT)
	String removeCollect(@Path("venueid") String venueid,@Field("signature") String signature);
    /**
     * 添加一条收藏帖子
     * @param blogid
     * @param signature
     * @return
     */
    @FormUrlEncoded
	@POST(Url.COLLECT_ADD_BLOG)
	Result addCollectBlog(@Path("blogid") String blogid,@Field("signature") String signature);
    /**
     * 移除一条收藏帖子
     * @param blogid
     * @param signature
     * @return
     */
    @FormUrlEncoded
	@POST(Url.COLLECT_REMOVE_BLOG)
	Result removeCollectBlog(@Path("blogid") String blogid,@Field("signature") String signature);
    /**
     * 添加一条收藏视频
     * @param videoid
     * @param signature
     * @return
     */
    @FormUrlEncoded
	@POST(Url.COLLECT_ADD_VIDEO)
	Result addCollectVideo(@Path("videoid") String videoid,@Field("signature") String signature);
    /**
     * 删除一条收藏视频
     * @param videoid
     * @param signature
     * @return
     */
    @FormUrlEncoded
	@POST(Url.COLLECT_REMOVE_VIDEO)
	Result remvoeCollectVideo(@Path("videoid") String videoid,@Field("signature") String signature);
    /**
	  * 获取专辑
	  * @param signature
	  * @return
	  */
	
	 @GET(Url.ALBUM_ALL)
    List<Album> getAlbums( @Query("signature") String signature );
    
    /**
	  * 获取精品专辑详情
	  * @param albumid
	  * @param signature
	  * @return
	  */
	 @GET(Url.ALBUM_DETAIL)
    List<VideoDetail> getCourseDetail(@Path("albumid") String albumid, @Query("signature") String signature );
    
    /**
	  * 获取课程专辑详情
	  * @param albumid
	  * @param signature
	  * @return
	  */
	 @GET(Url.ALBUM_DETAIL)
    List<BlogItem> getCourseBlogDetail(@Path("albumid") String albumid, @Query("signature") String signature );
    
    /**
     * 获取精品视频列表
     * @param request
     * @param signature
     * @return
     */
    @GET(Url.BOUTIQUE_VIDEO)
	List<BoutiqueVideo> getVenueVideo(@Query("request") String request, @Query("signature") String signature);
    /**
     * 获取专辑轮播
     * @param signature
     * @return
     */
    @GET(Url.ALBUM_BANNER)
	AlbumItem getAlbumBanner(@Query("signature") String signature);
}
