/*
 * Robolectric tests drive the blog list and a blog's page against the test server that
 * ServerTestCase provides. Each test starts a screen with a UIHelper call and opens the activity
 * that call started. It then waits for the asynchronous load before checking views, started
 * intents, toasts and the data the server kept. Because every check follows an await, the tests do
 * not depend on how long a load takes.
 */
package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.ServerTestCase;
import com.minevex.util.UIHelper;
import com.minevex.util.UrlUtil;
import com.mitanor.coolplay.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The blog list as the discovery page opens it, and a blog's page with its like and collect. */
public class BlogScreensTest extends ServerTestCase {

    @Test
    public void blogListShowsTheBlogsOfTheChosenSportAndOpensOne() throws Exception {
        // The helper starts the list from the base activity, and open then brings up that
        // BlogListActivity so its views can be read.
        UIHelper.blogListPager(activity);
        BlogListActivity screen = open(activity, BlogListActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.list);
        ListAdapter blogs = list.getAdapter();
        PtrFrameLayout frame = (PtrFrameLayout) screen.findViewById(R.id.material_style_ptr_frame);
        // Loaded, and the refresh header closed again (it stays at least a second), as a new refresh needs.
        await(() -> blogs.getCount() == 4 && !frame.isRefreshing() && frame.getContentView().getTop() == 0);
        // Row 0 is the first of the four blogs loaded for the default sport.
        assertEquals("潜水装备怎么选", text(blogs.getView(0, null, list), R.id.tv_blog_item_desc));

        // On this screen the tv_video_share view starts the sport category picker for a result,
        // not a share.
        screen.findViewById(R.id.tv_video_share).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SportCategoryActivity.class.getName(), choose.getComponent().getClassName());
        // The reply carries RESULT_CANCELED, yet the test expects the screen to act on its extras:
        // it reloads for category 1, 卡丁车, retitles the screen and narrows the list to one blog.
        shadowOf(screen).receiveResult(choose, Activity.RESULT_CANCELED,
                new Intent().putExtra("categoryId", 1).putExtra("categoryName", "卡丁车"));
        await(() -> blogs.getCount() == 1);
        assertEquals("卡丁车", text(screen, R.id.tv_category_detail_title));
        // Tapping the only row opens the blog's page with that blog's id, 1.
        blogs.getView(0, null, list).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BlogH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("blogId", 0));
    }

    @Test
    public void likeAndCollectABlogWhenSignedIn() throws Exception {
        signIn("13800000000", "123456");
        // Blog 1 is opened signed in, so like and collect reach the server instead of the login
        // screen.
        UIHelper.blogH5(activity, 1, "朝阳卡丁车馆体验", "周末去朝阳卡丁车馆跑了几圈。", "", 0, 10);
        BlogH5Activity screen = open(activity, BlogH5Activity.class);
        TextView likes = (TextView) screen.findViewById(R.id.tv_blog_h5_like);
        await(() -> "10".contentEquals(likes.getText()));
        screen.findViewById(R.id.ll_blogh5_like).performClick();
        // The like count rises from 10 to 11 without a wait, so the page updates it before the
        // server answers.
        assertEquals("11", likes.getText().toString());
        screen.findViewById(R.id.ll_blogh5_collect).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("收藏成功", toastText());
        // The like is only done once the server's stored blog 1 has liked set to true.
        await(() -> serverData("/blog/basic/1.json", "{}").optBoolean("liked"));

        // Opened again, the page shows what the server kept.
        BlogH5Activity again = Robolectric.buildActivity(BlogH5Activity.class, screen.getIntent()).setup().get();
        ImageView collect = (ImageView) again.findViewById(R.id.iv_blog_h5_collect);
        // The collected state shows as the collect_yes drawable, read back from the server by the
        // second instance.
        await(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect_yes);
        assertEquals("11", text(again, R.id.tv_blog_h5_like));
    }

    @Test
    public void aBlogThatFailsToLoadSaysSoAndAShopLinkOpensItsVenue() throws Exception {
        // The test expects blog 99 to fail to load, which makes the page toast its no-network
        // text.
        UIHelper.blogH5(activity, 99, "", "", "", 0, 0);
        BlogH5Activity screen = open(activity, BlogH5Activity.class);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.def_no_network), toastText());

        WebView page = (WebView) screen.findViewById(R.id.wv_blogh5);
        WebViewClient links = shadowOf(page).getWebViewClient();
        // The page's WebViewClient takes shop links under the H5 address itself: the .html form
        // starts a screen with shopId 3.
        assertTrue(links.shouldOverrideUrlLoading(page, UrlUtil.getH5Address() + "/shop/3.html"));
        assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("shopId", 0));
        // The same link without .html is intercepted as well.
        assertTrue(links.shouldOverrideUrlLoading(page, UrlUtil.getH5Address() + "/shop/3"));
    }
}
