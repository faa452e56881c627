package com.ixsavan.wemay.lib.wmim_sdk;

import android.util.SparseArray;

import com.ixsavan.wemay.lib.wmim_sdk.callback.ConnectionListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.MessageListener;
import com.ixsavan.wemay.lib.wmim_sdk.tim.TimManager;
import com.ixsavan.wemay.lib.wmim_sdk.type.SdkType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform managers by SdkType (1 Rong, 2 Tencent IM), filled by BaseManager.init; calls that
 * name no platform go to DEFAULT_TYPE.
 */
public class Registry {

    /**
     * Calls that name no platform go here, so this type must be registered by init.
     */
    public static final int DEFAULT_TYPE = SdkType.TIM;

    /**
     * Keyed by SdkType; put replaces any manager already held under the same type.
     */
    public static final SparseArray<BaseManager> managers = new SparseArray<>();

    /** managers.size(), kept for the loops over every platform. */
    public static int MANAGER_COUNT = 0;

    /**
     * Shared by every platform manager.
     */
    public static MessageListener globalListener;

    static ConnectionListener connectionListener;

    /** Message listeners added before any platform was registered; a platform that init registers later takes them. */
    static final List<MessageListener> earlyListeners = new CopyOnWriteArrayList<>();

    /**
     * Volatile so a thread other than the initialising one sees the flag change.
     */
    private static volatile boolean initialized;

    /** Creates the manager of a platform; null for a platform this build has none for. */
    static BaseManager create(int type) {
        // Any type other than TIM gets null, so callers must check before registering.
        return type == SdkType.TIM ? new TimManager() : null;
    }

    static void register(int type, BaseManager manager) {
        managers.put(type, manager);
        // Recounted from the array rather than incremented, so registering a type twice keeps the
        // count right.
        MANAGER_COUNT = managers.size();
    }

    static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
