/*
 * Drives the article comments screen for article 1 against the stub server. The @Before method
 * opens the screen and waits for at least one comment. send() fills the input, taps send and logs
 * in through the dialog when it appears. One test sends nine comments, checks each one appears and
 * clears the input, then scrolls to load further pages. The other shows that a blank comment is
 * refused with a toast.
 */
package com.belnonex.gameguider.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.model.ArtcileComment;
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

/** An article's comments, paged, and sending one (logging in first). */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    private CommentsActivity screen;
    private LoadMoreListView list;

    @Before
    public void open() throws Exception {
        GuideServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("id", "1").putExtra("title", "新手入门：星塔防线基础操作");
        screen = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        list = (LoadMoreListView) screen.findViewById(R.id.listview_act_comments);
        // Waits for the first reply, so tests start with comments on screen.
        awaitRows(1);
    }

    private void awaitRows(final int n) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Subtracting one leaves out the list's footer, so n counts comments only.
                return list.getAdapter().getCount() - 1 >= n;
            }
        });
    }

    private void send(final String text) throws Exception {
        ((EditText) screen.findViewById(R.id.edit_act_comments_content)).setText(text);
        screen.findViewById(R.id.text_act_comments_send).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        // Only the first send shows the login dialog. Later sends are already logged in, when the
        // latest dialog is the dismissed one.
        if (login != null && login.isShowing()) {
            ((EditText) login.findViewById(R.id.edit_login_email)).setText("test@example.com");
            ((EditText) login.findViewById(R.id.edit_login_pwd)).setText("123456");
            login.findViewById(R.id.text_login_login).performClick();
        }
    }

    @Test
    public void sendLogsInShowsNewCommentAndPagingGoesPastPageTwo() throws Exception {
        for (int i = 0; i < 9; i++) {
            // Each text is unique, so the check below matches only this send's comment.
            final String text = "第" + i + "条 " + System.nanoTime();
            send(text);
            GuideServer.await(new Callable<Boolean>() {
                public Boolean call() {
                    // Stops before the last entry, the footer, which is not a comment.
                    for (int j = 0; j < list.getAdapter().getCount() - 1; j++) {
                        if (text.equals(((ArtcileComment) list.getItemAtPosition(j)).getContent())) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            // A sent comment clears the input before the next send.
            assertEquals("", ((EditText) screen.findViewById(R.id.edit_act_comments_content)).getText().toString());
        }
        GuideServer.settle();
        scrollToEnd();
        // The first scroll to the end must bring the list to at least 20 comments.
        awaitRows(20);
        scrollToEnd();
        // A second scroll must load past page two, to at least 21 comments.
        awaitRows(21);
    }

    private void scrollToEnd() {
        int count = list.getAdapter().getCount();
        // first = 0 with visible = total = count reports the last item as showing. The idle state
        // change then starts loading the next page.
        list.onScroll(list, 0, count, count);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        // A whitespace-only comment counts as empty.
        send("  ");
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The send button stays usable after the refusal.
        assertTrue(screen.findViewById(R.id.text_act_comments_send).isEnabled());
    }
}
