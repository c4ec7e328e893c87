/*
 * Supplies the players screen with observable state. Four of its six LiveData fields are taken by
 * reference from injected services at construction, so observers watch the services' own objects.
 * statusMessage and emptyViewVisibility are created and owned here. updateEmptyViewVisibility
 * recomputes the empty-view value from the service's device list, and disconnectFromMqtt logs and
 * then delegates to the player connection service.
 */
package app.library;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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
public final class PlayersViewModel extends ViewModel {

    private final DeviceLocalService deviceService;
    private final PlayerConnectionService playerConnectionService;
    private final Logger2 logger;
    private final CredentialsManager yotoCredentialsManager;
    private final String logTag = "YotoPlayersViewModel";

    private MutableLiveData<ConnectionState> connectionState;
    private MutableLiveData<Boolean> playerConnected;
    private final MutableLiveData<String> statusMessage = new MutableLiveData<>("");
    private MutableLiveData<Boolean> loadingDevices;
    private MutableLiveData<Integer> emptyViewVisibility;
    private MutableLiveData<List<MyDevice>> devices;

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
        // playerConnected holds whatever getConnectionLost() returns, and loadingDevices holds
        // whatever getSelectionChanged() returns.
        this.playerConnected = playerConnectionService.getConnectionLost();
        this.loadingDevices = deviceService.getSelectionChanged();
        // Starts at 8, the same value updateEmptyViewVisibility sets for a non-empty device list.
        this.emptyViewVisibility = new MutableLiveData<>(8);
        this.devices = deviceService.getMyDevices();
    }

    public MutableLiveData<ConnectionState> getConnectionState() { return connectionState; }

    public MutableLiveData<Boolean> getLoadingDevices() { return loadingDevices; }

    public MutableLiveData<String> getStatusMessage() { return statusMessage; }

    public MutableLiveData<Boolean> getPlayerConnected() { return playerConnected; }

    public MutableLiveData<List<MyDevice>> getDevices() { return devices; }

    public PlayerConnectionService getPlayerConnectionService() { return playerConnectionService; }

    public DeviceLocalService getDeviceService() { return deviceService; }

    public MutableLiveData<Integer> getEmptyViewVisibility() {
        return this.emptyViewVisibility;
    }

    public CredentialsManager getYotoCredentialsManager() {
        return yotoCredentialsManager;
    }

    public void updateEmptyViewVisibility() {
        // An empty device list gives 0, and any other size, such as three devices, gives 8.
        int visibility = deviceService.getMyDevices().getValue().size() == 0 ? 0 : 8;
        this.emptyViewVisibility.setValue(visibility);
    }
    public void disconnectFromMqtt() {
        logger.log(logTag, "VM disconnect from MQTT");
        // The LiveData fields are left untouched; any state change reaches observers only through
        // the service's own objects.
        playerConnectionService.disconnect();
    }

}
