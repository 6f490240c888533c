/*
 * Opens the wiki entry screen with a "wid" extra against GuideServer and checks what it renders.
 * open stores the built activity in screen, and text reads a TextView from it. The tests cover a
 * full entry (title, author, body pieces, related entries, the comments button), an unknown id
 * that shows only the server message, and a cut-off offline copy that must not stop the entry from
 * showing.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.helpers.FileHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A wiki entry (title, author, body, related entries) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class WikiDetailAtivityTest {

    private WikiDetailAtivity screen;

    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    private void open(String wid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WikiDetailAtivity.class).putExtra("wid", wid);
        // visible() is called after setup so the views sit in a shown window before the tests
        // click them.
        screen = Robolectric.buildActivity(WikiDetailAtivity.class, intent).setup().visible().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEntryAndOpensRelatedEntryAndComments() throws Exception {
        open("1");
        final LinearLayout content = (LinearLayout) screen.findViewById(R.id.linear_content);
        // The content layout gets children only once the entry is laid out, so a non-empty
        // linear_content is the sign that loading finished.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return content.getChildCount() > 0;
            }
        });
        assertEquals("瓶子炮", text(R.id.text_act_wikidetail_title));
        assertEquals("测试玩家", text(R.id.text_act_wikidetail_author));
        // The first child of content is a LinearLayout with the body pieces in order: two text
        // paragraphs, then an ImageView.
        LinearLayout body = (LinearLayout) content.getChildAt(0);
        assertEquals("基础单体攻击炮塔，建造价格100金币。", ((TextView) body.getChildAt(0)).getText().toString());
        assertEquals("三级时攻击力翻倍。", ((TextView) body.getChildAt(1)).getText().toString());
        ImageView picture = (ImageView) body.getChildAt(2);
        // The picture's URL is read from the view's tag, so the check does not depend on any
        // bitmap having loaded.
        assertEquals("http://api.gameguide.example/pic/orig/w1.png", picture.getTag());
        // The progress overlay must be gone once the entry shows.
        assertEquals(View.GONE, screen.findViewById(R.id.relative_progress).getVisibility());

        LinearLayout related = (LinearLayout) screen.findViewById(R.id.linear_act_wikidetail_relative_contain);
        // The entry has two related rows, each with its own title view. Clicking row 0 must reopen
        // this same screen with wid "2".
        assertEquals(2, related.getChildCount());
        assertEquals("火箭塔", ((TextView) related.getChildAt(0).findViewById(R.id.text_cell_cxtdetail_relative_title)).getText().toString());
        related.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WikiDetailAtivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("wid"));

        // The comments button passes the entry id as "id" and the entry's title as "title".
        screen.findViewById(R.id.image_act_wikidetail_buttom_comments).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WikiDetailCommentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("瓶子炮", next.getStringExtra("title"));
    }

    @Test
    public void unknownEntryShowsServerMessageAndKeepsButtonsOff() throws Exception {
        open("999");
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // For an unknown id, the server's message in a toast is the only visible result.
                return "百科词条不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The comments button stays disabled, since no entry was loaded.
        assertFalse(screen.findViewById(R.id.image_act_wikidetail_buttom_comments).isEnabled());
    }

    @Test
    public void truncatedOfflineCopyFallsBackToServer() throws Exception {
        // Writes a file under OfflineDatePath named "wiki_" plus the Md5FileNameGenerator name for
        // "1". Its JSON stops inside the title string, so it cannot be parsed.
        FileHelper.saveStringToFile(Constants.OfflineDatePath, "wiki_" + new Md5FileNameGenerator().generate("1"), "{\"wid\":\"1\",\"title\":\"瓶");
        open("1");
        // The full title appearing shows the screen still got the entry despite the broken file.
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return "瓶子炮".equals(text(R.id.text_act_wikidetail_title));
            }
        });
    }
}
