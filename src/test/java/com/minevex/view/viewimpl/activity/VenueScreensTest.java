package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.minevex.ServerTestCase;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A category's venues, a venue's page with its tickets, comments and videos, and booking there. */
public class VenueScreensTest extends ServerTestCase {

    @Test
    public void aChosenCategoryListsItsVenuesInTheCityAndOpensOne() throws Exception {
        UIHelper.sportCategoryPager(activity);
        SportCategoryActivity categories = Robolectric.buildActivity(SportCategoryActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        GridView grid = categories.findViewById(R.id.lv_venue_comment);
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent chosen = shadowOf(categories).getResultIntent();
        assertTrue(categories.isFinishing());

        UIHelper.venueListPager(activity, chosen.getIntExtra("categoryId", 0), chosen.getStringExtra("categoryName"));
        VenueListActivity list = open(activity, VenueListActivity.class);
        assertEquals("卡丁车", text(list, R.id.tv_venue_list_title));
        ListView venues = list.findViewById(R.id.lv_venue_list_container);
        // Category 1 in the default city 1 is shop 1 alone (shop 5 is in city 2), between header and footer.
        await(() -> venues.getAdapter().getCount() > 2);
        assertEquals(3, venues.getAdapter().getCount());
        assertEquals("朝阳篮球馆", ((TopShopInfo) venues.getItemAtPosition(1)).name);
        shadowOf(venues).performItemClick(1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("shopId", 0));
    }

    @Test
    public void aVenueShowsTicketsCommentsAndVideosAndIsCollected() throws Exception {
        signIn("13900000000", "123456");
        VenueDetailActivity venue = venueDetail(1);
        ListView tickets = venue.findViewById(R.id.lv_ticket_container);
        LinearLayout comments = venue.findViewById(R.id.ll_comment_layout);
        GridView videos = venue.findViewById(R.id.gl_venue_recmd_container);
        await(() -> tickets.getAdapter() != null && comments.getChildCount() == 3 && videos.getAdapter() != null);
        assertEquals(2, tickets.getAdapter().getCount());
        assertEquals("查询全部评论(3)", text(venue, R.id.tv_comment_bottom));
        // Videos 1 and 5 are filmed at shop 1.
        assertEquals(2, videos.getAdapter().getCount());
        assertEquals("朝阳路1号", text(venue, R.id.tv_venue_address));

        venue.findViewById(R.id.ll_venue_collect).performClick();
        await(() -> serverData("/shop/1.json", "{}").optBoolean("collected"));
    }

    @Test
    public void bookingATicketLeavesAnUnpaidOrder() throws Exception {
        signIn("13900000000", "123456");
        VenueDetailActivity venue = venueDetail(1);
        ListView tickets = venue.findViewById(R.id.lv_ticket_container);
        await(() -> tickets.getAdapter() != null && venue.findViewById(R.id.fl_loading_container).getVisibility() == View.GONE);
        tickets.getAdapter().getView(0, null, tickets).findViewById(R.id.ll_ticket_choose_container).performClick();
        // The order button asks for the page to be scrolled to its end first.
        ScrollView page = venue.findViewById(R.id.sl_venue_container);
        page.scrollTo(0, page.getChildAt(0).getHeight() - page.getHeight());
        venue.findViewById(R.id.tv_venue_order).performClick();
        Intent booking = shadowOf(venue).getNextStartedActivity();
        assertEquals(ReserveActivity.class.getName(), booking.getComponent().getClassName());

        ReserveActivity reserve = Robolectric.buildActivity(ReserveActivity.class, booking).setup().get();
        await(() -> reserve.findViewById(R.id.tv_submit).isEnabled()
                && reserve.findViewById(R.id.rl_intput_phone).getVisibility() == View.VISIBLE);
        ((EditText) reserve.findViewById(R.id.ed_number)).setText("13900000000");
        reserve.findViewById(R.id.btn_auth_code).performClick();
        await(() -> server.smsCode("13900000000") != null);
        ((EditText) reserve.findViewById(R.id.ed_code)).setText(server.smsCode("13900000000"));
        reserve.findViewById(R.id.rl_pay_ali).performClick();
        reserve.findViewById(R.id.tv_submit).performClick();
        await(() -> "支付失败".equals(toastText()));

        // The order is left unpaid on the server, which lists paid orders only.
        assertEquals("13900000000", server.user("13900000000").get("latestOrderMobile").getAsString());
        assertEquals(0, serverData("/main_order/get_main_orders.json", "{}").getJSONArray("list").length());
    }

    private VenueDetailActivity venueDetail(int shopId) {
        UIHelper.venueDetail(activity, shopId);
        return open(activity, VenueDetailActivity.class);
    }
}
