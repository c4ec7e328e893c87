/*
 * Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase Performance
 * Monitoring, not served by any registry here): instrument() wraps a connection for timing; with no
 * monitoring here it hands the connection back unchanged.
 */
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(URLConnection connection) {
        return connection;
    }
}
