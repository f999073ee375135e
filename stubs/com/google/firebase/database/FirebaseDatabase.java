// Stand-in for Firebase's realtime database (com.google.firebase.database.FirebaseDatabase), which
// can't be had here. It reads the tree the stand-in event server keeps (GET <database URL><path>)
// and learns of its changes from the server's socket.io "db_change" {path, value} events, on a
// socket.io-client connection of its own. Each child listener keeps the children it was last told
// of; on a change at, above or below its location it reads them again and reports the difference.
// All reads run on one worker thread in order; listeners are called on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseDatabase {
    private static final Map<FirebaseApp, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final String url;
    private final String changesUrl;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "database");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Watch> watches = Collections.synchronizedList(new ArrayList<>());
    private Socket changes;

    private FirebaseDatabase(String url, String changesUrl) {
        this.url = url.endsWith("/") ? url : url + "/";
        this.changesUrl = changesUrl;
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = INSTANCES.get(app);
        if (database == null) {
            database = new FirebaseDatabase(app.getOptions().getDatabaseUrl(), app.getOptions().getChangesUrl());
            INSTANCES.put(app, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** One child listener on one query, with the children it was last told of. */
    private class Watch {
        final Query query;
        final ChildEventListener listener;
        Map<String, Object> children = new LinkedHashMap<>();

        Watch(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        /** Reads the children again and reports those added, removed and changed since. */
        void refresh() {
            Map<String, Object> now;
            // Any failed read, including a lost network, cancels this listener and drops it. Real
            // Firebase keeps listeners alive through network loss and calls onCancelled only when
            // the server refuses the read, for example for lack of permission.
            try {
                now = select(query, fetch(query.path));
            } catch (IOException e) {
                final DatabaseError error = new DatabaseError(e.toString());
                watches.remove(this);
                main.post(() -> listener.onCancelled(error));
                return;
            }
            String previous = null;
            for (Map.Entry<String, Object> old : children.entrySet()) {
                if (!now.containsKey(old.getKey())) {
                    final DataSnapshot snapshot = new DataSnapshot(old.getKey(), old.getValue());
                    post(() -> listener.onChildRemoved(snapshot));
                }
            }
            for (Map.Entry<String, Object> child : now.entrySet()) {
                final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                final String before = previous;
                if (!children.containsKey(child.getKey())) {
                    post(() -> listener.onChildAdded(snapshot, before));
                } else if (!Objects.equals(children.get(child.getKey()), child.getValue())) {
                    post(() -> listener.onChildChanged(snapshot, before));
                }
                previous = child.getKey();
            }
            children = now;
        }

        private void post(Runnable call) {
            main.post(() -> {
                if (watches.contains(this)) {
                    call.run();
                }
            });
        }
    }

    void watch(Query query, ChildEventListener listener) {
        final Watch watch = new Watch(query, listener);
        watches.add(watch);
        synchronized (this) {
            if (changes == null) {
                listenForChanges();
            }
        }
        worker.execute(watch::refresh);
    }

    void unwatch(String path, ChildEventListener listener) {
        synchronized (watches) {
            for (Watch watch : new ArrayList<>(watches)) {
                if (watch.listener == listener && watch.query.path.equals(path)) {
                    watches.remove(watch);
                }
            }
        }
    }

    void readOnce(final String path, final ValueEventListener listener) {
        worker.execute(() -> {
            try {
                final DataSnapshot snapshot = new DataSnapshot(key(path), value(fetch(path)));
                main.post(() -> listener.onDataChange(snapshot));
            } catch (IOException e) {
                final DatabaseError error = new DatabaseError(e.toString());
                main.post(() -> listener.onCancelled(error));
            }
        });
    }

    // On every (re)connection and every change, the watches the change touches read again.
    private void listenForChanges() {
        try {
            changes = IO.socket(changesUrl);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Bad database changes address " + changesUrl, e);
        }
        changes.on(Socket.EVENT_CONNECT, args -> worker.execute(() -> refresh(null)));
        changes.on("db_change", args -> {
            final String changed = args.length > 0 && args[0] instanceof org.json.JSONObject
                    ? ((org.json.JSONObject) args[0]).optString("path") : "";
            worker.execute(() -> refresh(trim(changed)));
        });
        changes.connect();
    }

    private void refresh(String changed) {
        List<Watch> current;
        synchronized (watches) {
            current = new ArrayList<>(watches);
        }
        for (Watch watch : current) {
            String path = watch.query.path;
            if (changed == null || changed.isEmpty() || path.isEmpty() || changed.equals(path)
                    || changed.startsWith(path + "/") || path.startsWith(changed + "/")) {
                watch.refresh();
            }
        }
    }

    private JsonElement fetch(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    /** The children of a node that the query selects, in the query's order. */
    private static Map<String, Object> select(Query query, JsonElement node) {
        List<Map.Entry<String, JsonElement>> entries = new ArrayList<>();
        // A node that the server returns as a JSON array yields no children here. Real Firebase
        // treats the elements of an array as children keyed "0", "1" and so on.
        if (node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
                Double order = orderValue(query, child.getValue());
                // With start set, a child whose ordered field is missing or is not a number is
                // left out. Real Firebase sorts strings and objects after numbers, so startAt
                // keeps them.
                if (query.start == null || (order != null && order >= query.start)) {
                    entries.add(child);
                }
            }
        }
        // Without orderByChild the children keep the order of the server's JSON reply, whereas
        // real Firebase orders them by key.
        if (query.orderBy != null) {
            entries.sort((a, b) -> {
                Double x = orderValue(query, a.getValue());
                Double y = orderValue(query, b.getValue());
                int byValue = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : Double.compare(x, y));
                return byValue != 0 ? byValue : a.getKey().compareTo(b.getKey());
            });
        }
        Map<String, Object> children = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : entries) {
            children.put(entry.getKey(), value(entry.getValue()));
        }
        return children;
    }

    private static Double orderValue(Query query, JsonElement child) {
        if (query.orderBy == null || !child.isJsonObject()) {
            return null;
        }
        JsonElement field = child.getAsJsonObject().get(query.orderBy);
        return field != null && field.isJsonPrimitive() && field.getAsJsonPrimitive().isNumber() ? field.getAsDouble() : null;
    }

    /** A JSON value as the database hands values out. */
    static Object value(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                map.put(entry.getKey(), value(entry.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(value(item));
            }
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            double number = primitive.getAsDouble();
            return number == Math.rint(number) && Math.abs(number) < 9e15 ? (Object) primitive.getAsLong() : (Object) number;
        }
        return primitive.getAsString();
    }

    private static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    private static String key(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
