package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.minevex.ServerTestCase;
import com.minevex.util.PFUtils;
import com.mitanor.coolplay.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the splash, the intro on a first run, then the tab host, and what it starts. */
public class StartTest extends ServerTestCase {

    @Test
    public void splashOpensTheIntroOnAFirstRunAndTheTabHostOnceItWasSeen() throws Exception {
        Intent intro = afterSplash();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());

        IntroActivity pages = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        ViewPager pager = pages.findViewById(R.id.vp_ads_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(FrameWorkActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pages.isFinishing());

        assertEquals(FrameWorkActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void theTabHostRunsTheVersionCheckWhichValidatesTheSignedInUser() throws Exception {
        // Only the version check's token validation marks the kept user as signed in.
        signIn("13800000000", "123456");
        Robolectric.buildActivity(FrameWorkActivity.class).setup();
        await(() -> PFUtils.getPrefBoolean(activity, "is_login", false));
    }

    /** Starts the launcher screen, lets its delayed step run and gives the screen it opens. */
    private static Intent afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }
}
