package com.privetro.lichvannien.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.google.firebase.lg;
import com.google.firebase.qx0;
import com.google.firebase.sw0;
import com.google.firebase.tw0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventDatabase_Impl extends EventDatabase {
  private volatile EventDao _eventDao;

  @Override
  protected tw0 createOpenHelper(final DatabaseConfiguration configuration) {
    // Version 1 and the hash written to room_master_table must both match the identity hash passed
    // after this delegate. A schema change that updates one without the other makes the open fail.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final sw0 _db) {
        // Column names, types and NOT NULL flags must stay in step with onValidateSchema. Only
        // allday and id are NOT NULL.
        _db.g("CREATE TABLE IF NOT EXISTS `event` (`remote_id` INTEGER, `user_id` INTEGER, `name` TEXT, `event_type` TEXT, `time_type` TEXT, `allday` INTEGER NOT NULL, `start_time` TEXT, `is_notify` INTEGER, `loop_type` TEXT, `notify_type` TEXT, `location` TEXT, `note` TEXT, `month_year` TEXT, `is_sync` INTEGER, `status` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.g("CREATE TABLE IF NOT EXISTS `wallpaper` (`uri` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b2035d61f1dd5937cc9ccf3ed2d635d')");
      }

      @Override
      public void dropAllTables(final sw0 _db) {
        _db.g("DROP TABLE IF EXISTS `event`");
        _db.g("DROP TABLE IF EXISTS `wallpaper`");
        // Callbacks are optional. When present, each one is notified after both tables are
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(final sw0 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(final sw0 _db) {
        // mDatabase is set before the tracker and the callbacks run, so they can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final sw0 _db) {
        lg.a(_db);
      }

      @Override
      public void onPostMigrate(final sw0 _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final sw0 _db) {
        final HashMap<String, qx0.a> _columnsEvent = new HashMap<String, qx0.a>(16);
        // Every entry must mirror the CREATE TABLE statement for event. Any difference makes the
        // comparison below fail.
        _columnsEvent.put("remote_id", new qx0.a("remote_id", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("user_id", new qx0.a("user_id", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("name", new qx0.a("name", "TEXT", false, 0, null, 1));
        _columnsEvent.put("event_type", new qx0.a("event_type", "TEXT", false, 0, null, 1));
        _columnsEvent.put("time_type", new qx0.a("time_type", "TEXT", false, 0, null, 1));
        _columnsEvent.put("allday", new qx0.a("allday", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("start_time", new qx0.a("start_time", "TEXT", false, 0, null, 1));
        _columnsEvent.put("is_notify", new qx0.a("is_notify", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("loop_type", new qx0.a("loop_type", "TEXT", false, 0, null, 1));
        _columnsEvent.put("notify_type", new qx0.a("notify_type", "TEXT", false, 0, null, 1));
        _columnsEvent.put("location", new qx0.a("location", "TEXT", false, 0, null, 1));
        _columnsEvent.put("note", new qx0.a("note", "TEXT", false, 0, null, 1));
        _columnsEvent.put("month_year", new qx0.a("month_year", "TEXT", false, 0, null, 1));
        _columnsEvent.put("is_sync", new qx0.a("is_sync", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("status", new qx0.a("status", "TEXT", false, 0, null, 1));
        _columnsEvent.put("id", new qx0.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<qx0.b> _foreignKeysEvent = new HashSet<qx0.b>(0);
        final HashSet<qx0.d> _indicesEvent = new HashSet<qx0.d>(0);
        final qx0 _infoEvent = new qx0("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final qx0 _existingEvent = qx0.a(_db, "event");
        // A mismatch is returned as a failed result that shows the expected and found schemas,
        // instead of throwing here.
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(com.privetro.lichvannien.model.db.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        final HashMap<String, qx0.a> _columnsWallpaper = new HashMap<String, qx0.a>(2);
        _columnsWallpaper.put("uri", new qx0.a("uri", "TEXT", false, 0, null, 1));
        _columnsWallpaper.put("id", new qx0.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<qx0.b> _foreignKeysWallpaper = new HashSet<qx0.b>(0);
        final HashSet<qx0.d> _indicesWallpaper = new HashSet<qx0.d>(0);
        final qx0 _infoWallpaper = new qx0("wallpaper", _columnsWallpaper, _foreignKeysWallpaper, _indicesWallpaper);
        final qx0 _existingWallpaper = qx0.a(_db, "wallpaper");
        if (!_infoWallpaper.equals(_existingWallpaper)) {
          return new RoomOpenHelper.ValidationResult(false, "wallpaper(com.privetro.lichvannien.model.db.WallPaper).\n"
                  + " Expected:\n" + _infoWallpaper + "\n"
                  + " Found:\n" + _existingWallpaper);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1b2035d61f1dd5937cc9ccf3ed2d635d", "df4a7fbc8d5581faef7fd66f9ac932c8");
    final tw0.b _sqliteConfig = tw0.b.a(configuration.b).d(configuration.c).c(_openCallback).b();
    final tw0 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these tables get change notifications. A new table must be listed here as well as
    // created above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event","wallpaper");
  }

  @Override
  public void clearAllTables() {
    // Clearing must not run on the main thread.
    super.assertNotMainThread();
    final sw0 _db = super.getOpenHelper().I();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      _db.g("DELETE FROM `event`");
      _db.g("DELETE FROM `wallpaper`");
      super.setTransactionSuccessful();
    } finally {
      // This runs in finally, so the transaction is always ended, even when a delete throws.
      super.endTransaction();
      _db.J("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.X()) {
        _db.g("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public EventDao eventDao() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built
    // instance, and the lock makes sure only one instance is ever created.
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
