// Stand-in for RongCloud push (io.rong.push, not served): its Xiaomi channel receiver, which the app chains to.
package io.rong.push.platform.mi;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiMessageReceiver extends PushMessageReceiver {
}
