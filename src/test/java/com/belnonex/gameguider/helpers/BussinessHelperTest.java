/*
 * Drives BussinessHelper.jump2Detail from a real MainActivity. The jump helper parses a minimal
 * Article from JSON with the app's own Gson, calls jump2Detail, and returns the activity it
 * started, or null if none started. Preferences set the login state and stored bean count before a
 * call. The toast, the dialog and the read-articles table show what happens on a refusal.
 */
package com.belnonex.gameguider.helpers;

import android.content.Intent;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.activity.ContextDetailNativeActivity;
import com.belnonex.gameguider.activity.MainActivity;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.provider.DBProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gold-bean rule that decides whether a list row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class BussinessHelperTest {

    private MainActivity main;

    @Before
    public void host() throws Exception {
        GuideServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent jump(String aid, int gold) {
        Article article = new MyGsonBuilder().createGson().fromJson(
                "{\"aid\":\"" + aid + "\",\"goldenbeannum\":" + gold + "}", Article.class);
        BussinessHelper.jump2Detail(article, main);
        // getNextStartedActivity takes the intent out of the queue, so each jump sees only its own
        // start.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loggedInCostMayNotPassStoredBeans() {
        // With 3 beans stored, a cost of 3 passes because equal counts are allowed, while a cost
        // of 5 is refused with a toast.
        PreferenceHelper.putBoolean("islogin", true);
        PreferenceHelper.putInt("loginBeancount", 3);
        Intent open = jump("9", 3);
        assertEquals(ContextDetailNativeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9", open.getStringExtra("aid"));
        assertEquals(3, open.getIntExtra("needgoldbean", 0));
        assertNull(jump("10", 5));
        assertEquals("没有足够的金豆！签到和下载推荐应用可获得金豆！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutGetsTwentyFourBeansThenLogsInButMayReopenReadArticles() {
        // Logged out, with islogin never set, 24 beans is the allowance. A cost of 24 opens, while
        // 25 is refused with a toast and a shown dialog.
        assertEquals(24, jump("7", 24).getIntExtra("needgoldbean", 0));
        assertNull(jump("7", 25));
        assertEquals("没有足够的金豆,注册即可获得更多金豆！", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Once article 7 is recorded as read, the same cost of 25 opens it anyway.
        DBProvider.getinstance(main).addRead("7");
        assertEquals(25, jump("7", 25).getIntExtra("needgoldbean", 0));
    }
}
