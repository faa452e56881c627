// Stand-in for the GeTui push SDK (com.igexin, not served): its Xiaomi channel receiver, which the app chains to.
package com.igexin.sdk;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiuiPushReceiver extends PushMessageReceiver {
}
