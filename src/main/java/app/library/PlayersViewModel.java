package app.library;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.v_2;

import com.torvovik.yoto.datamodels.MyDevice;

import java.util.List;

import app.analytics.Logger2;
import app.devices.local.DeviceLocalService;
import app.mqtt.PlayerConnectionService;
import auth.CredentialsManager;
import connection.ConnectionService;
import connection.ConnectionState;

/**
 * ViewModel exposing the MQTT connection state and the user's devices to the players screen.
 */
public final class PlayersViewModel extends j0_2 {

    private final DeviceLocalService deviceService;
    private final PlayerConnectionService playerConnectionService;
    private final Logger2 logger;
    private final CredentialsManager yotoCredentialsManager;
    private final String logTag = "YotoPlayersViewModel";

    private v_2<ConnectionState> connectionState;
    private v_2<Boolean> playerConnected;
    private final v_2<String> statusMessage = new v_2<>("");
    private v_2<Boolean> loadingDevices;
    private v_2<Integer> emptyViewVisibility;
    private v_2<List<MyDevice>> devices;

    /**
     * The holders for connection state, player connection, loading and devices are taken from the
     * services. Only the status message and empty-view holders are created here.
     */
    public PlayersViewModel(
            DeviceLocalService deviceService,
            PlayerConnectionService playerConnectionService,
            Logger2 logger,
            ConnectionService connectionService,
            CredentialsManager yotoCredentialsManager
    ) {
        this.deviceService = deviceService;
        this.playerConnectionService = playerConnectionService;
        this.logger = logger;
        this.yotoCredentialsManager = yotoCredentialsManager;
        this.connectionState = connectionService.getConnectionState();
        this.playerConnected = playerConnectionService.getConnectionLost();
        this.loadingDevices = deviceService.getSelectionChanged();
        // Starts at 8, the value updateEmptyViewVisibility uses when devices exist.
        this.emptyViewVisibility = new v_2<>(8);
        this.devices = deviceService.getMyDevices();
    }

    public v_2<ConnectionState> getConnectionState() { return connectionState; }

    public v_2<Boolean> getLoadingDevices() { return loadingDevices; }

    public v_2<String> getStatusMessage() { return statusMessage; }

    public v_2<Boolean> getPlayerConnected() { return playerConnected; }

    public v_2<List<MyDevice>> getDevices() { return devices; }

    public PlayerConnectionService getPlayerConnectionService() { return playerConnectionService; }

    public DeviceLocalService getDeviceService() { return deviceService; }

    public v_2<Integer> getEmptyViewVisibility() {
        return this.emptyViewVisibility;
    }

    public CredentialsManager getYotoCredentialsManager() {
        return yotoCredentialsManager;
    }

    /**
     * Posts 0 only for an empty device list, otherwise 8. The list must be non-null, since size()
     * is called on it directly.
     */
    public void updateEmptyViewVisibility() {
        int visibility = deviceService.getMyDevices().e().size() == 0 ? 0 : 8;
        this.emptyViewVisibility.n(visibility);
    }
    /**
     * Logging comes first, so the request is recorded even if disconnect throws.
     */
    public void disconnectFromMqtt() {
        logger.log(logTag, "VM disconnect from MQTT");
        playerConnectionService.disconnect();
    }

}
