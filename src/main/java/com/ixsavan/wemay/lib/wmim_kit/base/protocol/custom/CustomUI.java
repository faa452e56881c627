package com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;

/**
 * View types returned by getViewType are the values later passed back as viewType to shouldShow
 * and createView, so an implementation must keep the two consistent.
 */
public interface CustomUI {

    void reset(WMIMUIViewDirection direction);

    /**
     *
     * @param direction 消息方向
     * @param rawMessage 消息数据
     * @return true 显示消息， false 不显示消息
     */
    boolean shouldShow(WMIMUIViewDirection direction, RawCustomMessage rawMessage, int viewType);

    /**
     * 判断消息所在的UI 类型
     * @param direction 消息方向
     * @param rawMessage 消息数据
     * @return 所在的UI View 类型
     */
    int getViewType(WMIMUIViewDirection direction, RawCustomMessage rawMessage);

    /**
     *
     * @param direction 消息方向
     * @param itemSize 列表项数目
     * @param position 当前正在处理的ItemView 的 position
     * @return 返回 itemSize 的调整
     */
    int adjustSpacing(WMIMUIViewDirection direction, int itemSize, int position);

    /**
     * 创建特定 ViewType 的 View
     * @param direction 消息方向
     * @param viewType 需要创建的view的类型
     */
    View createView(Context context, LayoutInflater inflater, WMIMUIViewHolder vh, WMIMUIViewDirection direction, int viewType);

    /**
     * 绑定数据的地方
     *  @param direction 消息方向
     */
    void bindView(WMIMUIViewDirection direction, WMIMUIViewHolder vh, RawCustomMessage rawMessage);
}
