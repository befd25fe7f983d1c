package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.minevex.ServerTestCase;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.UIHelper;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A category's venues, a venue's page with its tickets, comments and videos, and booking there. */
public class VenueScreensTest extends ServerTestCase {

    @Test
    public void aChosenCategoryListsItsVenuesInTheCityAndOpensOne() throws Exception {
        UIHelper.sportCategoryPager(activity);
        SportCategoryActivity categories = Robolectric.buildActivity(SportCategoryActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        GridView grid = categories.findViewById(R.id.lv_venue_comment);
        // All 12 sports are laid out.
        assertEquals(12, grid.getChildCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        // The chosen category comes back as the result. Its id and name are passed to the venue
        // list below.
        Intent chosen = shadowOf(categories).getResultIntent();
        assertTrue(categories.isFinishing());

        UIHelper.venueListPager(activity, chosen.getIntExtra("categoryId", 0), chosen.getStringExtra("categoryName"));
        VenueListActivity list = open(activity, VenueListActivity.class);
        assertEquals("卡丁车", text(list, R.id.tv_venue_list_title));
        ListView venues = list.findViewById(R.id.lv_venue_list_container);
        // Category 1 in the default city 1 is shop 1 alone (shop 5 is in city 2), between header and footer.
        await(() -> venues.getAdapter().getCount() > 2);
        assertEquals(3, venues.getAdapter().getCount());
        // Item positions count the header, so position 1 is the first venue.
        assertEquals("朝阳卡丁车馆", ((TopShopInfo) venues.getItemAtPosition(1)).name);
        assertEquals("卡丁车", ((TopShopInfo) venues.getItemAtPosition(1)).getCategoryName());
        shadowOf(venues).performItemClick(1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The venue page is told which shop to show through the "shopId" extra.
        assertEquals(1, detail.getIntExtra("shopId", 0));
    }

    /** Drawn natively: the rows' text is measured as the device does, which sizes the ticket list. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void aVenueShowsTicketsCommentsAndVideosAndIsCollected() throws Exception {
        VenueDetailActivity venue = venueDetail(1);
        ListView tickets = venue.findViewById(R.id.lv_ticket_container);
        LinearLayout comments = venue.findViewById(R.id.ll_comment_layout);
        GridView videos = venue.findViewById(R.id.gl_venue_recmd_container);
        // Tickets, comments and videos load separately, so wait for all three.
        await(() -> tickets.getAdapter() != null && comments.getChildCount() == 3 && videos.getAdapter() != null);
        assertEquals(2, tickets.getAdapter().getCount());
        // The list is as tall as its rows, each with its divider.
        assertEquals(tickets.getChildAt(1).getBottom() + tickets.getDividerHeight(), tickets.getHeight());
        // The second sport lists its own equipment.
        assertEquals("拳套 - 自带或租借", text(venue.findViewById(R.id.ll_temp_2), R.id.up));
        // The button shows the venue's full comment count, 3, while the page lists the comments
        // inline.
        assertEquals("查询全部评论(3)", text(venue, R.id.tv_comment_bottom));
        // Five videos are filmed at shop 1: four show, and 查看全部 leads to them all.
        assertEquals(4, videos.getAdapter().getCount());
        assertEquals(View.VISIBLE, venue.findViewById(R.id.rl_venue_recmd_more).getVisibility());
        assertEquals("朝阳路1号", text(venue, R.id.tv_venue_address));

        // Signed out, collecting opens the log-in by SMS code, and collects once signed in.
        venue.findViewById(R.id.ll_venue_collect).performClick();
        // The log-in is started from the application context, so its intent is read from the
        // application's shadow.
        Activity login = Robolectric.buildActivity(LoginWithCodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((LoginInputView) login.findViewById(R.id.input_phonenum)).setText("13900000000");
        // This button asks for the SMS code, which the server then holds for the number.
        login.findViewById(R.id.tv_forget_psw).performClick();
        await(() -> server.smsCode("13900000000") != null);
        ((LoginInputView) login.findViewById(R.id.input_password)).setText(server.smsCode("13900000000"));
        login.findViewById(R.id.btn_login).performClick();
        // The collect is done after signing in, with no second tap.
        await(() -> serverData("/shop/1.json", "{}").optBoolean("collected"));
        // The next tap removes it.
        venue.findViewById(R.id.ll_venue_collect).performClick();
        await(() -> !serverData("/shop/1.json", "{}").optBoolean("collected"));
    }

    @Test
    public void aVenueWithOnePictureOpensItsPictures() throws Exception {
        VenueDetailActivity venue = venueDetail(6);
        ViewPager pictures = venue.findViewById(R.id.vp_venue_images);
        // One picture gives exactly one pager page.
        await(() -> pictures.getChildCount() == 1);
        // The page is the picture fragment's view, in the frame that the fragment manager puts around it.
        ((ViewGroup) pictures.getChildAt(0)).getChildAt(0).performClick();
        ViewPager shown = open(venue, VenueDetailImagesActivity.class).findViewById(R.id.vp_ads_pager);
        assertEquals(1, shown.getAdapter().getCount());
    }

    @Test
    public void bookingATicketLeavesAnUnpaidOrder() throws Exception {
        signIn("13900000000", "123456");
        VenueDetailActivity venue = venueDetail(1);
        ListView tickets = venue.findViewById(R.id.lv_ticket_container);
        // Wait until the tickets are in and the loading cover is gone before choosing one.
        await(() -> tickets.getAdapter() != null && venue.findViewById(R.id.fl_loading_container).getVisibility() == View.GONE);
        // Chooses the second ticket on the list.
        tickets.getAdapter().getView(1, null, tickets).findViewById(R.id.ll_ticket_choose_container).performClick();
        // The order button asks for the page to be scrolled to its end first.
        ScrollView page = venue.findViewById(R.id.sl_venue_container);
        // The child's height minus the view's height is the largest scroll, so this reaches the
        // end.
        page.scrollTo(0, page.getChildAt(0).getHeight() - page.getHeight());
        venue.findViewById(R.id.tv_venue_order).performClick();
        Intent booking = shadowOf(venue).getNextStartedActivity();
        assertEquals(ReserveActivity.class.getName(), booking.getComponent().getClassName());

        ReserveActivity reserve = Robolectric.buildActivity(ReserveActivity.class, booking).setup().get();
        // Submit is enabled and the phone field shown only once the booking page has loaded its
        // ticket.
        await(() -> reserve.findViewById(R.id.tv_submit).isEnabled()
                && reserve.findViewById(R.id.rl_intput_phone).getVisibility() == View.VISIBLE);
        assertEquals("需提前预约", text(reserve, R.id.tv_ticket_mark));
        ((EditText) reserve.findViewById(R.id.ed_number)).setText("13900000000");
        reserve.findViewById(R.id.btn_auth_code).performClick();
        await(() -> server.smsCode("13900000000") != null);
        ((EditText) reserve.findViewById(R.id.ed_code)).setText(server.smsCode("13900000000"));
        // The test expects this payment to fail, which leaves the order unpaid.
        reserve.findViewById(R.id.rl_pay_ali).performClick();
        reserve.findViewById(R.id.tv_submit).performClick();
        await(() -> "支付失败".equals(toastText()));

        // The order is left unpaid on the server, which lists paid orders only.
        assertEquals("13900000000", server.user("13900000000").get("latestOrderMobile").getAsString());
        // The order list returns paid orders only, so the unpaid order is not in it.
        assertEquals(0, serverData("/main_order/get_main_orders.json", "{}").getJSONArray("list").length());
    }

    private VenueDetailActivity venueDetail(int shopId) {
        // Opened through UIHelper, the same way the app opens the venue page.
        UIHelper.venueDetail(activity, shopId);
        return open(activity, VenueDetailActivity.class);
    }
}
