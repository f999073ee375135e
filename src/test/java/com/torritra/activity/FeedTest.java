/*
 * Robolectric tests drive the feed and photo contest sections as the user 912345678, logged in
 * before each test. open launches the app anew on every call, taps a side menu item, waits for the
 * pager, selects a tab and returns that page's feed list. row finds a post by its text after
 * forcing a layout. write taps the tab's create button, keeps the recorded intent in writing, and
 * builds the post screen from it by hand. post taps Post and hands the screen's result back to
 * main with that same intent, so post must follow write within one test. attach writes a small
 * real PNG to the cache, taps an image or video button and answers the picker with the file's URI.
 */
package com.torritra.activity;

import static com.torritra.activity.AccountTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torritra.helper.HashTagAutoCompleteTextView;
import com.torritra.thinkbig2021.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/** The feed as a logged-in attendee sees and uses it: tabs, posts, uploads, likes, boosts, comments. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Replaced by every open call, so a list returned by an earlier open belongs to an earlier
     * activity.
     */
    private MainActivityWithSidePanel main;
    /**
     * Set by write and read by post; the result has to be delivered for the same intent that
     * started the post screen.
     */
    private Intent writing;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTest.startServer();
    }

    /**
     * Runs before each test, so every test starts logged in as the same user.
     */
    @Before
    public void logIn() throws Exception {
        AccountTest.logIn("912345678");
    }

    /** Opens the side menu's item and the tab. */
    private RecyclerView open(String title, int tab) throws Exception {
        main = com.torritra.AppStartTest.openApp();
        com.torritra.AppStartTest.row(main, title).performClick();
        // The pager and its adapter may appear only after the menu tap's fragment change has run,
        // so both are checked before use.
        await(() -> main.findViewById(R.id.viewPager) != null && ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null);
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        // Idling runs the fragment work the page change posted, so the selected page has a view to
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // A fragment that is not attached has no view. This relies on getItem returning the
        // fragment already shown for the tab.
        View page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page.findViewById(R.id.rvFeed);
    }

    /** The row of the list whose text is the given one. */
    private static View row(RecyclerView list, String text) {
        // Measuring and laying out the list at 1000 x 8000 px makes it create child views without
        // a window. Only rows that fit in that height can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tvFeedInfo).equals(text)) {
                return list.getChildAt(i);
            }
        }
        // Null when no laid-out row has the text; tests wait on this to see a post appear or
        // disappear.
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Expects the row to exist, so callers first wait for it.
     */
    private static String counts(RecyclerView list, String text) {
        return text(row(list, text), R.id.tvFeedCounts);
    }

    /** Opens the post screen from the tab's button. */
    private Activity write(RecyclerView list) throws Exception {
        ((View) list.getParent()).findViewById(R.id.btnCreatePost).performClick();
        // Robolectric records the activity started for a result without running it; its intent is
        // kept for post.
        writing = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CreateFeedPostActivity.class, writing).setup().get();
    }

    /** Posts and hands the post to the tab, as the system does with the screen's result. */
    private void post(Activity create) {
        create.findViewById(R.id.btnPost).performClick();
        // Delivers RESULT_OK and the result intent the post screen set to the feed activity, as
        // the system would when the post screen finishes.
        shadowOf(main).receiveResult(writing, Activity.RESULT_OK, shadowOf(create).getResultIntent());
    }

    private void attach(Activity create, int button, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 x 3 bitmap written as PNG makes the file a real, decodable image.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers a 4 x 3 frame at time 1 for this file's URI, so reading a frame from the file
        // as a video yields a bitmap under Robolectric.
        ShadowMediaMetadataRetriever.addFrame(create, Uri.fromFile(file), 1, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        create.findViewById(button).performClick();
        // Answers the picker the button started with OK and the file's URI as data.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void tabsShowTheirPostsWithCounts() throws Exception {
        RecyclerView all = open("Feed", 0);
        await(() -> row(all, "Main hall #keynote") != null);
        // Counts are shown as one line in the form "likes · comments · boosts".
        assertEquals("0 likes · 1 comments · 0 boosts", counts(all, "Who joins the #design sprint?"));
        // In the shown data, tab 4 lists only the #design post, so its adapter holds one item.
        RecyclerView design = open("Feed", 4);
        await(() -> row(design, "Who joins the #design sprint?") != null);
        assertEquals(1, design.getAdapter().getItemCount());
    }

    @Test
    public void tabShownAgainListsEachPostOnce() throws Exception {
        RecyclerView all = open("Feed", 0);
        await(() -> row(all, "Main hall #keynote") != null);
        int count = all.getAdapter().getItemCount();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Passing false switches pages at once, without a smooth scroll that would need more
        // looper time.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The page's list is read again through the adapter, since page 0's view may have been
        // rebuilt after switching back.
        RecyclerView again = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rvFeed);
        // For about two seconds, real sleeps let background work finish while idling runs its
        // posted results. The item count is checked after each step and must not grow through a
        // second load appending the same posts.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(count, again.getAdapter().getItemCount());
        }
    }

    @Test
    public void videoPostWithHashtagUploadsVideoAndThumbnailThenPosts() throws Exception {
        RecyclerView all = open("Feed", 0);
        Activity create = write(all);
        HashTagAutoCompleteTextView content = create.findViewById(R.id.etPostContent);
        await(() -> content.getAdapter() != null);
        content.setText("Slides of the #key");
        // Typing the partial hashtag "#key" makes the suggestion adapter offer exactly one match.
        await(() -> content.getAdapter().getCount() == 1);
        content.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.ListPopupWindow) org.robolectric.util.ReflectionHelpers.getField(content, "mPopup")).performItemClick(0);
        // Choosing the suggestion replaces "#key" with "#keynote" followed by a space.
        assertEquals("Slides of the #keynote ", content.getText().toString());
        attach(create, R.id.btnVideo, "talk.mp4");
        post(create);
        await(() -> row(all, "Slides of the #keynote") != null);
        // The new post shows an upload progress bar first. The test then waits for it to reach 100
        // and for the upload status to hide once the post is on the server.
        assertEquals(View.VISIBLE, row(all, "Slides of the #keynote").findViewById(R.id.pbUpload).getVisibility());
        await(() -> ((ProgressBar) row(all, "Slides of the #keynote").findViewById(R.id.pbUpload)).getProgress() == 100);
        await(() -> row(all, "Slides of the #keynote").findViewById(R.id.tvUploadStatus).getVisibility() == View.GONE);
        assertEquals("0 likes · 0 comments · 0 boosts", counts(all, "Slides of the #keynote"));
        // Tab 2 lists the video post with its uploaded thumbnail loaded into the image view.
        RecyclerView video = open("Feed", 2);
        await(() -> row(video, "Slides of the #keynote") != null
                && ((ImageView) row(video, "Slides of the #keynote").findViewById(R.id.ivFeedImage)).getDrawable() != null);
    }

    @Test
    public void pollWithDatesAndTimesIsPostedAsAForm() throws Exception {
        RecyclerView all = open("Feed", 0);
        Activity create = write(all);
        // Switches the post screen to a poll, which needs options and a start and end.
        create.findViewById(R.id.btnPoll).performClick();
        ((EditText) create.findViewById(R.id.etPostContent)).setText("Best talk?");
        for (String option : new String[]{"Keynote", "Workshop"}) {
            ((EditText) create.findViewById(R.id.etOption)).setText(option);
            create.findViewById(R.id.btnAddOption).performClick();
        }
        create.findViewById(R.id.tvStartDate).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(2099, 0, 5);
        // Start date and both times come from the app's own dialogs with an OK button, while the
        // end date uses the platform DatePickerDialog and its positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        create.findViewById(R.id.tvStartTime).performClick();
        ((TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.timePicker)).setHour(9);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        create.findViewById(R.id.tvEndDate).performClick();
        DatePickerDialog endDate = (DatePickerDialog) ShadowDialog.getLatestDialog();
        endDate.updateDate(2099, 0, 6);
        endDate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the date dialog's button posted before the end time is set.
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.tvEndTime).performClick();
        ((TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.timePicker)).setHour(14);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // The end date (2099, 0, 6) is shown day first with a two-digit month: "6/01/2099".
        assertEquals("6/01/2099", text(create.getWindow().getDecorView(), R.id.tvEndDate));
        // With the question, two options and both ends set, the Post button is enabled.
        assertEquals(true, create.findViewById(R.id.btnPost).isEnabled());
        post(create);
        await(() -> row(all, "Best talk?") != null && row(all, "Best talk?").findViewById(R.id.tvUploadStatus).getVisibility() == View.GONE);
        // The posted poll lists its options one per line in the order they were added.
        assertEquals("Keynote\nWorkshop", text(row(all, "Best talk?"), R.id.tvFeedOptions));
    }

    @Test
    public void moderatedPostIsRemovedAsPending() throws Exception {
        RecyclerView all = open("Feed", 0);
        Activity create = write(all);
        ((EditText) create.findViewById(R.id.etPostContent)).setText("Buy spam now");
        attach(create, R.id.btnImage, "ad.png");
        post(create);
        // The post first appears locally, then leaves the list once the server holds it for
        // moderation, and a toast says so.
        await(() -> row(all, "Buy spam now") != null);
        await(() -> row(all, "Buy spam now") == null);
        assertEquals("Your post will be shown once a moderator approves it", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contestEntryIsUploadedAndPosted() throws Exception {
        RecyclerView entries = open("Photo contest", 0);
        Activity create = write(entries);
        ((EditText) create.findViewById(R.id.etPostContent)).setText("My entry");
        attach(create, R.id.btnImage, "entry.png");
        post(create);
        await(() -> row(entries, "My entry") != null);
        await(() -> row(entries, "My entry").findViewById(R.id.tvUploadStatus).getVisibility() == View.GONE);
        // Reopening the contest shows the entry as loaded from the server; the main feed, checked
        // next, does not list it.
        RecyclerView again = open("Photo contest", 0);
        await(() -> row(again, "My entry") != null);
        RecyclerView all = open("Feed", 0);
        await(() -> row(all, "Main hall #keynote") != null);
        assertEquals(null, row(all, "My entry"));
    }

    @Test
    public void likeAndBoostAPostAndBoostAComment() throws Exception {
        RecyclerView all = open("Feed", 0);
        await(() -> row(all, "Main hall #keynote") != null);
        row(all, "Main hall #keynote").findViewById(R.id.btnLike).performClick();
        await(() -> counts(all, "Main hall #keynote").equals("1 likes · 0 comments · 0 boosts"));
        // After a like, the button text turns to "Liked" besides the count going up.
        assertEquals("Liked", text(row(all, "Main hall #keynote"), R.id.btnLike));
        // Tapping the counts opens the likers screen, whose rows show name, job and company on
        // three lines.
        row(all, "Main hall #keynote").findViewById(R.id.tvFeedCounts).performClick();
        ViewGroup likers = AccountTest.next(main).findViewById(R.id.linearLikes);
        await(() -> likers.getChildCount() == 1);
        assertEquals("Maria Silva\nEngineer\nNorthwind", ((TextView) likers.getChildAt(0)).getText().toString());
        row(all, "Main hall #keynote").findViewById(R.id.btnBoost).performClick();
        await(() -> counts(all, "Main hall #keynote").equals("1 likes · 0 comments · 1 boosts"));
        row(all, "Who joins the #design sprint?").findViewById(R.id.btnComment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView comments = dialog.findViewById(R.id.rvComments);
        await(() -> comments.getAdapter().getItemCount() == 1);
        // The comments list sits in a dialog with no laid-out window, so it is measured and laid
        // out by hand before its rows are read.
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 2000);
        comments.getChildAt(0).findViewById(R.id.btnBoostComment).performClick();
        await(() -> text(comments.getChildAt(0), R.id.btnBoostComment).equals("Boosted (1)"));
    }

    @Test
    public void commentIsAddedAndOnlyOnesOwnIsDeleted() throws Exception {
        RecyclerView all = open("Feed", 0);
        await(() -> row(all, "Who joins the #design sprint?") != null);
        row(all, "Who joins the #design sprint?").findViewById(R.id.btnComment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView comments = dialog.findViewById(R.id.rvComments);
        await(() -> comments.getAdapter().getItemCount() == 1);
        ((EditText) dialog.findViewById(R.id.etComment)).setText("See you there");
        dialog.findViewById(R.id.btnSendComment).performClick();
        await(() -> counts(all, "Who joins the #design sprint?").equals("0 likes · 2 comments · 0 boosts"));
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 2000);
        // Row 0 is another person's comment, so its delete button is hidden; row 1 is the one just
        // sent.
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.btnDeleteComment).getVisibility());
        comments.getChildAt(1).findViewById(R.id.btnDeleteComment).performClick();
        // Deleting asks first; the confirmation dialog's button does the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeletePost).performClick();
        await(() -> counts(all, "Who joins the #design sprint?").equals("0 likes · 1 comments · 0 boosts"));
        assertEquals(1, comments.getAdapter().getItemCount());
        // After the delete, the confirmation dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
