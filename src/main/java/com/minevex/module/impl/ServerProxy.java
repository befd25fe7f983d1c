/*
 * Gives typed access to the server API described by IServer. Each method creates a fresh adapter
 * through BaseProxy.createAdapter, using a converter built on a new Gson that turns the reply into
 * the method's return type. It then calls the IServer method and passes signalString through
 * unchanged as the last argument. getUrlConfig supplies the Url configuration that the base proxy
 * uses. No state is kept between calls, so the methods can be called in any order.
 */
package com.minevex.module.impl;

import com.minevex.gloable.Url;
import com.minevex.module.IServer;
import com.minevex.module.convertor.AlbumBannerConverter;
import com.minevex.module.convertor.AlbumConverter;
import com.minevex.module.convertor.AlertConverter;
import com.minevex.module.convertor.BannerConverter;
import com.minevex.module.convertor.BlogConverter;
import com.minevex.module.convertor.BlogListConverter;
import com.minevex.module.convertor.BoutiqueVenueConverter;
import com.minevex.module.convertor.CategoryConverter;
import com.minevex.module.convertor.CategoryVenueConverter;
import com.minevex.module.convertor.CityConverter;
import com.minevex.module.convertor.CollectVenueConverter;
import com.minevex.module.convertor.CommentConverter;
import com.minevex.module.convertor.CommentLeastConverter;
import com.minevex.module.convertor.CommentResultConverter;
import com.minevex.module.convertor.ContentConverter;
import com.minevex.module.convertor.CouponConverter;
import com.minevex.module.convertor.CouponsConverter;
import com.minevex.module.convertor.CourseDetailBlogConverter;
import com.minevex.module.convertor.CourseDetailVideoConverter;
import com.minevex.module.convertor.DiscoveryBannerConverter;
import com.minevex.module.convertor.ShareInfoConverter;
import com.minevex.module.convertor.ExchangeConverter;
import com.minevex.module.convertor.IconConverter;
import com.minevex.module.convertor.LikeConverter;
import com.minevex.module.convertor.LikeDetailConverter;
import com.minevex.module.convertor.MessageConverter;
import com.minevex.module.convertor.OrderListConverter;
import com.minevex.module.convertor.RemoveCollectConverter;
import com.minevex.module.convertor.ResultConverter;
import com.minevex.module.convertor.SettingInfoConverter;
import com.minevex.module.convertor.VenueConverter;
import com.minevex.module.convertor.VenueCouponConverter;
import com.minevex.module.convertor.VenueRecmdVideosConverter;
import com.minevex.module.convertor.VenueVideoConverter;
import com.minevex.module.convertor.VideoDetailConverter;
import com.minevex.module.convertor.VideoLeastConverter;
import com.minevex.module.convertor.VideoListConverter;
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
import com.google.gson.Gson;

import framework.global.UrlConfig;
import framework.module.impl.BaseProxy;

import java.util.List;

