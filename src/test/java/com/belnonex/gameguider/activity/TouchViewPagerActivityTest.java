/*
 * Opens the picture viewer with an intent that carries a start index and three picture URLs, then
 * checks the ViewPager position and the title. The title reads position plus one over the list
 * size, and it follows a page change made after setup.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belnonex.gameguider.GuideServer;
import com.zenberex.kkp.zs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The picture viewer opens at the tapped picture and counts pages as they turn. */
@RunWith(RobolectricTestRunner.class)
public class TouchViewPagerActivityTest {

    @Test
    public void opensAtTappedPictureAndCountsPages() throws Exception {
        GuideServer.start();
        Bundle bundle = new Bundle();
        // The index is zero-based: 1 is the second of three pictures, so the title must read
        // "2/3".
        bundle.putInt("index", 1);
        // Passed as a Serializable ArrayList under "imageUrlList". Its size, 3, is the denominator
        // in the title.
        bundle.putSerializable("imageUrlList", new ArrayList<String>(Arrays.asList(
                "http://api.gameguide.example/pic/orig/a1.png", "http://api.gameguide.example/pic/orig/a2.png",
                "http://api.gameguide.example/pic/orig/a3.png")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouchViewPagerActivity.class).putExtras(bundle);
        TouchViewPagerActivity viewer = Robolectric.buildActivity(TouchViewPagerActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager_activity_touchviewpager);
        TextView title = (TextView) viewer.findViewById(R.id.text_title);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", title.getText().toString());
        // The title is read right after setCurrentItem with no wait, so it must update in the same
        // call: position 2 gives "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
    }
}
