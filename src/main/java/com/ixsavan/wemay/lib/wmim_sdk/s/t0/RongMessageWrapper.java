/*
 * Adapts a RongIM Message to the SDK's IMessage interface by translating its content class and
 * send status into SDK codes and copying media fields into new SDK element objects on each call.
 * Callers read getElemType first and then call the matching typed getter, because every typed
 * getter except getSoundElem and getCustomElem casts the content to one RongIM class. Read state,
 * sequence, priority, remark, name card and local custom data come from constants or no-ops, not
 * from the message.
 */
package com.ixsavan.wemay.lib.wmim_sdk.s.t0;

import android.net.Uri;

import com.google.gson.Gson;
import com.ixsavan.wemay.lib.wmim_sdk.message.IMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMCustomElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMFaceElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMFileElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImageElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessageStatus;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMSnapshot;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMSoundElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMTextElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMVideo;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMVideoElem;

import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

public class RongMessageWrapper implements IMessage<Message> {

    private Message message;

    public RongMessageWrapper(Message message) {
        this.message = message;
    }

    @Override
    public Message getIMMessage() {
        return message;
    }

    @Override
    public int getElemType() {
        // Checks the content class in this order: text is 1, image 3, standard or HQ voice 4,
        // sight video 5 and file 6. Anything else, including null content, gives 0.
        if (message.getContent() instanceof TextMessage) {
            return 1;
        } else if (message.getContent() instanceof ImageMessage) {
            return 3;
        } else if (message.getContent() instanceof VoiceMessage
                || message.getContent() instanceof HQVoiceMessage) {
            return 4;
        } else if (message.getContent() instanceof SightMessage) {
            return 5;
        } else if (message.getContent() instanceof FileMessage) {
            return 6;
        } else {
            return 0;
        }
    }

