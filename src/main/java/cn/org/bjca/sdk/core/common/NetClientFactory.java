package cn.org.bjca.sdk.core.common;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.model.NetRequester;
import cn.org.bjca.sdk.core.utils.network.NetManage;

public final class NetClientFactory {

    /** A requester that GETs the parameters through NetManage. */
    public static NetRequester create(Context context) {
        // Each request goes out as a GET, with the parameters in the query string.
        return NetManage::get;
    }
}
