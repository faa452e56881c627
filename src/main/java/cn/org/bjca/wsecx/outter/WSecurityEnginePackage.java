/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.interfaces.ConnectionDevice;

/** Holds the key device bound to the engine (null while none is bound). */
public final class WSecurityEnginePackage {
    /**
     * Static, so one device is bound per class loader; setting it again replaces the binding, and
     * null unbinds.
     */
    private static ConnectionDevice binderDevice;

    public static ConnectionDevice getBinderDevice() {
        return binderDevice;
    }

    public static void setBinderDevice(ConnectionDevice device) {
        binderDevice = device;
    }
}
