/*
 * Builds MainActivity against GuideServer. The first test checks that the pager and tab strip
 * exist, waits for the app to receive the menu red points, and pages through every tab. The second
 * hands the activity an Adv extra and checks which screen it starts.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.model.Adv;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.view.PagerSlidingTabStrip;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's pager and tabs, its menu red points, and the advert a push hands it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    @Test
    public void showsPagerWithTabsAndGetsMenuRedPoints() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_act_main);
        assertNotNull(pager.getAdapter());
        assertTrue(main.findViewById(R.id.tabs) instanceof PagerSlidingTabStrip);
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return app.getMenuRedPoint() != null;
            }
        });
        // Visits each page and ends on the first, running posted work with idleFor(0) after each
        // switch; e.g. with three pages the loop sets 1, 2 and then 3 % 3 = 0.
        for (int i = 1; i <= pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i % pager.getAdapter().getCount());
            GuideServer.idleFor(0);
        }
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void advertExtraOpensItsScreen() {
        // The content field is itself a JSON string holding gid 7. With type 2, the activity
        // starts GameInfoActivity on creation with an AppInfo for that gid, and no wait is needed.
        Adv adv = new Gson().fromJson("{\"type\":2,\"content\":\"{\\\"gid\\\":7}\"}", Adv.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("adv", adv);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GameInfoActivity.class.getName(), next.getComponent().getClassName());
        AppInfo appInfo = (AppInfo) next.getSerializableExtra("appinfo");
        assertEquals(7, appInfo.getGid());
    }
}
