// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, not served): the notification look.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int statusBarIcon;

    public void setStatusBarIcon(int statusBarIcon) {
        this.statusBarIcon = statusBarIcon;
    }

    public int getStatusBarIcon() {
        return statusBarIcon;
    }
}
