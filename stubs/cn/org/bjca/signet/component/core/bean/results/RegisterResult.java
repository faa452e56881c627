// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
package cn.org.bjca.signet.component.core.bean.results;

public class RegisterResult extends SignetResult {
    private String msspID;

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }
}
