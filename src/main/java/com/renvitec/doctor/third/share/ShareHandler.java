/*
 * Routes share requests to the third-party share SDK and turns its results into toasts and
 * ShareCallback calls. The constructor builds a delegate that performs shares and a dialog manager
 * that shows platform panels. share() maps a web channel key to an SDK or custom platform and then
 * shares directly, or opens the type-2 panel when the key is not recognised. The SDK then calls
 * onResult, onError or onCancel, which store a result code and platform in shared fields and post
 * run() to the UI thread. run() reads those fields back.
 */
package com.renvitec.doctor.third.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.renvitec.base.entity.JsBridgeInfo;
import com.renvitec.base.entity.ShareModel;
import com.renvitec.doctor.third.share.callback.ShareCallback;
import com.renvitec.doctor.third.share.data.WmSharePlatData;
import com.renvitec.doctor.third.share.impl.RealShareDelegateImpl;
import com.renvitec.doctor.third.share.impl.ShareDialogManager;
import com.renvitec.doctor.third.share.config.SharePlatConfig;
import com.renvitec.frame.toast.ToastHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享结果处理者
 */
public class ShareHandler implements UMShareListener, Runnable {
    /**
     * Shows the panel of platforms for shareByType and shareByPlatforms.
     */
    private ShareSheetHost dispatcher = null;
    /**
     * Set only in the constructor, and that is where every share request goes.
     */
    private ShareDelegate delegate = null;
    private final FragmentActivity activity;
    private ShareCallback listener;
    /**
     * Written by the SDK callbacks just before run() is posted: 1 or 2 for success, -1 for error,
     * -2 for cancel; 0 until the first callback.
     */
    private int resultCode;
    private SHARE_MEDIA shareMedia;
    
    public ShareHandler(FragmentActivity context, @NonNull ShareModel shareModel) {
        activity = context;
        // Passes this handler into the delegate together with the initial share model.
        delegate = new RealShareDelegateImpl(context, shareModel, this);
        dispatcher = new ShareDialogManager(context);
    }
    
