/*
 * Part of the stand-in event server (see EventServer): the quiz contest actions the app sends
 * (quizContest, quizQuestions, answerQuiz, quizLeaderboard), on the data file's quiz_contests.
 * A contest runs from start_milli to end_milli; each question takes answers until its own
 * end_milli. Answers are kept per session user ("" when not logged in) in the contest's "answers"
 * ({user id: {question id: option index}}); the right option is told only once the contest ended.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class QuizActions {
    private final EventServer server;

    private QuizActions(EventServer server) {
        this.server = server;
    }

    static void register(EventServer server) {
        QuizActions quiz = new QuizActions(server);
        server.actions.put("quizContest", quiz::contest);
        server.actions.put("quizQuestions", quiz::questions);
        server.actions.put("answerQuiz", quiz::answer);
        server.actions.put("quizLeaderboard", quiz::leaderboard);
        JsonArray contests = server.data.getAsJsonArray("quiz_contests");
        for (JsonElement contest : contests == null ? new JsonArray() : contests) {
            if (contest.getAsJsonObject().has("document")) {
                server.holdNamedFile(EventServer.text(contest.getAsJsonObject().getAsJsonObject("document"), "url"));
            }
        }
    }

    private JsonObject find(JsonObject body) {
        JsonArray contests = server.data.getAsJsonArray("quiz_contests");
        for (JsonElement element : contests == null ? new JsonArray() : contests) {
            if (EventServer.text(element.getAsJsonObject(), "id").equals(EventServer.text(body, "contestId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject noContest(JsonObject body) {
        return EventServer.answer(404, "No contest with id " + EventServer.text(body, "contestId"), null);
    }

    private static long millis(JsonObject object, String name) {
        return Long.parseLong(EventServer.text(object, name));
    }

    private static boolean ended(JsonObject contest) {
        return millis(contest, "end_milli") < System.currentTimeMillis();
    }

    /** The answers of the request's user: {question id: option}. */
    private JsonObject answers(JsonObject contest, JsonObject body) {
        String[] session = server.sessions.get(EventServer.text(body, "access_token"));
        String user = session == null ? "" : session[0];
        if (!contest.has("answers")) {
            contest.add("answers", new JsonObject());
        }
        JsonObject all = contest.getAsJsonObject("answers");
        if (!all.has(user)) {
            all.add(user, new JsonObject());
        }
        return all.getAsJsonObject(user);
    }

    private static JsonObject data(JsonElement list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The contest's name and times. */
    private JsonObject contest(JsonObject body, String arg) {
        JsonObject contest = find(body);
        if (contest == null) {
            return noContest(body);
        }
        JsonObject entry = new JsonObject();
        for (String name : new String[]{"id", "name", "start_milli", "end_milli"}) {
            entry.add(name, contest.get(name));
        }
        JsonArray list = new JsonArray();
        list.add(entry);
        return EventServer.answer(200, "Contest", data(list));
    }

    /** A question as the app lists it, with the user's option and, after the end, the right one. */
    private static JsonObject entry(JsonObject contest, JsonObject question, JsonObject mine) {
        JsonObject entry = question.deepCopy();
        entry.remove("answer");
        String id = EventServer.text(question, "id");
        if (mine.has(id)) {
            entry.add("selectedOption", mine.get(id));
            if (ended(contest)) {
                entry.add("correctOption", question.get("answer"));
            }
        }
        return entry;
    }

    /** The questions the user has (type ANSWERED) or has not answered, the contest's end and document. */
    private JsonObject questions(JsonObject body, String arg) {
        JsonObject contest = find(body);
        if (contest == null) {
            return noContest(body);
        }
        boolean answered = EventServer.text(body, "type").equals("ANSWERED");
        JsonObject mine = answers(contest, body);
        JsonArray list = new JsonArray();
        for (JsonElement element : contest.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            if (mine.has(EventServer.text(question, "id")) == answered) {
                list.add(entry(contest, question, mine));
            }
        }
        JsonObject data = data(list);
        data.add("end_time_milli", contest.get("end_milli"));
        if (contest.has("document")) {
            data.add("typeOfDoc", contest.getAsJsonObject("document").get("typeOfDoc"));
            data.add("url", contest.getAsJsonObject("document").get("url"));
        }
        return EventServer.answer(200, "Questions", data);
    }

    /** Records the user's option (info) for a question (type_id) of a running contest, once. */
    private JsonObject answer(JsonObject body, String arg) {
        JsonObject contest = find(body);
        if (contest == null) {
            return noContest(body);
        }
        long now = System.currentTimeMillis();
        if (millis(contest, "start_milli") > now || ended(contest)) {
            return EventServer.answer(400, "This contest is not running", null);
        }
        JsonObject mine = answers(contest, body);
        String id = EventServer.text(body, "type_id");
        for (JsonElement element : contest.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            if (!EventServer.text(question, "id").equals(id)) {
                continue;
            }
            if (millis(question, "end_milli") < now) {
                return EventServer.answer(400, "This question is closed", null);
            }
            if (mine.has(id)) {
                return EventServer.answer(400, "You have answered this question", null);
            }
            int option;
            try {
                option = Integer.parseInt(EventServer.text(body, "info"));
            } catch (NumberFormatException e) {
                option = -1;
            }
            if (option < 0 || option >= question.getAsJsonArray("options").size()) {
                return EventServer.answer(400, "No such option", null);
            }
            mine.addProperty(id, option);
            JsonArray list = new JsonArray();
            list.add(entry(contest, question, mine));
            return EventServer.answer(200, "Answer saved", data(list));
        }
        return EventServer.answer(404, "No question with id " + id, null);
    }

    /** After the end: the attendees who answered, by right answers, with their rank (ties share one). */
    private JsonObject leaderboard(JsonObject body, String arg) {
        JsonObject contest = find(body);
        if (contest == null) {
            return noContest(body);
        }
        if (!ended(contest)) {
            return EventServer.answer(400, "The leaderboard shows once the contest has ended", null);
        }
        List<JsonObject> rows = new ArrayList<>();
        JsonObject all = contest.has("answers") ? contest.getAsJsonObject("answers") : new JsonObject();
        for (JsonElement element : server.event.getAsJsonArray("attendees")) {
            JsonObject attendee = element.getAsJsonObject();
            JsonObject given = all.getAsJsonObject(EventServer.text(attendee, "_id"));
            if (given == null || given.size() == 0) {
                continue;
            }
            int score = 0;
            for (JsonElement q : contest.getAsJsonArray("questions")) {
                JsonElement option = given.get(EventServer.text(q.getAsJsonObject(), "id"));
                if (option != null && option.equals(q.getAsJsonObject().get("answer"))) {
                    score++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("name", (EventServer.text(attendee, "firstName") + " " + EventServer.text(attendee, "lastName")).trim());
            row.addProperty("score", score);
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            boolean tie = i > 0 && rows.get(i).get("score").equals(rows.get(i - 1).get("score"));
            rows.get(i).addProperty("rank", tie ? rows.get(i - 1).get("rank").getAsInt() : i + 1);
            list.add(rows.get(i));
        }
        return EventServer.answer(200, "Leaderboard", data(list));
    }
}
