/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.interfaces;

/** Told when a Bluetooth key connects to or drops from the engine. */
public interface BluetoothKeyListener {
    /**
     * Called with the name of the device that connected or dropped.
     */
    void onConnected(String deviceName);

    void onDisconnected(String deviceName);
}
