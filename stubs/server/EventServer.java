/*
 * Stands in for the event platform's server, which can't be had here: its HTTP API (POST api/<action>
 * with the app's BodyParameterClass as JSON, the answers in the shapes of the app's response models),
 * its socket.io server, and the realtime database tree (LOUNGE/..., ROOM/...) the app reads through its
 * Firebase stand-in, and the files it holds (GET <name>: uploaded media, and a small text file for each
 * file the data names, and a plain one-colour placeholder for each picture it names). One event is held in memory, loaded at start from event.json beside this file
 * (its other_event, a small second event, answers only event_state).
 * One-time login codes are written to this server's log in place of an SMS or e-mail gateway.
 *
 * main starts it on HTTP 8099 and socket.io 8100; tests call start() for free ports.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class EventServer {

    /** One action of the API: answers the request body (and the path part after the action's name). */
    interface Action {
        JsonObject handle(JsonObject body, String arg);
    }

    private static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();
    final Map<String, Action> actions = new HashMap<>();
    /** The event: the state's data, in the server's field names. */
    final JsonObject event;
    /** The rest of the data file (lounge_tables, quiz_contests, ...), for the feature actions. */
    final JsonObject data;
    /** When the event last changed; every answer carries it as event_last_updated_at. */
    private long eventUpdatedAt = System.currentTimeMillis();
    /** Login id (phone or e-mail, lower case) to the one-time code issued for it. */
    private final Map<String, String> codes = new HashMap<>();
    /** Access token to {user id, device token}. */
    final Map<String, String[]> sessions = new HashMap<>();
    /** Socket.io client to the user id it named when connecting (query user_id). */
    private final Map<UUID, String> socketUsers = new HashMap<>();
    /** The realtime database. */
    private final JsonObject tree = new JsonObject();
    /** The files served by GET <name>: those uploaded, and a small one for each file the data names. */
    final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    private SocketIOServer io;

    EventServer(JsonObject data) {
        this.data = data;
        this.event = data.getAsJsonObject("event");
        actions.put("event_state", this::eventState);
        actions.put("send_otp", this::sendOtp);
        actions.put("loginWithOtp", this::login);
        actions.put("loginWithEmailOtp", this::login);
        actions.put("logout_user", this::logout);
        AccountActions.register(this);
        QuizActions.register(this);
        SectionActions.register(this);
        BookmarkActions.register(actions, sessions);
        FeedActions.register(this, data);
        AgendaActions.register(this);
        CardActions.register(this, PeopleActions.register(this));
        SpeakerActions.register(this);
        LoungeActions.register(this);
        RoomActions.register(this);
        ChatActions.register(this);
        SessionActions.register(this);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8099, args.length > 1 ? Integer.parseInt(args[1]) : 8100);
    }

    /** Starts on free ports. */
    public static EventServer start() throws IOException {
        return start(0, 0);
    }

    /** Starts on the given ports (0 for a free one), with the data file server.data (default stubs/server/event.json). */
    public static EventServer start(int httpPort, int socketPort) throws IOException {
        JsonObject data;
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("server.data", "stubs/server/event.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        EventServer server = new EventServer(data);
        server.listen(httpPort, socketPort);
        return server;
    }

    private void listen(int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
        http.createContext("/api/", this::serveApi);
        http.createContext("/db/", exchange -> send(exchange, 200, read(exchange.getRequestURI().getPath().substring(4))));
        http.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            byte[] file = files.get(name);
            if (file == null) {
                send(exchange, 404, answer(404, "No file " + name, null));
                return;
            }
            String type = URLConnection.guessContentTypeFromName(name);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        });
        http.start();

        if (socketPort == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                socketPort = free.getLocalPort();
            }
        }
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(socketPort);
        io = new SocketIOServer(config);
        io.addConnectListener(client -> {
            String user = client.getHandshakeData().getSingleUrlParam("user_id");
            if (user != null) {
                synchronized (this) {
                    socketUsers.put(client.getSessionId(), user);
                }
            }
            log("socket connected " + client.getSessionId() + " user " + user);
        });
        io.addDisconnectListener(client -> {
            synchronized (this) {
                socketUsers.remove(client.getSessionId());
            }
            log("socket disconnected " + client.getSessionId());
        });
        io.addEventListener("disconnect_user", Object.class, (client, payload, ack) -> {
            String user;
            synchronized (this) {
                user = socketUsers.remove(client.getSessionId());
            }
            log("disconnect_user " + user + " " + payload);
        });
        io.start();
        log("HTTP on " + getBaseUrl() + ", socket.io on " + getSocketUrl());
    }

    /** Holds a small file for a file the data names: its name as text. */
    void holdNamedFile(String name) {
        files.put(name, name.getBytes(StandardCharsets.UTF_8));
    }

    /** Holds a plain placeholder for a picture the data names: one solid colour (RGB), JPEG or PNG as named. */
    void holdPicture(String name, int rgb) {
        BufferedImage picture = new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[150 * 150];
        Arrays.fill(pixels, rgb);
        picture.setRGB(0, 0, 150, 150, pixels, 0, 150);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, name.endsWith(".jpg") ? "jpg" : "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.put(name, out.toByteArray());
    }

    /** The one-time code last issued for a login id (phone or e-mail), as the log shows it; for tests. */
    public synchronized String codeFor(String loginId) {
        return codes.get(loginId.toLowerCase(Locale.ROOT));
    }

    /** Whether a socket.io client is connected for the user. */
    public synchronized boolean isConnected(String userId) {
        return socketUsers.containsValue(userId);
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getSocketPort() {
        return io.getConfiguration().getPort();
    }

    public String getBaseUrl() {
        return "http://localhost:" + getHttpPort() + "/";
    }

    public String getSocketUrl() {
        return "http://localhost:" + getSocketPort();
    }

    public void stop() {
        http.stop(0);
        io.stop();
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(5).split("/", 2);
        Action action = actions.get(path[0]);
        JsonObject answer;
        int code = 200;
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = type != null && type.startsWith("multipart/form-data") ? AccountActions.form(raw, type)
                    : text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            if (action == null) {
                code = 404;
                answer = answer(404, "Unknown action " + path[0], null);
            } else {
                synchronized (this) {
                    answer = action.handle(body, path.length > 1 ? path[1] : "");
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            code = 400;
            answer = answer(400, "The request body is not a JSON object", null);
        }
        answer.addProperty("event_last_updated_at", "" + eventUpdatedAt);
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + answer.get("status"));
        send(exchange, code, answer);
    }

    private static void send(HttpExchange exchange, int code, JsonElement json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The envelope every answer shares (MainResponse, StateCallResponse, LoginAndSignupResponse). */
    static JsonObject answer(int status, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data);
        }
        if (status == 401) {
            answer.addProperty("flag", "logout");
            answer.addProperty("title", "Session ended");
            answer.addProperty("buttonTitle", "Log in");
        }
        return answer;
    }

    static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    static void log(String line) {
        System.out.println("[event-server] " + line);
    }

    // ---- realtime database

    /** The value at a slash-separated path of the tree, or JSON null. */
    public synchronized JsonElement read(String path) {
        JsonElement node = tree;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            if (node == null) {
                return JsonNull.INSTANCE;
            }
        }
        return node.deepCopy();
    }

    /**
     * Sets (or with null removes) the value at a path and tells every socket client: db_change {path, value};
     * not for a lounge's or room's user when the event uses the socket there (useSocketInLoungeAndRoom "YES").
     */
    public void write(String path, JsonElement value) {
        synchronized (this) {
            JsonObject node = tree;
            String[] keys = path.replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                if (!(node.get(keys[i]) instanceof JsonObject)) {
                    node.add(keys[i], new JsonObject());
                }
                node = node.getAsJsonObject(keys[i]);
            }
            if (value == null || value.isJsonNull()) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.add(keys[keys.length - 1], value.deepCopy());
            }
        }
        Map<String, Object> change = new HashMap<>();
        change.put("path", path);
        try {
            change.put("value", new ObjectMapper().readTree(value == null ? "null" : value.toString()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (!"YES".equals(text(event, "useSocketInLoungeAndRoom")) || !path.matches("(LOUNGE|ROOM)/.+")) {
            io.getBroadcastOperations().sendEvent("db_change", change);
        }
    }

    /** Sends a socket.io event with a JSON payload to every connected client. */
    public void emit(String event, JsonElement payload) {
        try {
            io.getBroadcastOperations().sendEvent(event, new ObjectMapper().readTree(payload.toString()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- actions

    /** The event's state: of the data file's event or other_event, the one whose id the request names. */
    private JsonObject eventState(JsonObject body, String arg) {
        JsonObject named = text(event, "event_id").equals(text(body, "event_id")) ? event : data.getAsJsonObject("other_event");
        if (!text(named, "event_id").equals(text(body, "event_id"))) {
            return answer(404, "No event with id " + text(body, "event_id"), null);
        }
        JsonObject state = named.deepCopy();
        state.addProperty("apiCurrentMilli", "" + System.currentTimeMillis());
        state.addProperty("state_time_stamp", "" + eventUpdatedAt);
        return answer(200, "Event state", state);
    }

    /** The login id a request names: its e-mail, else its otp_id (a mobile number or an e-mail). */
    private static String loginId(JsonObject body) {
        String email = text(body, "email");
        return (email.isEmpty() ? text(body, "otp_id") : email).toLowerCase(Locale.ROOT);
    }

    /** The attendee whose phone or e-mail is the login id. */
    private JsonObject attendee(String loginId) {
        for (JsonElement element : event.getAsJsonArray("attendees")) {
            JsonObject attendee = element.getAsJsonObject();
            if (!loginId.isEmpty() && !attendee.has("deactivated") && (loginId.equals(text(attendee, "phone")) || loginId.equalsIgnoreCase(text(attendee, "email")))) {
                return attendee;
            }
        }
        return null;
    }

    /** Issues a one-time code for an attendee's phone or e-mail and writes it to the log. */
    private JsonObject sendOtp(JsonObject body, String arg) {
        String id = loginId(body);
        if (attendee(id) == null) {
            return answer(404, "No attendee of this event is registered with " + id, null);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(id, code);
        log("one-time code for " + id + ": " + code);
        return answer(200, "A one-time code was sent to " + id, null);
    }

    /**
     * Logs in with the code issued for the login id, the request naming the event's way of logging in
     * (is_otp_login, otp_type, otp_id_type); answers the attendee's profile and a new token.
     */
    private JsonObject login(JsonObject body, String arg) {
        String id = loginId(body);
        JsonObject attendee = attendee(id);
        if (attendee == null || codes.get(id) == null || !codes.get(id).equals(text(body, "otp_password"))) {
            return answer(400, "The one-time code is not valid", null);
        }
        for (String key : new String[]{"is_otp_login", "otp_type", "otp_id_type"}) {
            if (!text(event, key).equals(text(body, key))) {
                return answer(400, "This event does not log in with " + key + " " + text(body, key), null);
            }
        }
        codes.remove(id);
        String user = text(attendee, "_id");
        String device = text(body, "device_token");
        boolean otherDevice = false;
        for (Iterator<String[]> it = sessions.values().iterator(); it.hasNext(); ) {
            String[] session = it.next();
            if (session[0].equals(user)) {
                if (session[1].equals(device)) {
                    it.remove();
                } else {
                    otherDevice = true;
                }
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new String[]{user, device});
        JsonObject profile = attendee.deepCopy();
        profile.addProperty("accessToken", token);
        profile.addProperty("multupleDeviceLoggedIn", otherDevice ? "YES" : "NO");
        return answer(200, "Logged in successfully", profile);
    }

    /** Ends the session of the request's access token. */
    private JsonObject logout(JsonObject body, String arg) {
        if (sessions.remove(text(body, "access_token")) == null) {
            return answer(401, "You are not logged in", null);
        }
        return answer(200, "Logged out successfully", null);
    }
}
