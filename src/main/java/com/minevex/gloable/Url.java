/*
 * Supplies the server address pieces (domain, release and testing ports, root directory) to the
 * UrlConfig base class through overridden getters, and holds the endpoint paths that the request
 * interface places after that root. The base URL can be redirected at run time by the app.server
 * system property, which getBaseUrl checks on every call before falling back to the base class. A
 * path with a {name} segment is filled in by the request method's path parameter of the same name.
 */
package com.minevex.gloable;

import framework.global.UrlConfig;

public class Url extends UrlConfig {

	/**
	 * Default domain, handed to the base class through getServerDomain and also used as the
	 * fallback host for the download link below.
	 */
	private static final String SERVER_DOMAIN = "http://playhub.example";
	
	/**
	 * Port handed to the base class through getReleasePort.
	 */
	private static final String RELEASE_POST = "80";
	
	private static final String TESTING_POST = "82";
	
	/**
	 * Returned as the root for both release and testing builds, so switching build mode changes
	 * only the port.
	 */
	public static final String SERVER_DIR_ROOT = "/bn-api";
	
	public static final String BANNER_LIST = "/banner/get.json";
	
	public static final String CATEGORY_LIST = "/shop_category/all.json";
	
	public static final String VENUE_RECMD_VIDEO = "/shop/{venueid}/videos.json";

	public static final String VIDEOS_VENUE = "/video/find_shop_videos.json";

    public static final String VIDEO_DETAIL = "/video/{videoid}.json";
	
    public static final String VIDEO_LIST = "/video/list.json";
    
    public static final String VIDEO_RECMD = "/shop/get_by_ids.json";
    
    public static final String VENUE_LIST = "/shop/top.json";
    
    public static final String VENUE_TOP_LIST = "/shop/index.json";
    
    public static final String INFO_UPDATE = "/profile/update.json";
    
    public static final String ORDER_LIST = "/main_order/get_main_orders.json";
    
    public static final String FEED_BACK = "/feedback/add.json";
    
	/**
	 * Same path as VENUE_LIST, so the request methods built on these two constants reach one
	 * endpoint.
	 */
	public static final String VENUE_CATEGORY_LIST = "/shop/top.json";
	  
	public static final String COMMENT_LIST = "/comment/all.json";
	
	public static final String ALL_CITIES = "/city/all.json";
	
	public static final String ICON_FETCH = "/shop_category/img.json";
	
	public static final String COMMENT_ADD = "/comment/add.json";
	
	public static final String COMMENT_VENUE_LAST = "/comment/last.json";
	
	public static final String SETTING_INFO = "/profile/count_info.json";
	
	public static final String EXCHANGE_URL = "/coupon/exchange.json";
	
	public static final String COUPONS_VENUE = "/coupon/filte_coupons.json";
	
	public static final String COUPONS_UNUSE = "/coupon/get_active_coupons.json";
	
	public static final String COUPONS_USED = "/coupon/get_not_active_coupons.json";
	
	/**
	 * The page number is a path segment, e.g. page 2 gives /blog/list/2.json.
	 */
	public static final String BLOG_LIST = "/blog/list/{pagenum}.json";
	
	public static final String COLLECT_BLOG = "/profile/favorite_blogs.json";
	
	public static final String COLLECT_VIDES = "/profile/favorite_videos.json";
	
	public static final String USER_REMOVE_COLLECT = "/shop/{venueid}/remove_favorite.json";
	
	public static final String USER_FAVORITE_VENUE = "/profile/collected_shops.json";
	
	public static final String COLLECT_ADD_BLOG = "/favorite/add_blog/{blogid}.json";
	
	public static final String COLLECT_REMOVE_BLOG = "/favorite/remove_blog/{blogid}.json";
	
	public static final String COLLECT_ADD_VIDEO = "/favorite/add_video/{videoid}.json";
	
	public static final String COLLECT_REMOVE_VIDEO = "/favorite/remove_video/{videoid}.json";
	
	public static final String BANNER_DISCOVERY = "/discovery/get.json";
	
	public static final String MESSAGE_ALERT = "/notice/has_new.json";

	public static final String MESSAGE_CENTER = "/notice/list.json";
	
	public static final String COUPON_READ = "/notice/read_all_coupon_notice.json";
	
	public static final String COUPON_PUSH = "/coupon/fetch_message.json";
	
	public static final String VIDEO_LEAST_RECMD = "/video/recent.json";
	
	public static final String COMMENT_READ = "/notice/read_all_comment_notice.json";

	public static final String LIKE_DETAIL = "/blog/basic/{blogid}.json";
	
	public static final String CONTENT_LIKE = "/like.json";
	
	public static final String ALBUM_ALL = "/album/all.json";
	
	public static final String ALBUM_BANNER = "/album/banner.json";
	
	public static final String ALBUM_DETAIL = "/album/{albumid}.json";
	
	public static final String APP_SHARE_INFO = "/app_share_info/get.json";
	
	public static final String BOUTIQUE_VIDEO = "/shop_video/list.json";

	public static final String newVersonDownloadUrl = System.getProperty("app.server", SERVER_DOMAIN) + "/download/CoolPlay.apk";
	
	private static final String SERVER_H5_ADDRESS = "http://playhub.example";
	
	private static final String SERVER_TEST_H5_ADDRESS = "http://playhub.example:82";
	
	@Override
	public String getServerDomain() {
		return SERVER_DOMAIN;
	}

	@Override
	public String getReleasePort() {
		return RELEASE_POST;
	}

	@Override
	public String getTestingPort() {
		return TESTING_POST;
	}

	@Override
	public String getReleaseRoot() {
		return SERVER_DIR_ROOT;
	}

	@Override
	public String getTestingRoot() {
		return SERVER_DIR_ROOT;
	}

	/**
	 * Returns whatever getBaseUrl builds, so the app.server override applies here too.
	 */
	public String getH5Address() {
		return getBaseUrl().toString();
	}

	/**
	 * The setting app.server (a system property naming the server as scheme, host and port, e.g.
	 * http://127.0.0.1:8080), where set, stands for the given domain and port; read on each call.
	 */
	@Override
	public StringBuilder getBaseUrl() {
		String server = System.getProperty("app.server");
		return server == null ? super.getBaseUrl() : new StringBuilder(server);
	}
	
}
