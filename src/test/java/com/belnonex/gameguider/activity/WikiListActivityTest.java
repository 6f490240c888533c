/*
 * Opens the wiki list for a category passed as a WikiCategroy extra, and checks the sub-list
 * chooser and the list rows. open builds the screen, keeps its ListView, idles GuideServer for 1
 * and then waits until the adapter has rows. The first test goes from the first sub-list through
 * the popup to the second and opens a row. The second test shows that a category with a single
 * sub-list hides the chooser.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.model.WikiCategroy;
import com.belnonex.gameguider.model.WikiModle;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A category's wiki list, its sub-list popup, and a row opening the entry. */
@RunWith(RobolectricTestRunner.class)
public class WikiListActivityTest {

    private WikiListActivity screen;
    private ListView list;

    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    private void open(String wcid, String name) throws Exception {
        // The category travels as a whole object extra under "categroy", with only its id and name
        // set.
        WikiCategroy categroy = new WikiCategroy();
        categroy.setWcid(wcid);
        categroy.setName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WikiListActivity.class)
                .putExtra("categroy", categroy);
        screen = Robolectric.buildActivity(WikiListActivity.class, intent).setup().visible().get();
        list = (ListView) screen.findViewById(R.id.listview_act_wikilist);
        GuideServer.idleFor(1);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
    }

    private String title(int position) {
        // Rows are WikiModle items, so the title comes from the adapter's data, not from the row
        // views.
        return ((WikiModle) list.getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void showsFirstSubListPopupSwitchesAndRowOpensEntry() throws Exception {
        open("1", "炮塔");
        assertEquals("炮塔", ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
        TextView category = (TextView) screen.findViewById(R.id.text_act_wikilist_category);
        assertEquals("攻击类", category.getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("瓶子炮", title(0));

        category.performClick();
        // The popup is taken from the application's shadow as the latest popup shown after the
        // click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView subLists = (ListView) popup.getContentView().findViewById(R.id.list_popwindow);
        // Position 1 is the second sub-list: the label switches to it and the list drops from 3
        // rows to 2.
        subLists.performItemClick(null, 1, 1);
        assertEquals("辅助类", category.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("雪花塔", title(0));

        // Position 1 of the second sub-list must open entry "5".
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WikiDetailAtivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("wid"));
    }

    @Test
    public void singleSubListHidesCategoryButton() throws Exception {
        open("3", "道具");
        // With only one sub-list, the chooser label is gone, yet the first row still loads.
        assertEquals(View.GONE, screen.findViewById(R.id.text_act_wikilist_category).getVisibility());
        assertEquals("宝箱", title(0));
    }
}
