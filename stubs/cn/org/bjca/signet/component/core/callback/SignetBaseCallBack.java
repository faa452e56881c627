// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

/** A Signet function; SignetCoreApi.useCoreFunc runs it. */
public abstract class SignetBaseCallBack {
    protected final Context context;

    protected SignetBaseCallBack(Context context) {
        this.context = context;
    }

    public abstract void execute();
}
