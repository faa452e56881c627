/*
 * Process-wide singleton holding the SDK's shared state: client id, the user's pin and save-pin
 * flags, the network environment, the certificate environment, temporary and action-bar beans, and
 * the application context. initLocalData should run first, because it stores the context that
 * setEnvType needs to refresh URLs and that getContext returns. Every field lives on one instance,
 * so all callers see the same values.
 */
package cn.org.bjca.sdk.core.inner.values;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.inner.bean.TempBean;
import cn.org.bjca.sdk.core.utils.network.NetHeaderManager;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.EnvType;

public final class GlobalValue {
    /**
     * Created lazily by getInstance.
     */
    private static GlobalValue mGlobalValue;
    private String clientId;
    private String userPin;
    private boolean tipSavePin = true;
    /**
     * shouldRememberPin needs both flags true; remembering is off until setNeedSavePin(true) is
     * called.
     */
    private boolean needSavePin = false;
    private EnvType envType = EnvType.PUBLIC;
    private TempBean tempBean;
    // 保存需要用到的ActionBar相关数据
    private ActionbarBean actionBarBean;

    public String submitSignResultType = "list";

    /**
     * Set only by initLocalData, so it is null before that call.
     */
    private Context mContext;
    /**
     * Stays DOCTOR until one of the initCertEnvType overloads replaces it.
     */
    private CertEnvType mCertEnvType = CertEnvType.DOCTOR;

    /**
     * The outer null check skips locking once the instance exists; the inner check under the class
     * lock keeps two racing threads from each creating one.
     */
    public static GlobalValue getInstance() {
        if (mGlobalValue == null) {
            synchronized (GlobalValue.class) {
                if (mGlobalValue == null) {
                    mGlobalValue = new GlobalValue();
                }
            }
        }
        return mGlobalValue;
    }

    /**
     * A null or empty id falls back to the clientId saved earlier through ParamLogger, while a
     * non-empty id is saved first, so later calls with an empty id reuse it.
     */
    public void initLocalData(Context context, String id) {
        String clientID = !TextUtils.isEmpty(id) ? id : ParamLogger.getParam("clientId");
        if (!TextUtils.isEmpty(id)) {
            ParamLogger.saveParam("clientId", id);
        }
        // Keeps the application context instead of the passed one, so the singleton doesn't hold a
        // short-lived context.
        mContext = context.getApplicationContext();
        setClientId(clientID);
        NetHeaderManager.getStance().initHeaderCommon(context, clientID);
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean isTipSavePin() {
        return this.tipSavePin;
    }

    public void setTipSavePin(boolean needTip) {
        this.tipSavePin = needTip;
    }

    public boolean isNeedSavePin() {
        return needSavePin;
    }

    public void setNeedSavePin(boolean isSave) {
        this.needSavePin = isSave;
    }

    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    /**
     * True only when prompting is on, saving was chosen and a non-empty pin is held.
     */
    public boolean shouldRememberPin() {
        return tipSavePin && needSavePin && !TextUtils.isEmpty(userPin);
    }

    public void setEnvType(EnvType envType) {
        this.envType = envType;
        // If this runs before initLocalData, the environment is still stored but DoctorUrl is not
        // re-initialised.
        if (mContext != null) {
            DoctorUrl.getInstance(mContext).initUrl();
        }
    }

    public EnvType getEnvType() {
        return this.envType;
    }

    public TempBean getTempBean() {
        return tempBean;
    }

    public void setTempBean(TempBean tempBean) {
        this.tempBean = tempBean;
    }

    public ActionbarBean getActionBarBean() {
        return actionBarBean;
    }

    public void setActionBarBean(ActionbarBean actionBarBean) {
        this.actionBarBean = actionBarBean;
    }

    /**
     * 初始化证书环境
     * 内部方法
     */
    public CertEnvType initCertEnvType(int type) {
        CertEnvType envType = CertEnvType.DOCTOR;
        int length = CertEnvType.values().length;
        if (type >= 0 && type < length) {
            envType = CertEnvType.values()[type];
        }
        return initCertEnvType(envType);
    }

    public CertEnvType initCertEnvType(CertEnvType envType) {
        // Assigns and returns the new value in one step.
        return mCertEnvType = envType;
    }

    public CertEnvType getCertEnvType() {
        return mCertEnvType;
    }

    public Context getContext(){
        return mContext;
    }
}
