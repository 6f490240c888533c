/*
 * Opens the Guide tab at pager position 3 against the test server and checks its first page of ten
 * guides. It then picks the third entry of the category popup and expects a six-row list headed by
 * a level guide, with the label showing the chosen category. A second test checks that a red-point
 * reopen shows ten rows again.
 */
package com.belnonex.gameguider.fragment;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnonex.gameguider.GuideServer;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Guide tab (攻略), paged; a category picked in the popup changes the list. */
@RunWith(RobolectricTestRunner.class)
public class GuideFragmentTest {

    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    @Test
    public void listsGuidesAndCategoryChangesList() throws Exception {
        Tab tab = new Tab(3, "攻略", R.id.listview_fragment_guide);
        tab.open(10);
        assertEquals("新手入门：每日任务一览", tab.title(0));
        TextView category = (TextView) tab.main.findViewById(R.id.text_frg_guide);
        assertEquals("全部攻略", category.getText().toString());

        category.performClick();
        // The popup is found through the application shadow as the latest popup window, so it must
        // be the one the category click just showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) popup.getContentView().findViewById(R.id.list_popwindow);
        assertEquals(4, choices.getAdapter().getCount());
        // Position 2 of the four choices; the label and the list should both switch to that
        // category.
        choices.performItemClick(null, 2, 2);
        tab.await(6);
        assertEquals("关卡攻略：深海第4关三星", tab.title(0));
        assertEquals("关卡攻略", category.getText().toString());
    }

    @Test
    public void redPointRefreshReloadsPageOne() throws Exception {
        new Tab(3, "攻略", R.id.listview_fragment_guide).open(10);
        assertEquals(10, Tab.reopenWithRedPoint(3, "攻略", R.id.listview_fragment_guide,
                R.id.swipeRefreshlayout_fragment_guide).rows());
    }
}
