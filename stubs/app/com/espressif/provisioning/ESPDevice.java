// Stand-in for the Wi-Fi provisioning library's device (com.espressif.provisioning, JitPack only).
// Over SoftAP it talks to the player's provisioning endpoints on the player's own address
// (the library's default 192.168.4.1:80; the system property app.device.softap points it
// elsewhere, e.g. at the stand-in player on this machine). The session carries the proof of
// possession; the Wi-Fi config is sent, applied, then its status is polled as the library does.
package com.espressif.provisioning;

import android.content.Context;

import com.espressif.provisioning.listeners.ProvisionListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ESPDevice {
    private final Context context;
    /**
     * Kept but never read: every device here talks HTTP to the SoftAP address, whereas the library
     * sends over its BLE transport for TRANSPORT_BLE.
     */
    private final ESPConstants.TransportType transportType;
    private final ESPConstants.SecurityType securityType;
    private String proofOfPossession = "";
    private String sessionId;

    ESPDevice(Context context, ESPConstants.TransportType transportType, ESPConstants.SecurityType securityType) {
        this.context = context;
        this.transportType = transportType;
        this.securityType = securityType;
    }

    public void setProofOfPossession(String pop) {
        proofOfPossession = pop == null ? "" : pop;
    }

    public String getProofOfPossession() {
        return proofOfPossession;
    }

    /** Over SoftAP the phone is already on the player's network; nothing to open. */
    public void connectWiFiDevice() {
    }

    public void provision(final String ssid, final String passphrase, final ProvisionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runProvisioning(ssid, passphrase, listener);
            }
        }, "esp-provision").start();
    }

    private void runProvisioning(String ssid, String passphrase, ProvisionListener listener) {
        try {
            // The session body is plain JSON with the proof of possession as text, unlike the
            // library, which sends protobuf session messages and, for security 1 or 2, runs a key
            // exchange and encrypts the messages that follow.
            JSONObject session = new JSONObject().put("pop", proofOfPossession)
                    .put("security", securityType == ESPConstants.SecurityType.SECURITY_0 ? 0 : 1);
            JSONObject reply = post("/prov-session", session);
            if (reply == null) {
                listener.createSessionFailed(new RuntimeException("Failed to create session"));
                return;
            }
            sessionId = reply.optString("session");
        } catch (Exception e) {
            listener.createSessionFailed(e);
            return;
        }
        try {
            JSONObject config = new JSONObject().put("session", sessionId).put("ssid", ssid == null ? "" : ssid)
                    .put("passphrase", passphrase == null ? "" : passphrase);
            if (post("/prov-config", config) == null) {
                listener.wifiConfigFailed(new RuntimeException("Failed to send wifi credentials"));
                return;
            }
            listener.wifiConfigSent();
        } catch (Exception e) {
            listener.wifiConfigFailed(e);
            return;
        }
        try {
            if (post("/prov-apply", new JSONObject().put("session", sessionId)) == null) {
                listener.wifiConfigApplyFailed(new RuntimeException("Failed to apply wifi credentials"));
                return;
            }
            listener.wifiConfigApplied();
        } catch (Exception e) {
            listener.wifiConfigApplyFailed(e);
            return;
        }
        try {
            for (int i = 0; i < 60; i++) {
                JSONObject status = post("/prov-status", new JSONObject().put("session", sessionId));
                if (status == null) {
                    listener.onProvisioningFailed(new RuntimeException("Failed to get wifi status"));
                    return;
                }
                String state = status.optString("state");
                if ("connected".equals(state)) {
                    listener.deviceProvisioningSuccess();
                    return;
                }
                if ("failed".equals(state)) {
                    listener.provisioningFailedFromDevice(reason(status.optString("reason")));
                    return;
                }
                Thread.sleep(500);
            }
            listener.provisioningFailedFromDevice(ESPConstants.ProvisionFailureReason.UNKNOWN);
        } catch (Exception e) {
            listener.onProvisioningFailed(e);
        }
    }

    private static ESPConstants.ProvisionFailureReason reason(String name) {
        try {
            return ESPConstants.ProvisionFailureReason.valueOf(name);
        } catch (IllegalArgumentException e) {
            return ESPConstants.ProvisionFailureReason.UNKNOWN;
        }
    }

    /** POSTs JSON to the player; null when it answers with an error status. */
    private JSONObject post(String path, JSONObject body) throws Exception {
        String address = System.getProperty("app.device.softap", "192.168.4.1:80");
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + address + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            connection.disconnect();
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            String text = buffer.toString(StandardCharsets.UTF_8.name());
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } finally {
            connection.disconnect();
        }
    }
}
