// Stand-in for RongCloud push (io.rong.push, not served): its Meizu channel receiver, which the app chains to.
package io.rong.push.platform.meizu;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class MeiZuReceiver extends MzPushMessageReceiver {
}
