/*
 * Drives the questions tab, the last page of the main pager, against the test server. Setup shows
 * the page before it, waits for the questions list to fill, then switches to the tab and lets
 * pending work settle. Tests then load page two, open a question or an answer from a cell, and
 * trigger pull to refresh. Here rows subtracts only footers, and title renders a cell through the
 * adapter's getView to read the question title.
 */
package com.belnonex.gameguider.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.activity.AnswerDetailActivity;
import com.belnonex.gameguider.activity.AnswerListActivity;
import com.belnonex.gameguider.activity.MainActivity;
import com.belnonex.gameguider.adapter.FragmentViewPagerAdapter;
import com.belnonex.gameguider.model.Answer;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The questions tab (问答) of the main screen, paged, opening a question or an answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListFragmentTest {

    /**
     * Set in setup: the activity, the questions fragment taken from the pager adapter, and its
     * list.
     */
    private MainActivity main;
    private QuestionListFragment tab;
    private LoadMoreListView list;

    /** Shows the tab before the questions tab (which preloads it), then the questions tab, as a swipe does. */
    @Before
    public void openTab() throws Exception {
        GuideServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_act_main);
        // The questions tab is taken as the last page, whatever the page count.
        int last = pager.getAdapter().getCount() - 1;
        assertEquals("问答", pager.getAdapter().getPageTitle(last));
        // max keeps the index at 0 if the pager has only one page.
        pager.setCurrentItem(Math.max(0, last - 1));
        GuideServer.idleFor(1);
        // The fragment's view is read right away, relying on the preload from showing the page
        // before it.
        tab = (QuestionListFragment) ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(last);
        list = (LoadMoreListView) tab.getView().findViewById(R.id.listview_fragment_question);
        awaitRows(10);
        pager.setCurrentItem(last);
        GuideServer.idleFor(1);
        // Lets the work started by the switch finish, so the tests start from a quiet state.
        GuideServer.settle();
    }

    private void awaitRows(final int n) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return rows() >= n;
            }
        });
    }

    private int rows() {
        // No header is subtracted here, and title calls getView with the same index, so row i is
        // adapter position i.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private void scrollToEnd() {
        int count = list.getAdapter().getCount();
        list.onScroll(list, 0, count, count);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private String title(int i) {
        // Passing null as the old view asks the adapter for a new cell instead of reusing a
        // visible one.
        View cell = list.getAdapter().getView(i, null, list);
        return ((TextView) cell.findViewById(R.id.text_cell_qnalist_qtitle)).getText().toString();
    }

    @Test
    public void listsQuestionsLoadsPageTwoAndOpensQuestionOrAnswer() throws Exception {
        assertEquals(10, rows());
        assertEquals("道具全清有奖励吗？", title(0));
        scrollToEnd();
        awaitRows(12);
        GuideServer.settle();
        // Still exactly twelve after settling, so no further page was added.
        assertEquals(12, rows());
        assertEquals("雪花塔值得升满级吗？", title(10));
        assertEquals("天空第5关怎么三星？", title(11));

        View cell = list.getAdapter().getView(11, null, list);
        // Clicking the title should open the answer list with the question's qid "1" and its
        // title.
        cell.findViewById(R.id.text_cell_qnalist_qtitle).performClick();
        Intent question = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerListActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("1", question.getStringExtra("qid"));
        assertEquals("天空第5关怎么三星？", question.getStringExtra("title"));

        // The answer summary in the same cell should open the detail screen with a one-answer
        // list, starting at index 0.
        cell.findViewById(R.id.text_cell_qnalist_answer).performClick();
        Intent answer = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), answer.getComponent().getClassName());
        List<?> answers = (List<?>) answer.getSerializableExtra("answers");
        assertEquals(1, answers.size());
        assertEquals("1", ((Answer) answers.get(0)).getAid());
        assertEquals(0, answer.getIntExtra("index", -1));
    }

    @Test
    public void questionWithoutAnswerHidesSummaryAndTag() {
        // Row 9 is a question with no answer, so its summary and tag should both be hidden.
        View cell = list.getAdapter().getView(9, null, list);
        assertEquals("火箭塔放哪里最好？", title(9));
        assertEquals(View.GONE, cell.findViewById(R.id.text_cell_qnalist_answer).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.text_cell_qnalist_tag).getVisibility());
    }

    @Test
    public void pullToRefreshAfterTheEndReloadsPageOneAndLoadsPageTwoAgain() throws Exception {
        scrollToEnd();
        awaitRows(12);
        GuideServer.settle();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab.getView().findViewById(R.id.swipeRefreshlayout_fragment_question);
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, standing in for a pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Checked with == rather than >=: the two page-two rows must be gone after the
                // reload.
                return rows() == 10;
            }
        });
        GuideServer.settle();
        scrollToEnd();
        awaitRows(12);
        GuideServer.settle();
        Set<String> titles = new HashSet<String>();
        for (int i = 0; i < rows(); i++) {
            titles.add(title(i));
        }
        // Twelve distinct titles show that page two was fetched again after the reload, without
        // repeats.
        assertEquals(12, titles.size());
    }
}
