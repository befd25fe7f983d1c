package com.minevex.view.viewimpl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.minevex.ServerTestCase;
import com.minevex.gloable.Cast;
import com.minevex.module.domain.BlogItem;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.module.domain.VideoDetail;
import com.minevex.util.PFUtils;
import com.minevex.view.viewimpl.activity.FrameWorkActivity;
import com.minevex.view.viewimpl.activity.LoginWithCodeActivity;
import com.mitanor.coolplay.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The tab host's tabs: home (venues of a city, banners, categories, cities), discovery, messages. */
public class MainTabsTest extends ServerTestCase {

    /**
     * Each test builds its own host. The helpers below read its fragments.
     */
    private FrameWorkActivity host;

    @Test
    public void homeTabShowsBannersAndTheCitysVenuesThenThoseOfAChosenCategory() throws Exception {
        // setup() runs the host through create, start and resume, so the home tab starts loading
        // at once.
        host = Robolectric.buildActivity(FrameWorkActivity.class).setup().get();
        ListView venues = host.findViewById(R.id.mylistview);
        await(() -> venueIds(venues).equals(Arrays.asList(1, 2, 3)));
        ViewPager banners = host.findViewById(R.id.guidePages);
        await(() -> banners.getAdapter() != null);
        assertEquals(3, banners.getAdapter().getCount());
        // The layout must give the banner pager a real height, or the banners would not show.
        assertTrue(banners.getMeasuredHeight() > 0);
        // The first venue row's name reads from the row's left edge.
        View name = venues.findViewById(R.id.tv_boutique_name);
        // Nothing stands before the name in its row.
        assertEquals(((View) name.getParent()).getPaddingLeft(), name.getLeft());

        // Covers must be in before the category changes; see coversShown.
        await(() -> coversShown(venues));
        // The picker lists "all" under a spacer row, then 卡丁车 (category 1): venue 1 in city 1.
        host.findViewById(R.id.ll_boutique_category).performClick();
        pick(popupList(R.id.lv_category_container), 2);
        await(() -> venueIds(venues).equals(Arrays.asList(1)));
        assertEquals("卡丁车", text(host.findViewById(R.id.ll_boutique_category), R.id.tv_boutique_category));
        // The short list asks once for a next page, which is empty, and then no more.
        BoutiqueFragment home = (BoutiqueFragment) host.getSupportFragmentManager().findFragmentById(R.id.ll_framework_root);
        // Waits until the short list has asked for its next page and learnt that it is empty.
        await(() -> home.isLoadFinish);
        // Lets two seconds go by, so that one more request, had there been one, would have raised
        // currentPage.
        long until = SystemClock.uptimeMillis() + 2000;
        await(() -> SystemClock.uptimeMillis() > until);
        // Page 1 held venue 1 and page 2 was empty, so the count stops at 2.
        assertEquals(2, home.currentPage);
        // Signed in, the list loads afresh from page 1; scrolled to its end, it asks once more.
        await(() -> coversShown(venues));
        signIn("13800000000", "123456");
        // The log-in broadcast is what makes the home tab reload.
        host.sendBroadcast(new Intent(Cast.CAST_LOG_IN));
        // Back on page 1 with its load over, so the scroll below can trigger exactly one more
        // page.
        await(() -> home.currentPage == 1 && !home.isLoading);
        venues.setSelection(venues.getCount() - 1);
        long later = SystemClock.uptimeMillis() + 2000;
        await(() -> SystemClock.uptimeMillis() > later);
        assertEquals(2, home.currentPage);
    }

    @Test
    public void choosingAnotherCityReloadsTheVenuesOfThatCity() throws Exception {
        host = Robolectric.buildActivity(FrameWorkActivity.class).setup().get();
        ListView venues = host.findViewById(R.id.mylistview);
        // Covers must be in before the city changes, for the reason given at coversShown.
        await(() -> venueIds(venues).size() == 3 && coversShown(venues));
        host.findViewById(R.id.ll_boutique_city_select).performClick();
        // The city list exists only after the click, and its adapter only once the cities are in.
        await(() -> host.findViewById(R.id.lv_city_select) != null
                && ((ListView) host.findViewById(R.id.lv_city_select)).getAdapter() != null);
        // Row 1 is 上海, city 2, whose venues are 4 and 5.
        pick(host.findViewById(R.id.lv_city_select), 1);
        await(() -> venueIds(venues).equals(Arrays.asList(4, 5)));
        assertEquals("上海", text(host, R.id.tv_boutique_city_select));
        // The chosen city is kept as the default for later runs.
        assertEquals(2, PFUtils.getPrefInt(activity, "def_cityid", 0));
    }

