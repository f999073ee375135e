/*
 * Drives the app's account screens under Robolectric against a local event server started once for
 * the class: login by one-time code, logout, settings rows, language, profile and ticket. The
 * static helpers (await, confirm, snackbar, typeCode, logIn, next, build, post) are shared with
 * other test classes so they can reach the same screens the same way. await advances the main
 * looper while it polls, so replies, dialogs and snackbars can progress between checks. Tests that
 * change a user on the server stop and restart it, and they reassign the static server so later
 * calls go to the new instance.
 */
package com.torritra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torritra.AppStartTest;
import com.torritra.api.TestServer;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.thinkbig2021.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.Callable;

import server.EventServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The running server, used for code lookups, socket checks and the base URL in post; tests
     * that restart the server replace it.
     */
    private static EventServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    /** Waits (at most 30 s) for the condition, the app's clock moving on too, so snackbars and dialogs come and go. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each pause, so one that already holds returns without
        // idling. Each round sleeps 50 ms of real time and then moves the looper clock 50 ms, so
        // work on other threads and delayed UI work both get a chance to run. The loop stops after
        // 30 s of real time.
        for (long end = System.currentTimeMillis() + 30000; !condition.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The condition is called once more after the loop and asserted, so a timeout fails the
        // test instead of returning quietly.
        assertTrue(condition.call());
    }

    /** Taps the positive button of the dialog showing. */
    static void confirm() throws Exception {
        // Clicking waits for an AlertDialog that is both latest and showing, so the button looked
        // up belongs to the dialog now on screen.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The text of the newest snackbar on the screen ("" for none). */
    static String snackbar(Activity activity) {
        // Every child of the content frame is searched, and a later child that holds a snackbar
        // text replaces the earlier result, so the last one found wins; with no snackbar the empty
        // string stays.
        String text = "";
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            TextView bar = content.getChildAt(i).findViewById(com.google.android.material.R.id.snackbar_text);
            text = bar == null ? text : bar.getText().toString();
        }
        return text;
    }

    /**
     * A new helper over the application context is made on each call, so every read sees what the
     * app stored last.
     */
    static GeneralHelper prefs() {
        return new GeneralHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * The action is appended to the server's base URL after "api/", so "logout_user" posts to the
     * base URL followed by api/logout_user; the body is parsed as a JSON object, and tests read
     * its "status" or "data".
     */
    static JsonObject post(String action, String json) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.getBaseUrl() + "api/" + action))
                .POST(HttpRequest.BodyPublishers.ofString(json)).build();
        return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    /** Asks for a code for the id on the login screen and types it; the caller taps Log in. */
    static void typeCode(Activity login, String id, String code) throws Exception {
        ((EditText) login.findViewById(R.id.etLoginId)).setText(id);
        // The code is typed only after the snackbar confirms that it was sent; when code is null,
        // the real one is fetched from the server for that id.
        login.findViewById(R.id.btnSendCode).performClick();
        await(() -> snackbar(login).startsWith("A one-time code was sent"));
        ((EditText) login.findViewById(R.id.etOtp)).setText(code == null ? TestServer.start().codeFor(id) : code);
    }

    /** The login screen, from the side menu's profile header. */
    static Activity openLogin() throws Exception {
        // When no one is logged in, tapping the toolbar title starts the login screen, and next
        // builds it.
        MainActivityWithSidePanel main = startApp();
        main.findViewById(R.id.toolbar_title).performClick();
        return next(main);
    }

    @Test
    public void mobileCodeLogsInAndEndsTheSessionOnTheOtherDevice() throws Exception {
        // Gets an access token for the same number as if from another device; its 401 at the end
        // shows that the new login ended that session.
        String other = PeopleTest.login("912345678");
        Activity login = openLogin();
        // A wrong code is tried first. The right code is then typed without sending again, so the
        // code issued by the first send must still be valid.
        typeCode(login, "912345678", "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> snackbar(login).equals("The one-time code is not valid"));

        ((EditText) login.findViewById(R.id.etOtp)).setText(server.codeFor("912345678"));
        login.findViewById(R.id.btnLogin).performClick();
        // Because the number already has a session, the app asks before logging in here.
        confirm();
        await(login::isFinishing);
        assertTrue(prefs().isLoggedIn());
        assertEquals("Maria", prefs().getPreference(Utility.FIRST_NAME));
        assertEquals(401, post("confirm_device_login", "{\"access_token\":\"" + other + "\"}").get("status").getAsInt());
    }

    @Test
    public void emailCodeLogsIn() throws Exception {
        logIn("joao@example.com");
        assertTrue(prefs().isLoggedIn());
        assertEquals("Costa", prefs().getPreference(Utility.LAST_NAME));
        // A code login is stored as not social, "NO".
        assertEquals("NO", prefs().getPreference(Utility.IS_SOCIAL_LOGIN));
    }

    /**
     * Returns the login screen once it is finishing, after the user is logged in.
     */
    public static Activity logIn(String id) throws Exception {
        Activity login = openLogin();
        typeCode(login, id, null);
        login.findViewById(R.id.btnLogin).performClick();
        // Another test may have left the user logged in on another device: go on here.
        await(() -> login.isFinishing() || ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog is confirmed only if one appeared, that is, only if the login screen did not
        // finish on its own.
        if (!login.isFinishing()) {
            confirm();
        }
        await(login::isFinishing);
        com.torritra.application.TestChatApplication.forgetSnackbars();
        return login;
    }

    static Activity openSettings() throws Exception {
        // tapMenu yields the intent of the screen for the menu row, and build opens it.
        return build(AppStartTest.tapMenu(startApp(), "Settings"));
    }

    @Test
    public void logoutEndsTheSessionAndTheSocketAndLoginRestartsTheAppOnce() throws Exception {
        logIn("923456789");
        // The token is kept so that, after logout, the server can be asked to show it no longer
        // works (401).
        String token = prefs().getPreference(Utility.ACCESS_TOKEN);
        Activity settings = openSettings();
        // Waits until the user's socket is connected, so the later disconnect check proves that
        // logout closed it.
        await(() -> server.isConnected("u2"));
        settings.findViewById(R.id.linLogout).performClick();
        await(() -> !server.isConnected("u2"));
        assertEquals(false, prefs().isLoggedIn());
        assertEquals("", prefs().getPreference(Utility.FIRST_NAME));
        assertEquals(401, post("logout_user", "{\"access_token\":\"" + token + "\"}").get("status").getAsInt());
        // Logout must start the login screen.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = build(next);
        typeCode(login, "923456789", null);
        login.findViewById(R.id.btnLogin).performClick();
        await(login::isFinishing);
        // After this second login exactly one PreviewAppActivity is started; the following null
        // shows there is no second start.
        assertEquals(PreviewAppActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** The app's start: the launcher stores the event's state and opens the main screen. */
    static MainActivityWithSidePanel startApp() throws Exception {
        return AppStartTest.openApp();
    }

    /** The screen the given one started. */
    static Activity next(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return build(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static Activity build(Intent intent) throws Exception {
        // The intent must name an explicit component: its class is loaded by that name and taken
        // through the full lifecycle with setup.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void chosenLanguageBecomesTheAppsLanguage() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.linLanguage).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The language screen is told it was opened from Settings through the "from" extra.
        assertEquals("Settings", intent.getStringExtra("from"));
        Activity choose = build(intent);
        RecyclerView list = choose.findViewById(R.id.rvLanguages);
        ((View) list.findViewWithTag("fr").getParent()).performClick();
        choose.findViewById(R.id.btnApply).performClick();
        assertEquals("fr", prefs().getPreference("selected_language_code"));
        // The choice must reach both the stored preference and the JVM default locale.
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void settingsRowsSendTheirActions() throws Exception {
        // Uses a number of its own because this test deactivates that account.
        logIn("934567890");
        Activity settings = openSettings();
        settings.findViewById(R.id.linSmsNotification).performClick();
        Activity sms = next(settings);
        ((CompoundButton) sms.findViewById(R.id.swNotifications)).performClick();
        await(() -> snackbar(sms).equals("Notifications turned off"));
        // Turning notifications off stores "0".
        assertEquals("0", prefs().getPreference("smsnotification"));

        settings.findViewById(R.id.linPrivacy).performClick();
        Activity privacy = next(settings);
        // The meeting opt-out switch is hidden, and only the chat opt-out is toggled, which stores
        // "1".
        assertEquals(View.GONE, privacy.findViewById(R.id.swOptOutMeeting).getVisibility());
        privacy.findViewById(R.id.swOptOutChat).performClick();
        await(() -> snackbar(privacy).equals("Your privacy settings were saved"));
        assertEquals("1", prefs().getPreference("is_opt_out_chat"));

        settings.findViewById(R.id.linResetPassword).performClick();
        Activity reset = next(settings);
        ((EditText) reset.findViewById(R.id.etNewPassword)).setText("secret1");
        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("secret2");
        reset.findViewById(R.id.btnSave).performClick();
        // Mismatched passwords are refused before matching ones are saved, and saving closes the
        // screen.
        await(() -> snackbar(reset).equals("The passwords do not match"));
        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("secret1");
        reset.findViewById(R.id.btnSave).performClick();
        await(reset::isFinishing);

        settings.findViewById(R.id.linDeactivateAccount).performClick();
        Activity deactivate = next(settings);
        deactivate.findViewById(R.id.btnDeactivate).performClick();
        await(deactivate::isFinishing);
        assertEquals(false, prefs().isLoggedIn());
        // After deactivation the server answers 404 when asked for a code for that number, so the
        // account is gone.
        assertEquals(404, post("send_otp", "{\"otp_id\":\"934567890\"}").get("status").getAsInt());
        // Other tests log in as Rui and count him among the people: they get a fresh server.
        TestServer.stop();
        server = TestServer.start();
    }

    @Test
    public void profilePictureIsUploadedAndRemoved() throws Exception {
        logIn("maria@example.com");
        MainActivityWithSidePanel main = startApp();
        main.findViewById(R.id.toolbar_title).performClick();
        Activity profile = next(main);
        profile.findViewById(R.id.btnChangePicture).performClick();
        // A three-byte temp file is handed back as the picked image through the result of the
        // picker started by btnChangePicture.
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        await(() -> snackbar(profile).equals("Your picture was updated"));
        // The server's stored path for the upload begins with "uploads/"; removing the picture
        // clears it to "".
        assertTrue(prefs().getPreference(Utility.PROFILE_ORIGINAL).startsWith("uploads/"));
        profile.findViewById(R.id.btnRemovePicture).performClick();
        await(() -> snackbar(profile).equals("Your picture was removed"));
        assertEquals("", prefs().getPreference(Utility.PROFILE_ORIGINAL));
    }

    @Test
    public void profileFieldsAreSavedAndTheHeaderShowsTheNewName() throws Exception {
        logIn("maria@example.com");
        MainActivityWithSidePanel main = startApp();
        main.findViewById(R.id.toolbar_title).performClick();
        Activity profile = next(main);
        assertTrue(((EditText) profile.findViewById(R.id.etAbout)).getText().toString().startsWith("Maria builds"));
        ((EditText) profile.findViewById(R.id.etFirstName)).setText(" ");
        profile.findViewById(R.id.btnSave).performClick();
        await(() -> snackbar(profile).equals("Please enter your first name"));

        ((EditText) profile.findViewById(R.id.etFirstName)).setText("Marta");
        ((EditText) profile.findViewById(R.id.tvDesignation)).setText("Architect");
        ((EditText) profile.findViewById(R.id.etAbout)).setText("Marta designs data platforms.");
        profile.findViewById(R.id.tvOffering).performClick();
        // The dialog's view is measured and laid out by hand so that the row tagged "Software" can
        // be found and clicked.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.measure(0, 0);
        dialog.layout(0, 0, 1000, 2000);
        View software = dialog.findViewWithTag("Software");
        software.setPressed(true);
        software.performClick();
        confirm();
        await(() -> ((TextView) profile.findViewById(R.id.tvOffering)).getText().toString().equals("Software"));
        profile.findViewById(R.id.btnSave).performClick();
        await(() -> snackbar(profile).equals("Your profile was updated"));
        // The side menu header shows the new first name with the unchanged last name.
        assertEquals("Marta Silva", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Software", prefs().getPreference(Utility.OFFERING));
        // Reads the profile back from the server to show that the title and about text were saved
        // there, not only on the device.
        JsonObject seen = post("user_profile", "{\"target\":\"u1\"}").getAsJsonObject("data");
        assertEquals("Architect", seen.get("designation").getAsString());
        assertEquals("Marta designs data platforms.", seen.get("info").getAsString());
        // Other tests see Maria as she was: they get a fresh server.
        TestServer.stop();
        server = TestServer.start();
    }

    @Test
    public void myTicketShowsTheUsersQrCode() throws Exception {
        logIn("maria@example.com");
        Activity ticket = build(AppStartTest.tapMenu(startApp(), "My ticket"));
        assertEquals("Maria Silva", ((TextView) ticket.findViewById(R.id.tvName)).getText().toString());
        // The QR code is drawn as a bitmap.
        assertTrue(((ImageView) ticket.findViewById(R.id.ivQRCode)).getDrawable() instanceof BitmapDrawable);
    }
}
