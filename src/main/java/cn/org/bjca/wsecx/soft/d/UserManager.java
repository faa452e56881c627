/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.d;

/** The soft key's PIN records by role: 1 user, 2 admin, 3 super user; each is the SHA-1 digest of the PIN. */
public interface UserManager {
    /**
     * Stores the digest, never the PIN; a new hash replaces the role's old one.
     */
    void savePinHash(byte[] pinHash, int role);

    /** The stored record (hex of the digest), null when the role has none. */
    String getPinRecord(int role);

    /**
     * False when the role has no record.
     */
    boolean verifyPinHash(byte[] pinHash, int role);

    void clearUsers();
}
