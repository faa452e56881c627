/*
 * Turns an SDK message and a numeric type value into a displayable list item. It looks up a
 * MessageSpec in MessageSpec.REGISTRY by that value and falls back to CustomMessageSpec when none
 * is registered. A branch gated by the DEBUG constant instead builds image messages whose single
 * image rotates through a three-entry table, driven by two static counters that every call shares.
 * The chosen spec's create method receives the configuration, send state, send and revoke structs
 * and the MessageListDataOperator unchanged, so the spec alone decides the item's concrete type.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.CustomMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.MessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.ImageMessageSpec;
import com.ixsavan.wemay.lib.wmim_sdk.message.IMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMCustomElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMFaceElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMFileElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImageElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMSoundElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMTextElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMVideoElem;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members are used, and with the constructor private, code outside this class can
 * neither instantiate nor subclass it.
 */
public abstract class MessageItemFactory {
    private static final String TAG = "MessageListPackTest";
    private static final boolean DEBUG = false;
    /**
     * Index into the debug branch's three-entry table; it advances modulo 3 after each built
     * message, so it stays in 0..2 and cycles 0, 1, 2, 0.
     */
    private static int typeIndex = 0;
    /**
     * Counts messages built by the debug branch; once it reaches 3 that branch is skipped from
     * then on, since nothing here resets it.
     */
    private static int createCount = 0;
    
    private MessageItemFactory() {
        //NO-OP
    }

    /**
     * On the normal path, typeValue alone picks the spec, so a value naming a different element
     * type than raw holds hands raw to a spec meant for that other type.
     */
    public static AbstractMessage<? extends RawMessage> createMessage(MessageContext config,
                                                                      WMMessage raw, int typeValue, MessageSendState state,
                                                                      SendStruct sendStruct, RevokeStruct revokeStruct,
                                                                      MessageListDataOperator target) {
        // In DEBUG builds only, while createCount is below 3, the requested raw message and typeValue
        // are ignored and an image message built from a fixed URL table is returned. Otherwise,
        // normal spec lookup applies.
        if (DEBUG && createCount < 3) { // in DEBUG, the first three created messages are sample image messages
            MessageSpec spec = new ImageMessageSpec();
            WMMessage dto = new WMMessage();
            dto.setMessage(new IMessage() {
                // Copies typeIndex when the anonymous message is built, so each message keeps its
                // own image even after the static counter moves on; reading typeIndex later inside
                // getImageList would give every message the latest value.
                private int index = typeIndex;

                // Every member except getImageElem returns zero, false or null, or does nothing,
                // so the item has no ID, sender, time or status, only image content.
                @Override
                public long getSeq() {
                    return 0;
                }

                @Override
                public String getMsgID() {
                    return null;
                }

                @Override
                public long getTimestamp() {
                    return 0;
                }

                @Override
                public String getSender() {
                    return null;
                }

                @Override
                public boolean isSelf() {
                    return false;
                }

                @Override
                public boolean isRead() {
                    return false;
                }

                @Override
                public boolean isPeerRead() {
                    return false;
                }

                @Override
                public String getNickName() {
                    return null;
                }

                @Override
                public String getNameCard() {
                    return null;
                }

                @Override
                public String getFaceUrl() {
                    return null;
                }

                @Override
                public List<String> getGroupAtUserList() {
                    return null;
                }

                @Override
                public String getFriendRemark() {
                    return null;
                }

                @Override
                public WMTextElem getTextElem() {
                    return null;
                }

                @Override
                public WMImageElem getImageElem() {
                    // A new image element and a new one-image list are built on every call.
                    return new WMImageElem() {
                        @Override
                        public ArrayList<WMImage> getImageList() {
                            ArrayList<WMImage> list = new ArrayList<>();
                            WMImage data = new WMImage();
                            // Picks the entry at the captured index, which is always 0..2 because
                            // typeIndex is kept modulo 3; for example, the second built message
                            // reads entry 1.
                            data.setUrl(new String[] {
                                    "http://qzonestyle.gtimg.cn/qzone/app/weishi/client/testimage/1024/1.jpg",
                                    "http://qzonestyle.gtimg.cn/qzone/app/weishi/client/testimage/1024/2.jpg",
                                    "http://qzonestyle.gtimg.cn/qzone/app/weishi/client/testimage/1024/3.jpg"
                            }[index]);
                            list.add(data);
                            return list;
                        }
                    };
                }

                @Override
                public WMSoundElem getSoundElem() {
                    return null;
                }

                @Override
                public WMVideoElem getVideoElem() {
                    return null;
                }

                @Override
                public WMFileElem getFileElem() {
                    return null;
                }

                @Override
                public WMFaceElem getFaceElem() {
                    return null;
                }

                @Override
                public WMCustomElem getCustomElem() {
                    return null;
                }

                @Override
                public int getPriority() {
                    return 0;
                }

                @Override
                public String getTargetId() {
                    return null;
                }

                @Override
                public int getElemType() {
                    return 0;
                }

                @Override
                public String getUserID() {
                    return null;
                }

                @Override
                public String getGroupID() {
                    return null;
                }

                @Override
                public void setLocalCustomData(String data) {

                }

                @Override
                public String getLocalCustomData() {
                    return null;
                }

                @Override
                public void setLocalCustomInt(int value) {

                }

                @Override
                public int getLocalCustomInt() {
                    return 0;
                }

                @Override
                public int getStatus() {
                    return 0;
                }

                @Override
                public Object getIMMessage() {
                    return null;
                }
            });
            // Moves the shared index on for the next message: 0 becomes 1, 1 becomes 2, and 2
            // wraps to 0.
            typeIndex = (typeIndex + 1) % 3;
            createCount++;
            // The built message fills both the source and the content slots, so the caller's raw
            // message is never read on this path.
            return spec.create(config, dto, dto, state, sendStruct, revokeStruct, target);
        }
        // The registry is keyed by the caller-supplied type value, not by anything read from raw.
        MessageSpec spec = MessageSpec.REGISTRY.get(typeValue);
        if (spec == null) {
            // An unregistered type value gets a fresh CustomMessageSpec instead of failing, so it
            // still yields an item.
            spec = new CustomMessageSpec();
        }
        // raw fills both the source and the content slots, so the spec sees the same message
        // twice.
        return spec.create(config, raw, raw, state, sendStruct, revokeStruct, target);
    }
}
