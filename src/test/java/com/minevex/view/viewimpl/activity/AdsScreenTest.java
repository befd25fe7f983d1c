package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.minevex.ServerTestCase;
import com.minevex.module.engine.ActTask;
import com.minevex.util.PFUtils;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The activities page, as the home tab opens it from the activities the app stored. */
public class AdsScreenTest extends ServerTestCase {

    @Test
    public void storedActivitiesArePagesThatOpenTheirDetail() throws Exception {
        // execute() runs the task asynchronously, so the test waits for its stored images.
        new ActTask(activity).execute();
        await(() -> !PFUtils.getPrefString(activity, "act_imags", "").isEmpty());
        UIHelper.actPager(activity);
        AdsActivity screen = open(activity, AdsActivity.class);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_ads_pager);
        // One page for each of the two stored activities.
        assertEquals(2, pager.getAdapter().getCount());

        // The first page, as the pager holds it (in support-v4's frame around a fragment's view).
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first page opens the first activity's page.
        assertTrue(detail.getStringExtra("url").endsWith("/activity/1.htm"));
        // Opening a detail closes the activities page.
        assertTrue(screen.isFinishing());
    }
}
