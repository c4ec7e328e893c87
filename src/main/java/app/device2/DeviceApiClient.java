/*
 * Talks to two kinds of endpoint over OkHttp: the cloud service at the live environment's base
 * URL, and a player reached directly on the local network, either at its hotspot address or at the
 * local IP reported for it. Public methods build a JSON payload and pick one of two clients, the
 * long-timeout one for cloud calls and the 10-second one for the player. They then go through
 * shared GET and POST helpers, which attach a bearer token only when the URL starts with the cloud
 * base URL. Network and parse errors are caught in the helpers, so most failures reach callers as
 * null, and a 401 is only logged.
 */
package app.device2;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.analytics.Logger2;
import app.config.Environment;
import app.library.model.DeviceInfo;
import app.ui.dialogs.Validators;
import app.user.UserService;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceApiClient {
    private final Logger2 logger;
    private final UserService userService;
    private final Context context;
    private final String logTag = "DEVICESERVICE";
    /**
     * Read once at construction; isCloudUrl compares every request URL against it by prefix to
     * decide whether the bearer token is sent.
     */
    private final String cloudBaseUrl = Environment.Live.getBaseUrl();
    // The player's own hotspot address; the setting app.device.ap points it elsewhere (the stand-in player).
    private final String deviceApBaseUrl = System.getProperty("app.device.ap", "http://192.168.42.1");
    private final String deviceApHost = "192.168.4.1:80";
    /**
     * Content type given to every POST body built in executePost.
     */
    private final MediaType jsonMediaType = MediaType.Companion.get("application/json; charset=utf-8");

    /**
     * Used for the cloud calls: 10 s to connect, 120 s to read or write.
     */
    private OkHttpClient longTimeoutClient;
    /**
     * Used for calls to the player itself: 10 s for connect, read and write, so an unreachable
     * player gives up within seconds rather than minutes.
     */
    private OkHttpClient shortTimeoutClient;

    public DeviceApiClient(Logger2 logger2, UserService userService2, Context context2) {
        Intrinsics.checkNotNullParameter(logger2, "logger");
        Intrinsics.checkNotNullParameter(userService2, "userService");
        Intrinsics.checkNotNullParameter(context2, "context");
        this.logger = logger2;
        this.userService = userService2;
        this.context = context2;

        OkHttpClient.Builder b1 = new OkHttpClient.Builder();
        TimeUnit s = TimeUnit.SECONDS;
        longTimeoutClient = b1.connectTimeout(10, s).readTimeout(120, s).writeTimeout(120, s).build();

        OkHttpClient.Builder b2 = new OkHttpClient.Builder();
        shortTimeoutClient = b2.connectTimeout(10, s).readTimeout(10, s).writeTimeout(10, s).build();

        // configureClients runs last and rebuilds both clients with the same timeouts, so the
        // values set there are the ones in effect.
        configureClients();
    }

    /**
     * Only logs a 401; the session is left as it is and the response still goes back to the caller
     * unchanged.
     */
    private final void handleUnauthorized(Response response) {
        if (response != null && response.code() == 401) {
            logger.log(logTag, "Response is 401 - would normally log user out here");
        }
    }

    /**
     * A failed fetch and text that is not a JSON array both end with null, so callers cannot tell
     * a network failure from a malformed body.
     */
    private final JSONArray getJsonArray(String baseUrl, String path, JSONObject jsonObject, OkHttpClient httpClient) {
        String url = baseUrl + path;
        String result = fetchText(url, httpClient);
        try {
            return new JSONArray(result);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * baseUrl and path are joined with no separator handling, so path must start with a slash or
     * be empty, as in registerDevice, which passes a complete URL and an empty path.
     */
    private final JSONObject getJsonObject(String baseUrl, String path, JSONObject jsonObject, OkHttpClient httpClient) {
        String url = baseUrl + path;
        String result = fetchText(url, httpClient);
        try {
            return new JSONObject(result);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cloud URLs get the bearer token plus Accept, and any other URL gets only Accept. The body is
     * read whatever the status code, so an error reply comes back as text and is left to the
     * caller's JSON parse. Any exception, including a missing body, is logged and becomes null.
     */
    private final String fetchText(String url, OkHttpClient httpClient) {
        try {
            Request.Builder req = new Request.Builder().url(url).get();
            if (isCloudUrl(url)) {
                addAuthHeaders(req);
            } else {
                req.addHeader("Accept", "application/json");
            }
            Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(req.build()));
            handleUnauthorized(response);
            ResponseBody body = response.body();
            Intrinsics.checkNotNull(body);
            return body.string();
        } catch (Exception e) {
            logger.logException(logTag, e);
            return null;
        }
    }

    /**
     * POST counterpart of getJsonObject: it serialises the payload, posts it and parses the reply,
     * and a failed call or a reply that is not a JSON object gives null.
     */
    private final JSONObject postJsonObject(String baseUrl, String path, JSONObject jsonObject, OkHttpClient httpClient) {
        String url = baseUrl + path;
        String jsonString = jsonObject.toString();
        Intrinsics.checkNotNullExpressionValue(jsonString, "jsonObject.toString()");
        String result = postForBody(url, jsonString, httpClient);
        try {
            return new JSONObject(result);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the raw Response so the caller can check the status code; the body is not read here,
     * so under OkHttp's rules the caller has to close it.
     */
    private final Response postForResponse(String baseUrl, String path, JSONObject jsonObject, OkHttpClient httpClient) {
        String url = baseUrl + path;
        String jsonString = jsonObject.toString();
        Intrinsics.checkNotNullExpressionValue(jsonString, "jsonObject.toString()");
        Response response = executePost(url, jsonString, httpClient);
        if (response == null) {
            return null;
        }
        Intrinsics.checkNotNull(response);
        return response;
    }

    /**
     * Unlike fetchText, a missing body gives null without throwing, and errors are printed with
     * printStackTrace rather than sent to the logger.
     */
    private final String postForBody(String url, String jsonBody, OkHttpClient httpClient) {
        try {
            Response response = executePost(url, jsonBody, httpClient);
            if (response == null) {
                return null;
            }
            ResponseBody body = response.body();
            if (body != null) {
                return body.string();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same header rule as fetchText. Responses with any status code are returned as they
     * are; null means the call itself failed, for example through a timeout, a refused connection
     * or a URL OkHttp rejects.
     */
    private final Response executePost(String url, String jsonBody, OkHttpClient httpClient) {
        try {
            RequestBody body = RequestBody.Companion.create(jsonMediaType, jsonBody);
            Request.Builder req = new Request.Builder().url(url).post(body);
            if (isCloudUrl(url)) {
                addAuthHeaders(req);
            } else {
                req.addHeader("Accept", "application/json");
            }
            Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(req.build()));
            handleUnauthorized(response);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Rebuilds the HTTP clients with the same timeouts. */
    private final void configureClients() {
        OkHttpClient.Builder b1 = new OkHttpClient.Builder();
        TimeUnit s = TimeUnit.SECONDS;
        longTimeoutClient = b1.connectTimeout(10, s).readTimeout(120, s).writeTimeout(120, s).build();
        OkHttpClient.Builder b2 = new OkHttpClient.Builder();
        shortTimeoutClient = b2.connectTimeout(10, s).readTimeout(10, s).writeTimeout(10, s).build();
    }

    /**
     * Prefix test: a player URL such as deviceApBaseUrl plus "/status" does not start with the
     * cloud base, so it is sent without a token. When the cloud base is null or empty, every URL
     * counts as local and no token is sent anywhere.
     */
    private boolean isCloudUrl(String url) {
        return url != null && cloudBaseUrl != null && !cloudBaseUrl.isEmpty() && url.startsWith(cloudBaseUrl);
    }

    /**
     * The Authorization header is added only when getAuthToken is non-null, so a signed-out user's
     * request still goes out without it; Accept is added in both cases.
     */
    private final void addAuthHeaders(Request.Builder b) {
        if (userService.getAuthToken() != null) {
            String token = userService.requireAuthToken();
            Intrinsics.checkNotNull(token);
            b.addHeader("Authorization", "Bearer " + token);
        }
        b.addHeader("Accept", "application/json");
    }

    /**
     * Keeps the devices that have a non-blank local IP, which registerDevice needs to reach a
     * player, and keeps their order. A null list gives null rather than an empty list.
     */
    public final List<DeviceInfo> filterSupported(List<DeviceInfo> deviceInfos) {
        List<DeviceInfo> filtered;
        if (deviceInfos != null) {
            filtered = new ArrayList<>();
            for (DeviceInfo it : deviceInfos) {
                if (Validators.INSTANCE.isNotBlank(it.getLocalIp())) {
                    filtered.add(it);
                }
            }
        } else {
            filtered = null;
        }
        return filtered;
    }

    /**
     * When offline it returns null without sending a request. Online, it fetches /device/my with
     * the long client and turns each entry of the data array into a DeviceInfo. If data is absent,
     * length() fails after the list was created, so an empty list comes back; a failure on a later
     * row returns the rows parsed before it. A failed request gives null.
     */
    public final List<DeviceInfo> fetchMyDevices(boolean online) {
        List<DeviceInfo> devices = null;
        if (online) {
            JSONObject json = new JSONObject();
            JSONObject result = getJsonObject(cloudBaseUrl, "/device/my", json, longTimeoutClient);
            if (result != null) {
                try {
                    JSONArray jsonArray = result.optJSONArray("data");
                    devices = new ArrayList<>();
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject row = jsonArray.getJSONObject(i);
                        Intrinsics.checkNotNullExpressionValue(row, "resultArray.getJSONObject(i)");
                        DeviceInfo device = new DeviceInfo(row);
                        devices.add(device);
                    }
                } catch (Exception e) {
                    logger.logException(logTag, e);
                }
            }
        }
        return devices;
    }

    /**
     * Returns the first unregistered device in list order, or null for an empty list or one where
     * every device is registered.
     */
    public final DeviceInfo findUnclaimed(List<DeviceInfo> devices) {
        Intrinsics.checkNotNullParameter(devices, "devices");
        for (DeviceInfo it : devices) {
            if (!it.getRegistered()) {
                return it;
            }
        }
        return null;
    }

    /**
     * Uses the same non-blank local IP test as filterSupported, but also requires the device to be
     * registered; it returns the first match or null.
     */
    public final DeviceInfo findClaimedSupported(List<DeviceInfo> devices) {
        Intrinsics.checkNotNullParameter(devices, "devices");
        for (DeviceInfo it : devices) {
            if (it.getRegistered() && Validators.INSTANCE.isNotBlank(it.getLocalIp())) {
                return it;
            }
        }
        return null;
    }

    /**
     * Returns null without a request unless ownerEligible is true. Otherwise it posts linkToken
     * and pin to /device/user with the bearer token and returns the raw response, whose status the
     * caller must check and whose body it must close.
     */
    public final Response linkUser(boolean ownerEligible, Activity activity, String linkToken, String pin) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(linkToken, "linkToken");
        Intrinsics.checkNotNullParameter(pin, "pin");
        if (ownerEligible) {
            JSONObject json = new JSONObject();
            try {
                json.put("linkToken", linkToken);
                json.put("pin", pin);
            } catch (Exception e) {
                return null;
            }
            Response response = postForResponse(cloudBaseUrl, "/device/user", json, longTimeoutClient);
            return response;
        }
        return null;
    }

    public final JSONObject registerDevice(DeviceInfo device, String userId) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(userId, "userId");
        JSONObject payload = new JSONObject();
        try {
            payload.put("userId", userId);
        } catch (Exception e) {
            return null;
        }
        String url = "http://" + device.getLocalIp() + "/register?userId=" + userId;
        return getJsonObject(url, "", payload, shortTimeoutClient);
    }

    /**
     * Reads /status from the player's hotspot address; it is null if the player does not answer
     * within the 10 s timeouts or the reply is not a JSON object.
     */
    public final JSONObject fetchStatus() {
        JSONObject payload = new JSONObject();
        return getJsonObject(deviceApBaseUrl, "/status", payload, shortTimeoutClient);
    }

    /**
     * Reads the /wifi/ssids array from the hotspot; it is null on any failure or when the reply is
     * not an array.
     */
    public final JSONArray fetchWifiSsids() {
        JSONObject payload = new JSONObject();
        return getJsonArray(deviceApBaseUrl, "/wifi/ssids", payload, shortTimeoutClient);
    }

    /**
     * The password is sent under the key passphrase. Because the short client is used, a player
     * that takes longer than 10 s to reply gives null even when the request itself was written.
     */
    public final JSONObject connectWifi(String ssid, String password) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(password, "password");
        JSONObject payload = new JSONObject();
        try {
            payload.put("ssid", ssid);
            payload.put("passphrase", password);
        } catch (Exception e) {
            return null;
        }
        return postJsonObject(deviceApBaseUrl, "/wifi/connect", payload, shortTimeoutClient);
    }
}
