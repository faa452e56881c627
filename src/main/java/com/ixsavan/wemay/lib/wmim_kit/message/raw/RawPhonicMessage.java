/*
 * A voice message that remembers whether its audio has been played. The flag is keyed by the sound
 * file path in the "sp_message_phonic" SharedPreferences store. It is loaded at construction and
 * again whenever the messages are replaced. markPlayed sets the flag and persists it once. A click
 * resends the display message as sound.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.raw;

import android.text.TextUtils;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.blankj.utilcode.util.SPUtils;
import com.ixsavan.wemay.lib.wmim_kit.utils.SendMessageUtils;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public final class RawPhonicMessage extends RawMessage {
    private static final boolean DEBUG = false;
    private static final String  TAG   = "RawPhonicMessage";

    private boolean played;

    public RawPhonicMessage(MessageContext owner, SendStruct router, RevokeStruct routeOptions, WMMessage message, WMMessage sourceMessage) {
        super(owner, router, routeOptions, message, sourceMessage);
        loadPlayedState();
    }


    /**
     * @return 音频地址
     */
    private String getSoundPath() {
        String path = null;
        try {
            // The path comes from the source message; any null link in the chain is caught and
            // yields a null path.
            path = getSourceMessage().getMessage().getSoundElem().getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }


    /**
     * 检查是否已播放
     * 只进行缓存检查
     */
    private void loadPlayedState() {
        String url = getSoundPath();
        // An empty or missing path reads as unplayed without consulting storage.
        played = !TextUtils.isEmpty(url) && SPUtils.getInstance("sp_message_phonic").getBoolean(url, false);
    }

    @Override
    public void updateMessages(WMMessage message, WMMessage sourceMessage) {
        super.updateMessages(message, sourceMessage);
        // Reloaded because the new source message may point to a different sound file.
        loadPlayedState();
    }

    /**
     * @return 是否已经播放
     */
    public boolean isPlayed() {
        return played;
    }

    /**
     * 调用播放会执行
     */
    public void markPlayed() {
        // Returning early avoids rewriting storage for a message already marked.
        if (played) {
            return;
        }
        // 标记 播放成功
        played = true;
        String path = getSoundPath();
        // Without a path, the flag is kept only in memory and is lost on the next reload.
        if (!TextUtils.isEmpty(path)) {
            SPUtils.getInstance("sp_message_phonic").put(path, true);
        }
    }

    @Override
    public void onBind() {
    }

    @Override
    public void onClick() {
        SendMessageUtils.sendSoundMessageFlagged(getMessage(), true);
    }
}
