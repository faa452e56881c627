/*
 * Keeps per-user profile rows in a local SQLite table keyed by a user id plus a target id, where
 * an empty target id is stored as DEFAULT_TARGET_ID. Public methods normalize arguments, hand the
 * database work to AsyncTask.execute and report results through callbacks posted with
 * ThreadUtils.post; getUserInfoSync is the one read that runs on the caller's thread and returns a
 * UserInfoResult. openDatabase must run first to set the shared database field, and close clears
 * it, after which operations report the missing database or return without effect. Inserts and
 * updates hand off to each other when the existence check disagrees with the requested operation,
 * and both then copy the user name and avatar to every row of the same user. DatabaseHelper
 * creates or migrates the schema, and DatabaseContext picks the directory that holds the file.
 */
package com.ixsavan.wemay.lib.wmim_sdk.userinfo;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.ixsavan.wemay.base.utils.thread.ThreadUtils;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.error.ErrorCodes;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.error.ErrorMessages;

import java.io.File;

/**
 * @description 用户信息存储管理类
 */
public class UserInfoDao {
  private static final String TAG = "UserInfoDataBaseDao";

  /**
   * Schema version handed to SQLiteOpenHelper; raising it triggers onUpgrade, which handles only
   * the 1→2, 1→3 and 2→3 steps, so a new version needs a matching branch there and the new column
   * in CREATE_TABLE_SQL.
   */
  private static final int DATABASE_VERSION = 3;
  /**
   * Stored in the targetId column whenever a caller passes a null or empty target id, so reads and
   * writes made without a target id all meet on the same row per user.
   */
  private static final String DEFAULT_TARGET_ID = "SINGLE";

  /**
   * Also the file name; DatabaseContext.getDatabasePath places it under the directory it chose.
   */
  private static final String DATABASE_NAME = "USERS";
  private static final String TABLE_NAME = "usersInfo";
  private static final String COLUMN_ID = "id";
  private static final String COLUMN_USER_ID = "userId";
  private static final String COLUMN_TARGET_ID = "targetId";
  private static final String COLUMN_USER_NAME = "userName";
  private static final String COLUMN_NICK_NAME = "nickName";
  private static final String COLUMN_AVATAR_URL = "avatarUrl";
  private static final String COLUMN_TITLE = "title";
  private static final String COLUMN_ROLE = "role";
  private static final String COLUMN_IS_SHOW_COVERAGE = "isShowCoverage";
  private static final String COLUMN_COVERAGE_URL = "coverageUrl";
  private static final String COLUMN_USER_TYPE = "userType";

  /**
   * Full current schema used on fresh installs; it already holds the columns the ALTER statements
   * add, so a new database never goes through onUpgrade. No unique constraint covers userId and
   * targetId, so keeping one row per pair relies on the existence checks run before each insert.
   */
  private static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
      COLUMN_ID + " INTEGER PRIMARY KEY, " +
      COLUMN_USER_ID + " varchar(255), " +
      COLUMN_TARGET_ID + " varchar(255), " +
      COLUMN_USER_NAME + " varchar(255), " +
      COLUMN_NICK_NAME + " varchar(255), " +
      COLUMN_AVATAR_URL + " varchar(255), " +
      COLUMN_TITLE + " varchar(255), " +
      COLUMN_ROLE + " varchar(255), " +
      COLUMN_IS_SHOW_COVERAGE + " INTEGER, " +
      COLUMN_COVERAGE_URL + " varchar(255), " +
      COLUMN_USER_TYPE + " INTEGER)";
  /**
   * Selects the row for one user under one target id; every argument array passes userId first,
   * then targetId.
   */
  private static final String WHERE_USER_AND_TARGET = COLUMN_USER_ID + "=? AND " + COLUMN_TARGET_ID + "=?";
  /**
   * Matches all rows of a user whatever their target id, for updates that apply across every
   * relationship.
   */
  private static final String WHERE_USER = COLUMN_USER_ID + "=?";
  /**
   * Rows that already exist get 0, which reads back as showCoverage false.
   */
  private static final String ADD_IS_SHOW_COVERAGE_SQL =
      "ALTER TABLE " + TABLE_NAME + " ADD " + COLUMN_IS_SHOW_COVERAGE + " INTEGER DEFAULT 0";
  private static final String ADD_COVERAGE_URL_SQL =
      "ALTER TABLE " + TABLE_NAME + " ADD " + COLUMN_COVERAGE_URL + " varchar(255)";
  private static final String ADD_USER_TYPE_SQL =
      "ALTER TABLE " + TABLE_NAME + " ADD " + COLUMN_USER_TYPE + " INTEGER DEFAULT 0";

