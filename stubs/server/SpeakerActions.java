/*
 * Part of the stand-in event server (see EventServer): what the app's speakers, sponsors and
 * exhibitors screens send besides bookmarks. track_download records that a user (by access token;
 * none when logged out) opened one of the files of a speaker, sponsor or exhibitor (type SPEAKER,
 * SPONSER or EXHIBITOR, targetId, activityType, downloadFile). Their files and pictures are held
 * at the paths the app builds for them.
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
        // Held where the app asks: files under the state's aws_settings files_folder, pictures as
        // speaker/<organiser>/150/, sponsor/<event>/150/ and exhibitor/<profile_path>/150/ name.
        JsonObject storage = server.event.getAsJsonObject("aws_settings");
        Map<String, String> pictures = new HashMap<>();
        pictures.put("speakers", "speaker/" + EventServer.text(server.event, "organiser_id") + "/150/");
        pictures.put("sponsors", "sponsor/" + EventServer.text(server.event, "event_id") + "/150/");
        pictures.put("exhibitors", "exhibitor/" + EventServer.text(storage, "profile_path") + "/150/");
        String[] owners = {"speakers", "sponsors", "exhibitors"};
        int[] colours = {0x4F7CAC, 0xC9A227, 0x3F8F5F};
        for (int i = 0; i < owners.length; i++) {
            String list = owners[i];
            for (JsonElement owner : server.event.getAsJsonArray(list)) {
                JsonArray files = owner.getAsJsonObject().getAsJsonArray("files");
                for (JsonElement file : files == null ? new JsonArray() : files) {
                    server.holdNamedFile(EventServer.text(storage, "files_folder") + "/" + EventServer.text(file.getAsJsonObject(), "filename"));
                }
                String picture = EventServer.text(owner.getAsJsonObject(), list.equals("sponsors") ? "img_file_name" : "profile_img");
                if (!picture.isEmpty()) {
                    server.holdPicture(pictures.get(list) + picture, colours[i]);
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
