/*
 * Part of the stand-in event server (see EventServer.java): the networking actions the app sends —
 * people you may know (user_recomendation: paging, search, interest filter), a person's profile
 * (user_profile), one-to-one chat (chat_list, chat_messages, send_message), meetings
 * (get_meeting_slots, save_meeting_slots, request_meeting), notes (add_note, notes_list) and
 * business card requests (request_business_card). People are the event's attendees; chats, slots,
 * meetings, notes and card requests are kept in memory per session user.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PeopleActions {

    private final EventServer server;
    /** Messages of all chats, in the order sent: {id, chat, from, to, message, at, read}. */
    private final List<JsonObject> messages = new ArrayList<>();
    /** "user/date" to the start times ("HH:mm") the user offers for meetings that day. */
    private final Map<String, List<String>> slots = new HashMap<>();
    /** Meeting requests: {from, to, meetingDate, meetingStartTime, status}. */
    final List<JsonObject> meetings = new ArrayList<>();
    /** "user/note key" to the user's note {_id, note, note_type, noted_id, target, localCreatedAt}. */
    private final Map<String, JsonObject> notes = new LinkedHashMap<>();
    /** Business card requests: {_id, from, to, status}. */
    final List<JsonObject> cards = new ArrayList<>();
    private int nextId = 1;

    private PeopleActions(EventServer server) {
        this.server = server;
    }

    static PeopleActions register(EventServer server) {
        PeopleActions people = new PeopleActions(server);
        server.actions.put("user_recomendation", people::recommend);
        server.actions.put("user_profile", people::profile);
        server.actions.put("chat_list", people.signedIn(people::chatList));
        server.actions.put("chat_messages", people.signedIn(people::chatMessages));
        server.actions.put("send_message", people.signedIn(people::sendMessage));
        server.actions.put("get_meeting_slots", people.signedIn(people::meetingSlots));
        server.actions.put("save_meeting_slots", people.signedIn(people::saveSlots));
        server.actions.put("request_meeting", people.signedIn(people::requestMeeting));
        server.actions.put("add_note", people.signedIn(people::addNote));
        server.actions.put("notes_list", people.signedIn(people::notesList));
        server.actions.put("request_business_card", people.signedIn(people::requestCard));
        return people;
    }

    /** An action of a signed-in user: gets the user's id, or answers 401. */
    interface UserAction {
        JsonObject handle(String user, JsonObject body);
    }

    EventServer.Action signedIn(UserAction action) {
        return (body, arg) -> {
            String user = user(body);
            return user.isEmpty() ? EventServer.answer(401, "Please log in again", null) : action.handle(user, body);
        };
    }

    private String user(JsonObject body) {
        String[] session = server.sessions.get(EventServer.text(body, "access_token"));
        return session == null ? "" : session[0];
    }

    JsonObject attendee(String id) {
        for (JsonElement element : server.event.getAsJsonArray("attendees")) {
            if (EventServer.text(element.getAsJsonObject(), "_id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String name(JsonObject attendee) {
        return (EventServer.text(attendee, "firstName") + " " + EventServer.text(attendee, "lastName")).trim();
    }

    /** The public fields of an attendee, as the app's people models read them. */
    private static JsonObject person(JsonObject attendee) {
        JsonObject person = new JsonObject();
        person.addProperty("id", EventServer.text(attendee, "_id"));
        for (String key : new String[]{"firstName", "lastName", "designation", "organisation_name"}) {
            if (attendee.has(key)) {
                person.addProperty(key, EventServer.text(attendee, key));
            }
        }
        if (attendee.has("profilePictures")) {
            person.add("profilePictures", attendee.get("profilePictures").deepCopy());
        }
        return person;
    }

    private static int number(JsonObject body, String name, int fallback) {
        try {
            return Integer.parseInt(EventServer.text(body, name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The lower-cased strings of a JSON array sent as text ("" or not an array: none). */
    private static List<String> textList(String json) {
        List<String> values = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                values.add(element.getAsString().trim().toLowerCase(Locale.ROOT));
            }
        } catch (RuntimeException e) {
            // no list sent
        }
        return values;
    }

    /** People you may know: the other attendees matching the search text and any chosen interest, a page at a time. */
    private JsonObject recommend(JsonObject body, String arg) {
        String me = user(body);
        String input = EventServer.text(body, "input").toLowerCase(Locale.ROOT);
        List<String> interests = textList(EventServer.text(body, "intrestIds"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.event.getAsJsonArray("attendees")) {
            JsonObject attendee = element.getAsJsonObject();
            if (EventServer.text(attendee, "_id").equals(me) || attendee.has("deactivated")) {
                continue;
            }
            String text = (name(attendee) + " " + EventServer.text(attendee, "designation") + " "
                    + EventServer.text(attendee, "organisation_name")).toLowerCase(Locale.ROOT);
            boolean interesting = interests.isEmpty();
            if (attendee.has("interests")) {
                for (JsonElement interest : attendee.getAsJsonArray("interests")) {
                    interesting |= interests.contains(interest.getAsString().toLowerCase(Locale.ROOT));
                }
            }
            if (text.contains(input) && interesting) {
                found.add(person(attendee));
            }
        }
        int limit = Math.max(1, number(body, "limit", 10));
        int page = Math.max(0, number(body, "current_page", 0));
        JsonArray list = new JsonArray();
        for (int i = page * limit; i < Math.min(found.size(), (page + 1) * limit); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("totalPages", (found.size() + limit - 1) / limit);
        return EventServer.answer(200, found.isEmpty() ? "No people found" : "People you may know", data);
    }

    /** A person's profile, with the note the signed-in user keeps on them. */
    private JsonObject profile(JsonObject body, String arg) {
        JsonObject attendee = attendee(EventServer.text(body, "target"));
        if (attendee == null) {
            return EventServer.answer(404, "No such person", null);
        }
        JsonObject data = person(attendee);
        data.addProperty("info", EventServer.text(attendee, "about"));
        JsonObject note = notes.get(user(body) + "/ATTENDEE/" + EventServer.text(attendee, "_id"));
        data.addProperty("note", note == null ? "" : EventServer.text(note, "note"));
        return EventServer.answer(200, "Profile", data);
    }

    private static String chatId(String a, String b) {
        return a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a;
    }

    /** The user's chats, the latest first: the other person, the last message and the unread count. */
    private JsonObject chatList(String me, JsonObject body) {
        Map<String, JsonObject> chats = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject message = messages.get(i);
            boolean mine = EventServer.text(message, "from").equals(me);
            if (!mine && !EventServer.text(message, "to").equals(me)) {
                continue;
            }
            String chat = EventServer.text(message, "chat");
            JsonObject row = chats.get(chat);
            if (row == null) {
                JsonObject other = attendee(EventServer.text(message, mine ? "to" : "from"));
                JsonObject inner = new JsonObject();
                inner.addProperty("id", chat);
                inner.addProperty("message", EventServer.text(message, "message"));
                JsonArray participants = new JsonArray();
                participants.add(person(other));
                inner.add("participants", participants);
                row = new JsonObject();
                row.add("chat", inner);
                row.addProperty("lastMessageAt", EventServer.text(message, "at"));
                row.addProperty("unRead", "0");
                row.addProperty("is_blocked", "NO");
                chats.put(chat, row);
            }
            if (!mine && !message.get("read").getAsBoolean()) {
                row.addProperty("unRead", "" + (Integer.parseInt(EventServer.text(row, "unRead")) + 1));
            }
        }
        JsonArray list = new JsonArray();
        chats.values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("totalPages", list.size() == 0 ? 0 : 1);
        return EventServer.answer(200, "Chats", data);
    }

    private JsonObject chatMessage(JsonObject message) {
        JsonObject from = attendee(EventServer.text(message, "from"));
        JsonObject row = new JsonObject();
        row.addProperty("id", EventServer.text(message, "id"));
        row.addProperty("message", EventServer.text(message, "message"));
        row.addProperty("userId", EventServer.text(message, "from"));
        row.addProperty("firstName", EventServer.text(from, "firstName"));
        row.addProperty("lastName", EventServer.text(from, "lastName"));
        return row;
    }

    /** The messages between the user and the target, oldest first; the target's become read. */
    private JsonObject chatMessages(String me, JsonObject body) {
        String chat = chatId(me, EventServer.text(body, "target"));
        JsonArray list = new JsonArray();
        for (JsonObject message : messages) {
            if (EventServer.text(message, "chat").equals(chat)) {
                if (EventServer.text(message, "to").equals(me)) {
                    message.addProperty("read", true);
                }
                list.add(chatMessage(message));
            }
        }
        JsonObject data = new JsonObject();
        data.add("paginatedList", list);
        return EventServer.answer(200, "Messages", data);
    }

    private JsonObject sendMessage(String me, JsonObject body) {
        String target = EventServer.text(body, "target");
        String text = EventServer.text(body, "message");
        if (text.isEmpty()) {
            return EventServer.answer(400, "The message is empty", null);
        }
        if (attendee(target) == null || target.equals(me)) {
            return EventServer.answer(404, "No such person to chat with", null);
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", "m" + nextId++);
        message.addProperty("chat", chatId(me, target));
        message.addProperty("from", me);
        message.addProperty("to", target);
        message.addProperty("message", text);
        message.addProperty("at", "" + System.currentTimeMillis());
        message.addProperty("read", false);
        messages.add(message);
        JsonArray list = new JsonArray();
        list.add(chatMessage(message));
        JsonObject data = new JsonObject();
        data.add("paginatedList", list);
        return EventServer.answer(200, "Message sent", data);
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        if (parts.length != 2) {
            return -1;
        }
        try {
            int hours = Integer.parseInt(parts[0].trim());
            int minutes = Integer.parseInt(parts[1].trim());
            return hours < 0 || hours > 23 || minutes < 0 || minutes > 59 ? -1 : hours * 60 + minutes;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The start times a user offers on a date that no meeting request has taken yet. */
    private List<String> freeSlots(String user, String date) {
        List<String> free = new ArrayList<>(slots.getOrDefault(user + "/" + date, new ArrayList<>()));
        for (JsonObject meeting : meetings) {
            if (EventServer.text(meeting, "to").equals(user) && EventServer.text(meeting, "meetingDate").equals(date)) {
                free.remove(EventServer.text(meeting, "meetingStartTime"));
            }
        }
        return free;
    }

    private static JsonObject slotData(List<String> times) {
        JsonArray option = new JsonArray();
        times.forEach(option::add);
        JsonObject data = new JsonObject();
        data.add("option", option);
        return data;
    }

    /** The free meeting slots of the target (or of the user, without a target) on meetingDate. */
    private JsonObject meetingSlots(String me, JsonObject body) {
        String target = EventServer.text(body, "target");
        List<String> free = freeSlots(target.isEmpty() ? me : target, EventServer.text(body, "meetingDate"));
        return EventServer.answer(200, free.isEmpty() ? "No free slots on this day" : "Free slots", slotData(free));
    }

    /** Sets the user's slots on meetingDate: every slotDuration minutes from the start time until the end time. */
    private JsonObject saveSlots(String me, JsonObject body) {
        int start = minutes(EventServer.text(body, "meetingStartTime"));
        int end = minutes(EventServer.text(body, "meetingEndTime"));
        int duration = number(body, "slotDuration", 0);
        if (start < 0 || end < 0 || duration <= 0 || start + duration > end) {
            return EventServer.answer(400, "Choose a start time before the end time, at least one slot apart", null);
        }
        List<String> times = new ArrayList<>();
        for (int at = start; at + duration <= end; at += duration) {
            times.add(String.format(Locale.ROOT, "%02d:%02d", at / 60, at % 60));
        }
        slots.put(me + "/" + EventServer.text(body, "meetingDate"), times);
        return EventServer.answer(200, times.size() + " meeting slots saved", slotData(times));
    }

    /** Asks the target for a meeting in one of the target's free slots. */
    private JsonObject requestMeeting(String me, JsonObject body) {
        String target = EventServer.text(body, "target");
        String date = EventServer.text(body, "meetingDate");
        String time = EventServer.text(body, "meetingStartTime");
        if (attendee(target) == null || target.equals(me)) {
            return EventServer.answer(404, "No such person to meet", null);
        }
        if (!freeSlots(target, date).contains(time)) {
            return EventServer.answer(409, "This slot is not free any more", null);
        }
        JsonObject meeting = new JsonObject();
        meeting.addProperty("from", me);
        meeting.addProperty("to", target);
        meeting.addProperty("meetingDate", date);
        meeting.addProperty("meetingStartTime", time);
        meeting.addProperty("status", "PENDING");
        meetings.add(meeting);
        return EventServer.answer(200, "Meeting request sent to " + name(attendee(target)), null);
    }

    /** The key of a note: its type and what it is on (the person for ATTENDEE, else noted_id). */
    private static String noteKey(String type, JsonObject body) {
        return type + "/" + EventServer.text(body, type.equals("ATTENDEE") ? "target" : "noted_id");
    }

    /** Saves, or with an empty note deletes, one of the user's notes; a PERSONAL note without noted_id is new. */
    private JsonObject addNote(String me, JsonObject body) {
        String type = EventServer.text(body, "note_type").toUpperCase(Locale.ROOT);
        String text = EventServer.text(body, "note");
        if (type.isEmpty() || (!type.equals("PERSONAL") && EventServer.text(body, type.equals("ATTENDEE") ? "target" : "noted_id").isEmpty())) {
            return EventServer.answer(400, "Nothing to note", null);
        }
        String id = EventServer.text(body, "noted_id");
        if (type.equals("PERSONAL") && id.isEmpty()) {
            id = "n" + nextId++;
            body.addProperty("noted_id", id);
        }
        String key = me + "/" + noteKey(type, body);
        if (text.isEmpty()) {
            return notes.remove(key) == null ? EventServer.answer(404, "No such note", null) : EventServer.answer(200, "Note deleted", null);
        }
        JsonObject note = notes.get(key);
        if (note == null) {
            note = new JsonObject();
            note.addProperty("_id", id.isEmpty() ? "n" + nextId++ : id);
            note.addProperty("note_type", type);
            note.addProperty("noted_id", EventServer.text(body, "noted_id"));
            note.addProperty("target", EventServer.text(body, "target"));
            note.addProperty("localCreatedAt", "" + System.currentTimeMillis());
            notes.put(key, note);
        }
        note.addProperty("note", text);
        JsonObject data = new JsonObject();
        data.addProperty("slotid", EventServer.text(note, "_id"));
        data.addProperty("localCreatedAt", EventServer.text(note, "localCreatedAt"));
        return EventServer.answer(200, "Note saved", data);
    }

    /** What a note is on: the person's name, the session's name, or "" for a personal note. */
    private String title(JsonObject note) {
        String type = EventServer.text(note, "note_type");
        if (type.equals("ATTENDEE")) {
            JsonObject attendee = attendee(EventServer.text(note, "target"));
            return attendee == null ? "" : name(attendee);
        }
        if (server.event.has(type.toLowerCase(Locale.ROOT))) {
            for (JsonElement element : server.event.getAsJsonArray(type.toLowerCase(Locale.ROOT))) {
                if (EventServer.text(element.getAsJsonObject(), "id").equals(EventServer.text(note, "noted_id"))) {
                    return EventServer.text(element.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /** The user's notes, the latest first. */
    private JsonObject notesList(String me, JsonObject body) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : notes.entrySet()) {
            if (entry.getKey().startsWith(me + "/")) {
                JsonObject note = entry.getValue().deepCopy();
                note.addProperty("title", title(note));
                list.add(note);
            }
        }
        JsonArray latestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            latestFirst.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("notes_list", latestFirst);
        return EventServer.answer(200, "Notes", data);
    }

    /** Asks the target for their business card; one pending request per pair. */
    private JsonObject requestCard(String me, JsonObject body) {
        String target = EventServer.text(body, "target");
        if (attendee(target) == null || target.equals(me)) {
            return EventServer.answer(404, "No such person", null);
        }
        for (JsonObject card : cards) {
            if (EventServer.text(card, "from").equals(me) && EventServer.text(card, "to").equals(target)) {
                return EventServer.answer(409, "You have already requested this business card", null);
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("_id", "bc" + nextId++);
        card.addProperty("from", me);
        card.addProperty("to", target);
        card.addProperty("status", "PENDING");
        cards.add(card);
        return EventServer.answer(200, "Business card requested from " + name(attendee(target)), null);
    }
}
