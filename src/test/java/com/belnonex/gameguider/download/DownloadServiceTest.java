/*
 * Drives game downloads end to end. GameInfoActivity screens open for games from the server's
 * good-games list, their buttons go to DownloadService, and files land under kkp on external
 * storage. get fetches raw bytes from GuideServer, game picks a game by index, and the await and
 * shows helpers read file length and button visibility. The tests cover a full download with
 * installer and reward, pause and resume, resuming when the service starts, installed and outdated
 * games, a queued second download, and missing storage. Each test builds its service, and
 * stopService destroys it.
 */
package com.belnonex.gameguider.download;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;

import com.belnonex.gameguider.Account;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.GameInfoActivity;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.model.GameList;
import com.belnonex.gameguider.provider.DBProvider;
import com.zenberex.kkp.zs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloading a game through the app's DownloadService and the replacement's game files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private ServiceController<DownloadService> service;
    /**
     * Used for intents, the package manager and the num field the reward check reads.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        GuideServer.start();
        // Storage is mounted for every test; the last test switches it to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopService() {
        // service stays null if a test fails before building it.
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Reads the whole stream in 16 KB chunks until read returns -1.
     */
    public static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The server's games as the good-games list gives them. */
    public static AppInfo game(int index) throws Exception {
        // Fetches page 1 on every call and decodes it with the app's own Gson setup, so an index
        // refers to that page's order.
        String json = new String(get("http://api.guideserver.example/getgoodgames?pageid=1"), "UTF-8");
        return new MyGsonBuilder().createGson().fromJson(json, GameList.class).getGames().get(index);
    }

    private GameInfoActivity open(AppInfo appInfo) {
        Intent intent = new Intent(app, GameInfoActivity.class).putExtra("appinfo", appInfo);
        return Robolectric.buildActivity(GameInfoActivity.class, intent).setup().get();
    }

    private File file(String name) {
        // Files are looked up in kkp under the external storage directory.
        return new File(Environment.getExternalStorageDirectory(), "kkp/" + name);
    }

    private void await(final File file, final long minLength) throws Exception {
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // The file only grows, so a length of at least minLength means it is complete.
                return file.length() >= minLength;
            }
        });
    }

    private static boolean shows(GameInfoActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void downloadFetchesWholeFileFiresInstallerAndRewards() throws Exception {
        Account.register();
        service = Robolectric.buildService(DownloadService.class).create();
        AppInfo appInfo = game(1);
        GameInfoActivity screen = open(appInfo);
        assertTrue(shows(screen, R.id.fragment_goodgame_info_download_iv));

        screen.findViewById(R.id.fragment_goodgame_info_download_iv).performClick();
        // The same file fetched directly, as the reference copy.
        byte[] expected = get(appInfo.getAndroidurl());
        await(file(appInfo.getFileName()), expected.length);
        GuideServer.settle();

        // The finished file must match the reference byte for byte.
        assertArrayEquals(expected, Files.readAllBytes(file(appInfo.getFileName()).toPath()));
        // The installer intent is ACTION_VIEW with the APK MIME type and the downloaded file's
        // path.
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(file(appInfo.getFileName()).getPath(), installer.getData().getPath());
        assertTrue(shows(screen, R.id.fragment_goodgame_info_install_tv));
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // With the account registered first, app.num must reach 10 after the download.
                return app.num == 10;
            }
        });
    }

    @Test
    public void pauseAndResumeCompleteTheSameFileFromTheTmp() throws Exception {
        service = Robolectric.buildService(DownloadService.class).create();
        AppInfo appInfo = game(0); // the largest file
        GameInfoActivity screen = open(appInfo);
        File tmp = file(appInfo.getTmpFileName());
        screen.findViewById(R.id.fragment_goodgame_info_download_iv).performClick();
        // Busy-waits until the .tmp has bytes, so the pause tap lands mid-download.
        while (tmp.length() == 0) {
            Thread.sleep(5);
        }

        // Tapping the progress view pauses the download, and the pause button then shows.
        screen.findViewById(R.id.fragment_goodgame_info_progress).performClick();
        GuideServer.settle();
        assertTrue(shows(screen, R.id.fragment_goodgame_info_pause_iv));
        // The length is read before and after a settle: equal values mean writing really stopped.
        long stopped = tmp.length();
        GuideServer.settle();
        assertEquals(stopped, tmp.length());
        byte[] expected = get(appInfo.getAndroidurl());
        // Stopped short of the full length, so the resume must fetch the rest.
        assertTrue(stopped < expected.length);
        // mark spoils byte 0, so the final file can only keep it if it was built from this .tmp.
        mark(tmp);

        screen.findViewById(R.id.fragment_goodgame_info_pause_iv).performClick();
        await(file(appInfo.getFileName()), expected.length);
        assertDownloadedFrom(expected, file(appInfo.getFileName()));
    }

    @Test
    public void unfinishedDownloadResumesWhenServiceStarts() throws Exception {
        AppInfo appInfo = game(2);
        byte[] expected = get(appInfo.getAndroidurl());
        File tmp = file(appInfo.getTmpFileName());
        tmp.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            // Writes the first third, for example 1000 of 3000 bytes, as an unfinished .tmp.
            out.write(expected, 0, expected.length / 3);
        }
        mark(tmp);
        // Records the download in the database as the service's list of unfinished downloads.
        DBProvider.getinstance(app).addDownFile(appInfo.getFileName(), appInfo.getAndroidurl());

        // Only creating the service resumes the download; there is no tap.
        service = Robolectric.buildService(DownloadService.class).create();
        await(file(appInfo.getFileName()), expected.length);
        assertDownloadedFrom(expected, file(appInfo.getFileName()));
        GuideServer.settle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * Registers a fake package with the given version code and a launcher activity named package +
     * ".Main", so the open button has something to start.
     */
    private void install(AppInfo appInfo, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = appInfo.getPackagename();
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = info.packageName;
        launcher.activityInfo.name = info.packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName), launcher);
    }

    @Test
    public void installedGameShowsOpenWhichStartsItAndOlderOneShowsUpdate() throws Exception {
        AppInfo current = game(3);
        AppInfo old = game(4);
        install(current, current.getVersioncode());
        // One version below the server's version code, so that screen must offer an update.
        install(old, old.getVersioncode() - 1);
        // The installed-app list is refreshed after the fake installs and before the service and
        // screens read it.
        AppListManager.getInstance(app).initInstalledAppList();
        service = Robolectric.buildService(DownloadService.class).create();

        assertTrue(shows(open(old), R.id.fragment_goodgame_info_update_tv));
        GameInfoActivity screen = open(current);
        assertTrue(shows(screen, R.id.fragment_goodgame_info_open_tv));
        screen.findViewById(R.id.fragment_goodgame_info_open_tv).performClick();
        // The open button must start the package's launcher activity that install registered.
        assertEquals(current.getPackagename(), shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void secondDownloadWaitsAndTappingWaitingDiscardsIt() throws Exception {
        service = Robolectric.buildService(DownloadService.class).create();
        GameInfoActivity first = open(game(0));
        AppInfo appInfo = game(5);
        GameInfoActivity second = open(appInfo);
        // The first download starts, and the second is queued behind it, showing waiting.
        first.findViewById(R.id.fragment_goodgame_info_download_iv).performClick();
        second.findViewById(R.id.fragment_goodgame_info_download_iv).performClick();
        assertTrue(shows(second, R.id.fragment_goodgame_info_waiting_tv));

        // Tapping waiting drops the queued download and restores the download button.
        second.findViewById(R.id.fragment_goodgame_info_waiting_tv).performClick();
        assertTrue(shows(second, R.id.fragment_goodgame_info_download_iv));
        // The first download is then paused. Neither a .tmp nor a final file may exist for the
        // dropped second game.
        first.findViewById(R.id.fragment_goodgame_info_progress).performClick();
        GuideServer.settle();
        assertTrue(!file(appInfo.getTmpFileName()).exists() && !file(appInfo.getFileName()).exists());
    }

    @Test
    public void withoutStorageSavedAndTappedDownloadsLeaveTheServiceRunning() throws Exception {
        // Storage is removed, with one download saved in the database and another tapped on the
        // screen. No .tmp may be created for it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AppInfo appInfo = game(6);
        DBProvider.getinstance(app).addDownFile(appInfo.getFileName(), appInfo.getAndroidurl());
        service = Robolectric.buildService(DownloadService.class).create();
        GameInfoActivity screen = open(appInfo);
        assertTrue(shows(screen, R.id.fragment_goodgame_info_download_iv));
        screen.findViewById(R.id.fragment_goodgame_info_download_iv).performClick();
        GuideServer.settle();
        assertFalse(file(appInfo.getTmpFileName()).exists());
    }

    /** Spoils the first byte of the .tmp: a download that goes on from the .tmp keeps it. */
    private static void mark(File tmp) throws Exception {
        // Mode "rw" opens at position 0 without truncating, so only the first byte becomes 0x55
        // and the length stays the same.
        try (RandomAccessFile f = new RandomAccessFile(tmp, "rw")) {
            f.write(0x55);
        }
    }

    private static void assertDownloadedFrom(byte[] expected, File done) throws Exception {
        byte[] got = Files.readAllBytes(done.toPath());
        assertEquals(expected.length, got.length);
        // Byte 0 must be the mark, and every later byte must match the reference copy.
        assertEquals(0x55, got[0]);
        assertArrayEquals(Arrays.copyOfRange(expected, 1, expected.length), Arrays.copyOfRange(got, 1, got.length));
    }
}
