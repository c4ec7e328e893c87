package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in routes for player setup (in memory): the networks the player in reach sees
 * (device host), whether a player with a pop code has come online, the first-generation players on
 * the caller's network (/device/my) and claiming one with the link token and the PIN it shows
 * (/device/user).
 */
public final class SetupRoutes {
    /** Setup state kept beside one backend: the stand-in players and the link tokens they issued. */
    static final class State {
        final Map<String, StandInPlayer> players = new ConcurrentHashMap<>();
        /** linkToken -> {deviceId, pin, userId} */
        final Map<String, String[]> linkTokens = new ConcurrentHashMap<>();
        /** The player whose hotspot the phone is on. */
        volatile StandInPlayer inReach;
    }

    private static final Map<BackendServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private SetupRoutes() {
    }

    static State state(BackendServer s) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(s, k -> new State());
        }
    }

    /** Device-host paths, answered before sign-in is checked (the device host sends no token). */
    static BackendServer.Reply deviceHost(BackendServer s, String method, String path) {
        if (method.equals("GET") && path.equals("/ssids")) {
            StandInPlayer player = state(s).inReach;
            if (player == null) return new BackendServer.Reply(404, BackendServer.error("not_found", "No player in reach"));
            return new BackendServer.Reply(200, BackendServer.map("ssids", player.scan(),
                    "device", BackendServer.map("deviceid", player.deviceId, "mac", "02:00:00:" + player.deviceId.substring(3, 5) + ":00:01")));
        }
        return null;
    }

    static BackendServer.Reply route(BackendServer s, BackendServer.Account me, String method, String path, String[] p,
            Map<String, String> query, Map<String, Object> body) {
        State state = state(s);
        if (method.equals("GET") && path.equals("/device-v2/popCode/status")) {
            String popCode = BackendServer.str(query.get("popCode"));
            String deviceId = BackendServer.str(query.get("deviceId"));
            for (BackendServer.Device device : s.devices.values()) {
                if (device.popCode.equalsIgnoreCase(popCode) && (deviceId.isEmpty() || device.deviceId.equals(deviceId))) {
                    if (!device.online) return new BackendServer.Reply(404, BackendServer.error("not_found", "Player not online"));
                    return new BackendServer.Reply(200, BackendServer.map("device", BackendServer.map("deviceId", device.deviceId, "online", true)));
                }
            }
            return new BackendServer.Reply(404, BackendServer.error("not_found", "Unknown code"));
        }
        if (method.equals("GET") && path.equals("/device/my")) {
            List<Object> data = new ArrayList<>();
            for (StandInPlayer player : state.players.values()) {
                BackendServer.Device device = s.devices.get(player.deviceId);
                if (!player.firstGeneration || device == null || !device.online) continue;
                boolean registered = false;
                for (BackendServer.Family family : s.families.values()) {
                    registered |= family.deviceAddedAt.containsKey(player.deviceId);
                }
                data.add(BackendServer.map("deviceId", player.deviceId, "lastSeenAt", java.time.OffsetDateTime.now().toString(),
                        "localIp", player.address(), "registered", registered, "description", device.name, "online", true));
            }
            return new BackendServer.Reply(200, BackendServer.map("data", data));
        }
        if (method.equals("POST") && path.equals("/device/user")) {
            String[] token = state.linkTokens.get(BackendServer.str(body.get("linkToken")));
            if (token == null) return new BackendServer.Reply(400, BackendServer.map("error", BackendServer.map("code", "expired-token")));
            if (!token[1].equals(BackendServer.str(body.get("pin")))) {
                return new BackendServer.Reply(400, BackendServer.map("error", BackendServer.map("code", "incorrect-pin")));
            }
            state.linkTokens.remove(BackendServer.str(body.get("linkToken")));
            BackendServer.Family family = s.families.get(me.familyId);
            for (BackendServer.Family other : s.families.values()) other.deviceAddedAt.remove(token[0]);
            family.deviceAddedAt.put(token[0], java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).toString());
            return new BackendServer.Reply(200, BackendServer.map("deviceId", token[0]));
        }
        return null;
    }

    /** Test data: the player was set up before: online, in the family of the account with this e-mail. */
    public static synchronized void setUpFor(BackendServer s, String email, String deviceId) {
        BackendServer.Account account = s.accountsByEmail.get(email.toLowerCase());
        s.devices.get(deviceId).online = true;
        for (BackendServer.Family family : s.families.values()) family.deviceAddedAt.remove(deviceId);
        s.families.get(account.familyId).deviceAddedAt.put(deviceId, java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).toString());
    }

    /** Test data: the player is online already but in no family (taken out of its old one). */
    public static synchronized void onlineInNoFamily(BackendServer s, String deviceId) {
        s.devices.get(deviceId).online = true;
    }

    /** Whether the two accounts are in one family. */
    public static synchronized boolean sameFamily(BackendServer s, String email, String otherEmail) {
        return s.accountsByEmail.get(email.toLowerCase()).familyId.equals(s.accountsByEmail.get(otherEmail.toLowerCase()).familyId);
    }
}
