/*
 * Manages one MQTT connection through the Paho Android client and logs each step through Logger2.
 * connect must run first: it builds a new client with a random client id, wires trace logging and
 * the caller's message callback, and starts an asynchronous connect that uses the player id and
 * the user's access token as credentials. publish and subscribe act only when the current client
 * reports itself connected; otherwise they log a line and return. disconnect, isConnected and
 * getCurrentServerUri all handle a client that was never created, and exceptions from the client
 * calls they wrap are caught and logged.
 */
package app.mqtt;

import android.content.Context;

import java.util.UUID;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttTraceHandler;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.Logger2;
import app.config.Environment;
import app.user.UserService;

public final class MqttConnection {
    /**
     * Null until connect runs; each connect call replaces it with a new client.
     */
    private MqttAndroidClient client;
    private final Context context;
    private final Logger2 logger;
    private final String logTag;
    /**
     * Read by connect when it creates the client; getCurrentServerUri reports the client's own URI
     * instead.
     */
    private String serverUri;
    private final UserService userService;

    public MqttConnection(Context context, Logger2 logger, UserService userService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(userService, "userService");
        this.context = context;
        this.logger = logger;
        this.userService = userService;
        this.logTag = "MQTTService";
        this.serverUri = Environment.Live.getMqttUrl();
    }

    public final void connect(String playerId, IMqttActionListener connectListener, MqttCallback messageListener) {
        Intrinsics.checkNotNullParameter(playerId, "playerId");
        Intrinsics.checkNotNullParameter(connectListener, "connectListener");
        Intrinsics.checkNotNullParameter(messageListener, "messageListener");
        // A new UUID on every call gives each connection a distinct client id.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        // client id: "Android" followed by the UUID without dashes
        String clientId = "Android" + StringsKt.replace(uuid, "-", "", true);
        this.logger.log(this.logTag, "ClientId: " + clientId);
        this.client = new MqttAndroidClient(this.context, this.serverUri, clientId);
        MqttAndroidClient mqttAndroidClient = this.client;
        if (mqttAndroidClient != null) {
            mqttAndroidClient.setTraceEnabled(false);
        }
        MqttAndroidClient mqttAndroidClient2 = this.client;
        if (mqttAndroidClient2 != null) {
            // Each handler logs under logTag and ignores the tag it receives; traceException also
            // logs the exception when one is supplied.
            mqttAndroidClient2.setTraceCallback(new MqttTraceHandler() {
                @Override
                public void traceDebug(String tag, String message) {
                    MqttConnection.this.logger.log(MqttConnection.this.logTag, "Trace debug message " + message);
                }

                @Override
                public void traceError(String tag, String message) {
                    MqttConnection.this.logger.log(MqttConnection.this.logTag, "Trace error message " + message);
                }

                @Override
                public void traceException(String tag, String message, Exception exception) {
                    MqttConnection.this.logger.log(MqttConnection.this.logTag, "Trace exception message " + message);
                    if (exception != null) {
                        MqttConnection.this.logger.logException(MqttConnection.this.logTag, exception);
                    }
                }
            });
        }
        MqttAndroidClient mqttAndroidClient3 = this.client;
        if (mqttAndroidClient3 != null) {
            // The caller's callback receives incoming messages and connection events for this
            // client.
            mqttAndroidClient3.setCallback(messageListener);
        }
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        // The player id becomes the user name, with a query suffix that names the custom
        // authorizer; for example, player p1 yields p1 followed by that suffix.
        mqttConnectOptions.setUserName(playerId + "?x-amz-customauthorizer-name=CUSTOM_AUTHORIZER_NAME");
        // The access token is read at connect time and sent as the password, so a token that
        // changes later is only used on the next connect.
        char[] charArray = this.userService.getAccessToken().toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
        mqttConnectOptions.setPassword(charArray);
        // With a clean session the broker keeps no subscriptions between connections, so subscribe
        // has to be called again after each connect. Automatic reconnect is off, and the
        // keep-alive is 15 seconds.
        mqttConnectOptions.setCleanSession(true);
        mqttConnectOptions.setAutomaticReconnect(false);
        mqttConnectOptions.setKeepAliveInterval(15);
        try {
            MqttAndroidClient mqttAndroidClient4 = this.client;
            if (mqttAndroidClient4 != null) {
                // The connect is asynchronous: the listener hears about success or failure later.
                // Until then, isConnected is false, and publish and subscribe only log.
                mqttAndroidClient4.connect(mqttConnectOptions, this.context, connectListener);
            }
        } catch (Exception e) {
            this.logger.logError(this.logTag, "MQTT Exception connecting to MQTT");
        }
    }

