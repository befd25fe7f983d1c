/*
 * Builds the strings the app uses as request URLs for its backend API and its H5 pages, each one a
 * base address plus an endpoint path and, for most endpoints, a query. getAddress and getH5Address
 * choose the base through server, which puts the scheme, host and port from the app.server system
 * property in place of the built-in ones when that property is set. GetSignature makes a fresh
 * JSON object with a sign value, the user's session token and a millisecond timestamp, and most
 * builders attach it as the signature parameter, some also adding a JSON request parameter. Some
 * builders percent-encode these parameters with URLEncoder and others append the raw JSON text. No
 * call order is needed, because every method reads its inputs again on each call.
 */
package com.minevex.util;

import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class has no mutable fields, so apart from the arguments, the
 * only inputs that change between calls are the app.server property, the user token and the clock.
 */
public class UrlUtil {

    /**
     * Base for every API URL built through getAddress. When an override is set, server keeps only
     * the path after the host, so the /bn-api prefix survives: an override value P gives P
     * followed by /bn-api.
     */
    private static final String SERVER_ADDRESS = "http://sportsapp.example:80/bn-api";// 服务器地址
    /**
     * Base for getBlogH5 and getVideoH5. It has no path, so under an override server strips all of
     * it, and those H5 URLs start directly with the override value.
     */
    private static final String SERVER_H5_ADDRESS = "http://sportsapp.example";// H5地址
    private static final String SERVER_TEST_ADDRESS = "http://sportsapp.example:82/bn-api";// 测试地址
    private static final String SERVER_TEST_H5_ADDRESS = "http://sportsapp.example:82";// 测试H5地址
    /**
     * app 升级检查
     */
    private static final String VERSION_CHECK = "/appVersion/versions.json";

    /**
     * app 升级下载链接
     */
    public static final String newVersonDownloadUrl = server("http://sportsapp.example/download/CoolPlay.apk");

    /**
     * 验证码接口
     */
    private static final String REGISTER_MOBILE_CODE = "/account/send_register_sms_code/";
    /**
     * 所有活动接口
     */
    private static final String ACTIVITYSERVICES = "/activity/get.json";
    private static final String act = "/activity/get.json";

    /**
     * 用户手机号码反查
     */
    private static final String VERIFY_MOBILE = "/account/verify_mobile/";

    /**
     * 用户手机登陆
     */
    private static final String USER_LOGIN = "/account/login.json";

    /**
     * 第三方登陆
     */
    private static final String THIRTY_LOGIN = "/account/third_login.json";

    /**
     * 用户手机注册
     */
    private static final String USER_REGISTER = "/account/register.json";
    /**
     * 找回密码
     */
    private static final String USER_FORJET = "/account/reset_password.json";

    /**
     * 获取Banner
     */
    private static final String banner = "/banner/get.json";

    /**
     * 获取发现专题信息
     */
    private static final String discovery_banner = "/discovery/get.json";
    /**
     * 首页视频推荐
     */
    private static final String video_recommend = "/shop/get_by_ids.json";
    /**
     * 首页视频
     */
    private static final String video_list = "/video/list.json";
    /**
     * 发现视频
     */
    private static final String video_detail = "/video/%s.json";
    /**
     * 获取H5地址视频详情
     */
    private static final String video_h5 = "/video/%s.htm?hideDownload=true";
    /**
     * 推荐视频
     */
    private static final String video_recmd = "/shop/%s/videos.json";
    /**
     * 获取发现精选
     */
    private static final String blog_top = "/blog/top/%s.json";
    /**
     * 获取资讯列表
     */
    private static final String blog_list = "/blog/list/%s.json";
    /**
     * 获取H5地址资讯详情
     */
    private static final String blog_h5 = "/blog/%s.htm?hideDownload=true";
    /**
     * 获取第三方分享信息(仅封装url)
     */
    private static final String share = "/app_share_info/get.json";
    // 绑定手机号码
    private static final String bind_phone = "/profile/bind_mobile.json";
    // 解除手机绑定
    private static final String unbind_phone = "/profile/unbind_mobile.json";
    // 设置新密码
    private static final String psw_setting = "/profile/reset_password.json";
    // 用手机号码和验证码直接登录系统
    private static final String login_with_code = "/account/login_with_code.json";
    // 绑定第三方登陆
    private static final String bind_wechat = "/profile/bind_wechat.json";
    // 解除绑定第三方登陆
    private static final String unbind_wechat = "/profile/unbind_wechat.json";
    // 可用代金券
    private static final String coupon_available = "/coupon/get_active_coupons.json";
    // 不可用代金券
    private static final String coupon_unavailable = "/coupon/get_not_active_coupons.json";
    // 场馆可用代金券
    private static final String coupon_venue = "/coupon/filte_coupons.json";
    // 查询积分兑换券
    private static final String ckd_exchange = "/coupon/exchange.json";
    // 当前登录用户领现金券接口
    private static final String coupon_push = "/coupon/fetch_message.json";
    // 验证用户token是否有效
    private static final String VALIDTOKEN = "/account/token_valid/";
    /**
     * 意见反馈
     */
    private static final String FEEDBACK = "/feedback/add.json";

