/*
 * Part of the stand-in event server (see EventServer): the feed. Its posts, comments and the
 * uploaded media are kept in memory; the data file's "feed_tabs", "feeds", "feed_comments" and
 * "feed_moderated_words" give the start. A post whose text holds a moderated word is held back
 * (answered is_moderated YES, not listed). A post's likes are those of likeAgenda by feedId
 * (AgendaActions), read through feed_like_list. Media goes to a signed URL (api/upload_media/<name>/<token>,
 * valid once) the app first asks for, then the post names the uploaded file.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handlers for the feed's actions, which register installs in the server's action table, all bound
 * to one instance, so every request shares its in-memory posts, comments, boost sets and
 * signed-upload tokens. New posts and comments take their ids from a single counter, prefixed "f"
 * or "c", and both boost actions go through toggle on the same boost map. The constructor copies
 * the seeded items and registers a picture for each one that has an image. Answers are built from
 * deep copies, and like, boost and comment counts are recomputed on every request.
 */
final class FeedActions {
    private final EventServer server;
    private final JsonObject data;
    private final List<JsonObject> feeds = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /** Per post or comment id: the users who boosted it. */
    private final Map<String, Set<String>> boosts = new HashMap<>();
    /** Signed upload name to its token, until the upload; then the server's files hold the bytes by name. */
    private final Map<String, String> signed = new HashMap<>();
    private int nextId = 1;

    private FeedActions(EventServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (String key : new String[]{"feeds", "feed_comments"}) {
            if (data.has(key)) {
                for (JsonElement item : data.getAsJsonArray(key)) {
                    (key.equals("feeds") ? feeds : comments).add(item.getAsJsonObject().deepCopy());
                    if (!EventServer.text(item.getAsJsonObject(), "image").isEmpty()) {
                        server.holdPicture(EventServer.text(item.getAsJsonObject(), "image"), 0x8C6BB1);
                    }
                }
            }
        }
    }

    static void register(EventServer server, JsonObject data) {
        FeedActions feed = new FeedActions(server, data);
        server.actions.put("feed_tabs", (body, arg) -> EventServer.answer(200, "Feed tabs", object("feedTabs", data.get("feed_tabs"))));
        server.actions.put("feed_list", feed::list);
        server.actions.put("hash_tags", feed::hashTags);
        server.actions.put("get_signed_url", feed::signedUrl);
        server.actions.put("upload_media", feed::upload);
        server.actions.put("add_feed", feed::add);
        server.actions.put("feed_comments", feed::comments);
        server.actions.put("add_comment", feed::addComment);
        server.actions.put("delete_comment", feed::deleteComment);
        server.actions.put("boost", (body, arg) -> feed.toggle(body, feed.boosts, EventServer.text(body, "feedId")));
        server.actions.put("boostComment", (body, arg) -> feed.toggle(body, feed.boosts, EventServer.text(body, "commentId")));
    }

