/*
 * Robolectric tests open the courses page from the home tab, wait for its five course groups and
 * tap a course card. They then open the screen that tap started: CourseDetailActivity for a blog
 * course and VideoDetailActivity for a video course. tapCourse holds the shared steps and returns
 * the courses screen, so each test can open whatever activity the click started on it.
 */
package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.ServerTestCase;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The courses page as the home tab opens it, and a course of blogs or of videos from it. */
public class CourseScreensTest extends ServerTestCase {

    /** Opens the courses page and taps the first course of the index-th group. */
    private CourseActivity tapCourse(int index, String group, String course) throws Exception {
        UIHelper.coursePage(activity);
        CourseActivity screen = open(activity, CourseActivity.class);
        LinearLayout groups = (LinearLayout) screen.findViewById(R.id.ll_course_category_container);
        // The test server's data yields five groups; the index picks one of them.
        await(() -> groups.getChildCount() == 5);
        View category = groups.getChildAt(index);
        assertEquals(group, text(category, R.id.tv_coure_album_name));
        // Each group holds its course cards in ll_course_container; only the first card is checked
        // and tapped.
        View card = ((LinearLayout) category.findViewById(R.id.ll_course_container)).getChildAt(0);
        assertEquals(course, text(card, R.id.tv_course_name));
        card.performClick();
        return screen;
    }

    @Test
    public void aBlogCourseListsItsBlogs() throws Exception {
        CourseDetailActivity detail = open(tapCourse(1, "搏击课堂", "搏击入门"), CourseDetailActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.list);
        // The list has header views, so the blogs are counted in the wrapped adapter and the
        // headers are left out of the count.
        ListAdapter blogs = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> blogs.getCount() == 1);
        assertEquals("搏击新手指南", text(blogs.getView(0, null, list), R.id.tv_blog_item_desc));
        // The blog list layout's own back bar stays hidden inside the course page.
        assertFalse(detail.findViewById(R.id.ll_blog_list_back).isShown()); // no second bar

        // Turned, the screen keeps one list.
        Bundle state = new Bundle();
        // A first instance saves its state into the bundle; a second one is created from that
        // state, as after a rotation.
        Robolectric.buildActivity(CourseDetailActivity.class, detail.getIntent()).create().start().saveInstanceState(state);
        CourseDetailActivity turned = Robolectric.buildActivity(CourseDetailActivity.class, detail.getIntent()).create(state).start().get();
        // The restored screen must still hold exactly one child in ll_course_container, not a
        // second list added on top of the restored one.
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.ll_course_container)).getChildCount());
    }

    @Test
    public void aVideoCourseShowsItsVideosAndPlaysTheFirst() throws Exception {
        VideoDetailActivity detail = open(tapCourse(0, "卡丁车课堂", "卡丁车基础"), VideoDetailActivity.class);
        // The isEdu extra marks the video detail as opened from a course.
        assertTrue(detail.getIntent().getBooleanExtra("isEdu", false));
        TextView name = (TextView) detail.findViewById(R.id.tv_video_name);
        await(() -> "卡丁车过弯要领".contentEquals(name.getText()));
        // The label pairs the course name with its video count, 卡丁车基础(2) for two videos.
        assertEquals("卡丁车基础(2)", text(detail, R.id.tv_edu_videos));
    }
}
