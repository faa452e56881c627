/*
 * Supplies user info keyed by userId + "_" + type, taken from an in-memory map, then from the
 * UserInfoDao database, then from a RemoteUserSource. getUserInfo answers a cache hit on the main
 * thread; on a miss it starts a new thread that runs a UserInfoTask. The task serialises lookups
 * for one key with a Semaphore(1) kept in semaphores, so a second request for the same key waits
 * and then usually finds the entry the first request cached. Database rows are used only while a
 * single timestamp, shared by all users and written after each successful remote fetch, is at most
 * one day old. Otherwise the remote fetch starts on the main thread, and its callback fills the
 * cache and the database before it releases the semaphore.
 */
package com.ixsavan.wemay.lib.wmim_sdk.impl;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.ixsavan.wemay.base.utils.thread.ThreadUtils;
import com.ixsavan.wemay.base.utils.task.Task;
import com.ixsavan.wemay.lib.wmim_sdk.UserManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.UserInfo2;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.UserInfoDao;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.remote.RemoteUserSource;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.error.ErrorMessages;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Semaphore;

/**
 * 用户信息管理：内存缓存、数据库与服务端获取
 */
public class UserManagerImpl extends UserManager
{

    private static final String KEY_TIMESTAMP = "GET_USER_INFO_TIMESTAMP";
    private static final String TIMESTAMP_FILE_NAME = "GET_USER_INFO_TIMESTAMP_FILE_NAME";
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, the longest time after the last remote fetch during
     * which database rows are still returned.
     */
    private static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;


    private static final String TAG = "WMIMUserManagerImpl";

    private static volatile int instanceCount = 0;


    private final UserInfoDao userStore;

    private RemoteUserSource remoteSource;

    /**
     * Keys are userId + "_" + type, for example "42_2". All access goes through a synchronized
     * block on this map.
     */
    private final HashMap<String, UserInfo2> userInfoCache;

    /**
     * Holds one semaphore per cache key; run creates them and no code in this class removes them.
     */
    private final HashMap<String, Semaphore> semaphores = new HashMap<>();

    public static UserManagerImpl getInstance()
    {
        return UserHolder.INSTANCE;
    }

    /**
     * The database is opened once, when the holder class first creates the singleton.
     */
    private UserManagerImpl()
    {
        userStore = new UserInfoDao();
        userInfoCache = new HashMap<>();
        Logger.info(TAG, "create");
        // 准备数据库
        userStore.openDatabase();
    }

    private static class UserHolder
    {
        private static final UserManagerImpl INSTANCE = new UserManagerImpl();
    }

    private UserInfo2 getCached(String key)
    {
        synchronized (userInfoCache)
        {
            return userInfoCache.get(key);
        }
    }

    private void putCached(String key, UserInfo2 info)
    {
        synchronized (userInfoCache)
        {
            userInfoCache.put(key, info);
        }
    }


    @Override
    public void setRemoteSource(RemoteUserSource remoteSource)
    {
        this.remoteSource = remoteSource;
    }

    @Override
    public void updateUserInfo(String userId, String targetId, String image, String role)
    {
        // An empty or null userId is only logged, and neither the store nor the cache changes.
        if (TextUtils.isEmpty(userId))
        {
            Logger.debug(TAG, "userId为空");
            return;
        }
        // The avatar is written to the database for the userId alone, whatever the type, and the
        // cache loop below mirrors that by updating every type cached for this user.
        this.userStore.updateAvatarUrl(userId,image);
        // The match uses the userId + "_" prefix, so user "12" does not update cached entries
        // such as "123_x".
        synchronized (userInfoCache)
        {
            Set<String> ids = userInfoCache.keySet();
            if (ids.size() > 0)
            {
                for (String id : ids)
                {
                    if (id.startsWith(userId + "_"))
                    {
                        UserInfo2 info = userInfoCache.get(id);
                        if (info != null)
                            info.setAvatarUrl(image);
                    }
                }
            }
        }
        // A role is stored only when both targetId and role are non-empty. Here targetId takes the
        // place of the type part of the key, so the cache entry updated is userId + "_" +
        // targetId.
        if (!TextUtils.isEmpty(targetId))
        {
            if (!TextUtils.isEmpty(role))
            {
                userStore.updateRole(userId, targetId, role);
                UserInfo2 info = getCached(userId + "_" + targetId);
                if (info != null)
                    info.setRole(role);
            }
        }
    }

