/*
 * Stores and loads events and wallpaper entries in a Room-managed SQLite database by implementing
 * EventDao. The constructor builds one reusable adapter per fixed write statement, and each write
 * method wraps its adapter call in its own begin, mark-successful, end transaction. The read
 * methods bind their arguments to a pooled RoomSQLiteQuery, run it through DBUtil.query and
 * rebuild each cursor row into an Event or WallPaper. Every event write binds and every read maps
 * the same column order, remote_id through status followed by id, so a column change must be made
 * in the SQL text, the bind positions and the readers together. Every method blocks the calling
 * thread until the database work is done.
 */
package com.privetro.lichvannien.model.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Final implementation of EventDao bound to one RoomDatabase; apart from the database handle and
 * the five write adapters it keeps no state, so one instance can serve every caller of that
 * database.
 */
@SuppressWarnings("unchecked")
public final class EventDao_Impl implements EventDao {
  /**
   * Database whose transactions frame every write here and through which every query runs; it is
   * set once in the constructor and shared by all five adapters.
   */
  private final RoomDatabase __db;

  /**
   * Inserts an Event with INSERT OR IGNORE and can hand back the new row id; the adapter holds one
   * compiled statement and rebinds it for each call rather than recompiling the SQL.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  /**
   * Same insert path for WallPaper rows, used by insert(WallPaper), which does not need the
   * resulting row id.
   */
  private final EntityInsertionAdapter<WallPaper> __insertionAdapterOfWallPaper;

  /**
   * Deletes an Event row matched on id alone; no other field of the passed object takes part in
   * choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

  /**
   * Deletes the WallPaper row whose id matches the passed object's id.
   */
  private final EntityDeletionOrUpdateAdapter<WallPaper> __deletionAdapterOfWallPaper;

  /**
   * Rewrites every column of the event row whose id equals the object's id, leaving other rows
   * alone unless a uniqueness conflict is resolved by OR REPLACE.
   */
  private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

