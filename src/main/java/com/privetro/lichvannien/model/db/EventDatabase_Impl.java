/*
 * Defines the Room database for the event and wallpaper tables. Each time the database is opened,
 * it creates, validates, migrates or wipes the tables. The InvalidationTracker watches both
 * tables, so changes made through the database reach observers. clearAllTables empties both tables
 * inside one transaction. eventDao hands out a single EventDao_Impl, shared across threads.
 */
package com.privetro.lichvannien.model.db;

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

public final class EventDatabase_Impl extends EventDatabase {
  /**
   * Declared volatile so that a thread reading it outside the lock in eventDao sees a fully built
   * instance.
   */
  private volatile EventDao _eventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The version is EventDatabase's declared 50. The hash written to room_master_table must match
    // the identity hash passed after this delegate; a schema change that updates one without the
    // other makes the open fail.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(50) {
      // Runs only for a new database file, and each statement uses IF NOT EXISTS. Row 42 of
      // room_master_table stores the identity hash, which RoomOpenHelper compares on later opens.
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Only allday and the autoincrement id are NOT NULL, and this must match the notNull flags
        // in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`remote_id` INTEGER, `user_id` INTEGER, `name` TEXT, `event_type` TEXT, `time_type` TEXT, `allday` INTEGER NOT NULL, `start_time` TEXT, `is_notify` INTEGER, `loop_type` TEXT, `notify_type` TEXT, `location` TEXT, `note` TEXT, `month_year` TEXT, `is_sync` INTEGER, `status` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallpaper` (`uri` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b2035d61f1dd5937cc9ccf3ed2d635d')");
      }

      // Used for destructive migration. Both tables are dropped before the callbacks are told, so
      // the callbacks see an empty schema.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `event`");
        _db.execSQL("DROP TABLE IF EXISTS `wallpaper`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The database reference is saved and the invalidation tracker is started before the user
      // callbacks run, so queries made in onOpen are already tracked.
      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Clears any FTS sync triggers before migrations run. No FTS tables are declared here (the
      // shadow tables map is empty), so there are none to clear.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with the live schema. The
      // first mismatch returns a failure holding both descriptions. For example, if an on-disk
      // event table lacked status, this would fail on event, and wallpaper would not be checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // The capacity of 16 equals the number of event columns. In each Column, the third
        // argument is notNull and the fourth is the 1-based primary key position, so 0 means not
        // part of the key.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(16);
        _columnsEvent.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsEvent.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, 1));
        _columnsEvent.put("time_type", new TableInfo.Column("time_type", "TEXT", false, 0, null, 1));
        _columnsEvent.put("allday", new TableInfo.Column("allday", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
        _columnsEvent.put("is_notify", new TableInfo.Column("is_notify", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("loop_type", new TableInfo.Column("loop_type", "TEXT", false, 0, null, 1));
        _columnsEvent.put("notify_type", new TableInfo.Column("notify_type", "TEXT", false, 0, null, 1));
        _columnsEvent.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsEvent.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsEvent.put("month_year", new TableInfo.Column("month_year", "TEXT", false, 0, null, 1));
        _columnsEvent.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        // Reads the columns, foreign keys and indices that the database actually has, so that
        // equals compares them with the declared set.
        final TableInfo _existingEvent = TableInfo.read(_db, "event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(com.privetro.lichvannien.model.db.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsWallpaper = new HashMap<String, TableInfo.Column>(2);
        _columnsWallpaper.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        _columnsWallpaper.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallpaper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallpaper = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallpaper = new TableInfo("wallpaper", _columnsWallpaper, _foreignKeysWallpaper, _indicesWallpaper);
        final TableInfo _existingWallpaper = TableInfo.read(_db, "wallpaper");
        if (!_infoWallpaper.equals(_existingWallpaper)) {
          return new RoomOpenHelper.ValidationResult(false, "wallpaper(com.privetro.lichvannien.model.db.WallPaper).\n"
                  + " Expected:\n" + _infoWallpaper + "\n"
                  + " Found:\n" + _existingWallpaper);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1b2035d61f1dd5937cc9ccf3ed2d635d", "df4a7fbc8d5581faef7fd66f9ac932c8");
    // The database name and the RoomOpenHelper callback are passed on, so every open, create and
    // migration goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration chooses the concrete SQLite open helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables to observe, with no shadow or view tables. Writes to event or wallpaper
    // notify the observers registered for them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event","wallpaper");
  }

  /**
   * assertNotMainThread rejects calls from the main thread. The deletes are grouped in one
   * transaction so that both tables are emptied together or neither is.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `event`");
      _db.execSQL("DELETE FROM `wallpaper`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block even if a delete failed, and forces the WAL contents back into
      // the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If this call is nested in an outer transaction,
      // the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO to the type converter classes it needs, and Room checks that those converters
   * are supplied.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking. The unlocked read returns quickly once the DAO exists, and the second
   * check under the lock stops two threads from each building an EventDao_Impl.
   */
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
