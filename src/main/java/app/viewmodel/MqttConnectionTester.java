/*
 * Stores an MQTT connection, a logger, the local device service, a player connection service and a
 * log tag at construction. Apart from the constructor it declares no methods, so the fields are
 * reachable only within the class.
 */
package app.viewmodel;

import app.analytics.Logger2;

import app.devices.local.DeviceLocalService;

import app.mqtt.MqttConnection;

import app.mqtt.PlayerConnectionService;

public final class MqttConnectionTester {
    private final DeviceLocalService deviceService;
    private final Logger2 logger;
    private final MqttConnection mqttService;
    private final PlayerConnectionService playerConnectionService;
    private final String tag;

    public MqttConnectionTester(MqttConnection mqttService, Logger2 logger, DeviceLocalService deviceService, PlayerConnectionService playerConnectionService) {
        super();
        this.mqttService = mqttService;
        this.logger = logger;
        this.deviceService = deviceService;
        this.playerConnectionService = playerConnectionService;
        this.tag = "MqttConnectionTestService";
    }
}
