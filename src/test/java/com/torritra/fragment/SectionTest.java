/*
 * A Robolectric test of the side menu's Gallery section on a 411 by 891 dp screen. It opens the
 * section and waits for 10 images in its ViewPager. Moving to the last page brings the count to
 * 12. Clicking the first image must start a view intent for its link.
 */
package com.torritra.fragment;

import static com.torritra.activity.AccountTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torritra.AppStartTest;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.api.TestServer;
import com.torritra.thinkbig2021.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A custom section, opened from the side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SectionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class, before the app's first request.
        TestServer.start();
    }

    @Test
    public void sectionShowsItsImagesLoadsMoreAndOpensAnItemsLink() throws Exception {
        MainActivityWithSidePanel host = AppStartTest.openApp();
        AppStartTest.row(host, "Gallery").performClick();
        await(() -> host.findViewById(R.id.vpImages) != null);
        ViewPager pager = host.findViewById(R.id.vpImages);
        await(() -> pager.getAdapter().getCount() == 10);

        // Page 9 is the last of the first 10; reaching it makes the adapter grow to 12.
        pager.setCurrentItem(9);
        await(() -> pager.getAdapter().getCount() == 12);

        pager.setCurrentItem(0);
        // The page at position 0 carries its position as tag; its parent holds the image that is
        // clicked.
        await(() -> pager.findViewWithTag(0) != null);
        ((View) pager.findViewWithTag(0).getParent()).findViewById(R.id.ivImage).performClick();
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The first item's link ends in /gallery/1.
        assertTrue(link.getDataString().endsWith("/gallery/1"));
    }
}
