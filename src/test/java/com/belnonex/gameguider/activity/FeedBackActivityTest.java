/*
 * Sends feedback from the feedback screen and checks the reply list. Pressing send with an empty
 * box adds no row, while a text adds exactly one row at the old end of the list, marked sent, and
 * clears the input.
 */
package com.belnonex.gameguider.activity;

import android.widget.EditText;
import android.widget.ListView;

import com.belnonex.gameguider.GuideServer;
import com.umeng.fb.model.Reply;
import com.zenberex.kkp.zs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Feedback sent appears in the conversation; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void sentFeedbackAppearsAndEmptyIsNotSent() throws Exception {
        FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The starting row count is taken after the initial load, so rows already in the
        // conversation don't affect the comparisons.
        GuideServer.settle();
        ListView list = (ListView) f.findViewById(R.id.fb_reply_list);
        int before = list.getAdapter().getCount();
        f.findViewById(R.id.fb_send_btn).performClick();
        GuideServer.settle();
        assertEquals(before, list.getAdapter().getCount());
        // nanoTime makes the text unique, so the new row can be matched by its content.
        String text = "关卡太难了" + System.nanoTime();
        ((EditText) f.findViewById(R.id.fb_send_content)).setText(text);
        f.findViewById(R.id.fb_send_btn).performClick();
        GuideServer.settle();
        assertEquals(before + 1, list.getAdapter().getCount());
        Reply reply = (Reply) list.getAdapter().getItem(before);
        assertEquals(text, reply.content);
        assertEquals(Reply.STATUS_SENT, reply.status);
        assertEquals("", ((EditText) f.findViewById(R.id.fb_send_content)).getText().toString());
    }
}
