/*
 * Part of the stand-in event server (see EventServer): watching and joining the agenda's sessions and
 * the reception. get_session_join_url answers a signed-in user the join link of the session whose
 * webinar_id the request names, its "tk" a meeting token issued to that user; track_session_join
 * counts who joined a session; create_commnent keeps a question on a session's feed item (feedId is
 * the session's _id), anonymous only when the event's ask_question allows it; event_highlights
 * answers the event's sections of the side menu (list_custom_section) with the number of items each
 * holds (sessions, speakers, exhibitors, sponsors, attendees).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class SessionActions {
    /** A side menu section's appMainTypeId to the event's list it shows. */
    private static final Map<String, String> SECTION_LISTS = Map.of("1", "agenda", "19", "speakers",
            "21", "exhibitors", "23", "sponsors", "4", "attendees", "22", "attendees");

    private final EventServer server;
    /** Session id to the users who joined it. */
    private final Map<String, Set<String>> joins = new HashMap<>();
    /** The questions asked, each {id, feedId, agenda_id, comment, user_id ("" when anonymous), is_anonymous}. */
    private final List<JsonObject> questions = new ArrayList<>();

    private SessionActions(EventServer server) {
        this.server = server;
    }

    static void register(EventServer server) {
        SessionActions sessions = new SessionActions(server);
        server.actions.put("get_session_join_url", sessions::joinUrl);
        server.actions.put("track_session_join", sessions::trackJoin);
        server.actions.put("create_commnent", sessions::ask);
        server.actions.put("event_highlights", sessions::highlights);
    }

    private String user(JsonObject body) {
        String[] session = server.sessions.get(EventServer.text(body, "access_token"));
        return session == null ? null : session[0];
    }

    /** The session whose field has the value, or null. */
    private JsonObject session(String field, String value) {
        for (JsonElement element : server.event.getAsJsonArray("agenda")) {
            if (!value.isEmpty() && EventServer.text(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject joinUrl(JsonObject body, String arg) {
        String webinar = EventServer.text(body, "webinar_id");
        if (user(body) == null) {
            return EventServer.answer(401, "You are not logged in", null);
        }
        if (session("webinar_id", webinar) == null) {
            return EventServer.answer(404, "No session meets in " + webinar, null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("join_url", server.getBaseUrl() + "meeting/" + webinar + "?tk=" + UUID.randomUUID().toString().replace("-", ""));
        return EventServer.answer(200, "Join link", data);
    }

    private JsonObject trackJoin(JsonObject body, String arg) {
        String user = user(body);
        String id = EventServer.text(body, "agenda_id");
        if (user == null) {
            return EventServer.answer(401, "You are not logged in", null);
        }
        if (session("id", id) == null) {
            return EventServer.answer(404, "No session with id " + id, null);
        }
        Set<String> users = joins.computeIfAbsent(id, key -> new LinkedHashSet<>());
        users.add(user);
        return EventServer.answer(200, users.size() + " joined", null);
    }

    private JsonObject ask(JsonObject body, String arg) {
        String user = user(body);
        boolean anonymous = EventServer.text(body, "is_anonymous").equals("YES");
        JsonObject session = session("_id", EventServer.text(body, "feedId"));
        if (session == null || EventServer.text(body, "comment").isEmpty()) {
            return EventServer.answer(400, "Nothing to ask about", null);
        }
        if (anonymous && EventServer.text(server.event, "ask_question").isEmpty()) {
            return EventServer.answer(400, "This event takes no anonymous questions", null);
        }
        if (user == null && !anonymous) {
            return EventServer.answer(401, "You are not logged in", null);
        }
        JsonObject question = new JsonObject();
        question.addProperty("id", "q" + (questions.size() + 1));
        question.addProperty("feedId", EventServer.text(session, "_id"));
        question.addProperty("agenda_id", EventServer.text(session, "id"));
        question.addProperty("comment", EventServer.text(body, "comment"));
        question.addProperty("user_id", anonymous ? "" : user);
        question.addProperty("is_anonymous", anonymous ? "YES" : "NO");
        questions.add(question);
        return EventServer.answer(200, "Your question was sent", question);
    }

    private JsonObject highlights(JsonObject body, String arg) {
        JsonArray list = new JsonArray();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : server.event.getAsJsonArray("side_menu")) {
            items.add(element.getAsJsonObject());
            JsonArray headers = element.getAsJsonObject().getAsJsonArray("headers");
            for (JsonElement header : headers == null ? new JsonArray() : headers) {
                items.add(header.getAsJsonObject());
            }
        }
        for (JsonObject item : items) {
            JsonArray entries = server.event.getAsJsonArray(SECTION_LISTS.getOrDefault(EventServer.text(item, "appMainTypeId"), ""));
            if (entries != null && "1".equals(EventServer.text(item, "isShow"))) {
                JsonObject section = new JsonObject();
                section.addProperty("name", EventServer.text(item, "name"));
                section.addProperty("count", "" + entries.size());
                section.addProperty("iconId", EventServer.text(item, "iconId"));
                list.add(section);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list_custom_section", list);
        return EventServer.answer(200, "Event highlights", data);
    }
}
