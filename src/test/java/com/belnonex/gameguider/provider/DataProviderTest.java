/*
 * Calls DataProvider directly with the application context and a ViewActionHandle. Only its
 * success callback does anything: it stores each result in a map keyed by action name, and the
 * other three callbacks ignore their events. Each test starts GuideServer, fires its requests, and
 * polls until the expected keys appear. It then casts each result to its model class and checks
 * fields from the server's data.
 */
package com.belnonex.gameguider.provider;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.model.ArticleList;
import com.belnonex.gameguider.model.GalleryList;
import com.belnonex.gameguider.model.GameList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Public calls with no screen: each fetches from the server's replacement and parses. */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    /**
     * Written by the success callback and read by the polling Callable. The key is the action
     * name, for example getFreshManList.
     */
    private final Map<String, Object> results = new HashMap<String, Object>();

    private final ViewActionHandle handle = new ViewActionHandle() {
        public void handleActionStart(String actionName, Object object) {
        }

        public void handleActionFinish(String actionName, Object object) {
        }

        public void handleActionError(String actionName, Object object) {
        }

        public void handleActionSuccess(String actionName, Object object) {
            results.put(actionName, object);
        }
    };

    @Test
    public void freshManAndGalleryListsParse() throws Exception {
        GuideServer.start();
        DataProvider provider = new DataProvider(RuntimeEnvironment.getApplication(), handle);
        // Both requests run at once. The wait for a size of 2 passes only when they succeed under
        // two different action names.
        provider.getFreshManList(1);
        provider.getGalleryList("0");
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Only successes are stored, so an error never counts toward the two.
                return results.size() == 2;
            }
        });
        ArticleList fresh = (ArticleList) results.get("getFreshManList");
        assertEquals("新手入门：星塔防线基础操作", fresh.getArticle().get(0).getTitle());
        GalleryList gallery = (GalleryList) results.get("getGalleryList");
        // Checks the second gallery category (index 1) and the first gallery item.
        assertEquals("丛林地图", gallery.getGallerycategory().get(1).getName());
        assertEquals("天空第1关", gallery.getGallery().get(0).getTitle());
    }

    @Test
    public void recommendGamesParse() throws Exception {
        GuideServer.start();
        new DataProvider(RuntimeEnvironment.getApplication(), handle).getRecommendGames();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return results.containsKey("getRecommendGames");
            }
        });
        GameList games = (GameList) results.get("getRecommendGames");
        assertEquals("星塔防线", games.getRecommendgames().get(0).getName());
    }
}
