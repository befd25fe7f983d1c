/*
 * Holds string event keys grouped by screen: each block has a bare screen key such as "200_0101"
 * and action keys that add an underscore suffix like "_back" or "_share". The leading three-digit
 * code varies between groups (200, 210, 220, 230). Several fields in different groups hold exactly
 * the same string, so anything keyed on the value treats them as one event.
 */
package com.minevex.gloable;

/**
 * No field is final, so any code can reassign one at runtime and every later read sees the new
 * string.
 */
public class UMtag {
  /****************************************
   *
   * 登录界面
   ****************************************/
  public static String login_page = "200_0101";
  /**
   * Unlike the rest of its block this value starts with 210, and it is the same string as
   * login_with_message, so the two fields report as one key.
   */
  public static String login_page_message = "210_0101_message";
  public static String login_page_back = "200_0101_back";
  public static String login_page_forgetpsw = "200_0101_forget";
  /**
   * Suffix words are lower case here, while some later blocks use capitals such as "_Venue" or
   * "_Nickname"; keys are exact strings, so case must be kept when adding siblings.
   */
  public static String login_page_login = "200_0101_login";
  public static String login_page_registe = "200_0101_register";
  public static String login_page_wechat = "200_0101_wechat";
  /****************************************
   *
   * 注册界面
   ****************************************/
  public static String regist_page = "200_0102";
  /**
   * Action keys here reuse the screen key "200_0102" and add a suffix, giving "200_0102_back" and
   * "200_0102_done".
   */
  public static String regist_page_back = "200_0102_back";
  public static String regist_page_done = "200_0102_done";
  /****************************************
   *
   * 手机验证界面
   ****************************************/
  public static String phone_validate_page = "200_0103";
  public static String phone_validate_page_back = "200_0103_back";
  public static String phone_validate_page_done = "200_0103_done";
  public static String phone_validate_page_message = "200_0103_message";
  /****************************************
   *
   * 忘记密码
   ****************************************/
  public static String forget_psw_page = "200_0104";
  /**
   * Field names in this block spell "pgaet"; the values still follow the "200_0104" screen key.
   */
  public static String forget_psw_pgaet_back = "200_0104_back";
  public static String forget_psw_pgaet_next = "200_0104_next";

  /****************************************
   *
   * 验证手机获取短信验证码
   ****************************************/
  public static String validate_forget_psw = "200_0105";
  public static String validate_forget_psw_back = "200_0105_back";
  public static String validate_forget_psw_done = "200_0105_done";
  public static String validate_forget_psw_message = "200_0105_message";
  /****************************************
   *
   * 精选界面
   ****************************************/
  public static String boutique_page = "200_0201";
  /**
   * Action suffixes here are "_Venue", "_city", "_like", "_movie", "_notice" and "_paper"; the
   * same suffix under another screen code is a different key.
   */
  public static String boutique_page_venue_detail = "200_0201_Venue";
  public static String boutique_page_venue_select_city = "200_0201_city";
  public static String boutique_page_venue_collect = "200_0201_like";
  public static String boutique_page_venue_video = "200_0201_movie";
  public static String boutique_page_venue_act = "200_0201_notice";
  public static String boutique_page_venue_blog = "200_0201_paper";
  /**
   * Despite its field name, this is a bare screen key "200_0202" with no suffix, not an action of
   * "200_0201".
   */
  public static String boutique_page_venue_select_city2 = "200_0202";

  /****************************************
   *
   * 活动界面
   ****************************************/
  public static String act_page = "200_0203";
  /**
   * The detail and back actions use "_click" and "_close" rather than the field's own words.
   */
  public static String act_page_detail = "200_0203_click";
  public static String act_page_back = "200_0203_close";

  /****************************************
   *
   * 发现界面
   ****************************************/
  public static String discovery_page = "200_0301";
  /**
   * Category field numbers run 1, 2, 3, 6, 7, 8, then 10 to 15; code that picks a field by number
   * cannot assume every number in between has one.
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
  public static String discovery_page_catg_14 = "200_0301_extreme";
  public static String discovery_page_catg_15 = "200_0301_ski";
  public static String discovery_page_more = "200_0301_more";
  /**
   * These reuse the "_movie" and "_paper" suffixes of the boutique block, but under "200_0301"
   * they are separate keys.
   */
  public static String discovery_page_video_detail = "200_0301_movie";
  public static String discovery_page_blog_list = "200_0301_paper";

  /****************************************
   *
   * 视频列表界面
   ****************************************/
  public static String video_page = "200_0302";
  public static String video_page_back = "200_0302_back";
  public static String video_page_filter = "200_0302_filter";
  public static String video_page_play = "200_0302_play";

