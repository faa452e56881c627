/*
 * Sends analytics to the GrowingIO SDK. init starts the SDK with the Application, tracking all
 * fragments, tagging data with the channel from ProfilerUtils and keeping debug and test mode off;
 * the other methods reach it through GrowingIO.getInstance(). Events go out through track2 and
 * trackWidgetClick, and identifyUser sets the user ID and copies the current user's sex and type
 * into app and people variables as Gson-built JSON.
 */
package com.renvitec.doctor.analytics;

import android.app.Application;

import com.google.gson.Gson;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.renvitec.base.dao.UserSession;
import com.renvitec.base.net.ProfilerUtils;
import com.renvitec.base.net.user.UserInfo;
import com.renvitec.doctor.models.entity.UserProfile;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchStats {

    public LaunchStats() {

    }

    /**
     * Each map entry becomes one string attribute of the event, because the JSONObject is built
     * straight from the map.
     */
    public static void track2(String eventID, final Map<String, String> map) {

        GrowingIO.getInstance().track(eventID, new JSONObject(map));
    }

    public static void init(Application application) {
        GrowingIO.startWithConfiguration(application, new Configuration().trackAllFragments()
                .setChannel(ProfilerUtils.INSTANCE.getChannel())
                .setDebugMode(false) // GrowingIO SDK 调试log开关
                .setTestMode(false)
        );

    }

    /**
     * The int is written into the JSON text as a quoted string, so 3 becomes
     * {"widgets_click":"3"}; on a JSONException the trace is printed and no event is sent.
     */
    public static void trackWidgetClick(int i) {
        GrowingIO growingIO = GrowingIO.getInstance();
        try {
            growingIO.track("widgets_desktop_doctor_click", new JSONObject("{\"widgets_click\":\"" + i + "\"}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void setAppVariables(UserProfile userInfo) {
        GrowingIO growingIO = GrowingIO.getInstance();

        try {
            growingIO.setAppVariable(new JSONObject(new Gson().toJson(userInfo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user ID is set before the null check, so it is sent even when there is no current user;
     * only the variables are skipped then.
     */
    public static void identifyUser() {
        GrowingIO.getInstance().setUserId(UserSession.getUserCodeText());
        UserInfo user = UserSession.getCurrentUser();
        if (user == null) return;
        setAppVariables(new UserProfile().setUserSex(user.sex).setUserType(user.userType));
        setPeopleVariables(new UserProfile().setUserSex(user.sex).setUserType(user.userType));
    }

    /**
     * 设置登陆用户的相关属性
     */
    public static void setPeopleVariables(UserProfile userInfo) {
        GrowingIO growingIO = GrowingIO.getInstance();
        try {
            growingIO.setPeopleVariable(new JSONObject(new Gson().toJson(userInfo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
