/*
 * Produces three gold-bean log entries on GuideServer: registering, a sign-in reward and reading
 * article 5. It then opens the log screen, checks that the rows come newest first, and checks that
 * a row opens its article.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.widget.ListView;

import com.belnonex.gameguider.Account;
import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.model.GoldBeanLog;
import com.zenberex.kkp.zs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The gold-bean log lists the register gift, a sign-in reward and a paid read; a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class GoldBeanLogActivityTest {

    @Test
    public void listsGiftSignInAndReadAndRowOpensArticle() throws Exception {
        GuideServer.start();
        Account.register();
        // Settling after the sign-in and after the read keeps the three events in order before the
        // screen is built.
        Account.provider().signReward(1, "");
        GuideServer.settle();
        Account.provider().getArticleDetail("5");
        GuideServer.settle();
        GoldBeanLogActivity log = Robolectric.buildActivity(GoldBeanLogActivity.class).setup().get();
        final ListView list = (ListView) log.findViewById(R.id.listview_fragment_goldbean);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 4; // three rows and the load-more footer
            }
        });
        // Newest first: the read, then the sign-in, then the register gift.
        assertEquals("阅读金豆文章", ((GoldBeanLog) list.getAdapter().getItem(0)).getDesc());
        assertEquals("每日签到", ((GoldBeanLog) list.getAdapter().getItem(1)).getDesc());
        assertEquals("注册赠送金豆", ((GoldBeanLog) list.getAdapter().getItem(2)).getDesc());
        // A null view is enough for the click. Position 0 is the read entry, so the detail screen
        // gets aid 5.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals(ContextDetailNativeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("aid"));
    }
}
