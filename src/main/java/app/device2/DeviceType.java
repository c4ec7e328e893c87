package app.device2;

/**
 * Lists three kinds of entity: a phone, a player, or neither.
 */
public enum DeviceType {
    Phone,
    Player,
    NotDevice
}
