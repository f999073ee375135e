/*
 * Part of the stand-in event server (see EventServer.java): the business cards a user sent and
 * received (business_card_list) and the answer to a received one (accept_business_card). The cards
 * are the requests PeopleActions keeps (request_business_card); a person's phone and e-mail go with
 * a card only once it is accepted.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CardActions {

    private final PeopleActions people;

    private CardActions(PeopleActions people) {
        this.people = people;
    }

    static void register(EventServer server, PeopleActions people) {
        CardActions cards = new CardActions(people);
        server.actions.put("business_card_list", people.signedIn(cards::list));
        server.actions.put("accept_business_card", people.signedIn(cards::answer));
    }

    /** A card's person, as the app's User and Target read them; with phone and e-mail when accepted. */
    private JsonObject person(String id, boolean accepted) {
        JsonObject attendee = people.attendee(id);
        JsonObject person = new JsonObject();
        person.addProperty("_id", id);
        for (String key : new String[]{"firstName", "lastName", "designation", "organisation_name", "email", "phone", "phone_code"}) {
            if (attendee != null && attendee.has(key) && (accepted || !key.startsWith("phone") && !key.equals("email"))) {
                person.addProperty(key, EventServer.text(attendee, key));
            }
        }
        if (attendee != null && attendee.has("profilePictures")) {
            person.add("profilePictures", attendee.get("profilePictures").deepCopy());
        }
        return person;
    }

    /** The cards the user asked for (request_type "request") or was asked for, the latest first, a page at a time. */
    private JsonObject list(String me, JsonObject body) {
        boolean sent = EventServer.text(body, "request_type").equals("request");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject card : people.cards) {
            if (EventServer.text(card, sent ? "from" : "to").equals(me)) {
                String status = EventServer.text(card, "status");
                JsonObject row = new JsonObject();
                row.addProperty("id", EventServer.text(card, "_id"));
                row.addProperty("status", status);
                row.add(sent ? "target" : "user_details", person(EventServer.text(card, sent ? "to" : "from"), status.equals("ACCEPTED")));
                found.add(0, row);
            }
        }
        int limit = Math.max(1, number(body, "limit", 10));
        int page = Math.max(0, number(body, "page", 0));
        JsonArray list = new JsonArray();
        for (int i = page * limit; i < Math.min(found.size(), (page + 1) * limit); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("business_card_list", list);
        data.addProperty("total_pages", (found.size() + limit - 1) / limit);
        return EventServer.answer(200, found.isEmpty() ? "No business cards" : "Business cards", data);
    }

    /** Accepts or rejects a card asked of the user (request_id) by the target. */
    private JsonObject answer(String me, JsonObject body) {
        String status = EventServer.text(body, "status");
        if (!status.equals("ACCEPTED") && !status.equals("REJECTED")) {
            return EventServer.answer(400, "A card is ACCEPTED or REJECTED", null);
        }
        for (JsonObject card : people.cards) {
            if (EventServer.text(card, "_id").equals(EventServer.text(body, "request_id")) && EventServer.text(card, "to").equals(me)
                    && EventServer.text(card, "from").equals(EventServer.text(body, "target"))) {
                card.addProperty("status", status);
                JsonObject data = new JsonObject();
                data.add("user_details", person(EventServer.text(card, "from"), status.equals("ACCEPTED")));
                return EventServer.answer(200, status.equals("ACCEPTED") ? "Business card accepted" : "Business card rejected", data);
            }
        }
        return EventServer.answer(404, "No such business card request", null);
    }

    private static int number(JsonObject body, String name, int fallback) {
        try {
            return Integer.parseInt(EventServer.text(body, name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
