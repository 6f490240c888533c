/*
 * Tests a wiki entry's comment screen against GuideServer. call talks HTTP to the same server
 * directly, to log in and seed comments outside the app. open builds the screen and keeps its
 * LoadMoreListView in list, which awaitRows and awaitComment inspect. scrollToEnd fakes a scroll
 * to the bottom so the list asks for its next page. Each test uses its own entry id (9, 8 or 7),
 * so comments added in one test do not change another's counts.
 */
package com.belnonex.gameguider.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.helpers.PreferenceHelper;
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

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A wiki entry's comments, paged past page 2, and sending one (logging in first). */
@RunWith(RobolectricTestRunner.class)
public class WikiDetailCommentsActivityTest {

    private static final String HOST = "http://api.guideserver.example/";
    private WikiDetailCommentsActivity screen;
    private LoadMoreListView list;

    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    /**
     * Sends a GET, or a POST when body is non-null (setDoOutput turns HttpURLConnection into a
     * POST), with an optional Cookie header. It parses the reply as one JSON object; a reply that
     * is not an object throws.
     */
    private static JsonObject call(String path, String cookie, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HOST + path).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // getInputStream throws on HTTP error statuses, so a failing call fails the test instead
        // of parsing an error page.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    private void open(String wid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WikiDetailCommentsActivity.class)
                .putExtra("id", wid).putExtra("title", "词条");
        screen = Robolectric.buildActivity(WikiDetailCommentsActivity.class, intent).setup().get();
        list = (LoadMoreListView) screen.findViewById(R.id.listview_act_comments);
    }

    private void awaitRows(final int n) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter holds one row more than the comments, so count - 1 is the comment
                // count. awaitComment skips that last row the same way.
                return list.getAdapter().getCount() - 1 >= n;
            }
        });
    }

    private void awaitComment(final String text) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
                    // Rows are read as ArtcileComment and matched on their exact content.
                    if (text.equals(((ArtcileComment) list.getItemAtPosition(i)).getContent())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void scrollToEnd() {
        int count = list.getAdapter().getCount();
        // Calls the scroll callbacks by hand. First visible 0, visible count and total count
        // report the last row as on screen, as a real scroll to the bottom would, and then the
        // list is set to idle.
        list.onScroll(list, 0, count, count);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private void send(String text) {
        ((EditText) screen.findViewById(R.id.edit_act_comments_content)).setText(text);
        screen.findViewById(R.id.text_act_comments_send).performClick();
    }

    @Test
    public void pagingGoesPastPageTwo() throws Exception {
        JsonObject login = call("dologin?name=test@example.com&passwd=123456", null, null);
        // The cookie is built from the uid and sessionid in the login reply, in the
        // "UID=...;SESSIONID=..." form.
        String cookie = "UID=" + login.get("uid").getAsString() + ";SESSIONID=" + login.get("sessionid").getAsString();
        int have = call("wiki/getcomment?wid=9&pageid=1", null, null).get("commentcnt").getAsInt();
        // Tops entry 9 up to 25 comments, counting from how many it already has, so reruns add
        // only what is missing.
        for (int i = have; i < 25; i++) {
            call("wiki/submitcomment", cookie, "relationid=9&content=c" + i);
        }
        open("9");
        // Pages come in tens: 10 rows at first, 20 after one scroll, and at least 21 after the
        // second. Page three holds comments 21 to 25, so it proves paging goes past page two.
        awaitRows(10);
        scrollToEnd();
        awaitRows(20);
        scrollToEnd();
        awaitRows(21);
    }

    @Test
    public void loggedOutSendAsksLoginFirstThenSends() throws Exception {
        open("8");
        GuideServer.settle();
        // nanoTime makes the text unique, so awaitComment cannot match a comment left by an
        // earlier run.
        String text = "先登录再评论 " + System.nanoTime();
        send(text);
        // Nobody is logged in, so sending shows the login dialog instead of posting.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        ((EditText) login.findViewById(R.id.edit_login_email)).setText("test@example.com");
        ((EditText) login.findViewById(R.id.edit_login_pwd)).setText("123456");
        login.findViewById(R.id.text_login_login).performClick();
        // After logging in, the pending text is posted without a second tap, and the input field
        // is cleared.
        awaitComment(text);
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_act_comments_content)).getText().toString());
    }

    @Test
    public void loggedInEmptyCommentIsRefusedAndTextIsSent() throws Exception {
        JsonObject login = call("dologin?name=test@example.com&passwd=123456", null, null);
        // Puts the login state (islogin, uid, sessionid) straight into preferences from a direct
        // login call, so the screen counts as logged in without the dialog.
        PreferenceHelper.putBoolean("islogin", true);
        PreferenceHelper.putString("uid", login.get("uid").getAsString());
        PreferenceHelper.putString("sessionid", login.get("sessionid").getAsString());
        open("7");
        // Whitespace-only text counts as empty. The refusal toast is there at once, and no login
        // dialog appears.
        send("  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        String text = "有用的词条 " + System.nanoTime();
        send(text);
        awaitComment(text);
    }
}
