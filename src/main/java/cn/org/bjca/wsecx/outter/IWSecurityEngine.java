/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.outter;

import android.content.Context;

import cn.org.bjca.wsecx.interfaces.BluetoothKeyListener;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/** The security engine: set up on a device, log in with the PIN, then hand out its interfaces. */
public interface IWSecurityEngine {
    /**
     * Supplies the context in place of setEnv. The listener is for Bluetooth keys.
     */
    void register(Context connectListener, BluetoothKeyListener keyListener);

    void setContainerName(String containerName);

    List<Map<String, String>> findDevices();

    /**
     * Must come before getContainerList and the load calls, which need the context it sets.
     */
    int setEnv(Context context) throws WSecurityEngineException;

    Vector<String> getContainerList() throws WSecurityEngineException;

    boolean finalizeEvn() throws WSecurityEngineException;

    boolean isLogin();

    WSecXAppInterface loadWSecXAppInterface();

    WSecXCertContainerInterface loadWSecXCertContainerInterface();

    WSecXCounterSignerInterface loadWSecXCounterSignerInterface();

    WSecXDataInterface loadWSecXDataInterface();

    WSecXDevicePinInterface loadWSecXDevicePinInterface();

    /**
     * userPwd is the PIN. The container calls check the login state before their arguments.
     */
    int login(String userPwd) throws WSecurityEngineException;

    boolean logout() throws WSecurityEngineException;
}
