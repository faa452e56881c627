/*
 * A two-valued switch state, off or on; off has ordinal 0.
 */
package cn.org.bjca.sdk.core.bean;

public enum FingerSignState {
    off, on
}
