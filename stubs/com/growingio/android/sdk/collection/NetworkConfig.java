// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

public class NetworkConfig {
    private static final NetworkConfig sInstance = new NetworkConfig();

    public static NetworkConfig getInstance() {
        return sInstance;
    }

    public String apiEndPoint() {
        return "https://api.growingio.com/v3";
    }
}
