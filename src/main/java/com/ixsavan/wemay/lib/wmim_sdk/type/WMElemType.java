package com.ixsavan.wemay.lib.wmim_sdk.type;

/**
 * Element types; the values are WMMessage's WM_ELEM_TYPE_* constants.
 */
public enum WMElemType {
    /**
     * Each value equals its ordinal as declared; reordering would break that match.
     */
    Invalid(0), Text(1), Custom(2), Image(3), Sound(4), Video(5), File(6), Location(7), Face(8);

    private final int value;

    WMElemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
