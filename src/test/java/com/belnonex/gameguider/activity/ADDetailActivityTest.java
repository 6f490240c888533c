/*
 * Checks the advert web page activity. It must load the URL passed as the "url" extra with
 * JavaScript on, and its back image must close it. A back key press after a followed link must go
 * back within the web view's history, leaving the activity open.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.belnonex.gameguider.GuideServer;
import com.zenberex.kkp.zs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The advert's web page. */
@RunWith(RobolectricTestRunner.class)
public class ADDetailActivityTest {

    @Test
    public void loadsItsUrlAndBackCloses() throws Exception {
        GuideServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADDetailActivity.class)
                .putExtra("url", "http://www.gamesite.example/spring");
        ADDetailActivity page = Robolectric.buildActivity(ADDetailActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview_act_addetail);
        // The shadow records the last URL loaded, which proves the activity loaded the extra
        // unchanged.
        assertEquals("http://www.gamesite.example/spring", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        page.findViewById(R.id.image_back).performClick();
        // isFinishing shows the back image called finish, not merely hid the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void backAfterFollowedLinkReturnsToStartPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADDetailActivity.class)
                .putExtra("url", "http://www.gamesite.example/spring");
        ADDetailActivity page = Robolectric.buildActivity(ADDetailActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview_act_addetail);
        // The web view's own history, as a browser keeps it, around the link the page follows.
        shadowOf(web).pushEntryToHistory("http://www.gamesite.example/spring");
        // Calls the activity's WebViewClient as the web view would when a link is tapped. The next
        // assertion shows the client loads the link in the same view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.gamesite.example/spring/gift");
        shadowOf(web).pushEntryToHistory("http://www.gamesite.example/spring/gift");
        assertEquals("http://www.gamesite.example/spring/gift", shadowOf(web).getLastLoadedUrl());
        // onKeyDown returning true means the key was consumed instead of finishing the activity.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The shadow's goBack moves the last loaded URL back to the history entry before, so this
        // shows the activity navigated back.
        assertEquals("http://www.gamesite.example/spring", shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }
}
