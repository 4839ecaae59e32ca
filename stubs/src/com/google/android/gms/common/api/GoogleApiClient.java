// Stand-in for com.google.android.gms.common.api.GoogleApiClient (Play services base). Every API
// is available here, so connecting always succeeds: connect() posts onConnected to the main looper
// (from whatever thread it is called), unless disconnect() comes first. connect() while connecting
// or connected does nothing. A connection never fails, so OnConnectionFailedListeners are not kept
// and never called. With enableAutoManage the client connects when the activity starts
// and disconnects when it stops, as the library's auto-manage does.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        connectionCallbacks = new CopyOnWriteArrayList<>(builder.connectionCallbacks);
    }

    public Context getContext() {
        return context;
    }

    public synchronized void connect() {
        if (connecting || connected) return;
        connecting = true;
        MAIN.post(() -> {
            synchronized (GoogleApiClient.this) {
                if (!connecting) return;
                connecting = false;
                connected = true;
            }
            for (ConnectionCallbacks callbacks : connectionCallbacks) {
                callbacks.onConnected(null);
            }
        });
    }

    public synchronized void disconnect() {
        connecting = false;
        connected = false;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    public static final class Builder {

        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private FragmentActivity autoManageActivity;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder addApi(@NonNull Api<? extends Api.ApiOptions.NoOptions> api) {
            return this;
        }

        public <O> Builder addApi(@NonNull Api<O> api, @NonNull O options) {
            return this;
        }

        public Builder addConnectionCallbacks(@NonNull ConnectionCallbacks listener) {
            connectionCallbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(@NonNull OnConnectionFailedListener listener) {
            return this;
        }

        /** Ties the connection to the activity's start and stop. */
        public Builder enableAutoManage(@NonNull FragmentActivity activity,
                                        OnConnectionFailedListener unresolvedConnectionFailedListener) {
            autoManageActivity = activity;
            return this;
        }

        /**
         * Unlike the library, which rejects a build with no addApi call, this accepts any builder,
         * since the APIs are never recorded.
         */
        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(this);
            if (autoManageActivity != null) {
                autoManageActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_START) {
                            client.connect();
                        } else if (event == Lifecycle.Event.ON_STOP) {
                            client.disconnect();
                        } else if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                });
            }
            return client;
        }
    }
}
