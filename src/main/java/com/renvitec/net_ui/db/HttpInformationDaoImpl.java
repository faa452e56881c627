/*
 * Implements HttpInformationDao on a RoomDatabase. Each write method runs one prepared statement
 * inside its own transaction on the calling thread. The three suspend reads bind their arguments
 * into a RoomSQLiteQuery and pass a Callable to CoroutinesRoom.execute. The insert and update
 * adapters bind all 24 columns in the same order as their SQL column lists, so a column added to
 * the entity must be added to the SQL, the binders and the cursor mapping in queryPage together.
 * Cursors and query objects are released in finally blocks.
 */
package com.renvitec.net_ui.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of HttpInformationDao (written in the style of Room 2.6 generated code).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HttpInformationDaoImpl implements HttpInformationDao {
  // Database that owns every statement and transaction used here; all adapters are built against
  // it.
  private final RoomDatabase __db;

  // Reused for each insert call instead of being rebuilt.
  private final EntityInsertionAdapter<HttpInformation> __insertionAdapterOfHttpInformation;

  // Binds the entity's fields plus its id for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<HttpInformation> __updateAdapterOfHttpInformation;

  // Holds the parameterless DELETE that clearAll borrows and returns.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Only the SQL text is supplied here; each adapter compiles its statement when it first acquires
  // it.
  public HttpInformationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHttpInformation = new EntityInsertionAdapter<HttpInformation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved record gets its key from the
        // database; any other id is inserted as given, and OR ABORT makes a clash with an existing
        // id throw.
        return "INSERT OR ABORT INTO `monitor_httpInformation` (`id`, `url`, `host`, `port`, `path`, `scheme`, `protocol`, `method`, `requestHeaders`, `responseHeaders`, `requestBody`, `requestContentType`, `requestContentLength`, `responseBody`, `responseContentType`, `responseContentLength`, `requestDate`, `responseDate`, `responseTlsVersion`, `responseCipherSuite`, `responseCode`, `responseMessage`, `storeName`, `error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final HttpInformation entity) {
        // Parameter indexes 1 to 24 follow the column list in createQuery one to one; longs carry
        // the lengths, dates and response code.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUrl());
        statement.bindString(3, entity.getHost());
        statement.bindString(4, entity.getPort());
        statement.bindString(5, entity.getPath());
        statement.bindString(6, entity.getScheme());
        statement.bindString(7, entity.getProtocol());
        statement.bindString(8, entity.getMethod());
        statement.bindString(9, entity.getRequestHeaders());
        statement.bindString(10, entity.getResponseHeaders());
        statement.bindString(11, entity.getRequestBody());
        statement.bindString(12, entity.getRequestContentType());
        statement.bindLong(13, entity.getRequestContentLength());
        statement.bindString(14, entity.getResponseBody());
        statement.bindString(15, entity.getResponseContentType());
        statement.bindLong(16, entity.getResponseContentLength());
        statement.bindLong(17, entity.getRequestDate());
        statement.bindLong(18, entity.getResponseDate());
        statement.bindString(19, entity.getResponseTlsVersion());
        statement.bindString(20, entity.getResponseCipherSuite());
        statement.bindLong(21, entity.getResponseCode());
        statement.bindString(22, entity.getResponseMessage());
        statement.bindString(23, entity.getStoreName());
        // error is the only column bound as NULL when absent; every other value is bound directly.
        if (entity.getError() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getError());
        }
      }
    };
    this.__updateAdapterOfHttpInformation = new EntityDeletionOrUpdateAdapter<HttpInformation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column of the row matching the entity's current id; OR ABORT stops the
        // statement on a constraint failure.
        return "UPDATE OR ABORT `monitor_httpInformation` SET `id` = ?,`url` = ?,`host` = ?,`port` = ?,`path` = ?,`scheme` = ?,`protocol` = ?,`method` = ?,`requestHeaders` = ?,`responseHeaders` = ?,`requestBody` = ?,`requestContentType` = ?,`requestContentLength` = ?,`responseBody` = ?,`responseContentType` = ?,`responseContentLength` = ?,`requestDate` = ?,`responseDate` = ?,`responseTlsVersion` = ?,`responseCipherSuite` = ?,`responseCode` = ?,`responseMessage` = ?,`storeName` = ?,`error` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final HttpInformation entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUrl());
        statement.bindString(3, entity.getHost());
        statement.bindString(4, entity.getPort());
        statement.bindString(5, entity.getPath());
        statement.bindString(6, entity.getScheme());
        statement.bindString(7, entity.getProtocol());
        statement.bindString(8, entity.getMethod());
        statement.bindString(9, entity.getRequestHeaders());
        statement.bindString(10, entity.getResponseHeaders());
        statement.bindString(11, entity.getRequestBody());
        statement.bindString(12, entity.getRequestContentType());
        statement.bindLong(13, entity.getRequestContentLength());
        statement.bindString(14, entity.getResponseBody());
        statement.bindString(15, entity.getResponseContentType());
        statement.bindLong(16, entity.getResponseContentLength());
        statement.bindLong(17, entity.getRequestDate());
        statement.bindLong(18, entity.getResponseDate());
        statement.bindString(19, entity.getResponseTlsVersion());
        statement.bindString(20, entity.getResponseCipherSuite());
        statement.bindLong(21, entity.getResponseCode());
        statement.bindString(22, entity.getResponseMessage());
        statement.bindString(23, entity.getStoreName());
        if (entity.getError() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getError());
        }
        // Index 25 is the WHERE id; if no row has that id, the update changes nothing and raises
        // no error.
        statement.bindLong(25, entity.getId());
      }
    };
    // Shared, so repeated clearAll calls reuse one compiled DELETE instead of compiling it each
    // time.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM monitor_httpInformation";
      }
    };
  }

  // Runs on the calling thread inside its own transaction and returns the row id reported by
  // insertAndReturnId.
  @Override
  public long insert(final HttpInformation information) {
    // Throws if this thread is inside a transaction begun by a suspending call, which a blocking
    // DAO call must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHttpInformation.insertAndReturnId(information);
      // Reached only when the insert succeeded; if it throws, endTransaction rolls the transaction
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Follows the same transaction pattern as insert; the affected-row count from handle is not
  // returned.
  @Override
  public void update(final HttpInformation information) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHttpInformation.handle(information);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Borrows the shared DELETE statement, and the outer finally returns it even if the transaction
  // fails, so later calls can reuse it.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // Returns the distinct storeName values in ascending order, read through queryStrings.
  @Override
  public Object runQuery(final Continuation<? super List<String>> $completion) {
    return queryStrings("SELECT DISTINCT storeName FROM monitor_httpInformation ORDER BY storeName", $completion);
  }

  // Returns the distinct host values in ascending order, by the same path as runQuery.
  @Override
  public Object getLabelList(final Continuation<? super List<String>> $completion) {
    return queryStrings("SELECT DISTINCT host FROM monitor_httpInformation ORDER BY host", $completion);
  }

  // Runs a parameterless single-column query outside a transaction (the false argument) and
  // collects column 0 of each row. The caller's Continuation goes straight to
  // CoroutinesRoom.execute, whose result is returned as is.
  private Object queryStrings(final String _sql, final Continuation<? super List<String>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count, and a NULL value becomes a null entry rather
          // than being skipped.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally returns the RoomSQLiteQuery to
          // its pool even when reading fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Binds the four filters and the paging numbers, then maps each row of the page into a new
  // HttpInformation. An empty url, host, search or path string disables that clause, because its ?
  // = '' test is already true.
  @Override
  public Object queryPage(final int page, final int pageSize, final String url, final String host,
      final String search, final String path, final Continuation<? super List<HttpInformation>> $completion) {
    // page is zero-based: page 2 with pageSize 20 gives LIMIT 20 OFFSET 40, which is rows 41 to 60
    // in id-descending order. url and search match anywhere in the text, host must match exactly,
    // and path matches only as a prefix.
    final String _sql = "SELECT * FROM monitor_httpInformation WHERE (? = '' OR url LIKE '%' || ? || '%') AND (? = '' OR host = ?) AND (? = '' OR url LIKE '%' || ? || '%' OR requestBody LIKE '%' || ? || '%' OR responseBody LIKE '%' || ? || '%') AND (? = '' OR path LIKE ? || '%') ORDER BY id DESC LIMIT ? OFFSET ? * ?";
    // There are 13 placeholders because each named parameter is bound once per use: url 2, host 2,
    // search 4, path 2, pageSize 2, page 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 13);
    int _argIndex = 1;
    // The binding order must follow the placeholders from left to right; swapping two lines
    // silently changes which filter a value feeds.
    _statement.bindString(_argIndex++, url);
    _statement.bindString(_argIndex++, url);
    _statement.bindString(_argIndex++, host);
    _statement.bindString(_argIndex++, host);
    _statement.bindString(_argIndex++, search);
    _statement.bindString(_argIndex++, search);
    _statement.bindString(_argIndex++, search);
    _statement.bindString(_argIndex++, search);
    _statement.bindString(_argIndex++, path);
    _statement.bindString(_argIndex++, path);
    // These bind LIMIT pageSize and then OFFSET page * pageSize; the last index, 13, is bound
    // without advancing the counter.
    _statement.bindLong(_argIndex++, pageSize);
    _statement.bindLong(_argIndex++, page);
    _statement.bindLong(_argIndex, pageSize);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Uses the same execute and release pattern as queryStrings.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HttpInformation>>() {
      @Override
      @NonNull
      public List<HttpInformation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
          final int _cursorIndexOfRequestHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaders");
          final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
          final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
          final int _cursorIndexOfRequestContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestContentType");
          final int _cursorIndexOfRequestContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "requestContentLength");
          final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBody");
          final int _cursorIndexOfResponseContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseContentType");
          final int _cursorIndexOfResponseContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "responseContentLength");
          final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
          final int _cursorIndexOfResponseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDate");
          final int _cursorIndexOfResponseTlsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTlsVersion");
          final int _cursorIndexOfResponseCipherSuite = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCipherSuite");
          final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCode");
          final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "responseMessage");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final List<HttpInformation> _result = new ArrayList<HttpInformation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row becomes a fresh entity, filled through its setters with the same 24 columns
            // the insert writes.
            final HttpInformation _item = new HttpInformation();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setHost(_cursor.getString(_cursorIndexOfHost));
            _item.setPort(_cursor.getString(_cursorIndexOfPort));
            _item.setPath(_cursor.getString(_cursorIndexOfPath));
            _item.setScheme(_cursor.getString(_cursorIndexOfScheme));
            _item.setProtocol(_cursor.getString(_cursorIndexOfProtocol));
            _item.setMethod(_cursor.getString(_cursorIndexOfMethod));
            _item.setRequestHeaders(_cursor.getString(_cursorIndexOfRequestHeaders));
            _item.setResponseHeaders(_cursor.getString(_cursorIndexOfResponseHeaders));
            _item.setRequestBody(_cursor.getString(_cursorIndexOfRequestBody));
            _item.setRequestContentType(_cursor.getString(_cursorIndexOfRequestContentType));
            _item.setRequestContentLength(_cursor.getLong(_cursorIndexOfRequestContentLength));
            _item.setResponseBody(_cursor.getString(_cursorIndexOfResponseBody));
            _item.setResponseContentType(_cursor.getString(_cursorIndexOfResponseContentType));
            _item.setResponseContentLength(_cursor.getLong(_cursorIndexOfResponseContentLength));
            _item.setRequestDate(_cursor.getLong(_cursorIndexOfRequestDate));
            _item.setResponseDate(_cursor.getLong(_cursorIndexOfResponseDate));
            _item.setResponseTlsVersion(_cursor.getString(_cursorIndexOfResponseTlsVersion));
            _item.setResponseCipherSuite(_cursor.getString(_cursorIndexOfResponseCipherSuite));
            _item.setResponseCode(_cursor.getInt(_cursorIndexOfResponseCode));
            _item.setResponseMessage(_cursor.getString(_cursorIndexOfResponseMessage));
            _item.setStoreName(_cursor.getString(_cursorIndexOfStoreName));
            // error is the only column read with a NULL check, matching the insert and update
            // binders.
            _item.setError(_cursor.isNull(_cursorIndexOfError) ? null : _cursor.getString(_cursorIndexOfError));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the shared immutable empty list from Collections.
  @NonNull
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
