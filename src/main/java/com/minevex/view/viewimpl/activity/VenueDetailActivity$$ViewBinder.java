/*
 * Connects the views of a venue detail layout to the fields of a VenueDetailActivity or a
 * subclass, then releases them again. bind looks up each field's view by resource id in the given
 * source through the ButterKnife finder, casts it to the field's declared type and stores it
 * directly in the target's field. unbind sets those same fields back to null in the same order.
 * All state lives in the target, so bind must run before any code reads these fields, and unbind
 * only after the last such read.
 */
package com.minevex.view.viewimpl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.view.widget.MinevexScrollView;
import com.minevex.view.widget.CircleImageView;
import com.mitanor.coolplay.R;

/**
 * The type parameter lets this binder fill a VenueDetailActivity or any subclass. Because fields
 * are assigned directly, each one must be visible from this package.
 */
public class VenueDetailActivity$$ViewBinder<T extends VenueDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup here is required. findRequiredView throws an exception naming the field when
     * the id is missing from source, and castView throws when the view has another type. Lookups
     * run in order and stop at the first failure, so fields set before it keep their views and
     * later ones stay unassigned.
     */
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Holds each looked-up view only until it is cast and stored; each following lookup
        // overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.vp_venue_images, "field 'vpVenueImages'");
        // The description string given to both calls appears only in error messages. It does not
        // choose the field; the assignment on the left does.
        target.vpVenueImages = (ViewPager) finder.castView(view, R.id.vp_venue_images, "field 'vpVenueImages'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.rl_top_container, "field 'rlTopContainer'");
        target.rlTopContainer = (RelativeLayout) finder.castView(view, R.id.rl_top_container, "field 'rlTopContainer'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_desc_content, "field 'tvDescContent'");
        target.tvDescContent = (TextView) finder.castView(view, R.id.tv_desc_content, "field 'tvDescContent'");
        view = finder.findRequiredView(source, R.id.ll_text_container, "field 'llTextContainer'");
        target.llTextContainer = (LinearLayout) finder.castView(view, R.id.ll_text_container, "field 'llTextContainer'");
        view = finder.findRequiredView(source, R.id.tv_venue_address, "field 'tvVenueAddress'");
        target.tvVenueAddress = (TextView) finder.castView(view, R.id.tv_venue_address, "field 'tvVenueAddress'");
        view = finder.findRequiredView(source, R.id.tv_venue_distance, "field 'tvVenueDistance'");
        target.tvVenueDistance = (TextView) finder.castView(view, R.id.tv_venue_distance, "field 'tvVenueDistance'");
        view = finder.findRequiredView(source, R.id.rl_address_container, "field 'rlAddressContainer'");
        target.rlAddressContainer = (RelativeLayout) finder.castView(view, R.id.rl_address_container, "field 'rlAddressContainer'");
        view = finder.findRequiredView(source, R.id.tv_venue_phonenum, "field 'tvVenuePhonenum'");
        target.tvVenuePhonenum = (TextView) finder.castView(view, R.id.tv_venue_phonenum, "field 'tvVenuePhonenum'");
        // The six llTemp containers are bound one per id in the same way. Each of the six ids must
        // be present for bind to complete.
        view = finder.findRequiredView(source, R.id.ll_temp_1, "field 'llTemp1'");
        target.llTemp1 = (LinearLayout) finder.castView(view, R.id.ll_temp_1, "field 'llTemp1'");
        view = finder.findRequiredView(source, R.id.ll_temp_2, "field 'llTemp2'");
        target.llTemp2 = (LinearLayout) finder.castView(view, R.id.ll_temp_2, "field 'llTemp2'");
        view = finder.findRequiredView(source, R.id.ll_temp_3, "field 'llTemp3'");
        target.llTemp3 = (LinearLayout) finder.castView(view, R.id.ll_temp_3, "field 'llTemp3'");
        view = finder.findRequiredView(source, R.id.ll_temp_4, "field 'llTemp4'");
        target.llTemp4 = (LinearLayout) finder.castView(view, R.id.ll_temp_4, "field 'llTemp4'");
        view = finder.findRequiredView(source, R.id.ll_temp_5, "field 'llTemp5'");
        target.llTemp5 = (LinearLayout) finder.castView(view, R.id.ll_temp_5, "field 'llTemp5'");
        view = finder.findRequiredView(source, R.id.ll_temp_6, "field 'llTemp6'");
        target.llTemp6 = (LinearLayout) finder.castView(view, R.id.ll_temp_6, "field 'llTemp6'");
        view = finder.findRequiredView(source, R.id.divider_recommend_empty, "field 'dividerRecommendEmpty'");
        // Divider fields are typed as plain View, so the view is stored without castView and any
        // widget type under this id is accepted.
        target.dividerRecommendEmpty = view;
        view = finder.findRequiredView(source, R.id.divider_recommend_bottom, "field 'dividerRecommendBottom'");
        target.dividerRecommendBottom = view;
        view = finder.findRequiredView(source, R.id.divider_blog_empty, "field 'dividerBlogEmpty'");
        target.dividerBlogEmpty = view;
        view = finder.findRequiredView(source, R.id.divider_blog, "field 'dividerBlog'");
        target.dividerBlog = view;
        view = finder.findRequiredView(source, R.id.rl_blog_title, "field 'rlBlogTitle'");
        target.rlBlogTitle = (RelativeLayout) finder.castView(view, R.id.rl_blog_title, "field 'rlBlogTitle'");
        view = finder.findRequiredView(source, R.id.tv_blog_detail, "field 'tvBlogDetail'");
        target.tvBlogDetail = (TextView) finder.castView(view, R.id.tv_blog_detail, "field 'tvBlogDetail'");
        view = finder.findRequiredView(source, R.id.iv_blog_icon, "field 'ivBlogIcon'");
        // CircleImageView is an app widget type, so the layout must declare that class or a
        // subclass under this id, or the cast fails.
        target.ivBlogIcon = (CircleImageView) finder.castView(view, R.id.iv_blog_icon, "field 'ivBlogIcon'");
        view = finder.findRequiredView(source, R.id.tv_blog_name, "field 'tvBlogName'");
        target.tvBlogName = (TextView) finder.castView(view, R.id.tv_blog_name, "field 'tvBlogName'");
        view = finder.findRequiredView(source, R.id.tv_venue_blog, "field 'tvVenueBlog'");
        target.tvVenueBlog = (TextView) finder.castView(view, R.id.tv_venue_blog, "field 'tvVenueBlog'");
        view = finder.findRequiredView(source, R.id.tv_video_detail_comment, "field 'tv_video_detail_comment'");
        // The snake_case field name is used exactly as it stands. The description string repeats
        // it so an error names the right field.
        target.tv_video_detail_comment = (TextView) finder.castView(view, R.id.tv_video_detail_comment, "field 'tv_video_detail_comment'");
        view = finder.findRequiredView(source, R.id.iv_venue_comment, "field 'ivVenueComment'");
        target.ivVenueComment = (ImageView) finder.castView(view, R.id.iv_venue_comment, "field 'ivVenueComment'");
        view = finder.findRequiredView(source, R.id.rl_blog_container, "field 'rlBlogContainer'");
        target.rlBlogContainer = (RelativeLayout) finder.castView(view, R.id.rl_blog_container, "field 'rlBlogContainer'");
        view = finder.findRequiredView(source, R.id.divider_ticket_empty, "field 'dividerTicketEmpty'");
        target.dividerTicketEmpty = view;
        view = finder.findRequiredView(source, R.id.divider_ticket, "field 'dividerTicket'");
        // divider_ticket is looked up here for dividerTicket and again for the dividers list at
        // the end, so both point to the same view object.
        target.dividerTicket = view;
        view = finder.findRequiredView(source, R.id.rl_ticket, "field 'rlTicket'");
        target.rlTicket = (RelativeLayout) finder.castView(view, R.id.rl_ticket, "field 'rlTicket'");
        view = finder.findRequiredView(source, R.id.lv_ticket_container, "field 'lvTicketContainer'");
        // The ListView is only stored here; this binder attaches no adapter or listener to it.
        target.lvTicketContainer = (ListView) finder.castView(view, R.id.lv_ticket_container, "field 'lvTicketContainer'");
        view = finder.findRequiredView(source, R.id.tv_ticket_more, "field 'tvTicketMore'");
        target.tvTicketMore = (TextView) finder.castView(view, R.id.tv_ticket_more, "field 'tvTicketMore'");
        view = finder.findRequiredView(source, R.id.rl_ticket_more, "field 'rlTicketMore'");
        target.rlTicketMore = (RelativeLayout) finder.castView(view, R.id.rl_ticket_more, "field 'rlTicketMore'");
        view = finder.findRequiredView(source, R.id.re_phonenum, "field 'rePhonenum'");
        target.rePhonenum = (RelativeLayout) finder.castView(view, R.id.re_phonenum, "field 'rePhonenum'");
        view = finder.findRequiredView(source, R.id.ll_ticket_container, "field 'llTicketContainer'");
        target.llTicketContainer = (LinearLayout) finder.castView(view, R.id.ll_ticket_container, "field 'llTicketContainer'");
        // The scroll container has to be the app's own MinevexScrollView type; a plain ScrollView
        // under this id fails the cast.
        view = finder.findRequiredView(source, R.id.sl_venue_container, "field 'slVenueContainer'");
        target.slVenueContainer = (MinevexScrollView) finder.castView(view, R.id.sl_venue_container, "field 'slVenueContainer'");
        view = finder.findRequiredView(source, R.id.view_venue_top_bg, "field 'viewVenueTopBg'");
        target.viewVenueTopBg = view;
        view = finder.findRequiredView(source, R.id.ll_venue_back, "field 'llVenueBack'");
        target.llVenueBack = (LinearLayout) finder.castView(view, R.id.ll_venue_back, "field 'llVenueBack'");
        view = finder.findRequiredView(source, R.id.ll_venue_comment, "field 'llVenueComment'");
        target.llVenueComment = (LinearLayout) finder.castView(view, R.id.ll_venue_comment, "field 'llVenueComment'");
        view = finder.findRequiredView(source, R.id.iv_venue_collect, "field 'ivVenueCollect'");
        target.ivVenueCollect = (ImageView) finder.castView(view, R.id.iv_venue_collect, "field 'ivVenueCollect'");
        view = finder.findRequiredView(source, R.id.ll_venue_collect, "field 'llVenueCollect'");
        target.llVenueCollect = (LinearLayout) finder.castView(view, R.id.ll_venue_collect, "field 'llVenueCollect'");
        view = finder.findRequiredView(source, R.id.ll_venue_share, "field 'llVenueShare'");
        target.llVenueShare = (LinearLayout) finder.castView(view, R.id.ll_venue_share, "field 'llVenueShare'");
        view = finder.findRequiredView(source, R.id.tv_venue_order, "field 'tvVenueOrder'");
        target.tvVenueOrder = (TextView) finder.castView(view, R.id.tv_venue_order, "field 'tvVenueOrder'");
        view = finder.findRequiredView(source, R.id.rl_detail_price_container, "field 'rlDetailPriceContainer'");
        target.rlDetailPriceContainer = (RelativeLayout) finder.castView(view, R.id.rl_detail_price_container, "field 'rlDetailPriceContainer'");
        view = finder.findRequiredView(source, R.id.rl_venue_detail_tel, "field 'rlVenueDetailTel'");
        target.rlVenueDetailTel = (RelativeLayout) finder.castView(view, R.id.rl_venue_detail_tel, "field 'rlVenueDetailTel'");
        // The four share icons, the cancel row and the share container are bound as plain fields.
        // This binder registers no click handling on any of them.
        view = finder.findRequiredView(source, R.id.iv_share_weixin_room, "field 'ivShareWeixinRoom'");
        target.ivShareWeixinRoom = (ImageView) finder.castView(view, R.id.iv_share_weixin_room, "field 'ivShareWeixinRoom'");
        view = finder.findRequiredView(source, R.id.iv_share_weixin_chat, "field 'ivShareWeixinChat'");
        target.ivShareWeixinChat = (ImageView) finder.castView(view, R.id.iv_share_weixin_chat, "field 'ivShareWeixinChat'");
        view = finder.findRequiredView(source, R.id.iv_share_weibo, "field 'ivShareWeibo'");
        target.ivShareWeibo = (ImageView) finder.castView(view, R.id.iv_share_weibo, "field 'ivShareWeibo'");
        view = finder.findRequiredView(source, R.id.iv_share_cancel, "field 'ivShareCancel'");
        target.ivShareCancel = (ImageView) finder.castView(view, R.id.iv_share_cancel, "field 'ivShareCancel'");
        view = finder.findRequiredView(source, R.id.ll_share_cancel, "field 'llShareCancel'");
        target.llShareCancel = (LinearLayout) finder.castView(view, R.id.ll_share_cancel, "field 'llShareCancel'");
        view = finder.findRequiredView(source, R.id.ll_share_container, "field 'llShareContainer'");
        // Although its id and field name begin with ll, the field is a FrameLayout. The layout
        // must therefore declare a FrameLayout or a subclass under ll_share_container.
        target.llShareContainer = (FrameLayout) finder.castView(view, R.id.ll_share_container, "field 'llShareContainer'");
        view = finder.findRequiredView(source, R.id.tv_ticket_detail, "field 'tvTicketDetail'");
        target.tvTicketDetail = (TextView) finder.castView(view, R.id.tv_ticket_detail, "field 'tvTicketDetail'");
        view = finder.findRequiredView(source, R.id.ll_ticket_detail_close, "field 'llTicketDetailClose'");
        target.llTicketDetailClose = (LinearLayout) finder.castView(view, R.id.ll_ticket_detail_close, "field 'llTicketDetailClose'");
        view = finder.findRequiredView(source, R.id.ll_ticket_detail, "field 'llTicketDetail'");
        target.llTicketDetail = (LinearLayout) finder.castView(view, R.id.ll_ticket_detail, "field 'llTicketDetail'");
        view = finder.findRequiredView(source, R.id.fl_loading_container, "field 'flLoadingContainer'");
        // Every cast checks the view's runtime class, so changing the widget in the layout also
        // means changing the field's declared type here and in the activity.
        target.flLoadingContainer = (FrameLayout) finder.castView(view, R.id.fl_loading_container, "field 'flLoadingContainer'");
        view = finder.findRequiredView(source, R.id.divider_category_bottom, "field 'divider_category_bottom'");
        // These two dividers keep snake_case field names and, like the other dividers, are stored
        // without a cast.
        target.divider_category_bottom = view;
        view = finder.findRequiredView(source, R.id.divider_recommend_divider, "field 'divider_recommend_divider'");
        target.divider_recommend_divider = view;
        // dividers is built from two required lookups, divider_kandian first and then
        // divider_ticket, so the list holds those two views in that order. If either id is
        // missing, bind fails here after every single field above has already been set.
        target.dividers = ButterKnife.Finder.listOf(new View[]{
                (View) finder.findRequiredView(source, R.id.divider_kandian, "field 'dividers'"),
                (View) finder.findRequiredView(source, R.id.divider_ticket, "field 'dividers'")});
    }

    /**
     * Clears only the references held by target and leaves the views untouched. Each assignment is
     * unconditional, so calling unbind twice, or before bind, simply leaves the fields null
     * without error.
     */
    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        target.vpVenueImages = null;
        target.tvCount = null;
        target.rlTopContainer = null;
        target.tvTitle = null;
        target.tvDescContent = null;
        target.llTextContainer = null;
        target.tvVenueAddress = null;
        target.tvVenueDistance = null;
        target.rlAddressContainer = null;
        target.tvVenuePhonenum = null;
        target.llTemp1 = null;
        target.llTemp2 = null;
        target.llTemp3 = null;
        target.llTemp4 = null;
        target.llTemp5 = null;
        target.llTemp6 = null;
        target.dividerRecommendEmpty = null;
        target.dividerRecommendBottom = null;
        target.dividerBlogEmpty = null;
        target.dividerBlog = null;
        target.rlBlogTitle = null;
        target.tvBlogDetail = null;
        target.ivBlogIcon = null;
        target.tvBlogName = null;
        target.tvVenueBlog = null;
        target.tv_video_detail_comment = null;
        target.ivVenueComment = null;
        target.rlBlogContainer = null;
        target.dividerTicketEmpty = null;
        target.dividerTicket = null;
        target.rlTicket = null;
        target.lvTicketContainer = null;
        target.tvTicketMore = null;
        target.rlTicketMore = null;
        target.rePhonenum = null;
        target.llTicketContainer = null;
        target.slVenueContainer = null;
        target.viewVenueTopBg = null;
        target.llVenueBack = null;
        target.llVenueComment = null;
        target.ivVenueCollect = null;
        target.llVenueCollect = null;
        target.llVenueShare = null;
        target.tvVenueOrder = null;
        target.rlDetailPriceContainer = null;
        target.rlVenueDetailTel = null;
        target.ivShareWeixinRoom = null;
        target.ivShareWeixinChat = null;
        target.ivShareWeibo = null;
        target.ivShareCancel = null;
        target.llShareCancel = null;
        target.llShareContainer = null;
        target.tvTicketDetail = null;
        target.llTicketDetailClose = null;
        target.llTicketDetail = null;
        target.flLoadingContainer = null;
        target.divider_category_bottom = null;
        target.divider_recommend_divider = null;
        // The whole list reference is dropped. The divider_ticket view it shared with
        // dividerTicket was already cleared from that field above.
        target.dividers = null;
    }
}
