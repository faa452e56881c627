/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

/** Device set-up, PINs and containers. */
public interface WSecXDevicePinInterface {
    /**
     * Container and PIN calls return int codes.
     */
    int deleteContainer(String containerName) throws WSecurityEngineException;
    /**
     * Takes the admin and user PINs, the first container's name and retryNum.
     */
    int initDevice(String adminPin, String userPin, String containerName, int retryNum) throws WSecurityEngineException;
    /**
     * Unlike its neighbours, modifyAdminPin declares no checked exception, so failure shows only
     * in the returned int.
     */
    int modifyAdminPin(String oldAdminPin, String newAdminPin);
    int modifyUserPin(String oldUserPin, String newUserPin) throws WSecurityEngineException;
    int unLockDevice(String userPin, String containerName) throws WSecurityEngineException;
}
