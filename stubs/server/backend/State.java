// Stands in for the school-bus backend's database: the in-memory state of the backend stand-in,
// loaded from /backend/seed.json (day offsets turned into dates of today) and changed by requests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class State {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** Speed of the driver moving along the route, in m/s, and of the directions answers. */
    static final double DRIVER_SPEED = 12.5;

    final JsonObject db;
    final Map<String, Integer> accessTokens = new HashMap<>();
    final Map<String, Integer> refreshTokens = new HashMap<>();
    final Map<String, Boolean> googleTokens = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    final Map<String, String> lastBodies = new HashMap<>();
    /** Distance travelled by each trip's driver along its route (route, then route_2), in metres. */
    final Map<Integer, Double> driverProgress = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final LocalDate today = LocalDate.now();

    State() {
        try (InputStream in = State.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        materialize();
    }

    /* ---------- loading ---------- */

    private void materialize() {
        for (JsonObject t : list("trips")) {
            t.addProperty("start_date", day(t.get("start_day").getAsInt()));
            t.addProperty("end_date", day(t.get("end_day").getAsInt()));
            driverProgress.put(id(t), 0.0);
        }
        for (JsonObject s : list("schedule")) s.addProperty("date", day(s.get("day").getAsInt()));
        for (JsonObject m : list("messages")) m.addProperty("time", minutesAgo(m.get("minutes_ago").getAsLong()));
        for (JsonObject f : list("feedbacks")) f.addProperty("created_at", minutesAgo(f.get("minutes_ago").getAsLong()));
        for (JsonObject p : list("pending_requests")) p.addProperty("requested_at", minutesAgo(p.get("minutes_ago").getAsLong()));
        for (JsonObject a : list("absence_requests")) a.addProperty("date", day(a.get("day").getAsInt()));
        for (JsonObject s : list("subscriptions")) {
            s.add("checkin_time", times(s.getAsJsonArray("checkin")));
            s.add("checkout_time", times(s.getAsJsonArray("checkout")));
        }
        for (JsonObject u : list("users")) u.addProperty("has_pending_requests", false);
        for (JsonObject p : list("pending_requests")) user(p.get("user").getAsInt()).addProperty("has_pending_requests", true);
    }

    private JsonArray times(JsonArray dayTimes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : dayTimes) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime at = LocalDateTime.of(today.plusDays(o.get("day").getAsInt()), LocalTime.parse(o.get("time").getAsString()));
            out.add(ISO.format(at));
        }
        return out;
    }

    String day(int offset) {
        return DAY.format(today.plusDays(offset));
    }

    static String now() {
        return ISO.format(LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS));
    }

    static String minutesAgo(long minutes) {
        return ISO.format(LocalDateTime.ofInstant(Instant.now().minus(minutes, ChronoUnit.MINUTES), ZoneId.of("UTC")).truncatedTo(ChronoUnit.SECONDS));
    }

    /* ---------- tables ---------- */

    List<JsonObject> list(String table) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = db.getAsJsonArray(table);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String table, String key, int value) {
        for (JsonObject o : list(table)) {
            JsonElement v = o.get(key);
            if (v != null && !v.isJsonNull() && v.getAsInt() == value) return o;
        }
        return null;
    }

    JsonObject byId(String table, int id) {
        return find(table, "id", id);
    }

    void insert(String table, JsonObject row) {
        db.getAsJsonArray(table).add(row);
    }

    void remove(String table, JsonObject row) {
        db.getAsJsonArray(table).remove(row);
    }

    int nextId(String table, int floor) {
        int max = floor;
        for (JsonObject o : list(table)) if (o.has("id")) max = Math.max(max, o.get("id").getAsInt());
        return max + 1;
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    JsonObject user(int id) {
        return byId("users", id);
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : list("users")) if (email.trim().equalsIgnoreCase(str(u, "email"))) return u;
        return null;
    }

    JsonObject socialUser(String backend) {
        for (JsonObject u : list("users")) {
            JsonArray s = u.getAsJsonArray("social");
            if (s != null) for (JsonElement e : s) if (e.getAsString().equals(backend)) return u;
        }
        return null;
    }

    JsonObject trip(int id) {
        return byId("trips", id);
    }

    boolean isMember(JsonObject user, int tripId) {
        for (JsonElement e : user.getAsJsonArray("trips")) if (e.getAsInt() == tripId) return true;
        return false;
    }

    JsonObject student(int id) {
        return byId("students", id);
    }

    JsonObject subscription(int tripId, int subid) {
        for (JsonObject s : list("subscriptions"))
            if (s.get("trip").getAsInt() == tripId && s.get("subid").getAsInt() == subid) return s;
        return null;
    }

    JsonObject follower(JsonObject student, int userId) {
        for (JsonElement e : student.getAsJsonArray("followers"))
            if (e.getAsJsonObject().get("user").getAsInt() == userId) return e.getAsJsonObject();
        return null;
    }

    /* ---------- tokens ---------- */

    JsonObject issueTokens(JsonObject user) {
        String access = token();
        String refresh = token();
        accessTokens.put(access, id(user));
        refreshTokens.put(refresh, id(user));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("expires_in", 36000);
        o.addProperty("token_type", "Bearer");
        o.addProperty("scope", "read write");
        o.addProperty("refresh_token", refresh);
        return o;
    }

    String token() {
        byte[] b = new byte[15];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The user of an "Authorization: Bearer <token>" header, or null. */
    JsonObject userOfAuthorization(String header) {
        if (header == null) return null;
        String h = header.trim();
        int sp = h.lastIndexOf(' ');
        String tok = sp < 0 ? h : h.substring(sp + 1);
        Integer uid = accessTokens.get(tok);
        return uid == null ? null : user(uid);
    }

    /* ---------- the driver on the route ---------- */

    static List<double[]> coords(JsonElement route) {
        List<double[]> out = new ArrayList<>();
        if (route != null && route.isJsonArray())
            for (JsonElement e : route.getAsJsonArray())
                out.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
        return out;
    }

    /** The driver's loop: route, then route_2 (or route driven back). Points are [lng, lat]. */
    static List<double[]> driverPath(JsonObject trip) {
        List<double[]> path = new ArrayList<>(coords(trip.get("route")));
        List<double[]> back = coords(trip.get("route_2"));
        if (back.isEmpty()) {
            back = new ArrayList<>(path);
            java.util.Collections.reverse(back);
        }
        path.addAll(back);
        return path;
    }

    /** Moves the driver of every trip whose driver is online one step (seconds of driving) on. */
    void advanceDrivers(double seconds) {
        for (JsonObject t : list("trips")) {
            if (!t.get("driver_online").getAsBoolean()) continue;
            List<double[]> path = driverPath(t);
            double length = Geo.length(path);
            if (length <= 0) continue;
            double p = driverProgress.getOrDefault(id(t), 0.0) + DRIVER_SPEED * seconds;
            driverProgress.put(id(t), p % length);
        }
    }

    /** {lat, lon, bearing} of a point the given metres behind the driver. */
    double[] driverPosition(JsonObject trip, double behind) {
        List<double[]> path = driverPath(trip);
        double length = Geo.length(path);
        if (path.isEmpty()) return new double[]{0, 0, 0};
        double p = driverProgress.getOrDefault(id(trip), 0.0) - behind;
        if (length > 0) p = ((p % length) + length) % length;
        return Geo.along(path, p);
    }
}
