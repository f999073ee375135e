/*
 * Part of the stand-in event server (see EventServer): the custom section action the app's
 * SectionFragment sends (customSection with custom_section_id, page from 1 and limit), on the data
 * file's custom_sections; it answers that page of the section's items (list_custom_section) with
 * current_page and total_pages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SectionActions {

    private SectionActions() {
    }

    static void register(EventServer server) {
        server.actions.put("customSection", (body, arg) -> {
            JsonArray sections = server.data.getAsJsonArray("custom_sections");
            for (JsonElement element : sections == null ? new JsonArray() : sections) {
                JsonObject section = element.getAsJsonObject();
                if (!EventServer.text(section, "id").equals(EventServer.text(body, "custom_section_id"))) {
                    continue;
                }
                int page;
                int limit;
                try {
                    page = Math.max(1, Integer.parseInt(EventServer.text(body, "page")));
                    limit = Math.max(1, Integer.parseInt(EventServer.text(body, "limit")));
                } catch (NumberFormatException e) {
                    return EventServer.answer(400, "page and limit must be numbers", null);
                }
                JsonArray items = section.getAsJsonArray("items");
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) {
                    list.add(items.get(i));
                }
                JsonObject data = new JsonObject();
                data.add("list_custom_section", list);
                data.addProperty("current_page", page);
                data.addProperty("total_pages", Math.max(1, (items.size() + limit - 1) / limit));
                return EventServer.answer(200, section.get("name").getAsString(), data);
            }
            return EventServer.answer(404, "No section with id " + EventServer.text(body, "custom_section_id"), null);
        });
    }
}
