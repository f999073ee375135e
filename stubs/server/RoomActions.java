/*
 * Part of the stand-in event server (see EventServer.java): the rooms' actions the app sends — the
 * list of rooms (get_room_list: paging, search, live only), joining and leaving a room (room_join,
 * with a coded room's code; leave_room), a participant's requests (raise_hand,
 * send_request_audio_video, off_audio_video, mute_audio_approved, screen_share_join,
 * screen_share_leave) and a moderator's answers and actions (accept_raise_hand,
 * accept_audio_video_request, mute_audio_by_moderator, off_audio_video_by_moderator, kick_off,
 * ban_user). Rooms are the data file's event.roomList (a room names its moderators); a coded room's
 * code is in room_codes. Who is in a room is kept in the realtime database at ROOM/<event id>/<room id>/<user
 * id>; when the event uses the socket (useSocketInLoungeAndRoom "YES") each change is sent as lounge_user_added /
 * updated / removed instead.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class RoomActions {

    private static final int PAGE_SIZE = 2;

    private final EventServer server;
    /** "room/user" of the users banned from a room. */
    private final Set<String> banned = new HashSet<>();

    private RoomActions(EventServer server) {
        this.server = server;
    }

    static void register(EventServer server) {
        RoomActions rooms = new RoomActions(server);
        server.actions.put("get_room_list", rooms.signedIn(rooms::roomList));
        server.actions.put("room_join", rooms.signedIn(rooms::join));
        server.actions.put("leave_room", rooms.inRoom((room, me, node, body) -> rooms.remove(room, me, node)));
        server.actions.put("raise_hand", rooms.inRoom((room, me, node, body) -> rooms.update(room, node,
                "raiseHandStatus", "ON".equalsIgnoreCase(EventServer.text(body, "action")) ? "PENDING" : "NOT_REQUESTED")));
        server.actions.put("send_request_audio_video", rooms.inRoom((room, me, node, body) -> rooms.update(room, node,
                "avStatus", "ANYONE".equalsIgnoreCase(EventServer.text(room, "shareAVPermission")) || rooms.isModerator(room, me) ? "ACTIVE" : "PENDING")));
        server.actions.put("off_audio_video", rooms.inRoom((room, me, node, body) -> rooms.update(room, node,
                "avStatus", "DEACTIVE", "isScreenShare", "NO", "channelUserScreenShareToken", "")));
        server.actions.put("mute_audio_approved", rooms.inRoom((room, me, node, body) -> rooms.update(room, node, "isMuteByModerator", "NO")));
        server.actions.put("screen_share_join", rooms.inRoom((room, me, node, body) -> !"ACTIVE".equals(EventServer.text(node, "avStatus"))
                ? EventServer.answer(400, "Share your audio and video first", null)
                : rooms.update(room, node, "isScreenShare", "YES", "channelUserScreenShareToken", EventServer.text(node, "roomChannelId"))));
        server.actions.put("screen_share_leave", rooms.inRoom((room, me, node, body) -> rooms.update(room, node,
                "isScreenShare", "NO", "channelUserScreenShareToken", "")));
        server.actions.put("accept_raise_hand", rooms.moderated("requestUserId", (room, node, body) -> "YES".equals(EventServer.text(body, "accept"))
                ? rooms.update(room, node, "raiseHandStatus", "APPROVED", "avStatus", "ACTIVE")
                : rooms.update(room, node, "raiseHandStatus", "REJECTED")));
        server.actions.put("accept_audio_video_request", rooms.moderated("requestUserId", (room, node, body) -> rooms.update(room, node,
                "avStatus", "YES".equals(EventServer.text(body, "accept")) ? "ACTIVE" : "REJECTED")));
        server.actions.put("mute_audio_by_moderator", rooms.moderated("targetId", (room, node, body) -> rooms.update(room, node, "isMuteByModerator", "YES")));
        server.actions.put("off_audio_video_by_moderator", rooms.moderated("targetId", (room, node, body) -> rooms.update(room, node,
                "avStatus", "DEACTIVE", "raiseHandStatus", "NOT_REQUESTED", "isOffAVByModerator", "YES", "isScreenShare", "NO")));
        server.actions.put("kick_off", rooms.moderated("targetId", (room, node, body) -> rooms.remove(room, EventServer.text(node, "userId"), flag(node, "isKickOff"))));
        server.actions.put("ban_user", rooms.moderated("targetId", (room, node, body) -> {
            rooms.banned.add(EventServer.text(room, "_id") + "/" + EventServer.text(node, "userId"));
            return rooms.remove(room, EventServer.text(node, "userId"), flag(node, "isBan"));
        }));
    }

    interface UserAction {
        JsonObject handle(String user, JsonObject body);
    }

    /** An action of a user in a room: the room, the user, the user's node in the room. */
    interface RoomAction {
        JsonObject handle(JsonObject room, String user, JsonObject node, JsonObject body);
    }

    /** A moderator's action on another user's node in the room. */
    interface ModeratorAction {
        JsonObject handle(JsonObject room, JsonObject node, JsonObject body);
    }

    private EventServer.Action signedIn(UserAction action) {
        return (body, arg) -> {
            String[] session = server.sessions.get(EventServer.text(body, "access_token"));
            return session == null ? EventServer.answer(401, "Please log in again", null) : action.handle(session[0], body);
        };
    }

    private EventServer.Action inRoom(RoomAction action) {
        return signedIn((user, body) -> {
            JsonObject room = room(EventServer.text(body, "roomId"));
            JsonObject node = room == null ? null : node(room, user);
            return node == null ? EventServer.answer(404, "You are not in this room", null) : action.handle(room, user, node, body);
        });
    }

    private EventServer.Action moderated(String target, ModeratorAction action) {
        return inRoom((room, user, node, body) -> {
            if (!isModerator(room, user)) {
                return EventServer.answer(403, "Only the room's moderators can do this", null);
            }
            JsonObject other = node(room, EventServer.text(body, target));
            return other == null ? EventServer.answer(404, "The user is no longer in the room", null) : action.handle(room, other, body);
        });
    }

    private JsonObject room(String id) {
        for (JsonElement element : server.event.getAsJsonArray("roomList")) {
            if (EventServer.text(element.getAsJsonObject(), "_id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String path(JsonObject room) {
        return "ROOM/" + EventServer.text(server.event, "event_id") + "/" + EventServer.text(room, "_id");
    }

    private JsonObject node(JsonObject room, String user) {
        JsonElement node = server.read(path(room) + "/" + user);
        return node.isJsonObject() ? node.getAsJsonObject() : null;
    }

    /** The users in the room now. */
    private List<JsonObject> nodes(JsonObject room) {
        List<JsonObject> nodes = new ArrayList<>();
        JsonElement all = server.read(path(room));
        if (all.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : all.getAsJsonObject().entrySet()) {
                nodes.add(entry.getValue().getAsJsonObject());
            }
        }
        return nodes;
    }

    private boolean isModerator(JsonObject room, String user) {
        return room.has("moderators") && room.getAsJsonArray("moderators").contains(new com.google.gson.JsonPrimitive(user));
    }

    private static boolean isLive(JsonObject room, long now) {
        return Long.parseLong(EventServer.text(room, "roomStartMilli")) < now && now < Long.parseLong(EventServer.text(room, "roomExipryMilli"));
    }

    private JsonObject attendee(String id) {
        for (JsonElement element : server.event.getAsJsonArray("attendees")) {
            if (EventServer.text(element.getAsJsonObject(), "_id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject flag(JsonObject node, String name) {
        JsonObject flagged = node.deepCopy();
        flagged.addProperty(name, "YES");
        return flagged;
    }

    /** A room as the list shows it to the user: whether it is live, the user moderates it, its counts and moderators. */
    private JsonObject listed(JsonObject room, String user, long now) {
        JsonObject listed = room.deepCopy();
        listed.remove("moderators");
        listed.addProperty("isLive", isLive(room, now) ? "YES" : "NO");
        listed.addProperty("isModerator", isModerator(room, user) ? "YES" : "NO");
        int users = 0;
        int spectators = 0;
        for (JsonObject node : nodes(room)) {
            users++;
            spectators += "SPECTATOR".equals(EventServer.text(node, "userJoinAs")) ? 1 : 0;
        }
        listed.addProperty("userCount", "" + users);
        listed.addProperty("spectatingCount", "" + spectators);
        JsonArray moderators = new JsonArray();
        if (room.has("moderators")) {
            for (JsonElement id : room.getAsJsonArray("moderators")) {
                JsonObject person = attendee(id.getAsString());
                JsonObject moderator = new JsonObject();
                moderator.addProperty("_id", id.getAsString());
                moderator.addProperty("firstName", EventServer.text(person, "firstName"));
                moderator.addProperty("lastName", EventServer.text(person, "lastName"));
                moderators.add(moderator);
            }
        }
        listed.add("moderatorData", moderators);
        return listed;
    }

    /** The rooms matching the search text (name or description), only the live ones when asked, a page at a time. */
    private JsonObject roomList(String user, JsonObject body) {
        long now = System.currentTimeMillis();
        String input = EventServer.text(body, "input").toLowerCase(Locale.ROOT);
        boolean liveOnly = "YES".equalsIgnoreCase(EventServer.text(body, "showLive"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.event.getAsJsonArray("roomList")) {
            JsonObject room = element.getAsJsonObject();
            String text = (EventServer.text(room, "name") + " " + EventServer.text(room, "description")).toLowerCase(Locale.ROOT);
            if (text.contains(input) && (!liveOnly || isLive(room, now))) {
                found.add(room);
            }
        }
        int page;
        try {
            page = Integer.parseInt(EventServer.text(body, "page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        JsonArray rooms = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
            rooms.add(listed(found.get(i), user, now));
        }
        JsonObject data = new JsonObject();
        data.add("roomList", rooms);
        data.addProperty("total_pages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return EventServer.answer(200, "Rooms", data);
    }

    /**
     * Puts the user in the room (a coded room asks for its code of users who don't moderate it):
     * the user's node is written to the room, and the answer holds the call's channel and every
     * user in the room.
     */
    private JsonObject join(String user, JsonObject body) {
        JsonObject room = room(EventServer.text(body, "roomId"));
        long now = System.currentTimeMillis();
        if (room == null) {
            return EventServer.answer(404, "No such room", null);
        }
        boolean moderator = isModerator(room, user);
        if (banned.contains(EventServer.text(room, "_id") + "/" + user)) {
            return EventServer.answer(400, "You were removed from this room by its moderator", null);
        }
        if (!moderator && !isLive(room, now) && !"MULTIPLE".equalsIgnoreCase(EventServer.text(room, "roomType"))) {
            return EventServer.answer(400, "The room is not open now", null);
        }
        if (!moderator && "YES".equalsIgnoreCase(EventServer.text(room, "isCoded"))
                && !EventServer.text(server.data.getAsJsonObject("room_codes"), EventServer.text(room, "_id")).equalsIgnoreCase(EventServer.text(body, "code"))) {
            return EventServer.answer(400, "The code is not valid", null);
        }
        String channel = "room-" + EventServer.text(room, "_id");
        JsonObject node = node(room, user);
        if (node == null) {
            JsonObject person = attendee(user);
            node = new JsonObject();
            node.addProperty("_id", user);
            node.addProperty("userId", user);
            node.addProperty("agoraJoinId", user);
            node.addProperty("roomId", EventServer.text(room, "_id"));
            node.addProperty("roomChannelId", channel);
            node.addProperty("roomChannelUserId", channel + "-" + user);
            node.addProperty("userJoinAs", moderator ? "MODERATOR" : "SPECTATOR");
            node.addProperty("avStatus", moderator ? "ACTIVE" : "NOT_REQUESTED");
            node.addProperty("raiseHandStatus", "NOT_REQUESTED");
            node.addProperty("isActive", "YES");
            node.addProperty("isScreenShare", "NO");
            node.addProperty("channelUserToken", "");
            node.addProperty("channelUserScreenShareToken", "");
            for (String key : new String[]{"firstName", "lastName", "organisation_name", "designation"}) {
                node.addProperty(key, EventServer.text(person, key));
            }
            node.add("profilePictures", person.has("profilePictures") ? person.get("profilePictures").deepCopy() : new JsonObject());
            node.addProperty("channelStartMilli", now);
            node.addProperty("channelExipryMilli", Long.parseLong(EventServer.text(room, "roomExipryMilli")));
            node.addProperty("createdAtInFirebaseMilli", now);
            put(room, node);
        }
        JsonArray users = new JsonArray();
        int sharing = 0;
        for (JsonObject other : nodes(room)) {
            JsonObject datum = other.deepCopy();
            for (String key : new String[]{"channelStartMilli", "channelExipryMilli", "createdAtInFirebaseMilli"}) {
                datum.addProperty(key, EventServer.text(other, key));
            }
            users.add(datum);
            sharing += "ACTIVE".equals(EventServer.text(other, "avStatus")) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("channel", channel);
        data.addProperty("isModerator", moderator ? "YES" : "NO");
        data.addProperty("apiCurrentMilli", "" + now);
        data.add("liveUserData", users);
        data.addProperty("shareAVPermission", EventServer.text(room, "shareAVPermission"));
        data.addProperty("agoraJoinId", user);
        data.addProperty("maximumVideo", EventServer.text(room, "maximumVideo"));
        data.addProperty("joinPermission", EventServer.text(room, "joinPermission"));
        data.addProperty("activeAVCount", "" + sharing);
        return EventServer.answer(200, "Joined the room", data);
    }

    /** Sets fields of a user's node (name, value, name, value, ...). */
    private JsonObject update(JsonObject room, JsonObject node, String... values) {
        JsonObject changed = node.deepCopy();
        for (int i = 0; i < values.length; i += 2) {
            changed.addProperty(values[i], values[i + 1]);
        }
        put(room, changed);
        return EventServer.answer(200, "Done", null);
    }

    /** Takes the user out of the room; last holds the node as the others are told of it. */
    private JsonObject remove(JsonObject room, String user, JsonObject last) {
        if (last.has("isKickOff") || last.has("isBan")) {
            put(room, last);
        }
        server.write(path(room) + "/" + user, null);
        tell("lounge_user_removed", last);
        return EventServer.answer(200, "Done", null);
    }

    private void put(JsonObject room, JsonObject node) {
        String event = node(room, EventServer.text(node, "userId")) == null ? "lounge_user_added" : "lounge_user_updated";
        server.write(path(room) + "/" + EventServer.text(node, "userId"), node);
        tell(event, node);
    }

    /** When the event uses the socket (useSocketInLoungeAndRoom "YES"), sends the change of a user's node as the lounge's are. */
    private void tell(String event, JsonObject node) {
        if ("YES".equals(EventServer.text(server.event, "useSocketInLoungeAndRoom"))) {
            server.emit(event, node);
        }
    }
}
