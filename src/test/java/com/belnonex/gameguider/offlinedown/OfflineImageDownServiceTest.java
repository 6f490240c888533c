/*
 * Runs the offline picture download end to end against GuideServer. network fakes the active
 * connection type through Robolectric's ConnectivityManager shadow. syncAndRunService collects an
 * article on the server, opens CollectListActivity so it syncs, and waits for the
 * OfflineImageDownService start intent. It then runs that service once and returns the queued URL
 * of the article's picture. The tests check DBProvider's pending and downloaded marks, and the
 * files under Constants.OfflineDatePath, which are named by the MD5 of the URL as Universal Image
 * Loader names them.
 */
package com.belnonex.gameguider.offlinedown;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnonex.gameguider.Account;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.activity.CollectListActivity;
import com.belnonex.gameguider.provider.DBProvider;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A collection sync queues the article's pictures; the service fetches them on Wi-Fi only, a failed one stays pending. */
@RunWith(RobolectricTestRunner.class)
public class OfflineImageDownServiceTest {

    /**
     * JUnit builds a new instance for each test, so both fields refer to that test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBProvider db = DBProvider.getinstance(app);

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Collects the article on the server, opens my collections (which syncs) and runs the service it starts. */
    private String syncAndRunService(String aid) throws Exception {
        Account.provider().collectArticle(aid, 1);
        GuideServer.settle();
        Robolectric.buildActivity(CollectListActivity.class).setup();
        // Picture paths follow /orig/a<aid>.png, so aid 30 gives /orig/a30.png. The queued entry
        // is matched by this suffix.
        final String url = "/orig/a" + aid + ".png";
        // A one-element array lets the anonymous Callable hand the intent back.
        final Intent[] started = new Intent[1];
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Drains every started service and keeps the last OfflineImageDownService intent,
                // because other services may have been started too.
                for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                    if (OfflineImageDownService.class.getName().equals(i.getComponent().getClassName())) {
                        started[0] = i;
                    }
                }
                return started[0] != null;
            }
        });
        // Runs the service's create and one start command with start id 1, as the system would
        // after startService.
        Robolectric.buildService(OfflineImageDownService.class, started[0]).create().startCommand(0, 1);
        for (String pending : db.getPendDownImg()) {
            if (pending.endsWith(url)) {
                return pending;
            }
        }
        throw new AssertionError("not queued: " + url);
    }

    private File offline(String url) {
        return new File(Constants.OfflineDatePath, new Md5FileNameGenerator().generate(url));
    }

    @Test
    public void picturesOfSyncedArticleAreStoredOfflineOnWifiOnly() throws Exception {
        GuideServer.start();
        Account.register();
        network(ConnectivityManager.TYPE_MOBILE);
        final String mobile = syncAndRunService("30");
        // A fixed pause gives the service time to act. On mobile data the picture must be neither
        // stored nor marked downloaded.
        Thread.sleep(1000);
        assertFalse(offline(mobile).exists());
        assertFalse(db.isDownImg(mobile));

        network(ConnectivityManager.TYPE_WIFI);
        String missing = "http://api.guideserver.example/pic/none";
        // A URL queued by hand that yields no file must stay pending, showing that a failed
        // download is kept for later.
        db.addDownImage(missing);
        final String wifi = syncAndRunService("31");
        // On Wi-Fi the service must fetch both the new picture and the one left pending from the
        // mobile run.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                List<String> pending = db.getPendDownImg();
                return !pending.contains(wifi) && !pending.contains(mobile);
            }
        });
        // An extra wait so the failing URL has been tried before its state is checked.
        Thread.sleep(500);
        assertTrue(db.getPendDownImg().contains(missing));
        assertFalse(offline(missing).exists());
        assertTrue(offline(wifi).length() > 0);
        assertTrue(offline(mobile).exists());
        assertTrue(db.isDownImg(wifi) && db.isDownImg(mobile));
        // Article 30's detail is stored locally as well, with its full content.
        assertEquals("30", db.getContentDetail("30").getAid());
        assertTrue(db.getContentDetail("30").getContent().contains("共四十种怪物"));
    }

    @Test
    public void articleCollectedAgainAfterRemovalIsSavedAgain() throws Exception {
        GuideServer.start();
        Account.register();
        network(ConnectivityManager.TYPE_MOBILE);
        syncAndRunService("32");
        // Removing the collection locally and syncing again must record the article as collected
        // again.
        db.cancleCollection("32");
        syncAndRunService("32");
        assertTrue(db.findCollection("32"));
    }
}
