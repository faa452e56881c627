// Stands in for RongCloud push's PushType (not served): the vendor push channels.
package io.rong.push;

public enum PushType {
    UNKNOWN, RONG, HUAWEI, XIAOMI, MEIZU, VIVO, OPPO, GOOGLE_FCM
}
