/*
 * Checks how push broadcasts open the tab host: push sends the broadcast and checks the screen it
 * starts, and each test builds the host from that intent. Signed in, a notice shows the messages
 * list and a coupon goes on to the coupons screen; signed out, a notice first asks for the
 * sign-in.
 */
package com.minevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.minevex.view.viewimpl.activity.CouponsActivity;
import com.minevex.view.viewimpl.activity.FrameWorkActivity;
import com.minevex.view.viewimpl.activity.LoginWithCodeActivity;
import com.mitanor.coolplay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A push message, broadcast to the manifest's receiver, opens the tab host on the tab of its type. */
public class PushReceiverTest extends ServerTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNoticeOpensTheMessagesTabACouponTheCouponsAndAnotherTypeNothing() throws Exception {
        // Signing in first lets the notice go straight to its tab.
        signIn("13800000000", "123456");

        FrameWorkActivity host = Robolectric.buildActivity(FrameWorkActivity.class, push("notice")).setup().get();
        assertNotNull(host.findViewById(R.id.list_container));

        host = Robolectric.buildActivity(FrameWorkActivity.class, push("coupon")).setup().get();
        assertNotNull(host.findViewById(R.id.id_list_view));
        // Running the main looper lets pending work, such as that start, happen before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CouponsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        app.sendBroadcast(new Intent("com.minevex.push_info").putExtra("type", "other"));
        shadowOf(Looper.getMainLooper()).idle();
        // Asked of the application, since pushes start their screens from there rather than from
        // an activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A push without any extras opens nothing either.
        app.sendBroadcast(new Intent("com.minevex.push_info"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNoticeWhileSignedOutAsksForTheSignInThenShowsTheMessagesTab() throws Exception {
        ActivityController<FrameWorkActivity> host = Robolectric.buildActivity(FrameWorkActivity.class, push("notice")).setup();
        assertEquals(LoginWithCodeActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        // Stopping and restarting the host around the sign-in lets it find the user on its next
        // resume; await then runs the looper until the messages list appears.
        host.pause().stop();
        signIn("13800000000", "123456");
        host.restart().start().resume();
        await(() -> host.get().findViewById(R.id.list_container) != null);
    }

    /** Broadcasts a push message of the type and gives the screen it starts. */
    private Intent push(String type) {
        // The receiver runs on the main looper, so it is idled before the started intent is read.
        app.sendBroadcast(new Intent("com.minevex.push_info").putExtra("type", type));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FrameWorkActivity.class.getName(), started.getComponent().getClassName());
        // A screen started from outside an activity needs FLAG_ACTIVITY_NEW_TASK, which Android
        // requires of such starts.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started;
    }
}
