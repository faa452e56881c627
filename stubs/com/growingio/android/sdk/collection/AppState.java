// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import org.json.JSONObject;

import java.util.WeakHashMap;

public class AppState {
    private static AppState sInstance;

    public interface ActivityStateListener {
        void onResumed(Activity activity);

        void onResumed(Fragment fragment);

        void onResumed(View view);

        void onResumed(androidx.fragment.app.Fragment fragment);

        void onPaused(Activity activity);

        void onPaused(Fragment fragment);

        void onPaused(View view);

        void onPaused(androidx.fragment.app.Fragment fragment);

        void onDeactivated(Activity activity);

        void onDestroy(Activity activity);
    }

    public static class PageVariableHelper {
        private JSONObject mVariable = new JSONObject();

        public JSONObject getVariable() {
            return mVariable;
        }

        public void setVariable(JSONObject variable) {
            mVariable = variable;
        }
    }

    public class DeviceFactory {
        public String getDeviceId() {
            String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        }
    }

    private final Context mContext;
    private final String mProjectId;
    private Activity mForegroundActivity;
    private int mStarted;
    private boolean mNetworkListening;
    private JSONObject mVisitorVariable;
    private final WeakHashMap<Object, PageVariableHelper> mPageVariables = new WeakHashMap<>();
    private final DeviceFactory mDeviceFactory = new DeviceFactory();

    private AppState(Context context, String projectId) {
        mContext = context;
        mProjectId = projectId;
    }

    /** Follows the activities of the application and tells the listener. */
    static synchronized AppState init(Application application, String projectId, final ActivityStateListener listener) {
        if (sInstance == null) {
            sInstance = new AppState(application, projectId);
            if (listener == null) {
                return sInstance;
            }
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                public void onActivityStarted(Activity activity) {
                    sInstance.mStarted++;
                }

                public void onActivityResumed(Activity activity) {
                    sInstance.mForegroundActivity = activity;
                    listener.onResumed(activity);
                }

                public void onActivityPaused(Activity activity) {
                    listener.onPaused(activity);
                }

                public void onActivityStopped(Activity activity) {
                    if (--sInstance.mStarted == 0) {
                        listener.onDeactivated(activity);
                    }
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityDestroyed(Activity activity) {
                    listener.onDestroy(activity);
                }
            });
        }
        return sInstance;
    }

    public static AppState getInstance() {
        return sInstance;
    }

    public Context getGlobalContext() {
        return mContext;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public Activity getForegroundActivity() {
        return mForegroundActivity;
    }

    public void setForegroundActivity(Activity activity) {
        mForegroundActivity = activity;
    }

    public String getPageName() {
        return getPageName(mForegroundActivity);
    }

    public String getPageName(Activity activity) {
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    public boolean isScreenOn() {
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }

    public void setNetworkListening(boolean listening) {
        mNetworkListening = listening;
    }

    public synchronized PageVariableHelper getPageVariableHelper(Object page) {
        PageVariableHelper helper = mPageVariables.get(page);
        if (helper == null) {
            helper = new PageVariableHelper();
            mPageVariables.put(page, helper);
        }
        return helper;
    }

    public JSONObject getVisitorVariable() {
        return mVisitorVariable;
    }

    void setVisitorVariable(JSONObject variable) {
        mVisitorVariable = variable;
    }

    public DeviceFactory deviceFactory() {
        return mDeviceFactory;
    }
}
