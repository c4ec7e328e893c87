package standin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for a physical player (a device, not outside code): a tiny in-memory HTTP server on
 * this machine answering what the phone reaches while joined to the player's own hotspot, and,
 * once the player is on Wi-Fi, its LAN side.
 * <ul>
 * <li>first generation (v1) hotspot API: GET /status, GET /wifi/ssids, POST /wifi/connect
 * {ssid, passphrase}; LAN: GET /register?userId= (answers {deviceId, linkToken} and shows a PIN);</li>
 * <li>second generation (v2) SoftAP provisioning, as the provisioning library's stand-in speaks it:
 * POST /prov-session {pop}, /prov-config {ssid, passphrase}, /prov-apply, /prov-status.</li>
 * </ul>
 * The Wi-Fi networks it can see are given by the test ({@link #addNetwork}); joining one with the
 * right passphrase puts the player online with the backend stand-in ({@link SetupRoutes}).
 * The app's fixed hotspot addresses are settings: {@link #useForApp()} points them here.
 */
public final class StandInPlayer {
    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public final String deviceId;
    public final String popCode;
    public final boolean firstGeneration;
    public final String name;
    private final BackendServer backend;
    private final Map<String, String> networks = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private HttpServer server;

    private String session;
    private String configSsid;
    private String configPassphrase;
    private volatile String joinedSsid;
    private volatile String shownPin;

    /** A player of the given generation; its pop code is made up with a valid check character. */
    public StandInPlayer(BackendServer backend, boolean firstGeneration, String name) {
        this.backend = backend;
        this.firstGeneration = firstGeneration;
        this.name = name;
        this.deviceId = (firstGeneration ? "v1-" : "v2-") + UUID.randomUUID().toString().substring(0, 8);
        this.popCode = popCode(random, firstGeneration ? 'B' : 'A');
        backend.addDevice(deviceId, popCode, name);
        backend.devices.get(deviceId).deviceType = firstGeneration ? "v1" : "v2";
        SetupRoutes.state(backend).players.put(deviceId, this);
    }

    /** A six-character code: the given second character, a Luhn mod 36 check character last. */
    static String popCode(SecureRandom random, char second) {
        StringBuilder code = new StringBuilder();
        code.append(ALPHABET.charAt(10 + random.nextInt(26))).append(second);
        for (int i = 0; i < 3; i++) code.append(ALPHABET.charAt(random.nextInt(36)));
        int n = ALPHABET.length();
        int factor = 2;
        int sum = 0;
        for (int i = code.length() - 1; i >= 0; i--) {
            int addend = factor * ALPHABET.indexOf(code.charAt(i));
            factor = factor == 2 ? 1 : 2;
            sum += addend / n + addend % n;
        }
        return code.append(ALPHABET.charAt((n - sum % n) % n)).toString();
    }

    /** A Wi-Fi network the player can see, with its passphrase. */
    public StandInPlayer addNetwork(String ssid, String passphrase) {
        networks.put(ssid, passphrase);
        return this;
    }

    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return address();
    }

    /** host:port of this player (its hotspot address and, once joined, its LAN address). */
    public String address() {
        return "localhost:" + server.getAddress().getPort();
    }

    /** Points the app's player-hotspot settings (v1 HTTP API, v2 SoftAP provisioning) at this player. */
    public void useForApp() {
        System.setProperty("app.device.ap", "http://" + address());
        System.setProperty("app.device.softap", address());
        SetupRoutes.state(backend).inReach = this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Whether this player is in the family of the account with this e-mail. */
    public boolean inFamilyOf(String email) {
        BackendServer.Account account = backend.accountsByEmail.get(email.toLowerCase());
        BackendServer.Family family = account == null ? null : backend.families.get(account.familyId);
        return family != null && family.deviceAddedAt.containsKey(deviceId);
    }

    /** The user id of the account with this e-mail (what the app holds once signed in). */
    public String userIdOf(String email) {
        BackendServer.Account account = backend.accountsByEmail.get(email.toLowerCase());
        return account == null ? null : account.userId;
    }

    public String joinedSsid() {
        return joinedSsid;
    }

    /** The signal (dBm) of the network the player is on, as its scan sees it. */
    int signal() {
        for (Map<String, Object> network : scan()) if (network.get("ssid").equals(joinedSsid)) return (Integer) network.get("rssi");
        return -100;
    }

    /** The player forgets the network it is on (a Wi-Fi reset). */
    void leaveNetwork() {
        joinedSsid = null;
    }

    /** Test data: the player was set up before: on its first network, in the family of the account with this e-mail. */
    public void setUpFor(String email) {
        join(networks.keySet().iterator().next());
        SetupRoutes.setUpFor(backend, email, deviceId);
    }

    /** The PIN the player shows on its display after a phone asked to register. */
    public String shownPin() {
        return shownPin;
    }

    List<Map<String, Object>> scan() {
        List<Map<String, Object>> out = new ArrayList<>();
        int rssi = -40;
        for (String ssid : networks.keySet()) {
            out.add(BackendServer.map("ssid", ssid, "channel", 6, "rssi", rssi, "authmode", "WPA2_PSK"));
            rssi -= 7;
        }
        return out;
    }

    private void join(String ssid) {
        joinedSsid = ssid;
        BackendServer.Device device = backend.devices.get(deviceId);
        if (device != null) device.online = true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        BackendServer.Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            @SuppressWarnings("unchecked")
            Map<String, Object> body = raw.length == 0 ? new LinkedHashMap<>() : (Map<String, Object>) json.fromJson(new String(raw, StandardCharsets.UTF_8));
            reply = route(method, path, query, body);
        } catch (Exception e) {
            reply = new BackendServer.Reply(500, BackendServer.error("server_error", String.valueOf(e)));
        }
        byte[] out = json.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized BackendServer.Reply route(String method, String path, String query, Map<String, Object> body) {
        // first generation: hotspot API and LAN registration
        if (firstGeneration) {
            if (method.equals("GET") && path.equals("/status")) {
                return ok(BackendServer.map("status", BackendServer.map("deviceId", deviceId, "online", joinedSsid != null)));
            }
            if (method.equals("GET") && path.equals("/wifi/ssids")) {
                return new BackendServer.Reply(200, new ArrayList<>(networks.keySet()));
            }
            if (method.equals("POST") && path.equals("/wifi/connect")) {
                String ssid = BackendServer.str(body.get("ssid"));
                String passphrase = BackendServer.str(body.get("passphrase"));
                // The player answers at once and joins (or not) afterwards.
                if (networks.containsKey(ssid) && networks.get(ssid).equals(passphrase)) join(ssid);
                return ok(BackendServer.map());
            }
            if (method.equals("GET") && path.equals("/register") && joinedSsid != null) {
                String userId = query == null ? "" : query.replaceFirst("^.*userId=([^&]*).*$", "$1");
                String linkToken = UUID.randomUUID().toString();
                shownPin = String.format("%04d", random.nextInt(10000));
                SetupRoutes.state(backend).linkTokens.put(linkToken, new String[] {deviceId, shownPin, userId});
                return ok(BackendServer.map("deviceId", deviceId, "linkToken", linkToken));
            }
            return new BackendServer.Reply(404, BackendServer.error("not_found", method + " " + path));
        }
        // second generation: SoftAP provisioning
        if (method.equals("POST") && path.equals("/prov-session")) {
            if (!popCode.equalsIgnoreCase(BackendServer.str(body.get("pop")))) {
                return new BackendServer.Reply(401, BackendServer.error("unauthorized", "Wrong proof of possession"));
            }
            session = UUID.randomUUID().toString();
            configSsid = null;
            configPassphrase = null;
            return ok(BackendServer.map("session", session));
        }
        if (session == null || !session.equals(BackendServer.str(body.get("session")))) {
            return new BackendServer.Reply(401, BackendServer.error("unauthorized", "No session"));
        }
        if (method.equals("POST") && path.equals("/prov-config")) {
            configSsid = BackendServer.str(body.get("ssid"));
            configPassphrase = BackendServer.str(body.get("passphrase"));
            return ok(BackendServer.map());
        }
        if (method.equals("POST") && path.equals("/prov-apply")) {
            if (configSsid == null) return new BackendServer.Reply(400, BackendServer.error("bad_request", "No config"));
            if (networks.containsKey(configSsid) && networks.get(configSsid).equals(configPassphrase)) join(configSsid);
            return ok(BackendServer.map());
        }
        if (method.equals("POST") && path.equals("/prov-status")) {
            if (configSsid == null) return new BackendServer.Reply(400, BackendServer.error("bad_request", "No config"));
            if (configSsid.equals(joinedSsid)) return ok(BackendServer.map("state", "connected"));
            String reason = networks.containsKey(configSsid) ? "AUTH_FAILED" : "NETWORK_NOT_FOUND";
            return ok(BackendServer.map("state", "failed", "reason", reason));
        }
        return new BackendServer.Reply(404, BackendServer.error("not_found", method + " " + path));
    }

    private static BackendServer.Reply ok(Object body) {
        return new BackendServer.Reply(200, body);
    }
}
