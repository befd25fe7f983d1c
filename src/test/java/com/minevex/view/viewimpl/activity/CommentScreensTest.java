/*
 * Opens the comment page for shop 1 of type SHOP and reads its rows from the list adapter. The
 * adapter's count includes a header and a footer, so shop 1's three comments give a count of 5,
 * and comments occupy positions 1 to 3. Loading and publishing are asynchronous, so the tests
 * await the expected count before reading rows.
 */
package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.minevex.ServerTestCase;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;

import org.junit.Test;

/** A venue's comments, listed and added to. */
public class CommentScreensTest extends ServerTestCase {

    @Test
    public void commentsAreListedAndOneIsAdded() throws Exception {
        // The comment is published by this signed-in user, whose name then appears as its author.
        signIn("13900000000", "123456");
        UIHelper.commentPage(activity, 1, "SHOP");
        CommentActivity page = open(activity, CommentActivity.class);
        ListView list = page.findViewById(R.id.list_container);
        // Shop 1's three comments, newest first, between the header and the footer.
        await(() -> list.getAdapter().getCount() == 5);
        // Position 1 is the newest comment, just below the header.
        assertEquals("同意，工作日去更好。", content(list, 1));

        ((EditText) page.findViewById(R.id.et_comment_content)).setText("灯光很好");
        page.findViewById(R.id.tv_comment_editor_publish).performClick();
        // The new comment becomes position 1, raising the count from 5 to 6.
        await(() -> list.getAdapter().getCount() == 6);
        assertEquals("发布成功", toastText());
        assertEquals("灯光很好", content(list, 1));
        assertEquals("球友小明", text(row(list, 1), R.id.tv_comment_author));
    }

    @Test
    public void likingACommentSignedOutOpensSignInAndLeavesItsCount() throws Exception {
        UIHelper.commentPage(activity, 1, "SHOP");
        CommentActivity page = open(activity, CommentActivity.class);
        ListView list = page.findViewById(R.id.list_container);
        await(() -> list.getAdapter().getCount() == 5);
        // Row 3 is the oldest comment, liked twice.
        assertEquals("2", text(row(list, 3), R.id.tv_comment_count));

        // Without a signed-in user, the like tap opens LoginWithCodeActivity and leaves the count
        // at 2.
        row(list, 3).findViewById(R.id.ll_like_container).performClick();
        assertEquals("2", text(row(list, 3), R.id.tv_comment_count));
        assertEquals(LoginWithCodeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(ListView list, int position) {
        // No view is passed for reuse, so the row is built from the adapter's current data rather
        // than read from the screen.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Returns the comment text shown in the row at that position.
     */
    private static String content(ListView list, int position) {
        return text(row(list, position), R.id.tv_news_orginal_content);
    }
}
