/*
 * Part of the stand-in event server (see EventServer): what the app's speakers, sponsors and
 * exhibitors screens send besides bookmarks. track_download records that a user (by access token;
 * none when logged out) opened one of the files of a speaker, sponsor or exhibitor (type SPEAKER,
 * SPONSER or EXHIBITOR, targetId, activityType, downloadFile).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class SpeakerActions {

    private SpeakerActions() {
    }

    static void register(EventServer server) {
        Map<String, String> lists = new HashMap<>();
        lists.put("SPEAKER", "speakers");
        lists.put("SPONSER", "sponsors");
        lists.put("EXHIBITOR", "exhibitors");
        for (String list : new String[]{"speakers", "sponsors"}) {
            for (JsonElement owner : server.event.getAsJsonArray(list)) {
                JsonArray files = owner.getAsJsonObject().getAsJsonArray("files");
                for (JsonElement file : files == null ? new JsonArray() : files) {
                    server.holdNamedFile(EventServer.text(file.getAsJsonObject(), "filename"));
                }
            }
        }
        server.actions.put("track_download", (body, arg) -> {
            String list = lists.get(EventServer.text(body, "type"));
            String file = EventServer.text(body, "downloadFile");
            JsonObject target = list == null ? null : find(server.event.getAsJsonArray(list), "id", EventServer.text(body, "targetId"));
            if (target == null || !target.has("files") || find(target.getAsJsonArray("files"), "filename", file) == null) {
                return EventServer.answer(404, "No such file", null);
            }
            String[] session = server.sessions.get(EventServer.text(body, "access_token"));
            JsonObject download = new JsonObject();
            download.addProperty("user_id", session == null ? "" : session[0]);
            download.addProperty("activityType", EventServer.text(body, "activityType"));
            download.addProperty("downloadFile", file);
            if (!target.has("downloads")) {
                target.add("downloads", new JsonArray());
            }
            target.getAsJsonArray("downloads").add(download);
            return EventServer.answer(200, "Download recorded", null);
        });
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items == null ? new JsonArray() : items) {
            if (EventServer.text(item.getAsJsonObject(), key).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
