package com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;

public interface MessageProvider<T extends WmCustomMessage> {

    /**
     * 当前自定义消息的名字
     */
    String getName();

    /**
     *
     * @return 返回自定义消息的简略显示内容
     */
    Spanned toSummary(T message);

    /**
     *
     * @param direction 消息方向
     * @param rawMessage 消息数据
     * @return true 显示消息， false 不显示消息
     */
    boolean shouldShow(WMIMUIViewDirection direction, RawCustomMessage rawMessage, int position);

    /**
     *
     * @param direction 消息方向
     * @param itemSize 列表项数目
     * @param position 当前正在处理的ItemView 的 position
     * @return 返回 itemSize 的调整
     */
    int adjustSpacing(WMIMUIViewDirection direction, int itemSize, int position);

    void reset(WMIMUIViewDirection direction);

    /**
     * 获取自定义消息的内容view
     * @return 内容view 的布局资源 id，0 表示无内容view
     */
    int getLayoutId(Context context, LayoutInflater inflater, WMIMUIViewHolder vh, WMIMUIViewDirection direction, int viewType);

    View decorateView(Context context, LayoutInflater inflater, WMIMUIViewHolder vh, WMIMUIViewDirection direction, int viewType, View convertView);

    /**
     * 绑定数据
     */
    void bind(WMIMUIViewDirection direction, WMIMUIViewHolder vh, RawCustomMessage rawMessage, WmCustomMessage message);
}
