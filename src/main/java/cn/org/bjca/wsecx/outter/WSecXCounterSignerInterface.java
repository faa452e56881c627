/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.outter;

/** Counter-signing of PKCS#7 signed data (no call of the app uses it yet). */
public interface WSecXCounterSignerInterface {
}