    @Override
    public int getStatus() {
        // Only FAILED, SENDING and SENT map to SDK statuses; every other sent status, or null,
        // reports Invalid.
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            return WMMessageStatus.SendFail.getStatus();
        } else if (message.getSentStatus() == Message.SentStatus.SENDING) {
            return WMMessageStatus.Sending.getStatus();
        } else if (message.getSentStatus() == Message.SentStatus.SENT) {
            return WMMessageStatus.SendSucc.getStatus();
        }
        return WMMessageStatus.Invalid.getStatus();
    }

    @Override
    public boolean isSelf() {
        return false;
    }

    @Override
    public boolean isPeerRead() {
        return false;
    }

    @Override
    public boolean isRead() {
        return false;
    }

    @Override
    public long getSeq() {
        return 0;
    }

    @Override
    public long getTimestamp() {
        // RongIM sent time is in milliseconds, and integer division yields whole seconds, so 5999
        // ms becomes 5.
        return message.getSentTime() / 1000;
    }

    @Override
    public String getSender() {
        return message.getSenderUserId();
    }

    @Override
    public String getNickName() {
        // Requires content that carries user info; a message without it throws
        // NullPointerException here and in getFaceUrl.
        return message.getContent().getUserInfo().getName();
    }

    @Override
    public String getFaceUrl() {
        Uri uri = message.getContent().getUserInfo().getPortraitUri();
        // String.valueOf turns a missing portrait Uri into the text "null" rather than returning
        // null.
        return String.valueOf(uri);
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public String getFriendRemark() {
        return null;
    }

    @Override
    public String getNameCard() {
        //不支持
        return null;
    }

    @Override
    public WMFaceElem getFaceElem() {
        // The face data is the text message's content encoded with the platform default charset,
        // and non-text content throws ClassCastException.
        TextMessage elem = (TextMessage) message.getContent();
        WMFaceElem faceElem = new WMFaceElem();
        faceElem.setData(elem.getContent().getBytes());
        return faceElem;
    }

    @Override
    public String getMsgID() {
        return message.getUId();
    }

    @Override
    public List<String> getGroupAtUserList() {
        // Both the content and its mentioned info are checked, so a message without mentions
        // yields a new empty list instead of null.
        if (null != message.getContent() && null != message.getContent().getMentionedInfo()) {
            MentionedInfo mentionedInfo = message.getContent().getMentionedInfo();
            return mentionedInfo.getMentionedUserIdList();
        }else{
            return new ArrayList<>();
        }
    }

    @Override
    public String getLocalCustomData() {
        //不支持
        return null;
    }

    @Override
    public void setLocalCustomData(String localCustomData) {
        //不支持
    }

    @Override
    public int getLocalCustomInt() {
        //不支持
        return -1;
    }

    @Override
    public void setLocalCustomInt(int localCustomInt) {
        //不支持
    }

    @Override
    public WMFileElem getFileElem() {
        // Casts without checking, like the other typed getters, so call it only when getElemType
        // returned 6. The path is the file URL turned into a string.
        FileMessage element = (FileMessage) message.getContent();
        WMFileElem fileElem = new WMFileElem();
        fileElem.setPath(String.valueOf(element.getFileUrl()));
        fileElem.setExtra(element.getExtra());
        fileElem.setFileName(element.getName());
        fileElem.setFileSize(element.getSize());
        return fileElem;
    }

    @Override
    public WMImageElem getImageElem() {
        ImageMessage element = (ImageMessage) message.getContent();
        WMImageElem imageElem = new WMImageElem();
        // The media URL fills both the element path and a single WMImage of type 2, so the element
        // always holds exactly one image.
        imageElem.setPath(String.valueOf(element.getMediaUrl()));
        imageElem.setExtra(element.getExtra());
        WMImage wmImage = new WMImage();
        wmImage.setUrl(String.valueOf(element.getMediaUrl()));
        wmImage.setType(2);
        imageElem.addImage(wmImage);
        return imageElem;
    }

    @Override
    public WMSoundElem getSoundElem() {
        MessageContent content = message.getContent();
        WMSoundElem wmsoundElem = new WMSoundElem();
        // Standard voice reads its local Uri and HQ voice reads its file URL. Any other content
        // returns an empty element instead of throwing.
        if (content instanceof VoiceMessage) {
            VoiceMessage element = (VoiceMessage) content;
            wmsoundElem.setPath(String.valueOf(element.getUri()));
            wmsoundElem.setDuration(element.getDuration());
            wmsoundElem.setExtra(element.getExtra());
        } else if (content instanceof HQVoiceMessage){
            HQVoiceMessage element = (HQVoiceMessage) content;
            wmsoundElem.setPath(String.valueOf(element.getFileUrl()));
            wmsoundElem.setDuration(element.getDuration());
            wmsoundElem.setExtra(element.getExtra());
        }
        return wmsoundElem;
    }

    @Override
    public WMTextElem getTextElem() {
        TextMessage elem = (TextMessage) message.getContent();
        WMTextElem textElem = new WMTextElem();
        textElem.setText(elem.getContent());
        textElem.setExtra(elem.getExtra());
        return textElem;
    }

    @Override
    public WMVideoElem getVideoElem() {
        SightMessage element = (SightMessage) message.getContent();
        WMVideoElem videoElem = new WMVideoElem();
        // Builds the video element from the sight message: the media URL becomes the path, the
        // size and duration go into a WMVideo, and the thumbnail Uri becomes the snapshot's only
        // URL.
        videoElem.setVideoPath(String.valueOf(element.getMediaUrl()));
        videoElem.setExtra(element.getExtra());
        WMVideo video = new WMVideo();
        video.setSize(element.getSize());
        video.setDuaration(element.getDuration());
        videoElem.setVideo(video);
        WMSnapshot snapshot = new WMSnapshot();
        snapshot.addUrl(String.valueOf(element.getThumbUri()));
        videoElem.setSnapshot(snapshot);
        return videoElem;
    }

    @Override
    public String getTargetId() {
        return message.getTargetId();
    }

    @Override
    public String getUserID() {
        // The user id and the group id both return the target id, whatever kind of conversation
        // the message belongs to.
        return message.getTargetId();
    }

    @Override
    public String getGroupID() {
        return message.getTargetId();
    }

    @Override
    public WMCustomElem getCustomElem() {
        MessageContent content = message.getContent();
        WMCustomElem wmCustomElem = new WMCustomElem();
        WMCustomElem.CustomInfoWrapper mine = new WMCustomElem.CustomInfoWrapper();
        // Packs the RongIM object name and the content's encoded bytes, decoded with the default
        // charset, into JSON. The bytes of that JSON are then stored as the custom data.
        mine.setObjectName(message.getObjectName());
        mine.setContent(new String(content.encode()));
        String wrapper = new Gson().toJson(mine);
        wmCustomElem.setData(wrapper.getBytes());
        return wmCustomElem;
    }

}
