/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.d;

import java.util.Vector;

/** Named data files of the soft key. Results: 1 done, -1 failed. */
public interface DataManager {
    int writeFile(String name, byte[] data);

    /**
     * Null when the file is missing or unreadable.
     */
    byte[] readFile(String name);

    int deleteFile(String name);

    /**
     * Names only, in no set order.
     */
    Vector<String> getFileList();

    void clearFiles();
}
