/*
 * Drives the signed-in user's own screens with Robolectric and checks each result in the views and
 * in the test server's stored user record. Each test opens a screen by calling a UIHelper method
 * on the base activity, then passes that activity to start so the new screen's views can be
 * driven. The @Before step signs in the demo user, so every test begins with that account's data
 * on the server. The private helpers read rows of the personal center and the pages of the
 * collections pager.
 */
package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.minevex.ServerTestCase;
import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.BlogItem;
import com.minevex.module.domain.VideoDetail;
import com.minevex.util.DateUtil;
import com.minevex.util.FileUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.UIHelper;
import com.minevex.view.widget.whellview.WheelView;
import com.mitanor.coolplay.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.Period;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user's screens: profile, collections, settings, about and feedback. */
public class MeScreensTest extends ServerTestCase {

    /**
     * The demo account's phone number; it keys server.user lookups and is typed as the feedback
     * contact.
     */
    private static final String DEMO = "13800000000";

    @Before
    public void signInTheDemoUser() throws Exception {
        // Runs before every test, so the profile checks below can read this account's record with
        // server.user(DEMO).
        signIn(DEMO, "123456");
    }

    @Test
    public void profileChangesReachTheServerAndTheCenter() throws Exception {
        // UIHelper only asks activity to start the screen; start(activity) is then used to bring
        // it up for the test.
        UIHelper.personalCenterPager(activity);
        Activity center = start(activity);

        // The center's rows are nickname (0), gender (1), age (2) and bound phone (3), as the
        // later checks on each row show.
        Activity nickname = openRow(center, 0);
        ((EditText) nickname.findViewById(R.id.et_name)).setText("新昵称");
        // layout_right acts as the save button; the reply arrives asynchronously, hence the await
        // on the server's record.
        nickname.findViewById(R.id.layout_right).performClick();
        await(() -> "新昵称".equals(server.user(DEMO).get("nickname").getAsString()));

        Activity sex = openRow(center, 1);
        // The gender row opens a wheel; index 1 is the value the server stores as FEMALE.
        sex.findViewById(R.id.rl_gender_item).performClick();
        ((WheelView) sex.findViewById(R.id.wheel_cotir)).setCurrentItem(1);
        // tv_true confirms the wheel's choice on the screen before layout_right saves it.
        sex.findViewById(R.id.tv_true).performClick();
        sex.findViewById(R.id.layout_right).performClick();
        await(() -> "FEMALE".equals(server.user(DEMO).get("gender").getAsString()));

        Activity age = openRow(center, 2);
        // The year wheel starts at 1950, so index 1995 - 1950 = 45 selects 1995. Month index 5 is
        // June (zero-based), and the untouched day wheel gives day 1, hence "1995-6-1".
        age.findViewById(R.id.rl_age_setting).performClick();
        ((WheelView) age.findViewById(R.id.year)).setCurrentItem(1995 - 1950);
        ((WheelView) age.findViewById(R.id.month)).setCurrentItem(5);
        age.findViewById(R.id.tv_true).performClick();
        age.findViewById(R.id.layout_right).performClick();
        await(() -> "1995-6-1".equals(server.user(DEMO).get("birthday").getAsString()));

        // Each reply reaches user.txt, and the center shows it.
        await(() -> (DateUtil.calcAge("1995-6-1") + "岁").equals(rowText(center, 2)));
        // rowText builds a fresh row from the adapter, so it shows what the adapter holds now, not
        // a stale recycled view.
        assertEquals("新昵称", rowText(center, 0));
        assertEquals("女", rowText(center, 1));
        // The bound phone, its arrow hidden, stays at the row's right, clear of its title.
        View phone = ((ListView) center.findViewById(R.id.listView)).getChildAt(3);
        // Holds only if the phone text is laid out to the right of the title's right edge.
        assertTrue(phone.findViewById(R.id.tv_addi_info).getLeft() > phone.findViewById(R.id.tv_title).getRight());

        // Saved again with the wheel untouched, her gender stays female.
        shadowOf(center).clearBroadcastIntents();
        // No wheel is touched, so the save must keep the stored gender rather than send a default.
        openRow(center, 1).findViewById(R.id.layout_right).performClick();
        // The server value would read FEMALE before and after this save, so the test waits on the
        // CAST_UPDATE broadcast as the sign that the save finished; broadcasts were cleared just
        // before so that an earlier save's broadcast does not count.
        await(() -> shadowOf(center).getBroadcastIntents().stream().anyMatch(i -> Cast.CAST_UPDATE.equals(i.getAction())));
        assertEquals("FEMALE", server.user(DEMO).get("gender").getAsString());

        // Born 30 years back, a few days after today's date, is 29 completed years.
        LocalDate today = LocalDate.now();
        // Thirty years back plus three days puts this year's birthday three days ahead, so the
        // completed years are 29.
        LocalDate born = today.minusYears(30).plusDays(3);
        // The 1st of the next month is still later than today's month and day; the expected age
        // comes from Period on the adjusted date, so the check holds either way.
        if (born.getDayOfMonth() == 31) {
            born = born.plusDays(1); // the day wheel keeps the 30 days of the saved June birthday
        }
        age = openRow(center, 2);
        // Each wheel is zero-based: year index is year - 1950, month index is month - 1 and day
        // index is day - 1.
        age.findViewById(R.id.rl_age_setting).performClick();
        ((WheelView) age.findViewById(R.id.year)).setCurrentItem(born.getYear() - 1950);
        ((WheelView) age.findViewById(R.id.month)).setCurrentItem(born.getMonthValue() - 1);
        ((WheelView) age.findViewById(R.id.day)).setCurrentItem(born.getDayOfMonth() - 1);
        age.findViewById(R.id.tv_true).performClick();
        // The row text is captured before saving so that the wait below ends on any change.
        String before = rowText(center, 2);
        age.findViewById(R.id.layout_right).performClick();
        await(() -> !before.equals(rowText(center, 2)));
        // Period.between counts only completed years, matching the age the center shows.
        assertEquals(Period.between(born, today).getYears() + "岁", rowText(center, 2));

        // A new avatar from the camera: the server keeps the picture sent and serves it at its URL.
        center.findViewById(R.id.layout_avatar).performClick();
        // The avatar screen opened by the tap on layout_avatar.
        Activity avatar = start(center);
        // The camera button starts an activity whose result the next lines supply by hand.
        avatar.findViewById(R.id.btn_camera).performClick();
        // A 300x300 solid red bitmap, passed back in the "data" extra.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(avatar).receiveResult(shadowOf(avatar).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        // The avatar screen finishing marks the end of the upload.
        await(avatar::isFinishing);
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Rebuilds the expected upload: scaled to 200x200 and JPEG at quality 85. Changing either
        // on the screen's side breaks the byte-for-byte match below.
        Bitmap.createScaledBitmap(photo, 200, 200, true).compress(Bitmap.CompressFormat.JPEG, 85, sent);
        // Downloads the picture from the URL now stored as the user's avatar.
        try (InputStream in = new URL(server.user(DEMO).get("avatar").getAsString()).openStream()) {
            assertArrayEquals(sent.toByteArray(), in.readAllBytes());
        }
    }

