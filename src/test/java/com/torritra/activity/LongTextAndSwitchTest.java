/*
 * Robolectric tests check line limits and a switch on real screens, at a fixed screen size with
 * native graphics so text is measured and wrapped for real. The first hosts AgendaFragment in a
 * bare activity and taps the first session. It checks that the description toggles between 3 lines
 * and no limit, then that u1's profile cuts its about text to 4 lines ending in "...Read more".
 * The second goes from Settings to the notification screen and flips its CustomSwitch off. The
 * server is started once with TestServer.start.
 */
package com.torritra.activity;

import static com.torritra.activity.AccountTest.await;
import static com.torritra.activity.QuizTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.AppStartTest;
import com.torritra.api.TestServer;
import com.torritra.fragment.AgendaFragment;
import com.torritra.helper.CustomSwitch;
import com.torritra.thinkbig2021.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The helper views in use: a session's long description, a profile's about, the notification switch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LongTextAndSwitchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void sessionDescriptionOpensOnATapAndAProfilesAboutIsCutWithReadMore() throws Exception {
        AccountTest.startApp();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AgendaFragment()).commitNow();
        RecyclerView agenda = host.findViewById(R.id.rvAgenda);
        await(() -> agenda.getChildCount() >= 3);
        agenda.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearSchedule).performClick();
        TextView description = started(shadowOf(host).getNextStartedActivity()).findViewById(R.id.tvInfoDescription);
        // The 3-line limit is set only after the text is laid out, so the test waits for it.
        await(() -> description.getMaxLines() == 3);
        description.performClick();
        // Integer.MAX_VALUE is TextView's "no line limit", set by the first tap; a second tap
        // restores 3.
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        description.performClick();
        assertEquals(3, description.getMaxLines());

        Activity profile = Robolectric.buildActivity(AttendeeProfileActivity.class, new Intent().putExtra("targetId", "u1")).setup().get();
        TextView about = profile.findViewById(R.id.tvAbout);
        // The cut text ends in the "...Read more" marker once it exceeds 4 lines.
        await(() -> about.getText().toString().endsWith("...Read more"));
        assertEquals(4, about.getMaxLines());
    }

    @Test
    public void notificationRowIsACustomSwitch() throws Exception {
        Activity settings = started(AppStartTest.tapMenu(AppStartTest.openApp(), "Settings"));
        settings.findViewById(R.id.linPushNotification).performClick();
        CustomSwitch on = started(shadowOf(settings).getNextStartedActivity()).findViewById(R.id.swNotifications);
        // The switch starts checked, and one tap unchecks it.
        assertEquals(true, on.isChecked());
        on.performClick();
        assertEquals(false, on.isChecked());
    }
}
