/*
 * Event ids for MobclickAgent.onEvent; VideoListAdapter sends video_page_play on a row tap. Each
 * screen has a base id of the form 200_NNNN, and its controls reuse that base plus an underscore
 * and a suffix; for example, login_page_back is 200_0101_back. The fields are public static but
 * not final, so they are not compile-time constants and any code could reassign them.
 */
package com.minevex.constant;

/** 友盟统计点击事件 */
public class UMtag {

	//页面名称_控件描述
	/** 登录**/
	public static String login_page = "200_0101";
	/**
	 * Every login control id extends login_page's 200_0101; a new control on this screen should
	 * keep that prefix and add its own suffix.
	 */
	public static String login_page_back= "200_0101_back";
	public static String login_page_forgetpsw= "200_0101_forget";
	public static String login_page_login= "200_0101_login";
	public static String login_page_registe= "200_0101_register";
	public static String login_page_wechat= "200_0101_wechat";
	
	/** 注册页**/
	public static String regist_page = "200_0102";
	public static String regist_page_back = "200_0102_back";
	public static String regist_page_done= "200_0102_done";
	
	/** 手机验证页**/
	public static String phone_validate_page = "200_0103";
	/**
	 * These use the same back, done and message suffixes as validate_forget_psw's controls, but
	 * under 200_0103 instead of 200_0105, so only the prefix separates the two screens.
	 */
	public static String phone_validate_page_back = "200_0103_back";
	public static String phone_validate_page_done= "200_0103_done";
	public static String phone_validate_page_message= "200_0103_message";
	
	
	/** 忘记密码页**/
	public static String forget_psw_page = "200_0104";
	public static String forget_psw_pgaet_back = "200_0104_back";
	public static String forget_psw_pgaet_next= "200_0104_next";
	
	/** 验证页面**/
	public static String validate_forget_psw = "200_0105";
	public static String validate_forget_psw_back= "200_0105_back";
	public static String validate_forget_psw_done= "200_0105_done";
	public static String validate_forget_psw_message= "200_0105_message";
	
	/**301.精品主页**/
	public static String boutique_page = "200_0201";
	/**
	 * Suffixes here recur elsewhere with the same text: _Venue also on 200_0303 and 200_0308,
	 * _movie on 200_0301, _paper on 200_0301 and 200_0306, and _like on 200_0309 and 200_0501.
	 */
	public static String boutique_page_venue_detail = "200_0201_Venue";
	/**
	 * A control on the 200_0201 screen, unlike boutique_page_venue_select_city2 below, which is
	 * the base id of a separate screen, 200_0202.
	 */
	public static String boutique_page_venue_select_city = "200_0201_city";
	public static String boutique_page_venue_collect = "200_0201_like";
	public static String boutique_page_venue_video= "200_0201_movie";
	public static String boutique_page_venue_act = "200_0201_notice";
	public static String boutique_page_venue_blog = "200_0201_paper";
	/**302.精品切换城市页**/
	public static String boutique_page_venue_select_city2 = "200_0202";
	/**303活动页**/
	public static String act_page = "200_0203";
	/**
	 * The two controls of 200_0203 send the suffixes click and close, not the words detail and
	 * back from their field names.
	 */
	public static String act_page_detail = "200_0203_click";
	public static String act_page_back = "200_0203_close";
	/**304.发现刷新页**/
	public static String discovery_page = "200_0301";
	/**
	 * Category fields carry the numbers 1, 2, 3, 6, 7, 8 and 10 to 15, with no 4, 5 or 9; the
	 * number appears only in the field name, while the id uses a word suffix.
	 */
	public static String discovery_page_catg_1 = "200_0301_kart";
	public static String discovery_page_catg_2 = "200_0301_fight";
	public static String discovery_page_catg_3 = "200_0301_climbing";
	public static String discovery_page_catg_6 = "200_0301_arrows";
	public static String discovery_page_catg_7 = "200_0301_ride";
	public static String discovery_page_catg_8 = "200_0301_kendo";
	public static String discovery_page_catg_10 = "200_0301_fencing";
	public static String discovery_page_catg_11 = "200_0301_diving";
	public static String discovery_page_catg_12 = "200_0301_skate";
	public static String discovery_page_catg_13 = "200_0301_other";
	public static String discovery_page_catg_14= "200_0301_extreme";
	public static String discovery_page_catg_15= "200_0301_ski";
	public static String discovery_page_more= "200_0301_more";
	public static String discovery_page_video_detail= "200_0301_movie";
	public static String discovery_page_blog_list= "200_0301_paper";

