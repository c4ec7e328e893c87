/*
 * Enumerates MQTT topic suffixes; Events maps to the /events path.
 */
package app.mqtt;

public enum MqttTopic {
    Events("/events");

    private final String path;

    MqttTopic(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }
}
