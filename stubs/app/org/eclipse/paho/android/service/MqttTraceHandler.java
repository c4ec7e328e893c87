/*
 * Stand-in for org.eclipse.paho.android.service.MqttTraceHandler (Paho Android service 1.1.1, not served
 * by any registry here): the trace callback interface the app registers on its MqttAndroidClient.
 */
package org.eclipse.paho.android.service;

public interface MqttTraceHandler {
    void traceDebug(String tag, String message);

    void traceError(String tag, String message);

    void traceException(String tag, String message, Exception e);
}
