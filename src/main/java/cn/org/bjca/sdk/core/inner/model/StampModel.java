/*
 * Holds the one stamp-drawing session at a time, made up of the activity that opened it and the
 * YWXListener to answer. save posts the image with clientId and userId. On a successful reply it
 * stores the image locally, ends the session and sends the caller a success JSON with the stamp
 * picture. The page's own INet is called afterwards whatever the reply was. clear ends the session
 * from outside and tells a listener that is still waiting that the user cancelled.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.StampManager;
import cn.org.bjca.sdk.core.values.DoctorUrl;

/**
 * 制作签章的会话：发起的页面与回调，保存签章到服务端并通知调用方。
 */
public final class StampModel {
    private static final StampModel instance = new StampModel();
    private Activity activity;
    private YWXListener listener;

    public static StampModel getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(YWXListener listener) {
        this.listener = listener;
    }

    public void save(final String base64Image, String clientId, String userId, final INet net) {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", clientId);
        params.put("userId", userId);
        params.put("stamp", base64Image);
        // The session activity is handed to DoctorUrl for the URL, so setActivity has to run
        // before save.
        NetManage.post(DoctorUrl.getInstance(activity).saveStamp(), params, new INet() {
            @Override
            public void callback(NetBean result) {
                if (result.check()) {
                    StampManager.getInstance().save(base64Image);
                    // The listener is taken and nulled before it is called, so a later clear finds
                    // none and cannot send a cancel after a success.
                    YWXListener done = listener;
                    listener = null;
                    activity = null;
                    if (done != null) {
                        ResultBean bean = new ResultBean("0", ErrorHint.SUCCESS);
                        bean.setStampPic(base64Image);
                        done.callback(bean.toJson());
                    }
                }
                // After a failed reply the session stays open, so the user can try again, or leave
                // and get the cancel from clear.
                net.callback(result);
            }
        });
    }

    /** Ends the session; a user who leaves without saving gets 3000 (cancelled). */
    public void clear() {
        if (listener != null) {
            listener.callback(new ResultBean("3000", ErrorHint.USER_CANCEL).toJson());
        }
        listener = null;
        activity = null;
    }
}