  /****************************************
   *
   * 视频详情界面
   ****************************************/
  public static String video_detail_page = "200_0303";
  /**
   * The recommend action uses the "_Venue" suffix with a capital V, like the other venue actions.
   */
  public static String video_detail_page_recommend = "200_0303_Venue";
  public static String video_detail_page_back = "200_0303_back";
  public static String video_detail_page_play = "200_0303_play";
  public static String video_detail_page_share = "200_0303_share";

  /****************************************
   *
   * 视频播放页面
   ****************************************/
  public static String video_play_page = "200_0304";
  public static String video_play_page_back = "200_0304_back";
  public static String video_play_page_play = "200_0304_play";
  public static String video_play_page_share = "200_0304_share";

  /****************************************
   *
   * 视频播放结束页
   ****************************************/
  public static String video_play_end = "200_0305";
  public static String video_play_end_close = "200_0305_close";
  public static String video_play_end_wechatroom = "200_0305_wechat";
  public static String video_play_end_wechat = "200_0305_wechatfriend";
  public static String video_play_end_sina = "200_0305_weibo";

  /****************************************
   *
   * 图文列表界面
   ****************************************/
  public static String blog_list_page = "200_0306";
  /**
   * The three blog list actions hold the same strings as discovery_blog_back,
   * discovery_blog_filter and discovery_blog_paper further down.
   */
  public static String blog_list_page_back = "200_0306_back";
  public static String blog_list_page_filter = "200_0306_filter";
  public static String blog_list_page_detail = "200_0306_paper";

  /****************************************
   *
   * 图文详情界面
   ****************************************/
  public static String blog_detail_page = "200_0307";
  public static String blog_detail_page_back = "200_0307_back";
  public static String blog_detail_page_share = "200_0307_share";

  /****************************************
   *
   * 场馆列表界面
   ****************************************/
  public static String venue_list_page = "200_0308";
  public static String venue_list_page_detail = "200_0308_Venue";
  public static String venue_list_page_back = "200_0308_back";

  /****************************************
   *
   * 场馆详情页面
   ****************************************/
  public static String venue_detail_page = "200_0309";
  /**
   * Venue detail actions cover address, back, booking, done, like, phone, photo and share; the
   * collect field sends "_like" and the tel field "_phone".
   */
  public static String venue_detail_page_address = "200_0309_address";
  public static String venue_detail_page_back = "200_0309_back";
  public static String venue_detail_page_booking = "200_0309_booking";
  public static String venue_detail_page_done = "200_0309_done";
  public static String venue_detail_page_collect = "200_0309_like";
  public static String venue_detail_page_tel = "200_0309_phone";
  public static String venue_detail_page_images = "200_0309_photo";
  public static String venue_detail_page_share = "200_0309_share";

  /****************************************
   *
   * 结算页面
   ****************************************/
  public static String settlement_page = "200_0310";
  public static String settlement_page_back = "200_0310_back";
  public static String settlement_page_message = "200_0310_message";
  public static String settlement_page_settlement = "200_0310_pay";

  /****************************************
   *
   * 订单界面
   ****************************************/
  public static String order_page = "200_0401";

  /****************************************
   *
   * 订单详情界面
   ****************************************/
  public static String order_page_detail = "200_0402";
  /**
   * The order screens above carry bare keys only; from here the setting, system, collect and
   * visited blocks have no headers, each starting with a bare "200_05xx" screen key.
   */
  public static String setting_page = "200_0501";
  public static String setting_page_feedback = "200_0501_feedback";
  public static String setting_page_mycollect = "200_0501_like";
  public static String setting_page_tel = "200_0501_phone";
  public static String setting_page_info = "200_0501_profile";
  public static String setting_page_sys = "200_0501_setting";
  public static String setting_page_pay = "200_0501_pay";
  public static String setting_page_share = "200_0501_share";

  public static String sys_page = "200_0502";
  public static String sys_page_about = "200_0502_about";
  public static String sys_page_back = "200_0502_back";
  public static String sys_page_cancel = "200_0502_cancel";
  public static String sys_page_confirm = "200_0502_confirm";
  public static String sys_page_logout = "200_0502_logout";
  public static String sys_page_share = "200_0502_share";

  public static String mycollect_page = "200_0503";
  public static String mycollect_page_back = "200_0503_back";
  public static String mycollect_page_venue = "200_0503_click";

  public static String myvisited_page = "200_0504";
  public static String myvisited_page_back = "200_0504_back";
  public static String myvisited_page_click = "200_0504_click";

  /**
   * These screens carry bare keys only; coupon_used_back later reuses the "200_0508" code with a
   * "_back" suffix.
   */
  public static String about_page = "200_0508";

  public static String info_page = "200_0509";

  public static String age_page = "200_0510";
  public static String nickname_page = "200_0511";
  public static String gender_page = "200_0512";

