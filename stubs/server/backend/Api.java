// Stands in for the school-bus REST backend (api/v1/..., auth/...) and for the two Google URLs the
// app calls (the sign-in code exchange and the Directions XML service): routes each HTTP request
// to a handler that computes its answer from the in-memory State and from the request.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Api {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Page size of every paged list (trips, students, messages, ratings, feedbacks, absences). */
    volatile int pageSize = 10;
    volatile int checkVersionCode = 1;
    volatile String checkVersionMessage = "";

    private final State st;
    private final String baseUrl;
    private final List<Route> routes = new ArrayList<>();

    Api(State st, String baseUrl) {
        this.st = st;
        this.baseUrl = baseUrl;
        JsonObject cv = st.db.getAsJsonObject("check_version");
        checkVersionCode = cv.get("login_status_code").getAsInt();
        checkVersionMessage = cv.get("message").getAsString();

        // anonymous
        anon("POST", "auth/token", this::authToken);
        anon("POST", "auth/convert-token", this::convertToken);
        anon("POST", "api/v1/check_login", this::checkLogin);
        anon("GET", "api/v1/check_version", this::checkVersion);
        anon("POST", "api/v1/user", this::signUp);
        anon("POST", "api/v1/user/forget_password", this::forgetPassword);
        anon("POST", "google/oauth2/v4/token", this::googleToken);
        anon("GET", "google/maps/api/directions/xml", this::directions);
        anon("GET", "media/**", this::media);
        // account
        auth("GET", "api/v1/user", this::profile);
        auth("POST", "api/v1/user/change_password", this::changePassword);
        auth("POST", "api/v1/user/update_profile", this::updateProfile);
        auth("GET", "api/v1/user/pending_requests", this::pendingRequests);
        auth("POST", "api/v1/devices", this::devices);
        // messages
        auth("GET", "api/v1/messages/unread_count", this::unreadCount);
        auth("POST", "api/v1/messages/mark_read", this::markRead);
        auth("GET", "api/v1/messages", this::messages);
        auth("GET", "api/v1/messages/{id}", this::message);
        // trips
        auth("GET", "api/v1/trips", this::trips);
        auth("GET", "trips/list_feedbacks", this::listFeedbacks);
        auth("GET", "api/v1/trips/list_feedbacks", this::listFeedbacks);
        auth("DELETE", "api/v1/trips/{trip}", this::leaveTrip);
        auth("GET", "api/v1/trips/{trip}/details", this::details);
        auth("GET", "api/v1/trips/{trip}/ads", this::ads);
        auth("POST", "api/v1/trips/{trip}/ads/{ad}/count_clicks", (r, p) -> countAd(r, p, "count_clicks"));
        auth("POST", "api/v1/trips/{trip}/ads/{ad}/count_views", (r, p) -> countAd(r, p, "count_views"));
        auth("GET", "api/v1/trips/{trip}/map_entries", this::mapEntries);
        auth("GET", "api/v1/trips/{trip}/points", this::points);
        auth("POST", "api/v1/trips/{trip}/chat", this::chat);
        auth("GET", "api/v1/trips/{trip}/staff", this::staff);
        auth("POST", "api/v1/trips/{trip}/feedbacks", this::addFeedback);
        auth("GET", "api/v1/trips/{trip}/notifications_settings", this::getNotificationSetting);
        auth("GET", "api/v1/trips/{trip}/students", this::students);
        auth("GET", "api/v1/trips/{trip}/students/{sub}", this::studentInfo);
        auth("PATCH", "api/v1/trips/{trip}/students/{sub}", this::editStudent);
        auth("GET", "api/v1/trips/{trip}/students/{sub}/addresses", this::addresses);
        auth("PATCH", "api/v1/trips/{trip}/students/{sub}/addresses", this::editAddresses);
        auth("POST", "api/v1/trips/{trip}/students/{sub}/update_photo", this::updatePhoto);
        auth("GET", "api/v1/trips/{trip}/students/{sub}/followers", this::followers);
        auth("GET", "api/v1/trips/{trip}/students/{sub}/history_absence_requests", this::absenceHistory);
        auth("GET", "api/v1/trips/{trip}/students/{sub}/absence_requests", this::absenceList);
        auth("POST", "api/v1/request_voucher", this::requestVoucher);
        auth("POST", "api/v1/trip-assign", this::tripAssign);
        auth("POST", "api/v1/absence_requests", this::addAbsence);
        auth("GET", "api/v1/ratings", this::ratings);
        auth("POST", "api/v1/ratings", this::rate);
        auth("POST", "api/v1/notifications_settings", this::setNotificationSetting);
        auth("DELETE", "api/v1/notifications_settings/{id}", this::deleteNotificationSetting);
    }

    /* =====================================================================================
     * plumbing
     * ===================================================================================== */

    interface Handler {
        Resp handle(Req r, String[] params) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean anonymous;
        final Handler handler;

        Route(String method, String pattern, boolean anonymous, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.anonymous = anonymous;
            this.handler = handler;
        }

        /** The {param} values, or null when the path does not match. */
        String[] match(String[] seg) {
            List<String> params = new ArrayList<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].equals("**")) return seg.length > i ? params.toArray(new String[0]) : null;
                if (i >= seg.length) return null;
                if (pattern[i].startsWith("{")) params.add(seg[i]);
                else if (!pattern[i].equals(seg[i])) return null;
            }
            return seg.length == pattern.length ? params.toArray(new String[0]) : null;
        }
    }

    private void anon(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, h));
    }

    private void auth(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, false, h));
    }

    static final class Part {
        String name, filename, contentType;
        byte[] data;
    }

    static final class Req {
        String method, path, rawPath, rawQuery, lang, body;
        String[] seg;
        Headers headers;
        byte[] bytes;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        JsonElement json;
        JsonObject user;

        String q(String k) {
            return query.get(k);
        }

        String f(String k) {
            return form.get(k);
        }

        boolean ar() {
            return lang != null && lang.toLowerCase(Locale.ROOT).startsWith("ar");
        }
    }

    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static Resp json(int status, JsonElement body) {
        return new Resp(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Resp ok(JsonElement body) {
        return json(200, body);
    }

    static Resp created(JsonElement body) {
        return json(201, body);
    }

    static Resp noContent() {
        return new Resp(204, null, null);
    }

    static Resp message(int status, String message) {
        return json(status, obj("message", message));
    }

    static Resp notFound(Req r) {
        return message(404, tr(r, "Not found.", "غير موجود."));
    }

    static String tr(Req r, String en, String ar) {
        return r.ar() ? ar : en;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = parse(ex);
            synchronized (st) {
                st.lastBodies.put(r.method + " " + r.path, r.body);
                resp = dispatch(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = message(500, "Server error: " + e);
        }
        Headers h = ex.getResponseHeaders();
        if (resp.contentType != null) h.set("Content-Type", resp.contentType);
        if (resp.body == null || resp.status == 204) {
            ex.sendResponseHeaders(resp.status, -1);
        } else {
            ex.sendResponseHeaders(resp.status, resp.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(resp.body);
            }
        }
        ex.close();
    }

    private Resp dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            String[] params = route.match(r.seg);
            if (params == null) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            if (!route.anonymous) {
                r.user = st.userOfAuthorization(r.headers.getFirst("Authorization"));
                if (r.user == null) {
                    return json(401, obj("detail", "Authentication credentials were not provided or are invalid.",
                            "message", tr(r, "Please log in again.", "من فضلك سجل الدخول مرة أخرى.")));
                }
            }
            return route.handler.handle(r, params);
        }
        if (pathKnown) return json(405, obj("detail", "Method \"" + r.method + "\" not allowed."));
        return notFound(r);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.headers = ex.getRequestHeaders();
        r.rawPath = ex.getRequestURI().getRawPath();
        r.rawQuery = ex.getRequestURI().getRawQuery();
        String p = URLDecoder.decode(r.rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        r.path = p;
        r.seg = p.isEmpty() ? new String[0] : p.split("/+");
        r.lang = r.headers.getFirst("Accept-Language");
        decodeForm(r.rawQuery, r.query);
        try (InputStream in = ex.getRequestBody()) {
            r.bytes = in.readAllBytes();
        }
        String ct = r.headers.getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        String lct = ct.toLowerCase(Locale.ROOT);
        if (lct.startsWith("multipart/")) {
            r.body = new String(r.bytes, StandardCharsets.ISO_8859_1);
            parseMultipart(r, ct);
        } else {
            r.body = new String(r.bytes, StandardCharsets.UTF_8);
            if (lct.contains("json")) {
                if (!r.body.isBlank()) r.json = JsonParser.parseString(r.body);
            } else if (lct.contains("x-www-form-urlencoded")) {
                decodeForm(r.body, r.form);
            }
        }
        return r;
    }

    private static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Req r, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.bytes;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF
            int headersEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) break;
            int next = indexOf(b, delim, headersEnd + 4);
            if (next < 0) break;
            Part part = new Part();
            String headers = new String(b, start, headersEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int end = next - 2; // CRLF before the delimiter
            part.data = java.util.Arrays.copyOfRange(b, headersEnd + 4, Math.max(headersEnd + 4, end));
            if (part.name != null) {
                r.parts.put(part.name, part);
                if (part.filename == null) r.form.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) return piece.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private String url(String value) {
        if (value == null || value.isEmpty()) return value;
        if (value.startsWith("media/")) return baseUrl + value;
        return value;
    }

    private static Integer integer(String s) {
        if (s == null) return null;
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean bool(String s) {
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("on"));
    }

    /** One page of items as {count, next, previous, results}; null when the page is out of range. */
    private JsonObject page(Req r, List<? extends JsonElement> items) {
        int n = items.size();
        Integer page = r.q("page") == null ? Integer.valueOf(1) : integer(r.q("page"));
        int size = Math.max(1, pageSize);
        int pages = Math.max(1, (n + size - 1) / size);
        if (page == null || page < 1 || page > pages) return null;
        List<JsonElement> slice = new ArrayList<>(items.subList((page - 1) * size, Math.min(n, page * size)));
        return obj("count", n,
                "next", page < pages ? pageUrl(r, page + 1) : null,
                "previous", page > 1 ? pageUrl(r, page - 1) : null,
                "results", arr(slice));
    }

    private String pageUrl(Req r, int page) {
        StringBuilder sb = new StringBuilder(baseUrl).append(r.rawPath.startsWith("/") ? r.rawPath.substring(1) : r.rawPath).append('?');
        boolean first = true;
        boolean placed = false;
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!first) sb.append('&');
            first = false;
            String v = e.getKey().equals("page") ? String.valueOf(page) : e.getValue();
            placed |= e.getKey().equals("page");
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8));
        }
        if (!placed) sb.append(first ? "" : "&").append("page=").append(page);
        return sb.toString();
    }

    private Resp paged(Req r, List<? extends JsonElement> items) {
        JsonObject p = page(r, items);
        return p == null ? json(404, obj("detail", "Invalid page.", "message", tr(r, "Invalid page.", "صفحة غير صحيحة."))) : ok(p);
    }

    /** The trip of a path parameter when the user is on it, else null. */
    private JsonObject memberTrip(Req r, String param) {
        Integer id = integer(param);
        if (id == null) return null;
        JsonObject t = st.trip(id);
        return t != null && st.isMember(r.user, id) ? t : null;
    }

    /* =====================================================================================
     * views: the JSON shapes the app's models read
     * ===================================================================================== */

    private static JsonElement geoJson(JsonElement coords, String name) {
        if (coords == null || coords.isJsonNull()) return JsonNull.INSTANCE;
        JsonObject geometry = obj("type", "LineString", "coordinates", coords.deepCopy());
        JsonObject feature = obj("type", "Feature", "geometry", geometry, "properties", obj("name", name));
        JsonArray features = new JsonArray();
        features.add(feature);
        return obj("type", "FeatureCollection",
                "crs", obj("type", "name", "properties", obj("name", "EPSG:4326")),
                "features", features);
    }

    private JsonObject tripView(JsonObject t) {
        return obj("id", State.id(t),
                "title", State.str(t, "title"),
                "description", State.str(t, "description"),
                "company_name", State.str(t, "company_name"),
                "company_type", State.str(t, "company_type"),
                "company_logo", url(State.str(t, "company_logo")),
                "start_date", State.str(t, "start_date"),
                "end_date", State.str(t, "end_date"),
                "has_attendance", State.str(t, "has_attendance"),
                "has_itinerary", State.str(t, "has_itinerary"),
                "is_chat_enabled", State.str(t, "is_chat_enabled"),
                "enable_map", t.get("enable_map").getAsBoolean(),
                "speed_limit_alert", State.str(t, "speed_limit_alert"),
                "status", State.str(t, "status"),
                "route", geoJson(t.get("route"), State.str(t, "route_name")),
                "route_2", geoJson(t.get("route_2"), State.str(t, "route_2_name")));
    }

    private JsonObject userView(JsonObject u) {
        return obj("id", State.id(u),
                "user_id", State.id(u),
                "name", State.str(u, "name"),
                "email", State.str(u, "email"),
                "mobile_phone", State.str(u, "mobile_phone"),
                "photo", url(State.str(u, "photo")),
                "user_type", State.str(u, "user_type"),
                "has_pending_requests", u.get("has_pending_requests").getAsBoolean());
    }

    private JsonObject pendingView(JsonObject p) {
        JsonObject t = st.trip(p.get("trip").getAsInt());
        JsonObject u = st.user(p.get("user").getAsInt());
        return obj("id", State.id(p),
                "requested_trip", String.valueOf(p.get("trip").getAsInt()),
                "requested_trip_title", State.str(t, "title"),
                "sohba_code", State.str(t, "sohba_code"),
                "status", State.str(p, "status"),
                "reason", State.str(p, "reason"),
                "relation", State.str(p, "relation"),
                "requested_at", State.str(p, "requested_at"),
                "tourist_name", p.has("name") ? State.str(p, "name") : State.str(u, "name"),
                "tourist_mobile_phone", p.has("mobile_phone") ? State.str(p, "mobile_phone") : State.str(u, "mobile_phone"),
                "logo", url(State.str(t, "company_logo")));
    }

    /** One person on a trip's map (MapEntriesModel, and WebSocketResponseModel with trip/type). */
    JsonObject person(int id, String name, String role, String phone, String photo, double lat, double lon,
                      double bearing, double speed, boolean online, boolean sos) {
        return obj("id", id, "name", name, "role", role, "mobile_phone", phone, "photo", url(photo),
                "lat", round(lat), "lon", round(lon), "bearing", Math.round(bearing * 10) / 10.0,
                "speed", online ? speed : 0.0, "accuracy", 5.0, "online", online, "sos", sos,
                "last_seen", State.now());
    }

    private static double round(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    /** The people of a trip's map: driver and guide on the bus, followers sharing their place. */
    List<JsonObject> people(JsonObject trip, Integer exceptUser) {
        List<JsonObject> out = new ArrayList<>();
        int tripId = State.id(trip);
        boolean online = trip.get("driver_online").getAsBoolean();
        for (JsonObject s : st.list("staff")) {
            if (!contains(s.getAsJsonArray("trips"), tripId)) continue;
            String role = State.str(s, "role");
            double[] at = st.driverPosition(trip, "D".equals(role) ? 0 : 25);
            out.add(person(State.id(s), State.str(s, "name"), role, State.str(s, "mobile_phone"), State.str(s, "photo"),
                    at[0], at[1], at[2], State.DRIVER_SPEED, online, false));
        }
        for (JsonObject f : st.list("followers_on_map")) {
            if (f.get("trip").getAsInt() != tripId) continue;
            int uid = f.get("user").getAsInt();
            if (exceptUser != null && uid == exceptUser) continue;
            JsonObject u = st.user(uid);
            out.add(person(uid, State.str(u, "name"), "T", State.str(u, "mobile_phone"), State.str(u, "photo"),
                    f.get("lat").getAsDouble(), f.get("lon").getAsDouble(), 0, 0, f.get("online").getAsBoolean(), f.get("sos").getAsBoolean()));
        }
        return out;
    }

    private static boolean contains(JsonArray a, int v) {
        if (a != null) for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    private JsonObject studentView(JsonObject sub, JsonObject user) {
        JsonObject s = st.student(sub.get("student").getAsInt());
        JsonObject resp = st.user(s.get("responsible").getAsInt());
        return obj("id", State.id(s),
                "subid", sub.get("subid").getAsInt(),
                "trip", sub.get("trip").getAsInt(),
                "name", State.str(s, "name"),
                "grade", State.str(s, "grade"),
                "campus", State.str(s, "campus"),
                "address", State.str(s, "address"),
                "address_coord", State.str(s, "address_coord"),
                "photo", url(State.str(s, "photo")),
                "responsible_id", String.valueOf(State.id(resp)),
                "responsible_name", State.str(resp, "name"),
                "responsible_mobile_phone", State.str(resp, "mobile_phone"),
                "is_user_responsible", State.id(resp) == State.id(user),
                "pickup_time", State.str(sub, "pickup_time"),
                "dropoff_time", State.str(sub, "dropoff_time"),
                "checkin_time", sub.get("checkin_time").deepCopy(),
                "checkout_time", sub.get("checkout_time").deepCopy());
    }

    private JsonObject messageView(JsonObject m) {
        JsonObject t = st.trip(m.get("trip").getAsInt());
        return obj("id", State.id(m),
                "message_id", State.id(m),
                "trip", m.get("trip").getAsInt(),
                "trip_name", State.str(t, "title"),
                "body", State.str(m, "body"),
                "time", State.str(m, "time"),
                "unread", m.get("unread").getAsBoolean(),
                "personal", m.get("personal").getAsBoolean(),
                "company_logo_url", url(State.str(t, "company_logo")));
    }

    private JsonObject ratingView(JsonObject x) {
        JsonObject s = st.byId("staff", x.get("staff").getAsInt());
        JsonObject t = st.trip(x.get("trip").getAsInt());
        return obj("id", State.id(x),
                "user", x.get("user").getAsInt(),
                "staff", x.get("staff").getAsInt(),
                "staff_name", State.str(s, "name"),
                "staff_photo", url(State.str(s, "photo")),
                "trip", x.get("trip").getAsInt(),
                "trip_title", State.str(t, "title"),
                "rate", x.get("rate").getAsInt(),
                "comment", State.str(x, "comment"));
    }

    private JsonObject absenceView(JsonObject a) {
        JsonObject u = st.user(a.get("user").getAsInt());
        JsonObject s = st.student(a.get("student").getAsInt());
        return obj("id", State.id(a),
                "trip", a.get("trip").getAsInt(),
                "student", a.get("student").getAsInt(),
                "student_name", State.str(s, "name"),
                "absence_type", State.str(a, "absence_type"),
                "date", State.str(a, "date"),
                "reason", State.str(a, "reason"),
                "requester", State.str(u, "name"));
    }

    private JsonObject feedbackView(JsonObject f) {
        JsonObject t = st.trip(f.get("trip").getAsInt());
        return obj("id", State.id(f),
                "trip", f.get("trip").getAsInt(),
                "trip_name", State.str(t, "title"),
                "name", State.str(f, "name"),
                "message", State.str(f, "message"),
                "created_at", State.str(f, "created_at"));
    }

    private static JsonObject settingView(JsonObject n) {
        return obj("id", State.id(n),
                "trip", String.valueOf(n.get("trip").getAsInt()),
                "lat", n.get("lat").getAsDouble(),
                "lon", n.get("lon").getAsDouble(),
                "distance", n.get("distance").getAsInt(),
                "mute_morning_bus_arrival", n.get("mute_morning_bus_arrival").getAsBoolean(),
                "mute_afternoon_bus_arrival", n.get("mute_afternoon_bus_arrival").getAsBoolean());
    }

    private JsonObject staffView(JsonObject s) {
        return obj("id", State.id(s), "name", State.str(s, "name"), "role", State.str(s, "role"),
                "mobile_phone", State.str(s, "mobile_phone"), "photo", url(State.str(s, "photo")));
    }

    /* =====================================================================================
     * anonymous calls
     * ===================================================================================== */

    private Resp authToken(Req r, String[] p) {
        String grant = r.f("grant_type");
        if ("password".equals(grant)) {
            if (blank(r.f("username")) || r.f("password") == null)
                return json(400, obj("error", "invalid_request", "error_description", "Request is missing username or password."));
            JsonObject u = st.userByEmail(r.f("username"));
            if (u == null || State.str(u, "password") == null || !State.str(u, "password").equals(r.f("password")))
                return json(401, obj("error", "invalid_grant", "error_description", "Invalid credentials given."));
            return ok(st.issueTokens(u));
        }
        if ("refresh_token".equals(grant)) {
            Integer uid = r.f("refresh_token") == null ? null : st.refreshTokens.remove(r.f("refresh_token"));
            if (uid == null) return json(401, obj("error", "invalid_grant", "error_description", "Invalid refresh token."));
            return ok(st.issueTokens(st.user(uid)));
        }
        return json(400, obj("error", "unsupported_grant_type"));
    }

    private Resp convertToken(Req r, String[] p) {
        String backend = r.f("backend");
        String token = r.f("token");
        JsonObject u = null;
        if ("facebook".equals(backend)) {
            if (BackendServer.FACEBOOK_TOKEN.equals(token)) u = st.socialUser("facebook");
        } else if ("google-oauth2".equals(backend)) {
            if (token != null && st.googleTokens.containsKey(token)) u = st.socialUser("google-oauth2");
        } else {
            return json(400, obj("error", "invalid_request", "error_description", "Invalid backend parameter."));
        }
        if (u == null) return json(400, obj("error", "access_denied", "error_description", "Invalid token for " + backend + "."));
        return ok(st.issueTokens(u));
    }

    private Resp checkLogin(Req r, String[] p) {
        JsonObject u = st.userByEmail(r.f("email"));
        if (u == null)
            return message(404, tr(r, "No account uses this email.", "لا يوجد حساب بهذا البريد الإلكتروني."));
        if (State.str(u, "password") == null || !State.str(u, "password").equals(r.f("password")))
            return message(400, tr(r, "The email or the password is not correct.", "البريد الإلكتروني أو كلمة المرور غير صحيحة."));
        return ok(obj("status", "ok", "message", tr(r, "You can log in.", "يمكنك تسجيل الدخول.")));
    }

    private Resp checkVersion(Req r, String[] p) {
        return ok(obj("login_status_code", checkVersionCode,
                "message", checkVersionMessage,
                "redirect_url", st.db.getAsJsonObject("check_version").get("redirect_url").getAsString()));
    }

    private Resp signUp(Req r, String[] p) {
        String name = r.f("tourist_name"), email = r.f("email"), password = r.f("password");
        if (blank(name) || blank(email) || blank(password))
            return message(400, tr(r, "Name, email and password are required.", "الاسم والبريد الإلكتروني وكلمة المرور مطلوبة."));
        if (!email.contains("@"))
            return message(400, tr(r, "Enter a valid email address.", "أدخل بريدًا إلكترونيًا صحيحًا."));
        if (st.userByEmail(email) != null)
            return message(400, tr(r, "A user with this email already exists.", "يوجد مستخدم بهذا البريد الإلكتروني بالفعل."));
        int id = st.nextId("users", 100);
        JsonObject u = obj("id", id, "email", email.trim(), "password", password, "name", name.trim(), "mobile_phone", "",
                "photo", "", "user_type", "F", "trips", new JsonArray(), "has_pending_requests", false);
        st.insert("users", u);
        return created(obj("id", id, "tourist_name", name.trim(), "name", name.trim(), "email", email.trim(), "user_type", "F"));
    }

    private Resp forgetPassword(Req r, String[] p) {
        String email = r.f("email");
        if (blank(email)) return message(400, tr(r, "Enter your email.", "أدخل بريدك الإلكتروني."));
        if (st.userByEmail(email) == null)
            return message(404, tr(r, "No account uses this email.", "لا يوجد حساب بهذا البريد الإلكتروني."));
        return ok(obj("status", tr(r, "A link to reset your password was sent to " + email.trim() + ".",
                "تم إرسال رابط إعادة تعيين كلمة المرور إلى " + email.trim() + ".")));
    }

    /**
     * Accepts only the one fixed code and ignores client_id, client_secret and redirect_uri,
     * unlike Google's token endpoint, which rejects a request whose client credentials or redirect
     * URI do not match.
     */
    private Resp googleToken(Req r, String[] p) {
        if (!"authorization_code".equals(r.f("grant_type")) || !BackendServer.GOOGLE_AUTH_CODE.equals(r.f("code")))
            return json(400, obj("error", "invalid_grant", "error_description", "Bad Request"));
        String token = "ya29." + st.token();
        st.googleTokens.put(token, true);
        // The id_token here is a plain string and not the signed JWT that Google returns.
        return ok(obj("access_token", token, "expires_in", 3599, "scope", "openid email profile",
                "token_type", "Bearer", "id_token", "stand-in." + st.token()));
    }

    /**
     * Answers from origin, destination and mode alone and never checks a key, unlike Google's
     * Directions service, which answers REQUEST_DENIED when the key is missing or invalid.
     */
    private Resp directions(Req r, String[] p) {
        String xml = Directions.xml(r.q("origin"), r.q("destination"), r.q("mode"));
        return new Resp(200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private Resp media(Req r, String[] p) throws IOException {
        byte[] data = st.media.get(r.path);
        String lower = r.path.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
        if (data != null) return new Resp(200, type, data);
        if (!lower.endsWith(".png")) return notFound(r);
        // a placeholder picture, its colour taken from the path
        int h = r.path.hashCode();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Resp(200, "image/png", out.toByteArray());
    }

    /* =====================================================================================
     * account
     * ===================================================================================== */

    private Resp profile(Req r, String[] p) {
        return ok(userView(r.user));
    }

    private Resp changePassword(Req r, String[] p) {
        String current = r.f("current_password"), next = r.f("new_password"), again = r.f("re_new_password");
        String stored = State.str(r.user, "password");
        if (stored == null || !stored.equals(current)) {
            JsonArray errs = new JsonArray();
            errs.add(tr(r, "The current password is not correct.", "كلمة المرور الحالية غير صحيحة."));
            return json(400, obj("current_password", errs));
        }
        if (blank(next) || !next.equals(again)) {
            JsonArray errs = new JsonArray();
            errs.add(tr(r, "The two password fields didn't match.", "كلمتا المرور غير متطابقتين."));
            return json(400, obj("new_password", errs));
        }
        r.user.addProperty("password", next);
        return ok(obj("status", tr(r, "Your password was changed.", "تم تغيير كلمة المرور.")));
    }

    private Resp updateProfile(Req r, String[] p) {
        if (r.f("name") != null) {
            if (blank(r.f("name"))) return message(400, tr(r, "Type your name.", "اكتب اسمك."));
            r.user.addProperty("name", r.f("name").trim());
        }
        if (r.f("mobile_phone") != null) r.user.addProperty("mobile_phone", r.f("mobile_phone").trim());
        JsonObject out = userView(r.user);
        out.addProperty("status", tr(r, "Your data was updated.", "تم تحديث بياناتك."));
        return ok(out);
    }

    private Resp pendingRequests(Req r, String[] p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.list("pending_requests"))
            if (x.get("user").getAsInt() == State.id(r.user) && "pending".equals(State.str(x, "status"))) out.add(pendingView(x));
        return ok(arr(out));
    }

    private Resp devices(Req r, String[] p) {
        JsonObject d = obj("id", st.nextId("devices", 0), "user", State.id(r.user));
        for (String k : new String[]{"model", "os", "imei", "registration_id", "os_version", "app_version", "app_name"})
            d.addProperty(k, r.f(k));
        d.addProperty("created_at", State.now());
        st.insert("devices", d);
        return created(d);
    }

    /* =====================================================================================
     * messages
     * ===================================================================================== */

    private List<JsonObject> userMessages(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.list("messages")) if (m.get("user").getAsInt() == State.id(r.user)) out.add(m);
        out.sort(Comparator.comparing((JsonObject m) -> State.str(m, "time")).reversed());
        return out;
    }

    private Resp unreadCount(Req r, String[] p) {
        int n = 0;
        for (JsonObject m : userMessages(r)) if (m.get("unread").getAsBoolean()) n++;
        return ok(obj("count", n));
    }

    private Resp markRead(Req r, String[] p) {
        int n = 0;
        for (JsonObject m : userMessages(r)) {
            if (m.get("unread").getAsBoolean()) n++;
            m.addProperty("unread", false);
        }
        return ok(obj("status", tr(r, "All messages are marked as read.", "تم تعليم كل الرسائل كمقروءة."), "marked", n));
    }

    private Resp messages(Req r, String[] p) {
        String personal = r.q("personal");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : userMessages(r)) {
            if (personal != null && m.get("personal").getAsBoolean() != bool(personal)) continue;
            out.add(messageView(m));
        }
        return paged(r, out);
    }

    private Resp message(Req r, String[] p) {
        Integer id = integer(p[0]);
        JsonObject m = id == null ? null : st.byId("messages", id);
        if (m == null || m.get("user").getAsInt() != State.id(r.user)) return notFound(r);
        m.addProperty("unread", false);
        return ok(messageView(m));
    }

    /* =====================================================================================
     * trips
     * ===================================================================================== */

    private Resp trips(Req r, String[] p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.user.getAsJsonArray("trips")) {
            JsonObject t = st.trip(e.getAsInt());
            if (t != null) out.add(tripView(t));
        }
        return paged(r, out);
    }

    private Resp leaveTrip(Req r, String[] p) {
        JsonObject t = memberTrip(r, p[0]);
        if (t == null) return notFound(r);
        JsonArray trips = r.user.getAsJsonArray("trips");
        for (int i = trips.size() - 1; i >= 0; i--) if (trips.get(i).getAsInt() == State.id(t)) trips.remove(i);
        return noContent();
    }

    private Resp details(Req r, String[] p) {
        JsonObject t = memberTrip(r, p[0]);
        if (t == null) return notFound(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.list("schedule"))
            if (s.get("trip").getAsInt() == State.id(t))
                out.add(obj("date", State.str(s, "date"), "title", State.str(s, "title"), "description", State.str(s, "description")));
        out.sort(Comparator.comparing((JsonObject s) -> State.str(s, "date")));
        return ok(arr(out));
    }

    private Resp ads(Req r, String[] p) {
        JsonObject t = memberTrip(r, p[0]);
        if (t == null) return notFound(r);
        String location = r.q("location");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.list("ads")) {
            if (a.get("trip").getAsInt() != State.id(t)) continue;
            if (location != null && !location.equals(State.str(a, "location"))) continue;
            out.add(obj("id", State.id(a), "trip", State.id(t), "image", url(State.str(a, "image")), "url", State.str(a, "url"),
                    "location", State.str(a, "location"), "count_clicks", a.get("count_clicks").getAsInt(),
                    "count_views", a.get("count_views").getAsInt()));
        }
        return ok(arr(out));
    }

    private Resp countAd(Req r, String[] p, String counter) {
        JsonObject t = memberTrip(r, p[0]);
        Integer adId = integer(p[1]);
        JsonObject a = adId == null ? null : st.byId("ads", adId);
        if (t == null || a == null || a.get("trip").getAsInt() != State.id(t)) return notFound(r);
        a.addProperty(counter, a.get(counter).getAsInt() + 1);
        return ok(obj("id", adId, counter, a.get(counter).getAsInt()));
    }

    private Resp mapEntries(Req r, String[] p) {
        JsonObject t = memberTrip(r, p[0]);
        if (t == null) return notFound(r);
        return ok(arr(people(t, State.id(r.user))));
    }

    private Resp points(Req r, String[] p) {
        JsonObject t = memberTrip(r, p[0]);
        if (t == null) return notFound(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.list("points"))
            if (x.get("trip").getAsInt() == State.id(t))
                out.add(obj("id", State.id(x), "title", State.str(x, "title"), "description", State.str(x, "description"),
                        "phone", State.str(x, "phone"), "category", State.str(x, "category"),
                        "lat", State.str(x, "lat"), "lon", State.str(x, "lon")));
        return ok(arr(out));
    }

    private Resp chat(Req r, String[] p) {
        JsonObject t = memberTrip(r, p[0]);
        if (t == null) return notFound(r);
        if (blank(r.f("message"))) return message(400, tr(r, "The message is empty.", "الرسالة فارغة."));
        JsonObject c = obj("id", st.nextId("chat", 0), "trip", State.id(t), "sender_id", String.valueOf(State.id(r.user)),
                "sender_name", State.str(r.user, "name"), "message", r.f("message"), "date", State.now());
        st.insert("chat", c);
        return created(c);
    }

    private Resp staff(Req r, String[] p) {
        JsonObject t = memberTrip(r, p[0]);
        if (t == null) return notFound(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.list("staff")) if (contains(s.getAsJsonArray("trips"), State.id(t))) out.add(staffView(s));
        return ok(arr(out));
    }

    private Resp addFeedback(Req r, String[] p) {
        JsonObject t = memberTrip(r, p[0]);
        if (t == null) return notFound(r);
        if (blank(r.f("name")) || blank(r.f("message")))
            return message(400, tr(r, "Fill in the title and the message.", "املأ العنوان والرسالة."));
        JsonObject f = obj("id", st.nextId("feedbacks", 900), "user", State.id(r.user), "trip", State.id(t),
                "name", r.f("name").trim(), "message", r.f("message").trim(), "created_at", State.now());
        st.insert("feedbacks", f);
        return created(feedbackView(f));
    }

    private Resp listFeedbacks(Req r, String[] p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.list("feedbacks")) if (f.get("user").getAsInt() == State.id(r.user)) out.add(f);
        out.sort(Comparator.comparing((JsonObject f) -> State.str(f, "created_at")).thenComparing(State::id).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject f : out) views.add(feedbackView(f));
        return paged(r, views);
    }

    private Resp requestVoucher(Req r, String[] p) {
        String code = r.f("sohba_trip_code");
        if (blank(code)) return message(400, tr(r, "Type the trip code.", "اكتب كود الرحلة."));
        JsonObject trip = null;
        for (JsonObject t : st.list("trips")) if (code.trim().equalsIgnoreCase(State.str(t, "sohba_code"))) trip = t;
        if (trip == null) return message(404, tr(r, "No trip has this code.", "لا توجد رحلة بهذا الكود."));
        if (st.isMember(r.user, State.id(trip)))
            return message(400, tr(r, "You are already on this trip.", "أنت مشترك في هذه الرحلة بالفعل."));
        for (JsonObject x : st.list("pending_requests"))
            if (x.get("user").getAsInt() == State.id(r.user) && x.get("trip").getAsInt() == State.id(trip) && "pending".equals(State.str(x, "status")))
                return message(400, tr(r, "You already asked to join this trip.", "لقد طلبت الانضمام إلى هذه الرحلة بالفعل."));
        JsonObject x = obj("id", st.nextId("pending_requests", 1200), "user", State.id(r.user), "trip", State.id(trip),
                "name", r.f("name"), "mobile_phone", r.f("mobile_phone"), "reason", r.f("reason"), "relation", r.f("relation"),
                "requested_at", State.now(), "status", "pending");
        st.insert("pending_requests", x);
        r.user.addProperty("has_pending_requests", true);
        JsonObject out = pendingView(x);
        out.addProperty("message", tr(r, "Your request was sent to the trip organiser.", "تم إرسال طلبك إلى منظم الرحلة."));
        return created(out);
    }

    private Resp tripAssign(Req r, String[] p) {
        String code = r.f("voucher");
        JsonObject v = null;
        if (!blank(code)) for (JsonObject x : st.list("vouchers")) if (code.trim().equalsIgnoreCase(State.str(x, "code"))) v = x;
        if (v == null) return message(404, tr(r, "This code is not valid.", "هذا الكود غير صحيح."));
        JsonObject trip = st.trip(v.get("trip").getAsInt());
        if (st.isMember(r.user, State.id(trip)))
            return ok(obj("message", tr(r, "You are already on this trip.", "أنت مشترك في هذه الرحلة بالفعل."), "assigned", false));
        r.user.getAsJsonArray("trips").add(State.id(trip));
        if (v.has("student")) {
            JsonObject s = st.student(v.get("student").getAsInt());
            if (s != null && st.follower(s, State.id(r.user)) == null)
                s.getAsJsonArray("followers").add(obj("user", State.id(r.user), "relation", "Parent", "blocked", false));
        }
        boolean stillPending = false;
        for (JsonObject x : st.list("pending_requests")) {
            if (x.get("user").getAsInt() != State.id(r.user) || !"pending".equals(State.str(x, "status"))) continue;
            if (x.get("trip").getAsInt() == State.id(trip)) x.addProperty("status", "accepted");
            else stillPending = true;
        }
        r.user.addProperty("has_pending_requests", stillPending);
        return ok(obj("message", tr(r, "You joined " + State.str(trip, "title") + ".", "تم انضمامك إلى " + State.str(trip, "title") + "."),
                "assigned", true, "trip", State.id(trip)));
    }

    /* =====================================================================================
     * students
     * ===================================================================================== */

    /** The trip's subscriptions of students the user follows. */
    private List<JsonObject> followedSubscriptions(JsonObject trip, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : st.list("subscriptions")) {
            if (sub.get("trip").getAsInt() != State.id(trip)) continue;
            JsonObject s = st.student(sub.get("student").getAsInt());
            if (s != null && st.follower(s, State.id(user)) != null) out.add(sub);
        }
        return out;
    }

    /** The subscription of the path's trip and subid (or student id), when the user follows it. */
    private JsonObject followedSubscription(Req r, String tripParam, String subParam) {
        JsonObject t = memberTrip(r, tripParam);
        Integer sub = integer(subParam);
        if (t == null || sub == null) return null;
        for (JsonObject x : followedSubscriptions(t, r.user)) if (x.get("subid").getAsInt() == sub) return x;
        for (JsonObject x : followedSubscriptions(t, r.user)) if (x.get("student").getAsInt() == sub) return x;
        return null;
    }

    private boolean responsible(JsonObject sub, JsonObject user) {
        return st.student(sub.get("student").getAsInt()).get("responsible").getAsInt() == State.id(user);
    }

    private Resp students(Req r, String[] p) {
        JsonObject t = memberTrip(r, p[0]);
        if (t == null) return notFound(r);
        List<JsonObject> subs = followedSubscriptions(t, r.user);
        String ordering = r.q("ordering");
        if (ordering != null) {
            boolean desc = ordering.startsWith("-");
            String key = desc ? ordering.substring(1) : ordering;
            if (key.equals("pickup_time") || key.equals("dropoff_time")) {
                Comparator<JsonObject> c = Comparator.comparing((JsonObject s) -> State.str(s, key));
                subs.sort(desc ? c.reversed() : c);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : subs) out.add(studentView(s, r.user));
        return paged(r, out);
    }

    private Resp studentInfo(Req r, String[] p) {
        JsonObject sub = followedSubscription(r, p[0], p[1]);
        return sub == null ? notFound(r) : ok(studentView(sub, r.user));
    }

    private Resp editStudent(Req r, String[] p) {
        JsonObject sub = followedSubscription(r, p[0], p[1]);
        if (sub == null) return notFound(r);
        if (!responsible(sub, r.user))
            return message(400, tr(r, "Only the responsible parent can change the student's address.", "ولي الأمر المسؤول فقط يمكنه تغيير عنوان الطالب."));
        String coord = r.f("address_coord");
        if (coord == null && r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("address_coord"))
            coord = r.json.getAsJsonObject().get("address_coord").getAsString();
        if (coord == null || Directions.latLng(coord) == null) {
            JsonArray errs = new JsonArray();
            errs.add("Use the form \"lat,lng\".");
            return json(400, obj("address_coord", errs, "message", tr(r, "The location is not valid.", "الموقع غير صحيح.")));
        }
        double[] ll = Directions.latLng(coord);
        String normal = ll[0] + "," + ll[1];
        JsonObject s = st.student(sub.get("student").getAsInt());
        s.addProperty("address_coord", normal);
        for (JsonObject x : st.list("subscriptions")) {
            if (x.get("student").getAsInt() != State.id(s)) continue;
            JsonObject a = x.getAsJsonObject("addresses");
            a.addProperty("home_address_coord", normal);
            if (a.get("pickup_address_same_as_home").getAsBoolean()) a.addProperty("pickup_address_coord", normal);
            if (a.get("dropoff_address_same_as_home").getAsBoolean()) a.addProperty("dropoff_address_coord", normal);
        }
        return ok(studentView(sub, r.user));
    }

    private Resp addresses(Req r, String[] p) {
        JsonObject sub = followedSubscription(r, p[0], p[1]);
        return sub == null ? notFound(r) : ok(sub.getAsJsonObject("addresses").deepCopy());
    }

    private Resp editAddresses(Req r, String[] p) {
        JsonObject sub = followedSubscription(r, p[0], p[1]);
        if (sub == null) return notFound(r);
        if (!responsible(sub, r.user))
            return message(400, tr(r, "Only the responsible parent can change the addresses.", "ولي الأمر المسؤول فقط يمكنه تغيير العناوين."));
        if (r.json == null || !r.json.isJsonObject()) return message(400, tr(r, "Send the addresses as JSON.", "أرسل العناوين بصيغة JSON."));
        JsonObject a = sub.getAsJsonObject("addresses");
        for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
            if (!a.has(e.getKey()) || e.getValue().isJsonNull()) continue;
            if (e.getKey().endsWith("_coord") && Directions.latLng(e.getValue().getAsString()) == null)
                return message(400, tr(r, "The location is not valid.", "الموقع غير صحيح."));
            a.add(e.getKey(), e.getValue());
        }
        if (a.get("pickup_address_same_as_home").getAsBoolean()) {
            a.add("pickup_address", a.get("home_address"));
            a.add("pickup_address_coord", a.get("home_address_coord"));
        }
        if (a.get("dropoff_address_same_as_home").getAsBoolean()) {
            a.add("dropoff_address", a.get("home_address"));
            a.add("dropoff_address_coord", a.get("home_address_coord"));
        }
        return created(a.deepCopy());
    }

    private Resp updatePhoto(Req r, String[] p) {
        JsonObject sub = followedSubscription(r, p[0], p[1]);
        if (sub == null) return notFound(r);
        Part file = r.parts.get("file");
        if (file == null || file.data == null || file.data.length == 0)
            return message(400, tr(r, "Choose a photo.", "اختر صورة."));
        String name = file.filename == null ? "photo.jpg" : file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "media/uploads/students/" + sub.get("student").getAsInt() + "-" + st.token().substring(0, 8) + "-" + name;
        st.media.put(path, file.data);
        JsonObject s = st.student(sub.get("student").getAsInt());
        s.addProperty("photo", path);
        return ok(obj("photo", url(path), "message", tr(r, "The photo was uploaded.", "تم رفع الصورة.")));
    }

    private Resp followers(Req r, String[] p) {
        JsonObject sub = followedSubscription(r, p[0], p[1]);
        if (sub == null) return notFound(r);
        JsonObject s = st.student(sub.get("student").getAsInt());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("followers")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject u = st.user(f.get("user").getAsInt());
            out.add(obj("id", State.id(u), "follower", String.valueOf(State.id(u)), "name", State.str(u, "name"),
                    "relation", State.str(f, "relation"), "mobile_phone", State.str(u, "mobile_phone"),
                    "photo", url(State.str(u, "photo")), "blocked", f.get("blocked").getAsBoolean()));
        }
        return ok(arr(out));
    }

    private List<JsonObject> absencesOf(JsonObject sub) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.list("absence_requests"))
            if (a.get("trip").getAsInt() == sub.get("trip").getAsInt() && a.get("student").getAsInt() == sub.get("student").getAsInt())
                out.add(absenceView(a));
        out.sort(Comparator.comparing((JsonObject a) -> State.str(a, "date")).thenComparing(State::id).reversed());
        return out;
    }

    private Resp absenceHistory(Req r, String[] p) {
        JsonObject sub = followedSubscription(r, p[0], p[1]);
        return sub == null ? notFound(r) : paged(r, absencesOf(sub));
    }

    private Resp absenceList(Req r, String[] p) {
        JsonObject sub = followedSubscription(r, p[0], p[1]);
        return sub == null ? notFound(r) : ok(arr(absencesOf(sub)));
    }

    private Resp addAbsence(Req r, String[] p) {
        Integer tripId = integer(r.f("trip")), studentId = integer(r.f("student"));
        JsonObject t = tripId == null ? null : memberTrip(r, String.valueOf(tripId));
        if (t == null) return message(400, tr(r, "Choose a trip.", "اختر رحلة."));
        JsonObject sub = null;
        if (studentId != null)
            for (JsonObject x : followedSubscriptions(t, r.user)) if (x.get("student").getAsInt() == studentId) sub = x;
        if (sub == null) return message(400, tr(r, "Choose a student of this trip.", "اختر طالبًا من هذه الرحلة."));
        String type = r.f("absence_type");
        if (!"full".equals(type) && !"morning".equals(type) && !"noon".equals(type))
            return message(400, tr(r, "Choose the absence type.", "اختر نوع الغياب."));
        String date = r.f("date");
        try {
            LocalDate.parse(date == null ? "" : date.trim());
        } catch (DateTimeParseException e) {
            return message(400, tr(r, "Choose a date.", "اختر التاريخ."));
        }
        if (blank(r.f("reason"))) return message(400, tr(r, "Choose a reason.", "اختر السبب."));
        JsonObject a = obj("id", st.nextId("absence_requests", 800), "user", State.id(r.user), "trip", State.id(t),
                "student", studentId, "absence_type", type, "date", date.trim(), "reason", r.f("reason").trim(),
                "created_at", State.now());
        st.insert("absence_requests", a);
        return created(absenceView(a));
    }

    /* =====================================================================================
     * ratings
     * ===================================================================================== */

    private Resp ratings(Req r, String[] p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.list("ratings")) if (x.get("user").getAsInt() == State.id(r.user)) out.add(x);
        // oldest first, as the ratings screen appends a new rating at the end of its list
        out.sort(Comparator.comparing(State::id));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject x : out) views.add(ratingView(x));
        return paged(r, views);
    }

    private Resp rate(Req r, String[] p) {
        Integer tripId = integer(r.f("trip")), staffId = integer(r.f("staff")), rate = integer(r.f("rate"));
        JsonObject t = tripId == null ? null : memberTrip(r, String.valueOf(tripId));
        if (t == null) return message(400, tr(r, "Choose a trip.", "اختر رحلة."));
        JsonObject s = staffId == null ? null : st.byId("staff", staffId);
        if (s == null || !contains(s.getAsJsonArray("trips"), tripId))
            return message(400, tr(r, "Choose a staff member of this trip.", "اختر أحد العاملين في هذه الرحلة."));
        if (rate == null || rate < 1 || rate > 5) return message(400, tr(r, "Rate from 1 to 5 stars.", "قيّم من نجمة إلى خمس نجوم."));
        if (blank(r.f("comment"))) return message(400, tr(r, "Type your comment.", "اكتب تعليقك."));
        Integer id = integer(r.f("id"));
        JsonObject x = null;
        if (id != null) {
            x = st.byId("ratings", id);
            if (x == null || x.get("user").getAsInt() != State.id(r.user))
                return message(404, tr(r, "This rating was not found.", "هذا التقييم غير موجود."));
        } else {
            x = obj("id", st.nextId("ratings", 200), "user", State.id(r.user));
            st.insert("ratings", x);
        }
        x.addProperty("staff", staffId);
        x.addProperty("trip", tripId);
        x.addProperty("rate", rate);
        x.addProperty("comment", r.f("comment").trim());
        return created(ratingView(x));
    }

    /* =====================================================================================
     * bus-arrival notification settings
     * ===================================================================================== */

    private JsonObject settingOf(JsonObject user, int tripId) {
        for (JsonObject n : st.list("notifications_settings"))
            if (n.get("user").getAsInt() == State.id(user) && n.get("trip").getAsInt() == tripId) return n;
        return null;
    }

    private Resp getNotificationSetting(Req r, String[] p) {
        JsonObject t = memberTrip(r, p[0]);
        if (t == null) return notFound(r);
        JsonObject n = settingOf(r.user, State.id(t));
        return n == null ? message(404, tr(r, "No alert is set for this trip.", "لا يوجد تنبيه لهذه الرحلة.")) : ok(settingView(n));
    }

    private Resp setNotificationSetting(Req r, String[] p) {
        JsonObject t = memberTrip(r, r.f("trip"));
        if (t == null) return message(400, tr(r, "Choose a trip.", "اختر رحلة."));
        Double lat, lon;
        Integer distance = integer(r.f("distance"));
        try {
            lat = Double.valueOf(r.f("lat"));
            lon = Double.valueOf(r.f("lon"));
        } catch (RuntimeException e) {
            return message(400, tr(r, "The location is not valid.", "الموقع غير صحيح."));
        }
        if (distance == null || distance <= 0) return message(400, tr(r, "Choose the distance.", "اختر المسافة."));
        JsonObject n = settingOf(r.user, State.id(t));
        if (n == null) {
            n = obj("id", st.nextId("notifications_settings", 1100), "user", State.id(r.user), "trip", State.id(t));
            st.insert("notifications_settings", n);
        }
        n.addProperty("lat", lat);
        n.addProperty("lon", lon);
        n.addProperty("distance", distance);
        n.addProperty("mute_morning_bus_arrival", bool(r.f("mute_morning_bus_arrival")));
        n.addProperty("mute_afternoon_bus_arrival", bool(r.f("mute_afternoon_bus_arrival")));
        return created(settingView(n));
    }

    private Resp deleteNotificationSetting(Req r, String[] p) {
        Integer id = integer(p[0]);
        JsonObject n = id == null ? null : st.byId("notifications_settings", id);
        if (n == null || n.get("user").getAsInt() != State.id(r.user)) return notFound(r);
        st.remove("notifications_settings", n);
        return noContent();
    }
}