    // UserManager
    @Override
    public void getUserInfo(String userId, String userType, ValueCallback2<UserInfo2> callback)
    {
        // A cache hit still reaches the callback asynchronously through the main-thread post,
        // never inline.
        UserInfo2 userInfo = getCached(userId + "_" + userType);
        if (userInfo == null)
        {
            UserInfoTask task = new UserInfoTask(userId, userType, callback);
            // Each cache miss starts its own raw thread, and concurrent misses for the same key
            // are ordered by the semaphore inside the task.
            new Thread(task::run).start();
        }
        else
            ThreadUtils.runOnMainThread(() -> callback.onSuccess(userInfo));
    }

    @Override
    public void saveUserInfo(UserInfo2 userInfo, String header, ResultCallback callback)
    {
        // The cache is filled before the database save, so a later getUserInfo sees the new value
        // even if the save has not yet finished or fails.
        putCached(userInfo.getUserId() + "_" + header, userInfo);
        userStore.saveUserInfo(userInfo, header, callback);
    }

    private class UserInfoTask extends Task
    {
        /**
         * This field is set in run and read by the remote callbacks, which release it after the
         * fetch completes.
         */
        private Semaphore semaphore;

        private final String userId;
        private final String userType;
        private final ValueCallback2<UserInfo2> callback;

        /**
         * Constructor
         *
         * @param userId   用户id
         * @param userType 用户真实类型
         * @param callback 回调函数
         */
        public UserInfoTask(String userId, String userType, ValueCallback2<UserInfo2> callback)
        {
            this.userId = userId;
            this.userType = userType;
            this.callback = callback;

        }

        private void notifySuccess(UserInfo2 info)
        {
            callback.onSuccess(info);
        }

        private void fetchFromServer()
        {
            // When no remote source is set, the callback gets an error and the semaphore acquired
            // in run is released.
            if (remoteSource != null)
            {
                remoteSource.fetchUserInfo(this.userId, this.userType, new ValueCallback2<UserInfo2>()
                {
                    @Override
                    public void onSuccess(UserInfo2 value)
                    {
                        // The timestamp is global, not per user, so any user's successful fetch
                        // renews the one-day validity window for every row in the database.
                        SPUtils.getInstance(TIMESTAMP_FILE_NAME).put(KEY_TIMESTAMP, System.currentTimeMillis());
                        // When getUserType() returns 3, the title is copied into the role before
                        // caching and storing.
                        if(value.getUserType()==3)
                            value.setRole(value.getTitle());
                        // The cache is filled before the semaphore is released below, so a task
                        // waiting on the same key finds the value and does not fetch again.
                        putCached(userId + "_" + userType, value);
                        if (callback != null)
                            callback.onSuccess(value);
                        Logger.info("hzcp","userInfo role:"+value.getRole());
                        // A database insert failure is only logged; the caller has already
                        // received the value.
                        userStore.insertUserInfo(value, userType, new ResultCallback()
                        {
                            @Override
                            public void onError(int code, String errorInfo)
                            {
                                Logger.error(TAG, "插入数据库失败:[" + code + "], desc:" + errorInfo);
                            }

                            @Override
                            public void onSuccess()
                            {
                                // completing，but do nothing

                            }

                        });
                        Logger.info(TAG, "net onSuccess semaphore[" + semaphore + "] release");
                        semaphore.release();
                    }

                    @Override
                    public void onError(int code, String errorInfo)
                    {
                        Logger.error(TAG, "获取失败:[" + code + "], desc:" + errorInfo);
                        if (callback != null)
                        {
                            callback.onError(code, errorInfo);
                        }
                        Logger.info(TAG, "net onError semaphore[" + semaphore + "] release");
                        semaphore.release();
                    }
                });
            }
            else
            {
                notifyDbError();
                semaphore.release();
            }
        }