	/**305. 精选视频列表页**/
	public static String video_page = "200_0302";
	/**
	 * video_page_play is the id VideoListAdapter sends before opening a video's detail page; back
	 * and filter share the same 200_0302 prefix.
	 */
	public static String video_page_back = "200_0302_back";
	public static String video_page_filter= "200_0302_filter";
	public static String video_page_play= "200_0302_play";
	
	/**306.视频详情页**/
	public static String video_detail_page = "200_0303";
	/**
	 * The _Venue suffix keeps its capital V, matching 200_0201_Venue and 200_0308_Venue; keep the
	 * case when the suffix is reused.
	 */
	public static String video_detail_page_recommend = "200_0303_Venue";
	public static String video_detail_page_back = "200_0303_back";
	public static String video_detail_page_play = "200_0303_play";
	public static String video_detail_page_share = "200_0303_share";
	
	/**307. 视频播放页**/
	public static String video_play_page = "200_0304";
	/**
	 * The back, play and share suffixes also appear on 200_0303, so video_play_page_play and
	 * video_detail_page_play differ only in their prefix.
	 */
	public static String video_play_page_back = "200_0304_back";
	public static String video_play_page_play = "200_0304_play";
	public static String video_play_page_share = "200_0304_share";
	/**308. 视频播放完页**/
	public static String video_play_end = "200_0305";
	/**
	 * Field names and suffixes differ here: video_play_end_wechatroom sends _wechat,
	 * video_play_end_wechat sends _wechatfriend and video_play_end_sina sends _weibo, so choose a
	 * field by its value.
	 */
	public static String video_play_end_close = "200_0305_close";
	public static String video_play_end_wechatroom = "200_0305_wechat";
	public static String video_play_end_wechat = "200_0305_wechatfriend";
	public static String video_play_end_sina = "200_0305_weibo";
	
	/**309. 图文列表页**/
	public static String blog_list_page = "200_0306";
	public static String blog_list_page_back = "200_0306_back";
	public static String blog_list_page_filter = "200_0306_filter";
	public static String blog_list_page_detail = "200_0306_paper";
	
	/**310. 图文详情页**/
	public static String blog_detail_page = "200_0307";
	public static String blog_detail_page_back = "200_0307_back";
	public static String blog_detail_page_share = "200_0307_share";
	/**311.场馆列表页（热门）**/
	public static String venue_list_page = "200_0308";
	public static String venue_list_page_detail = "200_0308_Venue";
	public static String venue_list_page_back = "200_0308_back";
	
	/**312. 场馆详情页**/
	public static String venue_detail_page = "200_0309";
	/**
	 * Eight controls under 200_0309, and several suffixes use other words than the field names:
	 * collect sends like, tel sends phone and images sends photo.
	 */
	public static String venue_detail_page_address = "200_0309_address";
	public static String venue_detail_page_back = "200_0309_back";
	public static String venue_detail_page_booking = "200_0309_booking";
	public static String venue_detail_page_done = "200_0309_done";
	public static String venue_detail_page_collect = "200_0309_like";
	public static String venue_detail_page_tel = "200_0309_phone";
	public static String venue_detail_page_images = "200_0309_photo";
	public static String venue_detail_page_share = "200_0309_share";
	
	/**313．提交订单/结算页**/
	public static String settlement_page = "200_0310";
	/**
	 * settlement_page_settlement sends _pay on 200_0310, which is a different id from
	 * setting_page_pay's 200_0501_pay.
	 */
	public static String settlement_page_back = "200_0310_back";
	public static String settlement_page_message = "200_0310_message";
	public static String settlement_page_settlement= "200_0310_pay";
	

	/**
	 * Only a base id; no control id in this class uses the 200_0311 prefix.
	 */
	public static String unknown_1 = "200_0311";
	
