// Stands in for the school-bus app's backend (REST API, OAuth token endpoints and the live trip
// socket) and for the two Google URLs the app calls (sign-in code exchange, Directions XML).
// It binds 127.0.0.1 only; tests start it in their JVM, the start command runs main().
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The seeded parent with trips (active 101, old 102, upcoming 103) and students. */
    public static final String PARENT_EMAIL = "parent1@busapp.example";
    public static final String PARENT_PASSWORD = "Parent1#2024";
    public static final int PARENT_ID = 1;
    /**
     * The second seeded parent ("Test Parent", the Facebook and Google sign-in stand-ins' user):
     * upcoming trip 103 only, one pending request (trip 104); social sign-ins land here.
     */
    public static final String PARENT2_EMAIL = "test.parent@example.com";
    public static final String PARENT2_PASSWORD = "Parent2#2024";
    public static final int PARENT2_ID = 2;
    /** A staff account (user_type "D"): the app refuses it after login. */
    public static final String STAFF_EMAIL = "driver@busapp.example";
    public static final String STAFF_PASSWORD = "Driver#2024";

    /** The token the Facebook sign-in stand-in hands out; auth/convert-token accepts it. */
    public static final String FACEBOOK_TOKEN = "test-facebook-token";
    /** The server auth code of the Google sign-in stand-in; the Google token URL exchanges it. */
    public static final String GOOGLE_AUTH_CODE = "test-google-auth-code";

    public static final int ACTIVE_TRIP_ID = 101;
    public static final int OLD_TRIP_ID = 102;
    public static final int UPCOMING_TRIP_ID = 103;
    /** A trip no seeded parent is on; its join code is SOHBA_CODE_OTHER_TRIP. */
    public static final int OTHER_TRIP_ID = 104;
    /** Join code (request_voucher) of the upcoming trip 103 and of trip 104. */
    public static final String SOHBA_CODE_UPCOMING_TRIP = "NVS-L7";
    public static final String SOHBA_CODE_OTHER_TRIP = "SVS-2024";
    /** Personal code (trip-assign) that puts a parent on the active trip 101, following student 503. */
    public static final String VOUCHER_ACTIVE_TRIP = "P-101-SALMA";
    /** Personal code (trip-assign) for trip 104. */
    public static final String VOUCHER_OTHER_TRIP = "P-104-SHUTTLE";

    private final HttpServer http;
    private final ExecutorService executor;
    private final TripSocket socket;
    private final State state;
    private final Api api;
    private final String baseUrl;

    private BackendServer(int port) throws IOException, InterruptedException {
        state = new State();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        api = new Api(state, baseUrl);
        http.createContext("/", api::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        socket = new TripSocket(state, api);
        socket.startAndWait();
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and its trip socket on another free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:PORT/": the app's APIs.LIVE_BASE_URL. */
    public String baseUrl() {
        return baseUrl;
    }

    /** "ws://127.0.0.1:WSPORT": the app's APIs.LIVE_BASE_URL_FOR_SOCKET (the app appends "/trip/<id>/"). */
    public String socketUrl() {
        return "ws://127.0.0.1:" + socket.getPort();
    }

    /** The app's APIs.GOOGLE_TOKEN_URL. */
    public String googleTokenUrl() {
        return baseUrl + "google/oauth2/v4/token";
    }

    /** The app's APIs.GOOGLE_DIRECTIONS_URL. */
    public String directionsUrl() {
        return baseUrl + "google/maps/api/directions/xml";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            socket.shutdown();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** What api/v1/check_version/ answers: 1 go on, 0 forced update, 2 advice to update. */
    public void setCheckVersion(int loginStatusCode, String message) {
        api.checkVersionCode = loginStatusCode;
        api.checkVersionMessage = message == null ? "" : message;
    }

    /** Page size of every paged list (10 unless set). */
    public void setPageSize(int pageSize) {
        api.pageSize = pageSize;
    }

    /**
     * The body of the last request with this method and path (path without the leading and
     * trailing slash, e.g. "api/v1/devices"), as sent (form-encoded, JSON or multipart), or null.
     */
    public String lastBody(String method, String path) {
        synchronized (state) {
            return state.lastBodies.get(method.toUpperCase(java.util.Locale.ROOT) + " " + path);
        }
    }

    /** A copy of the whole current state (the seed's tables as changed by requests). */
    public JsonObject state() {
        synchronized (state) {
            return state.db.deepCopy();
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
        BackendServer server = start(port);
        System.out.println("Backend stand-in running");
        System.out.println("  LIVE_BASE_URL            " + server.baseUrl());
        System.out.println("  LIVE_BASE_URL_FOR_SOCKET " + server.socketUrl());
        System.out.println("  GOOGLE_TOKEN_URL         " + server.googleTokenUrl());
        System.out.println("  GOOGLE_DIRECTIONS_URL    " + server.directionsUrl());
        System.out.println("  parent login             " + PARENT_EMAIL + " / " + PARENT_PASSWORD);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }
}