    /**
     * 用户中心信息
     */
    private static final String USER_INFO_ID = "/profile/current.json";
    /**
     * 用户中心修改
     */
    private static final String CHANGEUSERINFO = "/profile/update.json";
    /**
     * 用户的收藏场馆
     */
    private static final String USER_FAVORITE_VENUE = "/profile/collected_shops.json";
    /**
     * 我的发布
     */
    private static final String USER_RELEASE_SPORTS = "/user/blogs.json";
    /**
     * 我的订单 主订单哦
     */
    private static final String USER_ORDERS = "/profile/orders.json";
    // 主订单总数
    private static final String order_total = "/main_order/get_main_orders.json";
    // 主订单详情
    private static final String order_detail = "/main_order/get_order_no.json";
    // 用户退出
    private static final String LOGOUT = "/logout.json";
    // 微信支付回调
    private static final String WECHATPAYCALLBAK = "/payment/weixin/callback.json";
    /**
     * 首页场地
     */
    private static final String HOME_SHOP = "/shop/top.json";
    /**
     * 精品场馆
     */
    private static final String BOUTIQUE_VENUE = "/shop/index.json";

    /**
     * 城市服务接口
     */
    private static final String CHOOSECITY = "/city/all.json";
    /**
     * 运动接口
     */
    private static final String CHOOSESPORTS = "/shop_category/all.json";

    /**
     * 更多服务
     */
    private static final String MORESERVICE = "/shop/%s/more_service.json";
    /**
     * 场馆内容
     */
    private static final String SHOPINFO_ID = "/shop/";
    /**
     * 课程内容
     */
    private static final String TICKETINFO = "/shop_ticket/all/%s.json";


    // 底部服务协议
    private static final String service_agreement = "/agreement.html";
    /**
     * 普通用户的场馆收藏
     */
    private static final String ADDFAVORITE = "/shop/";

    /**
     * 获取全部城市区域场馆
     */
    private static final String ALLSHOPS = "/shop_category/all.json";
    /**
     * 资讯接口
     */
    private static final String GETBLOGLIST = "/blog/list/";
    /**
     * 根据分享id获取资讯内容接口
     */
    private static final String GETBLOGINFOBYPAGE = "/blog/";
    /**
     * 获取运动资讯分享页面信息接口
     */
    private static final String SOPRTS_DETAIL = "/shop.json/";
    /**
     * 教练详情
     */
    private static final String COACHINFO = "/coach/";
    /**
     * 生成订单接口
     */
    private static final String CREATE_ORDERS = "/order/create_orders.json";
    /**
     * 订单信息接口
     */
    private static final String ORDER_INFO = "/order/serial/";
    /**
     * 支付宝回调
     */
    private static final String ORDERS_CALLBACK = "/payment/alipay/callback.json";
    /**
     * 教练信息接口
     */
    private static final String COACH_INFO = "/coach/";
    /**
     * 用户上传头像接口
     */
    private static final String AVATAR_UPLOAD = "/profile/update_avatar.json";
    /**
     * 当前用户的收藏场馆的数量 /profile/collected_shops_count.json
     */
    private static final String COLLECT_SHOPS_COUNT = "/profile/collected_shops_count.json";
    /**
     * 用户去过的场馆
     */
    private static final String VISITED_SHOPS = "/profile/visited_shops.json";
    /**
     * 当前登录用户去过的场馆的数量 /profile/visited_shops_count.json
     */
    private static final String VISITED_SHOPS_COUNT = "/profile/visited_shops_count.json";
    /**
     * 首页图片加载
     */
    private static final String IMAGE_URL = "http://sportsapp.example:82/bn-api/image/";