  /**
   * The map location screen uses "200_0313"; its navigation action keeps a capital N in
   * "_Navigation".
   */
  public static String map_location = "200_0313";
  public static String map_location_nav = "200_0313_Navigation";
  public static String map_location_back = "200_0313_back";
  public static String map_location_other = "200_0313_other";

  /**
   * Photo keys exist only for positions 1 to 5, 10, 15 and 20, plus "_photo_end" for the last;
   * other positions have no key here.
   */
  public static String venue_top_pager = "200_0312";
  public static String venue_top_pager_back = "200_0312_back";
  public static String venue_top_pager_1 = "200_0312_photo1";
  public static String venue_top_pager_2 = "200_0312_photo2";
  public static String venue_top_pager_3 = "200_0312_photo3";
  public static String venue_top_pager_4 = "200_0312_photo4";
  public static String venue_top_pager_5 = "200_0312_photo5";
  public static String venue_top_pager_10 = "200_0312_photo10";
  public static String venue_top_pager_15 = "200_0312_photo15";
  public static String venue_top_pager_20 = "200_0312_photo20";
  public static String venue_top_pager_last = "200_0312_photo_end";

  /**
   * These fields hold bare screen keys with no suffix; their names give no screen, so go by the
   * value.
   */
  public static String unknown_1 = "200_0311";
  public static String unknown_17 = "200_0505";
  public static String unknown_18 = "200_0506";
  public static String unknown_19 = "200_0507";



  /**
   * Same string as login_page_message above; both fields send one identical key.
   */
  public static String login_with_message = "210_0101_message";
  public static String login_back = "210_0106_back";
  /**
   * From here the login actions use screen code "0106" under 210, a different screen from the 200
   * login block.
   */
  public static String login_commit = "210_0106_login";
  public static String login_send_message = "210_0106_messagesent";
  public static String login_send_regist = "210_0106_register";
  public static String login_wechat = "210_0106_wechat";
  /**
   * The value ends in "_passwor", so a match must use this exact string.
   */
  public static String login_with_psw = "210_0106_passwor";

  public static String shot_venue = "210_0303_Venue";

  public static String recmd_video_play = "210_0309_play";
  public static String recmd_video_more = "210_0309_more";

  public static String coupon_select_back = "210_0311_back";
  public static String coupon_select_done = "210_0311_done";
  public static String coupon_select_checkin = "210_0311_checkin";

  public static String setting_coupon_select = "210_0501_coupon";


  /**
   * The personal_center_ values are identical, pair by pair, to the pcenter_ fields below, so
   * either set produces the same keys.
   */
  public static String personal_center_avatar = "210_0505_head";
  public static String personal_center_back = "210_0505_back";
  public static String personal_center_nickname = "210_0505_Nickname";
  public static String personal_center_gender = "210_0505_Gender";
  public static String personal_center_age = "210_0505_Age";
  public static String personal_center_bind_wechat = "210_0505_wechat";
  public static String personal_center_bind_phone = "210_0505_phone";
  public static String personal_center_bind_psw = "210_0505_password";

  /**
   * The three coupone_ values match coupon_back, coupon_code and coupon_Couponclick exactly.
   */
  public static String coupone_back = "210_0506_back";
  public static String coupone_cdk = "210_0506_code";
  public static String coupone_venue = "210_0506_Couponclick";

  /**
   * 精选
   */
  public static String categoty_teach = "230_0201_teach";
  /**
   * Category keys here sit under "230_0201", and "_Venuevideo" keeps its capital V.
   */
  public static String categoty_Venuevideo = "230_0201_Venuevideo";
  public static String categoty_kart = "230_0201_kart";
  public static String categoty_fight = "230_0201_fight";
  public static String categoty_ski = "230_0201_ski";
  public static String categoty_ride = "230_0201_ride";
  public static String categoty_fencing = "230_0201_fencing";
  public static String categoty_kendo = "230_0201_kendo";
  /**
   * This field sends "_climbing" in full.
   */
  public static String categoty_climbin = "230_0201_climbing";
  public static String categoty_arrows = "230_0201_arrows";
  public static String categoty_diving = "230_0201_diving";
  public static String categoty_skate = "230_0201_skate";
  public static String categoty_extreme = "230_0201_extreme";
  public static String categoty_all = "230_0201_all";

  /**
   * Boutique venue actions use screen code 0204 under 230, with the "_Venue" suffix capitalized.
   */
  public static String boutique_venue_back = "230_0204_back";
  public static String boutique_venue_Venue = "230_0204_Venue";
  public static String boutique_venue_video = "230_0204_video";
  public static String boutique_venue_all = "230_0204_all";


  public static String edu_page_back = "230_0205_back";
  public static String edu_page_banner = "230_0205_banner";
  public static String edu_page_open = "230_0205_open";
  public static String edu_page_close = "230_0205_close";
  public static String edu_page_teach = "230_0205_teach";