    @Test
    public void myCollectionsListVenuesVideosAndBlogs() throws Exception {
        UIHelper.myCollectionsPager(activity);
        // The cast gives access to getSupportFragmentManager, which page needs.
        FragmentActivity collect = (FragmentActivity) start(activity);
        // The venue page's list has the id list_container, while the video and blog pages use
        // list.
        ListView venues = page(collect, 0).findViewById(R.id.list_container);
        ListView videos = page(collect, 1).findViewById(R.id.list);
        ListView blogs = page(collect, 2).findViewById(R.id.list);
        // The lists load on their first pull-to-refresh, shortly after they open.
        await(() -> items(venues) > 0 && items(videos) > 0 && items(blogs) > 0);
        // The venue list is wrapped with header and footer rows, so the first venue row is built
        // from the wrapped adapter.
        assertEquals("朝阳卡丁车馆", text(((HeaderViewListAdapter) venues.getAdapter()).getWrappedAdapter()
                .getView(0, null, venues), R.id.tv_boutique_name));
        // item returns the first data item, skipping any header rows.
        assertEquals(2, ((VideoDetail) item(videos)).id);
        assertEquals(3, ((BlogItem) item(blogs)).blogId);
        assertFalse(page(collect, 2).findViewById(R.id.ll_blog_list_back).isShown()); // no second bar
        // A tap on the venues' end footer, the row after the last venue, opens nothing.
        venues.performItemClick(null, items(venues), -1);
        // Nothing was started by the footer tap.
        assertNull(shadowOf(collect).getNextStartedActivity());
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        UIHelper.systemPager(activity);
        Activity settings = start(activity);
        // A 2048-byte file placed in the cache directory gives the clear-cache step something to
        // delete.
        File cached = new File(settings.getCacheDir(), "picture");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        settings.findViewById(R.id.rl_sys_clear_cache).performClick();
        assertFalse(cached.exists());
        // After clearing, the size label reads "0K".
        assertEquals("0K", text(settings, R.id.tv_sys_cache));

        // The exit tap opens a confirmation dialog; its positive button performs the log-out.
        settings.findViewById(R.id.tv_exit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(settings::isFinishing);
        // The default passed here is true, so the check passes only if "is_login" is stored as
        // false.
        assertFalse(PFUtils.getPrefBoolean(settings, "is_login", true));
        // The stored user file is gone after log-out.
        assertNull(FileUtils.readInternalFile(CornApplication.getInstance(), "userinfo.txt"));
        assertTrue(shadowOf(settings).getBroadcastIntents().stream()
                .anyMatch(i -> Cast.CAST_LOG_OUT.equals(i.getAction())));
    }

    @Test
    public void aboutShowsTheVersionAndTheAgreement() throws Exception {
        UIHelper.systemPager(activity);
        Activity settings = start(activity);
        settings.findViewById(R.id.rl_sys_call).performClick();
        Activity about = start(settings);
        // The expected text is built from the installed package's versionName, so no version is
        // hard-coded.
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        assertEquals("Version " + version, text(about, R.id.tv_app_version));
        assertEquals("返回", text(about, R.id.tv_left));
        about.findViewById(R.id.tv_deal).performClick();
        // The agreement tap starts ServiceAgreenmentActivity with the page's address in the "url"
        // extra.
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(ServiceAgreenmentActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("agreement.html"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        UIHelper.feedBackPager(activity);
        Activity feedback = start(activity);
        ((EditText) feedback.findViewById(R.id.et_text)).setText("希望多些游泳馆");
        ((EditText) feedback.findViewById(R.id.et_access)).setText(DEMO);
        // In this screen a tap on header sends the form.
        feedback.findViewById(R.id.header).performClick();
        // A toast appears only after the server replies.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("感谢您的反馈，我们会尽快处理", toastText());
    }

    /** Taps a row of the personal center (again, after the app's guard against double taps) until a screen opens. */
    private static Activity openRow(Activity center, int position) throws Exception {
        ListView rows = center.findViewById(R.id.listView);
        // The app ignores taps that come too soon after an earlier one, so the click repeats
        // inside await until an activity start is recorded.
        await(() -> {
            rows.performItemClick(null, position, position);
            // peek leaves the intent queued so start(center) can still take it.
            return shadowOf(center).peekNextStartedActivity() != null;
        });
        return start(center);
    }

    /** The extra text that a row of the center shows. */
    private static String rowText(Activity center, int position) {
        ListView rows = center.findViewById(R.id.listView);
        // A null convertView makes the adapter build a new row for this position.
        return text(rows.getAdapter().getView(position, null, rows), R.id.tv_addi_info);
    }

    private static View page(FragmentActivity collect, int position) {
        // A FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>"; a
        // page that has not been created yet yields null, and getView then throws.
        return collect.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_collect + ":" + position).getView();
    }

    /** Items in a list, without its header and footer rows. */
    private static int items(ListView list) {
        // For a wrapped list, only the wrapped adapter's items are counted, leaving out header and
        // footer rows.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter().getCount();
    }

    private static Object item(ListView list) {
        // Only for lists wrapped in HeaderViewListAdapter; any other adapter causes a
        // ClassCastException.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
    }
}