	/**315. 已购页面**/
	public static String order_page = "200_0401";
	/**
	 * A screen id of its own, 200_0402, not a suffix on order_page's 200_0401.
	 */
	public static String order_page_detail = "200_0402";
	
	/**316. 设置**/
	public static String setting_page = "200_0501";
	/**
	 * setting_page_sys sends _setting from the 200_0501 screen, while sys_page below is the
	 * separate base id 200_0502.
	 */
	public static String setting_page_feedback = "200_0501_feedback";
	public static String setting_page_mycollect = "200_0501_like";
	public static String setting_page_tel = "200_0501_phone";
	public static String setting_page_info= "200_0501_profile";
	public static String setting_page_sys = "200_0501_setting";
	public static String setting_page_pay= "200_0501_pay";
	public static String setting_page_share= "200_0501_share";
	
	/**317 系统设置**/
	public static String sys_page = "200_0502";
	public static String sys_page_about = "200_0502_about";
	public static String sys_page_back = "200_0502_back";
	public static String sys_page_cancel = "200_0502_cancel";
	public static String sys_page_confirm = "200_0502_confirm";
	public static String sys_page_logout = "200_0502_logout";
	public static String sys_page_share = "200_0502_share";
	
	/**318 我的收藏页**/
	public static String mycollect_page = "200_0503";
	/**
	 * The my-collect and my-visited screens both use back and click, told apart only by 200_0503
	 * and 200_0504.
	 */
	public static String mycollect_page_back = "200_0503_back";
	public static String mycollect_page_venue = "200_0503_click";
	
	/**319 我的到过页面**/
	public static String myvisited_page = "200_0504";
	public static String myvisited_page_back = "200_0504_back";
	public static String myvisited_page_click = "200_0504_click";

	/**未知页面**/
	public static String unknown_17 = "200_0505";
	/**
	 * Together with unknown_17, these are base ids 200_0505 to 200_0507, none with controls. The
	 * base ids after them run from 200_0508 to 200_0512, then return to 200_0313 for the venue map
	 * and 200_0312 for the venue top photos, whose photo ids cover only photos 1 to 5, 10, 15, 20
	 * and the last.
	 */
	public static String unknown_18 = "200_0506";
	public static String unknown_19 = "200_0507";
	
	/**关于页面**/
	public static String about_page = "200_0508";
	/**用户资料**/
	public static String info_page = "200_0509";
	/**选择年龄**/
	public static String age_page = "200_0510";
	/**选择昵称**/
	public static String nickname_page = "200_0511";
	/**性别**/
	public static String gender_page = "200_0512";
	//-----------------场馆地图------------------//
	/**地图页面**/
	public static String map_location  = "200_0313";
	/**导航**/
	public static String map_location_nav  = "200_0313_Navigation";
	/**返回**/
	public static String map_location_back  = "200_0313_back";
	/**跳转其他地图**/
	public static String map_location_other  = "200_0313_other";
	
	//----------------场馆地图----------------------//
	
	//----------------场馆顶部照片-----------------------//	
	/**场馆顶部照片页**/
	public static String venue_top_pager  = "200_0312";
	/**点击返回**/
	public static String venue_top_pager_back  = "200_0312_back";
	/**点击照片1***/
	public static String venue_top_pager_1  = "200_0312_photo1";
	/**点击照片第二张 */
	public static String venue_top_pager_2  = "200_0312_photo2";
	/**点击照片第三张 */
	public static String venue_top_pager_3  = "200_0312_photo3";
	/**点击照片第四张 */
	public static String venue_top_pager_4  = "200_0312_photo4";
	/**点击照片第五张 */
	public static String venue_top_pager_5  = "200_0312_photo5";
	/**点击照片第十张 */
	public static String venue_top_pager_10  = "200_0312_photo10";
	/**点击照片第十五张 */
	public static String venue_top_pager_15  = "200_0312_photo15";
	/**点击照片第二十张 */
	public static String venue_top_pager_20  = "200_0312_photo20";
	/**点击照片最后一张**/
	public static String venue_top_pager_last  = "200_0312_photo_end";
	//----------------场馆顶部照片-----------------------//	
	
}