        private void notifyDbSuccess(UserInfoDao.UserInfoResult result)
        {
            if (callback != null)
                callback.onSuccess(result.getUserInfo());
        }


        private void notifyDbError()
        {
            if (callback != null)
            {
                // Callers receive code 1 both for a failed database read and when no remote source
                // is set.
                callback.onError(1, "数据库错误");
            }
        }

        /**
         * 同一用户的请求按信号量串行：先查内存缓存，再查数据库（一天内有效），否则请求服务端
         */
        @Override
        public void run()
        {
            // A task built from userId "42" and userType "2" uses the key "42_2", the same key
            // getUserInfo checked.
            String key = this.userId + "_" + this.userType;

            semaphore = semaphores.get(key);

            if (semaphore == null)
            {
                // The second lookup under the class lock ensures that two tasks racing on the same
                // new key end up sharing one semaphore.
                synchronized (UserInfoTask.class)
                {
                    semaphore = semaphores.get(key);
                    if (semaphore == null)
                    {
                        semaphore = new Semaphore(1);

                        semaphores.put(key, semaphore);

                    }
                }
            }
            if (semaphore == null)
            {
                semaphore = semaphores.get(key);
            }

            try
            {
                Logger.info(TAG, "semaphore[" + semaphore + "] wait");
                // The call blocks this worker thread until the previous task for the same key
                // releases its permit, which may happen on the main thread after a network call.
                semaphore.acquire();
                Logger.info(TAG, "semaphore[" + semaphore + "] get");
                // The cache is checked again after waiting because the task that held the permit
                // may have filled it.
                UserInfo2 userInfo = getCached(key);

                if (userInfo != null)
                {
                    ThreadUtils.runOnMainThread(() -> notifySuccess(userInfo));

                    Logger.info(TAG, "semaphore[" + semaphore + "] release");
                    semaphore.release();

                    return;
                }
            }
            catch (Exception exception)
            {
                // If acquire is interrupted, the exception is logged and the lookup continues with
                // the database step.
                Logger.debug(TAG, "semaphore错误:" + exception.getMessage());
            }
            // If no remote fetch has ever succeeded, the default 0 makes the age check fail, so
            // the server is asked even when the database has a row.
            long time=SPUtils.getInstance(TIMESTAMP_FILE_NAME).getLong(KEY_TIMESTAMP,0L);
            Logger.debug(TAG,"数据库中没有数据，需要请求服务端:"+time);
            final UserInfoDao.UserInfoResult result = userStore.getUserInfoSync(this.userId, this.userType);
            // A row is used only when the lookup did not report DB_NO_DATA_CODE and the last fetch
            // is at most a day old. A fetch 23 hours ago takes this branch, while one 25 hours ago
            // goes to the server even though the row exists.
            if(ErrorMessages.DB_NO_DATA_CODE!=result.getCode()&&System.currentTimeMillis()-time<=ONE_DAY_MILLIS)
            {
                if (result.getCode() == ErrorMessages.SUCCESS)
                {
                    Logger.info("hzcp","数据库中获取到："+result.getUserInfo().getRole());
                    putCached(this.userId + "_" + this.userType, result.getUserInfo());
                    ThreadUtils.runOnMainThread(() -> notifyDbSuccess(result));
                    Logger.info(TAG, "data onSuccess semaphore[" + semaphore + "] release");
                    semaphore.release();
                }
                else
                {
                    // 数据库查询失败
                    Logger.error(TAG, "数据库错误");
                    // Other non-success codes within the window are reported as errors and do not
                    // fall back to the server.
                    ThreadUtils.runOnMainThread(UserManagerImpl.UserInfoTask.this::notifyDbError);
                    Logger.info(TAG, "data error semaphore[" + semaphore + "] release");
                    semaphore.release();
                }
            }
            else
            {
                Logger.debug(TAG, "数据库中没有数据，需要请求服务端");
                // The permit is still held here, and the remote callbacks in fetchFromServer
                // release it, so later tasks for this key wait for the whole network round trip.
                ThreadUtils.runOnMainThread(UserManagerImpl.UserInfoTask.this::fetchFromServer);
            }
        }
    }

}
