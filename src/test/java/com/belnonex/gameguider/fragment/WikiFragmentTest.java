/*
 * Opens MainActivity against GuideServer, then finds the tab titled 酷百科 by scanning page titles.
 * It switches to that tab and lets pending work run before returning the tab's GridView. One test
 * waits for the server's categories, reads the first cell and clicks it to check the started
 * intent. The other writes a cached category list and a fresh timestamp before the tab opens, so
 * the grid shows the cached list instead.
 */
package com.belnonex.gameguider.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.MainActivity;
import com.belnonex.gameguider.activity.WikiListActivity;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.WikiCategroy;
import com.zenberex.kkp.zs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's 酷百科 tab shows the server's categories; a cell opens that category's list. */
@RunWith(RobolectricTestRunner.class)
public class WikiFragmentTest {

    /**
     * Set by openWikiTab, so each test must call it before reading main.
     */
    private MainActivity main;

    private GridView openWikiTab() throws Exception {
        GuideServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_act_main);
        int tab = 0;
        // Looks the tab up by its title rather than a fixed index, so a change in tab order does
        // not break the test.
        while (!"酷百科".equals(pager.getAdapter().getPageTitle(tab))) {
            tab++;
        }
        pager.setCurrentItem(tab);
        GuideServer.settle();
        GuideServer.idleFor(1);
        return (GridView) main.findViewById(R.id.gridview_fragment_wiki);
    }

    @Test
    public void tabShowsCategoriesAndCellOpensItsList() throws Exception {
        final GridView grid = openWikiTab();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Polls until the server's reply has filled the adapter with its three categories.
                return grid.getAdapter().getCount() == 3;
            }
        });
        // Builds the first cell straight from the adapter with no recycled view, so its texts can
        // be read without a layout pass.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("炮塔", ((TextView) cell.findViewById(R.id.text_cell_wikicategory)).getText().toString());
        assertEquals("5个词条", ((TextView) cell.findViewById(R.id.text_cell_wikicategory_count)).getText().toString());

        // A click at position 0 must start WikiListActivity carrying the first category, whose
        // wcid is "1".
        grid.performItemClick(cell, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WikiListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", ((WikiCategroy) next.getSerializableExtra("categroy")).getWcid());
    }

    @Test
    public void categoriesCachedWithinTwoHoursAreShownWithoutFetching() throws Exception {
        int gid = ((MainApplication) RuntimeEnvironment.getApplication()).getGid();
        // The cache key is the method name followed by the game id. The JSON holds a single
        // category, so one row in the grid tells the cached data apart from the server's three.
        FileHelper.saveStringToFile(Constants.ViewDataCachePath, "getWikiCateGoryList" + gid,
                "{\"status\":0,\"data\":[{\"wcid\":\"1\",\"name\":\"缓存分类\",\"wikicnt\":1}]}");
        // A timestamp of now puts the cache inside its two-hour window, so the tab must not fetch.
        PreferenceHelper.putLong("wikicategorytime", System.currentTimeMillis());
        GridView grid = openWikiTab();
        GuideServer.settle();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("缓存分类", ((WikiCategroy) grid.getAdapter().getItem(0)).getName());
    }
}
