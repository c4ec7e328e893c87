/*
 * Stand-in for the app's own backend (not part of the app): a small in-memory HTTP server on
 * localhost, written from the app's Retrofit interfaces and Moshi models (app/user/network/UserApi,
 * api/family/FamilyService, the auth calls of app/auth/AuthService). It keeps accounts with hashed
 * passwords, issues access, refresh and id tokens, and keeps users, families, devices and
 * notification preferences. Start it with start(), then useForApp() points every Environment
 * value (system properties app.env.Live/Debug/Mock) at it.
 */
package standin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    /** Lifetime of an access token, in seconds. */
    public static final long ACCESS_TOKEN_SECONDS = 24 * 60 * 60;

    static final class Account {
        final String userId;
        final String email;
        final byte[] salt;
        byte[] passwordHash;
        boolean emailVerified;
        boolean emailVerificationRequested;
        String passwordResetToken;
        String familyId;
        final Map<String, Object> preferences = new LinkedHashMap<>();

        Account(String userId, String email, byte[] salt, byte[] passwordHash) {
            this.userId = userId;
            this.email = email;
            this.salt = salt;
            this.passwordHash = passwordHash;
            // no news answers (marketingEmail, productEmail) until the user gives them
            preferences.put("email", email);
        }
    }

    static final class Family {
        final String familyId;
        String name;
        final List<String> memberIds = new CopyOnWriteArrayList<>();
        final Map<String, String> deviceAddedAt = new LinkedHashMap<>();
        /** The family's flags (sharingOn, ...): none until the website sets them (AccountRoutes). */
        Map<String, Object> flags;

        Family(String familyId, String name) {
            this.familyId = familyId;
            this.name = name;
        }
    }

    /** A player known to the backend; players register themselves, so tests and stand-ins add them. */
    static final class Device {
        final String deviceId;
        final String popCode;
        String name;
        String description = "";
        boolean online;
        String version = "";
        boolean hasUserGivenName;
        /** Its generation as the backend reports it (v1 players have their settings on a web page). */
        String deviceType = "v3";

        Device(String deviceId, String popCode, String name) {
            this.deviceId = deviceId;
            this.popCode = popCode;
            this.name = name;
        }
    }

    private static final class Token {
        final String userId;
        final long expiresAtMillis;

        Token(String userId, long expiresAtMillis) {
            this.userId = userId;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    /** An answer: status and JSON body (or plain text when the body is a String). */
    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    final Map<String, Account> accountsByEmail = new ConcurrentHashMap<>();
    final Map<String, Account> accountsById = new ConcurrentHashMap<>();
    final Map<String, Family> families = new ConcurrentHashMap<>();
    final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Every request seen, newest last: method, path and headers (for tests of what the app sends). */
    public final List<Map<String, Object>> requests = new CopyOnWriteArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private HttpServer server;

    public BackendServer() {
        random.nextBytes(signingKey);
    }

    /** Starts on a free localhost port; returns the base URL. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** Points every Environment value of the app at this server. */
    public void useForApp() {
        for (String env : new String[] {"Live", "Debug", "Mock", "Beamer"}) {
            System.setProperty("app.env." + env, url());
        }
        // the hosts the app's network check probes (internet, the app's services, the MQTT host)
        for (String check : new String[] {"internet", "services", "mqtt"}) {
            System.setProperty("app.check." + check, url() + "/");
        }
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    // ---- data set up outside the app (a player registering itself) ----

    public void addDevice(String deviceId, String popCode, String name) {
        devices.put(deviceId, new Device(deviceId, popCode, name));
    }

    /** Issues an access token for an existing account, as a sign-in would. */
    public String issueAccessToken(String email) {
        Account account = accountsByEmail.get(email.toLowerCase());
        return account == null ? null : newAccessToken(account.userId);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] raw = exchange.getRequestBody().readAllBytes();
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("method", method);
            record.put("path", path);
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
            record.put("headers", headers);
            requests.add(record);
            Map<String, Object> body = MyoRoutes.isRaw(headers.get("content-type")) ? map("raw", raw, "contentType", headers.get("content-type")) : parseBody(raw, headers.get("content-type"));
            reply = route(method, path, query, body, headers.get("authorization"));
        } catch (Exception e) {
            reply = new Reply(500, error("server_error", String.valueOf(e)));
        }
        byte[] out;
        if (reply.body instanceof byte[]) {
            out = (byte[]) reply.body;
        } else if (reply.body instanceof String) {
            out = ((String) reply.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        } else {
            out = json.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(String method, String path, Map<String, String> query, Map<String, Object> body, String authorization) throws GeneralSecurityException {
        String[] p = path.substring(1).split("/");
        // sign-in: OAuth2-style token endpoint and database-connection sign-up / password reset
        if (method.equals("POST") && path.equals("/oauth/token")) return token(body);
        if (method.equals("POST") && path.equals("/dbconnections/signup")) return signUp(body);
        if (method.equals("POST") && path.equals("/dbconnections/change_password")) return changePassword(body);

        Reply deviceHost = SetupRoutes.deviceHost(this, method, path); if (deviceHost != null) return deviceHost;
        Reply news = NewsRoutes.route(this, method, path, query); if (news != null) return news;
        // the host's root, open to anyone: what a reachability probe (the app's network check) sees
        if (method.equals("GET") && path.equals("/")) return new Reply(200, map("service", "backend"));
        Reply content = LibraryRoutes.contentRoute(this, method, path, query);
        if (content != null) return content;
        Reply open = MyoRoutes.open(this, method, path, query, body);
        if (open != null) return open;
        Reply audio = PlaybackRoutes.audio(method, path, query); if (audio != null) return audio;
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return new Reply(401, error("unauthorized", "Missing bearer token"));
        }
        Token token = accessTokens.get(authorization.substring(7));
        if (token == null || token.expiresAtMillis < System.currentTimeMillis() || !accountsById.containsKey(token.userId)) {
            return new Reply(403, error("forbidden", "Invalid or expired access token"));
        }
        Account me = accountsById.get(token.userId);

        if (method.equals("GET") && path.equals("/user/details")) return new Reply(200, map("user", userJson(me)));
        if (method.equals("POST") && path.equals("/user/verifyEmail")) {
            me.emailVerificationRequested = true;
            return new Reply(200, map());
        }
        if (method.equals("DELETE") && path.equals("/user/delete")) return deleteUser(me);
        if (method.equals("GET") && path.equals("/user/family/mine")) return new Reply(200, map("family", familyJson(families.get(me.familyId), false)));
        if (method.equals("DELETE") && p.length == 5 && path.startsWith("/user/family/mine/member/")) return removeMember(me, p[4]);
        if (path.equals("/notification/preferences")) {
            if (method.equals("GET")) return new Reply(200, map("preferences", me.preferences));
            if (method.equals("PUT")) {
                for (String key : new String[] {"marketingEmail", "productEmail"}) {
                    if (body.get(key) instanceof Boolean) me.preferences.put(key, body.get(key));
                }
                return new Reply(200, map("preferences", me.preferences));
            }
        }
        if (path.equals("/device-v2/popCode/family")) {
            if (method.equals("GET")) return deviceFamily(query.get("popCode"), query.get("deviceId"));
            if (method.equals("POST")) return joinFamily(me, body);
        }
        if (method.equals("POST") && p.length == 4 && p[0].equals("device-v2") && path.endsWith("/command/restart-setup-done")) {
            Family family = families.get(me.familyId);
            return family.deviceAddedAt.containsKey(p[1]) ? new Reply(200, map()) : new Reply(404, error("not_found", "Device not in your family"));
        }
        Reply playback = PlaybackRoutes.route(this, me, method, path, p, query, body); if (playback != null) return playback;
        Reply setup = SetupRoutes.route(this, me, method, path, p, query, body); if (setup != null) return setup;
        Reply settings = SettingsRoutes.route(this, me, method, path, p, query, body);
        if (settings != null) return settings;
        Reply myo = MyoRoutes.route(this, me, method, path, p, query, body);
        if (myo != null) return myo;
        Reply library = LibraryRoutes.route(this, me, method, path, p, query, body);
        if (library != null) return library;
        Reply link = LinkRoutes.route(this, me, method, path, p, query, body); if (link != null) return link;
        Reply creator = CreatorRoutes.route(this, me, method, path, p, query, body); if (creator != null) return creator;
        Reply store = StoreRoutes.route(this, me, method, path, p, query, body); if (store != null) return store;
        return new Reply(404, error("not_found", method + " " + path));
    }

    // ---- sign-in ----

    private Reply token(Map<String, Object> body) {
        String grant = str(body.get("grant_type"));
        if ("password".equals(grant)) {
            Account account = accountsByEmail.get(str(body.get("username")).toLowerCase());
            if (account == null || !MessageDigest.isEqual(account.passwordHash, hash(str(body.get("password")), account.salt))) {
                return new Reply(403, map("error", "invalid_grant", "error_description", "Wrong email or password."));
            }
            return new Reply(200, tokens(account, newRefreshToken(account.userId)));
        }
        if ("refresh_token".equals(grant)) {
            String refresh = str(body.get("refresh_token"));
            String userId = refreshTokens.get(refresh);
            if (userId == null || !accountsById.containsKey(userId)) {
                return new Reply(403, map("error", "invalid_grant", "error_description", "Unknown or invalid refresh token."));
            }
            return new Reply(200, tokens(accountsById.get(userId), null));
        }
        return new Reply(400, map("error", "unsupported_grant_type", "error_description", "grant_type: " + grant));
    }

    private Reply signUp(Map<String, Object> body) {
        String email = str(body.containsKey("email") ? body.get("email") : body.get("username")).trim().toLowerCase();
        String password = str(body.get("password"));
        if (!email.contains("@") || password.length() < 8) {
            return new Reply(400, map("code", "invalid_signup", "statusCode", 400));
        }
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        Account account = new Account(UUID.randomUUID().toString(), email, salt, hash(password, salt));
        if (accountsByEmail.putIfAbsent(email, account) != null) {
            return new Reply(400, map("code", "user_exists", "statusCode", 400));
        }
        accountsById.put(account.userId, account);
        Family family = new Family(UUID.randomUUID().toString(), email);
        family.memberIds.add(account.userId);
        families.put(family.familyId, family);
        account.familyId = family.familyId;
        return new Reply(200, tokens(account, newRefreshToken(account.userId)));
    }

    private Reply changePassword(Map<String, Object> body) {
        Account account = accountsByEmail.get(str(body.containsKey("email") ? body.get("email") : body.get("username")).trim().toLowerCase());
        // The answer is the same whether or not the account exists, so it tells nothing about accounts.
        if (account != null) account.passwordResetToken = randomToken();
        return new Reply(200, "We've just sent you an email to reset your password.");
    }

    /** Completes a password reset (the link in the reset mail); used by tests and by hand. */
    public boolean resetPassword(String email, String resetToken, String newPassword) {
        Account account = accountsByEmail.get(email.toLowerCase());
        if (account == null || account.passwordResetToken == null || !account.passwordResetToken.equals(resetToken)) return false;
        account.passwordHash = hash(newPassword, account.salt);
        account.passwordResetToken = null;
        refreshTokens.values().removeIf(account.userId::equals);
        accessTokens.values().removeIf(t -> t.userId.equals(account.userId));
        return true;
    }

    public String passwordResetToken(String email) {
        Account account = accountsByEmail.get(email.toLowerCase());
        return account == null ? null : account.passwordResetToken;
    }

    private Map<String, Object> tokens(Account account, String refreshToken) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id_token", idToken(account));
        out.put("access_token", newAccessToken(account.userId));
        if (refreshToken != null) out.put("refresh_token", refreshToken);
        out.put("scope", "openid profile email offline_access");
        out.put("expires_in", ACCESS_TOKEN_SECONDS);
        out.put("token_type", "Bearer");
        return out;
    }

    private String newAccessToken(String userId) {
        String token = randomToken();
        accessTokens.put(token, new Token(userId, System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000));
        return token;
    }

    private String newRefreshToken(String userId) {
        String token = randomToken();
        refreshTokens.put(token, userId);
        return token;
    }

    /** A signed (HS256) JWT whose subject is the user id, as the app decodes it. */
    private String idToken(Account account) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        long now = System.currentTimeMillis() / 1000;
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(json.toJson(map("sub", account.userId, "email", account.email,
                "email_verified", account.emailVerified, "iat", now, "exp", now + ACCESS_TOKEN_SECONDS)).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            String signature = b64.encodeToString(mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8)));
            return header + "." + payload + "." + signature;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---- users and families ----

    private Reply deleteUser(Account me) {
        leaveFamily(me);
        Family own = families.get(me.familyId);
        if (own != null && own.memberIds.isEmpty()) families.remove(own.familyId);
        accountsByEmail.remove(me.email);
        accountsById.remove(me.userId);
        refreshTokens.values().removeIf(me.userId::equals);
        accessTokens.values().removeIf(t -> t.userId.equals(me.userId));
        return new Reply(200, map());
    }

    private void leaveFamily(Account account) {
        Family family = families.get(account.familyId);
        if (family != null) family.memberIds.remove(account.userId);
    }

    private Reply removeMember(Account me, String userId) {
        Family family = families.get(me.familyId);
        Account member = accountsById.get(userId);
        if (member == null || !family.memberIds.contains(userId)) return new Reply(404, error("not_found", "No such family member"));
        family.memberIds.remove(userId);
        // A removed member keeps an account and gets a family of their own.
        Family own = new Family(UUID.randomUUID().toString(), member.email);
        own.memberIds.add(userId);
        families.put(own.familyId, own);
        member.familyId = own.familyId;
        return new Reply(200, map());
    }

    private Family familyOfDevice(String deviceId) {
        for (Family family : families.values()) {
            if (family.deviceAddedAt.containsKey(deviceId)) return family;
        }
        return null;
    }

    private Reply deviceFamily(String popCode, String deviceId) {
        Device device = devices.get(String.valueOf(deviceId));
        if (device == null || !device.popCode.equals(popCode)) return new Reply(404, error("not_found", "Unknown device or code"));
        Family family = familyOfDevice(device.deviceId);
        // A player in no family is answered without one (the app then creates or joins the user's).
        if (family == null) return new Reply(200, map());
        return new Reply(200, map("family", familyJson(family, true)));
    }

    private Reply joinFamily(Account me, Map<String, Object> body) {
        Device device = devices.get(str(body.get("deviceId")));
        if (device == null || !device.popCode.equals(str(body.get("popCode")))) return new Reply(404, error("not_found", "Unknown device or code"));
        String preferred = str(body.get("preferredFamily"));
        // "device": the user joins the player's family, leaving their own.
        Family players = familyOfDevice(device.deviceId);
        if ("device".equals(preferred) && players != null) {
            if (!players.memberIds.contains(me.userId)) {
                leaveFamily(me);
                players.memberIds.add(me.userId);
                me.familyId = players.familyId;
            }
            return new Reply(200, map("family", familyJson(players, true)));
        }
        Family target = families.get(preferred);
        if (target == null || !target.memberIds.contains(me.userId)) target = families.get(me.familyId);
        Family current = familyOfDevice(device.deviceId);
        if (current != null && current != target) current.deviceAddedAt.remove(device.deviceId);
        target.deviceAddedAt.putIfAbsent(device.deviceId, java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).toString());
        return new Reply(200, map("family", familyJson(target, true)));
    }

    private Map<String, Object> userJson(Account account) {
        return map("_id", account.userId, "email", account.email, "emailVerified", account.emailVerified);
    }

    private Map<String, Object> familyJson(Family family, boolean deviceDetails) {
        List<Object> members = new ArrayList<>();
        for (String id : family.memberIds) {
            Account member = accountsById.get(id);
            if (member != null) members.add(map("userId", member.userId, "email", member.email, "emailVerified", member.emailVerified));
        }
        List<Object> deviceList = new ArrayList<>();
        family.deviceAddedAt.forEach((deviceId, addedAt) -> {
            Map<String, Object> d = map("deviceId", deviceId, "addedAt", addedAt);
            Device device = devices.get(deviceId);
            if (deviceDetails && device != null) {
                d.put("name", device.name);
                d.put("description", device.description);
                d.put("online", device.online);
                d.put("version", device.version);
                d.put("hasUserGivenName", device.hasUserGivenName);
            }
            deviceList.add(d);
        });
        Map<String, Object> out = map("familyId", family.familyId, "name", family.name, "members", members, "devices", deviceList);
        if (!deviceDetails && family.flags != null) out.put("flags", family.flags);
        return out;
    }

    // ---- helpers ----

    static Map<String, Object> error(String code, String message) {
        return map("error", code, "message", message);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) out.put((String) keyValues[i], keyValues[i + 1]);
        return out;
    }

    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> parseBody(byte[] raw, String contentType) throws IOException {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new LinkedHashMap<>();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            return new LinkedHashMap<>(parseForm(text));
        }
        Object parsed = json.fromJson(text);
        return parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<>();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }
}
