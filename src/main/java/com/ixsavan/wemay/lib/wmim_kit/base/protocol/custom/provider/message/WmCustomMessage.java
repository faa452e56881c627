package com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message;

/**
 * <pre>
 *   <b> desc: </b> 自定义消息的基类      可继承此 子类 自定义各类消息
 *   <b> e.g.: </b>
 *   ......
 * </pre>
 */
public interface WmCustomMessage {
}
