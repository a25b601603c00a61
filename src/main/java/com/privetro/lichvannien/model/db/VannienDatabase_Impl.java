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

/**
 * Room database for schema version 3 with three entity tables. The single DAO is created lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VannienDatabase_Impl extends VannienDatabase {
  // volatile is needed for the double-checked locking in vannienDao(). Without it, another thread
  // could see a partly built DAO.
  private volatile VannienDao _vannienDao;

  @Override
  protected tw0 createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version. Changing any table means raising it and keeping the DDL, the
    // validation below and the identity hash in step.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(sw0 _db) {
        // This DDL must match onValidateSchema column for column, or opening an existing file
        // fails validation.
        _db.g("CREATE TABLE IF NOT EXISTS `quote` (`quote` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.g("CREATE TABLE IF NOT EXISTS `memory_day` (`day` INTEGER, `month` INTEGER, `day_lunar` INTEGER, `month_lunar` INTEGER, `type` INTEGER, `des` TEXT, `wallpaper` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.g("CREATE TABLE IF NOT EXISTS `star_28` (`ten` TEXT, `gianghia` TEXT, `chugiai` TEXT, `tuongtinh` TEXT, `nenlam` TEXT, `kienglam` TEXT, `ngoaile` TEXT, `binhthi` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The row with id 42 stores the identity hash. It is the same string passed as the
        // identity hash at the end of this constructor, and the two must stay equal.
        _db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '73dc7c6d953eb186452b744d9551fcb2')");
      }

      @Override
      public void dropAllTables(sw0 _db) {
        // Only the entity tables are dropped; `room_master_table` stays. Callbacks are told after
        // all three drops.
        _db.g("DROP TABLE IF EXISTS `quote`");
        _db.g("DROP TABLE IF EXISTS `memory_day`");
        _db.g("DROP TABLE IF EXISTS `star_28`");
        // mCallbacks is null when none were registered. The indexed loop walks the list in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(sw0 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(sw0 _db) {
        // mDatabase is set and invalidation tracking started before user callbacks run, so a
        // callback can already query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(sw0 _db) {
        lg.a(_db);
      }

      @Override
      public void onPostMigrate(sw0 _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(sw0 _db) {
        // Only `id` is declared NOT NULL in the DDL, and it is the only entry built with true and
        // 1.
        final HashMap<String, qx0.a> _columnsQuote = new HashMap<String, qx0.a>(2);
        _columnsQuote.put("quote", new qx0.a("quote", "TEXT", false, 0, null, 1));
        _columnsQuote.put("id", new qx0.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<qx0.b> _foreignKeysQuote = new HashSet<qx0.b>(0);
        final HashSet<qx0.d> _indicesQuote = new HashSet<qx0.d>(0);
        final qx0 _infoQuote = new qx0("quote", _columnsQuote, _foreignKeysQuote, _indicesQuote);
        final qx0 _existingQuote = qx0.a(_db, "quote");
        // The first table that differs returns a failure with the expected and found schemas, and
        // the later tables are not checked.
        if (!_infoQuote.equals(_existingQuote)) {
          return new RoomOpenHelper.ValidationResult(false, "quote(com.privetro.lichvannien.model.db.Quote).\n"
                  + " Expected:\n" + _infoQuote + "\n"
                  + " Found:\n" + _existingQuote);
        }
        final HashMap<String, qx0.a> _columnsMemoryDay = new HashMap<String, qx0.a>(8);
        _columnsMemoryDay.put("day", new qx0.a("day", "INTEGER", false, 0, null, 1));
        _columnsMemoryDay.put("month", new qx0.a("month", "INTEGER", false, 0, null, 1));
        _columnsMemoryDay.put("day_lunar", new qx0.a("day_lunar", "INTEGER", false, 0, null, 1));
        _columnsMemoryDay.put("month_lunar", new qx0.a("month_lunar", "INTEGER", false, 0, null, 1));
        _columnsMemoryDay.put("type", new qx0.a("type", "INTEGER", false, 0, null, 1));
        _columnsMemoryDay.put("des", new qx0.a("des", "TEXT", false, 0, null, 1));
        _columnsMemoryDay.put("wallpaper", new qx0.a("wallpaper", "TEXT", false, 0, null, 1));
        _columnsMemoryDay.put("id", new qx0.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<qx0.b> _foreignKeysMemoryDay = new HashSet<qx0.b>(0);
        final HashSet<qx0.d> _indicesMemoryDay = new HashSet<qx0.d>(0);
        final qx0 _infoMemoryDay = new qx0("memory_day", _columnsMemoryDay, _foreignKeysMemoryDay, _indicesMemoryDay);
        final qx0 _existingMemoryDay = qx0.a(_db, "memory_day");
        if (!_infoMemoryDay.equals(_existingMemoryDay)) {
          return new RoomOpenHelper.ValidationResult(false, "memory_day(com.privetro.lichvannien.model.db.MemoryDay).\n"
                  + " Expected:\n" + _infoMemoryDay + "\n"
                  + " Found:\n" + _existingMemoryDay);
        }
        final HashMap<String, qx0.a> _columnsStar28 = new HashMap<String, qx0.a>(9);
        _columnsStar28.put("ten", new qx0.a("ten", "TEXT", false, 0, null, 1));
        _columnsStar28.put("gianghia", new qx0.a("gianghia", "TEXT", false, 0, null, 1));
        _columnsStar28.put("chugiai", new qx0.a("chugiai", "TEXT", false, 0, null, 1));
        _columnsStar28.put("tuongtinh", new qx0.a("tuongtinh", "TEXT", false, 0, null, 1));
        _columnsStar28.put("nenlam", new qx0.a("nenlam", "TEXT", false, 0, null, 1));
        _columnsStar28.put("kienglam", new qx0.a("kienglam", "TEXT", false, 0, null, 1));
        _columnsStar28.put("ngoaile", new qx0.a("ngoaile", "TEXT", false, 0, null, 1));
        _columnsStar28.put("binhthi", new qx0.a("binhthi", "TEXT", false, 0, null, 1));
        _columnsStar28.put("id", new qx0.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<qx0.b> _foreignKeysStar28 = new HashSet<qx0.b>(0);
        final HashSet<qx0.d> _indicesStar28 = new HashSet<qx0.d>(0);
        final qx0 _infoStar28 = new qx0("star_28", _columnsStar28, _foreignKeysStar28, _indicesStar28);
        final qx0 _existingStar28 = qx0.a(_db, "star_28");
        if (!_infoStar28.equals(_existingStar28)) {
          return new RoomOpenHelper.ValidationResult(false, "star_28(com.privetro.lichvannien.model.db.Star28).\n"
                  + " Expected:\n" + _infoStar28 + "\n"
                  + " Found:\n" + _existingStar28);
        }
        // All three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "73dc7c6d953eb186452b744d9551fcb2", "faf93444fee012d4e557f7318fc31cc7");
    final tw0.b _sqliteConfig = tw0.b.a(configuration.context).d(configuration.name).c(_openCallback).b();
    final tw0 _helper = configuration.sqliteOpenHelperFactory.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every entity table must be listed here. Writes to an unlisted table would not notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quote","memory_day","star_28");
  }

  @Override
  public void clearAllTables() {
    // This is a blocking bulk delete, so it is refused on the main thread.
    super.assertNotMainThread();
    final sw0 _db = super.getOpenHelper().I();
    try {
      // The three deletes share one transaction, so either all tables clear or none do.
      super.beginTransaction();
      _db.g("DELETE FROM `quote`");
      _db.g("DELETE FROM `memory_day`");
      _db.g("DELETE FROM `star_28`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This still runs in finally if a delete throws. VACUUM cannot run inside an open
      // transaction, which is why it comes after endTransaction.
      _db.J("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.X()) {
        _db.g("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO needs no converters, so its entry is an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VannienDao.class, VannienDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public VannienDao vannienDao() {
    // This is the lock-free fast path once the DAO exists.
    if (_vannienDao != null) {
      return _vannienDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock so that two racing threads never create two DAOs.
        if(_vannienDao == null) {
          _vannienDao = new VannienDao_Impl(this);
        }
        return _vannienDao;
      }
    }
  }
}
