/*
 * Singleton that fans lifecycle calls out to the managers in Registry.managers. initAll,
 * loginAsync, logout, broadcast and addListener reach each of the first MANAGER_COUNT managers by
 * position. connect, disconnect, isLogin and the two connection callbacks go only to the
 * DEFAULT_TYPE manager and log a warning when none is registered. loginAsync runs loginAll on
 * AsyncTask's shared executor, which blocks on a CountDownLatch and then reports one combined
 * result on the main thread. init, login and setGlobalListener do nothing here, and init returns
 * false.
 */
package com.ixsavan.wemay.lib.wmim_sdk.impl;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.ixsavan.wemay.base.utils.thread.ThreadUtils;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.Registry;
import com.ixsavan.wemay.lib.wmim_sdk.callback.CompletionCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConnectionListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConversationListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.MessageListener;
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseInfo;
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseModel;
import com.ixsavan.wemay.lib.wmim_sdk.r.ProcessorBase;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;

import java.util.concurrent.CountDownLatch;

/**
 * 集成封装逻辑
 */
public class WmimManagerImpl extends BaseManager
{
    private static final String TAG = "WMIMManagerImpl";

    public static WmimManagerImpl getInstance()
    {
        return ManagerHolder.INSTANCE;
    }

    private static class ManagerHolder
    {
        private static final WmimManagerImpl INSTANCE = new WmimManagerImpl();
    }

    /**
     * The login callbacks write these fields and dispatchResult reads them. They are reset only by
     * loginAll, and if several managers fail, the last error written is the one reported.
     */
    private boolean hasError = false;
    private int errorCode;
    private String errorMessage;

    private void loginAll(SparseArray<BaseModel> models, CompletionCallback callback)
    {
        // The latch starts at models.size(), and onStart, onError and onSuccess each count it down
        // once. The await below ends after that many callbacks in total, counted across all
        // managers.
        CountDownLatch latch = new CountDownLatch(models.size());
        hasError = false;
        for (int i = 0; i < Registry.MANAGER_COUNT; i++)
        {
            // Each manager gets the model stored under its own type key, which is null when models
            // has no entry for that type.
            Registry.managers.valueAt(i).login(models.get(Registry.managers.keyAt(i)), new CompletionCallback()
            {
                @Override
                public void onStart()
                {
                    latch.countDown();
                }

                @Override
                public void onError(int code, String errorMsg)
                {
                    Logger.info(TAG, "登录失败");
                    hasError = true;
                    errorCode = code;
                    errorMessage = errorMsg;
                    latch.countDown();
                }

                @Override
                public void onSuccess()
                {
                    Logger.info(TAG, "登录成功");
                    latch.countDown();
                }
            });
        }
        try
        {
            // The wait has no timeout, and an interruption is swallowed so the result is still
            // dispatched.
            latch.await();
        }
        catch (Exception ignored)
        {
        }
        if (callback != null)
        {
            // The result is posted to the main thread, and by then the fields reflect every
            // callback that counted down before the latch reached zero.
            ThreadUtils.runOnMainThread(() -> dispatchResult(callback));
        }
    }

    private void dispatchResult(CompletionCallback callback)
    {
        if (hasError)
        {
            callback.onError(errorCode, errorMessage);
        }
        else
            callback.onSuccess();
    }
    // BaseManager
    @Override
    public String getPlatformName(int messageType)
    {
        // The manager is chosen by the requested messageType, with no null check for an
        // unregistered type.
        return Registry.managers.get(messageType).getPlatformName(messageType);
    }

    @Override
    public boolean init(Context context, BaseInfo baseInfo, ConnectionListener listener)
    {
        return false;
    }

    @Override
    public boolean initAll(Context context, SparseArray<BaseInfo> baseInfos, ConnectionListener listener)
    {
        boolean ret = true;
        for (int i = 0; i < Registry.MANAGER_COUNT; i++)
        {
            // Each manager is initialised with the BaseInfo stored under its type key. A failure
            // is logged but does not stop the loop, and the method returns false if any manager
            // fails.
            if (!Registry.managers.valueAt(i).init(context, baseInfos.get(Registry.managers.keyAt(i)), listener))
            {
                Logger.error(TAG, "初始化失败,Type[" + Registry.managers.keyAt(i) + "]");
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public void dispatchEvent(ProcessorBase processor)
    {
        // Events go to the manager at position 0, not to the one under DEFAULT_TYPE.
        Registry.managers.valueAt(0).dispatchEvent(processor);
    }

    @Override
    public void broadcast(Object obj)
    {
        for (int i = 0; i < Registry.MANAGER_COUNT; i++)
        {
            Registry.managers.valueAt(i).broadcast(obj);
        }
    }

    @Override
    public void login(BaseModel model, CompletionCallback callback)
    {

    }

    @Override
    public void loginAsync(SparseArray<BaseModel> models, CompletionCallback callback)
    {
        AsyncTask.execute(()-> loginAll(models,callback));
    }

    @Override
    public void setGlobalListener(MessageListener listener)
    {

    }

    @Override
    public void connect()
    {
        if (Registry.managers.get(Registry.DEFAULT_TYPE) != null)
            Registry.managers.get(Registry.DEFAULT_TYPE).connect();
        else
            Logger.warn(getClass(), "没有[" + Registry.DEFAULT_TYPE + "]对应的包装类");
    }

    @Override
    public String getCurrentUserId() {
        // Unlike connect and isLogin, this method has no null check for a missing default manager.
        return Registry.managers.get(Registry.DEFAULT_TYPE).getCurrentUserId();
    }

    @Override
    public void disconnect()
    {
        if (Registry.managers.get(Registry.DEFAULT_TYPE) != null)
            Registry.managers.get(Registry.DEFAULT_TYPE).disconnect();
        else
            Logger.warn(getClass(), "没有[" + Registry.DEFAULT_TYPE + "]对应的包装类");
    }

    @Override
    public void logout(CompletionCallback callback)
    {
        for (int i = 0; i < Registry.MANAGER_COUNT; i++)
        {
            // The same callback is handed to every manager, so it can be invoked once per manager.
            Registry.managers.valueAt(i).logout(callback);
        }
    }

    @Override
    public boolean isLogin()
    {
        // With no default manager registered, this method reports not logged in instead of
        // failing.
        if (Registry.managers.get(Registry.DEFAULT_TYPE) != null)
            return Registry.managers.get(Registry.DEFAULT_TYPE).isLogin();
        else
        {
            Logger.warn(getClass(), "没有[" + Registry.DEFAULT_TYPE + "]对应的包装类");
            return false;
        }
    }

    @Override
    public void onConnectFailed(int code, String msg)
    {
        if (Registry.managers.get(Registry.DEFAULT_TYPE) != null)
            Registry.managers.get(Registry.DEFAULT_TYPE).onConnectFailed(code, msg);
        else
            Logger.warn(getClass(), "没有[" + Registry.DEFAULT_TYPE + "]对应的包装类");
    }

    @Override
    public void onConnectSuccess()
    {
        if (Registry.managers.get(Registry.DEFAULT_TYPE) != null)
            Registry.managers.get(Registry.DEFAULT_TYPE).onConnectSuccess();
        else
            Logger.warn(getClass(), "没有[" + Registry.DEFAULT_TYPE + "]对应的包装类");
    }

    @Override
    public void addListener(ConversationListener listener)
    {
        for (int i = 0; i < Registry.MANAGER_COUNT; i++)
        {
            Registry.managers.valueAt(i).addListener(listener);
        }
    }
}
