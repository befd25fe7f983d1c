/*
 * Robolectric tests cover the video screens: the boutique list grouped by venue, the discovery
 * list with two videos per row, and a video's detail with its venues. They also check liking and
 * collecting while signed in and collecting while signed out. Each test starts a screen through
 * UIHelper, opens it and waits for the server data to load. It then checks views, started intents
 * and the state the server stored. The signed-out test pauses and resumes the screen to make it
 * show the state of the newly signed-in user.
 */
package com.minevex.view.viewimpl.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.ServerTestCase;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The video lists as the home and discovery pages open them, and a video's detail. */
public class VideoScreensTest extends ServerTestCase {

    @Test
    public void boutiqueVideosAreGroupedByVenueAndOpenTheirDetail() throws Exception {
        UIHelper.boutiqueVideoPage(activity);
        BoutiqueVideoActivity screen = open(activity, BoutiqueVideoActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.list_container);
        // Waits for at least one venue row, each grouping that venue's videos.
        await(() -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("朝阳卡丁车馆", text(row, R.id.tv_boutique_venue_name));
        // The grid named lv_venue_comment holds the videos of the row's venue.
        GridView videos = (GridView) row.findViewById(R.id.lv_venue_comment);
        // The row shows four of its five videos and leads to all of them.
        assertEquals(4, videos.getAdapter().getCount());
        // With more videos than the grid shows, the more link is visible and gives the total, five
        // here.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_discovery_more).getVisibility());
        assertEquals("查看全部(5)", text(row, R.id.tv_discovery_bottom));
        videos.getAdapter().getView(0, null, videos).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first video in the grid has id 5, passed on as videoId.
        assertEquals(5, detail.getIntExtra("videoId", 0));
    }

    @Test
    public void discoveryVideoListShowsVideosInPairsAndOpensOne() throws Exception {
        UIHelper.videoListPager(activity);
        BlogList2Activity screen = open(activity, BlogList2Activity.class);
        ListView list = (ListView) screen.findViewById(R.id.list);
        // The list has header views, so videos are counted in the wrapped adapter, five rows here.
        ListAdapter videos = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The recent-videos grid sits outside the list; it has no adapter until its data arrives,
        // which is why the wait also checks for null.
        GridView recent = (GridView) screen.findViewById(R.id.gv_video_least);
        await(() -> videos.getCount() == 5 && recent.getAdapter() != null);
        // The recent grid shows nine videos.
        assertEquals(9, recent.getAdapter().getCount());
        // Each row holds two videos, read from the title and title2 views.
        View row = videos.getView(0, null, list);
        assertEquals("潜水蛙鞋踢法", text(row, R.id.tv_discovery_video_title));
        assertEquals("直道超车", text(row, R.id.tv_discovery_video_title2));
        // Tapping the right half of row 0 opens its second video, id 5.
        row.findViewById(R.id.ll_video_list_item2).performClick();
        assertEquals(5, shadowOf(screen).getNextStartedActivity().getIntExtra("videoId", 0));
    }

    @Test
    public void videoDetailShowsTheVideoAndItsVenues() throws Exception {
        // Video 1 is opened, the same video whose stored state the like test later reads from
        // /video/1.json.
        UIHelper.videoDetailPager(activity, -1, 1, false, "");
        VideoDetailActivity screen = open(activity, VideoDetailActivity.class);
        ListView venues = (ListView) screen.findViewById(R.id.lv_venue_list_container);
        // The wait ends once both venues of the video are listed, and by then the detail fields
        // are filled.
        await(() -> venues.getAdapter().getCount() == 2);
        assertEquals("卡丁车过弯要领", text(screen, R.id.tv_video_name));
        assertEquals("王教练", text(screen, R.id.tv_video_detail_author_name));
        // The counts read as 赞 n and 评论 n.
        assertEquals("赞 8", text(screen, R.id.tv_video_like_count));
        assertEquals("评论 1", text(screen, R.id.tv_video_comment_count));
        assertEquals("朝阳卡丁车馆", ((TopShopInfo) venues.getAdapter().getItem(0)).getName());
    }

    @Test
    public void likeAndCollectAVideoWhenSignedIn() throws Exception {
        signIn("13800000000", "123456");
        UIHelper.videoDetailPager(activity, -1, 1, false, "");
        VideoDetailActivity screen = open(activity, VideoDetailActivity.class);
        TextView likes = (TextView) screen.findViewById(R.id.tv_video_like_count);
        TextView collect = (TextView) screen.findViewById(R.id.iv_video_detail_collect_icon);
        await(() -> "赞 8".contentEquals(likes.getText()));
        screen.findViewById(R.id.ll_video_detail_menu_like).performClick();
        screen.findViewById(R.id.ll_video_detail_menu_collect).performClick();
        // Both labels change without a wait, so the screen updates them before the server answers.
        assertEquals("赞 9", likes.getText().toString());
        assertEquals("已收藏", collect.getText().toString());
        // Like and collect are only done once the server's stored video 1 has both liked and
        // collected set.
        await(() -> {
            JSONObject video = serverData("/video/1.json", "{}");
            return video.optBoolean("liked") && video.optBoolean("collected");
        });

        // Opened again, the screen shows what the server kept.
        VideoDetailActivity again = Robolectric.buildActivity(VideoDetailActivity.class, screen.getIntent()).setup().get();
        TextView collectAgain = (TextView) again.findViewById(R.id.iv_video_detail_collect_icon);
        await(() -> "已收藏".contentEquals(collectAgain.getText()));
        assertEquals("赞 9", text(again, R.id.tv_video_like_count));
    }

    @Test
    public void collectingWhileSignedOutOpensTheLogIn() throws Exception {
        // Video 2 is opened while signed out.
        UIHelper.videoDetailPager(activity, -1, 2, false, "");
        VideoDetailActivity screen = open(activity, VideoDetailActivity.class);
        TextView collect = (TextView) screen.findViewById(R.id.iv_video_detail_collect_icon);
        View collectButton = screen.findViewById(R.id.ll_video_detail_menu_collect);
        // The layout's label already reads 收藏; the detail has come once the button listens.
        await(() -> collectButton.hasOnClickListeners() && "收藏".contentEquals(collect.getText()));
        collectButton.performClick();
        assertEquals(LoginWithCodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The signed-out tap starts the login screen and leaves the label at 收藏.
        assertEquals("收藏", collect.getText().toString());

        // Signed in there, the page shows on its return the signed-in user's state of the video.
        signIn("13800000000", "123456");
        // Pausing and resuming, as a return from the login screen does, makes the screen show
        // video 2 for the user now signed in: collected, with 5 likes.
        getInstrumentation().callActivityOnPause(screen);
        getInstrumentation().callActivityOnResume(screen);
        await(() -> "已收藏".contentEquals(collect.getText()));
        assertEquals("赞 5", text(screen, R.id.tv_video_like_count));
    }
}
