/*
 * Tests the login dialog that screens open through login, using MainActivity as the host. Before
 * each test the dialog is opened with a LoginSucess callback that sets succeeded[0], and it is
 * kept in dialog. type fills its fields, and awaitToast waits on the latest toast. The tests cover
 * a good login, an empty email followed by a wrong password, and registering with an all-digit
 * nick and then a valid one.
 */
package com.belnonex.gameguider.activity.base;

import android.app.Dialog;
import android.widget.EditText;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.MainActivity;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.provider.DataProvider;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in and registering through any screen's login dialog. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private Dialog dialog;
    /**
     * A one-element final array lets the anonymous callback set a flag that the test reads
     * afterwards.
     */
    private final boolean[] succeeded = new boolean[1];

    @Before
    public void openLoginDialog() throws Exception {
        GuideServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.login(new DataProvider.LoginSucess() {
            public void ifSuccessThen() {
                succeeded[0] = true;
            }
        });
        // The dialog is taken as the latest dialog shown right after login is called.
        dialog = ShadowDialog.getLatestDialog();
    }

    private void type(int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private void awaitToast(final String text) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void logInClosesDialogAndLoadsUser() throws Exception {
        type(R.id.edit_login_email, "test@example.com");
        type(R.id.edit_login_pwd, "123456");
        dialog.findViewById(R.id.text_login_login).performClick();
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Both must hold: the callback fired and the application has user info.
                return succeeded[0] && app.getUserInfo() != null;
            }
        });
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceHelper.getBoolean("islogin", false));
        assertEquals("测试玩家", app.getUserInfo().getNick());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyEmailIsRefused() throws Exception {
        // Clicked with empty fields: the empty-email toast is there at once, before any wait.
        dialog.findViewById(R.id.text_login_login).performClick();
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_login_email, "test@example.com");
        type(R.id.edit_login_pwd, "wrong1");
        dialog.findViewById(R.id.text_login_login).performClick();
        awaitToast("邮箱或密码错误");
        // After the server refuses, the dialog stays open and islogin stays false.
        assertTrue(dialog.isShowing());
        assertFalse(PreferenceHelper.getBoolean("islogin", false));
    }

    @Test
    public void registerChecksNickThenRegisters() throws Exception {
        type(R.id.edit_regsiter_email, "new" + System.nanoTime() + "@example.com");
        type(R.id.edit_regsiter_pwd, "secret1");
        // "12345" is all digits, so the dialog refuses it at once, with the toast read without
        // waiting.
        type(R.id.edit_regsiter_nick, "12345");
        dialog.findViewById(R.id.text_regsiter_regsiter).performClick();
        assertEquals("昵称不能为纯数字！", ShadowToast.getTextOfLatestToast());
        // nanoTime % 1000 gives a suffix from 0 to 999, for example "player742", which is not all
        // digits.
        type(R.id.edit_regsiter_nick, "player" + System.nanoTime() % 1000);
        dialog.findViewById(R.id.text_regsiter_regsiter).performClick();
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return PreferenceHelper.getBoolean("islogin", false) && !dialog.isShowing();
            }
        });
        // After registering, the stored loginBeancount must read 24. The 0 default would show that
        // it was never written.
        assertEquals(24, PreferenceHelper.getInt("loginBeancount", 0));
    }
}
