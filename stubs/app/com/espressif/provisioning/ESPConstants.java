// Stand-in for the Wi-Fi provisioning library's constants (com.espressif.provisioning, served only
// from JitPack, not from a Maven registry here): the values the app's setup code names.
package com.espressif.provisioning;

public final class ESPConstants {
    private ESPConstants() {
    }

    public enum TransportType {
        TRANSPORT_BLE,
        TRANSPORT_SOFTAP
    }

    public enum SecurityType {
        SECURITY_0,
        SECURITY_1,
        SECURITY_2
    }

    public enum ProvisionFailureReason {
        AUTH_FAILED,
        NETWORK_NOT_FOUND,
        DEVICE_DISCONNECTED,
        UNKNOWN
    }
}
