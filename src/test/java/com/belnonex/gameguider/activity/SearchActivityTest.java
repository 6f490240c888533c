/*
 * Exercises the search screen reached from the main screen's search icon, with the database's
 * search history emptied before each test. Searches go through the keyboard search action, and
 * after each one the screen is paused and resumed before the history section is checked. The tests
 * cover a hot keyword from GuideServer, a trimmed typed keyword, clearing history and a blank
 * keyword.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.model.SearchKeyWord;
import com.belnonex.gameguider.provider.DBProvider;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Hot keywords from the server, the search history in the database, clearing it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    @Before
    public void openFromMainScreen() throws Exception {
        GuideServer.start();
        DBProvider.getinstance(RuntimeEnvironment.getApplication()).deleteAllSearchHistoryContent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_act_main_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        search = controller.get();
    }

    private String search(String text) {
        EditText edit = (EditText) search.findViewById(R.id.edit_activity_search);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        // The pause and resume happen before any test reads the history. The method returns the
        // keyword of the started screen, or null when no screen was started.
        controller.pause().resume();
        return next == null ? null : next.getStringExtra("keyword");
    }

    private LinearLayout history() {
        return (LinearLayout) search.findViewById(R.id.linear_act_search_histroy);
    }

    /**
     * History rows sit at even child indexes, each with a text_cell_search view. So row i is child
     * 2 * i, and two rows give four children.
     */
    private String historyRow(int i) {
        return ((TextView) history().getChildAt(2 * i).findViewById(R.id.text_cell_search)).getText().toString();
    }

    @Test
    public void hotKeywordsSearchKeptAndClearEmpties() throws Exception {
        final ListView list = (ListView) search.findViewById(R.id.listview_act_search);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // More than one item is awaited because item 1 is the hot keyword used below.
                return list.getAdapter().getCount() > 1;
            }
        });
        SearchKeyWord hot = (SearchKeyWord) list.getAdapter().getItem(1);
        list.performItemClick(null, 1, 1);
        assertEquals(hot.getTerm(), shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

        // Surrounding spaces are trimmed from the keyword. The history then holds the tapped hot
        // keyword first and the typed one second.
        assertEquals("词", search(" 词 "));
        assertEquals(View.VISIBLE, search.findViewById(R.id.relative_act_search_histroy).getVisibility());
        assertEquals(4, history().getChildCount());
        assertEquals(hot.getTerm(), historyRow(0));
        assertEquals("词", historyRow(1));
        history().getChildAt(2).performClick();
        assertEquals("词", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

        // The delete icon hides the section at once; the emptied database is confirmed after a
        // pause and resume.
        search.findViewById(R.id.image_act_search_histroysearch_dele).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.relative_act_search_histroy).getVisibility());
        controller.pause().resume();
        assertEquals(0, history().getChildCount());
    }

    @Test
    public void blankKeywordStartsNoSearchAndIsNotKept() {
        // A keyword of only spaces starts no search and stores nothing.
        assertNull(search("   "));
        assertEquals(0, history().getChildCount());
        assertEquals(View.GONE, search.findViewById(R.id.relative_act_search_histroy).getVisibility());
    }
}