public class ServerProxy extends
			BaseProxy<IServer> {
	
	@Override
	public UrlConfig getUrlConfig() {
		// A new Url instance is returned on every call rather than a cached one.
		return new Url();
	}
	
	public List<VisitedVenueInfo> getCollectVenues(String request,String signalString){
		// CollectVenueConverter maps the collected-venue reply to VisitedVenueInfo items, while
		// the venue lists below return TopShopInfo.
		IServer proxy = createAdapter(new CollectVenueConverter(new Gson()));
		return proxy.getCollectVenues(request,signalString);
	}
	
	public List<VideoDetail> getVideoList(String request,String signalString){
		IServer proxy = createAdapter(new VideoListConverter(new Gson()));
		return proxy.getVideoList(request,signalString);
	}
	
	/**
	 * The reply comes back as a String produced by RemoveCollectConverter, not as a Result like
	 * the video and blog collect calls below.
	 */
	public String removeCollect(String venueId,String signalString){
		IServer proxy = createAdapter(new RemoveCollectConverter(new Gson()));
		return proxy.removeCollect(venueId,signalString);
	}
	
	public String feedBack(String request,String signalString){
		IServer proxy = createAdapter(new ContentConverter(new Gson()));
		return proxy.feedBack(request,signalString);
	}
	
	public List<BlogItem> getBlogList(String request,String pagenum,String signalString){
		// BlogConverter is shared by both branches, so both endpoints must return the same reply
		// shape.
		IServer proxy = createAdapter(new BlogConverter(new Gson()));
		// Only null selects the parameterless endpoint. Any non-null request, even an empty one,
		// goes to getBlogListWithParam with pagenum first and request second, for example ("2",
		// request, signal).
		if (request == null) {
			return proxy.getBlogListWithoutParam(pagenum,signalString);
		}else{
			return proxy.getBlogListWithParam(pagenum, request,signalString);
		}
	}
	
	public VideoDetail getVideoDetail(String videoId,String signalString){
		IServer proxy = createAdapter(new VideoDetailConverter(new Gson()));
		return proxy.getVideoDetail(videoId,signalString);
	}
	
	public List<TopShopInfo> getRecmdVenueList(String videoId,String signalString){
		// VenueConverter builds recommended venues for a video. The venue list calls further down
		// use BoutiqueVenueConverter or CategoryVenueConverter.
		IServer proxy = createAdapter(new VenueConverter(new Gson()));
		return proxy.getRecmdVenueList(videoId,signalString);
	}
	
	public List<City> getAllCities(String signalString){
		IServer proxy = createAdapter(new CityConverter(new Gson()));
		return proxy.getAllCities(signalString);
	}
	
	public List<VideoDetail> getVenueRecmdVideos(String venueid,String start,String signalString){
		// start is forwarded as a String; this class does not parse or check it.
		IServer proxy = createAdapter(new VenueRecmdVideosConverter(new Gson()));
		return proxy.getVenueRecmdVideos(venueid, start,signalString);
	}
	
	public DiscoveryBanner getDiscoveryBanner(String signalString){
		IServer proxy = createAdapter(new DiscoveryBannerConverter(new Gson()));
		return proxy.getDiscoveryBanner(signalString);
	}
	
	public ShareInfo getShareInfo(String signalString){
		IServer proxy = createAdapter(new ShareInfoConverter(new Gson()));
		// The wrapper's name differs from the IServer method it calls, getAppShareInfo.
		return proxy.getAppShareInfo(signalString);
	}
	
	public String getCouponPush(String signalString){
		// CouponConverter, singular, yields a String here; the coupon lists below use
		// CouponsConverter or VenueCouponConverter.
		IServer proxy = createAdapter(new CouponConverter(new Gson()));
		return proxy.getCouponPush(signalString);
	}
	
	public List<OrderInfo> getOrderList(String parameter,String signalString){
		IServer proxy = createAdapter(new OrderListConverter(new Gson()));
		return proxy.getOrderList(parameter,signalString);
	}
	
	public List<String> exchange(String parameter,String signalString){
		// ExchangeConverter turns the exchange reply into a list of strings.
		IServer proxy = createAdapter(new ExchangeConverter(new Gson()));
		return proxy.exchange(parameter,signalString);
	}
	
	public List<Banner> getBanners(String signalString){
		IServer proxy = createAdapter(new BannerConverter(new Gson()));
		return proxy.getBanners(signalString);
	}
	
	public List<TopShopInfo> getVenueList(String parameter,String signalString) {
		// getVenueList and getTopVenueList send the same request with the same converter, so they
		// return the same result for equal arguments.
		IServer proxy = createAdapter(new BoutiqueVenueConverter(new Gson()));
		return proxy.getVenueList(parameter,signalString);
	}
	
	public List<TopShopInfo> getTopVenueList(String parameter,String signalString) {
		IServer proxy = createAdapter(new BoutiqueVenueConverter(new Gson()));
		return proxy.getVenueList(parameter,signalString);
	}
	
	public List<TopShopInfo> getCategoryVenueList(String parameter,String signalString){
		IServer proxy = createAdapter(new CategoryVenueConverter(new Gson()));
		return proxy.getCategoryVenueList(parameter,signalString);
	}
	
	public List<Coupon> getCouponsUnuse(String parameter,String signalString){
		// getCouponsUnuse and getCouponsUsed share CouponsConverter and differ only in the IServer
		// endpoint they call.
		IServer proxy = createAdapter(new CouponsConverter(new Gson()));
		return proxy.getCouponsUnuse(parameter,signalString);
	}
	
	public List<Coupon> getCouponsVenue(String parameter,String signalString){
		// Coupons for a venue use their own converter, VenueCouponConverter.
		IServer proxy = createAdapter(new VenueCouponConverter(new Gson()));
		return proxy.getCouponsVenue(parameter,signalString);
	}
	
	public List<Coupon> getCouponsUsed(String parameter,String signalString){
		IServer proxy = createAdapter(new CouponsConverter(new Gson()));
		return proxy.getCouponsUsed(parameter,signalString);
	}
	
	public List<Category> getCategories(String signalString){
		IServer proxy = createAdapter(new CategoryConverter(new Gson()));
		return proxy.getCategories(signalString);
	}
	
	public List<Album> getAlbums(String signalString){
		IServer proxy = createAdapter(new AlbumConverter(new Gson()));
		return proxy.getAlbums(signalString);
	}
	
	public AlbumItem getAlbumBanner(String signalString){
		// Returns a single AlbumItem for the banner, while getAlbums returns the album list.
		IServer proxy = createAdapter(new AlbumBannerConverter(new Gson()));
		return proxy.getAlbumBanner(signalString);
	}
	
	public List<VideoDetail> getCourseDetail(String parameter,String signalString){
		// Course details come in two parts: videos from this call, and blogs from
		// getCourseBlogDetail through a separate converter.
		IServer proxy = createAdapter(new CourseDetailVideoConverter(new Gson()));
		return proxy.getCourseDetail(parameter,signalString);
	}
	
	public List<BlogItem> getCourseBlogDetail(String parameter,String signalString){
		IServer proxy = createAdapter(new CourseDetailBlogConverter(new Gson()));
		return proxy.getCourseBlogDetail(parameter,signalString);
	}
	
	public List<BoutiqueVideo> getVenueVideo(String parameter,String signalString){
		// Returns BoutiqueVideo items through VenueVideoConverter; getVenueVideos below returns
		// VideoDetail items instead.
		IServer proxy = createAdapter(new VenueVideoConverter(new Gson()));
		return proxy.getVenueVideo(parameter,signalString);
	}
	
	public List<Comment> getCommentList(String parameter,String signalString){
		IServer proxy = createAdapter(new CommentConverter(new Gson()));
		return proxy.getCommentList(parameter,signalString);
	}
	
	public List<Message> getMessageList(String parameter,String signalString){
		IServer proxy = createAdapter(new MessageConverter(new Gson()));
		return proxy.getMessageList(parameter,signalString);
	}
	
	public List<Comment> getCommomLeast(String parameter,String signalString){
		// CommentLeastConverter is separate from CommentConverter, although both produce Comment
		// lists.
		IServer proxy = createAdapter(new CommentLeastConverter(new Gson()));
		return proxy.getCommomLeast(parameter,signalString);
	}
	
	public List<VideoDetail> getVenueVideos(String parameter,String signalString){
		// Reuses VideoListConverter, as getVideoList and getCollectVideos do, so these three
		// endpoints must share one reply format.
		IServer proxy = createAdapter(new VideoListConverter(new Gson()));
		return proxy.getVenueVideos(parameter,signalString);
	}
	
	public boolean addComment(String parameter,String signalString){
		// The boolean is whatever CommentResultConverter derives from the reply; this class adds
		// no check of its own.
		IServer proxy = createAdapter(new CommentResultConverter(new Gson()));
		return proxy.addComment(parameter,signalString);
	}
	
	public boolean likeContent(String parameter,String signalString){
		// LikeConverter reduces the like reply to a boolean; getLikeDetail returns the full
		// LikeDetail.
		IServer proxy = createAdapter(new LikeConverter(new Gson()));
		return proxy.likeContent(parameter,signalString);
	}
	
	public LikeDetail getLikeDetail(String resid,String signalString){
		IServer proxy = createAdapter(new LikeDetailConverter(new Gson()));
		return proxy.getLikeDetail(resid,signalString);
	}
	
	public Result addCollectVideo(String videoId,String signalString){
		// The four video and blog collect calls share ResultConverter, and each returns a Result
		// object for the caller to inspect.
		IServer proxy = createAdapter(new ResultConverter(new Gson()));
		return proxy.addCollectVideo(videoId,signalString);
	}
	
	public Result remvoeCollectVideo(String videoId,String signalString){
		IServer proxy = createAdapter(new ResultConverter(new Gson()));
		return proxy.remvoeCollectVideo(videoId,signalString);
	}
	
	public Result addCollectBlog(String blogId,String signalString){
		IServer proxy = createAdapter(new ResultConverter(new Gson()));
		return proxy.addCollectBlog(blogId,signalString);
	}
	
	public Result remvoeCollectBlog(String blogId,String signalString){
		IServer proxy = createAdapter(new ResultConverter(new Gson()));
		// The wrapper is named remvoeCollectBlog but calls IServer.removeCollectBlog, whereas the
		// video variant calls remvoeCollectVideo.
		return proxy.removeCollectBlog(blogId,signalString);
	}
	
	
	public List<VideoDetail> getLeastRecmdVideos(String signalString){
		// VideoLeastConverter handles this endpoint, which takes no parameter apart from
		// signalString.
		IServer proxy = createAdapter(new VideoLeastConverter(new Gson()));
		return proxy.getLeastRecmdVideos(signalString);
	}
	
	public List<VideoDetail> getCollectVideos(String req, String signalString){
		IServer proxy = createAdapter(new VideoListConverter(new Gson()));
		return proxy.getCollectVideos(req,signalString);
	}
	
	public List<BlogItem> getCollectBlogs(String req,String signalString){
		// Collected blogs use BlogListConverter, while getBlogList uses BlogConverter.
		IServer proxy = createAdapter(new BlogListConverter(new Gson()));
		return proxy.getCollectBlogs(req,signalString);
	}
	
	public List<ICON> getCategoryIcon(String category,String signalString){
		// category is forwarded unchanged to select which icons the server returns.
		IServer proxy = createAdapter(new IconConverter(new Gson()));
		return proxy.getCategoryIcon(category,signalString);
	}
	
	public Alert getMessageAlert(String signalString){
		// AlertConverter builds one Alert object, not a list.
		IServer proxy = createAdapter(new AlertConverter(new Gson()));
		return proxy.getMessageAlert(signalString);
	}
	
	public Result addReadTag(String signalString){
		// addReadTag and addReadCouponTag take only signalString and return a Result through
		// ResultConverter.
		IServer proxy = createAdapter(new ResultConverter(new Gson()));
		return proxy.addReadTag(signalString);
	}
	
	public Result addReadCouponTag(String signalString){
		IServer proxy = createAdapter(new ResultConverter(new Gson()));
		return proxy.addReadCouponTag(signalString);
	}
	
	public Result updateDeviceToken(String reques, String signalString){
		IServer proxy = createAdapter(new ResultConverter(new Gson()));
		// reques is passed through to IServer.updateDeviceToken without any change.
		return proxy.updateDeviceToken(reques,signalString);
	}
	
	// 获取设置信息
	public SettingInfo getSettingInfo(String signalString){
		// SettingInfoConverter turns the reply into a single SettingInfo object.
		IServer proxy = createAdapter(new SettingInfoConverter(new Gson()));
		return proxy.getSettingInfo(signalString);
	}
	
}