    /**
     * When connect was never called this only logs. The client field keeps its reference after
     * disconnecting.
     */
    public final void disconnect() {
        try {
            this.logger.log(this.logTag, "Disconnect from MQTT");
            MqttAndroidClient mqttAndroidClient = this.client;
            if (mqttAndroidClient != null) {
                mqttAndroidClient.disconnect();
            }
        } catch (Exception e) {
            this.logger.logError(this.logTag, "Error disconnecting MQTT");
        }
    }

    public final String getCurrentServerUri() {
        String serverURI;
        MqttAndroidClient mqttAndroidClient = this.client;
        // Returns an empty string when no client exists or the client reports no URI.
        return (mqttAndroidClient == null || (serverURI = mqttAndroidClient.getServerURI()) == null) ? "" : serverURI;
    }

    public final boolean isConnected() {
        try {
            MqttAndroidClient mqttAndroidClient = this.client;
            // Returns false both when no client exists and when the check throws.
            return mqttAndroidClient != null && mqttAndroidClient != null && mqttAndroidClient.isConnected();
        } catch (Exception e) {
            this.logger.logError(this.logTag, "MQTT Exception isConnected to MQTT");
            return false;
        }
    }

    public final void publish(String publishTopic, MqttMessage message) {
        Intrinsics.checkNotNullParameter(publishTopic, "publishTopic");
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            MqttAndroidClient mqttAndroidClient = this.client;
            // Publishes only over a connected client. Otherwise the message is dropped after a log
            // line and is not queued.
            if (mqttAndroidClient != null && mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
                MqttAndroidClient mqttAndroidClient2 = this.client;
                if (mqttAndroidClient2 != null) {
                    // The delivery result arrives later on this listener. Only a failure is
                    // logged; success does nothing.
                    mqttAndroidClient2.publish(publishTopic, message, this.context, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            Intrinsics.checkNotNullParameter(asyncActionToken, "asyncActionToken");
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            MqttConnection.this.logger.log(MqttConnection.this.logTag, "publish failed!");
                        }
                    });
                    return;
                }
                return;
            }
            this.logger.log(this.logTag, "Not connected, can't publish");
        } catch (Exception e) {
            this.logger.logError(this.logTag, "MQTT Exception connecting to MQTT");
        }
    }

    public final void subscribe(String subscribeTopic) {
        Intrinsics.checkNotNullParameter(subscribeTopic, "subscribeTopic");
        try {
            MqttAndroidClient mqttAndroidClient = this.client;
            if (mqttAndroidClient != null && mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
                MqttAndroidClient mqttAndroidClient2 = this.client;
                if (mqttAndroidClient2 != null) {
                    // Subscribes at QoS 0 with no user context. A failure is only logged, so the
                    // caller is not told about it.
                    mqttAndroidClient2.subscribe(subscribeTopic, 0, null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            Intrinsics.checkNotNullParameter(asyncActionToken, "asyncActionToken");
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            MqttConnection.this.logger.log(MqttConnection.this.logTag, "subscribe failed!");
                        }
                    });
                    return;
                }
                return;
            }
            // Reached when no client exists or it is not connected; the topic is not remembered
            // for later.
            this.logger.log(this.logTag, "Not connected, can't subscribe");
        } catch (Exception e) {
            this.logger.logError(this.logTag, "MQTT Exception connecting to MQTT");
        }
    }
}
