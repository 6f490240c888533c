/*
 * Tests the collections list against the stub server with a fresh account per test. The first test
 * collects article 2 from its detail screen and checks that the list and the local database hold
 * it. It then removes it through the long-press dialog. An article collected on the server shows
 * on the next open. The second test reads the user's collection page through the data provider and
 * captures the success result.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.widget.ListView;

import com.belnonex.gameguider.Account;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.model.Collection;
import com.belnonex.gameguider.model.UserCollectionList;
import com.belnonex.gameguider.provider.DBProvider;
import com.belnonex.gameguider.provider.DataProvider;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My collections: collected on the article screen, listed, removed; a server-side one arrives by sync. */
@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {

    @Before
    public void loggedIn() throws Exception {
        GuideServer.start();
        // A new account starts with no collections, so row counts below are exact.
        Account.register();
    }

    private ListView openList(final int rows) throws Exception {
        CollectListActivity c = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        final ListView list = (ListView) c.findViewById(R.id.listview_fragment_collect);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // The list's footer is always counted, so n rows means n + 1 entries.
                return list.getAdapter().getCount() == rows + 1; // rows and the load-more footer
            }
        });
        return list;
    }

    private String aid(ListView list, int row) {
        return ((Collection) list.getAdapter().getItem(row)).getAid();
    }

    @Test
    public void collectedArticleIsListedRemovedAndServerCollectionArrivesBySync() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContextDetailNativeActivity.class).putExtra("aid", "2");
        final ContextDetailNativeActivity detail = Robolectric.buildActivity(ContextDetailNativeActivity.class, intent).setup().get();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // The collect button becomes enabled only once the article has loaded.
                return detail.findViewById(R.id.image_act_detail_buttom_collection).isEnabled();
            }
        });
        detail.findViewById(R.id.image_act_detail_buttom_collection).performClick();
        GuideServer.settle();
        ListView list = openList(1);
        assertEquals("2", aid(list, 0));
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // The local record may be written after the list shows the row, so this is waited
                // for separately.
                return DBProvider.getinstance(RuntimeEnvironment.getApplication()).findCollection("2");
            }
        });
        // Invokes the listener directly with a null view. Row 0 is the only collection.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Account.clickInDialog("确定");
        // Only the footer remains, and the removal shows without waiting for the server.
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(DBProvider.getinstance(RuntimeEnvironment.getApplication()).findCollection("2"));
        // Collects article 3 straight through the provider, as another device would, without the
        // list screen knowing.
        Account.provider().collectArticle("3", 1);
        GuideServer.settle();
        list = openList(1);
        // A fresh list shows only article 3, so the removed article 2 did not come back in the
        // sync.
        assertEquals("3", aid(list, 0));
    }

    @Test
    public void userCollectPageComesFromServer() throws Exception {
        Account.provider().collectArticle("4", 1);
        GuideServer.settle();
        // A one-element array lets the anonymous callback hand its result back to the test method.
        final UserCollectionList[] page = new UserCollectionList[1];
        new DataProvider(RuntimeEnvironment.getApplication(), new ViewActionHandle() {
            public void handleActionStart(String a, Object o) {
            }

            public void handleActionFinish(String a, Object o) {
            }

            public void handleActionError(String a, Object o) {
            }

            public void handleActionSuccess(String a, Object o) {
                page[0] = (UserCollectionList) o;
            }
        }).getUserCollect(1);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return page[0] != null;
            }
        });
        assertEquals("4", page[0].getCollection().get(0).getAid());
        // The fresh account has just this one collection, so the server reports no next page.
        assertEquals(0, page[0].getHasnext());
    }
}
