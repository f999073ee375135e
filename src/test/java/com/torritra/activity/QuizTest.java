/*
 * Opens quiz contests from the side menu through Robolectric on a fixed w411dp-h891dp screen.
 * Covers answering, sorting and back navigation in a running contest, and the leaderboard and
 * document of an ended one. Screens come from the intents the app starts, via started, which loads
 * the activity class named in the intent. tab reaches each ViewPager page's question list, and
 * text answers "" for rows not yet laid out, so waits keep polling.
 */
package com.torritra.activity;

import static com.torritra.activity.AccountTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torritra.AppStartTest;
import com.torritra.api.TestServer;
import com.torritra.thinkbig2021.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** Quiz contests, opened from the side menu's Quiz entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class QuizTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    static QuizContestsActivity openQuiz(String name) throws Exception {
        // Each call opens a new main screen before tapping the entry.
        return (QuizContestsActivity) started(AppStartTest.tapMenu(AppStartTest.openApp(), name));
    }

    @SuppressWarnings("unchecked")
    static Activity started(Intent intent) throws Exception {
        // The class is loaded by the name in the intent's component, so any started intent can be
        // built; the unchecked cast is what the annotation covers.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    static RecyclerView tab(QuizContestsActivity quiz, int index) {
        ViewPager pager = quiz.findViewById(R.id.container);
        // instantiateItem asks the pager's adapter for the page's fragment; its view must already
        // exist, or getView is null and this throws.
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, index)).getView().findViewById(R.id.rvQuestions);
    }

    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Answers "" instead of throwing while the row has no holder, so a wait on the text just
        // polls again.
        return row == null ? "" : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    static RadioGroup options(RecyclerView list, int position) {
        return (RadioGroup) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rgOptions);
    }

    static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void answeringMovesAQuestionToAnsweredAndTheUnansweredSortRecentFirstAndBackReturnsToTheMenu() throws Exception {
        QuizContestsActivity quiz = openQuiz("Keynote quiz");
        assertTrue(((TextView) quiz.findViewById(R.id.toolbar_sub_title)).getText().toString().startsWith("Ends in "));
        RecyclerView unanswered = tab(quiz, 0);
        // Two open questions, and the filter item must show for a running contest.
        await(() -> unanswered.getAdapter().getItemCount() == 2 && menu(quiz).findItem(R.id.filter).isVisible());
        assertEquals("Where is the event held?", text(unanswered, 0, R.id.tvQuestion));

        shadowOf(quiz).clickMenuItem(R.id.filter);
        CheckBox recent = ShadowDialog.getLatestDialog().findViewById(R.id.rdRecentFirst);
        recent.setPressed(true);
        recent.performClick();
        // Recent first puts the keynote question on top.
        await(() -> text(unanswered, 0, R.id.tvQuestion).equals("Which day is the keynote?"));

        // Choosing option 1 answers the top question and moves it to the answered tab.
        options(unanswered, 0).getChildAt(1).performClick();
        RecyclerView answered = tab(quiz, 1);
        await(() -> unanswered.getAdapter().getItemCount() == 1 && answered.getAdapter().getItemCount() == 1);
        assertEquals("Which day is the keynote?", text(answered, 0, R.id.tvQuestion));

        // Each answered row shows its own answer.
        options(unanswered, 0).getChildAt(1).performClick();
        // Answering the remaining question empties the first tab.
        await(() -> unanswered.getAdapter().getItemCount() == 0 && answered.getAdapter().getItemCount() == 2);
        for (int row = 0; row < 2; row++) {
            assertTrue(((CompoundButton) options(answered, row).getChildAt(1)).isChecked());
        }

        quiz.onBackPressed();
        assertEquals(MainActivityWithSidePanel.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endedContestShowsItsLeaderboardAndDocument() throws Exception {
        QuizContestsActivity quiz = openQuiz("Warm-up quiz");
        assertTrue(((TextView) quiz.findViewById(R.id.toolbar_sub_title)).getText().toString().startsWith("Ended on "));
        await(() -> menu(quiz).findItem(R.id.document).isVisible());
        assertTrue(menu(quiz).findItem(R.id.leaderboard).isVisible());
        // An ended contest hides the filter but shows the leaderboard and document items.
        assertFalse(menu(quiz).findItem(R.id.filter).isVisible());

        shadowOf(quiz).clickMenuItem(R.id.leaderboard);
        // The launch is read from the application's record of started activities and built into
        // its screen.
        ListView rows = started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).findViewById(R.id.lvLeaderboard);
        await(() -> rows.getCount() == 2);
        // Each row reads rank, name and score.
        assertEquals("1. Maria Silva  1", rows.getItemAtPosition(0));
        assertEquals("2. João Costa  0", rows.getItemAtPosition(1));

        shadowOf(quiz).clickMenuItem(R.id.document);
        WebView page = started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).findViewById(R.id.wvDocument);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/quiz/q2/rules.html"));
        // The loaded URL must answer 200 to a real HTTP request.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(shadowOf(page).getLastLoadedUrl()).openConnection()).getResponseCode());

    }
}
