/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.interfaces;

import java.util.List;
import java.util.Map;

/** A Bluetooth key: the wireless interface plus finding, connecting and dropping the device. */
public interface BJCABLEWirelessInterface extends BJCAWirelessInterface {
    /**
     * Each device found is one map of string fields.
     */
    List<Map<String, String>> findDevices();

    int connectDevice(String deviceName, String filter);

    boolean disconnectDevice();
}
