// Stand-in for Umeng Share (com.umeng.socialize, not served): builds a share and hands it to WeChat's
// OpenSDK (served) or to the platform's app through a system send intent.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        boolean sent;
        try {
            sent = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? sendToWeChat() : sendByIntent();
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        // Here onResult means only that the request was handed to WeChat or that an app was
        // started. Umeng Share reports onResult after the platform confirms the share, and
        // onCancel when the user backs out; this code never calls onCancel.
        if (listener != null) {
            if (sent) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, new IllegalStateException(platform + " share was not delivered"));
            }
        }
    }

    private boolean sendToWeChat() {
        WXMediaMessage msg = new WXMediaMessage();
        if (web != null) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = web.url;
            msg.mediaObject = page;
            msg.title = web.getTitle();
            msg.description = web.getDescription();
            if (web.getThumb() != null && web.getThumb().bitmap != null) {
                msg.setThumbImage(web.getThumb().bitmap);
            }
        } else if (image != null) {
            WXImageObject img = image.bitmap != null ? new WXImageObject(image.bitmap) : new WXImageObject();
            if (image.file != null) {
                img.setImagePath(image.file.getAbsolutePath());
            }
            msg.mediaObject = img;
        } else {
            WXTextObject t = new WXTextObject();
            t.text = text;
            msg.mediaObject = t;
            msg.description = text;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return WXAPIFactory.createWXAPI(activity, PlatformConfig.appId(platform), true).sendReq(req);
    }

    private boolean sendByIntent() {
        StringBuilder body = new StringBuilder();
        if (web != null) {
            if (web.getTitle() != null) body.append(web.getTitle()).append(' ');
            body.append(web.url);
        } else if (text != null) {
            body.append(text);
        }
        Intent intent;
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body.toString());
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType(image != null && image.file != null ? "image/*" : "text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
            if (image != null && image.file != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image.file));
            } else if (image != null && image.url != null) {
                intent.putExtra(Intent.EXTRA_TEXT, body.length() > 0 ? body + " " + image.url : image.url);
            }
            intent.setPackage(UMShareAPI.packageOf(platform));
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
