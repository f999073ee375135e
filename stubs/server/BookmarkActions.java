/*
 * Part of the stand-in event server (see EventServer.java): the bookmark action the app's
 * EventActionRepository sends (POST api/bookmark with user_id, user_type and bookmark YES/No).
 * Each bookmark is kept per requesting session user (none when not logged in); event_state answers the
 * speakers', sponsors' and exhibitors' isFav from them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class BookmarkActions {

    private BookmarkActions() {
    }

    static void register(Map<String, EventServer.Action> actions, Map<String, String[]> sessions) {
        Map<String, String> bookmarks = new HashMap<>();
        actions.put("bookmark", (body, arg) -> {
            String id = EventServer.text(body, "user_id");
            if (id.isEmpty()) {
                return EventServer.answer(400, "Nothing to bookmark", null);
            }
            String[] session = sessions.get(EventServer.text(body, "access_token"));
            String key = (session == null ? "" : session[0]) + "/" + EventServer.text(body, "user_type") + "/" + id;
            String value = EventServer.text(body, "bookmark").equalsIgnoreCase("YES") ? "YES" : "NO";
            bookmarks.put(key, value);
            JsonObject data = new JsonObject();
            data.addProperty("user_id", id);
            data.addProperty("isFav", bookmarks.get(key));
            return EventServer.answer(200, value.equals("YES") ? "Bookmarked" : "Bookmark removed", data);
        });
        EventServer.Action state = actions.get("event_state");
        actions.put("event_state", (body, arg) -> {
            JsonObject answer = state.handle(body, arg);
            String[] session = sessions.get(EventServer.text(body, "access_token"));
            JsonObject data = answer.getAsJsonObject("data");
            for (String[] list : new String[][]{{"speakers", "SPEAKER"}, {"sponsors", "SPONSER"}, {"exhibitors", "EXHIBITOR"}}) {
                for (JsonElement item : data != null && data.has(list[0]) ? data.getAsJsonArray(list[0]) : new JsonArray()) {
                    String key = (session == null ? "" : session[0]) + "/" + list[1] + "/" + EventServer.text(item.getAsJsonObject(), "id");
                    item.getAsJsonObject().addProperty("isFav", bookmarks.getOrDefault(key, "NO"));
                }
            }
            return answer;
        });
    }
}
