/*
 * Robolectric tests drive the side menu's business cards section against a server that each test
 * class starts once. Each test logs a user into the app, then sets up card requests on the server.
 * ask posts them with the app's stored token, and askedBy posts them as other people who log in
 * and out again. open then shows the received (0) or sent (1) tab and waits for the expected rows.
 * The main field carries the activity between open calls in one test, so the app is launched and
 * the menu item tapped only on the first call; later calls just switch tabs.
 */
package com.torritra.activity;

import static com.torritra.activity.AccountTest.await;
import static com.torritra.activity.AccountTest.post;
import static com.torritra.activity.AccountTest.prefs;
import static com.torritra.activity.AccountTest.snackbar;
import static com.torritra.activity.PeopleTest.count;
import static com.torritra.activity.PeopleTest.row;
import static com.torritra.activity.PeopleTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torritra.AppStartTest;
import com.torritra.adapter.BusinessCardListAdapter;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.BusinessCardList;
import com.torritra.thinkbig2021.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import io.realm.Realm;

/** The side menu's business cards, each test for its own user, with the others on their own devices. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {
    /**
     * Null until the first open call of a test; JUnit builds a fresh instance for each test, so
     * every test starts from a newly opened app.
     */
    private MainActivityWithSidePanel main;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTest.startServer();
    }

    /** Each of the people (by login id) asks the user for their card from their own device. */
    static void askedBy(String user, String... people) throws Exception {
        // Each requester gets their own token, sends the request with it and logs out, so the
        // server sees the request as coming from that person, not from the user logged into the
        // app.
        for (String person : people) {
            String token = PeopleTest.login(person);
            // The JSON body is built by string concatenation, so ids containing quotes would break
            // it.
            post("request_business_card", "{\"access_token\":\"" + token + "\",\"target\":\"" + user + "\"}");
            post("logout_user", "{\"access_token\":\"" + token + "\"}");
        }
    }

    /** The logged-in user asks each person for their card, as from a person's menu. */
    static void ask(String... people) throws Exception {
        for (String person : people) {
            // The token comes from the app's stored preferences, so this only works after
            // AccountTest.logIn has stored one.
            post("request_business_card", "{\"access_token\":\"" + prefs().getPreference(Utility.ACCESS_TOKEN) + "\",\"target\":\"" + person + "\"}");
        }
    }

    /** Opens the business cards section and waits for n cards on the tab. */
    RecyclerView open(int tab, int n) throws Exception {
        // Only the first call opens the app and the section; later calls reuse the same screen and
        // only change tabs.
        if (main == null) {
            main = AppStartTest.openApp();
            AppStartTest.row(main, "Business cards").performClick();
            // Advances the main looper's clock by 300 ms so work posted or delayed by the menu tap
            // runs before the tab layout is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        ((TabLayout) main.findViewById(R.id.tabBusinessCards)).getTabAt(tab).select();
        RecyclerView list = main.findViewById(R.id.rvBusinessCards);
        // Requires both the row count and a hidden loader, so a page still being loaded is not
        // taken as complete.
        await(() -> count(list) == n && !((BusinessCardListAdapter) list.getAdapter()).showLoader);
        return list;
    }

    @Test
    public void receivedAndSentCardsPageByPage() throws Exception {
        AccountTest.logIn("eva@example.com");
        // Eleven requests are one more than a first page holds here: open(1, 10) sees ten, and the
        // scroll below loads the eleventh.
        ask("u1", "u2", "u3", "u4", "u5", "u6", "u7", "u8", "u9", "u10", "u11");
        // A single request from another person leaves one row on the received tab.
        askedBy("u12", "923456789");
        RecyclerView received = open(0, 1);
        assertEquals("João Costa", text(row(received, 0), R.id.tvName));
        // A pending received card shows its accept and reject buttons.
        assertEquals(View.VISIBLE, row(received, 0).findViewById(R.id.relAcceptReject).getVisibility());

        RecyclerView sent = open(1, 10);
        assertEquals("Diogo Ramos", text(row(sent, 0), R.id.tvName));
        assertEquals("PENDING", text(row(sent, 0), R.id.txtStatus));
        // Scrolling by 100 px reaches the end of the first page and starts loading the next one.
        // The wait then needs all 11 rows and the loader gone before row 10 is read.
        sent.smoothScrollBy(0, 100);
        await(() -> count(sent) == 11 && !((BusinessCardListAdapter) sent.getAdapter()).showLoader);
        assertEquals("Maria Silva", text(row(sent, 10), R.id.tvName));
    }

    @Test
    public void acceptingAReceivedCardOffersToSaveTheContact() throws Exception {
        AccountTest.logIn("sofia@example.com");
        askedBy("u4", "tiago@example.com");
        RecyclerView list = open(0, 1);
        // Accepting hides the accept and reject buttons, shows the save-to-contacts row and stores
        // the card locally in Realm with the sender's email.
        row(list, 0).findViewById(R.id.btnAccept).performClick();
        await(() -> snackbar(main).equals("Business card accepted"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.relAcceptReject).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.linSaveBusinessCard).getVisibility());
        assertEquals("tiago@example.com", Realm.getDefaultInstance().where(BusinessCardList.class).findFirst().getUserList().getEmail());
    }

    @Test
    public void rejectingACardAsksFirst() throws Exception {
        AccountTest.logIn("pedro@example.com");
        askedBy("u7", "beatriz@example.com");
        RecyclerView list = open(0, 1);
        row(list, 0).findViewById(R.id.btnReject).performClick();
        // Rejecting only goes through after the confirmation dialog is answered.
        AccountTest.confirm();
        await(() -> text(row(list, 0), R.id.txtStatus).equals("REJECTED"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.txtStatus).getVisibility());
    }

    @Test
    public void anAcceptedCardIsSavedToContactsOnceAllowed() throws Exception {
        AccountTest.logIn("miguel@example.com");
        ask("u10");
        // Carla reads her own received list to get the id of the request just sent, then accepts
        // it from her side with status ACCEPTED.
        String carla = PeopleTest.login("carla@example.com");
        String id = post("business_card_list", "{\"access_token\":\"" + carla + "\"}").getAsJsonObject("data")
                .getAsJsonArray("business_card_list").get(0).getAsJsonObject().get("id").getAsString();
        post("accept_business_card", "{\"access_token\":\"" + carla + "\",\"request_id\":\"" + id + "\",\"target\":\"u9\",\"status\":\"ACCEPTED\"}");
        // The sent tab of the logged-in user now holds the one accepted card, whose row offers
        // saving.
        RecyclerView list = open(1, 1);
        row(list, 0).findViewById(R.id.linSaveBusinessCard).performClick();
        // Robolectric records the permission request but does not answer it. The test grants
        // WRITE_CONTACTS on the application shadow and delivers the result to the activity itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        await(() -> snackbar(main).equals("Contact saved"));
        // The shadow content resolver records the batch sent to the contacts provider instead of
        // running it.
        List<ContentProviderOperation> saved = shadowOf(main.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
        // The second operation's values carry a back-reference to the first operation's result.
        // Resolving it against a result with an arbitrary URI yields plain values whose display
        // name can be read.
        assertEquals("Carla Nunes", saved.get(1).resolveValueBackReferences(new ContentProviderResult[]{new ContentProviderResult(Uri.parse("content://c/1"))}, 1)
                .getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
    }

    @Test
    public void aCardOpensItsPerson() throws Exception {
        AccountTest.logIn("diogo@example.com");
        askedBy("u11", "923456789");
        RecyclerView list = open(0, 1);
        row(list, 0).findViewById(R.id.linBusinessCard).performClick();
        // Robolectric records started activities without launching them, so the profile screen is
        // built by hand from the intent the tap produced.
        AttendeeProfileActivity profile = Robolectric.buildActivity(AttendeeProfileActivity.class, AppStartTest.next(main)).setup().get();
        // Fields are looked up under the activity's content root.
        assertEquals("João Costa", PeopleTest.text(profile.findViewById(android.R.id.content), R.id.tvName));
        assertEquals("Contoso Labs", PeopleTest.text(profile.findViewById(android.R.id.content), R.id.tvOrganisation));
    }
}
