/*
 * Part of the stand-in event server (see EventServer): what a signed-in user does with a session of
 * the agenda (event.agenda). Registration (agenda_register, agenda_unregister) works on the session's
 * seats (registration_limit, "" for no limit), its window (registration_start/end_time_milli) and,
 * when it has registration_approval "1", leaves the registration PENDING for the organiser. Bookmarks
 * (bookmarkAgenda, and bookmark with user_type AGENDA), reminders (setReminder) and likes of the
 * session's feed item (likeAgenda by feedId, feed_like_list) are kept per user, and event_state
 * answers each session as the requesting user sees them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class AgendaActions {
    private final EventServer server;
    /** "user/agenda id" to the registration status (PENDING or ACCEPTED). */
    private final Map<String, String> registrations = new HashMap<>();
    private final Map<String, String> bookmarks = new HashMap<>();
    private final Map<String, String> reminders = new HashMap<>();
    /** Feed id to the users who like it, in the order they liked it. */
    private final Map<String, Set<String>> likes = new HashMap<>();

    private AgendaActions(EventServer server) {
        this.server = server;
    }

    static void register(EventServer server) {
        AgendaActions agenda = new AgendaActions(server);
        server.actions.put("agenda_register", agenda::register);
        server.actions.put("agenda_unregister", agenda::unregister);
        server.actions.put("bookmarkAgenda", agenda::bookmark);
        EventServer.Action other = server.actions.get("bookmark");
        server.actions.put("bookmark", (body, arg) -> EventServer.text(body, "user_type").equalsIgnoreCase("AGENDA")
                ? agenda.bookmark(body, arg) : other.handle(body, arg));
        server.actions.put("setReminder", agenda::setReminder);
        server.actions.put("likeAgenda", agenda::like);
        server.actions.put("feed_like_list", agenda::likeList);
        EventServer.Action state = server.actions.get("event_state");
        server.actions.put("event_state", (body, arg) -> agenda.state(state.handle(body, arg), agenda.user(body)));
    }

    /** The id of the user the request's access token belongs to, or null. */
    private String user(JsonObject body) {
        String[] session = server.sessions.get(EventServer.text(body, "access_token"));
        return session == null ? null : session[0];
    }

    private JsonObject session(String id) {
        for (JsonElement element : server.event.getAsJsonArray("agenda")) {
            if (EventServer.text(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject notLoggedIn() {
        return EventServer.answer(401, "You are not logged in", null);
    }

    private static JsonObject noSession(String id) {
        return EventServer.answer(404, "No session with id " + id, null);
    }

    private static JsonObject status(String name, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(name, value);
        return data;
    }

    /** The state's sessions as the user sees them: bookmark, reminder, registration and likes as kept here. */
    private JsonObject state(JsonObject answer, String user) {
        JsonObject data = answer.getAsJsonObject("data");
        for (JsonElement element : data != null && data.has("agenda") ? data.getAsJsonArray("agenda") : new JsonArray()) {
            JsonObject session = element.getAsJsonObject();
            String key = user + "/" + EventServer.text(session, "id");
            Set<String> likers = likes.getOrDefault(EventServer.text(session, "_id"), new LinkedHashSet<>());
            session.addProperty("isFav", bookmarks.getOrDefault(key, "NO"));
            session.addProperty("reminder", reminders.containsKey(key) ? "YES" : "NO");
            session.addProperty("is_registered", registrations.containsKey(key) ? "YES" : "NO");
            session.addProperty("registration_status", registrations.getOrDefault(key, ""));
            session.addProperty("isLiked", likers.contains(user) ? "YES" : "NO");
            session.addProperty("like_count", "" + likers.size());
        }
        return answer;
    }

    private JsonObject register(JsonObject body, String arg) {
        String user = user(body);
        String id = EventServer.text(body, "agenda_id");
        JsonObject session = session(id);
        if (user == null) {
            return notLoggedIn();
        }
        if (session == null) {
            return noSession(id);
        }
        if (registrations.containsKey(user + "/" + id)) {
            return EventServer.answer(400, "You are already registered for this session", null);
        }
        long now = System.currentTimeMillis();
        String start = EventServer.text(session, "registration_start_time_milli");
        String end = EventServer.text(session, "registration_end_time_milli");
        if (start.isEmpty() || end.isEmpty() || now < Long.parseLong(start) || now >= Long.parseLong(end)) {
            return EventServer.answer(400, "Registration for this session is closed", null);
        }
        String limit = EventServer.text(session, "registration_limit");
        String state;
        if (EventServer.text(session, "registration_approval").equals("1")) {
            state = "PENDING";
        } else if (limit.isEmpty()) {
            state = "ACCEPTED";
        } else if (Integer.parseInt(limit) > 0) {
            state = "ACCEPTED";
            session.addProperty("registration_limit", "" + (Integer.parseInt(limit) - 1));
        } else if (EventServer.text(session, "is_waitlist_after_limit").equals("1")) {
            state = "PENDING";
        } else {
            return EventServer.answer(400, "No seats left in this session", null);
        }
        registrations.put(user + "/" + id, state);
        return EventServer.answer(200, state.equals("PENDING") ? "Your registration awaits approval" : "You are registered", status("status", state));
    }

    private JsonObject unregister(JsonObject body, String arg) {
        String user = user(body);
        String id = EventServer.text(body, "agenda_id");
        JsonObject session = session(id);
        if (user == null) {
            return notLoggedIn();
        }
        if (session == null) {
            return noSession(id);
        }
        String state = registrations.remove(user + "/" + id);
        if (state == null) {
            return EventServer.answer(400, "You are not registered for this session", null);
        }
        String limit = EventServer.text(session, "registration_limit");
        if (state.equals("ACCEPTED") && !limit.isEmpty()) {
            session.addProperty("registration_limit", "" + (Integer.parseInt(limit) + 1));
        }
        return EventServer.answer(200, "Your registration was cancelled", status("status", "CANCELLED"));
    }

    private JsonObject bookmark(JsonObject body, String arg) {
        String user = user(body);
        String id = EventServer.text(body, "agenda_id");
        if (user == null) {
            return notLoggedIn();
        }
        if (session(id) == null) {
            return noSession(id);
        }
        String value = EventServer.text(body, "bookmark").equalsIgnoreCase("YES") ? "YES" : "NO";
        bookmarks.put(user + "/" + id, value);
        return EventServer.answer(200, value.equals("YES") ? "Session bookmarked" : "Bookmark removed", status("isFav", value));
    }

    /** duration "5", "10" or "15" minutes before the start, or "NO" for none. */
    private JsonObject setReminder(JsonObject body, String arg) {
        String user = user(body);
        String id = EventServer.text(body, "agenda_id");
        String duration = EventServer.text(body, "duration");
        if (user == null) {
            return notLoggedIn();
        }
        if (session(id) == null) {
            return noSession(id);
        }
        if (!duration.matches("5|10|15|NO")) {
            return EventServer.answer(400, "A reminder is 5, 10 or 15 minutes before the session", null);
        }
        if (duration.equals("NO")) {
            reminders.remove(user + "/" + id);
            return EventServer.answer(200, "Reminder removed", status("reminder", "NO"));
        }
        reminders.put(user + "/" + id, duration);
        return EventServer.answer(200, "You will be reminded " + duration + " minutes before the session", status("reminder", "YES"));
    }

    private JsonObject like(JsonObject body, String arg) {
        String user = user(body);
        String feedId = EventServer.text(body, "feedId");
        if (user == null) {
            return notLoggedIn();
        }
        if (feedId.isEmpty()) {
            return EventServer.answer(400, "Nothing to like", null);
        }
        Set<String> users = likes.computeIfAbsent(feedId, key -> new LinkedHashSet<>());
        boolean liked = EventServer.text(body, "isLike").equalsIgnoreCase("YES");
        if (liked) {
            users.add(user);
        } else {
            users.remove(user);
        }
        JsonObject data = status("isLike", liked ? "YES" : "NO");
        data.addProperty("count", "" + users.size());
        return EventServer.answer(200, liked ? "Liked" : "Like removed", data);
    }

    /** The attendees who like the feed item, each with name, designation and organisation. */
    private JsonObject likeList(JsonObject body, String arg) {
        JsonArray list = new JsonArray();
        for (String liker : likes.getOrDefault(EventServer.text(body, "feedId"), new LinkedHashSet<>())) {
            for (JsonElement element : server.event.getAsJsonArray("attendees")) {
                JsonObject attendee = element.getAsJsonObject();
                if (EventServer.text(attendee, "_id").equals(liker)) {
                    JsonObject person = new JsonObject();
                    for (String field : new String[]{"firstName", "lastName", "designation", "organisation_name"}) {
                        person.addProperty(field, EventServer.text(attendee, field));
                    }
                    person.addProperty("id", liker);
                    list.add(person);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return EventServer.answer(200, list.size() + " like(s)", data);
    }
}
