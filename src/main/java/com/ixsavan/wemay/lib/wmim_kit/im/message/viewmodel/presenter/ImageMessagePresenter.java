package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter;

import android.widget.ImageView;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImageElem;

/**
 * Presenter of an image message row: the local file (the sender's) or the uploaded image's url,
 * and the size the row shows it at.
 */
public class ImageMessagePresenter extends MessagePresenter<RawImageMessage> {

    public ImageMessagePresenter(RawImageMessage message) {
        super(message);
    }

    /**
     * Null when the source message or its SDK message is missing; every caller checks.
     */
    private WMImageElem elem() {
        return message.getSourceMessage() == null || message.getSourceMessage().getMessage() == null ? null
                : message.getSourceMessage().getMessage().getImageElem();
    }

    /**
     * Null when the message has no image element.
     */
    public String getLocalPath() {
        WMImageElem elem = elem();
        return elem == null ? null : elem.getPath();
    }

    /** The large picture's url, else the original's. */
    public String getUrl() {
        WMImageElem elem = elem();
        if (elem == null) return null;
        String url = null;
        for (WMImage image : elem.getImageList()) {
            // A large image returns at once; otherwise the last original in the list is used, and
            // null if there is neither.
            if (image.getType() == WMImage.V2TIM_IMAGE_TYPE_LARGE) return image.getUrl();
            if (image.getType() == WMImage.V2TIM_IMAGE_TYPE_ORIGIN) url = image.getUrl();
        }
        return url;
    }

    /**
     * Stored on the message; resizeView applies it to a view.
     */
    public void setImageSize(int width, int height) {
        message.setSize(width, height);
    }

    public void resizeView(ImageView view) {
        message.applySize(view);
    }
}
