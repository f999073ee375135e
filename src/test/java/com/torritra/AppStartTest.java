package com.torritra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torritra.activity.PreviewAppActivity;
import com.torritra.application.ChatApplication;
import com.torritra.thinkbig2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsUnderTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChatApplication);
        PreviewAppActivity activity = Robolectric.buildActivity(PreviewAppActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.progressBar));
    }
}