    /**
     * Returns a new JSONObject on every call, so a caller can change it without affecting later
     * requests. Its toString text is what the builders place after signature=. If put throws a
     * JSONException, the stack trace is printed and the object is returned with the fields that
     * were set before the failure.
     */
    public static JSONObject GetSignature() {
        JSONObject SignatureJson = new JSONObject();
        // 对请求逻辑参数进行签名
        // 请求参数格式按照Json格式编写即可，如下：
        try {
            // The sign value is one constant literal, the same on every request and not derived
            // from the token, the timestamp or any request data.
            SignatureJson.put("sign", "YOUR_SIGN_KEY");// 签名需要查看当前开发环境
            // If the token lookup yields null, org.json's put removes the key instead of storing
            // it, so the signature then has no session_token field at all.
            SignatureJson.put("session_token", UserInfoUtil.getInstance().GetUserToken());// 正式环境需要将token传递
            // Wrapping the current time in a Date and calling getTime gives the same epoch
            // milliseconds as System.currentTimeMillis. The field is therefore a long, and two
            // URLs built at different moments carry different signatures.
            SignatureJson.put("timestamp", new Date(System.currentTimeMillis()).getTime());
        } catch (JSONException e) {
            // Only the put calls can throw JSONException here. The error is written to standard
            // error and the partly filled object is still returned.
            e.printStackTrace();
        }

        return SignatureJson;
    }

    /**
     * Every builder except getBlogH5, getVideoH5 and getImageUrl starts from this value. Setting
     * app.server while the app runs therefore redirects all later API URLs without a restart.
     */
    public static String getAddress() {
        return server(SERVER_ADDRESS);
    }

    /**
     * Used only for the H5 page URLs, which have no signature and are not under /bn-api.
     */
    public static String getH5Address() {
        return server(SERVER_H5_ADDRESS);
    }

    /**
     * The given address or, where the setting app.server (a system property naming the server as
     * scheme, host and port, e.g. http://127.0.0.1:8080) is set, the same path on that server;
     * read on each call.
     */
    public static String server(String given) {
        // newVersonDownloadUrl is a static final field set when the class initialises, so it
        // reflects this property only as it stood at that moment.
        String server = System.getProperty("app.server");
        return server == null ? given : server + given.replaceFirst("^http://[^/]*", "");
    }

    /**
     * Version-check URL with the signature JSON appended as plain text, without percent-encoding.
     * getVer builds the same address with the signature encoded.
     */
    public static String getVersionCheckUrl() {

        String verCheckUrl = null;
        try {
            verCheckUrl = getAddress() + VERSION_CHECK + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            // The concatenation raises no checked exception, so this catch sees only runtime
            // failures, for example from the token lookup inside GetSignature. In that case the
            // stack trace is printed and null is returned, so callers must handle a null URL. The
            // same pattern repeats in the try-wrapped builders below.
            e.printStackTrace();
        }

        return verCheckUrl;
    }

