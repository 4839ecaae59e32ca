// Stands in for the backend's live trip socket (LIVE_BASE_URL_FOR_SOCKET + "/trip/<id>/"): on open
// and then every second it sends each person of the trip's map (driver, guide, followers) as one
// JSON message with the fields of WebSocketResponseModel; the driver moves along the trip's route.
package backend;

import com.google.gson.JsonObject;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TripSocket extends WebSocketServer {

    static final long TICK_MILLIS = 1000;
    private static final Pattern PATH = Pattern.compile("^/?trip/(\\d+)/?(\\?.*)?$");

    private final State st;
    private final Api api;
    private final CountDownLatch started = new CountDownLatch(1);
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-trip-socket-timer");
        t.setDaemon(true);
        return t;
    });

    TripSocket(State st, Api api) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.st = st;
        this.api = api;
        setReuseAddr(true);
    }

    /** Starts the server and waits until it listens. */
    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("the trip socket did not start");
        timer.scheduleAtFixedRate(this::tick, TICK_MILLIS, TICK_MILLIS, TimeUnit.MILLISECONDS);
    }

    void shutdown() throws InterruptedException {
        timer.shutdownNow();
        stop(1000);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Matcher m = PATH.matcher(handshake.getResourceDescriptor());
        JsonObject trip;
        synchronized (st) {
            trip = m.matches() ? st.trip(Integer.parseInt(m.group(1))) : null;
        }
        if (trip == null) {
            conn.close(4004, "no such trip");
            return;
        }
        conn.setAttachment(State.id(trip));
        send(conn, trip);
    }

    private void tick() {
        try {
            synchronized (st) {
                st.advanceDrivers(TICK_MILLIS / 1000.0);
            }
            for (WebSocket conn : getConnections()) {
                Integer tripId = conn.getAttachment();
                if (tripId == null || !conn.isOpen()) continue;
                JsonObject trip;
                synchronized (st) {
                    trip = st.trip(tripId);
                }
                if (trip != null) send(conn, trip);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void send(WebSocket conn, JsonObject trip) {
        List<String> messages = new ArrayList<>();
        synchronized (st) {
            for (JsonObject p : api.people(trip, null)) {
                p.addProperty("trip", String.valueOf(State.id(trip)));
                p.addProperty("type", "location");
                messages.add(Api.GSON.toJson(p));
            }
        }
        for (String s : messages) {
            if (conn.isOpen()) conn.send(s);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) ex.printStackTrace();
    }
}
