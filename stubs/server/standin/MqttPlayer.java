/*
 * Stand-in for a physical player on MQTT (not part of the app; its Wi-Fi set-up side is StandInPlayer):
 * it keeps its own state (card, chapter, track, position, volume, status, repeat-all, sleep timer),
 * takes the commands that reach it on
 * device/<id>/command/<name> through the MQTT broker stand-in, and after each one publishes its state as
 * the app's PlayerEvent JSON on device/<id>/events.
 */
package standin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MqttPlayer {
    public final String deviceId;
    private final MqttBroker broker;
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);

    public String cardId = "";
    public String chapterKey = "";
    public String trackKey = "";
    public int position;
    public int trackLength = 300;
    /** 0..volumeMax, as the player's dial. */
    public int volume = 7;
    public final int volumeMax = 16;
    public String playbackStatus = "stopped";
    public boolean repeatAll;
    public int sleepTimerSeconds;
    public boolean sleepTimerActive;

    public MqttPlayer(MqttBroker broker, String deviceId) {
        this.broker = broker;
        this.deviceId = deviceId;
        broker.subscribe("device/" + deviceId + "/command/+", this::onCommand);
    }

    private synchronized void onCommand(String topic, byte[] payload) {
        String command = topic.substring(topic.lastIndexOf('/') + 1);
        Map<String, Object> body = parse(payload);
        switch (command) {
            case "card-play": {
                String uri = BackendServer.str(body.get("uri"));
                cardId = uri.substring(uri.lastIndexOf('/') + 1);
                chapterKey = BackendServer.str(body.get("chapterKey"));
                trackKey = BackendServer.str(body.get("trackKey"));
                // Played from its start, a card begins at its first chapter and track (the backend
                // stand-in keys them 01, 02, ...).
                if (chapterKey.isEmpty()) chapterKey = "01";
                if (trackKey.isEmpty()) trackKey = "01";
                position = body.get("secondsIn") instanceof Number ? ((Number) body.get("secondsIn")).intValue() : 0;
                playbackStatus = "playing";
                break;
            }
            case "card-pause":
                playbackStatus = "paused";
                break;
            case "card-resume":
                playbackStatus = "playing";
                break;
            case "card-stop":
                playbackStatus = "stopped";
                break;
            case "volume":
                // The app sends the level on a 0..100 scale (dial level * 6.25, rounded up).
                if (body.get("volume") instanceof Number) {
                    volume = Math.min(volumeMax, (int) Math.floor(((Number) body.get("volume")).doubleValue() / 6.25));
                }
                break;
            case "sleep-timer":
                sleepTimerSeconds = body.get("seconds") instanceof Number ? ((Number) body.get("seconds")).intValue() : 0;
                sleepTimerActive = sleepTimerSeconds > 0;
                break;
            case "repeat-all":
                repeatAll = Boolean.TRUE.equals(body.get("repeatAll"));
                break;
            default: // "events" and others: only report the state
                break;
        }
        publishState();
    }

    /** Publishes the current state on device/<id>/events. */
    public synchronized void publishState() {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eventUtc", (int) (System.currentTimeMillis() / 1000));
        event.put("trackLength", trackLength);
        event.put("position", position);
        event.put("cardId", cardId);
        event.put("repeatAll", repeatAll);
        event.put("volume", volume);
        event.put("volumeMax", volumeMax);
        event.put("chapterKey", chapterKey);
        event.put("trackKey", trackKey);
        event.put("playbackStatus", playbackStatus);
        event.put("sleepTimerSeconds", sleepTimerSeconds);
        event.put("sleepTimerActive", sleepTimerActive);
        broker.publish("device/" + deviceId + "/events", json.toJson(event).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> parse(byte[] payload) {
        String text = new String(payload, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new LinkedHashMap<>();
        try {
            Object parsed = json.fromJson(text);
            return parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<>();
        } catch (IOException e) {
            return new LinkedHashMap<>();
        }
    }
}
