/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.interfaces;

/** A bound key device: its signing certificate and its stamp picture (Base64; "null" when it has none). */
public interface ConnectionDevice {
    String getCert();

    /**
     * Test for the string "null", because a null check alone misses a device with no picture.
     */
    String getPicBase();
}
