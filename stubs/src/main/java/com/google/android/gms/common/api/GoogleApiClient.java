/*
 * Stand-in for Google Play services' GoogleApiClient (stubs/, see README). Google Play services
 * binds to an app of its own, which is not here: this client has nothing to bind to and reports
 * onConnected on the UI thread, later, as the real one does once bound.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onConnected;

    private GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.onConnected = () -> {
            for (ConnectionCallbacks connectionCallbacks : builder.connectionCallbacks) {
                connectionCallbacks.onConnected(null);
            }
        };
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        handler.post(onConnected);
    }

    public void disconnect() {
        handler.removeCallbacks(onConnected);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            this.connectionCallbacks.add(connectionCallbacks);
            return this;
        }

        /** The stand-in never fails to connect, so it never calls the listener. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /** Every service of the stand-in answers from the device itself. */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
