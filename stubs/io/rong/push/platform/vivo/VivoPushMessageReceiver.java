// Stand-in for RongCloud push (io.rong.push, not served): its Vivo channel receiver, which the app chains to.
package io.rong.push.platform.vivo;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
}
