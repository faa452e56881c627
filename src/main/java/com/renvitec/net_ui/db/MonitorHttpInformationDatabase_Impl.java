/*
 * Implements the Room database for a single table of recorded HTTP exchanges. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, migrates and validates the
 * monitor_httpInformation table at schema version 2, and onOpen hands the opened database to the
 * base class and its invalidation tracker. clearAllTables empties that table off the main thread,
 * and httpInformationDao lazily builds one shared DAO over this database.
 */
package com.renvitec.net_ui.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MonitorHttpInformationDatabase_Impl extends MonitorHttpInformationDatabase {
  // Cached DAO; volatile so the unsynchronized first read in httpInformationDao sees a fully built
  // instance that another thread published.
  private volatile HttpInformationDao _httpInformationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 2 is the schema version; the two strings after the delegate are the
    // identity hash and legacy hash that RoomOpenHelper compares with the hash stored in the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except error is NOT NULL and id autoincrements, so this statement must stay
        // in step with the expected columns in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monitor_httpInformation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `host` TEXT NOT NULL, `port` TEXT NOT NULL, `path` TEXT NOT NULL, `scheme` TEXT NOT NULL, `protocol` TEXT NOT NULL, `method` TEXT NOT NULL, `requestHeaders` TEXT NOT NULL, `responseHeaders` TEXT NOT NULL, `requestBody` TEXT NOT NULL, `requestContentType` TEXT NOT NULL, `requestContentLength` INTEGER NOT NULL, `responseBody` TEXT NOT NULL, `responseContentType` TEXT NOT NULL, `responseContentLength` INTEGER NOT NULL, `requestDate` INTEGER NOT NULL, `responseDate` INTEGER NOT NULL, `responseTlsVersion` TEXT NOT NULL, `responseCipherSuite` TEXT NOT NULL, `responseCode` INTEGER NOT NULL, `responseMessage` TEXT NOT NULL, `storeName` TEXT NOT NULL, `error` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row 42 holds the identity hash; INSERT OR REPLACE overwrites it instead of failing
        // when the row already exists.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '980cdd4505e3ed0e3f191550953b3d6d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the only table, then reports the destructive migration to every registered
        // callback in list order.
        _db.execSQL("DROP TABLE IF EXISTS `monitor_httpInformation`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker initialised before the callbacks run,
        // so a callback's queries and observers work on the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the FTS sync triggers before migration; no FTS table is declared here, so this
        // is the library's generic step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 24 matches the number of columns below. Each Column takes name, type affinity,
        // not-null flag, primary-key position, default value and creation source; for example id
        // is INTEGER, not null, at key position 1, while every other column has position 0 and so
        // is outside the key.
        final HashMap<String, TableInfo.Column> _columnsMonitorHttpInformation = new HashMap<String, TableInfo.Column>(24);
        _columnsMonitorHttpInformation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMonitorHttpInformation.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("port", new TableInfo.Column("port", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("scheme", new TableInfo.Column("scheme", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("protocol", new TableInfo.Column("protocol", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("requestHeaders", new TableInfo.Column("requestHeaders", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("responseHeaders", new TableInfo.Column("responseHeaders", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("requestBody", new TableInfo.Column("requestBody", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("requestContentType", new TableInfo.Column("requestContentType", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("requestContentLength", new TableInfo.Column("requestContentLength", "INTEGER", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("responseBody", new TableInfo.Column("responseBody", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("responseContentType", new TableInfo.Column("responseContentType", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("responseContentLength", new TableInfo.Column("responseContentLength", "INTEGER", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("requestDate", new TableInfo.Column("requestDate", "INTEGER", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("responseDate", new TableInfo.Column("responseDate", "INTEGER", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("responseTlsVersion", new TableInfo.Column("responseTlsVersion", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("responseCipherSuite", new TableInfo.Column("responseCipherSuite", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("responseMessage", new TableInfo.Column("responseMessage", "TEXT", true, 0, null, 1));
        _columnsMonitorHttpInformation.put("storeName", new TableInfo.Column("storeName", "TEXT", true, 0, null, 1));
        // error is the only nullable column, matching its plain TEXT declaration in
        // createAllTables.
        _columnsMonitorHttpInformation.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonitorHttpInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonitorHttpInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonitorHttpInformation = new TableInfo("monitor_httpInformation", _columnsMonitorHttpInformation, _foreignKeysMonitorHttpInformation, _indicesMonitorHttpInformation);
        // Reads the table's actual columns, foreign keys and indices from the file; any
        // difference, such as a column that became nullable, fails validation with a message
        // showing both descriptions.
        final TableInfo _existingMonitorHttpInformation = TableInfo.read(_db, "monitor_httpInformation");
        if (! _infoMonitorHttpInformation.equals(_existingMonitorHttpInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "monitor_httpInformation(com.renvitec.net_ui.db.HttpInformation).\n"
                  + " Expected:\n" + _infoMonitorHttpInformation + "\n"
                  + " Found:\n" + _existingMonitorHttpInformation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "980cdd4505e3ed0e3f191550953b3d6d", "ce8b2a20d627d8f41b8a436d7888358b");
    // Builds the platform helper with the configured database name and the delegate wrapper as its
    // open callback, so creation, upgrade and open all route through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, only monitor_httpInformation is tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "monitor_httpInformation");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block on disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction sits in finally so the transaction closes even when the delete throws;
      // without setTransactionSuccessful the delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `monitor_httpInformation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint copies the deletion into the main file first; VACUUM then shrinks
      // it, but SQLite refuses VACUUM inside a transaction, hence the check for an outer one still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO needs, as HttpInformationDaoImpl.emptyClassList() supplies
    // them.
    _typeConvertersMap.put(HttpInformationDao.class, HttpInformationDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public HttpInformationDao httpInformationDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads each creating one, so every caller gets the
    // same instance.
    if (_httpInformationDao != null) {
      return _httpInformationDao;
    } else {
      synchronized(this) {
        if(_httpInformationDao == null) {
          _httpInformationDao = new HttpInformationDaoImpl(this);
        }
        return _httpInformationDao;
      }
    }
  }
}
