// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database SDK).
// The database is one in-memory tree shared by the whole process. Every write replaces the nodes on
// its path with new copies (a stored node is never changed), so a snapshot keeps what it saw. After
// each write every registered listener is compared before/after and gets its events posted on the
// main looper, as the SDK does on a phone.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Orders keys as the database does: 32-bit integer keys first, by value, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIntKey(a), ib = asIntKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    /** The root node: a TreeMap (ordered by KEY_ORDER) of child nodes, or null while empty. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(splitPath(path));
    }

    // ----- tree -----

    static List<String> splitPath(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(s);
        }
        return segments;
    }

    static List<String> join(List<String> base, String relative) {
        List<String> path = new ArrayList<>(base);
        path.addAll(splitPath(relative));
        return path;
    }

    private static Integer asIntKey(String key) {
        if (key.isEmpty() || key.length() > 11 || (key.length() > 1 && (key.charAt(0) == '0' || key.startsWith("-0")))) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    /** Returns a copy of node with value stored at path (null removes it), pruning emptied branches. */
    @SuppressWarnings("unchecked")
    private static Object withValue(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        String key = path.get(index);
        Object child = withValue(copy.get(key), path, index + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    /** Writes each path → value of updates (paths relative to base) as one change, then posts the events. */
    synchronized void write(List<String> base, Map<String, Object> updates) {
        Object before = root;
        for (Map.Entry<String, Object> update : updates.entrySet()) {
            root = withValue(root, join(base, update.getKey()), 0, DatabaseReference.toNode(update.getValue()));
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.dispatchChanges(registration.view(before), registration.view(root));
        }
    }

    /** Posts the listener's completion after the events of the write. */
    static void complete(DatabaseReference.CompletionListener listener, DatabaseReference ref) {
        if (listener != null) post(() -> listener.onComplete(null, ref));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ----- listeners -----

    synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener, null);
        Object view = registration.view(root);
        if (once) {
            post(() -> listener.onDataChange(new DataSnapshot(query.lastKey(), view)));
            return;
        }
        registrations.add(registration);
        post(() -> {
            if (registration.active) listener.onDataChange(new DataSnapshot(query.lastKey(), view));
        });
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration registration = new Registration(query, null, listener);
        registrations.add(registration);
        registration.dispatchChanges(null, registration.view(root));
    }

    /** Removes the registrations of this listener (one of the two is null) made on an equal query. */
    synchronized void removeListener(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.valueListener == valueListener && registration.childListener == childListener
                    && registration.query.path.equals(query.path)
                    && Objects.equals(registration.query.limitToLast, query.limitToLast)) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    /** One listener on one query: works out the events a change of the query's view gives it. */
    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        /** The node at the query's path, cut to its last N children when limitToLast is set. */
        @SuppressWarnings("unchecked")
        Object view(Object rootNode) {
            Object node = nodeAt(rootNode, query.path);
            if (query.limitToLast == null || !(node instanceof Map)) return node;
            TreeMap<String, Object> children = (TreeMap<String, Object>) node;
            TreeMap<String, Object> last = new TreeMap<>(KEY_ORDER);
            for (String key : children.descendingKeySet()) {
                if (last.size() == query.limitToLast) break;
                last.put(key, children.get(key));
            }
            return last.isEmpty() ? null : last;
        }

        @SuppressWarnings("unchecked")
        void dispatchChanges(Object before, Object after) {
            if (valueListener != null) {
                if (!Objects.equals(before, after)) {
                    post(() -> {
                        if (active) valueListener.onDataChange(new DataSnapshot(query.lastKey(), after));
                    });
                }
                return;
            }
            Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : Collections.emptyMap();
            Map<String, Object> now = after instanceof Map ? (Map<String, Object>) after : Collections.emptyMap();
            for (Map.Entry<String, Object> child : old.entrySet()) {
                if (!now.containsKey(child.getKey())) {
                    DataSnapshot removed = new DataSnapshot(child.getKey(), child.getValue());
                    post(() -> {
                        if (active) childListener.onChildRemoved(removed);
                    });
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> child : now.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                String previousKey = previous;
                if (!old.containsKey(child.getKey())) {
                    post(() -> {
                        if (active) childListener.onChildAdded(snapshot, previousKey);
                    });
                } else if (!Objects.equals(old.get(child.getKey()), child.getValue())) {
                    post(() -> {
                        if (active) childListener.onChildChanged(snapshot, previousKey);
                    });
                }
                previous = child.getKey();
            }
        }
    }
}
