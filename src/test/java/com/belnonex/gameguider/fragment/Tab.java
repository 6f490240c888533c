package com.belnonex.gameguider.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.MainActivity;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Test helper: the main screen opened at one of its article tabs, and that tab's list. */
final class Tab {

    final ActivityController<MainActivity> controller;
    final MainActivity main;
    final LoadMoreListView list;
    private final ViewPager pager;
    private final int index;

    /** Goes to the tab before it, which preloads it, as a swipe does. */
    Tab(int index, String title, int listId) {
        this.index = index;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        pager = (ViewPager) main.findViewById(R.id.viewpager_act_main);
        // Checks the title first, so a wrong index fails here and not later on the wrong list.
        assertEquals(title, pager.getAdapter().getPageTitle(index));
        pager.setCurrentItem(index - 1);
        GuideServer.idleFor(0);
        // Looked up only after the neighbour was built, because this fragment's views do not exist
        // before that.
        list = (LoadMoreListView) main.findViewById(listId);
    }

    /** Opens the tab again on its cached list while the menu has a red point for it; waits for the refresh. */
    static Tab reopenWithRedPoint(int index, String title, int listId, int refreshId) throws Exception {
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Waits for a red-point map to exist before the one set below replaces it.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return app.getMenuRedPoint() != null;
            }
        });
        // the server counts everything as new since menutime 0
        PreferenceHelper.putLong("menutime", 0);
        // Keyed by this tab's title with a count of 1, which marks this tab as having new items.
        app.setMenuRedPoint(Collections.singletonMap(title, 1));
        Tab again = new Tab(index, title, listId);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) again.main.findViewById(refreshId);
        GuideServer.settle();
        // Returns only after the refresh has ended, so the list already holds the refreshed rows.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
        return again;
    }

    /** Waits for the first page of n rows, then shows the tab. */
    void open(int n) throws Exception {
        await(n);
        pager.setCurrentItem(index);
        GuideServer.idleFor(0);
    }

    /**
     * The adapter also counts header and footer views. For example, 10 articles plus one footer
     * gives a count of 11, so this returns 10.
     */
    int rows() {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * i counts from 0 among article rows, so the header views are skipped first.
     */
    String title(int i) {
        return ((Article) list.getItemAtPosition(list.getHeaderViewsCount() + i)).getTitle();
    }

    /** Waits until the list holds n rows. */
    void await(final int n) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return rows() == n;
            }
        });
    }

    void scrollToEnd() {
        int count = list.getAdapter().getCount();
        // Reports every item as visible and then an idle scroll state, as a fling to the bottom
        // that has stopped would.
        list.onScroll(list, 0, count, count);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
