/*
 * Part of the stand-in event server (see EventServer): the account actions the app's login,
 * settings and profile screens send. Each works on the attendee the request's access token belongs
 * to; their choices are kept on the attendee, an uploaded profile picture under the system temp
 * directory (uploads/).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class AccountActions {
    private final EventServer server;

    private AccountActions(EventServer server) {
        this.server = server;
    }

    static void register(EventServer server) {
        AccountActions account = new AccountActions(server);
        server.actions.put("confirm_device_login", account::confirmDeviceLogin);
        server.actions.put("update_notification_setting", account::notificationSetting);
        server.actions.put("update_privacy_setting", account::privacySetting);
        server.actions.put("reset_password", account::resetPassword);
        server.actions.put("deactivate_account", account::deactivate);
        server.actions.put("update_profile", account::updateProfile);
    }

    /** The attendee the request's access token belongs to, or null. */
    private JsonObject user(JsonObject body) {
        String[] session = server.sessions.get(EventServer.text(body, "access_token"));
        if (session == null) {
            return null;
        }
        for (JsonElement element : server.event.getAsJsonArray("attendees")) {
            if (EventServer.text(element.getAsJsonObject(), "_id").equals(session[0])) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject notLoggedIn() {
        return EventServer.answer(401, "You are not logged in", null);
    }

    /** Ends the user's sessions on other devices, keeping the one of this request. */
    private JsonObject confirmDeviceLogin(JsonObject body, String arg) {
        String token = EventServer.text(body, "access_token");
        String[] session = server.sessions.get(token);
        if (session == null) {
            return notLoggedIn();
        }
        int ended = 0;
        for (Iterator<Map.Entry<String, String[]>> it = server.sessions.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String[]> other = it.next();
            if (!other.getKey().equals(token) && other.getValue()[0].equals(session[0])) {
                it.remove();
                ended++;
            }
        }
        EventServer.log("logged out " + ended + " other session(s) of " + session[0]);
        return EventServer.answer(200, "You were logged out on your other devices", null);
    }

    /** notificationType (pushnotification, smsnotification or emailnotification) on ("1") or off. */
    private JsonObject notificationSetting(JsonObject body, String arg) {
        JsonObject user = user(body);
        String type = EventServer.text(body, "notificationType");
        if (user == null) {
            return notLoggedIn();
        }
        if (!Arrays.asList("pushnotification", "smsnotification", "emailnotification").contains(type)) {
            return EventServer.answer(400, "Unknown notification type " + type, null);
        }
        if (!user.has("notifications")) {
            user.add("notifications", new JsonObject());
        }
        boolean on = EventServer.text(body, "status").equals("1");
        user.getAsJsonObject("notifications").addProperty(type, on ? "1" : "0");
        return EventServer.answer(200, "Notifications turned " + (on ? "on" : "off"), null);
    }

    /** The user's GDPR choices: opt out of the attendee list, chat and meetings; ask for deletion. */
    private JsonObject privacySetting(JsonObject body, String arg) {
        JsonObject user = user(body);
        if (user == null) {
            return notLoggedIn();
        }
        for (String field : new String[]{"is_opt_out_attendee", "is_opt_out_chat", "is_opt_out_meeting", "is_attendee_can_request_delete_data"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                user.addProperty(field, EventServer.text(body, field).equals("1") ? "1" : "0");
            }
        }
        return EventServer.answer(200, "Your privacy settings were saved", null);
    }

    /** Sets newPassword when password is the current one ("" if none was set) and confirmPassword repeats it. */
    private JsonObject resetPassword(JsonObject body, String arg) {
        JsonObject user = user(body);
        String newPassword = EventServer.text(body, "newPassword");
        if (user == null) {
            return notLoggedIn();
        }
        if (!EventServer.text(user, "password").equals(EventServer.text(body, "password"))) {
            return EventServer.answer(400, "The current password is not correct", null);
        }
        if (newPassword.length() < 6) {
            return EventServer.answer(400, "The new password must have at least 6 characters", null);
        }
        if (!newPassword.equals(EventServer.text(body, "confirmPassword"))) {
            return EventServer.answer(400, "The passwords do not match", null);
        }
        user.addProperty("password", newPassword);
        return EventServer.answer(200, "Your password was changed", null);
    }

    /** Deactivates the account: no more codes are issued for it and all its sessions end. */
    private JsonObject deactivate(JsonObject body, String arg) {
        JsonObject user = user(body);
        if (user == null) {
            return notLoggedIn();
        }
        user.addProperty("deactivated", EventServer.text(body, "reason"));
        String id = EventServer.text(user, "_id");
        server.sessions.values().removeIf(session -> session[0].equals(id));
        return EventServer.answer(200, "Your account was deactivated", null);
    }

    /**
     * The profile picture: a new one (part profile_pic with a file), or none when is_delete is YES.
     * Sent without is_delete: the profile's fields (a first name is needed), answering the updated user.
     */
    private JsonObject updateProfile(JsonObject body, String arg) {
        JsonObject user = user(body);
        if (user == null) {
            return notLoggedIn();
        }
        if (!body.has("is_delete")) {
            if (EventServer.text(body, "firstName").isEmpty()) {
                return EventServer.answer(400, "The first name is required", null);
            }
            for (String field : new String[]{"firstName", "lastName", "designation", "organisation_name", "about", "offering", "lookingfor", "industry"}) {
                user.addProperty(field, EventServer.text(body, field));
            }
            return EventServer.answer(200, "Your profile was updated", user.deepCopy());
        }
        String picture = "";
        if (!EventServer.text(body, "is_delete").equalsIgnoreCase("YES")) {
            picture = EventServer.text(body, "profile_pic");
            if (!picture.startsWith("uploads/")) {
                return EventServer.answer(400, "No picture was sent", null);
            }
        }
        JsonObject pictures = new JsonObject();
        pictures.addProperty("orignal", picture);
        pictures.addProperty("thumb", picture);
        user.add("profilePictures", pictures);
        JsonObject data = new JsonObject();
        data.add("profilePictures", pictures.deepCopy());
        return EventServer.answer(200, picture.isEmpty() ? "Your picture was removed" : "Your picture was updated", data);
    }

    /** A multipart/form-data body as JSON: text parts as strings, a file part saved under uploads/ and named by its path. */
    static JsonObject form(byte[] raw, String contentType) {
        byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject form = new JsonObject();
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(raw, boundary, headersStart);
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(raw, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headersEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                String file = UUID.randomUUID() + "-" + headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll("[^A-Za-z0-9._-]", "_");
                try {
                    Path dir = Files.createDirectories(Paths.get(System.getProperty("java.io.tmpdir"), "event-server-uploads"));
                    Files.write(dir.resolve(file), content);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                form.addProperty(name, "uploads/" + file);
            } else {
                form.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
