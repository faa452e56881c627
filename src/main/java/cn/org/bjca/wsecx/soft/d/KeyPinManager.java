/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.d;

/** Counts wrong user PINs: the key locks after 10 in a row. */
public interface KeyPinManager {
    /**
     * After 10 failures in a row, isLocked is true and getRetryCount is 0.
     */
    int MAX_RETRY = 10;

    int getRetryCount();

    boolean isLocked();

    /**
     * Taking a byte limits a set count to 127.
     */
    void setFailCount(byte count);

    /** Adds one failure and gives the new count. */
    int increaseFailCount();

    void reset();
}
