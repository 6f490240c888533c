package com.belnonex.gameguider.fragment;

import android.support.v4.view.ViewPager;
import android.widget.AbsListView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.activity.MainActivity;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Test helper: the main screen opened at one of its article tabs, and that tab's list. */
final class Tab {

    final MainActivity main;
    final LoadMoreListView list;
    private final ViewPager pager;
    private final int index;

    /** Goes to the tab before it, which preloads it, as a swipe does. */
    Tab(int index, String title, int listId) {
        this.index = index;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (ViewPager) main.findViewById(R.id.viewpager_act_main);
        assertEquals(title, pager.getAdapter().getPageTitle(index));
        pager.setCurrentItem(index - 1);
        GuideServer.idleFor(0);
        list = (LoadMoreListView) main.findViewById(listId);
    }

    /** Waits for the first page of n rows, then shows the tab. */
    void open(int n) throws Exception {
        await(n);
        pager.setCurrentItem(index);
        GuideServer.idleFor(0);
    }

    int rows() {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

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
        list.onScroll(list, 0, count, count);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
