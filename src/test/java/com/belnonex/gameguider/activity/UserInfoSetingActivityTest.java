/*
 * Tests the profile screen with an account registered through Account.register before each test.
 * change taps a profile row, checks the intent it starts, runs the edit screen with that intent,
 * submits, and resumes the profile; awaitText then waits for the new value to appear on the
 * profile. Password changes are driven on ModifyPwdActivity directly and judged by toasts. The
 * avatar test writes a PNG, serves its path through the Gallery provider, and feeds a pick result
 * back to the profile.
 */
package com.belnonex.gameguider.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.belnonex.gameguider.Account;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.MainApplication;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile: nick, email, password, and a new avatar from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoSetingActivityTest {

    /**
     * The path Gallery.query returns. It is static because Robolectric builds the provider
     * instance itself, and the test sets the value before the pick.
     */
    private static String picked;

    /** The gallery: answers the picked picture's file path. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection as columns and gets one row with picked in
            // the first column, so whatever the first column is named, it carries the path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {picked});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void loggedIn() throws Exception {
        GuideServer.start();
        Account.register();
    }

    /** Taps the row, edits on the screen it opens, and comes back to the profile. */
    private void change(ActivityController<UserInfoSetingActivity> profile, int row, String extra,
            Class<? extends Activity> screen, int edit, int submit, String value) throws Exception {
        // The row click must start the edit screen. Popping the intent from the shadow queue here
        // means a later call sees only newer intents.
        profile.get().findViewById(row).performClick();
        Intent intent = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra(extra));
        // The profile is paused while the edit screen runs and resumed after it finishes, as when
        // returning from a screen. awaitText then checks that the value reaches the profile.
        profile.pause();
        final Activity m = Robolectric.buildActivity(screen, intent).setup().get();
        ((EditText) m.findViewById(edit)).setText(value);
        m.findViewById(submit).performClick();
        // The edit screen finishing is taken as the sign that the submit completed.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return m.isFinishing();
            }
        });
        profile.resume();
    }

    /**
     * Compares the TextView's whole text with equals, so a view still showing the old value never
     * matches.
     */
    private void awaitText(final Activity a, final int id, final String text) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(((TextView) a.findViewById(id)).getText().toString());
            }
        });
    }

    @Test
    public void newNickAndEmailReachServerAndShowOnProfile() throws Exception {
        ActivityController<UserInfoSetingActivity> profile = Robolectric.buildActivity(UserInfoSetingActivity.class).setup();
        // nanoTime modulo 100000000 keeps at most eight digits after the "n", so each run gets a
        // different nick that is never all digits.
        String nick = "n" + System.nanoTime() % 100000000;
        change(profile, R.id.layout_act_userinfosetting_nickname, "nick", ModifyNickNameActivity.class,
                R.id.edit_act_modifynick, R.id.text_act_modifynick, nick);
        awaitText(profile.get(), R.id.text_act_userinfosetting_nick, nick);
        // The full nanoTime makes each run's email distinct, so an address used on an earlier run
        // is not reused.
        String email = "e" + System.nanoTime() + "@example.com";
        change(profile, R.id.layout_act_userinfosetting_email, "email", ModifyEmailActivity.class,
                R.id.edit_act_modifyemail, R.id.text_act_modifyemail, email);
        awaitText(profile.get(), R.id.text_act_userinfosetting_email, email);
    }

    /**
     * Fills the old, new and confirm fields, then taps submit. It does not wait, so callers either
     * read the toast at once or await it.
     */
    private void type(Activity a, String old, String pwd, String confirm) {
        ((EditText) a.findViewById(R.id.edit_act_modifypwd_old)).setText(old);
        ((EditText) a.findViewById(R.id.edit_act_modifypwd_new)).setText(pwd);
        ((EditText) a.findViewById(R.id.edit_act_modifypwd_confirm)).setText(confirm);
        a.findViewById(R.id.text_act_modifypwd).performClick();
    }

    @Test
    public void passwordChangeRefusesMismatchAndWrongOldPassword() throws Exception {
        ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // New and confirm differ. The toast "确认密码有误，请重新输入" is there right after the click with no
        // wait, so this check happens on the screen itself.
        type(m, "secret1", "newpass1", "newpass2");
        assertEquals("确认密码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        // The new and confirm fields now match, but the old password is wrong. That refusal
        // arrives later, hence awaitToast, and the screen must stay open.
        type(m, "wrong11", "newpass1", "newpass1");
        Account.awaitToast("原密码错误");
        assertFalse(m.isFinishing());
        // "secret1" is taken as the registered account's password. The success toast comes with
        // the screen finishing.
        type(m, "secret1", "newpass1", "newpass1");
        Account.awaitToast("密码修改成功");
        assertTrue(m.isFinishing());
    }

    @Test
    public void avatarPickedFromGalleryIsUploadedAndSet() throws Exception {
        // mkdirs first, because FileOutputStream does not create missing parent directories.
        new File(Constants.CameraTempFilePath).mkdirs();
        picked = Constants.CameraTempFilePath + "picked.png";
        FileOutputStream out = new FileOutputStream(picked);
        // A blank 300x300 ARGB_8888 bitmap saved as PNG; PNG is lossless, so the quality of 100
        // has no effect.
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Registers Gallery under the authority "gallery.test", the same authority as the result
        // URI below.
        Robolectric.buildContentProvider(Gallery.class).create("gallery.test");
        UserInfoSetingActivity profile = Robolectric.buildActivity(UserInfoSetingActivity.class).setup().get();
        profile.findViewById(R.id.layout_act_userinfosetting_userlogo).performClick();
        // The avatar row opens a dialog, and this item in it starts the pick, which must use
        // ACTION_GET_CONTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_zhaopian_dialog).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Hands back RESULT_OK with a content URI on the Gallery authority, so resolving it goes
        // through Gallery.query to the picked file.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.test/images/1")));
        Account.awaitToast("头像修改成功");
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The user info is read from MainApplication, not from the screen. Its picture source must
        // begin with "up" after the change.
        assertTrue(app.getUserInfo().getPicsrc().getPicsrc().startsWith("up"));
    }
}
