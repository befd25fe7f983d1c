package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** A venue's comments, listed and added to. */
public class CommentScreensTest extends SignedInScreenTestCase {

    @Test
    public void commentsAreListedAndOneIsAdded() throws Exception {
        signedIn("13900000000");
        UIHelper.commentPage(activity, 1, "SHOP");
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = page.findViewById(R.id.list_container);
        // Shop 1's three comments, newest first, between the header and the footer.
        awaitFrames(() -> list.getAdapter().getCount() == 5);
        assertEquals("同意，工作日去更好。", content(list, 1));

        ((EditText) page.findViewById(R.id.et_comment_content)).setText("灯光很好");
        page.findViewById(R.id.tv_comment_editor_publish).performClick();
        awaitFrames(() -> list.getAdapter().getCount() == 6);
        assertEquals("发布成功", toastText());
        assertEquals("灯光很好", content(list, 1));
        assertEquals("球友小明", ((TextView) row(list, 1).findViewById(R.id.tv_comment_author)).getText().toString());
    }

    /**
     * Runs the main looper frame by frame, 16 ms of its clock each, until done holds: the list
     * loads by pull-to-refresh, which the screen starts 100 ms after it opens and whose header
     * animation posts itself again on every frame until its time is up.
     */
    private static void awaitFrames(BooleanSupplier done) throws InterruptedException {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            Thread.sleep(5);
        }
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String content(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_news_orginal_content)).getText().toString();
    }
}