  /**
   * Shared handle set by openDatabase and cleared by close; queued background tasks read it when
   * they run, not when they are queued.
   */
  private SQLiteDatabase database;

  /**
   * 数据库打开
   */
  public void openDatabase() {
    // getWritableDatabase creates the file or runs onCreate or onUpgrade on first open. On
    // SQLiteException the field keeps its previous value, null on the first call, so later
    // operations report DB_NOT_INIT_CODE or return without effect.
    try {
      database = new DatabaseHelper(Utils.getApp()).getWritableDatabase();
    } catch (SQLiteException e) {
      Logger.e(TAG, "SQLiteException occur");
      e.printStackTrace();
    }
  }

  /**
   * 插入或更新用户信息到数据库,主动调用
   *
   * @param userInfo   用户基本信息
   * @param targetId   目标用户Id,用于表示当前用户与该用户的关系,存在多个Key
   * @param callback   操作数据库回调
   */
  public void saveUserInfo(UserInfo2 userInfo, String targetId, ResultCallback callback) {
    // No checks run here; a null userInfo, an empty user id and a missing database are all
    // reported to the callback from the background task.
    final String paramId = TextUtils.isEmpty(targetId) ? DEFAULT_TARGET_ID : targetId;
    // The lambda receives both the normalized id (used to find and update the row) and the raw
    // targetId. When targetId is empty, the update matches DEFAULT_TARGET_ID, so a row stored
    // under DEFAULT_TARGET_ID is the one rewritten.
    AsyncTask.execute(() -> upsertUserInfo(userInfo, callback, paramId, targetId));
  }

  /**
   * 更新用户头像到数据库
   *
   * @param userId    用户Id
   * @param avatarUrl 头像url
   */
  public void updateAvatarUrl(String userId, String avatarUrl) {
    // Each guard returns without a callback or log; the queued update then changes the avatar on
    // every row of the user, whatever its target id.
    if (TextUtils.isEmpty(userId)) {
      return;
    }
    if (TextUtils.isEmpty(avatarUrl)) {
      return;
    }
    if (database == null) {
      return;
    }
    AsyncTask.execute(() -> updateAvatarUrlInternal(avatarUrl, userId));
  }

  /**
   * 更新角色到数据库
   *
   * @param userId   用户ID
   * @param targetId 目标ID,表示当前用户与用户的关系
   * @param role     角色
   */
  public void updateRole(String userId, String targetId, String role) {
    // Normalizing first means an empty targetId changes the role only on the DEFAULT_TARGET_ID
    // row.
    targetId = TextUtils.isEmpty(targetId) ? DEFAULT_TARGET_ID : targetId;
    if (TextUtils.isEmpty(userId)) {
      return;
    }
    if (TextUtils.isEmpty(targetId)) {
      return;
    }
    if (TextUtils.isEmpty(role)) {
      return;
    }
    if (database == null) {
      return;
    }
    final String paramId = targetId;
    AsyncTask.execute(() -> updateRoleInternal(role, userId, paramId));
  }

  /**
   * 关闭数据库
   */
  public void close() {
    // Nulling the field sends later calls into their database-missing branch until openDatabase
    // runs again.
    if (database != null) {
      database.close();
      database = null;
    }
  }

