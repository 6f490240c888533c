/*
 * Opens the game screen with a serialized AppInfo from DownloadServiceTest.game and checks that
 * the header and detail fields show that game's values. It then waits for the recommended grid to
 * load from GuideServer and checks that tapping a different game starts the same screen for that
 * game.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.model.AppInfo;
import com.zenberex.kkp.zs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.belnonex.gameguider.download.DownloadServiceTest.game;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The game screen shows the server's game and its recommended games. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoActivityTest {

    private static String text(GameInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsGameAndRecommendedGames() throws Exception {
        GuideServer.start();
        AppInfo appInfo = game(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameInfoActivity.class).putExtra("appinfo", appInfo);
        GameInfoActivity screen = Robolectric.buildActivity(GameInfoActivity.class, intent).setup().get();
        assertEquals(appInfo.getName(), text(screen, R.id.goodgame_title_tv));
        assertEquals(appInfo.getName(), text(screen, R.id.text_act_gameinfo_name));
        assertEquals(appInfo.getTheme(), text(screen, R.id.text_act_gameinfo_theme));
        // The size label uses two decimals and an M suffix, e.g. a size of 12.5 shows as 12.50M.
        // String.format uses the default locale, so the decimal separator follows it.
        assertEquals(String.format("%.2fM", appInfo.getSize()), text(screen, R.id.text_act_gameinfo_size));
        assertEquals(appInfo.getDescription(), text(screen, R.id.text_act_gameinfo_content));

        final GridView grid = (GridView) screen.findViewById(R.id.gridview_act_gameinfo);
        // The grid is expected to fill to exactly four recommended games.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getCount() == 4;
            }
        });
        // Item 1 is first checked to be a different game, so the started intent proves it carries
        // the clicked item rather than the game being shown.
        AppInfo other = (AppInfo) grid.getAdapter().getItem(1);
        assertNotEquals(appInfo.getGid(), other.getGid());
        grid.performItemClick(grid, 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(other.getGid(), ((AppInfo) next.getSerializableExtra("appinfo")).getGid());
    }
}
