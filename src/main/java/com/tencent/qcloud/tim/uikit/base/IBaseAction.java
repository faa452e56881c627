package com.tencent.qcloud.tim.uikit.base;

/**
 * An action of the chat input's more panel.
 */
public interface IBaseAction {
}
