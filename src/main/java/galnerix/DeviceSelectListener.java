package galnerix;

import app.device2.DeviceItem;

/**
 * A callback for selecting a device from the list
 */
public interface DeviceSelectListener {
    /**
     * Selected device item
     * @param selected - selected item
     */
    void onDeviceSelected( DeviceItem selected);
}
