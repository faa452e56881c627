// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

import java.util.ArrayList;
import java.util.List;

public class SignDataResult extends SignetResult {
    private String signDataJobId;
    private String cert;
    private List<SignDataInfos> signDataInfos = new ArrayList<>();

    public String getSignDataJobId() {
        return signDataJobId;
    }

    public void setSignDataJobId(String signDataJobId) {
        this.signDataJobId = signDataJobId;
    }

    /** The signer's certificate, base64 DER. */
    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public List<SignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
        this.signDataInfos = signDataInfos;
    }
}
