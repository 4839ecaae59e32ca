// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database SDK): a path in the
// in-memory tree of FirebaseDatabase, optionally cut to its last N children (limitToLast).
package com.google.firebase.database;

import java.util.List;

public class Query {

    final List<String> path;
    /** The number of last children the query shows, or null for all. */
    final Integer limitToLast;

    Query(List<String> path, Integer limitToLast) {
        this.path = path;
        this.limitToLast = limitToLast;
    }

    public Query limitToLast(int limit) {
        return new Query(path, limit);
    }

    /** The listener first gets the current children, then every added, changed or removed child. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        FirebaseDatabase.getInstance().addChildListener(this, listener);
        return listener;
    }

    /** The listener first gets the current value, then every new value. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.getInstance().addValueListener(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().removeListener(this, listener, null);
    }

    public void removeEventListener(ChildEventListener listener) {
        FirebaseDatabase.getInstance().removeListener(this, null, listener);
    }

    /** The last path segment, null at the root. */
    String lastKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
