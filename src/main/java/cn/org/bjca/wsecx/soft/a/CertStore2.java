/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashMap;

import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.outter.encoder.Base64;
import cn.org.bjca.wsecx.soft.b.CertEntry;
import cn.org.bjca.wsecx.soft.bean.CertKey;
import cn.org.bjca.wsecx.soft.bean.CertKeyBuild;

/** Keeps the containers in the app's private preferences, one entry per container and key use. */
public class CertStore2 implements CertManager {
    /**
     * Joins container name and key use into one preference key. getContainers splits at the last
     * occurrence, so a name may itself contain it.
     */
    private static final String SEP = "#";
    private final SharedPreferences prefs;

    public CertStore2(Context context) {
        prefs = context.getSharedPreferences("bjca_wsecx_certs", Context.MODE_PRIVATE);
    }

    private static String key(String name, int keyUse) {
        // For example, container c1 with key use 2 is stored under c1#2.
        return name + SEP + keyUse;
    }

    private boolean put(String name, int keyUse, byte[] data) {
        // Stores the data as Base64 text and writes it synchronously. The boolean returned is
        // commit's result, which is false when the write failed.
        return prefs.edit().putString(key(name, keyUse), Base64.encode(data)).commit();
    }

    @Override
    public boolean createContainer(String name, byte[] signKeyData, byte[] encryptKeyData) {
        // Old entries go first, so a recreated container never keeps an earlier encryption key.
        // The sign key is always written and the encryption key only when one is given, and the
        // result is true only if every write succeeded.
        deleteContainer(name);
        boolean ok = put(name, BJCAWirelessInterface.KEY_SIGN, signKeyData);
        if (encryptKeyData != null) {
            ok &= put(name, BJCAWirelessInterface.KEY_ENCRYPT, encryptKeyData);
        }
        return ok;
    }

    @Override
    public void deleteContainer(String name) {
        // Removes both key uses of this name in one commit and leaves other containers alone.
        prefs.edit().remove(key(name, BJCAWirelessInterface.KEY_ENCRYPT)).remove(key(name, BJCAWirelessInterface.KEY_SIGN)).commit();
    }

    @Override
    public void clearAll() {
        // Empties the whole preference file, which removes every container.
        prefs.edit().clear().commit();
    }

    @Override
    public HashMap<String, String> getContainers() {
        HashMap<String, String> containers = new HashMap<String, String>();
        // Rebuilds container names from the stored keys, and each value lists that container's key
        // uses joined by commas, smaller string first. For example, keys c1#2 then c1#1 give c1
        // mapped to 1,2.
        for (String k : prefs.getAll().keySet()) {
            int at = k.lastIndexOf(SEP);
            String name = k.substring(0, at);
            String use = k.substring(at + 1);
            String uses = containers.get(name);
            containers.put(name, uses == null ? use : uses.compareTo(use) < 0 ? uses + "," + use : use + "," + uses);
        }
        return containers;
    }

    @Override
    public CertEntry getCertEntry(String name, int keyUse) {
        String data = prefs.getString(key(name, keyUse), null);
        // Null when this container has no entry for that key use.
        return data == null ? null : new CertEntry(Base64.decode(data));
    }

    @Override
    public boolean importCert(String name, int keyUse, byte[] cert) throws IOException {
        // Reads the stored key record, replaces its certificate and writes the whole record back.
        // The result is false when there is no entry to update or when the write fails.
        CertEntry entry = getCertEntry(name, keyUse);
        if (entry == null) {
            return false;
        }
        CertKey key = CertKeyBuild.getCert(entry.getCertKeyData());
        key.setCert(cert);
        return put(name, keyUse, CertKeyBuild.getByteCert(key));
    }

    @Override
    public void importCertKey(String name, CertKey key) throws IOException {
        byte[] data = CertKeyBuild.getByteCert(key);
        // Unlike the update methods, failure here is thrown rather than returned: a null encoding
        // or a failed write becomes an IOException naming the key use.
        if (data == null || !put(name, key.getKeyUse(), data)) {
            throw new IOException("importCertKey: key use " + key.getKeyUse());
        }
    }

    @Override
    public boolean updatePriKey(String name, int keyUse, byte[] priKey) throws IOException {
        // Same read, modify and write cycle as importCert, but the private key is the part
        // replaced.
        CertEntry entry = getCertEntry(name, keyUse);
        if (entry == null) {
            return false;
        }
        CertKey key = CertKeyBuild.getCert(entry.getCertKeyData());
        key.setPriKey(priKey);
        return put(name, keyUse, CertKeyBuild.getByteCert(key));
    }
}
