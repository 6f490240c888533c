/*
 * Drives the start page under Robolectric against GuideServer, which is started before each test.
 * Each test builds the activity with setup(), waits on a preference the page writes, then moves
 * time with GuideServer.idleFor and reads started intents through the ShadowActivity. The tests
 * cover the timed hand-off to MainActivity, a tap on the splash image opening the stored advert
 * together with MainActivity, and back pressed during the splash leaving nothing started later.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.view.View;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, then the main screen; a tap also opens the stored splash advert. */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    @Test
    public void splashOpensMainScreenAfterThreeSecondsAndStoresGameShow() throws Exception {
        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // The condition reads the "isgameshow" preference with a null default, so it turns true
        // only once the page has stored a value for it.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return PreferenceHelper.getString("isgameshow", null) != null;
            }
        });
        ShadowActivity shadow = shadowOf(splash);
        // The wait is split into 2 and then 1, so the hand-off is pinned between them: nothing
        // started after 2, MainActivity started after the third.
        GuideServer.idleFor(2);
        assertNull(shadow.peekNextStartedActivity());
        GuideServer.idleFor(1);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tapOpensMainScreenAndStoredAdvert() throws Exception {
        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // With "" as the default, isEmpty stays true until the page has stored
                // splash_content.
                return !PreferenceHelper.getString("splash_content", "").isEmpty();
            }
        });
        // Replaces whatever the page stored with a type-1 advert and a known content URL, so the
        // url extra can be checked exactly. It must come after the wait, or the page's own write
        // could overwrite it.
        PreferenceHelper.putString("splash_content",
                "{\"adv\":{\"type\":1,\"content\":\"http://api.guideserver.example/page\"}}");
        View image = splash.findViewById(R.id.activity_splish_img);
        image.performClick();
        GuideServer.idleFor(0);
        ShadowActivity shadow = shadowOf(splash);
        // The shadow keeps started intents in order: the advert screen comes off first, then
        // MainActivity.
        Intent adv = shadow.getNextStartedActivity();
        assertEquals(ADDetailActivity.class.getName(), adv.getComponent().getClassName());
        assertEquals("http://api.guideserver.example/page", adv.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // MainActivity has already been started by the tap, so idling 3 more must start nothing:
        // the timed hand-off does not fire a second time.
        GuideServer.idleFor(3);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void backDuringSplashOpensNoMainScreenLater() throws Exception {
        ActivityController<StartPageActivity> controller = Robolectric.buildActivity(StartPageActivity.class).setup();
        // Back is pressed while the splash is still timing. The controller then runs pause, stop
        // and destroy before time moves on, so a delayed start would fall on a destroyed activity.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        GuideServer.idleFor(3);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
