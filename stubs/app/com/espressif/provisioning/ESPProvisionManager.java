// Stand-in for the Wi-Fi provisioning library's manager (com.espressif.provisioning, JitPack only):
// holds the one device being provisioned, as the library does.
package com.espressif.provisioning;

import android.content.Context;

public final class ESPProvisionManager {
    private static ESPProvisionManager instance;
    private final Context context;
    private ESPDevice espDevice;

    private ESPProvisionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ESPProvisionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ESPProvisionManager(context);
        }
        return instance;
    }

    public ESPDevice createESPDevice(ESPConstants.TransportType transportType, ESPConstants.SecurityType securityType) {
        espDevice = new ESPDevice(context, transportType, securityType);
        return espDevice;
    }

    public ESPDevice getEspDevice() {
        return espDevice;
    }
}
