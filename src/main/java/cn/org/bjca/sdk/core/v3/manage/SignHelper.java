/*
 * Exposes static signing entry points that forward their arguments unchanged to CertDispatch,
 * which picks the route by certificate type. handleQrCode is the one method with logic of its own:
 * it turns a scanned QR payload into a list of document ids. A malformed payload or a non-Activity
 * context is answered with 1005 through the callback; otherwise the ids are signed the same way as
 * signForTeam.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.v3.session.CertDispatch;

/**
 * 签名入口：按证书类型交给 CertDispatch。
 */
public final class SignHelper {

    public static boolean isCertExists(Context context) {
        return CertDispatch.existsCert(context);
    }

    public static void signForSignAuto(Activity activity, String clientId, String userId, String contractId, YWXListener callback) {
        CertDispatch.signForSignAuto(activity, clientId, userId, contractId, callback);
    }

    public static void signForTeam(Activity activity, String clientId, List<String> contractIds, YWXListener callback) {
        CertDispatch.sign(activity, clientId, contractIds, callback);
    }

    public static void signWithFirmId(Activity activity, String clientId, String firmId, List<String> contractIds, YWXListener callback) {
        CertDispatch.signWithFirmId(activity, clientId, firmId, contractIds, callback);
    }

    public static void stopSignAuto(Activity activity, String clientId, String userId, YWXListener callback, String contractId) {
        CertDispatch.signAutoStop(activity, clientId, userId, callback, contractId);
    }

    /** A sign QR code carries the documents to sign as JSON {"uniqueIds":[...]}; anything else is refused (1005). */
    public static void handleQrCode(Context context, String clientId, String data, YWXListener callback) {
        List<String> ids = new ArrayList<>();
        try {
            JsonObject json = JsonParser.parseString(data).getAsJsonObject();
            for (JsonElement id : json.getAsJsonArray("uniqueIds")) {
                ids.add(id.getAsString());
            }
        } catch (RuntimeException e) {
            // Any parse failure lands here: text that is not a JSON object, a missing uniqueIds
            // key (the null array makes the loop throw), or an element with no string form.
            // Clearing drops ids read before the failure, so a partly read array is never signed.
            ids.clear();
        }
        // An empty array is refused the same way; for example {"uniqueIds":["a","b"]} from an
        // Activity reaches CertDispatch.sign with [a, b].
        if (ids.isEmpty() || !(context instanceof Activity)) {
            callback.callback(new ResultBean("1005", ErrorHint.QRCODE_FORMAT).toJson());
            return;
        }
        CertDispatch.sign((Activity) context, clientId, ids, callback);
    }
}
