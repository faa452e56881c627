/*
 * Base for every page fragment. From onCreate to onDestroy it is subscribed to the
 * publish/subscribe manager under its page key, and it can also register page events and a
 * lock-screen monitor for that span. When its view is created inside a BaseConversationFragment,
 * it runs the tasks that parent queued for its page key. Subclasses supply getPageKey, switch on
 * the optional parts through the two should methods, and override the listener callbacks, which
 * are empty by default.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixsavan.wemay.lib.wmim_kit.base.resource.LockScreenMonitor;
import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;

import java.util.List;
import java.util.Map;

/**
 * 根级Fragment，所有页面Fragment的基类
 */
public abstract class AbstractRootFragment extends Fragment implements WMIMMsgPubAndSubManager.Subscriber, LockScreenMonitor.ScreenStateListener {

    private static final String TAG = "AbstractRootFragment";
    private static final boolean DEBUG = false;

    /**
     * Exists only between onCreate and onDestroy, and only when shouldUseResourceManager is true
     * and a context was available.
     */
    private LockScreenMonitor resourceManager;

    public void runPendingTasks(@Nullable List<Runnable> pendingActions) {
        // Tasks run in list order on the calling thread, then the list is cleared so each runs
        // once; the list must be mutable. If a task throws, the rest do not run and the list is
        // kept.
        if (pendingActions == null || pendingActions.isEmpty()) return;
        for (Runnable pendingAction : pendingActions) {
            pendingAction.run();
        }
        pendingActions.clear();
    }

    public void runPendingTasksFor(Map<String, List<Runnable>> pendingActions) {
        String pageKey = getPageKey();
        // The map must not be null. A page key with no entry gives null, which runPendingTasks
        // treats as nothing to do.
        runPendingTasks(pendingActions.get(pageKey));
    }

    /**
     * 将页面唯一Id写入参数
     *
     * @param pageId 页面唯一Id
     */
    public void setUniquePageId(String pageId) {
        // Creates the arguments bundle when the fragment has none, so the id can be stored.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        // AbstractBaseFragment overrides getUniquePageId with its hash code, so this stored id is
        // not read back there.
        args.putString("uniquePageID", pageId);
        setArguments(args);
    }

    /**
     * @return 页面唯一Id
     */
    protected String getUniquePageId() {
        return IntentUtils.readUniquePageId(this);
    }

    public abstract String getPageKey();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing and unsubscribing both use getPageKey, so it must give the same key in
        // onCreate and onDestroy.
        WMIMMsgPubAndSubManager.INSTANCE.subscribe(getPageKey(), this);
        if (shouldRegisterEvents()) {
            IntentUtils.register(this);
        }
        if (shouldUseResourceManager()) {
            Context context = getContext();
            if (context != null) {
                resourceManager = new LockScreenMonitor(context);
                resourceManager.start();
                resourceManager.addListener(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        WMIMMsgPubAndSubManager.INSTANCE.unsubscribeAll(getPageKey());
        if (shouldRegisterEvents()) {
            IntentUtils.unregister(this);
        }
        // The null check covers an onCreate that had no context and so never built the monitor.
        if (shouldUseResourceManager() && resourceManager != null) {
            resourceManager.removeListener(this);
            resourceManager.stop();
        }
        super.onDestroy();
    }

    /**
     * @return 是否注册页面事件
     */
    protected boolean shouldRegisterEvents() {
        return false;
    }

    /**
     * 用于适配简单的资源状态变化行为
     *
     * @return 是否使用资源控制器来监控资源状态变化
     */
    protected boolean shouldUseResourceManager() {
        return false;
    }

    /**
     * 接收发布的消息
     *
     * @param targetId 订阅的主题Id
     * @param subject  发布的消息主题
     * @param data     发布的消息体
     */
    @Override
    public void onEventPublished(String targetId, String subject, Object... data) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment parent = getParentFragment();
        if (parent instanceof BaseConversationFragment) {
            // Tasks the parent queued for this page's key run once the view exists.
            Map<String, List<Runnable>> pendingActions = ((BaseConversationFragment) parent).pendingActions;
            runPendingTasksFor(pendingActions);
        }
    }

    @Override
    public void onUserPresent() {
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    public void onScreenOn() {
    }

    /**
     * 页面可见时调用，由子类重写
     */
    public void onPageVisible() {
    }

}
