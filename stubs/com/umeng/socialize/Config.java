// Stand-in for Umeng Share (com.umeng.socialize, not served): global share switches.
package com.umeng.socialize;

public class Config {
    /** Whether a share to a missing app sends the user to the app store. */
    public static boolean isJumptoAppStore = false;
}
