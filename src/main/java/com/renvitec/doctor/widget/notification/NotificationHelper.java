/*
 * Builds and posts local notifications on Android. Each helper instance picks or creates a
 * notification channel in its constructor, then keeps content fields that its setters fill in. At
 * build time those fields go onto a NotificationCompat.Builder that is shared across builds. The
 * static showNotification gives each notification a fresh id from the application's counter and
 * records it, so cancelAll can later remove every notification posted that way. Setters must run
 * before show or a build call, because the builder only reads the fields when a notification is
 * built.
 */
package com.renvitec.doctor.widget.notification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;
import com.renvitec.doctor.framework.BaseApplication;

import java.util.ArrayList;

/**
 * @description 通知栏帮助类
 */
@SuppressLint("NewApi")
public class NotificationHelper {
    /**
     * Ids of notifications posted through showNotification, in posting order; cancelAll empties it
     * after cancelling each one. Notifications posted by other means are not tracked here.
     */
    private static final ArrayList<Integer> notificationIds = new ArrayList<>();

    //通知渠道分类
    public static final String  STANDARD_CHANNEL_TYPE="standard";
    /**
     * Suffixes appended to the package name to form channel ids; see createChannel.
     */
    public static final String  BELL_CHANNEL_TYPE="bell";
    public static final String  VIBRATE_CHANNEL_TYPE="vibrate";
    public static final String  ALL_MUTE_CHANNEL_TYPE="allMute";
    //通知渠道名称
    public static final String IMPORTANT_CHANNEL_NAME="重要通知";
    /**
     * Channel names shown to the user in the system notification settings, one per channel kind.
     */
    public static final String BELL_CHANNEL_NAME="响铃通知";
    public static final String VIBRATE_CHANNEL_NAME="震动通知";
    public static final String SILENT_CHANNEL_NAME="静默通知";


    /**
     * Advances the requestCodeSeq counter held by BaseApplication and returns its value after the
     * step, so these ids come from the same sequence as any other user of that counter.
     */
    public static int nextNotificationId(){
        BaseApplication.getInstance().requestCodeSeq.incrementAndGet();
        return BaseApplication.getInstance().requestCodeSeq.get();
    }

