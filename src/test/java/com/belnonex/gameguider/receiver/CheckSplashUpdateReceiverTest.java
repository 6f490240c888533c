/*
 * Treats a non-empty splash_content preference as the sign that the advert fetch has finished, and
 * splash.jpg under Constants.SDFilePath as the stored picture. The first test deletes the picture
 * and starts StartPageActivity once so it fetches. It then starts the activity a second time to
 * see the picture shown and tapped. The second test fetches, deletes the file, and sends
 * CheckSplashUpdateReceiver an explicit broadcast, expecting the unchanged advert not to be
 * fetched again.
 */
package com.belnonex.gameguider.receiver;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.activity.ADDetailActivity;
import com.belnonex.gameguider.activity.StartPageActivity;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.zenberex.kkp.zs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start fetches the splash advert; the next start shows its picture and opens it on a tap. */
@RunWith(RobolectricTestRunner.class)
public class CheckSplashUpdateReceiverTest {

    @Test
    public void nextStartShowsNewSplashAndItsAdvert() throws Exception {
        GuideServer.start();
        final File splash = new File(Constants.SDFilePath, "splash.jpg");
        // Deleting first means exists below proves this start downloaded the picture, not a file
        // left from before.
        splash.delete();
        Robolectric.buildActivity(StartPageActivity.class).setup();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return !PreferenceHelper.getString("splash_content", "").isEmpty();
            }
        });
        assertTrue(splash.exists());

        StartPageActivity next = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        ImageView image = (ImageView) next.findViewById(R.id.activity_splish_img);
        // Reads the bitmap behind the ImageView, so the shown image must be a decoded
        // BitmapDrawable.
        assertEquals(640, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Tapping the picture must open the advert's page at its url.
        image.performClick();
        GuideServer.idleFor(0);
        Intent adv = shadowOf(next).getNextStartedActivity();
        assertEquals(ADDetailActivity.class.getName(), adv.getComponent().getClassName());
        assertEquals("http://www.gamesite.example/", adv.getStringExtra("url"));
    }

    @Test
    public void unchangedAdvertIsNotFetchedAgain() throws Exception {
        GuideServer.start();
        File splash = new File(Constants.SDFilePath, "splash.jpg");
        Robolectric.buildActivity(StartPageActivity.class).setup();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return !PreferenceHelper.getString("splash_content", "").isEmpty();
            }
        });
        // Settles the first start's remaining work, so it cannot write the file again after the
        // delete.
        GuideServer.settle();
        splash.delete();
        // An explicit intent reaches the receiver directly, with no action string needed.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(RuntimeEnvironment.getApplication(), CheckSplashUpdateReceiver.class));
        // Settled twice so that work the receiver starts, and any work that posts, has run before
        // the file is checked.
        GuideServer.settle();
        GuideServer.settle();
        assertFalse(splash.exists());
    }
}
