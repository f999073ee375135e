/*
 * Part of the stand-in event server (see EventServer.java): the live chat of a room's channel —
 * its messages, newest first, a page at a time with the users blocked from it
 * (room_live_chat_list), sending (room_live_chat, by a user in the room who is not blocked), likes
 * (room_live_chat_like_unlike), deleting one's own message or, for the room's moderators, any
 * (room_live_chat_delete), and blocking a user (room_live_chat_block, moderators only). A new or
 * deleted message goes to every socket client as CHAT_ADD {response: the message, isActive YES or
 * NO}. The chat beside a session's stream is read (agenda_live_chat_list, by agenda_id) and has
 * likes and deletes too (agenda_live_chat_like_unlike, agenda_live_chat_delete). Messages are the data file's room_live_chat and agenda_live_chat; the
 * users blocked at the start are its room_chat_blocked (room id to user ids).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ChatActions {

    private static final int PAGE_SIZE = 10;

    private final EventServer server;
    /** Every message, oldest first; a deleted one stays with isActive NO. */
    private final List<JsonObject> messages = new ArrayList<>();
    /** Message id to the users who like it. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** "room/channel" to the users blocked from its chat. */
    private final Map<String, Set<String>> blocked = new HashMap<>();

    private ChatActions(EventServer server) {
        this.server = server;
        for (String key : new String[]{"room_live_chat", "agenda_live_chat"}) {
            if (server.data.has(key)) {
                for (JsonElement message : server.data.getAsJsonArray(key)) {
                    JsonObject copy = message.getAsJsonObject().deepCopy();
                    copy.addProperty("isActive", "YES");
                    messages.add(copy);
                }
            }
        }
        if (server.data.has("room_chat_blocked")) {
            for (Map.Entry<String, JsonElement> room : server.data.getAsJsonObject("room_chat_blocked").entrySet()) {
                Set<String> users = blocked(room.getKey(), "room-" + room.getKey());
                room.getValue().getAsJsonArray().forEach(user -> users.add(user.getAsString()));
            }
        }
    }

    static void register(EventServer server) {
        ChatActions chat = new ChatActions(server);
        server.actions.put("room_live_chat_list", chat.signedIn(chat::list));
        server.actions.put("room_live_chat", chat.signedIn(chat::send));
        server.actions.put("room_live_chat_like_unlike", chat.signedIn(chat::like));
        server.actions.put("room_live_chat_delete", chat.signedIn(chat::delete));
        server.actions.put("room_live_chat_block", chat.signedIn(chat::block));
        server.actions.put("agenda_live_chat_list", chat.signedIn(chat::list));
        server.actions.put("agenda_live_chat_like_unlike", chat.signedIn(chat::like));
        server.actions.put("agenda_live_chat_delete", chat.signedIn(chat::delete));
    }

    interface UserAction {
        JsonObject handle(String user, JsonObject body);
    }

    private EventServer.Action signedIn(UserAction action) {
        return (body, arg) -> {
            String[] session = server.sessions.get(EventServer.text(body, "access_token"));
            return session == null ? EventServer.answer(401, "Please log in again", null) : action.handle(session[0], body);
        };
    }

    private Set<String> blocked(String roomId, String channelId) {
        return blocked.computeIfAbsent(roomId + "/" + channelId, key -> new HashSet<>());
    }

    private JsonObject room(String id) {
        for (JsonElement element : server.event.getAsJsonArray("roomList")) {
            if (EventServer.text(element.getAsJsonObject(), "_id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean isModerator(String roomId, String user) {
        JsonObject room = room(roomId);
        return room != null && room.has("moderators") && room.getAsJsonArray("moderators").contains(new JsonPrimitive(user));
    }

    private boolean inRoom(String roomId, String user) {
        return server.read("ROOM/" + EventServer.text(server.event, "event_id") + "/" + roomId + "/" + user).isJsonObject();
    }

    private JsonObject attendee(String id) {
        for (JsonElement element : server.event.getAsJsonArray("attendees")) {
            if (EventServer.text(element.getAsJsonObject(), "_id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject message(String id) {
        for (JsonObject message : messages) {
            if (EventServer.text(message, "id").equals(id) && "YES".equals(EventServer.text(message, "isActive"))) {
                return message;
            }
        }
        return null;
    }

    /** A message as the app reads it, for the user asking: its author's name and picture, its likes. */
    private JsonObject shown(JsonObject message, String user) {
        JsonObject shown = message.deepCopy();
        JsonObject author = attendee(EventServer.text(message, "userId"));
        shown.addProperty("firstName", EventServer.text(author, "firstName"));
        shown.addProperty("lastName", EventServer.text(author, "lastName"));
        shown.add("profilePictures", author.has("profilePictures") ? author.get("profilePictures").deepCopy() : new JsonObject());
        shown.addProperty("userType", isModerator(EventServer.text(message, "roomId"), EventServer.text(message, "userId")) ? "MODERATOR" : "ATTENDEE");
        Set<String> liked = likes.getOrDefault(EventServer.text(message, "id"), new HashSet<>());
        shown.addProperty("isLiked", liked.contains(user) ? "YES" : "NO");
        shown.addProperty("likeCount", "" + liked.size());
        shown.addProperty("eventId", EventServer.text(server.event, "event_id"));
        JsonObject room = room(EventServer.text(message, "roomId"));
        shown.addProperty("organiserId", room == null ? "" : EventServer.text(room, "organiser_id"));
        return shown;
    }

    /**
     * The channel's (or with agenda_id the session's) messages, newest first, from the one after
     * lastMessageId (else from the page's start).
     */
    private JsonObject list(String user, JsonObject body) {
        String roomId = EventServer.text(body, "roomId");
        String channelId = EventServer.text(body, "roomChannelId");
        String agendaId = EventServer.text(body, "agenda_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : messages) {
            if (EventServer.text(message, "roomId").equals(roomId) && EventServer.text(message, "roomChannelId").equals(channelId)
                    && EventServer.text(message, "agendaId").equals(agendaId) && "YES".equals(EventServer.text(message, "isActive"))) {
                found.add(0, message);
            }
        }
        int start;
        try {
            start = Integer.parseInt(EventServer.text(body, "currentPage")) * PAGE_SIZE;
        } catch (NumberFormatException e) {
            start = 0;
        }
        for (int i = 0; i < found.size(); i++) {
            if (EventServer.text(found.get(i), "id").equals(EventServer.text(body, "lastMessageId"))) {
                start = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + PAGE_SIZE); i++) {
            page.add(shown(found.get(i), user));
        }
        JsonArray blockedUsers = new JsonArray();
        for (String id : blocked(roomId, channelId)) {
            JsonObject blockedUser = new JsonObject();
            blockedUser.addProperty("userId", id);
            blockedUsers.add(blockedUser);
        }
        JsonObject data = new JsonObject();
        data.add("paginatedList", page);
        data.addProperty("totalPages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.add("blockedUser", blockedUsers);
        return EventServer.answer(200, "", data);
    }

    /** Tells every socket client of the message (a deleted one with isActive NO), as CHAT_ADD. */
    private void broadcast(JsonObject message) {
        JsonObject response = shown(message, "");
        response.addProperty("_id", EventServer.text(message, "id"));
        response.addProperty("likes", likes.getOrDefault(EventServer.text(message, "id"), new HashSet<>()).size());
        response.addProperty("event_id", EventServer.text(response, "eventId"));
        response.addProperty("organiser_id", EventServer.text(response, "organiserId"));
        JsonObject payload = new JsonObject();
        payload.add("response", response);
        server.emit("CHAT_ADD", payload);
    }

    private JsonObject send(String user, JsonObject body) {
        String roomId = EventServer.text(body, "roomId");
        String channelId = EventServer.text(body, "roomChannelId");
        if (!inRoom(roomId, user)) {
            return EventServer.answer(404, "You are not in this room", null);
        }
        if (blocked(roomId, channelId).contains(user)) {
            return EventServer.answer(403, "You are blocked from this chat", null);
        }
        if (EventServer.text(body, "message").isEmpty()) {
            return EventServer.answer(400, "The message is empty", null);
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", UUID.randomUUID().toString());
        message.addProperty("roomId", roomId);
        message.addProperty("roomChannelId", channelId);
        message.addProperty("userId", user);
        message.addProperty("message", EventServer.text(body, "message"));
        message.addProperty("isActive", "YES");
        messages.add(message);
        broadcast(message);
        return EventServer.answer(200, "", null);
    }

    private JsonObject like(String user, JsonObject body) {
        JsonObject message = message(EventServer.text(body, "chatId"));
        if (message == null) {
            return EventServer.answer(404, "The message was deleted", null);
        }
        Set<String> liked = likes.computeIfAbsent(EventServer.text(message, "id"), id -> new HashSet<>());
        if ("LIKE".equalsIgnoreCase(EventServer.text(body, "activityType"))) {
            liked.add(user);
        } else {
            liked.remove(user);
        }
        return EventServer.answer(200, "", null);
    }

    /** Deletes the user's own message, or any message of a room the user moderates. */
    private JsonObject delete(String user, JsonObject body) {
        JsonObject message = message(EventServer.text(body, "chatId"));
        if (message == null) {
            return EventServer.answer(404, "The message was deleted", null);
        }
        if (!EventServer.text(message, "userId").equals(user) && !isModerator(EventServer.text(message, "roomId"), user)) {
            return EventServer.answer(403, "Only the room's moderators can delete others' messages", null);
        }
        message.addProperty("isActive", "NO");
        broadcast(message);
        return EventServer.answer(200, "Message deleted", null);
    }

    private JsonObject block(String user, JsonObject body) {
        String roomId = EventServer.text(body, "roomId");
        if (!isModerator(roomId, user)) {
            return EventServer.answer(403, "Only the room's moderators can block users", null);
        }
        Set<String> users = blocked(roomId, EventServer.text(body, "roomChannelId"));
        boolean block = "BLOCK".equalsIgnoreCase(EventServer.text(body, "activityType"));
        if (block) {
            users.add(EventServer.text(body, "targetId"));
        } else {
            users.remove(EventServer.text(body, "targetId"));
        }
        return EventServer.answer(200, block ? "User blocked" : "User unblocked", null);
    }
}
