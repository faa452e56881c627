// Stand-in for FlutterBoost (com.idlefish.flutterboost, not served): no Flutter pages; routes go to the app's delegate.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public final class FlutterBoost {

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterBoostDelegate delegate;
    private Activity currentActivity;
    private Application registered;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        if (registered != application) {
            registered = application;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (currentActivity == activity) {
                        currentActivity = null;
                    }
                }
            });
        }
        if (callback != null) {
            // Each setup that has a callback builds a new engine and keeps no reference to it,
            // while FlutterBoost runs one engine and caches it for its pages.
            callback.onStart(new FlutterEngine(application));
        }
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    /** A Flutter page asks for a native page (or hands back a result): handed to the delegate's pushNativeRoute. */
    public void pushNativeRoute(FlutterBoostRouteOptions options) {
        if (delegate != null) {
            delegate.pushNativeRoute(options);
        }
    }

    /** Opens a Flutter page: handed to the delegate's pushFlutterRoute. */
    public void open(FlutterBoostRouteOptions options) {
        if (delegate != null) {
            delegate.pushFlutterRoute(options);
        }
    }
}