    public static NotificationManager getSystemNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
    }

    /**
     * A new id on each call means successive calls add notifications rather than replace one; the
     * id is recorded before posting so cancelAll can find it.
     */
    public static void showNotification(Notification notification) {
        int id= nextNotificationId();
        notificationIds.add(id);
        getSystemNotificationManager(BaseApplication.getInstance()).notify(id, notification);
    }

    public static void cancelAll(){
        if(notificationIds.isEmpty()){
            return;
        }else{
            for(int i = 0; i< notificationIds.size(); i++){
                int id= notificationIds.get(i);
                // This cancels through the manager obtained from Utils.getApp() rather than
                // BaseApplication.getInstance(), while showNotification posts through
                // BaseApplication.getInstance().
                getSystemNotificationManager(Utils.getApp()).cancel(id);
            }
            // Clearing after the loop means ids cancelled here are not cancelled again by a later
            // call.
            notificationIds.clear();
        }
    }


    private final NotificationManager notificationManager;
    private  String ticker= "您有一条新消息!";
    private String contentTitle= "为设置通知标题";
    private String contentText= "未设置通知消息";
    private int smallIcon;
    private Bitmap largeIcon;
    private int number = 0;
    private boolean autoCancel=true;

    /**
     * Captured when the helper is created, so a helper reused later shows its creation time unless
     * setWhen is called.
     */
    private long when=System.currentTimeMillis();
    private int notificationId;
    private PendingIntent contentIntent;
    private NotificationCompat.Builder builder;
    /**
     * Set by createChannel only on Android O and above; below O it stays null and the builder is
     * created without a channel, which NotificationCompat ignores on those versions.
     */
    protected String channelId;
    /**
     * Alternating off and on times in milliseconds, starting with a wait; applied only when a
     * vibrating channel is first created.
     */
    protected long[] vibrationPattern = new long[] {200, 200, 200, 200};

    public NotificationHelper(Context context){
        notificationManager = getSystemNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Asks for the bell-only channel: sound on, vibration off.
            createChannel(context, true,false);
        }
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public NotificationHelper(Context context, boolean mute) {
        notificationManager = getSystemNotificationManager(context);
        // mute true gives the all-mute channel and false the standard channel with both sound and
        // vibration, so the bell-only and vibrate-only kinds are not reachable through this
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //这里用以判断是否响铃或震动
            createChannel(context, !mute,!mute);
        }
        builder = new NotificationCompat.Builder(context, channelId);
    }

    /**
     * 创建通知渠道channel 分为四类 1.逐条响铃+逐条震动 2.逐条响铃+不逐条震动 3.不逐条响铃+逐条震动 4.不逐条响铃+不逐条震动
     * */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(Context context, boolean bell, boolean vibrate) {
        // Picks id and name from the two flags; for example bell true and vibrate false gives the
        // package name followed by "bell", with the bell channel name.
        String name;
        if(bell&&vibrate){
            channelId = context.getPackageName() + STANDARD_CHANNEL_TYPE;
            name = IMPORTANT_CHANNEL_NAME;
        }else if(!bell&&!vibrate) {
            channelId = context.getPackageName() + ALL_MUTE_CHANNEL_TYPE;
            name = SILENT_CHANNEL_NAME;
        }else if(bell){
            channelId = context.getPackageName() + BELL_CHANNEL_TYPE;
            name = BELL_CHANNEL_NAME;
        }else{
            channelId = context.getPackageName() + VIBRATE_CHANNEL_TYPE;
            name = VIBRATE_CHANNEL_NAME;
        }

        // An existing channel with this id is reused as it stands; the settings below apply only
        // when it is first created, so editing them does not change a channel that already exists
        // on the device.
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);

            if(vibrate){
                channel.enableVibration(true);
                channel.setVibrationPattern(vibrationPattern);
            }else{
                channel.enableVibration(false);
                // Vibration is disabled and the pattern holds a single zero entry.
                channel.setVibrationPattern(new long[]{0});
            }

            if(bell){
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            }else{
                // Uri.EMPTY with no audio attributes leaves the channel without a sound.
                channel.setSound(Uri.EMPTY,null);
            }
            channel.setDescription("后台通知");
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(channel);
        }


    }

    public  void  setTicker(String ticker){
        this.ticker=ticker;
    }
    public void setWhen(long when){
        this.when=when;
    }
    public void setContentTitle(String contentTitle){
        this.contentTitle=contentTitle;
    }


    /**
     * 注意调用此方法前，先调用
     * {@link#setTicker(String)}
     * {@link#setContentTitle(String)}
     * {@link#setContentText(String)}
     * {@link#setSmallIcon(int)}
     */
    public void show(){
        showNotification(buildDefaultNotification());
    }

    /**
     * 构建一个默认的通知类，有铃声，震动。
     */
    public Notification buildDefaultNotification(){
        // The builder is shared between builds, so a large icon from an earlier build stays when
        // largeIcon is now null. Fields are read only here, so setters called after a build do not
        // change the returned notification.
        builder.setSmallIcon(smallIcon);
        if(largeIcon!=null){
            builder.setLargeIcon(largeIcon);
        }

        builder.setTicker(ticker);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setContentIntent(contentIntent);
        builder.setNumber(number);
        builder.setAutoCancel(autoCancel);
        builder.setWhen(when);
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        }
        Notification notification = builder.build();
        // The defaults field of the built notification is assigned directly, so it ends up holding
        // DEFAULT_SOUND alone in place of the DEFAULT_VIBRATE given to the builder.
        notification.defaults = Notification.DEFAULT_SOUND;
        return notification;
    }
    /**
     * 构建通知，isMute 决定使用的默认提醒方式
     */
    public Notification buildNotification(boolean isMute){
        builder.setSmallIcon(smallIcon);
        if(largeIcon!=null){
            builder.setLargeIcon(largeIcon);
        }

        builder.setTicker(ticker);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setContentIntent(contentIntent);
        builder.setNumber(number);
        builder.setAutoCancel(autoCancel);
        builder.setWhen(when);
        if(isMute) {
            builder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE);
        } else {
            // isMute false requests DEFAULT_ALL, meaning sound, vibration and lights; on Android O
            // and above the channel chosen in the constructor governs these alerts.
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        }
        return builder.build();
    }


    public String getContentText() {
        return contentText;
    }

    public int getNumber() {
        return number;
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public String getTicker() {
        return ticker;
    }

    public long getWhen() {
        return when;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public void setLargeIcon(Bitmap bmp) {
        this.largeIcon = bmp;
    }

    public void setContentText(String message) {
        this.contentText = message;
    }

    public void setNumber(int messageNumber) {
        this.number = messageNumber;
    }

    public void setAutoCancel(boolean notificationAutoCancel) {
        this.autoCancel = notificationAutoCancel;
    }

    /**
     * A replacement builder carries only the channel id it was created with, not the one picked in
     * the constructor.
     */
    public void setBuilder(NotificationCompat.Builder notificationBuilder) {
        this.builder = notificationBuilder;
    }

    /**
     * Stored only; show and showNotification take their ids from nextNotificationId instead.
     */
    public void setNotificationId(int notificationID) {
        this.notificationId = notificationID;
    }

    public void setContentIntent(PendingIntent notificationIntent) {
        this.contentIntent = notificationIntent;
    }

    public void setSmallIcon(int smallIconResID) {
        this.smallIcon = smallIconResID;
    }




}
