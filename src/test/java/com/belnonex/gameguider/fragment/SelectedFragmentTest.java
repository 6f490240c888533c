/*
 * Tests the Selected tab at pager position 1 against the test server: its first page, page two
 * after a scroll, and its cached list. The cache test marks the menu counts as just fetched and
 * clears the app's red point. It then reopens the tab and expects ten rows with no refresh running
 * while "selectedtime" is recent. After zeroing that stamp, it expects a reopen to fetch the list
 * again and write a new stamp.
 */
package com.belnonex.gameguider.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Selected tab (精选), paged; its list is cached for two hours under its own stamp "selectedtime". */
@RunWith(RobolectricTestRunner.class)
public class SelectedFragmentTest {

    private Tab tab;

    @Before
    public void openTab() throws Exception {
        GuideServer.start();
        tab = new Tab(1, "精选", R.id.listview_fragment_selected);
        tab.open(10);
    }

    private boolean refreshing(Tab t) {
        // True while the tab's swipe layout shows its refresh spinner, which here means a fetch is
        // running.
        return ((SwipeRefreshLayout) t.main.findViewById(R.id.swipeRefreshlayout_fragment_selected)).isRefreshing();
    }

    @Test
    public void listsSelectedArticlesAndLoadsPageTwo() throws Exception {
        assertEquals("图鉴：全部炮塔属性表", tab.title(0));
        tab.scrollToEnd();
        tab.await(14);
        assertEquals("新手入门：星塔防线基础操作", tab.title(13));
    }

    @Test
    public void cachedListShowsWithinTwoHoursOfItsOwnStamp() throws Exception {
        assertTrue(PreferenceHelper.getLong("selectedtime", 0) > 0);
        // No red point: the first screen's menu counts are in, and counts are asked for from now on.
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return app.getMenuRedPoint() != null;
            }
        });
        // Marks the menu counts as just fetched, so reopening does not raise a red point that
        // would force a reload.
        PreferenceHelper.putLong("menutime", System.currentTimeMillis());
        app.setMenuRedPoint(null);
        Tab again = new Tab(1, "精选", R.id.listview_fragment_selected);
        assertEquals(10, again.rows());
        assertFalse(refreshing(again));

        // Only this tab's stamp is made old; "guidetime" is set to now, so the fetch must follow
        // the tab's own stamp and not another tab's.
        PreferenceHelper.putLong("selectedtime", 0);
        PreferenceHelper.putLong("guidetime", System.currentTimeMillis());
        Tab stale = new Tab(1, "精选", R.id.listview_fragment_selected);
        stale.open(10);
        // Asked the server: only a first page from the server stamps the list.
        assertTrue(PreferenceHelper.getLong("selectedtime", 0) > 0);
    }

    @Test
    public void redPointRefreshReloadsPageOne() throws Exception {
        assertEquals(10, Tab.reopenWithRedPoint(1, "精选", R.id.listview_fragment_selected,
                R.id.swipeRefreshlayout_fragment_selected).rows());
    }
}
