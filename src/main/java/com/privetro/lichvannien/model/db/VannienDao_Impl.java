/*
 * Reads rows from the memory_day, quote and star_28 tables into lists of MemoryDay, Quote and
 * Star28 objects, running blocking queries through the RoomDatabase passed to the constructor.
 * Every query method follows the same sequence. It acquires a pooled statement, binds any
 * arguments, checks the thread is not in a suspending transaction, runs the query, resolves column
 * indexes by name and maps each row to a new object. Its finally block then closes the cursor and
 * releases the statement. The only shared state is that database reference. Each method returns a
 * fully built list, which is empty when no row matches and never null.
 */
package com.privetro.lichvannien.model.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read-only access object whose methods each run one SELECT and copy the whole cursor into a list
 * before returning, so callers never hold an open cursor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VannienDao_Impl implements VannienDao {
  // Database every query runs against; assigned once in the constructor and never replaced.
  private final RoomDatabase __db;

  public VannienDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // The empty list means none of these queries needs a type converter;
  // VannienDatabase_Impl.getRequiredTypeConverters registers this list under VannienDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns every memory_day row; with no ORDER BY the order is whatever SQLite yields.
  @Override
  public List<MemoryDay> allMemoryDay() {
    final String _sql = "SELECT * FROM memory_day";
    // Takes a statement from the shared pool sized for zero arguments; it must be handed back with
    // release() in the finally block, or the pool loses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if this thread is inside a suspending transaction, where this blocking call must
    // not run.
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and the null cancellation
    // signal means the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop, so a missing column throws
      // IllegalArgumentException instead of silently reading the wrong slot.
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDayLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "day_lunar");
      final int _cursorIndexOfMonthLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "month_lunar");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count so adding rows never resizes; an empty table gives an empty
      // list.
      final List<MemoryDay> _result = new ArrayList<MemoryDay>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemoryDay _item;
        final Integer _tmpDay;
        // getInt cannot return null, so a SQL NULL is detected with isNull first and kept as a
        // null Integer rather than becoming a number.
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        }
        final Integer _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        }
        final Integer _tmpDayLunar;
        if (_cursor.isNull(_cursorIndexOfDayLunar)) {
          _tmpDayLunar = null;
        } else {
          _tmpDayLunar = _cursor.getInt(_cursorIndexOfDayLunar);
        }
        final Integer _tmpMonthLunar;
        if (_cursor.isNull(_cursorIndexOfMonthLunar)) {
          _tmpMonthLunar = null;
        } else {
          _tmpMonthLunar = _cursor.getInt(_cursorIndexOfMonthLunar);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpDes;
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _tmpDes = null;
        } else {
          _tmpDes = _cursor.getString(_cursorIndexOfDes);
        }
        final String _tmpWallpaper;
        if (_cursor.isNull(_cursorIndexOfWallpaper)) {
          _tmpWallpaper = null;
        } else {
          _tmpWallpaper = _cursor.getString(_cursorIndexOfWallpaper);
        }
        // id is the NOT NULL primary key, so it is read straight into an int with no null check.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Argument order must match MemoryDay's constructor: day, month, day_lunar, month_lunar,
        // type, des, wallpaper, id; swapping two Integer columns would still compile.
        _item = new MemoryDay(_tmpDay,_tmpMonth,_tmpDayLunar,_tmpMonthLunar,_tmpType,_tmpDes,_tmpWallpaper,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every quote row as Quote(text, id); the text may be null, the id may not.
  @Override
  public List<Quote> getQuotes() {
    final String _sql = "SELECT * FROM quote";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Quote _item;
        final String _tmpQuote;
        if (_cursor.isNull(_cursorIndexOfQuote)) {
          _tmpQuote = null;
        } else {
          _tmpQuote = _cursor.getString(_cursorIndexOfQuote);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new Quote(_tmpQuote,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns memory_day rows whose day and month columns equal the arguments and whose type is 2;
  // for example memoryDayLunars(15, 8) matches rows with day=15, month=8, type=2.
  @Override
  public List<MemoryDay> memoryDayLunars(int day, int month) {
    final String _sql = "SELECT * FROM memory_day where day=? and month=? and type=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind positions are 1-based and follow the order of the ? placeholders, so day must go to 1
    // and month to 2; the ints widen to long for bindLong.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, day);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDayLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "day_lunar");
      final int _cursorIndexOfMonthLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "month_lunar");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<MemoryDay> _result = new ArrayList<MemoryDay>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemoryDay _item;
        final Integer _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        }
        final Integer _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        }
        final Integer _tmpDayLunar;
        if (_cursor.isNull(_cursorIndexOfDayLunar)) {
          _tmpDayLunar = null;
        } else {
          _tmpDayLunar = _cursor.getInt(_cursorIndexOfDayLunar);
        }
        final Integer _tmpMonthLunar;
        if (_cursor.isNull(_cursorIndexOfMonthLunar)) {
          _tmpMonthLunar = null;
        } else {
          _tmpMonthLunar = _cursor.getInt(_cursorIndexOfMonthLunar);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpDes;
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _tmpDes = null;
        } else {
          _tmpDes = _cursor.getString(_cursorIndexOfDes);
        }
        final String _tmpWallpaper;
        if (_cursor.isNull(_cursorIndexOfWallpaper)) {
          _tmpWallpaper = null;
        } else {
          _tmpWallpaper = _cursor.getString(_cursorIndexOfWallpaper);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new MemoryDay(_tmpDay,_tmpMonth,_tmpDayLunar,_tmpMonthLunar,_tmpType,_tmpDes,_tmpWallpaper,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter on the day and month columns as memoryDayLunars, but keeps only rows with type=1;
  // the two methods differ only in that literal.
  @Override
  public List<MemoryDay> memoryDays(int day, int month) {
    final String _sql = "SELECT * FROM memory_day where day=? and month=? and type=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, day);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDayLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "day_lunar");
      final int _cursorIndexOfMonthLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "month_lunar");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<MemoryDay> _result = new ArrayList<MemoryDay>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemoryDay _item;
        final Integer _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        }
        final Integer _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        }
        final Integer _tmpDayLunar;
        if (_cursor.isNull(_cursorIndexOfDayLunar)) {
          _tmpDayLunar = null;
        } else {
          _tmpDayLunar = _cursor.getInt(_cursorIndexOfDayLunar);
        }
        final Integer _tmpMonthLunar;
        if (_cursor.isNull(_cursorIndexOfMonthLunar)) {
          _tmpMonthLunar = null;
        } else {
          _tmpMonthLunar = _cursor.getInt(_cursorIndexOfMonthLunar);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpDes;
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _tmpDes = null;
        } else {
          _tmpDes = _cursor.getString(_cursorIndexOfDes);
        }
        final String _tmpWallpaper;
        if (_cursor.isNull(_cursorIndexOfWallpaper)) {
          _tmpWallpaper = null;
        } else {
          _tmpWallpaper = _cursor.getString(_cursorIndexOfWallpaper);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new MemoryDay(_tmpDay,_tmpMonth,_tmpDayLunar,_tmpMonthLunar,_tmpType,_tmpDes,_tmpWallpaper,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns star_28 rows whose ten column equals the argument.
  @Override
  public List<Star28> star28s(String ten) {
    final String _sql = "SELECT * FROM star_28 where ten=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and ten = NULL is never true in SQL, so null yields an
    // empty list rather than the rows whose ten is null.
    if (ten == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ten);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTen = CursorUtil.getColumnIndexOrThrow(_cursor, "ten");
      final int _cursorIndexOfGianghia = CursorUtil.getColumnIndexOrThrow(_cursor, "gianghia");
      final int _cursorIndexOfChugiai = CursorUtil.getColumnIndexOrThrow(_cursor, "chugiai");
      final int _cursorIndexOfTuongtinh = CursorUtil.getColumnIndexOrThrow(_cursor, "tuongtinh");
      final int _cursorIndexOfNenlam = CursorUtil.getColumnIndexOrThrow(_cursor, "nenlam");
      final int _cursorIndexOfKienglam = CursorUtil.getColumnIndexOrThrow(_cursor, "kienglam");
      final int _cursorIndexOfNgoaile = CursorUtil.getColumnIndexOrThrow(_cursor, "ngoaile");
      final int _cursorIndexOfBinhthi = CursorUtil.getColumnIndexOrThrow(_cursor, "binhthi");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Star28> _result = new ArrayList<Star28>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Star28 _item;
        final String _tmpTen;
        if (_cursor.isNull(_cursorIndexOfTen)) {
          _tmpTen = null;
        } else {
          _tmpTen = _cursor.getString(_cursorIndexOfTen);
        }
        final String _tmpGianghia;
        if (_cursor.isNull(_cursorIndexOfGianghia)) {
          _tmpGianghia = null;
        } else {
          _tmpGianghia = _cursor.getString(_cursorIndexOfGianghia);
        }
        final String _tmpChugiai;
        if (_cursor.isNull(_cursorIndexOfChugiai)) {
          _tmpChugiai = null;
        } else {
          _tmpChugiai = _cursor.getString(_cursorIndexOfChugiai);
        }
        final String _tmpTuongtinh;
        if (_cursor.isNull(_cursorIndexOfTuongtinh)) {
          _tmpTuongtinh = null;
        } else {
          _tmpTuongtinh = _cursor.getString(_cursorIndexOfTuongtinh);
        }
        final String _tmpNenlam;
        if (_cursor.isNull(_cursorIndexOfNenlam)) {
          _tmpNenlam = null;
        } else {
          _tmpNenlam = _cursor.getString(_cursorIndexOfNenlam);
        }
        final String _tmpKienglam;
        if (_cursor.isNull(_cursorIndexOfKienglam)) {
          _tmpKienglam = null;
        } else {
          _tmpKienglam = _cursor.getString(_cursorIndexOfKienglam);
        }
        final String _tmpNgoaile;
        if (_cursor.isNull(_cursorIndexOfNgoaile)) {
          _tmpNgoaile = null;
        } else {
          _tmpNgoaile = _cursor.getString(_cursorIndexOfNgoaile);
        }
        final String _tmpBinhthi;
        if (_cursor.isNull(_cursorIndexOfBinhthi)) {
          _tmpBinhthi = null;
        } else {
          _tmpBinhthi = _cursor.getString(_cursorIndexOfBinhthi);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Argument order must match Star28's constructor: ten, gianghia, chugiai, tuongtinh,
        // nenlam, kienglam, ngoaile, binhthi, id; all but id are Strings, so a swap would still
        // compile.
        _item = new Star28(_tmpTen,_tmpGianghia,_tmpChugiai,_tmpTuongtinh,_tmpNenlam,_tmpKienglam,_tmpNgoaile,_tmpBinhthi,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
