package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.minevex.ServerTestCase;
import com.minevex.util.PFUtils;
import com.mitanor.coolplay.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The start: the splash, the intro on a first run, then the tab host, and what it starts. */
public class StartTest extends ServerTestCase {

    @Test
    public void splashOpensTheIntroOnAFirstRunAndTheTabHostOnceItWasSeen() throws Exception {
        IntroActivity pages = open(afterSplash(), IntroActivity.class);
        ViewPager pager = pages.findViewById(R.id.vp_ads_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(FrameWorkActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pages.isFinishing());

        assertEquals(FrameWorkActivity.class.getName(), shadowOf(afterSplash()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashOpensNoScreenLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy(); // as the system does with a finished screen
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void theTabHostRunsTheVersionCheckWhichValidatesTheSignedInUser() throws Exception {
        // Only the version check's token validation marks the kept user as signed in.
        signIn("13800000000", "123456");
        PFUtils.setPrefBoolean(activity, "is_login", false);
        Robolectric.buildActivity(FrameWorkActivity.class).setup();
        await(() -> PFUtils.getPrefBoolean(activity, "is_login", false));
    }

    /** Starts the launcher screen and lets its delayed step run, which opens the next screen. */
    private static Activity afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return splash;
    }
}
