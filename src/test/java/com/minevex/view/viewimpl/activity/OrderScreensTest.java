/*
 * Checks the order list, an order's detail page and the coupon screens against the test server.
 * Results are confirmed both in the views and in JSON that serverData returns from the server's
 * endpoints. The order test signs in another account and creates a paid order by exchanging a
 * ticket code first. The coupon tests use the demo account, whose coupons are split across an
 * unused page and a used page.
 */
package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.ServerTestCase;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.util.UIHelper;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The orders list and an order's page; coupons, unused and used, and exchanging a code. */
public class OrderScreensTest extends ServerTestCase {

    @Test
    public void anOrderIsListedAndOpens() throws Exception {
        // A different account from the coupon tests, so this user still gets the new-user coupon
        // push.
        signIn("13900000000", "123456");
        // A ticket exchanged by code is a paid order with one check-in code.
        serverData("/coupon/exchange.json", "{\"exchangeCode\":\"TICKET41\"}");
        // The exchange above has already created the order, so the list has something to load.
        UIHelper.ordersPager(activity);
        OrderListActivity orders = open(activity, OrderListActivity.class);
        ListView list = orders.findViewById(R.id.list_container);
        // Waits for three rows in all; the order itself is read at position 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("浦东攀岩馆", text(row, R.id.tv_project));
        assertEquals("未使用", text(row, R.id.iv_isUse));
        // The list also hands out the new user's pushed coupon.
        await(() -> text(orders, R.id.tv_coupon_tip).equals("恭喜您获得5.00元新人代金券"));
        // A later visit gets no new coupon: an empty text, which shows no tip.
        assertEquals("", new ServerProxy().getCouponPush(RequestHelper.getSignature()));

        // Tapping the built row opens the detail page, which the next line picks up.
        row.performClick();
        OrderDetailActivity detail = open(orders, OrderDetailActivity.class);
        assertEquals("浦东攀岩馆", text(detail, R.id.tv_project));
        assertEquals("支付方式：兑换码", text(detail, R.id.tv_payWay));
        LinearLayout codes = detail.findViewById(R.id.ll_cdk_container);
        // One check-in code gives one child view in the codes container.
        assertEquals(1, codes.getChildCount());
        // The code is still to be used: not struck through.
        assertEquals(0, ((TextView) codes.getChildAt(0)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void couponsUnusedAndUsedAndACodeExchanged() throws Exception {
        signIn("13800000000", "123456");
        UIHelper.couponsPage(activity);
        // Kept as a controller so the test can later pause and resume the screen and make it
        // reload.
        ActivityController<CouponsActivity> page = Robolectric.buildActivity(CouponsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        CouponsActivity coupons = page.get();
        ViewGroup pager = coupons.findViewById(R.id.pager);
        // Both pages, unused and used, must be attached before they can be told apart.
        await(() -> pager.getChildCount() == 2);
        ListView unused = couponList(pager, true), used = couponList(pager, false);
        // Each list counts three rows with one coupon, read at position 1.
        await(() -> unused.getAdapter().getCount() > 2 && used.getAdapter().getCount() > 2);
        // Coupon 1 (15 yuan, any venue) is unused; coupon 2 (8 yuan) expired.
        assertEquals(3, unused.getAdapter().getCount());
        assertEquals("15", text(unused.getAdapter().getView(1, null, unused), R.id.tv_coupons_price));
        assertEquals(3, used.getAdapter().getCount());
        assertEquals("8", text(used.getAdapter().getView(1, null, used), R.id.tv_coupons_price));

        coupons.findViewById(R.id.tv_coupon_cdk).performClick();
        CkdActivity exchange = open(coupons, CkdActivity.class);
        ((LoginInputView) exchange.findViewById(R.id.input_phonenum)).setText("CKD10");
        // Exchanging the code ends in an alert dialog, whose message reports what was gained.
        exchange.findViewById(R.id.tv_ckd_complete).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("获得10.00元通用代金券", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The server now lists two active coupons, the new 10.00 one first.
        JSONArray active = serverData("/coupon/get_active_coupons.json", "{}").getJSONArray("list");
        assertEquals(2, active.length());
        assertEquals("10.00", active.getJSONObject(0).getString("content"));
        // Back on the coupons page, the unused ones are listed afresh, each once: 10, then 15.
        page.pause().resume();
        // Four rows now, one more than before, with the new coupon at position 1 ahead of the
        // 15-yuan one.
        await(() -> unused.getAdapter().getCount() == 4);
        assertEquals("10", text(unused.getAdapter().getView(1, null, unused), R.id.tv_coupons_price));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        signIn("13800000000", "123456");
        UIHelper.ckdPager(activity);
        CkdActivity exchange = open(activity, CkdActivity.class);
        ((LoginInputView) exchange.findViewById(R.id.input_phonenum)).setText("NOSUCHCODE");
        exchange.findViewById(R.id.tv_ckd_complete).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("兑换失败", shadowOf(dialog).getTitle().toString());
        assertEquals("兑换码无效", shadowOf(dialog).getMessage().toString());
        // A refused code leaves the single active coupon as it was.
        assertEquals(1, serverData("/coupon/get_active_coupons.json", "{}").getJSONArray("list").length());
    }

    /** The list of the unused or the used coupons' page. */
    private static ListView couponList(ViewGroup pager, boolean unused) {
        // Both pages use the list id lv_coupons_unuse; only the unused page has tv_select_coupons,
        // which tells the pages apart.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ((page.findViewById(R.id.tv_select_coupons) != null) == unused) {
                return page.findViewById(R.id.lv_coupons_unuse);
            }
        }
        // Fails the test if neither page matches.
        throw new AssertionError("no page");
    }
}