    @Test
    public void discoveryTabShowsVideosAndBlogsBothFilteredByTheChosenCategory() throws Exception {
        host = Robolectric.buildActivity(FrameWorkActivity.class).setup().get();
        host.findViewById(R.id.ll_menu_discovery).performClick();
        // The blog list is page 1 of the discovery pager. It is null until the pager has made that
        // page and its view.
        await(() -> page(1) != null);
        ListView videos = page(0), blogs = page(1);
        // Newest first, the videos two a row; a list takes a new category once its refresh is over.
        await(() -> items(videos).size() == 5 && items(blogs).size() == 4 && settled(videos) && settled(blogs));

        // 卡丁车 (category 1): videos 5, 1, 7, 8 and 9 (three rows), blog 1.
        host.findViewById(R.id.ll_discovery_category).performClick();
        pick(popupList(R.id.lv_category_container), 2);
        // Five videos, two to a row, fill three rows (5 / 2 rounded up). There is one blog.
        await(() -> items(videos).size() == 3 && items(blogs).size() == 1);
        // Newest first: video 5 leads.
        assertEquals(5, ((VideoDetail) items(videos).get(0)).id);
        assertEquals(1, ((BlogItem) items(blogs).get(0)).blogId);

        // 射箭 has no videos: the empty page ends the refresh, so 卡丁车 after it loads again.
        await(() -> settled(videos) && settled(blogs));
        host.findViewById(R.id.ll_discovery_category).performClick();
        pick(popupList(R.id.lv_category_container), 9);
        await(() -> items(videos).isEmpty() && settled(videos) && settled(blogs));
        host.findViewById(R.id.ll_discovery_category).performClick();
        pick(popupList(R.id.lv_category_container), 2);
        // Three rows again, so the empty page for 射箭 did not block the next category.
        await(() -> items(videos).size() == 3);
        assertEquals(5, ((VideoDetail) items(videos).get(0)).id);
    }

    @Test
    public void messagesTabListsTheSignedInUsersNotices() throws Exception {
        signIn("13800000000", "123456");
        host = Robolectric.buildActivity(FrameWorkActivity.class).setup().get();
        host.findViewById(R.id.ll_menu_order).performClick();
        // The messages page and its list exist only after the tab is chosen.
        await(() -> host.findViewById(R.id.list_container) != null);
        ListView messages = host.findViewById(R.id.list_container);
        await(() -> items(messages).size() == 1);
        // The list carries a header, so the row comes from the wrapped adapter.
        View row = ((HeaderViewListAdapter) messages.getAdapter()).getWrappedAdapter().getView(0, null, messages);
        assertEquals("球友小明回复了你的评论", text(row, R.id.tv_news_like_content));
        assertEquals("同意，工作日去更好。", text(row, R.id.tv_news_orginal_content));
    }

    @Test
    public void messagesTabSendsAStrangerToSignIn() throws Exception {
        host = Robolectric.buildActivity(FrameWorkActivity.class).setup().get();
        host.findViewById(R.id.ll_menu_order).performClick();
        // Signed out, the tab shows no list.
        assertNull(host.findViewById(R.id.list_container));
        // The home tab may first have opened the page of a new event (AdsActivity).
        List<String> started = new ArrayList<>();
        // getNextStartedActivity takes one intent off the queue each time, so the loop drains the
        // queue and finds the log-in page wherever it stands.
        for (Intent next; (next = shadowOf(host).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.contains(LoginWithCodeActivity.class.getName()));
    }

    /**
     * The result is empty while the list has no adapter, so awaits on it simply keep waiting.
     */
    private static List<Integer> venueIds(ListView list) {
        List<Integer> ids = new ArrayList<>();
        Adapter venues = list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Row 0 of the venue rows is the category bar.
        for (int i = 1; venues != null && i < venues.getCount(); i++) {
            ids.add(((TopShopInfo) venues.getItem(i)).shopId);
        }
        return ids;
    }

    /**
     * Every venue row shown has its cover. Its load finds the row by URL in the adapter's map, which
     * a new city or category clears: a load still under way then throws.
     */
    private static boolean coversShown(ListView list) {
        // Only rows laid out are checked. Rows with no cover view, such as the category bar, pass.
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView cover = list.getChildAt(i).findViewById(R.id.iv_boutique_cover);
            if (cover != null && cover.getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /** The items behind a list's rows (its own adapter's, without headers and footers). */
    private static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /** The pull-to-refresh frame around the list has ended its refresh and closed its header. */
    private static boolean settled(ListView list) {
        // The list sits at the top of its frame only once the refresh header has closed.
        return !((PtrFrameLayout) list.getParent()).isRefreshing() && list.getTop() == 0;
    }

    private ListView page(int position) {
        // The tag a FragmentPagerAdapter gives its page: "android:switcher:", the pager's id, then
        // the position.
        Fragment page = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_discovery + ":" + position);
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.list);
    }

    private static ListView popupList(int id) {
        // The picker opens as a popup window, so its list is found in the latest popup and not in
        // the host.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void pick(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Calls the list's item click listener as a tap would. The position also serves as the row
        // id.
        list.performItemClick(row, position, position);
    }
}
