package com.renvitec.doctor.utils;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.Utils;
import com.renvitec.base.entity.H5LocalUserInfo;
import com.renvitec.base.entity.InstitutionItem;
import com.renvitec.base.global.AppSessionManager;
import com.renvitec.base.util.JsonUtils2;
import com.renvitec.base.util.SpHelper;
import com.renvitec.doctor.R;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaderUtil {
    /**
     * 构建 x-telnerex-portal 与 orgInfo 请求头
     *
     * @return 请求头
     */
    public static Map<String, String> buildHeaders() {
        // Header value format is TELNEREX:portal:source:institutionId, e.g. TELNEREX:p:s:0 when no
        // institution is chosen.
        AppSessionManager mUserSession = AppSessionManager.INSTANCE;

        InstitutionItem mInstitution = mUserSession.getInstitution();
        String mInstitutionId;
        // A missing institution or an empty id falls back to "0" so the header always has three
        // parts after TELNEREX.
        if (mInstitution == null || TextUtils.isEmpty(mInstitution.getInstitutionId())) {
            mInstitutionId = "0";
        } else {
            mInstitutionId = mInstitution.getInstitutionId();
        }
        String mPortal = mUserSession.getPortal();
        // An empty session portal falls back to the bundled string resource and clears the stored
        // "portal" value.
        if (TextUtils.isEmpty(mPortal)) {
            mPortal = Utils.getApp().getString(R.string.x_telnerex_portal);
            // 如果异常了，设置为空
            SpHelper.getInstance().putString("portal", "");
        }
        String sourceValue = Utils.getApp().getString(R.string.x_channel_source_number);
        Map<String, String> headers = new HashMap<>();
        String xTelnerex = mPortal + ":" + sourceValue + ":" + mInstitutionId;
        headers.put("x-telnerex-portal", "TELNEREX" + ":" + xTelnerex);
        // orgInfo is sent only when an institution exists, even if its id was empty.
        if (mInstitution != null) {
            headers.put("orgInfo", JsonUtils2.toJson(new H5LocalUserInfo(String.valueOf(mInstitution.getInstitutionId()), mInstitution.getName())));
        }
        return headers;
    }
}
