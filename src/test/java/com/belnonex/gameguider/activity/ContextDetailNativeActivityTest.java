/*
 * Drives the article detail screen against GuideServer. Each test opens an article the way a list
 * row does, through BussinessHelper.jump2Detail from a live MainActivity. It then clicks the
 * screen's buttons and checks both the views and what the server reports afterwards. Server state
 * is read back through the app's own DataProvider calls, whose success callback drops the parsed
 * reply into a one-slot array that the test waits on. The collect test registers and waits for the
 * user info before it opens the article.
 */
package com.belnonex.gameguider.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.helpers.BussinessHelper;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.model.Collection;
import com.belnonex.gameguider.model.ContentDetail;
import com.belnonex.gameguider.model.UserCollectionList;
import com.belnonex.gameguider.provider.DataProvider;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article screen opened from a list row: body, related articles, collect, useful vote. */
@RunWith(RobolectricTestRunner.class)
public class ContextDetailNativeActivityTest {

    /**
     * Built fresh before each test; it is the context for jump2Detail and for every DataProvider
     * read made here.
     */
    private MainActivity main;
    private ContextDetailNativeActivity detail;

    @Before
    public void server() throws Exception {
        GuideServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Launches the detail screen with the exact intent that jump2Detail started from main. It then
     * waits until the body has at least one child and the collect button is enabled, so later
     * clicks hit a loaded screen.
     */
    private void open(String aid) throws Exception {
        // The Article carries only the aid and a goldenbeannum of 0, the same shape a list row
        // would hand to jump2Detail.
        Article article = new MyGsonBuilder().createGson().fromJson("{\"aid\":\"" + aid + "\",\"goldenbeannum\":0}", Article.class);
        BussinessHelper.jump2Detail(article, main);
        detail = Robolectric.buildActivity(ContextDetailNativeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return ((LinearLayout) detail.findViewById(R.id.linear_content)).getChildCount() > 0
                        && detail.findViewById(R.id.image_act_detail_buttom_collection).isEnabled();
            }
        });
    }

    /** What the server answers to one of the app's own calls. */
    private Object ask(Runnable call, final Object[] reply) throws Exception {
        // The reply slot must start null. The wait ends as soon as a success callback has stored
        // anything in it, and that object is returned uncast for the caller to cast.
        call.run();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        return reply[0];
    }

    /**
     * Only handleActionSuccess writes the slot; start, error and finish leave it untouched.
     */
    private static ViewActionHandle into(final Object[] reply) {
        return new ViewActionHandle() {
            public void handleActionStart(String a, Object o) { }
            public void handleActionSuccess(String a, Object o) { reply[0] = o; }
            public void handleActionError(String a, Object o) { }
            public void handleActionFinish(String a, Object o) { }
        };
    }

    /**
     * Reads the article's useful count as the server sees it now, independent of the label on
     * screen.
     */
    private int serverUseful(final String aid) throws Exception {
        final Object[] reply = new Object[1];
        return ((ContentDetail) ask(new Runnable() {
            public void run() {
                new DataProvider(main, into(reply)).getArticleDetail(aid);
            }
        }, reply)).getUsefulcnt();
    }

    /**
     * Scans the user collection list fetched with argument 1. Calling equals on aid rather than on
     * the entry's aid keeps a null entry aid from throwing.
     */
    private boolean serverCollected(String aid) throws Exception {
        final Object[] reply = new Object[1];
        List<Collection> list = ((UserCollectionList) ask(new Runnable() {
            public void run() {
                new DataProvider(main, into(reply)).getUserCollect(1);
            }
        }, reply)).getCollection();
        for (Collection c : list) {
            if (aid.equals(c.getAid())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsBodyAndRelatedArticlesThatOpenTheirOwnScreens() throws Exception {
        open("1");
        assertTrue(((TextView) detail.findViewById(R.id.text_act_contextdetail_title)).getText().toString()
                .endsWith("新手入门：星塔防线基础操作"));
        // The first child of linear_content is the body block. Its child 0 is the text paragraph,
        // and child 2 is the view whose click opens the image viewer at index 0.
        LinearLayout body = (LinearLayout) ((LinearLayout) detail.findViewById(R.id.linear_content)).getChildAt(0);
        assertEquals("点击空地放置炮塔，拖动炮塔可以调整位置。", ((TextView) body.getChildAt(0)).getText().toString());
        body.getChildAt(2).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(TouchViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("index", -1));
        LinearLayout related = (LinearLayout) detail.findViewById(R.id.linear_act_cxtdetail_relative_contain);
        // Four related rows are expected. The first carries the [攻略] prefix, and clicking it opens
        // another detail screen for an aid other than 1.
        assertEquals(4, related.getChildCount());
        assertTrue(((TextView) related.getChildAt(0)).getText().toString().startsWith("[攻略]"));
        related.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContextDetailNativeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse("1".equals(next.getStringExtra("aid")));
        // The comments button passes the article id under the extra "id", not "aid".
        detail.findViewById(R.id.image_act_detail_buttom_comments).performClick();
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1", comments.getStringExtra("id"));
    }

    @Test
    public void collectThenUncollect() throws Exception {
        // login(null) shows the register dialog. nanoTime makes the email and nick unique per run;
        // the nick keeps only the last eight digits, e.g. 123456789012 % 100000000 gives
        // c56789012.
        main.login(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_regsiter_email)).setText("c" + System.nanoTime() + "@example.com");
        ((EditText) dialog.findViewById(R.id.edit_regsiter_pwd)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.edit_regsiter_nick)).setText("c" + System.nanoTime() % 100000000);
        dialog.findViewById(R.id.text_regsiter_regsiter).performClick();
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return app.getUserInfo() != null;
            }
        });
        open("11");
        ImageView collect = (ImageView) detail.findViewById(R.id.image_act_detail_buttom_collection);
        collect.performClick();
        // One click flips the icon to collect_press and the balance to 23, one below the 24 that
        // SettingActivityTest expects right after Account.register. The server is only queried
        // after GuideServer.settle.
        assertEquals(R.drawable.collect_press, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertEquals(23, app.getUserInfo().getGoldenbeannum());
        GuideServer.settle();
        assertTrue(serverCollected("11"));
        // A second click undoes the collect, both in the icon and on the server.
        collect.performClick();
        assertEquals(R.drawable.collect_nomal, shadowOf(collect.getDrawable()).getCreatedFromResId());
        GuideServer.settle();
        assertFalse(serverCollected("11"));
    }

    @Test
    public void usefulVoteCountsOnce() throws Exception {
        open("12");
        // The baseline comes from the server, so the test holds whatever count earlier runs left
        // behind.
        int before = serverUseful("12");
        TextView label = (TextView) detail.findViewById(R.id.text_act_cxtdetail_usefull);
        detail.findViewById(R.id.image_act_detail_buttom_usefull).performClick();
        GuideServer.settle();
        // The label starts with the count followed by a slash, so its prefix must show before + 1;
        // e.g. a count of 7 before the vote gives a label starting "8/".
        assertTrue(label.getText().toString().startsWith((before + 1) + "/"));
        assertEquals(before + 1, serverUseful("12"));
        // A second vote is refused with the once-per-hour toast and leaves the server count at
        // before + 1.
        detail.findViewById(R.id.image_act_detail_buttom_usefull).performClick();
        assertEquals("每小时只能评价一次", ShadowToast.getTextOfLatestToast());
        GuideServer.settle();
        assertEquals(before + 1, serverUseful("12"));
    }
}
