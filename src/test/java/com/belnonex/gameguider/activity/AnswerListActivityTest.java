/*
 * Exercises the answer list screen against the stub server. It loads question 1's first page and
 * the question header, then a second page triggered by a scroll to the end. It sends an answer,
 * which first requires logging in through the dialog, and refuses a blank answer without sending
 * it. An unknown question id shows the server's message. The helpers count data rows only,
 * excluding header and footer views, and build cells through the adapter to read their summaries.
 */
package com.belnonex.gameguider.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A question with its answers, paged, and answering it (logging in first). */
@RunWith(RobolectricTestRunner.class)
public class AnswerListActivityTest {

    private AnswerListActivity screen;
    private LoadMoreListView list;

    /**
     * Each test needs the stub server and a new Volley queue, which start() gives.
     */
    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    private void open(String qid, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerListActivity.class)
                .putExtra("qid", qid).putExtra("title", title);
        screen = Robolectric.buildActivity(AnswerListActivity.class, intent).setup().get();
        list = (LoadMoreListView) screen.findViewById(R.id.listview_act_answerlist);
        // Lets work delayed up to one second run before the tests wait on replies.
        GuideServer.idleFor(1);
    }

    private void await(Callable<Boolean> condition) throws Exception {
        GuideServer.await(condition);
        // Settling after the condition also runs replies that arrive just after it became true.
        GuideServer.settle();
    }

    private int rows() {
        // Excludes header and footer views, so only answers are counted.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String summary(int row) {
        // Offsets by header views because rows are counted from the first answer.
        View cell = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) cell.findViewById(R.id.text_cell_answerlist_summary)).getText().toString();
    }

    @Test
    public void showsQuestionAndAnswersAndLoadsPageTwo() throws Exception {
        open("1", "天空第5关怎么三星？");
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Both the first page of answers and the question header views must have arrived.
                return rows() == 10 && ((LinearLayout) screen.findViewById(R.id.linear_act_answerlist)).getChildCount() > 0;
            }
        });
        assertEquals("天空第5关怎么三星？", text(R.id.text_act_answerlist_title));
        assertEquals("12条解答", text(R.id.text_act_answerlist_answercount));
        assertTrue(summary(0).startsWith("开局先清左上角宝箱"));
        int count = list.getAdapter().getCount();
        // Passing first = 0 and visible = total = count tells the list its last item is showing.
        // The idle state change then starts the next page.
        list.onScroll(list, 0, count, count);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows() == 12;
            }
        });
        // 10 from page one plus the 2 remaining answers of question 1.
        assertEquals(12, rows());
    }

    @Test
    public void answerSentAfterLoggingInAppearsAndEmptyAnswerIsRefused() throws Exception {
        open("2", "雪花塔值得升满级吗？");
        // The nanoTime suffix keeps each run's answer distinct on the shared stub server.
        final String answer = "先升满瓶子炮 " + System.nanoTime();
        ((EditText) screen.findViewById(R.id.edtext_act_answerlist)).setText(answer);
        // No one is logged in yet, so sending opens the login dialog. Logging in then sends the
        // pending answer.
        screen.findViewById(R.id.text_act_answer_send).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.edit_login_email)).setText("test@example.com");
        ((EditText) login.findViewById(R.id.edit_login_pwd)).setText("123456");
        login.findViewById(R.id.text_login_login).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < rows(); i++) {
                    // The answer starts with a seven-character prefix, so its first ten characters
                    // include the first three digits of the nanoTime suffix.
                    if (summary(i).startsWith(answer.substring(0, 10))) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertTrue(PreferenceHelper.getBoolean("islogin", false));
        // A sent answer clears the input.
        assertEquals("", text(R.id.edtext_act_answerlist));

        int before = rows();
        ((EditText) screen.findViewById(R.id.edtext_act_answerlist)).setText("   ");
        screen.findViewById(R.id.text_act_answer_send).performClick();
        // Read right after the click with no waiting, which shows a blank answer is refused before
        // any request is made.
        assertEquals("答案内容不能为空", ShadowToast.getTextOfLatestToast());
        GuideServer.settle();
        assertEquals(before, rows());
        // The send button stays usable after a refusal.
        assertTrue(screen.findViewById(R.id.text_act_answer_send).isEnabled());
    }

    @Test
    public void unknownQuestionShowsServerMessage() throws Exception {
        open("999", "");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "问题不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // No answers are shown for a question the server does not know.
        assertEquals(0, rows());
    }
}
