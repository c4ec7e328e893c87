/*
 * Stand-in for org.eclipse.paho.android.service.MqttAndroidClient (Paho Android service 1.1.1, not served
 * by any registry here). It keeps the members the app calls and does the work with the real Paho client
 * (org.eclipse.paho.client.mqttv3.MqttAsyncClient, in-memory persistence), handing every callback to the
 * main thread as the Android service does.
 */
package org.eclipse.paho.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private final MqttAsyncClient client;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean traceEnabled;
    private MqttTraceHandler traceHandler;
    private MqttCallback callback;

    /**
     * The context is ignored: this client connects inside the calling process, whereas the
     * library's client uses the context to bind to its MqttService, which does the network work.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setTraceEnabled(boolean traceEnabled) {
        this.traceEnabled = traceEnabled;
    }

    public void setTraceCallback(MqttTraceHandler traceHandler) {
        this.traceHandler = traceHandler;
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    main.post(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                main.post(() -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                trace("messageArrived " + topic);
                main.post(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception e) {
                        if (traceEnabled && traceHandler != null) traceHandler.traceException("MqttAndroidClient", "messageArrived", e);
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                main.post(() -> callback.deliveryComplete(token));
            }
        });
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) throws MqttException {
        trace("connect " + client.getServerURI());
        return client.connect(options, userContext, onMain(callback));
    }

    /** As the Android service does, the callback hears connectionLost(null) once the client has disconnected. */
    public IMqttToken disconnect() throws MqttException {
        return client.disconnect(null, onMain(new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                if (callback != null) callback.connectionLost(null);
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                onSuccess(token);
            }
        }));
    }

    public String getServerURI() {
        return client.getServerURI();
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.publish(topic, message, userContext, onMain(callback));
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.subscribe(topic, qos, userContext, onMain(callback));
    }

    private IMqttActionListener onMain(IMqttActionListener callback) {
        if (callback == null) return null;
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                main.post(() -> callback.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                main.post(() -> callback.onFailure(token, exception));
            }
        };
    }

    private void trace(String message) {
        if (traceEnabled && traceHandler != null) traceHandler.traceDebug("MqttAndroidClient", message);
    }
}
