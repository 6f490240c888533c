/*
 * Feeds push messages through MiPushClient.deliverMessage, whose boolean says whether the message
 * came from a tapped notification. After delivery it lets pending work run and reads the next
 * activity the application started. appRunning records a task rooted at StartPageActivity through
 * the ActivityManager shadow. With it, a message opens its own screen; without it, the receiver
 * goes through MainActivity with the message as an Adv extra.
 */
package com.belnonex.gameguider.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.activity.ADDetailActivity;
import com.belnonex.gameguider.activity.GameInfoActivity;
import com.belnonex.gameguider.activity.MainActivity;
import com.belnonex.gameguider.activity.StartPageActivity;
import com.belnonex.gameguider.model.Adv;
import com.belnonex.gameguider.model.AppInfo;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message the user taps opens its screen through the Xiaomi push stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgReceiverTest {

    /**
     * Type 1 carries a web address as its content.
     */
    private static final String WEB = "{\"type\":1,\"content\":\"http://www.gamesite.example/\"}";
    /**
     * Type 2 carries a game as JSON nested inside a string, so its quotes are escaped twice: once
     * for Java and once for the outer JSON.
     */
    private static final String GAME = "{\"type\":2,\"content\":\"{\\\"gid\\\":3,\\\"name\\\":\\\"星塔\\\"}\"}";

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent deliver(String content, boolean notified) {
        MiPushClient.deliverMessage(app, content, notified);
        GuideServer.idleFor(0);
        // getNextStartedActivity removes the intent, so each delivery reads only what it started,
        // or null.
        return shadowOf(app).getNextStartedActivity();
    }

    private void appRunning() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, StartPageActivity.class);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the base activity of a single task is set, and that is enough for the receiver to
        // treat the app as running.
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    @Test
    public void whileRunningWebOpensAdPageAndGameOpensGameScreen() {
        appRunning();
        Intent web = deliver(WEB, true);
        assertEquals(ADDetailActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.gamesite.example/", web.getStringExtra("url"));
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent game = deliver(GAME, true);
        assertEquals(GameInfoActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(3, ((AppInfo) game.getSerializableExtra("appinfo")).getGid());
    }

    @Test
    public void notRunningOpensMainScreenWithTheAdvert() {
        // No task is recorded here, so the same web message goes through MainActivity instead of
        // the ad page.
        Intent main = deliver(WEB, true);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Adv adv = (Adv) main.getSerializableExtra("adv");
        assertEquals(1, adv.getType());
        assertEquals("http://www.gamesite.example/", adv.getContent());
    }

    @Test
    public void passThroughOrEmptyMessageOpensNothing() {
        appRunning();
        // A message that did not come from a notification tap, an empty string and null each start
        // nothing.
        assertNull(deliver(WEB, false));
        assertNull(deliver("", true));
        assertNull(deliver(null, true));
    }
}