  /**
   * comment_back sends screen 0206, but like, cancel and review send 0205, the same screen code as
   * the edu_page keys above.
   */
  public static String comment_back = "230_0206_back";
  public static String comment_like = "230_0205_like";
  public static String comment_cancel = "230_0205_cancel";
  public static String comment_review = "230_0205_review";

  /**
   * 发现
   */
  public static String discovery_categoty_kart = "230_0301_kart";
  /**
   * Discovery category keys under "230_0301" cover the same words as the 230_0201 set except teach
   * and Venuevideo.
   */
  public static String discovery_categoty_fight = "230_0301_fight";
  public static String discovery_categoty_ski = "230_0301_ski";
  public static String discovery_categoty_ride = "230_0301_ride";
  public static String discovery_categoty_fencing = "230_0301_fencing";
  public static String discovery_categoty_kendo = "230_0301_kendo";
  public static String discovery_categoty_climbing = "230_0301_climbing";
  public static String discovery_categoty_arrows = "230_0301_arrows";
  public static String discovery_categoty_diving = "230_0301_diving";
  public static String discovery_categoty_skate = "230_0301_skate";
  public static String discovery_categoty_extreme = "230_0301_extreme";
  public static String discovery_categoty_all = "230_0301_all";

  /**
   * These use screen 0303 with the 230 prefix, while the video detail screen key itself is
   * 200_0303.
   */
  public static String video_detail_like = "230_0303_like";
  public static String video_detail_cancel = "230_0303_cancel";
  public static String video_detail_review = "230_0303_review";

  //发现-博客列表
  public static String discovery_blog_back = "200_0306_back";
  /**
   * The blog and video list keys here repeat the 200_0306 and 200_0302 values defined in the blog
   * list and video list blocks above.
   */
  public static String discovery_blog_filter = "200_0306_filter";
  public static String discovery_blog_paper = "200_0306_paper";

  public static String discovery_vido_back= "200_0302_back";
  public static String discovery_vido_filter= "200_0302_filter";
  /**
   * Despite its field name, this value ends in "_play".
   */
  public static String discovery_vidop_aper= "200_0302_play";

  /**
   * Each of the three blog page actions uses a different screen code: 0307, 0308 and 0309.
   */
  public static String blog_h5_review = "230_0307_review";
  public static String blog_h5_like = "230_0308_like";
  public static String blog_h5_cancel = "230_0309_cancel";

  /**
   * The review key uses 230 with a capital R; moreTickets and check use the 220 leading code
   * instead.
   */
  public static String venue_detail_Review = "230_0309_Review";
  public static String venue_detail_moreTickets = "220_0309_moreTickets";
  public static String venue_detail_check = "220_0309_check";

  /**
   * Blog category keys use "230_0314" with the same category words as the discovery set above,
   * plus a "_paper" key.
   */
  public static String discovery_blog_kart = "230_0314_kart";
  public static String discovery_blog_fight = "230_0314_fight";
  public static String discovery_blog_ski = "230_0314_ski";
  public static String discovery_blog_ride = "230_0314_ride";
  public static String discovery_blog_fencing = "230_0314_fencing";
  public static String discovery_blog_kendo = "230_0314_kendo";
  public static String discovery_blog_climbing = "230_0314_climbing";
  public static String discovery_blog_arrows = "230_0314_arrows";
  public static String discovery_blog_diving = "230_0314_diving";
  public static String discovery_blog_skate = "230_0314_skate";
  public static String discovery_blog_extreme = "230_0314_extreme";
  public static String discovery_blog_all = "230_0314_all";
  public static String discovery_blog_pager = "230_0314_paper";
  /**
   * The order entry on the settings screen sits under 230_0501, beside the 200_0501 settings keys.
   */
  public static String setting_order = "230_0501_order";

  public static String pcenter_back = "210_0505_back";
  public static String pcenter_head = "210_0505_head";
  public static String pcenter_Nickname = "210_0505_Nickname";
  public static String pcenter_Gender = "210_0505_Gender";
  public static String pcenter_Age = "210_0505_Age";
  public static String pcenter_wechat = "210_0505_wechat";
  public static String pcenter_phone = "210_0505_phone";
  public static String pcenter_password= "210_0505_password";

  public static String coupon_back = "210_0506_back";
  public static String coupon_code = "210_0506_code";
  public static String coupon_Couponclick = "210_0506_Couponclick";

  /**
   * Uses screen code 0508, which about_page also uses as its bare key.
   */
  public static String coupon_used_back = "200_0508_back";

  /**
   * The two collect keys use different screen codes, 0503 and 0509, each with "_click".
   */
  public static String collect_video= "230_0503_click";
  public static String collect_blog= "230_0509_click";

}
