/*
 * Part of the stand-in event server (see EventServer.java): the bookmark action the app's
 * EventActionRepository sends (POST api/bookmark with user_id, user_type and bookmark YES/No).
 * Each bookmark is kept per requesting session user (none when not logged in).
 */
package server;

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
    }
}
