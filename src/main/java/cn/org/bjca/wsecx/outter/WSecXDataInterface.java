/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

import java.util.Vector;

/** Data files kept on the key device. */
public interface WSecXDataInterface {
    int deleteData(String fileName);
    Vector<String> findDataList();
    /**
     * Only readData declares WSecurityEngineException. The other calls report through their
     * result.
     */
    byte[] readData(String fileName) throws WSecurityEngineException;
    int writeData(String fileName, byte[] data);
}
