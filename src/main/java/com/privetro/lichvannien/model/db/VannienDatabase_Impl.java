/*
 * Sets up a Room database at schema version 3 with three tables, quote, memory_day and star_28,
 * and hands out the one access object that queries them. createOpenHelper wires an open callback
 * that creates, drops, migrates and validates the tables and reports open events to registered
 * callbacks. createInvalidationTracker watches the same three tables, and clearAllTables empties
 * them in a single transaction. vannienDao lazily builds one VannienDao_Impl that every caller
 * shares.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class VannienDatabase_Impl extends VannienDatabase {
  // volatile so the double-checked locking in vannienDao publishes a fully built object to other
  // threads.
  private volatile VannienDao _vannienDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) declares schema version 3; the two strings passed after the delegate are the
    // identity hashes RoomOpenHelper compares against the one stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets creation run against a file that already holds these tables without
        // failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quote` (`quote` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `memory_day` (`day` INTEGER, `month` INTEGER, `day_lunar` INTEGER, `month_lunar` INTEGER, `type` INTEGER, `des` TEXT, `wallpaper` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `star_28` (`ten` TEXT, `gianghia` TEXT, `chugiai` TEXT, `tuongtinh` TEXT, `nenlam` TEXT, `kienglam` TEXT, `ngoaile` TEXT, `binhthi` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The value written here must equal the first hash passed to RoomOpenHelper, since that
        // row is what later opens compare against; INSERT OR REPLACE keeps a single row under id
        // 42.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '73dc7c6d953eb186452b744d9551fcb2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables, leaving room_master_table, then tells each callback
        // a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `quote`");
        _db.execSQL("DROP TABLE IF EXISTS `memory_day`");
        _db.execSQL("DROP TABLE IF EXISTS `star_28`");
        // mCallbacks is null when no callbacks were registered, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is initialised and callbacks run, so both can
        // use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds; the first mismatch returns a failure naming expected and found. Column arguments
      // are name, type, notNull, primary-key position, default and creation source.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsQuote = new HashMap<String, TableInfo.Column>(2);
        _columnsQuote.put("quote", new TableInfo.Column("quote", "TEXT", false, 0, null, 1));
        // id is NOT NULL with primary-key position 1; every other column is nullable with position
        // 0.
        _columnsQuote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuote = new TableInfo("quote", _columnsQuote, _foreignKeysQuote, _indicesQuote);
        final TableInfo _existingQuote = TableInfo.read(_db, "quote");
        if (!_infoQuote.equals(_existingQuote)) {
          return new RoomOpenHelper.ValidationResult(false, "quote(com.privetro.lichvannien.model.db.Quote).\n"
                  + " Expected:\n" + _infoQuote + "\n"
                  + " Found:\n" + _existingQuote);
        }
        final HashMap<String, TableInfo.Column> _columnsMemoryDay = new HashMap<String, TableInfo.Column>(8);
        _columnsMemoryDay.put("day", new TableInfo.Column("day", "INTEGER", false, 0, null, 1));
        _columnsMemoryDay.put("month", new TableInfo.Column("month", "INTEGER", false, 0, null, 1));
        _columnsMemoryDay.put("day_lunar", new TableInfo.Column("day_lunar", "INTEGER", false, 0, null, 1));
        _columnsMemoryDay.put("month_lunar", new TableInfo.Column("month_lunar", "INTEGER", false, 0, null, 1));
        _columnsMemoryDay.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsMemoryDay.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, 1));
        _columnsMemoryDay.put("wallpaper", new TableInfo.Column("wallpaper", "TEXT", false, 0, null, 1));
        _columnsMemoryDay.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemoryDay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemoryDay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemoryDay = new TableInfo("memory_day", _columnsMemoryDay, _foreignKeysMemoryDay, _indicesMemoryDay);
        final TableInfo _existingMemoryDay = TableInfo.read(_db, "memory_day");
        if (!_infoMemoryDay.equals(_existingMemoryDay)) {
          return new RoomOpenHelper.ValidationResult(false, "memory_day(com.privetro.lichvannien.model.db.MemoryDay).\n"
                  + " Expected:\n" + _infoMemoryDay + "\n"
                  + " Found:\n" + _existingMemoryDay);
        }
        final HashMap<String, TableInfo.Column> _columnsStar28 = new HashMap<String, TableInfo.Column>(9);
        _columnsStar28.put("ten", new TableInfo.Column("ten", "TEXT", false, 0, null, 1));
        _columnsStar28.put("gianghia", new TableInfo.Column("gianghia", "TEXT", false, 0, null, 1));
        _columnsStar28.put("chugiai", new TableInfo.Column("chugiai", "TEXT", false, 0, null, 1));
        _columnsStar28.put("tuongtinh", new TableInfo.Column("tuongtinh", "TEXT", false, 0, null, 1));
        _columnsStar28.put("nenlam", new TableInfo.Column("nenlam", "TEXT", false, 0, null, 1));
        _columnsStar28.put("kienglam", new TableInfo.Column("kienglam", "TEXT", false, 0, null, 1));
        _columnsStar28.put("ngoaile", new TableInfo.Column("ngoaile", "TEXT", false, 0, null, 1));
        _columnsStar28.put("binhthi", new TableInfo.Column("binhthi", "TEXT", false, 0, null, 1));
        _columnsStar28.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStar28 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStar28 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStar28 = new TableInfo("star_28", _columnsStar28, _foreignKeysStar28, _indicesStar28);
        final TableInfo _existingStar28 = TableInfo.read(_db, "star_28");
        if (!_infoStar28.equals(_existingStar28)) {
          return new RoomOpenHelper.ValidationResult(false, "star_28(com.privetro.lichvannien.model.db.Star28).\n"
                  + " Expected:\n" + _infoStar28 + "\n"
                  + " Found:\n" + _existingStar28);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "73dc7c6d953eb186452b744d9551fcb2", "faf93444fee012d4e557f7318fc31cc7");
    // Builds the helper with the configured context, file name and the callback above, using the
    // factory carried in the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps because there are no FTS shadow tables or views; only the three listed tables are
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quote","memory_day","star_28");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `quote`");
      _db.execSQL("DELETE FROM `memory_day`");
      _db.execSQL("DELETE FROM `star_28`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete; without setTransactionSuccessful having run, the
      // transaction rolls back.
      super.endTransaction();
      // Checkpoints the write-ahead log into the main file, then vacuums only when no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the access object to its converter list, which is empty.
    _typeConvertersMap.put(VannienDao.class, VannienDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public VannienDao vannienDao() {
    // Lock-free fast path; the second null check inside synchronized stops two threads from each
    // building their own instance.
    if (_vannienDao != null) {
      return _vannienDao;
    } else {
      synchronized(this) {
        if(_vannienDao == null) {
          _vannienDao = new VannienDao_Impl(this);
        }
        return _vannienDao;
      }
    }
  }
}
