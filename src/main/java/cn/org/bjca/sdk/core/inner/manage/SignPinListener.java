/*
 * Bridges the signet's two result callbacks to SignOperations.handleSignResult, reading clientId,
 * sysTag and listener from the SignIdListener that created it. The remembered-PIN path and the
 * PIN-prompt path are handled the same way.
 */
package cn.org.bjca.sdk.core.inner.manage;

import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;

class SignPinListener implements ISignetSign {
    final SignIdListener outer;

    SignPinListener(SignIdListener outer) {
        this.outer = outer;
    }

    @Override
    public void signDataPinResult(SignDataPinResult signDataPinResult) {
        SignOperations.handleSignResult(outer.clientId, outer.sysTag, signDataPinResult, outer.listener);
    }

    @Override
    public void signDataWithPinCallBack(SignDataPinResult signDataPinResult) {
        SignOperations.handleSignResult(outer.clientId, outer.sysTag, signDataPinResult, outer.listener);
    }
}
