/*
 * Part of the stand-in event server (see EventServer.java): the lounges' actions the app sends —
 * the tables of the attendee, exhibitor and sponsor lounges (get_lounge_tables_v2,
 * get_exhibitor_lounge_tables_v2, get_sponsor_lounge_tables_v2), taking and leaving a seat
 * (join_lounge_table, join_special_lounge_table, leave_lounge_table, leave_special_lounge_table), a
 * new seat token (get_lounge_channel_token), sharing the screen at a table
 * (lounge_screen_share_join_v2, lounge_screen_share_leave), the table owner's meeting count
 * (update_lounge_meeting_count) and end of the table's session (update_channel), and the profile of
 * a user met at a table (find_user_details). Tables are the data file's lounge_tables (type
 * ATTENDEE, EXHIBITOR or SPONSOR; a table of an exhibitor or sponsor names it as owner_id; seats;
 * session_minutes). Who sits where is kept in the realtime database at LOUNGE/<type>/<event
 * id>/<user id>; when the event uses the socket (useSocketInLoungeAndRoom "YES") each change is
 * sent as lounge_user_added / updated / removed, with the lounge's section_type_id, instead.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoungeActions {

    private final EventServer server;
    /** Table id to its running session: {loungeChannelId, channelExipryMilli, meetings}. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private int nextId = 1;

    private LoungeActions(EventServer server) {
        this.server = server;
    }

    static void register(EventServer server) {
        LoungeActions lounge = new LoungeActions(server);
        server.actions.put("get_lounge_tables_v2", lounge.signedIn((user, body) -> lounge.tables(user, "ATTENDEE")));
        server.actions.put("get_exhibitor_lounge_tables_v2", lounge.signedIn((user, body) -> lounge.tables(user, "EXHIBITOR")));
        server.actions.put("get_sponsor_lounge_tables_v2", lounge.signedIn((user, body) -> lounge.tables(user, "SPONSOR")));
        server.actions.put("join_lounge_table", lounge.signedIn(lounge::join));
        server.actions.put("join_special_lounge_table", lounge.signedIn(lounge::join));
        server.actions.put("leave_lounge_table", lounge.signedIn(lounge::leave));
        server.actions.put("leave_special_lounge_table", lounge.signedIn(lounge::leave));
        server.actions.put("get_lounge_channel_token", lounge.signedIn(lounge::newToken));
        server.actions.put("lounge_screen_share_join_v2", lounge.signedIn((user, body) -> lounge.share(user, body, true)));
        server.actions.put("lounge_screen_share_leave", lounge.signedIn((user, body) -> lounge.share(user, body, false)));
        server.actions.put("update_lounge_meeting_count", lounge.signedIn(lounge::meetingCount));
        server.actions.put("update_channel", lounge.signedIn(lounge::endSession));
        server.actions.put("find_user_details", lounge.signedIn(lounge::userDetails));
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

    private JsonObject attendee(String id) {
        for (JsonElement element : server.event.getAsJsonArray("attendees")) {
            if (EventServer.text(element.getAsJsonObject(), "_id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject table(String id) {
        for (JsonElement element : server.data.getAsJsonArray("lounge_tables")) {
            if (EventServer.text(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String path(String type) {
        return "LOUNGE/" + type + "/" + EventServer.text(server.event, "event_id");
    }

    /** The users seated in a lounge, each as the database keeps them. */
    private List<JsonObject> seated(String type) {
        List<JsonObject> users = new ArrayList<>();
        JsonElement all = server.read(path(type));
        if (all.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : all.getAsJsonObject().entrySet()) {
                users.add(entry.getValue().getAsJsonObject());
            }
        }
        return users;
    }

    /** The user's own seat in the lounge, or null. */
    private JsonObject seatOf(String type, String user) {
        JsonElement seat = server.read(path(type) + "/" + user);
        return seat.isJsonObject() ? seat.getAsJsonObject() : null;
    }

    /** "EXHIBITOR" or "SPONSOR" for a user who sits for an exhibitor or sponsor of that lounge, else "ATTENDEE". */
    private String userType(String user, String type) {
        JsonObject person = attendee(user);
        String key = type.equals("EXHIBITOR") ? "exhibitor_id" : "sponsor_id";
        return !type.equals("ATTENDEE") && person != null && !EventServer.text(person, key).isEmpty() ? type : "ATTENDEE";
    }

    private static int sectionTypeId(String type) {
        return type.equals("EXHIBITOR") ? 29 : type.equals("SPONSOR") ? 30 : 28;
    }

    /** A numeric id as the database keeps exhibitor and sponsor ids: the digits of "sp-1" give 1, none 0. */
    private static long number(String id) {
        String digits = id.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** Writes (or with null removes) a user's seat and, when the event uses the socket, tells of it. */
    private void put(String type, String user, JsonObject seat, JsonObject last, String event) {
        server.write(path(type) + "/" + user, seat);
        if ("YES".equals(EventServer.text(server.event, "useSocketInLoungeAndRoom"))) {
            JsonObject payload = (seat != null ? seat : last).deepCopy();
            payload.addProperty("section_type_id", sectionTypeId(type));
            server.emit(event, payload);
        }
    }

    private JsonObject tables(String user, String type) {
        long now = System.currentTimeMillis();
        JsonArray tables = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("lounge_tables")) {
            JsonObject table = element.getAsJsonObject();
            if (!EventServer.text(table, "type").equals(type)) {
                continue;
            }
            JsonObject out = new JsonObject();
            String id = EventServer.text(table, "id");
            JsonObject session = sessions.get(id);
            out.addProperty("id", id);
            out.addProperty("name", EventServer.text(table, "name"));
            out.addProperty("seats", table.get("seats").getAsInt());
            out.addProperty("sourceId", EventServer.text(table, "owner_id"));
            out.addProperty("loungeChannelId", session == null ? "" : EventServer.text(session, "loungeChannelId"));
            out.addProperty("channelExipryMilli", session == null ? "0" : EventServer.text(session, "channelExipryMilli"));
            JsonArray users = new JsonArray();
            for (JsonObject seat : seated(type)) {
                if (EventServer.text(seat, "loungeTableId").equals(id)) {
                    JsonObject channelUser = seat.deepCopy();
                    for (String key : new String[]{"seatNumber", "channelStartMilli", "channelExipryMilli", "channelUserTokenExpiryMilli",
                            "channelUserExhibitorId", "channelUserSponsorId", "createdAtInFirebaseMilli"}) {
                        channelUser.addProperty(key, EventServer.text(seat, key));
                    }
                    channelUser.addProperty("organisationName", EventServer.text(seat, "organisation_name"));
                    users.add(channelUser);
                }
            }
            out.add("channelUsers", users);
            tables.add(out);
        }
        JsonObject data = new JsonObject();
        data.addProperty("apiCurrentMilli", "" + now);
        data.addProperty("userType", userType(user, type));
        data.add("loungeTables", tables);
        return EventServer.answer(200, "Lounge tables", data);
    }

    /** Seats the user at a free seat of a table, starting the table's session when none runs. */
    private JsonObject join(String user, JsonObject body) {
        JsonObject table = table(EventServer.text(body, "loungeTableId"));
        if (table == null) {
            return EventServer.answer(404, "No such table", null);
        }
        String type = EventServer.text(table, "type");
        String id = EventServer.text(table, "id");
        String seatNumber = EventServer.text(body, "seatNumber");
        int seat;
        try {
            seat = Integer.parseInt(seatNumber);
        } catch (NumberFormatException e) {
            seat = 0;
        }
        if (seat < 1 || seat > table.get("seats").getAsInt()) {
            return EventServer.answer(400, "No such seat at this table", null);
        }
        if (seatOf(type, user) != null) {
            return EventServer.answer(400, "You are seated at a table already", null);
        }
        for (JsonObject other : seated(type)) {
            if (EventServer.text(other, "loungeTableId").equals(id) && EventServer.text(other, "seatNumber").equals(seatNumber)) {
                return EventServer.answer(400, "This seat is taken", null);
            }
        }
        long now = System.currentTimeMillis();
        JsonObject session = sessions.get(id);
        if (session == null || session.get("channelExipryMilli").getAsLong() <= now) {
            session = new JsonObject();
            session.addProperty("loungeChannelId", "lc" + nextId++);
            session.addProperty("channelStartMilli", now);
            session.addProperty("channelExipryMilli", now + table.get("session_minutes").getAsLong() * 60000);
            session.addProperty("meetings", 0);
            sessions.put(id, session);
        }
        String channel = EventServer.text(session, "loungeChannelId");
        JsonObject person = attendee(user);
        String source = userType(user, type).equals("ATTENDEE") ? "" : EventServer.text(person, type.equals("EXHIBITOR") ? "exhibitor_id" : "sponsor_id");
        JsonObject node = new JsonObject();
        node.addProperty("userId", user);
        node.addProperty("loungeTableId", id);
        node.addProperty("loungeChannelId", channel);
        node.addProperty("loungeChannelUserId", channel + "-" + user);
        node.addProperty("agoraJoinId", user + "_" + nextId++);
        node.addProperty("seatNumber", seat);
        node.addProperty("isActive", "YES");
        node.addProperty("isScreenShare", "NO");
        node.addProperty("channelUserToken", "t" + nextId++);
        node.addProperty("channelUserTokenExpiryMilli", session.get("channelExipryMilli").getAsLong());
        node.addProperty("channelStartMilli", session.get("channelStartMilli").getAsLong());
        node.addProperty("channelExipryMilli", session.get("channelExipryMilli").getAsLong());
        node.addProperty("channelUserExhibitorId", type.equals("EXHIBITOR") ? number(source) : 0);
        node.addProperty("channelUserSponsorId", type.equals("SPONSOR") ? number(source) : 0);
        node.addProperty("createdAtInFirebaseMilli", now);
        for (String key : new String[]{"firstName", "lastName", "organisation_name", "designation"}) {
            node.addProperty(key, EventServer.text(person, key));
        }
        node.add("profilePictures", person.has("profilePictures") ? person.get("profilePictures").deepCopy() : new JsonObject());
        put(type, user, node, null, "lounge_user_added");
        JsonObject data = new JsonObject();
        data.addProperty("loungeChannelId", channel);
        data.addProperty("agoraJoinId", EventServer.text(node, "agoraJoinId"));
        return EventServer.answer(200, "You took seat " + seat + " at " + EventServer.text(table, "name"), data);
    }

    /** The user's seat in the channel the request names, with its lounge type, or null. */
    private Object[] seatIn(String user, JsonObject body) {
        for (String type : new String[]{"ATTENDEE", "EXHIBITOR", "SPONSOR"}) {
            JsonObject seat = seatOf(type, user);
            if (seat != null && EventServer.text(seat, "loungeChannelId").equals(EventServer.text(body, "loungeChannelId"))) {
                return new Object[]{type, seat};
            }
        }
        return null;
    }

    private JsonObject leave(String user, JsonObject body) {
        Object[] seat = seatIn(user, body);
        if (seat == null) {
            // One who sits nowhere (a lounge closed without taking a seat) has nothing to leave: done.
            boolean seated = seatOf("ATTENDEE", user) != null || seatOf("EXHIBITOR", user) != null || seatOf("SPONSOR", user) != null;
            return EventServer.answer(seated ? 404 : 200, seated ? "You are not seated at this table" : "", null);
        }
        JsonObject last = ((JsonObject) seat[1]).deepCopy();
        last.addProperty("isActive", "NO");
        put((String) seat[0], user, null, last, "lounge_user_removed");
        return EventServer.answer(200, "You left the table", null);
    }

    private JsonObject newToken(String user, JsonObject body) {
        for (String type : new String[]{"EXHIBITOR", "SPONSOR", "ATTENDEE"}) {
            JsonObject seat = seatOf(type, user);
            if (seat != null && EventServer.text(seat, "loungeTableId").equals(EventServer.text(body, "loungeTableId"))) {
                seat.addProperty("channelUserToken", "t" + nextId++);
                put(type, user, seat, null, "lounge_user_updated");
                JsonObject data = new JsonObject();
                data.addProperty("channelUserToken", EventServer.text(seat, "channelUserToken"));
                return EventServer.answer(200, "Token", data);
            }
        }
        return EventServer.answer(404, "You are not seated at this table", null);
    }

    /** Starts (with a share token) or ends the user's screen share at the table. */
    private JsonObject share(String user, JsonObject body, boolean start) {
        Object[] found = seatIn(user, body);
        if (found == null) {
            return EventServer.answer(404, "You are not seated at this table", null);
        }
        JsonObject seat = (JsonObject) found[1];
        seat.addProperty("isScreenShare", start ? "YES" : "NO");
        seat.addProperty("channelUserScreenShareToken", start ? "s" + nextId++ : "");
        put((String) found[0], user, seat, null, "lounge_user_updated");
        return EventServer.answer(200, start ? "Screen share started" : "Screen share ended", null);
    }

    /** The owner's count of meetings held at the table's session. */
    private JsonObject meetingCount(String user, JsonObject body) {
        JsonObject session = sessions.get(EventServer.text(body, "loungeTableId"));
        if (session == null || !EventServer.text(session, "loungeChannelId").equals(EventServer.text(body, "loungeChannelId"))) {
            return EventServer.answer(404, "No such table session", null);
        }
        session.addProperty("meetings", session.get("meetings").getAsInt() + 1);
        JsonObject data = new JsonObject();
        data.addProperty("meetings", session.get("meetings").getAsInt());
        return EventServer.answer(200, "Meeting counted", data);
    }

    /** The owner ends the table's session: every seat of its channel is freed. */
    private JsonObject endSession(String user, JsonObject body) {
        Object[] found = seatIn(user, body);
        if (found == null) {
            return EventServer.answer(404, "You are not seated at this table", null);
        }
        String type = (String) found[0];
        String channel = EventServer.text(body, "loungeChannelId");
        sessions.remove(EventServer.text((JsonObject) found[1], "loungeTableId"));
        for (JsonObject seat : seated(type)) {
            if (EventServer.text(seat, "loungeChannelId").equals(channel)) {
                JsonObject last = seat.deepCopy();
                last.addProperty("isActive", "NO");
                put(type, EventServer.text(seat, "userId"), null, last, "lounge_user_removed");
            }
        }
        return EventServer.answer(200, "The table's session has ended", null);
    }

    /** A person's name and pictures (the body's target). */
    private JsonObject userDetails(String user, JsonObject body) {
        JsonObject person = attendee(EventServer.text(body, "target"));
        if (person == null) {
            return EventServer.answer(404, "No such user", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("firstName", EventServer.text(person, "firstName"));
        data.addProperty("lastName", EventServer.text(person, "lastName"));
        data.add("profilePictures", person.has("profilePictures") ? person.get("profilePictures").deepCopy() : new JsonObject());
        return EventServer.answer(200, "User details", data);
    }
}
