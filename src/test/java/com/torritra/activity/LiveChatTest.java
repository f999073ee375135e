/*
 * Robolectric tests drive a room's live chat and a session's chat. openChat logs in, joins the
 * Networking room through RoomsTest and opens the chat panel. It then waits until the chat
 * fragment has a view and its list has at least ten rows, keeping the activity, chat view and list
 * in the fields. send and menu rely on those fields being set. The newest message is at row 0, and
 * older pages are added at the end. menu opens a row's admin popup and taps an entry in the window
 * that was added last.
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

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.AppStartTest;
import com.torritra.thinkbig2021.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** A room's live chat, opened in the Networking room (r1, moderated by Rui, u3). */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    /**
     * call, chat and list are set by openChat and used by send, menu and the tests that follow it.
     */
    private AppCompatActivity call;
    private View chat;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTest.startServer();
    }

    /** Logs in, joins the room from the menu's Rooms and opens its live chat. */
    private void openChat(String loginId) throws Exception {
        AccountTest.logIn(loginId);
        call = (AppCompatActivity) RoomsTest.joinNetworkingRoom();
        call.findViewById(R.id.relLiveChat).performClick();
        // The assignments inside the condition capture the chat view and list as soon as they
        // exist. Each poll looks them up again, since the fragment or its view may not be there
        // yet.
        await(() -> call.getSupportFragmentManager().findFragmentById(R.id.frmLiveChatContainer) != null
                && (chat = call.getSupportFragmentManager().findFragmentById(R.id.frmLiveChatContainer).getView()) != null
                && count(list = chat.findViewById(R.id.recycleLiveChat)) >= 10);
    }

    private void send(String message) throws Exception {
        ((EditText) chat.findViewById(R.id.etSendMessage)).setText(message);
        chat.findViewById(R.id.ivSendMessage).performClick();
        // A sent message counts as delivered once it shows at the top row.
        await(() -> text(row(list, 0), R.id.tvCommentDescription).equals(message));
    }

    /** Taps an entry of the admin menu of the list's first row. */
    private void menu(int entry) {
        row(list, 0).findViewById(R.id.ivMenu).performClick();
        // The popup menu is its own window; the last view the window manager holds is the one just
        // opened.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(call.getWindowManager())).getViews();
        views.get(views.size() - 1).findViewById(entry).performClick();
    }

    @Test
    public void chatIsReadPageByPageAndABlockedUserCannotSend() throws Exception {
        openChat("miguel@example.com");
        assertEquals(10, count(list));
        // For this user the send bar is hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.linBottomSendMessage).getVisibility());
        // Holds the start and count of the last insert the adapter reported.
        int[] inserted = new int[2];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        row(list, 9);
        // Scrolling to the end loads the next, older page.
        list.smoothScrollBy(0, 100);
        await(() -> count(list) >= 12);
        // Example: growing from 10 to 12 rows must be reported as an insert at 10 of 2, showing
        // older messages were appended after the first ten rather than the list being reloaded.
        assertEquals(10 + " " + (count(list) - 10), inserted[0] + " " + inserted[1]);
        // The oldest message, the room's welcome, ends up last.
        assertEquals("Welcome to the networking room!", text(row(list, count(list) - 1), R.id.tvCommentDescription));
    }

    @Test
    public void sentMessageArrivesAtTheTopAndALoggedOutUserIsAskedToLogIn() throws Exception {
        openChat("912345678");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.linBottomSendMessage).getVisibility());
        send("Hello room");
        assertEquals("Maria Silva", text(row(list, 0), R.id.tvName));
        // Logs out through the settings screen; the chat then sends a tap on send to the login
        // screen.
        AccountTest.openSettings().findViewById(R.id.linLogout).performClick();
        await(() -> !prefs().isLoggedIn());
        chat.findViewById(R.id.ivSendMessage).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeThenUnlike() throws Exception {
        openChat("912345678");
        row(list, 0).findViewById(R.id.ivChatLike).performClick();
        // The expected count goes through the same formatCount the app uses for display.
        await(() -> text(row(list, 0), R.id.tvCommentBoostCount).equals(prefs().formatCount("1")));
        row(list, 0).findViewById(R.id.ivChatLike).performClick();
        await(() -> text(row(list, 0), R.id.tvCommentBoostCount).equals(prefs().formatCount("0")));
    }

    @Test
    public void ownMessageIsDeletedAfterConfirming() throws Exception {
        openChat("912345678");
        send("Wrong room, sorry");
        row(list, 0).findViewById(R.id.tvDeleteComment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeletePost).performClick();
        await(() -> !text(row(list, 0), R.id.tvCommentDescription).equals("Wrong room, sorry"));
    }

    @Test
    public void adminBlocksUnblocksAndDeletesAnothersMessage() throws Exception {
        // Carla joins the room and posts before the chat is opened, so her message is the newest
        // one the admin sees.
        String carla = RoomsTest.signedIn("carla@example.com");
        post("room_join", "{\"access_token\":\"" + carla + "\",\"roomId\":\"r1\"}");
        String say = "{\"access_token\":\"" + carla + "\",\"roomId\":\"r1\",\"roomChannelId\":\"room-r1\",\"message\":\"Buy now\"}";
        post("room_live_chat", say);
        // The chat is opened by the user who can block and delete messages there.
        openChat("934567890");
        assertEquals("Carla Nunes", text(row(list, 0), R.id.tvName));
        menu(R.id.menuBlock);
        await(() -> snackbar(call).equals("User blocked"));
        // While blocked, Carla's post is refused with status 403.
        assertEquals(403, post("room_live_chat", say).get("status").getAsInt());
        // The same menu entry unblocks an already blocked user.
        menu(R.id.menuBlock);
        await(() -> snackbar(call).equals("User unblocked"));
        int rows = count(list);
        post("room_live_chat", say);
        // After unblocking, her next message arrives in the open chat as one more row.
        await(() -> count(list) == rows + 1);
        menu(R.id.menuDelete);
        // Deleting the newest message removes only that row, and the earlier "Buy now" is back at
        // the top.
        await(() -> count(list) == rows);
        assertEquals("Buy now", text(row(list, 0), R.id.tvCommentDescription));
    }

    @Test
    public void closingTheChatGoesBackToTheRoom() throws Exception {
        openChat("912345678");
        chat.findViewById(R.id.ivClose).performClick();
        await(() -> call.getSupportFragmentManager().findFragmentById(R.id.frmLiveChatContainer) == null);
        // Opened again and closed with Back before its views are set up.
        call.findViewById(R.id.relLiveChat).performClick();
        // Runs the pending transaction so the fragment is added before Back is pressed.
        call.getSupportFragmentManager().executePendingTransactions();
        call.onBackPressed();
        await(() -> call.getSupportFragmentManager().findFragmentById(R.id.frmLiveChatContainer) == null);
        // Runs a further second of delayed work after the fragment is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void sessionChatBesideTheStreamLikesAndDeletes() throws Exception {
        AccountTest.logIn("912345678");
        MainActivityWithSidePanel main = AppStartTest.openApp();
        AppStartTest.row(main, "Reception").performClick();
        await(() -> main.findViewById(R.id.rvLiveSessions) != null && count(main.findViewById(R.id.rvLiveSessions)) > 0);
        row(main.findViewById(R.id.rvLiveSessions), 0).findViewById(R.id.btnJoinSession).performClick();
        Activity player = AccountTest.next(main);
        // The session chat list is the first child of the container beside the stream.
        RecyclerView chat = (RecyclerView) ((ViewGroup) player.findViewById(R.id.frmSessionLiveChat)).getChildAt(0);
        await(() -> count(chat) == 2);
        // Of the two messages, row 1 is the older one from someone else and row 0 is the user's
        // own, which can be deleted.
        assertEquals("Great start!", text(row(chat, 1), R.id.tvCommentDescription));
        row(chat, 1).findViewById(R.id.ivChatLike).performClick();
        await(() -> text(row(chat, 1), R.id.tvCommentBoostCount).equals(prefs().formatCount("1")));
        row(chat, 0).findViewById(R.id.tvDeleteComment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeletePost).performClick();
        await(() -> snackbar(player).equals("Message deleted"));
    }
}
