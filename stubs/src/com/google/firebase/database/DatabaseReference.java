// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database SDK): a
// location in the in-memory tree of FirebaseDatabase that can be written to and listened on.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class DatabaseReference extends Query {

    /** Push keys are written in these 64 characters, listed in ASCII order so keys sort by time. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(List<String> path) {
        super(path, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(FirebaseDatabase.join(path, pathString));
    }

    /** A child with a new key: 8 characters of the time in milliseconds, then 12 that keep keys of one millisecond in order. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    public String getKey() {
        return lastKey();
    }

    public Task<Void> setValue(Object value) {
        FirebaseDatabase.getInstance().write(path, Collections.singletonMap("", value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Each key is a path relative to this reference; all the values are written as one change. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        FirebaseDatabase.getInstance().write(path, update);
        return Tasks.forResult(null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        FirebaseDatabase.getInstance().write(path, update);
        FirebaseDatabase.complete(listener, this);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = lastRandom.length - 1;
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            if (i >= 0) lastRandom[i]++;
        } else {
            lastPushTime = now;
            for (int i = 0; i < lastRandom.length; i++) lastRandom[i] = RANDOM.nextInt(64);
        }
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 0; i < lastRandom.length; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(key);
    }

    /**
     * Turns a written value into a stored node: String, Boolean, Long or Double leaves, and ordered
     * maps for maps, lists, arrays and objects (their public getters and fields). Null and empty
     * values become null, which removes the location.
     */
    @SuppressWarnings("unchecked")
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        TreeMap<String, Object> node = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) putChild(node, String.valueOf(e.getKey()), e.getValue());
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<Object>) value) putChild(node, String.valueOf(i++), item);
        } else if (value instanceof Object[]) {
            Object[] items = (Object[]) value;
            for (int i = 0; i < items.length; i++) putChild(node, String.valueOf(i), items[i]);
        } else {
            for (Method m : value.getClass().getMethods()) {
                String name = m.getName();
                if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) continue;
                String property = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                        : name.startsWith("is") && name.length() > 2 ? name.substring(2) : null;
                if (property == null) continue;
                try {
                    putChild(node, Character.toLowerCase(property.charAt(0)) + property.substring(1), m.invoke(value));
                } catch (ReflectiveOperationException e) {
                    throw new DatabaseException("Could not read " + name + ": " + e);
                }
            }
            for (Field f : value.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    putChild(node, f.getName(), f.get(value));
                } catch (IllegalAccessException e) {
                    throw new DatabaseException("Could not read " + f.getName() + ": " + e);
                }
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void putChild(TreeMap<String, Object> node, String key, Object value) {
        Object child = toNode(value);
        if (child != null) node.put(key, child);
    }
}
