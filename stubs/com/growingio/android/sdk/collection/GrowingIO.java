// Stand-in for GrowingIO SDK 2.x's GrowingIO entry point (vendor SDK and cloud, not served): hands the events to MessageProcessor.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.view.View;
import android.view.ViewParent;

import com.growingio.android.sdk.models.ActionEvent;
import com.growingio.android.sdk.models.ActionStruct;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class GrowingIO {
    private static GrowingIO sInstance;
    /** Before start every call is dropped, as nothing is collecting yet. */
    private static final GrowingIO EMPTY = new GrowingIO(null);

    private final Configuration mConfiguration;
    private String mUserId;
    private final JSONObject mAppVariable = new JSONObject();

    private GrowingIO(Configuration configuration) {
        mConfiguration = configuration;
    }

    public static synchronized GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        if (sInstance == null) {
            GConfig.DEBUG = configuration.debugMode;
            AppState.init(application, configuration.channel, (AppState.ActivityStateListener) processor("init", application));
            sInstance = new GrowingIO(configuration);
        }
        return sInstance;
    }

    public static synchronized GrowingIO getInstance() {
        return sInstance != null ? sInstance : EMPTY;
    }

    public GrowingIO track(String eventId, JSONObject variable) {
        if (mConfiguration != null) {
            persist(new CustomEvent(AppState.getInstance().getPageName(), eventId, variable));
        }
        return this;
    }

    public GrowingIO setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public String getUserId() {
        return mUserId;
    }

    public GrowingIO setAppVariable(JSONObject variable) {
        if (mConfiguration != null && variable != null) {
            for (Iterator<String> it = variable.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    mAppVariable.put(key, variable.opt(key));
                } catch (JSONException ignored) {
                    // keys come from a JSONObject, so they are valid
                }
            }
            processor("onAppVariableUpdated");
        }
        return this;
    }

    public GrowingIO setPeopleVariable(JSONObject variable) {
        if (mConfiguration != null) {
            processor("setPeople", variable);
        }
        return this;
    }

    /** Called by VdsAgent for an instrumented UI callback: one action on one element of the current page. */
    public void trackAction(String type, Object target) {
        if (mConfiguration == null) {
            return;
        }
        ActionEvent event = new ActionEvent(AppState.getInstance().getPageName(), ptm(), type);
        String content = null;
        if (target instanceof android.widget.TextView) {
            content = String.valueOf(((android.widget.TextView) target).getText());
        }
        event.elems.add(new ActionStruct(target instanceof View ? xpath((View) target) : String.valueOf(target), content, 0));
        persist(event);
    }

    /*
     * The SDK's collector is MessageProcessor (com.growingio.android.sdk.collection, copied into the app);
     * it is reached by name so that this stand-in compiles without it.
     */
    private static Object processor(String method, Object... args) {
        try {
            Class<?> type = Class.forName("com.growingio.android.sdk.collection.MessageProcessor");
            Object target = "init".equals(method) ? null : type.getMethod("getInstance").invoke(null);
            for (java.lang.reflect.Method m : type.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length
                        && (args.length == 0 || args[0] == null || m.getParameterTypes()[0].isInstance(args[0]))) {
                    m.setAccessible(true);
                    Object result = m.invoke(target, args);
                    return "init".equals(method) ? type.getMethod("getInstance").invoke(null) : result;
                }
            }
            throw new NoSuchMethodException(method);
        } catch (ClassNotFoundException e) {
            return null; // a build without the collector: nothing is collected
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GrowingIO collector unavailable", e);
        }
    }

    private static long ptm() {
        Object ptm = processor("getPTM");
        return ptm == null ? System.currentTimeMillis() : (Long) ptm;
    }

    private static void persist(com.growingio.android.sdk.models.VPAEvent event) {
        try {
            Class<?> type = Class.forName("com.growingio.android.sdk.collection.MessageProcessor");
            Object target = type.getMethod("getInstance").invoke(null);
            java.lang.reflect.Method m = event instanceof CustomEvent
                    ? type.getDeclaredMethod("persistEvent", CustomEvent.class)
                    : type.getDeclaredMethod("persistEvent", com.growingio.android.sdk.models.VPAEvent.class);
            m.setAccessible(true);
            m.invoke(target, event);
        } catch (ClassNotFoundException e) {
            // a build without the collector: nothing is collected
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GrowingIO collector unavailable", e);
        }
    }

    private static String xpath(View view) {
        StringBuilder path = new StringBuilder("/" + view.getClass().getSimpleName());
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            path.insert(0, "/" + parent.getClass().getSimpleName());
        }
        return path.toString();
    }
}
