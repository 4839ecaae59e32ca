// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database SDK): the
// value at one location of the in-memory tree when an event was raised. Stored nodes are never
// changed, so it keeps that value.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    /** A String, Boolean, Long or Double leaf, an ordered map of child nodes, or null. */
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    /** The value as a leaf, or as a HashMap of the children's values; null when absent. */
    @SuppressWarnings("unchecked")
    public Object getValue() {
        if (!(node instanceof Map)) return node;
        Map<String, Object> value = new HashMap<>();
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            value.put(child.getKey(), new DataSnapshot(child.getKey(), child.getValue()).getValue());
        }
        return value;
    }

    /**
     * The value as valueType: a Map, a String, a boxed number or Boolean, or an object made with
     * valueType's no-argument constructor whose setters (setName) or public fields are filled from
     * the children of the same names.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        Object value = getValue();
        if (value == null) return null;
        if (valueType.isInstance(value)) return (T) value;
        if (valueType == String.class) return (T) String.valueOf(value);
        if (value instanceof Number) {
            Number n = (Number) value;
            if (valueType == Long.class || valueType == long.class) return (T) Long.valueOf(n.longValue());
            if (valueType == Integer.class || valueType == int.class) return (T) Integer.valueOf(n.intValue());
            if (valueType == Double.class || valueType == double.class) return (T) Double.valueOf(n.doubleValue());
            if (valueType == Float.class || valueType == float.class) return (T) Float.valueOf(n.floatValue());
        }
        if (valueType == Boolean.class || valueType == boolean.class) return (T) value;
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + valueType.getName());
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (DataSnapshot child : getChildren()) {
                String name = child.getKey();
                Method setter = findSetter(valueType, "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
                if (setter != null) {
                    setter.invoke(object, child.getValue(setter.getParameterTypes()[0]));
                    continue;
                }
                try {
                    Field field = valueType.getField(name);
                    if (!Modifier.isStatic(field.getModifiers())) field.set(object, child.getValue(field.getType()));
                } catch (NoSuchFieldException ignored) {
                    // a child the class has no place for is left out
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't convert to " + valueType.getName() + ": " + e);
        }
    }

    private static Method findSetter(Class<?> type, String name) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1) return m;
        }
        return null;
    }

    /** The children in key order. */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.splitPath(path);
        return new DataSnapshot(segments.get(segments.size() - 1), FirebaseDatabase.nodeAt(node, segments));
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