  /**
   * Builds all write adapters up front against the same database, so later calls only bind values
   * and execute; no SQL is run while constructing.
   */
  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Event insert adapter: createQuery supplies the statement text once and bind fills its
    // sixteen placeholders for each Event passed in.
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list exactly, ending with id. nullif turns an id of 0
        // into NULL, so an Event never saved, still holding id 0, gets a key chosen by SQLite when
        // id is an integer primary key rather than a literal 0. OR IGNORE makes a row that breaks
        // a uniqueness rule be skipped without an exception.
        return "INSERT OR IGNORE INTO `event` (`remote_id`,`user_id`,`name`,`event_type`,`time_type`,`allday`,`start_time`,`is_notify`,`loop_type`,`notify_type`,`location`,`note`,`month_year`,`is_sync`,`status`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Binds the Event's fields to positions 1 through 16 in the order of the column list above;
      // moving a column in the SQL without moving its bind call here would store values in the
      // wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Nullable integer fields become NULL or are widened to long, since the statement only
        // offers a long binder for integers; for example a remote_id of 7 is bound as 7L.
        if (value.getRemote_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRemote_id());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUser_id());
        }
        // Nullable text fields are bound as NULL when absent, so the row keeps the difference
        // between a missing value and any text value.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEvent_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEvent_type());
        }
        if (value.getTime_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime_type());
        }
        // allday is a primitive boolean, so it is never NULL and is stored as 1 for true and 0 for
        // false.
        final int _tmp;
        _tmp = value.getAllday() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getStart_time() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStart_time());
        }
        // is_notify is a nullable Boolean kept as three states in the row: null becomes NULL, true
        // becomes 1 and false becomes 0, so Boolean.FALSE is not confused with an unset flag.
        final Integer _tmp_1;
        if (value.is_notify() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.is_notify() ? 1 : 0;
        }
        // The intermediate Integer lets one null check decide between bindNull and bindLong after
        // the Boolean has been converted.
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getLoop_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLoop_type());
        }
        if (value.getNotify_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNotify_type());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }
        if (value.getNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNote());
        }
        if (value.getMonth_year() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMonth_year());
        }
        // is_sync uses the same three-state conversion as is_notify; updateAllAsSynced and the
        // sync queries below compare against the 1 or 0 written here.
        final Integer _tmp_2;
        if (value.is_sync() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.is_sync() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        // status is bound as plain text; the status queries later compare against it with exact
        // equality.
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        // The id goes last to meet the nullif placeholder. A nonzero id is inserted as given, so
        // inserting an Event whose id already exists is skipped by OR IGNORE instead of
        // overwriting the stored row.
        stmt.bindLong(16, value.getId());
      }
    };
    // Wallpaper insert adapter: two placeholders, uri then id, with the same nullif handling that
    // turns an id of 0 into NULL.
    this.__insertionAdapterOfWallPaper = new EntityInsertionAdapter<WallPaper>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `wallpaper` (`uri`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WallPaper value) {
        // A null uri is stored as NULL and read back as null by allWallPapers.
        if (value.getUri() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUri());
        }
        // Bound without a null check because the id is a primitive; an unsaved WallPaper with id 0
        // becomes NULL in the SQL.
        stmt.bindLong(2, value.getId());
      }
    };
    // Event delete adapter keyed solely on the id column.
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `event` WHERE `id` = ?";
      }

      // Only the id is bound, so an Event carrying the right id but stale other fields still
      // removes the row; an id with no row removes nothing and raises no error.
      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Same id-only deletion for the wallpaper table.
    this.__deletionAdapterOfWallPaper = new EntityDeletionOrUpdateAdapter<WallPaper>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `wallpaper` WHERE `id` = ?";
      }

      // Binds the single WHERE parameter from the WallPaper's primitive id.
      @Override
      public void bind(SupportSQLiteStatement stmt, WallPaper value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Event update adapter whose SET list mirrors the insert column order, plus one trailing
    // placeholder for the WHERE clause.
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values collide with a unique constraint held by another
        // row, that other row is removed and the update goes ahead; an id with no matching row
        // changes nothing.
        return "UPDATE OR REPLACE `event` SET `remote_id` = ?,`user_id` = ?,`name` = ?,`event_type` = ?,`time_type` = ?,`allday` = ?,`start_time` = ?,`is_notify` = ?,`loop_type` = ?,`notify_type` = ?,`location` = ?,`note` = ?,`month_year` = ?,`is_sync` = ?,`status` = ?,`id` = ? WHERE `id` = ?";
      }

      // Binds the same sixteen values as the insert adapter at positions 1 to 16, then the id
      // again at 17 for the WHERE clause; adding a column to the SET list would shift the WHERE
      // position and must be mirrored here.
      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Integer fields map to NULL or a long value exactly as on insert, so an update and a
        // fresh insert of the same Event store identical values.
        if (value.getRemote_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRemote_id());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUser_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEvent_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEvent_type());
        }
        if (value.getTime_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime_type());
        }
        // allday is written as 1 or 0 here too, so rows written by either path read back the same.
        final int _tmp;
        _tmp = value.getAllday() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getStart_time() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStart_time());
        }
        // Nullable is_notify is kept as NULL, 1 or 0, the same mapping as the insert path.
        final Integer _tmp_1;
        if (value.is_notify() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.is_notify() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getLoop_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLoop_type());
        }
        if (value.getNotify_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNotify_type());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }
        if (value.getNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNote());
        }
        if (value.getMonth_year() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMonth_year());
        }
        // is_sync stays three-state on update as well; updating an Event whose is_sync is null
        // writes NULL, which neither is_sync=1 nor is_sync=0 in eventsChanged or eventsNew will
        // match.
        final Integer _tmp_2;
        if (value.is_sync() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.is_sync() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        // status is replaced with the object's value, so a null status in the object clears the
        // stored one.
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        // Position 16 sets id to its own current value, so the key of the row does not change.
        stmt.bindLong(16, value.getId());
        // Position 17 selects the row; together with 16 this is why the id is bound twice.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  /**
   * Returns an empty list: none of these mappings relies on a type converter, because every column
   * maps straight to a String, an Integer or a boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one event in its own transaction and returns the row id from insertAndReturnId; when
   * OR IGNORE skips a conflicting row, Android's insert call reports -1 instead of a row id, so
   * callers can tell a skipped insert apart.
   */
  @Override
  public long insert(final Event note) {
    // Room's guard that this blocking call is not made from inside a suspending transaction; it
    // runs before a transaction is opened so the check sees the caller's state.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction for this single statement; a caller already inside a transaction gets
    // this one nested in it.
    __db.beginTransaction();
    try {
      // The adapter binds the Event, executes the statement and returns the row id while the
      // transaction is still open.
      long _result = __insertionAdapterOfEvent.insertAndReturnId(note);
      // Marks success only after the insert returned; if the insert throws, this line is skipped
      // and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, committing only when it was marked successful, so no
      // transaction is left open on any path.
      __db.endTransaction();
    }
  }

  /**
   * Inserts a wallpaper entry inside a transaction; a row skipped by OR IGNORE raises nothing and
   * nothing tells the caller whether a row was written.
   */
  @Override
  public void insert(final WallPaper wallpaper) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the wallpaper insert through the shared compiled statement.
      __insertionAdapterOfWallPaper.insert(wallpaper);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both success and failure, committing only the marked case.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the event row with the passed object's id; handle reports an affected-row count that
   * this method does not pass on.
   */
  @Override
  public void delete(final Event note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the id and runs the DELETE within the transaction opened just above.
      __deletionAdapterOfEvent.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction whether or not the delete succeeded.
      __db.endTransaction();
    }
  }

  /**
   * Wallpaper deletion by id, following the same begin, mark, end order as the event methods.
   */
  @Override
  public void delete(final WallPaper note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Zero matching rows is not an error here; the call simply completes.
      __deletionAdapterOfWallPaper.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all columns of the stored event with the object's values, so any field left null in
   * the object becomes NULL in the row.
   */
  @Override
  public void update(final Event note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all seventeen parameters and runs the UPDATE; the count of changed rows is not
      // returned to the caller.
      __updateAdapterOfEvent.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets is_sync to the given flag on every event whose id is in the list, using one UPDATE
   * statement sized to the list.
   */
  @Override
  public void updateAllAsSynced(final boolean sync, final List<Integer> id) {
    // Checked before the SQL is built, so a misuse fails before any statement is compiled.
    __db.assertNotSuspendingTransaction();
    // The SQL is assembled per call because the number of placeholders depends on the list length,
    // so it cannot be a fixed adapter query.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE event SET is_sync = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    // Appends one ? per id, comma separated; three ids give IN (?,?,?) and four parameters in all
    // with the flag. An empty list yields IN (), which SQLite accepts and which matches no row; a
    // null list fails on size(). The total parameter count must stay within SQLite's limit on
    // bound parameters.
    StringUtil.appendPlaceholders(_stringBuilder, id.size());
    _stringBuilder.append(")");
    // Final text for this call, for example UPDATE event SET is_sync = ? WHERE id IN (?,?) for two
    // ids.
    final String _sql = _stringBuilder.toString();
    // Compiled on every call and not cached, since its text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The flag always takes parameter 1, as 1 for true or 0 for false, matching how is_sync is
    // written on insert and update.
    final int _tmp = sync ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Ids start at parameter 2; for ids [5, 9], 5 fills 2 and 9 fills 3.
    _argIndex = 2;
    for (Integer _item : id) {
      // A null element binds NULL, and id IN (NULL) is never true, so that element matches no row
      // while the others still work.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Advances once per element, so the last index used is the list size plus one.
      _argIndex++;
    }
    // Only the execution sits inside the transaction; binding happened beforehand on the compiled
    // statement.
    __db.beginTransaction();
    try {
      // Returns the number of changed rows, which is dropped; ids that match no row are passed
      // over without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction, committing the update only if it was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Loads every event row as an Event, in no guaranteed order since the query has no ORDER BY; an
   * empty table gives an empty list, never null.
   */
  @Override
  public List<Event> allEvents() {
    // Selects all columns, so the reader below finds columns by name rather than by position.
    final String _sql = "SELECT * FROM event";
    // Takes a pooled query object with zero parameters; it must go back to the pool once the
    // cursor is done, which the finally block handles.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same suspending-transaction guard as the write methods, here run before the query starts.
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory first, and null means no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // rather than yielding wrong data inside the loop.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_type");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allday");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfLoopType = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_type");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Capacity is preset to the cursor's row count so the list does not need to grow while rows
      // are added.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      // Visits each row once; on an empty result the loop body never runs.
      while (_cursor.moveToNext()) {
        final Event _item;
        final Integer _tmpRemote_id;
        // Each nullable column is checked with isNull first, because getInt would otherwise turn
        // NULL into 0 and lose the difference between absent and zero.
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemote_id = null;
        } else {
          // remote_id is read with getInt into the Integer field, matching the long written on
          // insert for values within int range.
          _tmpRemote_id = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final Integer _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEvent_type;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEvent_type = null;
        } else {
          _tmpEvent_type = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTime_type;
        if (_cursor.isNull(_cursorIndexOfTimeType)) {
          _tmpTime_type = null;
        } else {
          _tmpTime_type = _cursor.getString(_cursorIndexOfTimeType);
        }
        // allday is rebuilt from the stored 1 or 0 without a null check, matching its primitive
        // type.
        final boolean _tmpAllday;
        final int _tmp;
        // Any nonzero value counts as true, so 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllday = _tmp != 0;
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Boolean _tmp_is_notify;
        final Integer _tmp_1;
        // is_notify is rebuilt in two steps: NULL stays null, otherwise the integer becomes a
        // Boolean.
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        }
        // A stored 0 becomes Boolean.FALSE and any nonzero value Boolean.TRUE, so all three states
        // written on insert come back unchanged.
        if (_tmp_1 == null) {
          _tmp_is_notify = null;
        } else {
          _tmp_is_notify = _tmp_1 != 0;
        }
        final String _tmpLoop_type;
        if (_cursor.isNull(_cursorIndexOfLoopType)) {
          _tmpLoop_type = null;
        } else {
          _tmpLoop_type = _cursor.getString(_cursorIndexOfLoopType);
        }
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        final Boolean _tmp_is_sync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp_2 == null) {
          _tmp_is_sync = null;
        } else {
          _tmp_is_sync = _tmp_2 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // The constructor takes the fifteen non-id columns in table order, from remote_id to
        // status; the id is not one of its arguments.
        _item = new Event(_tmpRemote_id,_tmpUser_id,_tmpName,_tmpEvent_type,_tmpTime_type,_tmpAllday,_tmpStart_time,_tmp_is_notify,_tmpLoop_type,_tmpNotify_type,_tmpLocation,_tmpNote,_tmpMonth_year,_tmp_is_sync,_tmpStatus);
        final int _tmpId;
        // id is read as a primitive int with no null check, matching the primitive id field.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The id is set after construction so the Event carries its row key, which the id-based
        // delete and update adapters later rely on.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on normal return and
      // on exception alike.
      _cursor.close();
      // Returns the query object to the pool; it must not be used after this line.
      _statement.release();
    }
  }

  /**
   * Loads the events whose user_id equals 0; rows whose user_id is NULL are not included, because
   * NULL never compares equal to 0.
   */
  @Override
  public List<Event> allUnknowEvents() {
    // The 0 is written into the SQL text, so no parameter is bound and the pooled query is
    // acquired with zero slots.
    final String _sql = "SELECT * FROM event where user_id =0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the fixed query with no copy and no cancellation signal, like allEvents.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up all sixteen column positions by name before reading, failing early if any is
      // missing.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_type");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allday");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfLoopType = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_type");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized list; when no event has user_id 0 the method returns it empty.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      // Each row yields a new Event; nothing is shared between iterations.
      while (_cursor.moveToNext()) {
        final Event _item;
        final Integer _tmpRemote_id;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemote_id = null;
        } else {
          _tmpRemote_id = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final Integer _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEvent_type;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEvent_type = null;
        } else {
          _tmpEvent_type = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTime_type;
        if (_cursor.isNull(_cursorIndexOfTimeType)) {
          _tmpTime_type = null;
        } else {
          _tmpTime_type = _cursor.getString(_cursorIndexOfTimeType);
        }
        final boolean _tmpAllday;
        final int _tmp;
        // allday again treated as present on every row; only nonzero reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllday = _tmp != 0;
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Boolean _tmp_is_notify;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_1 == null) {
          _tmp_is_notify = null;
        } else {
          _tmp_is_notify = _tmp_1 != 0;
        }
        final String _tmpLoop_type;
        if (_cursor.isNull(_cursorIndexOfLoopType)) {
          _tmpLoop_type = null;
        } else {
          _tmpLoop_type = _cursor.getString(_cursorIndexOfLoopType);
        }
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        final Boolean _tmp_is_sync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp_2 == null) {
          _tmp_is_sync = null;
        } else {
          _tmp_is_sync = _tmp_2 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Builds the Event from the same fifteen values as allEvents, so both methods return
        // identically shaped objects.
        _item = new Event(_tmpRemote_id,_tmpUser_id,_tmpName,_tmpEvent_type,_tmpTime_type,_tmpAllday,_tmpStart_time,_tmp_is_notify,_tmpLoop_type,_tmpNotify_type,_tmpLocation,_tmpNote,_tmpMonth_year,_tmp_is_sync,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Gives the Event its stored id so callers can pass it on to update or delete.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // The returned list is freshly built and is not reused by later calls.
      return _result;
    } finally {
      // Closing happens before release, in the same order as the other readers.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every wallpaper row as a WallPaper built from its uri and then given its id; an empty
   * table gives an empty list.
   */
  @Override
  public List<WallPaper> allWallPapers() {
    // All columns are selected, but only uri and id are mapped below.
    final String _sql = "SELECT * FROM wallpaper";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Executes the parameterless query directly against the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only two column positions are needed, for the text uri and the primitive id.
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the number of rows returned.
      final List<WallPaper> _result = new ArrayList<WallPaper>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WallPaper _item;
        final String _tmpUri;
        // A NULL uri becomes a null field instead of failing.
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        // WallPaper is constructed from the uri alone and receives its id afterwards.
        _item = new WallPaper(_tmpUri);
        final int _tmpId;
        // Reads id as an int; this is the value the wallpaper delete adapter later binds.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Returned in cursor order, which the query does not fix.
      return _result;
    } finally {
      // Cursor and pooled query are released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the events whose status equals the argument exactly. A null status binds NULL, and
   * status = NULL is never true in SQL, so that call returns an empty list rather than the rows
   * with no status.
   */
  @Override
  public List<Event> events(final String status) {
    // Single placeholder compared with exact text equality; no pattern matching is applied.
    final String _sql = "SELECT * FROM event where status=?";
    // One parameter slot is reserved, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Parameters are bound before the query runs; binding after DBUtil.query would have no effect
    // on the results.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Guard runs after binding but before any database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_type");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allday");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfLoopType = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_type");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Collects the matching rows in cursor order.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        final Integer _tmpRemote_id;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemote_id = null;
        } else {
          _tmpRemote_id = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final Integer _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEvent_type;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEvent_type = null;
        } else {
          _tmpEvent_type = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTime_type;
        if (_cursor.isNull(_cursorIndexOfTimeType)) {
          _tmpTime_type = null;
        } else {
          _tmpTime_type = _cursor.getString(_cursorIndexOfTimeType);
        }
        final boolean _tmpAllday;
        final int _tmp;
        // Zero becomes false and any other value true, as in the other readers.
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllday = _tmp != 0;
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Boolean _tmp_is_notify;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_1 == null) {
          _tmp_is_notify = null;
        } else {
          _tmp_is_notify = _tmp_1 != 0;
        }
        final String _tmpLoop_type;
        if (_cursor.isNull(_cursorIndexOfLoopType)) {
          _tmpLoop_type = null;
        } else {
          _tmpLoop_type = _cursor.getString(_cursorIndexOfLoopType);
        }
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        final Boolean _tmp_is_sync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp_2 == null) {
          _tmp_is_sync = null;
        } else {
          _tmp_is_sync = _tmp_2 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Same fifteen-argument construction as the other event readers.
        _item = new Event(_tmpRemote_id,_tmpUser_id,_tmpName,_tmpEvent_type,_tmpTime_type,_tmpAllday,_tmpStart_time,_tmp_is_notify,_tmpLoop_type,_tmpNotify_type,_tmpLocation,_tmpNote,_tmpMonth_year,_tmp_is_sync,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // An empty list means no event has this status.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters events by both status and user id; both conditions must hold for a row to be returned.
   */
  @Override
  public List<Event> eventsByUser(final String status, final Integer uid) {
    // Parameters appear as status first and user_id second, the same order as the Java parameters.
    final String _sql = "SELECT * FROM event where status=? AND user_id=?";
    // Two slots reserved for the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Second placeholder receives the user id.
    _argIndex = 2;
    // A null uid binds NULL and therefore matches no row, just as a null status does.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_type");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allday");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfLoopType = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_type");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Holds one Event per matching row.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        final Integer _tmpRemote_id;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemote_id = null;
        } else {
          _tmpRemote_id = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final Integer _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEvent_type;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEvent_type = null;
        } else {
          _tmpEvent_type = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTime_type;
        if (_cursor.isNull(_cursorIndexOfTimeType)) {
          _tmpTime_type = null;
        } else {
          _tmpTime_type = _cursor.getString(_cursorIndexOfTimeType);
        }
        final boolean _tmpAllday;
        final int _tmp;
        // allday read without a null check, as elsewhere.
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllday = _tmp != 0;
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Boolean _tmp_is_notify;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_1 == null) {
          _tmp_is_notify = null;
        } else {
          _tmp_is_notify = _tmp_1 != 0;
        }
        final String _tmpLoop_type;
        if (_cursor.isNull(_cursorIndexOfLoopType)) {
          _tmpLoop_type = null;
        } else {
          _tmpLoop_type = _cursor.getString(_cursorIndexOfLoopType);
        }
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        final Boolean _tmp_is_sync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp_2 == null) {
          _tmp_is_sync = null;
        } else {
          _tmp_is_sync = _tmp_2 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Rebuilds the Event and attaches its id on the following lines.
        _item = new Event(_tmpRemote_id,_tmpUser_id,_tmpName,_tmpEvent_type,_tmpTime_type,_tmpAllday,_tmpStart_time,_tmp_is_notify,_tmpLoop_type,_tmpNotify_type,_tmpLocation,_tmpNote,_tmpMonth_year,_tmp_is_sync,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the given user's events with the given sync flag that already carry a positive
   * remote_id. With sync false, an event with remote_id 12 and is_sync 0 is returned, while one
   * with remote_id 0 is left to eventsNew.
   */
  @Override
  public List<Event> eventsChanged(final boolean sync, final Integer currentUserID) {
    // remote_id > 0 excludes rows whose remote_id is NULL or 0, and is_sync=? excludes rows whose
    // is_sync is NULL whatever flag is passed.
    final String _sql = "SELECT * FROM event where is_sync=? and remote_id >0 and user_id=?";
    // Two slots: the flag and the user id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The boolean is bound as 1 or 0 to match how is_sync is written by the adapters and by
    // updateAllAsSynced.
    final int _tmp = sync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // User id goes to the second placeholder; null matches no row.
    _argIndex = 2;
    if (currentUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, currentUserID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_type");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allday");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfLoopType = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_type");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Result list for the changed events, in no fixed order.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        final Integer _tmpRemote_id;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemote_id = null;
        } else {
          _tmpRemote_id = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final Integer _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEvent_type;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEvent_type = null;
        } else {
          _tmpEvent_type = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTime_type;
        if (_cursor.isNull(_cursorIndexOfTimeType)) {
          _tmpTime_type = null;
        } else {
          _tmpTime_type = _cursor.getString(_cursorIndexOfTimeType);
        }
        final boolean _tmpAllday;
        // The reader's temporaries start from _tmp_1 here because _tmp already holds the bound
        // sync flag in this method; the mapping itself is unchanged.
        final int _tmp_1;
        // allday again comes from a plain getInt, with nonzero meaning true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllday = _tmp_1 != 0;
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Boolean _tmp_is_notify;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_2 == null) {
          _tmp_is_notify = null;
        } else {
          _tmp_is_notify = _tmp_2 != 0;
        }
        final String _tmpLoop_type;
        if (_cursor.isNull(_cursorIndexOfLoopType)) {
          _tmpLoop_type = null;
        } else {
          _tmpLoop_type = _cursor.getString(_cursorIndexOfLoopType);
        }
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        final Boolean _tmp_is_sync;
        // _tmp_3 carries the raw is_sync value so it stays apart from the earlier temporaries.
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp_3 == null) {
          _tmp_is_sync = null;
        } else {
          _tmp_is_sync = _tmp_3 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Same construction as the other readers; only the temporary names differ.
        _item = new Event(_tmpRemote_id,_tmpUser_id,_tmpName,_tmpEvent_type,_tmpTime_type,_tmpAllday,_tmpStart_time,_tmp_is_notify,_tmpLoop_type,_tmpNotify_type,_tmpLocation,_tmpNote,_tmpMonth_year,_tmp_is_sync,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counterpart of eventsChanged for rows whose remote_id is exactly 0; a row whose remote_id is
   * NULL appears in neither list.
   */
  @Override
  public List<Event> eventsNew(final boolean sync, final Integer currentUserID) {
    // remote_id=0 is written into the SQL, so only the flag and the user id are bound.
    final String _sql = "SELECT * FROM event where is_sync=? and remote_id=0 and user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Flag bound as 1 or 0, the same encoding used everywhere is_sync is written.
    final int _tmp = sync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null currentUserID binds NULL and yields an empty list.
    if (currentUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, currentUserID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_type");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allday");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfLoopType = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_type");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        final Integer _tmpRemote_id;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemote_id = null;
        } else {
          _tmpRemote_id = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final Integer _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEvent_type;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEvent_type = null;
        } else {
          _tmpEvent_type = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTime_type;
        if (_cursor.isNull(_cursorIndexOfTimeType)) {
          _tmpTime_type = null;
        } else {
          _tmpTime_type = _cursor.getString(_cursorIndexOfTimeType);
        }
        final boolean _tmpAllday;
        final int _tmp_1;
        // Nonzero means all-day, as in eventsChanged.
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllday = _tmp_1 != 0;
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Boolean _tmp_is_notify;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_2 == null) {
          _tmp_is_notify = null;
        } else {
          _tmp_is_notify = _tmp_2 != 0;
        }
        final String _tmpLoop_type;
        if (_cursor.isNull(_cursorIndexOfLoopType)) {
          _tmpLoop_type = null;
        } else {
          _tmpLoop_type = _cursor.getString(_cursorIndexOfLoopType);
        }
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        final Boolean _tmp_is_sync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp_3 == null) {
          _tmp_is_sync = null;
        } else {
          _tmp_is_sync = _tmp_3 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Each new event row becomes an Event with its local id attached below.
        _item = new Event(_tmpRemote_id,_tmpUser_id,_tmpName,_tmpEvent_type,_tmpTime_type,_tmpAllday,_tmpStart_time,_tmp_is_notify,_tmpLoop_type,_tmpNotify_type,_tmpLocation,_tmpNote,_tmpMonth_year,_tmp_is_sync,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one user's events whose month_year and status both match. The SQL filters user_id
   * first, so the bind order is uid, dateTimeStr, status rather than the Java parameter order:
   * eventsinMonth(m, s, 4) binds 4, m and s to parameters 1, 2 and 3.
   */
  @Override
  public List<Event> eventsinMonth(final String dateTimeStr, final String status,
      final Integer uid) {
    // All three conditions use exact equality, so dateTimeStr must match the stored month_year
    // text character for character.
    final String _sql = "SELECT * FROM event where user_id=? and month_year=? and status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Parameter 1 is the user id even though uid is the last Java argument.
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, uid);
    }
    // Parameter 2 takes dateTimeStr, compared with month_year.
    _argIndex = 2;
    // A null dateTimeStr binds NULL, which no row's month_year equals.
    if (dateTimeStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTimeStr);
    }
    // Parameter 3 takes status, the second Java argument.
    _argIndex = 3;
    // A null status likewise leaves the result empty.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_type");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allday");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfLoopType = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_type");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Collects the events for that user and month in cursor order.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        final Integer _tmpRemote_id;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemote_id = null;
        } else {
          _tmpRemote_id = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final Integer _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEvent_type;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEvent_type = null;
        } else {
          _tmpEvent_type = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTime_type;
        if (_cursor.isNull(_cursorIndexOfTimeType)) {
          _tmpTime_type = null;
        } else {
          _tmpTime_type = _cursor.getString(_cursorIndexOfTimeType);
        }
        final boolean _tmpAllday;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllday = _tmp != 0;
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Boolean _tmp_is_notify;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_1 == null) {
          _tmp_is_notify = null;
        } else {
          _tmp_is_notify = _tmp_1 != 0;
        }
        final String _tmpLoop_type;
        if (_cursor.isNull(_cursorIndexOfLoopType)) {
          _tmpLoop_type = null;
        } else {
          _tmpLoop_type = _cursor.getString(_cursorIndexOfLoopType);
        }
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        final Boolean _tmp_is_sync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp_2 == null) {
          _tmp_is_sync = null;
        } else {
          _tmp_is_sync = _tmp_2 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Events for the month are built exactly as in the other readers.
        _item = new Event(_tmpRemote_id,_tmpUser_id,_tmpName,_tmpEvent_type,_tmpTime_type,_tmpAllday,_tmpStart_time,_tmp_is_notify,_tmpLoop_type,_tmpNotify_type,_tmpLocation,_tmpNote,_tmpMonth_year,_tmp_is_sync,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the event with the given local id, or null when no row has it.
   */
  @Override
  public Event findByEventId(final int id) {
    // One row at most is mapped below, since only the first cursor row is read.
    final String _sql = "SELECT * FROM event WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive id is bound directly; there is no null case to handle.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_type");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allday");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfLoopType = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_type");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Assigned on both branches below, so the method returns either a full Event or null.
      final Event _result;
      // Only the first row is mapped; moveToFirst returns false on an empty cursor and the method
      // then yields null.
      if (_cursor.moveToFirst()) {
        final Integer _tmpRemote_id;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemote_id = null;
        } else {
          _tmpRemote_id = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final Integer _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEvent_type;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEvent_type = null;
        } else {
          _tmpEvent_type = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTime_type;
        if (_cursor.isNull(_cursorIndexOfTimeType)) {
          _tmpTime_type = null;
        } else {
          _tmpTime_type = _cursor.getString(_cursorIndexOfTimeType);
        }
        final boolean _tmpAllday;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllday = _tmp != 0;
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Boolean _tmp_is_notify;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_1 == null) {
          _tmp_is_notify = null;
        } else {
          _tmp_is_notify = _tmp_1 != 0;
        }
        final String _tmpLoop_type;
        if (_cursor.isNull(_cursorIndexOfLoopType)) {
          _tmpLoop_type = null;
        } else {
          _tmpLoop_type = _cursor.getString(_cursorIndexOfLoopType);
        }
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        final Boolean _tmp_is_sync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp_2 == null) {
          _tmp_is_sync = null;
        } else {
          _tmp_is_sync = _tmp_2 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // The single matching row becomes the returned Event.
        _result = new Event(_tmpRemote_id,_tmpUser_id,_tmpName,_tmpEvent_type,_tmpTime_type,_tmpAllday,_tmpStart_time,_tmp_is_notify,_tmpLoop_type,_tmpNotify_type,_tmpLocation,_tmpNote,_tmpMonth_year,_tmp_is_sync,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // No matching row: callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up an event by remote_id and returns null when none matches; LIMIT 1 keeps a single row
   * when several share the same remote_id, and no ORDER BY decides which one.
   */
  @Override
  public Event findByEventRemoteId(final int remote_id) {
    // The limit is in the SQL, so the cursor holds at most one row.
    final String _sql = "SELECT * FROM event WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing 0 would find a row that eventsNew also treats as having no remote id.
    _statement.bindLong(_argIndex, remote_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_type");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allday");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfLoopType = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_type");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Either the mapped row or null, as in findByEventId.
      final Event _result;
      // Moves to the only row if there is one.
      if (_cursor.moveToFirst()) {
        final Integer _tmpRemote_id;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemote_id = null;
        } else {
          _tmpRemote_id = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final Integer _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEvent_type;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEvent_type = null;
        } else {
          _tmpEvent_type = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTime_type;
        if (_cursor.isNull(_cursorIndexOfTimeType)) {
          _tmpTime_type = null;
        } else {
          _tmpTime_type = _cursor.getString(_cursorIndexOfTimeType);
        }
        final boolean _tmpAllday;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllday = _tmp != 0;
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Boolean _tmp_is_notify;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_1 == null) {
          _tmp_is_notify = null;
        } else {
          _tmp_is_notify = _tmp_1 != 0;
        }
        final String _tmpLoop_type;
        if (_cursor.isNull(_cursorIndexOfLoopType)) {
          _tmpLoop_type = null;
        } else {
          _tmpLoop_type = _cursor.getString(_cursorIndexOfLoopType);
        }
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        final Boolean _tmp_is_sync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp_2 == null) {
          _tmp_is_sync = null;
        } else {
          _tmp_is_sync = _tmp_2 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Maps that row to an Event and attaches its local id on the next lines.
        _result = new Event(_tmpRemote_id,_tmpUser_id,_tmpName,_tmpEvent_type,_tmpTime_type,_tmpAllday,_tmpStart_time,_tmp_is_notify,_tmpLoop_type,_tmpNotify_type,_tmpLocation,_tmpNote,_tmpMonth_year,_tmp_is_sync,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // No event carries this remote_id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each distinct month_year among the user's events with the given status, ordered by
   * start_time with the latest first; a null argument yields an empty list.
   */
  @Override
  public List<String> getAllMonthYear(final String status, final Integer uid) {
    // The ORDER BY rebuilds start_time into a sort key from characters 7-10, 4-5 and 1-2; for a
    // value laid out as 25/12/2023 the key is 20231225, and DESC puts larger keys first. Values
    // laid out differently are sorted by whatever characters sit at those positions.
    final String _sql = "SELECT DISTINCT month_year FROM event where status=? and user_id=? ORDER BY substr(start_time, 7, 4) || substr(start_time, 4, 2) || substr(start_time, 1, 2) DESC";
    // Two slots: status first, then the user id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // User id is the second parameter, matching the order in the SQL.
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One string per distinct month_year, presized to the row count.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      // Rows arrive already sorted by the query, and the list keeps that order.
      while (_cursor.moveToNext()) {
        final String _item;
        // The query returns a single column, so it is read at index 0; a NULL month_year becomes a
        // null entry in the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      // The list may contain a null entry when some matching events have no month_year.
      return _result;
    } finally {
      // Releases the cursor and then the pooled query, as every reader here does.
      _cursor.close();
      _statement.release();
    }
  }
}