    /**
     * 将 Activity 的结果转交给友盟分享
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("ShareHandler", "onActivityResult !");
        // Hands results from platform apps back to the share SDK, so its listener callbacks can
        // fire for shares that return through an activity result.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
    
    public ShareModel getShareModel() {
        if (delegate == null) {
            return null;
        }
        return delegate.getShareModel();
    }
    
    
    public ShareDelegate getDelegate() {
        return delegate;
    }
    
    /**
     * 根据H5传的参数直接进行分享
     *
     * @param share
     */
    public void share(JsBridgeInfo.Func.Share share) {
        if (share == null) return;//H5传的参数异常
        Object shareType = null;
        // Matching is exact and case-sensitive, so a null or unknown key, including "all", leaves
        // shareType null. For example "qrcode" becomes the custom QR_CODE platform.
        if (ShareChannels.WEIXIN.equals(share.platform)) {
            shareType = SHARE_MEDIA.WEIXIN;
        } else if (ShareChannels.WEIXIN_CIRCLE.equals(share.platform)) {
            shareType = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (ShareChannels.QZONE.equals(share.platform)) {
            shareType = SHARE_MEDIA.QZONE;
        } else if (ShareChannels.QQ.equals(share.platform)) {
            shareType = SHARE_MEDIA.QQ;
        } else if (ShareChannels.SINA.equals(share.platform)) {
            shareType = SHARE_MEDIA.SINA;
        } else if (ShareChannels.QRCODE.equals(share.platform)) {
            shareType = WemaySharePlatform.QR_CODE;
        } else if (ShareChannels.MY_PATIENT.equals(share.platform)) {
            shareType = WemaySharePlatform.SELECT_PATIENT_FOR_RESULT;
        } else if (ShareChannels.MAKE_POSTER.equals(share.platform)) {
            shareType = WemaySharePlatform.MAKE_POSTER;
        }
        // The new data is applied before either branch, so both the panel and the direct share use
        // it. A null data object is passed on as is.
        setShareModel(share.data);
        if (shareType == null) {
            // With no recognised platform, the user picks one from the type-2 panel.
            shareByType(2);
        } else {
            doShare(shareType);
        }
    }
    
    public void dismissDelegate() {
        if (delegate != null) delegate.showProgress(false);
    }
    
    public ShareHandler setListener(ShareCallback listener) {
        this.listener = listener;
        return this;
    }
    
    /**
     * Only logs; no permission result is acted on here.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d("ShareHandler", "onRequestPermissionsResult !");
    }
    
    /**
     * 分享
     *
     * @param shareType 分享平台 SHARE_MEDIA（友盟平台）和WemaySharePlatform（即可以是友盟平台也可以是web的自定义平台）
     */
    public void doShare(Object shareType) {
        if (delegate == null) {
            ToastHelper.INSTANCE.showDefault("mRealShareDelegate is null !");
            return;
        }
        // Exactly one of the two platform slots in WmSharePlatData is filled. Any other argument
        // type does nothing.
        if (shareType instanceof SHARE_MEDIA) {
            delegate.onPlatformShareStart(new WmSharePlatData(0, 0, (SHARE_MEDIA) shareType, null, true, null), delegate.getShareModel());
        } else if (shareType instanceof WemaySharePlatform) {
            delegate.onPlatformShareStart(new WmSharePlatData(0, 0, null, (WemaySharePlatform) shareType, true, null), delegate.getShareModel());
        }
    }
    
    
    /**
     * 分享页面(按指定的展示类型展示分享平台)
     */
    public void shareByType(@SharePanelType.ShowType int sendType) {
        // Patient platforms are left out when the current model asks for the make-image platform;
        // a null model keeps them in.
        boolean isContainPat = true;
        if (getShareModel() != null && getShareModel().isShowMkImagePlat()) {
            isContainPat = false;
        }
        // The list is built from the panel type, then shown with the same delegate that does
        // direct shares.
        ArrayList<WmSharePlatData> dataList = SharePlatConfig.Companion.getPlatsByStyle(sendType, isContainPat, activity);
        dispatcher.showPlatforms(dataList, delegate);
        dispatcher.updateShareData(null);
    }
    
    /**
     * 分享页面(只展示指定的分享页面)
     */
    public void shareByPlatforms(List<String> platformList) {
        ArrayList<WmSharePlatData> dataList = SharePlatConfig.Companion.buildPlats(platformList);
        dispatcher.showPlatforms(dataList, delegate);
        dispatcher.updateShareData(null);
    }
    
    /**
     * 分享数据改变
     */
    public ShareHandler setShareModel(ShareModel info) {
        delegate.onShareDataChanged(info);
        return this;
    }
    
    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.d("ShareHandler", platform.toString());
    }
    
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Log.e("egan", "onResult >>>> " + share_media);
        if (delegate != null) delegate.showProgress(false);
        // Both success codes lead to the same toast and listener call in run(); only their values
        // differ.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            resultCode = 2;
        } else {
            resultCode = 1;
        }
        shareMedia = share_media;
        // runOnUiThread runs run() at once when already on the UI thread, and otherwise queues it.
        // This keeps the toast and the listener on the main thread.
        activity.runOnUiThread(this);
    }
    
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Log.e("egan", "onError >>>> " + throwable);
        if (delegate != null) delegate.showProgress(false);
        // -1 makes run() show the failure toast and call onShareFailed.
        resultCode = -1;
        shareMedia = share_media;
        activity.runOnUiThread(this);
    }
    
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Log.e("egan", "onCancel >>>> " + share_media);
        if (delegate != null) delegate.showProgress(false);
        // -2 also calls onShareFailed, but with the cancel toast instead of the failure toast.
        resultCode = -2;
        shareMedia = share_media;
        activity.runOnUiThread(this);
    }
    
    @Override
    public void run() {
        String shareType;
        // Maps the SDK platform back to a channel key. SMS gives "sms", which has no ShareChannels
        // constant. Any other platform, including null, is reported as the sina key.
        if (SHARE_MEDIA.WEIXIN == shareMedia) {
            shareType = ShareChannels.WEIXIN;
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
            shareType = ShareChannels.WEIXIN_CIRCLE;
        } else if (SHARE_MEDIA.QZONE == shareMedia) {
            shareType = ShareChannels.QZONE;
        } else if (SHARE_MEDIA.QQ == shareMedia) {
            shareType = ShareChannels.QQ;
        } else if (SHARE_MEDIA.SMS == shareMedia) {
            shareType = "sms";
        } else {
            shareType = ShareChannels.SINA;
        }
        // A resultCode of 0 matches no branch, so nothing is shown.
        if (resultCode == 1) {
            ToastHelper.INSTANCE.showDefault("分享成功");
            if (listener != null) listener.onShareSuccess(shareType);
        } else if (resultCode == 2) {
            ToastHelper.INSTANCE.showDefault("分享成功");
            if (listener != null) listener.onShareSuccess(shareType);
        } else if (resultCode == -1) {
            ToastHelper.INSTANCE.showDefault("分享失败");
            if (listener != null) listener.onShareFailed(shareType);
        } else if (resultCode == -2) {
            ToastHelper.INSTANCE.showDefault("取消分享");
            if (listener != null) listener.onShareFailed(shareType);
        }
    }
}
