/*
 * Drives the answer detail pager the way a user reaches it. Each test first opens question 1's
 * answer list, waits for the first page, taps a row and builds the detail activity from the
 * resulting intent. The helpers then reach into the pager's fragments to wait for each page's
 * body. Answers are also read straight from the stub server, so counts don't depend on earlier
 * runs. The tests cover swiping, marking an answer useful exactly once, loading further answers at
 * the end, and the picture viewer before and after a pull-to-refresh.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.adapter.FragmentViewPagerAdapter;
import com.belnonex.gameguider.model.Answer;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.google.gson.Gson;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The answer pager opened from a question's answers: body with pictures, swiping, marking useful. */
@RunWith(RobolectricTestRunner.class)
public class AnswerDetailActivityTest {

    /**
     * Set by openAt. page and body read through viewPager, so openAt must run first.
     */
    private AnswerDetailActivity pager;
    private ViewPager viewPager;

    /** Opens question 1's answers and taps the answer in the given row, as a user does. */
    private void openAt(final int row) throws Exception {
        GuideServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerListActivity.class)
                .putExtra("qid", "1").putExtra("title", "天空第5关怎么三星？");
        AnswerListActivity answers = Robolectric.buildActivity(AnswerListActivity.class, intent).setup().get();
        final LoadMoreListView list = (LoadMoreListView) answers.findViewById(R.id.listview_act_answerlist);
        // Lets work delayed up to one second run before the wait starts.
        GuideServer.idleFor(1);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter count includes header and footer views, so more than 10 means the
                // first page of data rows is in.
                return list.getAdapter().getCount() > 10;
            }
        });
        // Data rows follow the header views. Row 1 with one header is list position 2.
        int position = row + list.getHeaderViewsCount();
        // Builds the row view through the adapter and clicks it as the list would, which makes the
        // list start the detail activity.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(answers).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        pager = Robolectric.buildActivity(AnswerDetailActivity.class, next).setup().get();
        viewPager = (ViewPager) pager.findViewById(R.id.viewpager_act_answerdetail);
        GuideServer.settle();
    }

    private View page(int index) {
        // Returns the fragment's view, which is null until that fragment has created its view.
        return ((FragmentViewPagerAdapter) viewPager.getAdapter()).getItem(index).getView();
    }

    private LinearLayout body(int index) throws Exception {
        final LinearLayout content = (LinearLayout) page(index).findViewById(R.id.layer_frg_answerdetail_content);
        // The body is filled in asynchronously after the page's answer is parsed. Waiting for the
        // first child avoids reading an empty layout.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return content.getChildCount() > 0;
            }
        });
        return (LinearLayout) content.getChildAt(0);
    }

    private static Answer onServer(String aid) throws Exception {
        InputStream in = new URL("http://api.guideserver.example/ask/answer?aid=" + aid).openStream();
        // The "\\A" delimiter makes the scanner return the whole response as one token, which Gson
        // then parses into an Answer.
        return new Gson().fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), Answer.class);
    }

    @Test
    public void opensAtTappedAnswerSwipesToNextAndCountsUsefulOnce() throws Exception {
        openAt(1);
        // The pager opens at the tapped row's index (row 1 → item 1).
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals("天空第5关怎么三星？", ((TextView) pager.findViewById(R.id.text_title)).getText().toString());
        // Ten pages, one per answer of the list's first page.
        assertEquals(10, viewPager.getAdapter().getCount());
        body(1);
        viewPager.setCurrentItem(2);
        GuideServer.settle();
        TextView paragraph = (TextView) body(2).getChildAt(0);
        assertTrue(paragraph.getText().length() > 0);

        View shown = page(2);
        Answer answer = (Answer) ((FragmentViewPagerAdapter) viewPager.getAdapter()).getItem(2).getArguments().get("answer");
        final String aid = answer.getAid();
        // Reads the current count from the server, so the test also passes when earlier runs
        // already marked this answer.
        final int before = onServer(aid).getUsefulcnt();
        TextView count = (TextView) shown.findViewById(R.id.text_frg_answer_usefullcount);
        assertEquals("" + before, count.getText().toString());
        count.performClick();
        // Tapping the count opens a dialog. Its useful option sends the mark.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_dialog_usefull).performClick();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return onServer(aid).getUsefulcnt() == before + 1;
            }
        });
        GuideServer.settle();
        // Still exactly one more after settling, so the mark was sent once.
        assertEquals(before + 1, onServer(aid).getUsefulcnt());
        assertEquals("" + (before + 1), count.getText().toString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // A swipe from the 9th answer to the 10th: the pager reports the scroll, then shows the page.
        // A drag reports several scrolls before the page arrives; the next page is asked once.
        viewPager.setCurrentItem(8);
        // Reflection reads ViewPager's private listener field, so the scrolls can be reported by
        // hand as a drag would.
        ViewPager.OnPageChangeListener scrolls = ReflectionHelpers.getField(viewPager, "mOnPageChangeListener");
        // Offsets 0.5 and 0.6 stand for one drag reporting twice past halfway. A second load of
        // the next page would push the count past 12.
        scrolls.onPageScrolled(8, 0.5f, viewPager.getWidth() / 2);
        scrolls.onPageScrolled(8, 0.6f, viewPager.getWidth() * 2 / 5);
        viewPager.setCurrentItem(9);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return viewPager.getAdapter().getCount() >= 12;
            }
        });
        GuideServer.settle();
        // Question 1 has 12 answers in all, so exactly 12 pages shows the next page of answers was
        // requested once and appended.
        assertEquals(12, viewPager.getAdapter().getCount());
        viewPager.setCurrentItem(11);
        GuideServer.settle();
        assertEquals(11, viewPager.getCurrentItem());
        // Page 11 exists and fills its body, proving the appended answers are usable pages.
        assertTrue(((TextView) body(11).getChildAt(0)).getText().length() > 0);
    }

    @Test
    public void pictureOpensViewerWithTheAnswersPicturesAlsoAfterRefresh() throws Exception {
        openAt(0);
        // In the body, child 0 is the paragraph text and child 1 is the picture.
        final ImageView picture = (ImageView) body(0).getChildAt(1);
        // The tag holds the full-size picture URL that the viewer receives.
        assertEquals("http://api.gameguide.example/pic/orig/ans1.png", picture.getTag());
        picture.performClick();
        Intent viewer = shadowOf(pager).getNextStartedActivity();
        assertEquals(TouchViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, ((List<?>) viewer.getSerializableExtra("imageUrlList")).size());

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page(0).findViewById(R.id.swiperefreshlayout_frg_answerdetail);
        // Calls the layout's private refresh listener directly, as a pull-to-refresh gesture
        // would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The body is rebuilt on refresh, so a new picture view signals the reload
                // finished.
                return body(0).getChildAt(1) != picture;
            }
        });
        body(0).getChildAt(1).performClick();
        viewer = shadowOf(pager).getNextStartedActivity();
        // Still one URL after the refresh: the picture list was replaced, not appended to.
        assertEquals(1, ((List<?>) viewer.getSerializableExtra("imageUrlList")).size());
        // The tapped picture's index in the answer's list, 0 for its only picture.
        assertEquals(0, viewer.getIntExtra("index", -1));
    }
}
