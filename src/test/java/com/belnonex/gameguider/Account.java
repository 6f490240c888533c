/*
 * Test helpers for the account screens. register() signs up a new account through the app's data
 * provider, then waits for the app to record the login. clickInDialog() searches the latest
 * dialog's view tree for a view with exactly the given text and clicks it. awaitToast() polls
 * until the latest toast shows a given text. provider(), register() and awaitToast() rely on
 * GuideServer's stub server and its main-looper polling.
 */
package com.belnonex.gameguider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.provider.DataProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Test helpers of the account screens: a fresh account, clicks on dialog texts, toasts. */
public final class Account {

    /**
     * Ignores every callback, so provider calls made by tests run without reacting to start,
     * finish, error or success.
     */
    public static final ViewActionHandle NONE = new ViewActionHandle() {
        public void handleActionStart(String a, Object o) {
        }

        public void handleActionFinish(String a, Object o) {
        }

        public void handleActionError(String a, Object o) {
        }

        public void handleActionSuccess(String a, Object o) {
        }
    };

    private Account() {
    }

    /** Registers a new account (24 beans) and waits until the app holds its user info. */
    public static void register() throws Exception {
        long n = System.nanoTime();
        // The full nanoTime keeps each run's email unique. The third argument keeps only the last
        // eight digits: n = 123456789012 gives "p56789012".
        provider().regsiter("u" + n + "@example.com", "secret1", "p" + n % 100000000);
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Registration replies arrive asynchronously, so this waits for both the login
                // flag and the user info.
                return PreferenceHelper.getBoolean("islogin", false) && app.getUserInfo() != null;
            }
        });
    }

    public static DataProvider provider() {
        return new DataProvider(RuntimeEnvironment.getApplication(), NONE);
    }

    /** Clicks the view showing the text in the latest dialog. */
    public static void clickInDialog(String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no " + text);
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        // The match is exact and is checked before any children, so the first matching view in
        // depth-first child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        // Returning null here is what clickInDialog turns into an AssertionError.
        return null;
    }

    public static void awaitToast(final String text) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Only the most recent toast counts. If the text never appears, GuideServer.await
                // fails after 30 seconds.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
