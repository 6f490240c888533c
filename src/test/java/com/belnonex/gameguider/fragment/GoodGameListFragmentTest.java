/*
 * Drives the good-games tab of the main screen in Robolectric against the test server, which setup
 * starts before each test. Setup sets "isgameshow" to "1" so the tab is built, then opens it to
 * its first ten rows through the Tab helper. Each test then scrolls, clicks or reopens the tab and
 * checks either the rows or the Intent of the next started screen. row skips list headers, and
 * gidOfNextScreen reads the AppInfo carried by a GameInfoActivity intent. One test registers
 * itself on the event bus to capture the game a row control acted on.
 */
package com.belnonex.gameguider.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.activity.ADDetailActivity;
import com.belnonex.gameguider.activity.GameInfoActivity;
import com.belnonex.gameguider.activity.MainActivity;
import com.belnonex.gameguider.download.BusProvider;
import com.belnonex.gameguider.download.OperateEvent;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.AppInfo;
import com.squareup.otto.Subscribe;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The good-games tab (精品推荐): list and pages, recommended pager, banner, pop-up ad door. */
@RunWith(RobolectricTestRunner.class)
public class GoodGameListFragmentTest {

    /**
     * Rebuilt in each setup and shared by the helpers and tests.
     */
    private Tab tab;
    /**
     * Last game carried by an OperateEvent; it is only set while the test is registered on the
     * bus.
     */
    private AppInfo operated;

    @Before
    public void openTab() throws Exception {
        GuideServer.start();
        // Must be set before the tab opens: with "0" the main pager has no games tab, as the last
        // test checks.
        PreferenceHelper.putString("isgameshow", "1");
        tab = new Tab(4, "精品推荐", R.id.listview_fragment_goodgame);
        // Ten rows is the first page these tests expect, and the later counts build on it.
        tab.open(10);
    }

    /**
     * Position i counts game rows only: header views come first in the adapter, so index 0 is the
     * first game.
     */
    private AppInfo row(int i) {
        return (AppInfo) tab.list.getItemAtPosition(tab.list.getHeaderViewsCount() + i);
    }

    /**
     * Pops the next started activity from the shadow, so each call uses up one Intent; it fails
     * unless that Intent targets GameInfoActivity, then returns the gid of the AppInfo passed as
     * "appinfo".
     */
    private int gidOfNextScreen() {
        Intent intent = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(GameInfoActivity.class.getName(), intent.getComponent().getClassName());
        return ((AppInfo) intent.getSerializableExtra("appinfo")).getGid();
    }

    @Test
    public void listsGamesLoadsPageTwoAndOpensRow() throws Exception {
        assertEquals("星塔防线", row(0).getName());
        ViewPager recommend = (ViewPager) tab.main.findViewById(R.id.header_recommend_game_pager);
        assertNotEquals(0, recommend.getAdapter().getCount());
        // Scrolling to the end asks for page two; with twelve rows, row index 11 should carry gid
        // 12.
        tab.scrollToEnd();
        tab.await(12);
        assertEquals(12, row(11).getGid());

        // performItemClick takes an adapter position, so the headers are added back: this is the
        // third game row, whose game should carry gid 3.
        int pos = tab.list.getHeaderViewsCount() + 2;
        tab.list.performItemClick(tab.list, pos, pos);
        assertEquals(3, gidOfNextScreen());
    }

    @Subscribe
    public void onOperate(OperateEvent event) {
        operated = event.getAppInfo();
    }

    @Test
    public void rowControlReachedByAJumpActsOnItsOwnGame() throws Exception {
        // Jumps straight to the seventh game row instead of scrolling, so the visible child views
        // are laid out for rows reached by a jump.
        tab.list.setSelection(tab.list.getHeaderViewsCount() + 6);
        GuideServer.idleFor(1);
        // Registered only after the jump, so that only the clicks below are captured.
        BusProvider.getInstance().register(this);
        int checked = 0;
        // Child i is adapter position getFirstVisiblePosition() + i, so each control's event must
        // carry that row's game; children without the control are skipped.
        for (int i = 0; i < tab.list.getChildCount(); i++) {
            View control = tab.list.getChildAt(i).findViewById(R.id.cell_goodgame_download_iv);
            if (control != null) {
                control.performClick();
                assertEquals(((AppInfo) tab.list.getItemAtPosition(tab.list.getFirstVisiblePosition() + i)).getGid(),
                        operated.getGid());
                checked++;
            }
        }
        BusProvider.getInstance().unregister(this);
        // Keeps the test from passing when no control was found at all.
        assertNotEquals(0, checked);
    }

    @Test
    public void returningToTheTabLoadsTheNextPage() throws Exception {
        // Pausing and resuming the activity stands in for leaving the tab and coming back; a later
        // scroll must still load page two, so row index 10 should carry gid 11.
        tab.controller.pause().resume();
        GuideServer.idleFor(0);
        tab.scrollToEnd();
        tab.await(12);
        assertEquals(11, row(10).getGid());
    }

    @Test
    public void redPointRefreshReloadsPageOne() throws Exception {
        // Ten rows after the red-point reopen means page one was loaded again rather than the
        // earlier pages being kept.
        assertEquals(10, Tab.reopenWithRedPoint(4, "精品推荐", R.id.listview_fragment_goodgame,
                R.id.swipeRefreshlayout_fragment_goodgame).rows());
    }

    @Test
    public void bannerAndPopAdOpenTheirScreens() throws Exception {
        // the Home tab has a banner of the same id: look inside this tab
        View tabView = (View) tab.list.getParent().getParent();
        // Looked up under this tab's view, because a lookup from the activity could find the Home
        // tab's banner first.
        ViewPager banner = (ViewPager) tabView.findViewById(R.id.viewpager_fragment_home_banner);
        // The expected count is the three banner items plus two more adapter pages.
        assertEquals(3 + 2, banner.getAdapter().getCount());
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        // Clicking page 1 should open the game screen for gid 4, and clicking page 2 should open
        // the ad detail screen.
        assertEquals(4, gidOfNextScreen());
        ((View) banner.getAdapter().instantiateItem(banner, 2)).performClick();
        assertEquals(ADDetailActivity.class.getName(),
                shadowOf(tab.main).getNextStartedActivity().getComponent().getClassName());

        // The door starts hidden and should only show after some idle time has passed.
        final View door = tab.main.findViewById(R.id.pulldoorview_goodgame);
        assertEquals(View.GONE, door.getVisibility());
        GuideServer.idleFor(10);
        // Polls until the door is visible, so the test does not depend on the exact moment it
        // appears.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return door.getVisibility() == View.VISIBLE;
            }
        });
        door.performClick();
        assertEquals(2, gidOfNextScreen());
        // A down at y 700 and an up at y 100, both with the same time, make an upward drag over
        // the door, after which the door should be gone.
        long t = SystemClock.uptimeMillis();
        door.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 700, 0));
        door.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals(View.GONE, door.getVisibility());
    }

    @Test
    public void noGamesTabUnlessServerShowsGames() {
        // Overrides the "1" from setup before a fresh MainActivity is built; its pager should then
        // hold six pages, with "酷百科" at position 4, where the games tab otherwise sits.
        PreferenceHelper.putString("isgameshow", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_act_main);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("酷百科", pager.getAdapter().getPageTitle(4));
    }
}
