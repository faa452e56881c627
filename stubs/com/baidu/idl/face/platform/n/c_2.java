// Stand-in for Baidu face SDK's obfuscated image holder n.c_2 (vendor SDK, not served): one base64 frame.
package com.baidu.idl.face.platform.n;

public class c_2 {
    private final String base64;

    public c_2(String base64) {
        this.base64 = base64;
    }

    /** The frame, base64 encoded. */
    public String a() {
        return base64;
    }
}
