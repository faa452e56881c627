// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
package cn.org.bjca.signet.component.core.bean.params;

import java.io.Serializable;

/** One signed document of a sign job: its business id, the data and the base64 signature. */
public class SignDataInfos implements Serializable {
    private String businessId;
    private String data;
    private String signature;

    public SignDataInfos(String businessId, String data, String signature) {
        this.businessId = businessId;
        this.data = data;
        this.signature = signature;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getData() {
        return data;
    }

    public String getSignature() {
        return signature;
    }
}
