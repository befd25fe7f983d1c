package com.minevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.mitanor.coolplay.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/**
 * Starts the app under Robolectric as Android would, against the server replacement: the
 * Application, the launcher activity from the manifest, its delayed step, and the screen that
 * follows, which it names. Not one of the tests: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The app reads its server address from app.server, so it is set before any activity is
        // built. The address is built from getPort() after start().
        Server server = new Server(0);
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getPort());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // This throws if the manifest declares no launcher activity for the app's package.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            System.out.println("Application: " + app.getClass().getName());
            System.out.println("Launcher: " + launcher.activityInfo.name);
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
            // The main looper is paused under Robolectric. Advancing it 3 seconds runs the
            // launcher's delayed step, which starts the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            Activity next = startNext(splash);
            // On a first run that is the intro: swiping past its last page opens the tab host.
            ViewPager pages = next.findViewById(R.id.vp_ads_pager);
            // This is null when the next screen has no pager, that is when it is not the intro.
            if (pages != null) {
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                startNext(next);
            }
        } finally {
            // The server is stopped in finally, so a failed start does not leave it running.
            server.stop();
        }
    }

    private static Activity startNext(Activity from) {
        // Runs the queued main-looper tasks so that any start request has been made.
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the intent queued for start() below. If nothing was started, peek returns
        // null and this line throws.
        System.out.println("Next screen: " + shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return ServerTestCase.start(from);
    }
}
