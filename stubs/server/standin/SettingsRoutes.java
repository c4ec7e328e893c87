/*
 * Stand-in for the backend's player settings endpoints (not part of the app), written from the
 * app's app/player/PlayerConfigApi and DeviceCommandApi: each player in the caller's family keeps
 * its config and status in memory; the app reads them (device-v2/{id}/config), puts changes
 * (name, config keys, alarms, repeat-all), sends commands (card-play with the offline / reset
 * Wi-Fi URIs, status, button-test) and removes the player from the family (user/family/mine/device/{id});
 * sync/downloads lists the cards held on the player.
 */
package standin;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class SettingsRoutes {
    private SettingsRoutes() {}

    /** A card the stand-in player reports holding (state: downloaded, downloading, not-downloaded, ...). */
    public static void addDownload(BackendServer s, String deviceId, String cardId, String title, String state) {
        addDownload(s, deviceId, cardId, title, state, state.startsWith("downloaded") ? 1 : 0, 1);
    }

    /** The same, with how many of the card's tracks the player holds so far. */
    public static void addDownload(BackendServer s, String deviceId, String cardId, String title, String state, int tracksDone, int tracks) {
        player(s, s.devices.get(deviceId)).downloads.add(BackendServer.map("cardId", cardId, "score", 1.0,
                "state", state, "title", title, "lastDownloadedDate", now(), "trackCounter", tracksDone, "trackTotal", tracks));
    }

    /** A stand-in player connecting to (or dropping off) its network, as a real one reports itself. */
    public static void setOnline(BackendServer s, String deviceId, boolean online) {
        s.devices.get(deviceId).online = online;
    }

    /** The commands the stand-in player received, oldest first (card-play URIs, "status", "button-test"). */
    public static List<String> commands(BackendServer s, String deviceId) {
        return new ArrayList<>(player(s, s.devices.get(deviceId)).commands);
    }

    /**
     * What a stand-in player holds: its config keys, status and downloaded cards. Its network (name,
     * signal) is read from the player itself while it is online (deviceJson).
     */
    static final class PlayerState {
        final Map<String, Object> config = new LinkedHashMap<>();
        final Map<String, Object> status = new LinkedHashMap<>();
        final List<Map<String, Object>> downloads = new ArrayList<>();
        final List<String> commands = new ArrayList<>();

        PlayerState(BackendServer.Device device) {
            String[] pairs = {"dayTime", "07:00", "nightTime", "19:00", "ambientColour", "#40bfd9",
                    "nightAmbientColour", "#ff3900", "dayDisplayBrightness", "auto", "nightDisplayBrightness", "auto",
                    "maxVolumeLimit", "16", "nightMaxVolumeLimit", "8", "dayYotoDaily", "0", "dayYotoRadio", "0",
                    "nightYotoDaily", "0", "nightYotoRadio", "0", "daySoundsOff", "0", "nightSoundsOff", "0",
                    "hourFormat", "24", "timezone", "", "displayDimTimeout", "60", "shutdownTimeout", "3600",
                    "displayDimBrightness", "0", "systemVolume", "100", "volumeLevel", "safe", "clockFace", "digital-sun",
                    "logLevel", "none", "bluetoothEnabled", "1"};
            for (int i = 0; i < pairs.length; i += 2) config.put(pairs[i], pairs[i + 1]);
            config.put("showDiagnostics", false);
            config.put("headphonesVolumeLimited", false);
            config.put("repeatAll", false);
            config.put("alarms", new ArrayList<>());
            status.put("fwVersion", device.version);
            status.put("batteryLevel", 100);
            status.put("charging", 0);
            status.put("volume", 8);
            status.put("updatedAt", now());
        }
    }

    private static final Map<BackendServer, Map<String, PlayerState>> PLAYERS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The stand-in player's state (created with defaults on first use). */
    static synchronized PlayerState player(BackendServer s, BackendServer.Device device) {
        return PLAYERS.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(device.deviceId, k -> new PlayerState(device));
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).toString();
    }

    @SuppressWarnings("unchecked")
    static BackendServer.Reply route(BackendServer s, BackendServer.Account me, String method, String path, String[] p,
                                     Map<String, String> query, Map<String, Object> body) {
        BackendServer.Family family = me.familyId == null ? null : s.families.get(me.familyId);
        if (method.equals("GET") && path.equals("/sync/downloads")) {
            BackendServer.Device device = mine(s, family, query.get("deviceId"));
            if (device == null) return notMine();
            return new BackendServer.Reply(200, BackendServer.map("downloads",
                    BackendServer.map("deviceId", device.deviceId, "cards", player(s, device).downloads)));
        }
        if (method.equals("DELETE") && p.length == 5 && path.startsWith("/user/family/mine/device/")) {
            if (mine(s, family, p[4]) == null) return notMine();
            family.deviceAddedAt.remove(p[4]);
            return new BackendServer.Reply(200, BackendServer.map());
        }
        if (p.length < 3 || !p[0].equals("device-v2")) return null;
        if (p.length == 3 && p[2].equals("config")) {
            BackendServer.Device device = mine(s, family, p[1]);
            if (device == null) return notMine();
            PlayerState player = player(s, device);
            if (method.equals("GET")) return new BackendServer.Reply(200, BackendServer.map("device", deviceJson(s, device, player)));
            if (method.equals("PUT")) {
                // the whole settings (name + config) or just a config part (alarms, repeatAll)
                if (body.get("name") instanceof String) {
                    device.name = (String) body.get("name");
                    device.hasUserGivenName = true;
                }
                if (body.get("config") instanceof Map) {
                    for (Map.Entry<String, Object> e : ((Map<String, Object>) body.get("config")).entrySet()) {
                        if (e.getValue() != null) player.config.put(e.getKey(), e.getValue());
                    }
                }
                return new BackendServer.Reply(200, BackendServer.map());
            }
            return null;
        }
        // the player's record of card-play (the settings' special URIs change its connection) and
        // status commands; PlaybackRoutes passes them on to a connected player first
        String uri = BackendServer.str(body.get("uri"));
        if (method.equals("POST") && p.length == 4 && p[2].equals("command")
                && (p[3].equals("status") || p[3].equals("card-play") || p[3].equals("button-test"))) {
            BackendServer.Device device = mine(s, family, p[1]);
            if (device == null) return notMine();
            PlayerState player = player(s, device);
            if (p[3].equals("card-play") && uri.equalsIgnoreCase("https://offline")) {
                player.commands.add(uri);
                device.online = false;
                return new BackendServer.Reply(200, BackendServer.map());
            }
            if (p[3].equals("card-play") && uri.equalsIgnoreCase("https://ResetWifi")) {
                player.commands.add(uri);
                StandInPlayer standIn = SetupRoutes.state(s).players.get(device.deviceId);
                if (standIn != null) standIn.leaveNetwork();
                device.online = false;
                return new BackendServer.Reply(200, BackendServer.map());
            }
            if (p[3].equals("card-play")) {
                player.commands.add(uri);
                player.status.put("activeCard", uri);
                return new BackendServer.Reply(200, BackendServer.map());
            }
            if (p[3].equals("button-test")) {
                // the player starts its button test
                player.commands.add("button-test");
                return new BackendServer.Reply(200, BackendServer.map());
            }
            if (p[3].equals("status")) {
                // the player answers a status request by reporting a fresh status
                player.commands.add("status");
                player.status.put("updatedAt", now());
                return new BackendServer.Reply(200, BackendServer.map());
            }
        }
        return null;
    }

    private static BackendServer.Device mine(BackendServer s, BackendServer.Family family, String deviceId) {
        if (family == null || deviceId == null || !family.deviceAddedAt.containsKey(deviceId)) return null;
        return s.devices.get(deviceId);
    }

    private static BackendServer.Reply notMine() {
        return new BackendServer.Reply(404, BackendServer.error("not_found", "Device not in your family"));
    }

    private static Map<String, Object> deviceJson(BackendServer s, BackendServer.Device device, PlayerState player) {
        Map<String, Object> out = BackendServer.map("deviceId", device.deviceId, "name", device.name,
                "popCode", device.popCode, "online", device.online, "releaseChannelId", "GB", "deviceType", device.deviceType,
                "fwVersion", device.version);
        Map<String, Object> status = new LinkedHashMap<>(player.status);
        // the network the player is on, as it reports it: none while it is offline
        StandInPlayer standIn = SetupRoutes.state(s).players.get(device.deviceId);
        if (device.online && standIn != null && standIn.joinedSsid() != null) {
            status.put("ssid", standIn.joinedSsid());
            status.put("wifiStrength", standIn.signal());
        }
        out.put("status", status);
        out.put("config", new LinkedHashMap<>(player.config));
        return out;
    }
}
