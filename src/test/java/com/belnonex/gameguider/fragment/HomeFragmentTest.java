/*
 * Drives the Home tab of a freshly built MainActivity against the test server. openHome builds the
 * activity, checks that page 0 is titled 首页, keeps the load-more list and waits for ten rows. rows
 * and row count data rows only, leaving out headers and footers. The first test checks the banner,
 * page two and opening an article. The sign-in tests first register or log in an account, then
 * wait until the sign button hides and the saved bean count rises.
 */
package com.belnonex.gameguider.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.belnonex.gameguider.Account;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.activity.ContextDetailNativeActivity;
import com.belnonex.gameguider.activity.MainActivity;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab (首页) of the main screen: banner, list, load more, a row, the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Both fields are set by openHome, so each test must call it before touching them.
     */
    private MainActivity main;
    private LoadMoreListView list;

    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    private void openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_act_main);
        assertEquals("首页", pager.getAdapter().getPageTitle(0));
        list = (LoadMoreListView) main.findViewById(R.id.listview_fragment_home);
        // Lets pending work run once before polling for the first page.
        GuideServer.idleFor(1);
        awaitRows(10);
    }

    /**
     * Polls through GuideServer.await; the check is >= so extra rows do not keep it waiting.
     */
    private void awaitRows(final int n) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return rows() >= n;
            }
        });
    }

    private int rows() {
        // Adapter count minus headers and footers: for example, 13 items with one header and two
        // footers give 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private Article row(int i) {
        return (Article) list.getItemAtPosition(list.getHeaderViewsCount() + i);
    }

    @Test
    public void showsListAndBannerLoadsPageTwoAndOpensRow() throws Exception {
        openHome();
        ViewPager banner = (ViewPager) main.findViewById(R.id.viewpager_fragment_home_banner);
        assertEquals(4 + 2 + 2, banner.getAdapter().getCount());
        String[] titles = {"活动：春节登录送宝石", "星塔防线新版本上线，新增深海主题", "关卡攻略：天空第5关全清道具",
                "新手入门：星塔防线基础操作", "春节活动专题", "新游推荐：极速赛车手"};
        // The caption index is currentItem - 1, so banner page 1 should show titles[0].
        assertEquals(titles[banner.getCurrentItem() - 1],
                ((TextView) main.findViewById(R.id.textview_fragment_home_banner)).getText().toString());

        int count = list.getAdapter().getCount();
        // Reports a scroll whose last visible item is the last adapter item, followed by an idle
        // state, which is how the load-more list is driven here to fetch page two.
        list.onScroll(list, 0, count, count);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitRows(14);
        Set<String> aids = new HashSet<String>();
        for (int i = 0; i < 14; i++) {
            aids.add(row(i).getAid());
        }
        // Fourteen distinct aids show that page two added four new articles instead of repeating
        // page one.
        assertEquals(14, aids.size());

        int pos = list.getHeaderViewsCount() + 2;
        list.performItemClick(list, pos, pos);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContextDetailNativeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("" + row(2).getAid(), intent.getStringExtra("aid"));
    }

    /**
     * Waits until the sign button is gone and "loginBeancount" equals beans, then requires a
     * nonzero "signedtime" stamp.
     */
    private void awaitSigned(final View sign, final int beans) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return sign.getVisibility() == View.GONE && PreferenceHelper.getInt("loginBeancount", 0) == beans;
            }
        });
        assertTrue(PreferenceHelper.getLong("signedtime", 0) > 0);
    }

    @Test
    public void signInAddsBeansAndHidesButton() throws Exception {
        Account.register();
        openHome();
        GuideServer.idleFor(2);
        View sign = main.findViewById(R.id.image_fragment_home_sign);
        assertEquals(View.VISIBLE, sign.getVisibility());
        sign.performClick();
        // The expected saved total after signing, written as 24 + 5.
        awaitSigned(sign, 24 + 5);
    }

    @Test
    public void signInWhenLoggedOutLogsInFirst() throws Exception {
        // Email and nickname are unique per run, so registering does not clash with an account
        // from an earlier run.
        String email = "s" + System.nanoTime() + "@example.com";
        Account.provider().regsiter(email, "secret1", "s" + System.nanoTime() % 100000000);
        // Waits for the registration to log the account in before forcing the logged-out state
        // below.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return PreferenceHelper.getBoolean("islogin", false);
            }
        });
        // With "islogin" false, clicking the sign button should show the login dialog instead of
        // signing.
        PreferenceHelper.putBoolean("islogin", false);
        openHome();
        GuideServer.idleFor(2);
        View sign = main.findViewById(R.id.image_fragment_home_sign);
        sign.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_login_email)).setText(email);
        ((EditText) dialog.findViewById(R.id.edit_login_pwd)).setText("secret1");
        // Logging in through the dialog should lead on to the sign-in, with the same hidden button
        // and bean total.
        dialog.findViewById(R.id.text_login_login).performClick();
        awaitSigned(sign, 24 + 5);
    }
}