    /**
     * Activity list URL with a raw signature. getActs is the percent-encoded counterpart for the
     * same path.
     */
    public static String getActivitiesUrl() {

        String verCheckUrl = null;
        try {
            verCheckUrl = getAddress() + ACTIVITYSERVICES + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return verCheckUrl;
    }

    /**
     * Returns only the base and the register path, with no query and no signature. ChangePassword,
     * ThirtyLogin, FeedBak, UserLogin, getOrderCallback, getWeChatCallback, uploadImage and
     * ChangeUserInfo follow the same shape.
     */
    public static String UserRegister() {
        String UserRegister = null;

        try {
            UserRegister = getAddress() + USER_REGISTER;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return UserRegister;
    }

    public static String ChangePassword() {
        String ChangePassword = null;

        try {
            ChangePassword = getAddress() + USER_FORJET;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ChangePassword;
    }

    public static String ThirtyLogin() {
        String ThirtyLogin = null;

        try {
            ThirtyLogin = getAddress() + THIRTY_LOGIN;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ThirtyLogin;
    }

    public static String ValidToken(String Token) {
        String ValiToken = null;

        try {
            // The token goes into the path unescaped: token abc gives
            // /account/token_valid/abc.json?signature= followed by the raw JSON. A null token
            // becomes the text null through string concatenation.
            ValiToken = getAddress() + VALIDTOKEN + Token + ".json" + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ValiToken;
    }

    public static String FeedBak() {
        String FeedBak = null;

        try {
            FeedBak = getAddress() + FEEDBACK;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return FeedBak;
    }

    public static String VerifyMobileNumber(String mobileNumber) {
        String MobileVerifyUrl = null;

        try {
            // The number is inserted into the path as given, so 12345 gives
            // /account/verify_mobile/12345.json followed by a raw signature.
            MobileVerifyUrl = getAddress() + VERIFY_MOBILE + mobileNumber + ".json" + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return MobileVerifyUrl;
    }

    /**
     * There is no try here, so an exception from building the signature propagates to the caller
     * instead of turning into a null return. getAllCities2 is the encoded form of the same URL.
     */
    public static String getAllCities() {
        return getAddress() + CHOOSECITY + "?" + "signature=" + GetSignature();
    }

    public static String getBanner() {

        // One-argument URLEncoder.encode uses the platform default charset and form encoding.
        // Braces, quotes and colons become percent escapes, and any space becomes a plus sign.
        String bannerUrl = getAddress() + "/city/all.json" + "?" + "signature=" + URLEncoder.encode((GetSignature().toString()));

        return bannerUrl;
    }

    /**
     * Same pattern as getVersionCheckUrl: the category path, a raw signature, and null if an
     * exception occurs.
     */
    public static String ChooseSports() {
        String ChooseSports = null;
        try {
            ChooseSports = getAddress() + CHOOSESPORTS + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ChooseSports;
    }

    public static String GetShopContent(int Id) {
        String ShopContent = null;

        try {
            // Id 3 gives /shop/3.json?signature= followed by the raw signature JSON.
            ShopContent = getAddress() + SHOPINFO_ID + Id + ".json" + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ShopContent;
    }

    public static String getVenueWithLocation(int Id, JSONObject data) {
        String ShopContent = null;

        try {
            // Same shop path as GetShopContent, with a request parameter after the signature. data
            // is appended through its toString without encoding, and a null data gives
            // request=null.
            ShopContent = getAddress() + SHOPINFO_ID + Id + ".json" + "?" + "signature=" + GetSignature() + "&request="
                    + data;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ShopContent;
    }

    public static String GetTicketContent(int Id) {
        // Delegates to getTicketUrl, so both return the same URL for the same id, apart from the
        // timestamp.
        return getTicketUrl(Id);
    }

    public static String GetHomeSports(int Id) {
        String HomeSports = null;

        try {
            // Id 2 gives /blog/list/2.json. The blog_list template used by getBlogUrl yields the
            // same path, but that method percent-encodes its query.
            HomeSports = getAddress() + GETBLOGLIST + Id + ".json" + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return HomeSports;
    }

    public static String GetHomeSportsContent(int Id) {
        String HomeSportsContent = null;

        try {
            // 获取运动资讯分享页面信息接口
            HomeSportsContent = getAddress() + GETBLOGINFOBYPAGE + Id + "/content.json" + "?" + "signature="
                    + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return HomeSportsContent;
    }

    public static String UserLogin() {
        String UserLogin = null;

        try {
            UserLogin = getAddress() + USER_LOGIN;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return UserLogin;
    }

    public static String GetRegisterCode(String mobile) {
        // Forwards to the two-argument overload together with a freshly made signature object.
        return GetRegisterCode(mobile, GetSignature());
    }

    public static String GetRegisterCode(String mobile, JSONObject data) {
        String GetRegisterCode = null;

        try {
            // The mobile string is placed in the path as given, so 12345 gives
            // /account/send_register_sms_code/12345.json, followed by a raw signature built during
            // this call.
            GetRegisterCode = getAddress() + REGISTER_MOBILE_CODE + mobile + ".json" + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return GetRegisterCode;
    }

    public static String getUserInfo(JSONObject request) {
        String UserInfo = null;

        try {
            UserInfo = getAddress() + USER_INFO_ID + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return UserInfo;
    }

    /**
     * The signature comes first and the raw request JSON second. getUserSendSports,
     * getUserOrdesrs, getOrderDetail, getCreateOrders, getVisitedShopCount and getVisitedShops use
     * the same order, and any null request becomes the text null.
     */
    public static String getUserFavoriteVenue(JSONObject request) {

        String UserFavoriteVenue = null;

        try {
            UserFavoriteVenue = getAddress() + USER_FAVORITE_VENUE + "?" + "signature=" + GetSignature() + "&request="
                    + request;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return UserFavoriteVenue;
    }

    public static String getUserSendSports(JSONObject request) {
        String UserSendSports = null;

        // 我的发布
        try {
            UserSendSports = getAddress() + USER_RELEASE_SPORTS + "?" + "signature=" + GetSignature() + "&request="
                    + request;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return UserSendSports;
    }

    public static String getUserOrdesrs(JSONObject request) {
        String UserOrders = null;

        try {
            // Points at the main-order list path held in order_total.
            UserOrders = getAddress() + order_total + "?" + "signature=" + GetSignature() + "&request=" + request;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return UserOrders;
    }

    public static String getOrderDetail(JSONObject request) {
        String OrderDetail = null;

        try {
            OrderDetail = getAddress() + order_detail + "?" + "signature=" + GetSignature() + "&request=" + request;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return OrderDetail;
    }

    public static String getCoachInfo(int Id) {
        String CoachInfo = null;

        try {
            // Id 5 gives /coach/5.json?signature= followed by the raw JSON.
            CoachInfo = getAddress() + COACH_INFO + Id + ".json" + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return CoachInfo;
    }

    public static String getOrderInfo(int OrderId) {
        String OrderInfo = null;

        try {
            // OrderId 42 gives /order/serial/42.json followed by a raw signature.
            OrderInfo = getAddress() + ORDER_INFO + OrderId + ".json" + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return OrderInfo;
    }

    public static String getCreateOrders(String request) {
        String CreateOrders = null;

        try {
            // Here request is a String, so it is appended exactly as the caller formatted it, with
            // no JSON conversion or escaping.
            CreateOrders = getAddress() + CREATE_ORDERS + "?" + "signature=" + GetSignature() + "&request=" + request;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return CreateOrders;
    }

    public static String userLogOut() {
        String LogOut = null;

        try {
            // Logout is signed like the lookups, so the session token in the signature is sent
            // along with the logout request.
            LogOut = getAddress() + LOGOUT + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return LogOut;
    }

    /**
     * Payment callback address built from the API base, so with app.server set it also points at
     * the override host.
     */
    public static String getOrderCallback() {
        String OrderCallback = null;

        try {
            OrderCallback = getAddress() + ORDERS_CALLBACK;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return OrderCallback;
    }

    /**
     * Same construction as getOrderCallback, using the other payment callback path.
     */
    public static String getWeChatCallback() {
        String WeCatCallback = null;

        try {
            WeCatCallback = getAddress() + WECHATPAYCALLBAK;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return WeCatCallback;
    }

    public static String getSportsDetail(int id) {
        String sportsDetail = null;

        try {
            // Id 9 gives /shop.json/9, with no .json suffix and no signature.
            sportsDetail = getAddress() + SOPRTS_DETAIL + id;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sportsDetail;
    }

    public static String getVisitedShopCount(JSONObject request) {
        String shopcount = null;

        try {
            shopcount = getAddress() + VISITED_SHOPS_COUNT + "?signature=" + GetSignature() + "&request=" + request;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return shopcount;
    }

    public static String getCoupons() {
        // The method builds its own request, {"pageNumber":1}, so this URL always asks for the
        // first page. Unlike getAvailableCoupons on the same path, nothing in the query is
        // encoded.
        JSONObject request = new JSONObject();

        String coupons = null;
        try {
            request.put("pageNumber", 1);
            coupons = getAddress() + "/coupon/get_active_coupons.json" + "?signature=" + GetSignature() + "&request="
                    + request;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return coupons;
    }

    public static String getCollectShopCount() {
        String shopcount = null;

        try {
            // Signed count lookup with no request parameter.
            shopcount = getAddress() + COLLECT_SHOPS_COUNT + "?signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return shopcount;
    }

    public static String getVisitedShops(JSONObject request) {
        String VisitedShops = null;

        try {
            VisitedShops = getAddress() + VISITED_SHOPS + "?signature=" + GetSignature() + "&request=" + request;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return VisitedShops;
    }

    public static String uploadImage() {
        String image = null;
        try {
            image = getAddress() + AVATAR_UPLOAD;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }

    public static String getHomeShops(JSONObject request) {
        String HomeShops = null;

        try {
            // The request comes before the signature, the reverse of getUserFavoriteVenue, and
            // both are raw JSON text.
            HomeShops = getAddress() + HOME_SHOP + "?" + "request=" + request + "&" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return HomeShops;
    }

    public static String getBoutiqueShops(JSONObject request) {
        String BoutiqueShops = null;

        try {
            // Same order and raw text as getHomeShops. getVenueUrl targets the same path with both
            // parameters percent-encoded.
            BoutiqueShops = getAddress() + BOUTIQUE_VENUE + "?" + "request=" + request + "&" + "signature="
                    + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return BoutiqueShops;
    }

    public static String ChangeUserInfo() {
        String ChangeUserInfoUrl = null;

        try {
            ChangeUserInfoUrl = getAddress() + CHANGEUSERINFO;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ChangeUserInfoUrl;
    }

    public static String AddFavorite(int id) {
        String AddFavorite = null;

        try {
            // Id 5 gives /shop/5/add_favorite.json. No signature or query is attached.
            AddFavorite = getAddress() + ADDFAVORITE + id + "/add_favorite.json";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return AddFavorite;
    }

    public static String DeleteAFavorite(int id) {
        String DeleteAFavorite = null;

        try {
            // Same path shape as AddFavorite, ending in remove_favorite.json instead.
            DeleteAFavorite = getAddress() + ADDFAVORITE + id + "/remove_favorite.json";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return DeleteAFavorite;
    }

    public static String getMoreServiceUrl(int id) {
        String HomeShops = null;

        try {
            HomeShops = getAddress() + String.format(MORESERVICE, id) + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return HomeShops;
    }

    public static String getTicketUrl(int id) {
        String HomeShops = null;

        try {
            // Id 7 gives /shop_ticket/all/7.json?signature= followed by the raw JSON.
            HomeShops = getAddress() + String.format(TICKETINFO, id) + "?" + "signature=" + GetSignature();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return HomeShops;
    }

    /**
     * Same path as getTicketUrl. The two differ only in how the query text is encoded.
     */
    public static String getTicketEncodeUrl(int id) {
        String HomeShops = null;
        try {
            HomeShops = getAddress() + String.format(TICKETINFO, id) + "?";

            String originalParams = "signature=" + GetSignature();

            String encodeParams = URLEncoder.encode(originalParams);

            HomeShops += encodeParams;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return HomeShops;
    }

    public static String getImageUrl(String mImageId) {
        String BathroomServiceUrl = null;

        try {
            // The image base carries its own host, which server replaces when app.server is set.
            // The id is appended raw, so abc with property P gives P/bn-api/image/abc.
            BathroomServiceUrl = server(IMAGE_URL) + mImageId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return BathroomServiceUrl;
    }

    /**
     * Encoded counterpart of getVersionCheckUrl. It has no try, so an exception from the signature
     * reaches the caller.
     */
    public static String getVer() {

        String VER = getAddress() + VERSION_CHECK + "?" + "signature=" + URLEncoder.encode((GetSignature().toString()));

        return VER;
    }

    /**
     * Encoded counterpart of getActivitiesUrl for the same activity path.
     */
    public static String getActs() {

        String ACTS = getAddress() + ACTIVITYSERVICES + "?" + "signature=" + URLEncoder.encode((GetSignature().toString()));

        return ACTS;
    }

    public static String getAllCities2() {

        String ACTS = getAddress() + CHOOSECITY + "?" + "signature=" + URLEncoder.encode((GetSignature().toString()));

        return ACTS;
    }

    /**
     * Banner path with the signature percent-encoded as the only parameter.
     */
    public static String getBannerUrl() {

        String ACTS = getAddress() + banner + "?" + "signature=" + URLEncoder.encode((GetSignature().toString()));

        return ACTS;
    }

    /**
     * Same shape as getBannerUrl, using the discovery path.
     */
    public static String getDiscoveryBannerUrl() {

        String BannerUrl = getAddress() + discovery_banner + "?" + "signature=" + URLEncoder.encode((GetSignature().toString()));

        return BannerUrl;
    }

    public static String getVenueUrl(JSONObject paramJson) {

        // There is no null check and no try. A null paramJson throws a NullPointerException from
        // toString, and that exception reaches the caller.
        String VenueUrl = getAddress() + BOUTIQUE_VENUE + "?" + "request="
                + URLEncoder.encode((paramJson.toString())) + "&" + "signature="
                + URLEncoder.encode((GetSignature().toString()));

        return VenueUrl;
    }

    public static String getVideoDetailUrl(int resourceId) {

        // request参数为空
        String VideoDetailUrl = getAddress() + String.format(video_detail, resourceId) + "?" + "signature="
                + URLEncoder.encode((GetSignature().toString()));

        return VideoDetailUrl;
    }

    public static String getRecmdVideos(JSONObject paramJson, int venueId) {

        // venueId 4 gives /shop/4/videos.json. The request is encoded before the signature, and a
        // null paramJson throws out of the method.
        String getRecmdVideos = getAddress() + String.format(video_recmd, venueId) + "?" + "request="
                + URLEncoder.encode(paramJson.toString()) + "&" + "signature="
                + URLEncoder.encode((GetSignature().toString()));

        return getRecmdVideos;
    }

    public static String getBlogUrl(JSONObject paramJson, int page) {
        String blogUrl;
        // A null paramJson drops the request parameter instead of failing, so page 1 with null
        // gives /blog/list/1.json?signature= followed by the encoded JSON.
        if (paramJson != null) {
            blogUrl = getAddress() + String.format(blog_list, page) + "?" + "request="
                    + URLEncoder.encode(paramJson.toString()) + "&" + "signature="
                    + URLEncoder.encode((GetSignature().toString()));

        } else {
            blogUrl = getAddress() + String.format(blog_list, page) + "?" + "signature="
                    + URLEncoder.encode((GetSignature().toString()));

        }

        return blogUrl;
    }

    public static String getBlogTop(int page) {
        // Page 3 gives /blog/top/3.json, with only the encoded signature.
        String blogTop = getAddress() + String.format(blog_top, page) + "?" + "signature="
                + URLEncoder.encode((GetSignature().toString()));

        return blogTop;
    }

    public static String getVideoListUrl(JSONObject paramJson) {

        // There is no null check, so a null paramJson throws from toString straight to the caller.
        String videoListUrl = getAddress() + video_list + "?" + "request=" + URLEncoder.encode((paramJson.toString()))
                + "&" + "signature=" + URLEncoder.encode(GetSignature().toString());

        return videoListUrl;
    }

    public static String getVideoRecommendListUrl(String ids) {

        String videoRecommendListUrl;
        // The ids string is encoded as plain text, not JSON, so 1,2 is sent as request=1%2C2.
        videoRecommendListUrl = getAddress() + video_recommend + "?" + "request=" + URLEncoder.encode(ids) + "&"
                + "signature=" + URLEncoder.encode((GetSignature().toString()));

        return videoRecommendListUrl;
    }

    public static String getBlogH5(String blogid) {
        // Uses the H5 base and attaches no signature. The id is formatted into the path unescaped,
        // so 17 gives /blog/17.htm?hideDownload=true.
        String blogH5Url = getH5Address() + String.format(blog_h5, blogid);

        return blogH5Url;
    }

    public static String getVideoH5(String videoId) {
        // Same as getBlogH5 with the video template, so id 17 gives
        // /video/17.htm?hideDownload=true.
        String videoH5Url = getH5Address() + String.format(video_h5, videoId);

        return videoH5Url;
    }

    public static String getShareInfoUrl() {
        String shareInfoUrl = null;
        try {
            // Share info is signed and encoded, and any exception yields null.
            shareInfoUrl = getAddress() + share + "?" + "signature=" + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shareInfoUrl;
    }

    public static String getBindPhoneNumUrl(JSONObject paramJson) {
        String bindPhoneUrl = null;
        try {
            // The request is encoded, then the signature. A null paramJson throws inside the try,
            // so the exception is caught here and the method returns null instead of throwing,
            // unlike getVenueUrl.
            bindPhoneUrl = getAddress() + bind_phone + "?" + "request=" + URLEncoder.encode((paramJson.toString()))
                    + "&" + "signature=" + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bindPhoneUrl;
    }

    public static String getLoginWithCode(JSONObject paramJson) {
        String loginWithCodeUrl = null;
        try {
            // Same encoded request-then-signature layout as getBindPhoneNumUrl, with null returned
            // on any exception. getBindWechat, getPswSetting, getUnbindphone, getUnbindWechat and
            // the three coupon builders follow the same layout.
            loginWithCodeUrl = getAddress() + login_with_code + "?" + "request="
                    + URLEncoder.encode((paramJson.toString())) + "&" + "signature="
                    + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginWithCodeUrl;
    }

    public static String getBindWechat(JSONObject paramJson) {
        String loginWithCodeUrl = null;
        try {
            loginWithCodeUrl = getAddress() + bind_wechat + "?" + "request="
                    + URLEncoder.encode((paramJson.toString())) + "&" + "signature="
                    + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginWithCodeUrl;
    }

    public static String getBindPhone(JSONObject paramJson) {
        String bindphone = null;
        try {
            // Produces the same URL as getBindPhoneNumUrl for the same arguments, apart from the
            // timestamp.
            bindphone = getAddress() + bind_phone + "?" + "request=" + URLEncoder.encode((paramJson.toString())) + "&"
                    + "signature=" + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bindphone;
    }

    public static String getPswSetting(JSONObject paramJson) {
        String bindphone = null;
        try {
            bindphone = getAddress() + psw_setting + "?" + "request=" + URLEncoder.encode((paramJson.toString()))
                    + "&" + "signature=" + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bindphone;
    }

    public static String getUnbindphone(JSONObject paramJson) {
        String bindphone = null;
        try {
            bindphone = getAddress() + unbind_phone + "?" + "request=" + URLEncoder.encode((paramJson.toString()))
                    + "&" + "signature=" + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bindphone;
    }

    public static String getUnbindWechat(JSONObject paramJson) {
        String loginWithCodeUrl = null;
        try {
            loginWithCodeUrl = getAddress() + unbind_wechat + "?" + "request="
                    + URLEncoder.encode((paramJson.toString())) + "&" + "signature="
                    + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginWithCodeUrl;
    }

    public static String getAvailableCoupons(JSONObject paramJson) {
        String loginWithCodeUrl = null;
        try {
            loginWithCodeUrl = getAddress() + coupon_available + "?" + "request="
                    + URLEncoder.encode((paramJson.toString())) + "&" + "signature="
                    + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginWithCodeUrl;
    }

    public static String getUnavailableCoupons(JSONObject paramJson) {
        String loginWithCodeUrl = null;
        try {
            loginWithCodeUrl = getAddress() + coupon_unavailable + "?" + "request="
                    + URLEncoder.encode((paramJson.toString())) + "&" + "signature="
                    + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginWithCodeUrl;
    }

    public static String getVenueCoupons(JSONObject paramJson) {
        String loginWithCodeUrl = null;
        try {
            loginWithCodeUrl = getAddress() + coupon_venue + "?" + "request="
                    + URLEncoder.encode((paramJson.toString())) + "&" + "signature="
                    + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginWithCodeUrl;
    }

    public static String getCkdExchange(JSONObject paramJson) {
        String loginWithCodeUrl = null;
        try {
            // The signature comes before the request here, the reverse of the other encoded
            // builders. Both parameters are still percent-encoded.
            loginWithCodeUrl = getAddress() + ckd_exchange + "?" + "signature="
                    + URLEncoder.encode((GetSignature().toString())) + "&" + "request="
                    + URLEncoder.encode((paramJson.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginWithCodeUrl;
    }

    public static String getCouponPush() {
        String loginWithCodeUrl = null;
        try {
            // Signature-only query, encoded, with null returned on any exception.
            loginWithCodeUrl = getAddress() + coupon_push + "?" + "signature="
                    + URLEncoder.encode((GetSignature().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginWithCodeUrl;
    }

    public static String getServiceAgreenment() {

        String agreenmentUrl = null;
        try {
            // The agreement page is resolved against the API base, so it lies under /bn-api rather
            // than under the H5 base. No query is added.
            agreenmentUrl = getAddress() + service_agreement;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return agreenmentUrl;
    }
}