  /**
   * 查询用户信息,同步调用,异步调用见 {@link #getUserInfo(String, String, ValueCallback2)}
   *
   * @param userId 用户ID
   * @param targetId 目标用户ID, 用于表示当前用户与用户的关系,存在多个key
   * @return 用户结果
   */
  public UserInfoResult getUserInfoSync(String userId, String targetId) {
    // Runs the query on the caller's thread and returns code 0 with a built UserInfo2 on a hit, or
    // a null user with one of the ErrorMessages codes. These are the raw codes, whereas the
    // callback paths pass them through ErrorCodes.toWmimErrorCode.
    Logger.d(TAG, "start getUserInfo");
    if (TextUtils.isEmpty(userId)) {
      Logger.e(TAG, "参数非法:userId 为空");
      return new UserInfoResult(null, ErrorMessages.INVALID_PARAM_CODE);
    }
    final String paramId = TextUtils.isEmpty(targetId) ? DEFAULT_TARGET_ID : targetId;
    if (database == null) {
      Logger.e(TAG, "数据库异常:db 为空");
      return new UserInfoResult(null, ErrorMessages.DB_NOT_INIT_CODE);
    }
    UserInfo2.Builder builder = new UserInfo2.Builder();
    Cursor cursor = null;
    try {
      //查询时候的条件
      cursor = database.query(TABLE_NAME, new String[] {
          COLUMN_USER_NAME, COLUMN_NICK_NAME, COLUMN_AVATAR_URL, COLUMN_TITLE,
          COLUMN_ROLE, COLUMN_IS_SHOW_COVERAGE, COLUMN_COVERAGE_URL, COLUMN_USER_TYPE},
          WHERE_USER_AND_TARGET, new String[] {userId, paramId}, null, null, null);
      // Only the first matching row is read; any further rows for the same pair are ignored.
      if (cursor != null && cursor.moveToFirst()) {
        //设置userinfo
        builder.userId(userId);
        builder.userName(cursor.getString(cursor.getColumnIndex(COLUMN_USER_NAME)));
        builder.nickName(cursor.getString(cursor.getColumnIndex(COLUMN_NICK_NAME)));
        builder.avatarUrl(cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR_URL)));
        builder.title(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
        Logger.d("hzcp", "db role:" + cursor.getString(cursor.getColumnIndex(COLUMN_ROLE)));
        builder.role(cursor.getString(cursor.getColumnIndex(COLUMN_ROLE)));
        // The boolean was written through ContentValues and is read back as an integer; any value
        // other than 1 gives false.
        builder.showCoverage(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SHOW_COVERAGE)) == 1);
        builder.coverageUrl(cursor.getString(cursor.getColumnIndex(COLUMN_COVERAGE_URL)));
        builder.userType(cursor.getInt(cursor.getColumnIndex(COLUMN_USER_TYPE)));
        return new UserInfoResult(builder.build(), 0);
      } else {
        Logger.w(TAG, "getUserInfo 没有数据");
        return new UserInfoResult(null, ErrorMessages.DB_NO_DATA_CODE);
      }
    } catch (Exception e) {
      Logger.e(TAG, "getUserInfo : " + e.getMessage());
      return new UserInfoResult(null, ErrorMessages.DB_OPERATION_FAILED_CODE);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * 查询用户信息 {@link #queryUserInfo(String, ValueCallback2, String)}
   *
   * @param userId   用户ID
   * @param targetId 目标用户ID,为空时使用默认值
   * @param callback 操作数据库回调
   */
  public void getUserInfo(String userId, String targetId, ValueCallback2<UserInfo2> callback) {
    Logger.d(TAG, "start getUserInfo");
    // Checks on userId and the database happen later in queryUserInfo on the background thread, so
    // those errors arrive through the callback.
    String paramId = TextUtils.isEmpty(targetId) ? DEFAULT_TARGET_ID : targetId;
    AsyncTask.execute(() -> queryUserInfo(userId, callback, paramId));
  }

  /**
   * 插入用户信息到数据库,记录已存在时转为更新 {@link #insertUserInfoSync(UserInfo2, ResultCallback, String)}
   *
   * @param userInfo   用户基本信息
   * @param targetId   目标用户Id,用于表示当前用户与该用户的关系,存在多个Key
   * @param callback   操作数据库回调
   */
  public void insertUserInfo(UserInfo2 userInfo, String targetId, ResultCallback callback) {
    // Starts from the insert side: queries first, inserts when absent, otherwise hands over to
    // saveUserInfo.
    String paramId = TextUtils.isEmpty(targetId) ? DEFAULT_TARGET_ID : targetId;
    AsyncTask.execute(() -> insertUserInfoSync(userInfo, callback, paramId));
  }


  //*****************多线程执行******************

  /**
   * 插入或更新用户信息到数据库,主动调用(此方法为内部调用)
   *
   * @param userInfo     用户基本信息
   * @param callback     操作数据库回调
   * @param paramTargetId   目标用户标识处理,用于表示当前用户与该用户的关系,存在多个Key,如果originTargetId为空,paramId 为 DEFAULT_TARGET_ID
   * @param originTargetId  原始的目标用户标识,可为空
   */
  private void upsertUserInfo(UserInfo2 userInfo, ResultCallback callback, String paramTargetId, String originTargetId) {
    //参数校验
    if (userInfo == null) {
      // Each validation failure posts INVALID_PARAM_CODE, converted by ErrorCodes.toWmimErrorCode,
      // and ends the task; a null callback just skips the report.
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.INVALID_PARAM_CODE), "参数非法"));
      }
      return;
    }
    if (TextUtils.isEmpty(paramTargetId)) {
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.INVALID_PARAM_CODE), "参数非法"));
      }
      return;
    }
    if (TextUtils.isEmpty(userInfo.getUserId())) {
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.INVALID_PARAM_CODE), "参数非法"));
      }
      return;
    }
    if (database == null) {
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.DB_NOT_INIT_CODE), "数据库未初始化"));
      }
      return;
    }

    Cursor cursor = null;
    try {
      // Existence check only: whether a row is found matters, the selected columns are never read.
      cursor = database.query(TABLE_NAME, new String[] {COLUMN_USER_NAME, COLUMN_NICK_NAME, COLUMN_AVATAR_URL, COLUMN_TITLE},
          WHERE_USER_AND_TARGET,
          new String[] {userInfo.getUserId(), paramTargetId}, null, null, null);
      // With no row, the insert is posted through ThreadUtils.post and insertUserInfo queues a new
      // AsyncTask; insertUserInfoSync repeats the existence check and hands back to saveUserInfo
      // if a row has appeared meanwhile. The callback travels along, so the result is reported by
      // the path that ends the handoff.
      if (cursor == null || !cursor.moveToFirst()) {
        //如果不存在执行插入
        ThreadUtils.post(() -> insertUserInfoFallback(userInfo, paramTargetId, callback));
      } else {
        //存在则更新记录
        ContentValues values = new ContentValues();
        // Every column is overwritten, so null fields in userInfo clear the stored values for this
        // pair.
        values.put(COLUMN_USER_ID, userInfo.getUserId());
        values.put(COLUMN_TARGET_ID, paramTargetId);
        values.put(COLUMN_USER_NAME, userInfo.getUserName());
        values.put(COLUMN_NICK_NAME, userInfo.getNickName());
        values.put(COLUMN_AVATAR_URL, userInfo.getAvatarUrl());
        values.put(COLUMN_TITLE, userInfo.getTitle());
        values.put(COLUMN_ROLE, userInfo.getRole());
        values.put(COLUMN_IS_SHOW_COVERAGE, userInfo.isShowCoverage());
        values.put(COLUMN_COVERAGE_URL, userInfo.getCoverageUrl());
        values.put(COLUMN_USER_TYPE, userInfo.getUserType());
        // The WHERE arguments use paramTargetId, the same value as the existence check above.
        database.update(TABLE_NAME,
            values,
            WHERE_USER_AND_TARGET,
            new String[] {userInfo.getUserId(), paramTargetId});
        // Success is posted before updateBasicInfo runs; a failure there is only logged and never
        // reaches the callback.
        if (callback != null) {
          ThreadUtils.post(() -> callback.onSuccess());
        }
        //更新基本信息
        updateBasicInfo(userInfo);
      }
    } catch (Exception e) {
      Logger.e(TAG, "insertUserInfo : " + e.getMessage());
      if (callback != null) {
        // Any exception from the query or update ends here with DB_OPERATION_FAILED_CODE; an
        // update that matches zero rows is not treated as an error.
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.DB_OPERATION_FAILED_CODE), "数据库操作失败"));
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * 更新头像
   *
   * @param avatarUrl    头像地址
   * @param userId    用户ID
   */
  private void updateAvatarUrlInternal(String avatarUrl, String userId) {
    // Failures are only logged, since updateAvatarUrl takes no callback.
    try {
      ContentValues values = new ContentValues();
      values.put(COLUMN_AVATAR_URL, avatarUrl);
      database.update(TABLE_NAME, values, WHERE_USER, new String[] {userId});

    } catch (Exception e) {
      Logger.e(TAG, "insertUserInfo : " + e.getMessage());
    }
  }

  /**
   * 更新角色
   *
   * @param role   角色
   * @param userId 用户Id
   * @param targetId 目标Id
   */
  private void updateRoleInternal(String role, String userId, String targetId) {
    try {
      ContentValues values = new ContentValues();
      values.put(COLUMN_ROLE, role);
      // Only the row for this exact pair changes; the user's rows under other target ids keep
      // their role.
      database.update(TABLE_NAME, values, WHERE_USER_AND_TARGET, new String[] {userId, targetId});
    } catch (Exception e) {
      Logger.e(TAG, "insertUserInfo : " + e.getMessage());
    }
  }

  /**
   * 更新该用户所有记录的基本信息(用户名、头像)
   */
  private void updateBasicInfo(UserInfo2 userInfo) {
    if (userInfo == null) {
      return;
    }
    if (TextUtils.isEmpty(userInfo.getUserId())) {
      return;
    }
    if (database == null) {
      return;
    }
    try {
      // Example: rows (u1, SINGLE) and (u1, g7) exist and u1 is saved for g7 with a new avatar;
      // this update gives both rows that avatar and user name, while nickName, title, role and the
      // remaining columns stay per row.
      ContentValues values = new ContentValues();
      values.put(COLUMN_USER_NAME, userInfo.getUserName());
      values.put(COLUMN_AVATAR_URL, userInfo.getAvatarUrl());
      database.update(TABLE_NAME, values, WHERE_USER, new String[] {userInfo.getUserId()});

    } catch (Exception e) {
      Logger.e(TAG, "insertUserInfo : " + e.getMessage());
    }
  }

  /**
   * 查询用户信息
   *
   * @param userId   用户ID
   * @param callback 操作数据库回调
   * @param paramTargetId 转换后的目标ID
   */
  private void queryUserInfo(String userId, ValueCallback2<UserInfo2> callback, String paramTargetId) {
    // Mirrors getUserInfoSync step for step, but each outcome is posted to the callback instead of
    // returned, with codes converted by ErrorCodes.toWmimErrorCode.
    if (TextUtils.isEmpty(userId)) {
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.INVALID_PARAM_CODE), "参数非法"));
      }
      return;
    }
    if (TextUtils.isEmpty(paramTargetId)) {
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.INVALID_PARAM_CODE), "参数非法"));
      }
      return;
    }
    if (database == null) {
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.DB_NOT_INIT_CODE), "数据库未初始化"));
      }
      return;
    }
    Cursor cursor = null;
    UserInfo2.Builder builder = new UserInfo2.Builder();
    try {
      //查询时候的条件
      cursor = database.query(TABLE_NAME, new String[] {
          COLUMN_USER_NAME, COLUMN_NICK_NAME, COLUMN_AVATAR_URL, COLUMN_TITLE,
          COLUMN_ROLE, COLUMN_IS_SHOW_COVERAGE, COLUMN_COVERAGE_URL, COLUMN_USER_TYPE},
          WHERE_USER_AND_TARGET, new String[] {userId, paramTargetId}, null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        //设置userinfo
        builder.userId(userId);
        builder.userName(cursor.getString(cursor.getColumnIndex(COLUMN_USER_NAME)));
        builder.nickName(cursor.getString(cursor.getColumnIndex(COLUMN_NICK_NAME)));
        builder.avatarUrl(cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR_URL)));
        builder.title(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
        builder.role(cursor.getString(cursor.getColumnIndex(COLUMN_ROLE)));
        builder.showCoverage(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SHOW_COVERAGE)) == 1);
        builder.coverageUrl(cursor.getString(cursor.getColumnIndex(COLUMN_COVERAGE_URL)));
        builder.userType(cursor.getInt(cursor.getColumnIndex(COLUMN_USER_TYPE)));
        if (callback != null) {
          // build() runs inside the posted task after the finally block has closed the cursor; it
          // uses only values already copied from the cursor.
          ThreadUtils.post(() -> callback.onSuccess(builder.build()));
        }
      } else {
        Logger.w(TAG, "getUserInfo 没有数据");
        if (callback != null) {
          ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.DB_NO_DATA_CODE), "数据库中没有对应数据"));
        }
      }
    } catch (Exception e) {
      Logger.e(TAG, "getUserInfo : " + e.getMessage());
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.DB_OPERATION_FAILED_CODE), "数据库操作失败"));
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * 插入用户信息,记录不存在时插入,存在时转为 {@link #saveUserInfo(UserInfo2, String, ResultCallback)} 更新
   *
   * @param userInfo   用户基本信息
   * @param paramTargetId 处理后的目标ID
   * @param callback   操作数据库回调
   */
  private void insertUserInfoSync(UserInfo2 userInfo, ResultCallback callback, String paramTargetId) {
    //参数校验
    if (userInfo == null) {
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.INVALID_PARAM_CODE), "参数非法"));
      }
      return;
    }
    if (TextUtils.isEmpty(paramTargetId)) {
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.INVALID_PARAM_CODE), "参数非法"));
      }
      return;
    }
    if (TextUtils.isEmpty(userInfo.getUserId())) {
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.INVALID_PARAM_CODE), "参数非法"));
      }
      return;
    }
    if (database == null) {
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.DB_NOT_INIT_CODE), "数据库未初始化"));
      }
      return;
    }
    Cursor cursor = null;
    try {
      cursor = database.query(TABLE_NAME, new String[] {COLUMN_USER_NAME, COLUMN_NICK_NAME, COLUMN_AVATAR_URL, COLUMN_TITLE},
          WHERE_USER_AND_TARGET,
          new String[] {userInfo.getUserId(), paramTargetId}, null, null, null);
      // Insert path: the full row is written, then onSuccess is posted and updateBasicInfo copies
      // name and avatar to the user's other rows.
      if (cursor == null || !cursor.moveToFirst()) {
        //如果不存在执行插入
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, userInfo.getUserId());
        values.put(COLUMN_TARGET_ID, paramTargetId);
        values.put(COLUMN_USER_NAME, userInfo.getUserName());
        values.put(COLUMN_NICK_NAME, userInfo.getNickName());
        values.put(COLUMN_AVATAR_URL, userInfo.getAvatarUrl());
        values.put(COLUMN_TITLE, userInfo.getTitle());
        values.put(COLUMN_ROLE, userInfo.getRole());
        values.put(COLUMN_IS_SHOW_COVERAGE, userInfo.isShowCoverage());
        values.put(COLUMN_COVERAGE_URL, userInfo.getCoverageUrl());
        values.put(COLUMN_USER_TYPE, userInfo.getUserType());
        database.insert(TABLE_NAME, null, values);
        if (callback != null) {
          ThreadUtils.post(() -> callback.onSuccess());
        }
        //更新基本信息
        updateBasicInfo(userInfo);
      } else {
        // 存在 targetId 的记录,转为执行更新
        cursor.close();
        // Clearing the variable after the early close keeps the finally block from closing the
        // same cursor a second time.
        cursor = null;
        // Hands over through ThreadUtils.post to saveUserInfo, which queues another AsyncTask that
        // updates this pair and reports to the same callback.
        ThreadUtils.post(() -> saveUserInfoWrapper(userInfo, paramTargetId, callback));
      }
    } catch (Exception e) {
      Logger.e(TAG, "insertUserInfo : " + e.getMessage());
      if (callback != null) {
        ThreadUtils.post(() -> callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.DB_OPERATION_FAILED_CODE), "数据库操作失败"));
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

  }

  /**
   * Lets the posted lambda re-enter the public saveUserInfo with the already normalized target id,
   * which its own normalization leaves unchanged.
   */
  private void saveUserInfoWrapper(UserInfo2 userInfo, String targetId, ResultCallback callback) {
    saveUserInfo(userInfo, targetId, callback);
  }

  /**
   * 记录不存在时转为插入
   *
   * @param userInfo      用户基本信息
   * @param paramTargetId 处理后的目标Id
   * @param callback      操作数据库回调
   */
  private void insertUserInfoFallback(UserInfo2 userInfo, String paramTargetId, ResultCallback callback) {
    // Receives the normalized id too, which insertUserInfo's own normalization keeps as is.
    insertUserInfo(userInfo, paramTargetId, callback);
  }


  /**
   * Closes the connection when the object is garbage collected while still open; finalize runs at
   * an unspecified time, so close() remains the way to release it promptly.
   */
  @Override
  protected void finalize() throws Throwable {
    if (database != null) {
      database.close();
    }
    super.finalize();
  }

  /**
   * db helper class
   */
  private static class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(@NonNull Context context) {
      // Wrapping the context makes SQLiteOpenHelper resolve the file through
      // DatabaseContext.getDatabasePath instead of the app's default database directory.
      super(new DatabaseContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Logger.d(TAG, "数据库更新 oldVersion:" + oldVersion + " newVersion:" + newVersion);
      // Only three exact version pairs are handled; any other pair, such as 3→4, runs no SQL.
      // Example: a database at version 1 opened with DATABASE_VERSION 3 takes the second branch
      // and adds all three columns.
      if (oldVersion == 1 && newVersion == 2) {
        db.execSQL(ADD_IS_SHOW_COVERAGE_SQL);
        db.execSQL(ADD_COVERAGE_URL_SQL);
      } else if (oldVersion == 1 && newVersion == 3) {
        db.execSQL(ADD_IS_SHOW_COVERAGE_SQL);
        db.execSQL(ADD_COVERAGE_URL_SQL);
        db.execSQL(ADD_USER_TYPE_SQL);
      } else if(oldVersion == 2 && newVersion == 3) {
        db.execSQL(ADD_USER_TYPE_SQL);
      }
    }
  }

  /**
   * db context
   */
  private static class DatabaseContext extends ContextWrapper {
    /**
     * Chosen once in the constructor and used for every database name this context resolves.
     */
    private String dbPath = "";

    public DatabaseContext(Context base) {
      super(base);
      // getExternalStorageState() 获取扩展存储设备的状态
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
        File externalFilesDir = getExternalFilesDir("db");
        if (externalFilesDir == null) {
          dbPath = getFilesDir().getAbsolutePath();
        } else {
          dbPath = externalFilesDir.getAbsolutePath();
        }
      } else {
        dbPath = getFilesDir().getAbsolutePath();
      }
    }

    @Override
    public File getDatabasePath(String name) {
      // The name is joined directly under dbPath, for example dbPath/USERS; missing parent
      // directories are created first so SQLite can create the file there, and the mkdirs result
      // is ignored.
      File dbFile = new File(dbPath + File.separator + name);
      if (!dbFile.getParentFile().exists()) {
        //noinspection ResultOfMethodCallIgnored
        dbFile.getParentFile().mkdirs();
      }
      return dbFile;
    }
  }

  /**
   * Return value of getUserInfoSync: code 0 comes with a non-null userInfo, and each error code
   * with null.
   */
  public static class UserInfoResult {
    private UserInfo2 userInfo;
    private int code;

    public UserInfoResult(UserInfo2 userInfo, int code) {
      this.userInfo = userInfo;
      this.code = code;
    }

    public int getCode() {
      return code;
    }

    public UserInfo2 getUserInfo() {
      return userInfo;
    }
  }
}
