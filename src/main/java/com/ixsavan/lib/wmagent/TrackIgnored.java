package com.ixsavan.lib.wmagent;

/**
 * 标记接口，实现该接口的 Activity、Fragment、View 不做统计
 */
public interface TrackIgnored {
}
