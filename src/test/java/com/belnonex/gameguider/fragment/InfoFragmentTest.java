/*
 * Opens the News/Events tab at pager position 2 against the test server and checks its first page.
 * It then checks two radio buttons in turn and waits for the four-row and seven-row lists each one
 * brings. A second test checks that a red-point reopen shows ten rows.
 */
package com.belnonex.gameguider.fragment;

import android.widget.RadioGroup;

import com.belnonex.gameguider.GuideServer;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The News/Events tab (新闻/活动); its radio buttons filter the list. */
@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    @Test
    public void listsNewsAndRadioFilterChangesList() throws Exception {
        Tab tab = new Tab(2, "新闻/活动", R.id.listview_fragment_info);
        tab.open(10);
        assertEquals("星塔防线将推出联机模式", tab.title(0));
        RadioGroup filter = (RadioGroup) tab.main.findViewById(R.id.rg_fragment_info);
        filter.check(R.id.rb_fragment_info_3);
        // Each filter brings a list of its own length, so the wait counts for the rows that filter
        // should bring.
        tab.await(4);
        assertEquals("活动：限时挑战关卡开放", tab.title(0));
        filter.check(R.id.rb_fragment_info_2);
        tab.await(7);
        assertEquals("春节版本更新预告", tab.title(1));
    }

    @Test
    public void redPointRefreshReloadsPageOne() throws Exception {
        new Tab(2, "新闻/活动", R.id.listview_fragment_info).open(10);
        assertEquals(10, Tab.reopenWithRedPoint(2, "新闻/活动", R.id.listview_fragment_info,
                R.id.swipeRefreshlayout_fragment_info).rows());
    }
}
