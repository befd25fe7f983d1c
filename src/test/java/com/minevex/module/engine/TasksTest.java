/*
 * Runs the engine's background tasks against the test server, on the activity provided by
 * ServerTestCase. Each test checks what a task leaves behind: preferences, internal files,
 * broadcast intents, toasts, or fields on the server's user record. doInBackground is called
 * directly on the test thread. Effects that arrive later are polled with await. Tests that need a
 * signed-in user call signIn first.
 */
package com.minevex.module.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.minevex.ServerTestCase;
import com.minevex.gloable.Cast;
import com.minevex.util.FileUtils;
import com.minevex.util.PFUtils;
import com.umeng.message.UmengRegistrar;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The background tasks, each doing what it does with the server's reply. */
public class TasksTest extends ServerTestCase {

    @Test
    public void versionCheckDropsAStaleToken() throws Exception {
        // After signing in, userinfo.txt is overwritten with a session token of stale, which the
        // server does not hold.
        signIn("13800000000", "123456");
        FileUtils.writeInternalFile(activity, "userinfo.txt",
                "{\"data\":{\"session_token\":\"stale\",\"user\":{\"id\":1}}}");
        // The check's reply to the stale token signs the user out.
        new VersionCheckTask(activity).checkNewVersion(null, 0, 0);
        // The default of true means this passes only once is_login has been explicitly stored as
        // false.
        await(() -> !PFUtils.getPrefBoolean(activity, "is_login", true));
        // Signing out deletes both userinfo.txt and user.txt.
        assertNull(FileUtils.readInternalFile(activity, "userinfo.txt"));
        assertNull(FileUtils.readInternalFile(activity, "user.txt"));
    }

    @Test
    public void locationTaskStoresTheGpsFixOrAsksForGps() throws Exception {
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched on, with a last known fix at 39.9, 116.4.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        new LocUpdateTask(activity).doInBackground();
        // Coordinates are stored as strings. Note that the longitude key is spelled loc_Longitude,
        // with a capital L.
        assertEquals("39.9", PFUtils.getPrefString(activity, "loc_latitude", null));
        assertEquals("116.4", PFUtils.getPrefString(activity, "loc_Longitude", null));

        // Within the interval nothing is read again; once it has passed, GPS off gives 0,0 and a tip.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // This run falls inside the update interval, so the stored 39.9 is kept even though GPS is
        // now off.
        new LocUpdateTask(activity).doInBackground();
        assertEquals("39.9", PFUtils.getPrefString(activity, "loc_latitude", null));
        // Setting the last update time to 0 makes the interval count as passed, so the next run
        // reads the location again.
        PFUtils.setPrefLong(activity, "date_lastLocUpdate", 0);
        new LocUpdateTask(activity).doInBackground();
        // The tip about GPS arrives as a toast after a delay, and the latitude is then stored as
        // 0.0.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("0.0", PFUtils.getPrefString(activity, "loc_latitude", null));
    }

    @Test
    public void actTaskStoresTheActivitiesAndAnnouncesThem() throws Exception {
        // The server's two activities are stored as comma-joined strings in server order. act_read
        // is stored as false, and CAST_LOAD_ACT is broadcast.
        new ActTask(activity).doInBackground();
        assertEquals("1,2", PFUtils.getPrefString(activity, "act_ids", ""));
        assertTrue(PFUtils.getPrefString(activity, "act_urls", "").endsWith("/activity/2.htm"));
        assertEquals("春季卡丁车赛,潜水体验周", PFUtils.getPrefString(activity, "act_name", ""));
        assertEquals("报名参加春季卡丁车计时赛,新用户潜水半价", PFUtils.getPrefString(activity, "act_shrdes", ""));
        assertFalse(PFUtils.getPrefBoolean(activity, "act_read", true));
        assertTrue(broadcast(Cast.CAST_LOAD_ACT) != null);
    }

    @Test
    public void infoUpdateSendsTheDeviceToken() throws Exception {
        signIn("13800000000", "123456");
        new InfoUpdateTask(activity).doInBackground();
        // The token the task should send is the one UmengRegistrar reports for this activity.
        String token = UmengRegistrar.getRegistrationId(activity);
        // The update reaches the server asynchronously, so the test waits until the user record
        // has a deviceCode.
        await(() -> server.user("13800000000").has("deviceCode"));
        assertEquals(token, server.user("13800000000").get("deviceCode").getAsString());
    }

    @Test
    public void messageAlertBroadcastsTheNewNotices() throws Exception {
        signIn("13800000000", "123456");
        new MessageAlertTask(activity).doInBackground();
        // The alert broadcast carries isAlert set to true, and the time of the check is stored in
        // date_lastalert.
        await(() -> broadcast(Cast.CAST_ALERT) != null);
        assertTrue(broadcast(Cast.CAST_ALERT).getBooleanExtra("isAlert", false));
        assertTrue(PFUtils.getPrefLong(activity, "date_lastalert", 0) > 0);
    }

    /**
     * Returns the first intent with the given action among all broadcasts the application has
     * sent, or null if there is none.
     */
    private static Intent broadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }
}