    private static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value == null ? new JsonArray() : value.deepCopy());
        return object;
    }

    private String user(JsonObject body) {
        String[] session = server.sessions.get(EventServer.text(body, "access_token"));
        return session == null ? null : session[0];
    }

    private JsonObject attendee(String userId) {
        for (JsonElement element : server.event.getAsJsonArray("attendees")) {
            if (EventServer.text(element.getAsJsonObject(), "_id").equals(userId)) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject notLoggedIn() {
        return EventServer.answer(401, "You are not logged in", null);
    }

    private JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (EventServer.text(item, "id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private int commentCount(String feedId) {
        int count = 0;
        for (JsonObject comment : comments) {
            count += EventServer.text(comment, "feedId").equals(feedId) ? 1 : 0;
        }
        return count;
    }

    private Set<String> likers(String feedId) {
        Set<String> users = new HashSet<>();
        EventServer.Action likeList = server.actions.get("feed_like_list");
        if (likeList != null) {
            JsonObject query = new JsonObject();
            query.addProperty("feedId", feedId);
            for (JsonElement person : likeList.handle(query, "").getAsJsonObject("data").getAsJsonArray("list")) {
                users.add(EventServer.text(person.getAsJsonObject(), "id"));
            }
        }
        return users;
    }

    /** A post as the user sees it: its author, counts and whether the user liked / boosted it. */
    private JsonObject view(JsonObject post, String user) {
        JsonObject view = post.deepCopy();
        String id = EventServer.text(post, "id");
        JsonObject author = attendee(EventServer.text(post, "user_id"));
        JsonObject userId = new JsonObject();
        userId.addProperty("userId", EventServer.text(post, "user_id"));
        userId.addProperty("firstName", EventServer.text(author, "firstName"));
        userId.addProperty("lastName", EventServer.text(author, "lastName"));
        view.add("userId", userId);
        Set<String> likers = likers(id);
        view.addProperty("likes", "" + likers.size());
        view.addProperty("isLike", likers.contains(user) ? "YES" : "NO");
        view.addProperty("boostCount", "" + boosts.getOrDefault(id, new HashSet<>()).size());
        view.addProperty("isBoost", boosts.getOrDefault(id, new HashSet<>()).contains(user) ? "YES" : "NO");
        view.addProperty("commentCount", "" + commentCount(id));
        view.remove("moderated");
        return view;
    }

    /**
     * The posts of a tab, newest first: of a contest (contestId), or of the feed: all (feedType ALL),
     * of a type, or of a filter tab (type: its filterType, ADMIN for all; filter: its keyword).
     */
    private JsonObject list(JsonObject body, String arg) {
        String contest = EventServer.text(body, "contestId");
        String type = EventServer.text(body, "feedType");
        String filterType = EventServer.text(body, "type");
        String keyword = EventServer.text(body, "filter");
        JsonArray list = new JsonArray();
        for (int i = feeds.size() - 1; i >= 0; i--) {
            JsonObject post = feeds.get(i);
            String postType = EventServer.text(post, "feedType");
            String text = postType.equals("POLLS") ? EventServer.text(post, "pollQuestion") : EventServer.text(post, "info");
            boolean shown = !contest.isEmpty() || type.equals("ALL") || postType.equals(type) || filterType.equals("ADMIN")
                    || (!filterType.isEmpty() && filterType.equalsIgnoreCase(postType)) || (!keyword.isEmpty() && text.contains(keyword));
            if (shown && !post.has("moderated") && EventServer.text(post, "contestId").equals(contest)) {
                list.add(view(post, user(body)));
            }
        }
        return EventServer.answer(200, "Feed", object("feeds", list));
    }

    /** The hashtags of the posts. */
    private JsonObject hashTags(JsonObject body, String arg) {
        Set<String> tags = new java.util.TreeSet<>();
        for (JsonObject post : feeds) {
            Matcher matcher = Pattern.compile("#\\w+").matcher(EventServer.text(post, "info"));
            while (matcher.find()) {
                tags.add(matcher.group());
            }
        }
        JsonArray array = new JsonArray();
        tags.forEach(array::add);
        return EventServer.answer(200, "Hashtags", object("hashTags", array));
    }

    /** A signed URL for one upload of the user's file (IMAGE, VIDEO, VIDEOTHUMB) and its name. */
    private JsonObject signedUrl(JsonObject body, String arg) {
        if (user(body) == null) {
            return notLoggedIn();
        }
        String extension = EventServer.text(body, "extension").replaceAll("[^A-Za-z0-9]", "");
        String name = EventServer.text(body, "uploadType").toLowerCase(Locale.ROOT) + "-" + UUID.randomUUID() + (extension.isEmpty() ? "" : "." + extension);
        String token = UUID.randomUUID().toString();
        signed.put(name, token);
        JsonObject answer = new JsonObject();
        answer.addProperty("uploadURL", server.getBaseUrl() + "api/upload_media/" + name + "/" + token);
        answer.addProperty("fileName", name);
        return EventServer.answer(200, "Upload URL", answer);
    }

    /** The upload to a signed URL (multipart, part "file"): kept in memory under its name. */
    private JsonObject upload(JsonObject body, String arg) {
        String[] nameAndToken = arg.split("/", 2);
        String name = nameAndToken[0];
        if (nameAndToken.length < 2 || !nameAndToken[1].equals(signed.get(name)) || EventServer.text(body, "file").isEmpty()) {
            return EventServer.answer(403, "The upload URL is not valid", null);
        }
        signed.remove(name);
        // The form parser put the file under the temp directory; the server's files keep it in memory.
        Path file = Paths.get(System.getProperty("java.io.tmpdir"), "event-server-" + EventServer.text(body, "file"));
        try {
            server.files.put(name, Files.readAllBytes(file));
            Files.delete(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return EventServer.answer(200, "Uploaded", null);
    }

    /**
     * A new post of the user (JSON, or a form holding a poll's options as a JSON array). A named
     * media file must have been uploaded. A poll needs two options and to end after it starts.
     */
    private JsonObject add(JsonObject body, String arg) {
        String user = user(body);
        if (user == null) {
            return notLoggedIn();
        }
        String type = EventServer.text(body, "feedType");
        for (String file : new String[]{EventServer.text(body, "imageUrl"), EventServer.text(body, "video")}) {
            if (!file.isEmpty() && !server.files.containsKey(file)) {
                return EventServer.answer(400, "The file " + file + " was not uploaded", null);
            }
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", "f" + nextId++);
        post.addProperty("feedType", type);
        post.addProperty("user_id", user);
        post.addProperty("info", EventServer.text(body, "info"));
        post.addProperty("localCreatedAt", "" + System.currentTimeMillis());
        if (!EventServer.text(body, "contestId").isEmpty()) {
            post.addProperty("contestId", EventServer.text(body, "contestId"));
        }
        if (type.equals("VIDEO")) {
            post.addProperty("video", EventServer.text(body, "video"));
            post.addProperty("videoSubType", "UPLOAD");
        }
        if (!EventServer.text(body, "imageUrl").isEmpty()) {
            post.addProperty("image", EventServer.text(body, "imageUrl"));
        }
        if (type.equals("POLLS")) {
            JsonArray options = body.has("options") ? JsonParser.parseString(EventServer.text(body, "options")).getAsJsonArray() : new JsonArray();
            long start = Long.parseLong("0" + EventServer.text(body, "pollStartMilli"));
            long end = Long.parseLong("0" + EventServer.text(body, "pollEndMilli"));
            if (options.size() < 2 || end <= start) {
                return EventServer.answer(400, "A poll needs two options and must end after it starts", null);
            }
            post.addProperty("pollQuestion", EventServer.text(body, "pollQuestion"));
            post.add("option", options);
            post.addProperty("pollStartMilli", "" + start);
            post.addProperty("pollEndMilli", "" + end);
            post.addProperty("pollType", "SINGLE");
        }
        JsonArray words = data.has("feed_moderated_words") ? data.getAsJsonArray("feed_moderated_words") : new JsonArray();
        for (JsonElement word : words) {
            if ((EventServer.text(post, "info") + " " + EventServer.text(post, "pollQuestion")).toLowerCase(Locale.ROOT).contains(word.getAsString())) {
                post.addProperty("moderated", true);
            }
        }
        feeds.add(post);
        if (post.has("moderated")) {
            JsonObject answer = EventServer.answer(200, "Your post will be shown once a moderator approves it", null);
            answer.addProperty("is_moderated", "YES");
            return answer;
        }
        JsonObject answer = view(post, user);
        answer.add("slotid", answer.remove("id"));
        answer.add("userId", answer.remove("user_id"));
        answer.add("end_time_milli", answer.remove("pollEndMilli"));
        return EventServer.answer(200, "Posted successfully", answer);
    }

    private JsonObject commentView(JsonObject comment, String user) {
        JsonObject view = comment.deepCopy();
        JsonObject author = attendee(EventServer.text(comment, "user_id"));
        view.addProperty("userName", EventServer.text(author, "firstName") + " " + EventServer.text(author, "lastName"));
        view.addProperty("boostCount", "" + boosts.getOrDefault(EventServer.text(comment, "id"), new HashSet<>()).size());
        view.addProperty("isBoost", boosts.getOrDefault(EventServer.text(comment, "id"), new HashSet<>()).contains(user) ? "YES" : "NO");
        return view;
    }

    private JsonObject comments(JsonObject body, String arg) {
        JsonArray list = new JsonArray();
        for (JsonObject comment : comments) {
            if (EventServer.text(comment, "feedId").equals(EventServer.text(body, "feedId"))) {
                list.add(commentView(comment, user(body)));
            }
        }
        return EventServer.answer(200, "Comments", object("comments", list));
    }

    /** The user's comment on a post; answers it and the post's comment count. */
    private JsonObject addComment(JsonObject body, String arg) {
        String user = user(body);
        if (user == null) {
            return notLoggedIn();
        }
        String feedId = EventServer.text(body, "feedId");
        if (find(feeds, feedId) == null || EventServer.text(body, "comment").isEmpty()) {
            return EventServer.answer(400, "Nothing to comment on", null);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c" + nextId++);
        comment.addProperty("feedId", feedId);
        comment.addProperty("user_id", user);
        comment.addProperty("comment", EventServer.text(body, "comment"));
        comments.add(comment);
        JsonArray added = new JsonArray();
        added.add(commentView(comment, user));
        JsonObject answer = object("comments", added);
        answer.addProperty("count", "" + commentCount(feedId));
        return EventServer.answer(200, "Comment added", answer);
    }

    /** Deletes one of the user's own comments; answers the post's comment count. */
    private JsonObject deleteComment(JsonObject body, String arg) {
        String user = user(body);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject comment = find(comments, EventServer.text(body, "commentId"));
        if (comment == null || !EventServer.text(comment, "user_id").equals(user)) {
            return EventServer.answer(403, "You can delete only your own comments", null);
        }
        comments.remove(comment);
        JsonObject answer = new JsonObject();
        answer.addProperty("count", "" + commentCount(EventServer.text(comment, "feedId")));
        return EventServer.answer(200, "Comment deleted", answer);
    }

    /** Boosts (or takes back the boost of) a post or comment for the user; answers the new state and count. */
    private JsonObject toggle(JsonObject body, Map<String, Set<String>> marks, String id) {
        String user = user(body);
        if (user == null) {
            return notLoggedIn();
        }
        if (find(feeds, id) == null && find(comments, id) == null) {
            return EventServer.answer(404, "No post or comment " + id, null);
        }
        Set<String> users = marks.computeIfAbsent(id, k -> new HashSet<>());
        boolean on = !users.remove(user);
        if (on) {
            users.add(user);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", on ? "YES" : "NO");
        answer.addProperty("count", "" + users.size());
        return EventServer.answer(200, on ? "Boosted" : "Boost removed", answer);
    }
}
