/*
 * Starts the app as the launcher would and saves a screenshot of the screen it lands on. It
 * resolves the package's launcher activity and builds it, then advances the main looper clock so
 * the splash hands off to the next activity. It builds that activity from the splash's started
 * intent and lets replies settle over three simulated seconds. Finally it measures, lays out and
 * draws the decor view into a bitmap.
 */
package com.belnonex.gameguider;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the manifest's launcher activity as Android would, lets the
 * 3-second splash pass, prints the screen that shows and saves its screenshot as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        GuideServer.start();
        // setPackage limits the query to this app's own activities. get(0) takes the first match
        // and throws if there is none.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> first = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs the create, start and resume steps, so the splash posts its delayed
        // hand-off here.
        Activity splash = Robolectric.buildActivity(first, launcher).setup().get();
        GuideServer.settle();
        // Advances the looper's clock three seconds without real waiting, so the splash's delayed
        // start can run.
        GuideServer.idleFor(3);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Reuses the splash's intent so the screen gets the same extras. visible() attaches the
        // window, which the draw below needs.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().visible().get();
        // Three rounds of one clock second plus a settle let delayed posts and the network replies
        // they trigger both run.
        for (int i = 0; i < 3; i++) {
            GuideServer.idleFor(1);
            GuideServer.settle();
        }
        System.out.println("Showing: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // Sizes the view tree to the full display so the bitmap below has a real layout to draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist. The PNG quality value has no effect because PNG
        // is lossless.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
