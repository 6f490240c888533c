/*
 * Runs the settings and user-centre screen against GuideServer, checking login state both on
 * screen and in PreferenceHelper. Sign-in goes through the login dialog's Weibo button. Logout,
 * clearing the image cache and the version check each start from a button, and logout and clearing
 * are confirmed in a dialog through Account.clickInDialog. Picking a theme stores it and restarts
 * the screen.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belnonex.gameguider.Account;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Weibo sign-in and the user centre's header, log out, clear cache, version, theme. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private String text(SettingActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void weiboSignInFromUserCentreEndsLoggedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_act_main_user).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        final SettingActivity s = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // Before login the user info block is hidden.
        assertEquals(View.GONE, s.findViewById(R.id.lin_act_setting_useinfo).getVisibility());
        s.findViewById(R.id.relative_personcenter_enter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_login_weibo).performClick();
        // The wait ends once the username label has text. The dialog should then be closed, and
        // the bean label should equal the stored loginBeancount.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(s, R.id.text_act_setting_username).length() > 0;
            }
        });
        assertTrue(PreferenceHelper.getBoolean("islogin", false));
        assertEquals("SinaWeibo用户", text(s, R.id.text_act_setting_username));
        assertEquals(View.VISIBLE, s.findViewById(R.id.lin_act_setting_useinfo).getVisibility());
        assertEquals(PreferenceHelper.getInt("loginBeancount", -1) + "", text(s, R.id.text_act_setting_glodbeancount));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsNickAndBeansThenLogOutClearsThem() throws Exception {
        // Account.register logs a user in before the screen is built, so the header shows that
        // user's nick and 24 beans on creation.
        Account.register();
        SettingActivity s = open();
        String nick = ((MainApplication) RuntimeEnvironment.getApplication()).getUserInfo().getNick();
        assertEquals(nick, text(s, R.id.text_act_setting_username));
        assertEquals("24", text(s, R.id.text_act_setting_glodbeancount));
        s.findViewById(R.id.layout_setting_fragment_logout).performClick();
        Account.clickInDialog("确定");
        // The defaults passed to these reads are the opposite of the expected values. So the
        // asserts prove that logout wrote false and an empty session id, rather than leaving the
        // keys unset.
        assertEquals(false, PreferenceHelper.getBoolean("islogin", true));
        assertEquals("", PreferenceHelper.getString("sessionid", null));
        assertEquals("请先登录", text(s, R.id.text_act_setting_username));
        assertEquals(View.GONE, s.findViewById(R.id.lin_act_setting_useinfo).getVisibility());
    }

    @Test
    public void clearCacheEmptiesImageCache() throws Exception {
        // A 2048-byte file in ImageCachePath makes the size label read something other than 0.00B
        // before clearing.
        File dir = new File(Constants.ImageCachePath);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "cached.png"));
        out.write(new byte[2048]);
        out.close();
        SettingActivity s = open();
        assertNotEquals("0.00B", text(s, R.id.text_fragment_setting_imagecache));
        s.findViewById(R.id.layout_setting_fragment_clearcache).performClick();
        Account.clickInDialog("确定");
        // After the confirm, the directory is empty and the label is blank.
        assertEquals(0, dir.listFiles().length);
        assertEquals("", text(s, R.id.text_fragment_setting_imagecache));
    }

    @Test
    public void checkVersionWithNoNewerVersionSaysSo() throws Exception {
        open().findViewById(R.id.layout_setting_fragment_version).performClick();
        // With no newer version, the check ends in this toast.
        Account.awaitToast("已经是最新版本了");
    }

    @Test
    public void themePickPersistsAndRestartsScreen() {
        SettingActivity s = open();
        s.findViewById(R.id.layout_setting_fragment_theme).performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_dialog_theme);
        // The theme dialog offers nine themes. Picking position 2 stores theme 2, sets
        // themechange, finishes the screen and starts a new SettingActivity.
        assertEquals(9, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals(2, PreferenceHelper.getInt("theme", 0));
        assertTrue(PreferenceHelper.getBoolean("themechange", false));
        assertTrue(s.isFinishing());
        assertEquals(SettingActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
