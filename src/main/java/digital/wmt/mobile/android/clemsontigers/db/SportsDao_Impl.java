/*
 * Moves sports and seasons between their SQLite tables and the SportItem, SportSeason and
 * SportItemWithNewsCount objects, through three call styles. Methods that take a Continuation are
 * suspending: CoroutinesRoom.execute runs them on a Room executor and resumes the caller with the
 * result. The plain List methods block the calling thread, and the LiveData methods re-run their
 * query whenever the invalidation tracker reports a change to the tables they name. The
 * constructor builds each write helper once over the shared database handle, and every later write
 * reuses it. Booleans are stored as 0/1 integers, and every reader turns them back the same way.
 */
package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.clemsontigers.data.SportItem;
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNewsCount;
import digital.wmt.mobile.android.clemsontigers.data.SportSeason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of SportsDao over the sports and seasons tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SportsDao_Impl implements SportsDao {
  // Database handle behind every query, prepared statement and transaction in this class.
  // Begin/end transaction calls and invalidation tracking all go through this one object.
  private final RoomDatabase __db;

  // Bulk insert helper for the sports table. Its INSERT OR REPLACE means a row that hits a
  // uniqueness constraint replaces the stored row instead of failing the batch.
  private final EntityInsertionAdapter<SportItem> __insertionAdapterOfSportItem;

  // Bulk insert helper for the seasons table, also INSERT OR REPLACE, so reinserting a season that
  // conflicts on a unique column overwrites it.
  private final EntityInsertionAdapter<SportSeason> __insertionAdapterOfSportSeason;

  // Reusable statement that empties the seasons table. Every acquire must be paired with a
  // release, or the shared statement stays checked out.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSeasonsSync;

  // Update helper that writes every column of a SportItem back to its row, matched on sportId.
  private final EntityDeletionOrUpdateAdapter<SportItem> __updateAdapterOfSportItem;

  // Builds the four write helpers once so their SQL text and bind logic are shared by every call
  // on this instance. The database must be open and have the sports and seasons tables this SQL
  // names.
  public SportsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportItem = new EntityInsertionAdapter<SportItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the bind positions used below: sportId is 1, position is 2, and so
        // on up to default_roster_season_id at 15. Adding or reordering a column means changing
        // both this string and every bind index.
        return "INSERT OR REPLACE INTO `sports` (`sportId`,`position`,`name`,`code`,`url`,`icon_url`,`splash_image_url`,`is_has_roster`,`is_has_schedule`,`default_season_id`,`is_selected`,`notifications_on`,`stats_link`,`topic`,`default_roster_season_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportItem entity) {
        // The id is a primitive long, so it is bound directly with no null branch.
        statement.bindLong(1, entity.getId());
        // Nullable Integer columns bind SQL NULL when the value is absent. Calling bindLong on a
        // null Integer would throw while unboxing it.
        if (entity.getPosition() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPosition());
        }
        // Text columns follow the same rule: a null String becomes SQL NULL, not an empty string.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCode());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        if (entity.getIcon_url() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIcon_url());
        }
        if (entity.getSplash_image_url() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSplash_image_url());
        }
        // A nullable Boolean is stored as an integer with three outcomes: true writes 1, false
        // writes 0, and null writes NULL. The readers in this class turn 0 into false and any
        // other number into true.
        final Integer _tmp = entity.is_has_roster() == null ? null : (entity.is_has_roster() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final Integer _tmp_1 = entity.is_has_schedule() == null ? null : (entity.is_has_schedule() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        // A NULL default_season_id is what makes getSeasonIdsForAllSports leave a sport out of its
        // result.
        if (entity.getDefault_season_id() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDefault_season_id());
        }
        // The selected flag is encoded the same way. The filtered queries match only the stored
        // value 1, so true must keep writing exactly 1 for those queries to find the row.
        final Integer _tmp_2 = entity.is_selected() == null ? null : (entity.is_selected() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        // The notification flag uses the same true/false/null to 1/0/NULL encoding as the other
        // Boolean columns.
        final Integer _tmp_3 = entity.getNotifications_on() == null ? null : (entity.getNotifications_on() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        if (entity.getStats_link() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStats_link());
        }
        if (entity.getTopic() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTopic());
        }
        // The last nullable Long column. Its position 15 must match the fifteenth name in the
        // column list above.
        if (entity.getDefault_roster_season_id() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDefault_roster_season_id());
        }
      }
    };
    this.__insertionAdapterOfSportSeason = new EntityInsertionAdapter<SportSeason>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Four placeholders, in the order seasonId, slug, name, sort. This matches the bind calls
        // below and the constructor order used by getAllSeasonsSync.
        return "INSERT OR REPLACE INTO `seasons` (`seasonId`,`slug`,`name`,`sort`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportSeason entity) {
        // The season id is a primitive long and is always bound as a number.
        statement.bindLong(1, entity.getId());
        if (entity.getSlug() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSlug());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // Sort is a nullable Integer. NULL is kept so that reading it back gives null instead of
        // 0.
        if (entity.getSort() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getSort());
        }
      }
    };
    // With no WHERE clause, executing this statement deletes every season row at once.
    this.__preparedStmtOfDeleteAllSeasonsSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM seasons";
        return _query;
      }
    };
    this.__updateAdapterOfSportItem = new EntityDeletionOrUpdateAdapter<SportItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sixteen placeholders: positions 1 to 15 set the columns in the same order as the insert,
        // and position 16 is the sportId in the WHERE clause. OR ABORT makes a constraint
        // violation undo this statement and throw, instead of quietly replacing rows.
        return "UPDATE OR ABORT `sports` SET `sportId` = ?,`position` = ?,`name` = ?,`code` = ?,`url` = ?,`icon_url` = ?,`splash_image_url` = ?,`is_has_roster` = ?,`is_has_schedule` = ?,`default_season_id` = ?,`is_selected` = ?,`notifications_on` = ?,`stats_link` = ?,`topic` = ?,`default_roster_season_id` = ? WHERE `sportId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportItem entity) {
        // Positions 1 to 15 are bound exactly as in the insert adapter, so a change to one bind
        // block must be copied to the other.
        statement.bindLong(1, entity.getId());
        if (entity.getPosition() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPosition());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCode());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        if (entity.getIcon_url() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIcon_url());
        }
        if (entity.getSplash_image_url() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSplash_image_url());
        }
        final Integer _tmp = entity.is_has_roster() == null ? null : (entity.is_has_roster() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final Integer _tmp_1 = entity.is_has_schedule() == null ? null : (entity.is_has_schedule() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        if (entity.getDefault_season_id() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDefault_season_id());
        }
        final Integer _tmp_2 = entity.is_selected() == null ? null : (entity.is_selected() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3 = entity.getNotifications_on() == null ? null : (entity.getNotifications_on() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        if (entity.getStats_link() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStats_link());
        }
        if (entity.getTopic() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTopic());
        }
        if (entity.getDefault_roster_season_id() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDefault_roster_season_id());
        }
        // The WHERE key takes the same getId() value as position 1, so the row is found by its
        // current id and sportId is rewritten to the value it already has. If no row has that id,
        // nothing is updated and nothing is inserted.
        statement.bindLong(16, entity.getId());
      }
    };
  }

  // Suspending bulk insert. The true flag asks CoroutinesRoom to run the callable as a
  // transactional write, and the caller resumes with Unit once the batch has committed or the
  // exception is thrown.
  @Override
  public Object insertSportItems(final List<SportItem> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One explicit transaction covers the whole list. If the fifth of ten items fails, the
        // first four are rolled back too, not left half-written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportItem.insert(items);
          // The transaction is marked successful only after every insert returns. If insert
          // throws, this line is skipped and endTransaction in the finally block rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // This runs on both paths, so the transaction always ends and the connection is not left
          // holding an open write.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending read that returns the default_season_id of every sport whose is_has_schedule is
  // stored as exactly 1. For example, rows (schedule 1, season 7), (schedule 0, season 8) and
  // (schedule 1, season NULL) give the list [7].
  @Override
  public Object getSeasonIdsForAllSports(final Continuation<? super List<Long>> $completion) {
    final String _sql = "SELECT default_season_id FROM sports WHERE is_has_schedule = 1 AND default_season_id IS NOT NULL";
    // Takes a query object from Room's pool with zero bind arguments. It is released in the
    // finally block below once the single run finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to CoroutinesRoom.execute along with the callable. The
    // false flag means this read does not open a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // The cursor query passes null as its cancellation signal and false for copying the
        // cursor, so rows are read straight from the returned cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing to the row count avoids regrowing the list for large results. An empty table
          // gives an empty list, never null.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            // The WHERE clause already excludes NULL season ids, so in practice every element
            // added is non-null. The check keeps a NULL cell from being read as a number.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first and then the pooled query is released, even when reading
          // throws. After release the statement must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending bulk insert of seasons, inside the same kind of all-or-nothing transaction as
  // insertSportItems.
  @Override
  public Object insertSportSeasons(final List<SportSeason> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each season goes through INSERT OR REPLACE. Reinserting a list with a conflicting row
          // overwrites the stored row instead of failing the whole transaction.
          __insertionAdapterOfSportSeason.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending delete of all seasons. It runs as a transactional write, and the caller resumes
  // with Unit once the delete has committed.
  @Override
  public Object deleteAllSeasonsSync(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is checked out before the transaction starts. The outer finally
        // block returns it to the pool on every path, including a failed commit.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSeasonsSync.acquire();
        try {
          // The transaction is nested inside the acquire/release pair, so a rollback still
          // releases the statement.
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded. An already empty table completes the same
            // way, with zero rows removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllSeasonsSync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending read of every season row. There is no ORDER BY, so the list order is whatever
  // SQLite returns; a caller that needs the sort column must order the list itself.
  @Override
  public Object getAllSeasonsSync(final Continuation<? super List<SportSeason>> $completion) {
    final String _sql = "SELECT * FROM seasons";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportSeason>>() {
      @Override
      @NonNull
      public List<SportSeason> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query instead of once per row. The
          // lookup throws if a column is missing, which flags a table that no longer matches this
          // mapping.
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final List<SportSeason> _result = new ArrayList<SportSeason>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId;
            // seasonId goes into a primitive long with no null check, unlike the nullable columns
            // below.
            _tmpId = _cursor.getLong(_cursorIndexOfSeasonId);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              // sort keeps NULL as null instead of turning it into 0, the same rule the insert
              // adapter applies when writing.
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final SportSeason _item;
            // The constructor arguments follow the order id, slug, name, sort, matching the column
            // order in the insert SQL.
            _item = new SportSeason(_tmpId,_tmpSlug,_tmpName,_tmpSort);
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

  // Blocking read of every sport with no ORDER BY. It runs on the caller's thread, so calling it
  // on the main thread blocks that thread for the whole query.
  @Override
  public List<SportItem> getAllSportsSync() {
    final String _sql = "SELECT * FROM sports";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects this call while a coroutine-based transaction is active, since a blocking query
    // there could not share the connection that transaction holds.
    __db.assertNotSuspendingTransaction();
    // The statement has no bind arguments and no cancellation signal, so the query runs to
    // completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The fifteen sports columns are resolved by name. SELECT * does not fix a column order, so
      // positional reads would break if the table layout changed.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
      final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
      final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
      final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
      final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
      final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
      final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
      final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
      // Presized to the row count. An empty sports table gives an empty list.
      final List<SportItem> _result = new ArrayList<SportItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        // sportId is read as a primitive long, matching the non-null id that the insert and update
        // adapters always bind.
        _tmpId = _cursor.getLong(_cursorIndexOfSportId);
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          // position is read with getInt into a nullable Integer, so NULL stays null instead of
          // becoming 0.
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpSplashImageUrl;
        if (_cursor.isNull(_cursorIndexOfSplashImageUrl)) {
          _tmpSplashImageUrl = null;
        } else {
          _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
        }
        // Each Boolean column is decoded in two steps: read the integer if the cell is not NULL,
        // then compare it with zero.
        final Boolean _tmpIsHasRoster;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
        }
        // Worked cases: a stored 1 gives true, 0 gives false, NULL gives null, and a stored 2 also
        // gives true, because any nonzero value counts.
        _tmpIsHasRoster = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsHasSchedule;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
        }
        _tmpIsHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
        final Long _tmpDefaultSeasonId;
        if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
          _tmpDefaultSeasonId = null;
        } else {
          // default_season_id keeps NULL as null, the same case getSeasonIdsForAllSports filters
          // out.
          _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
        }
        final Boolean _tmpIsSelected;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
        }
        _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpNotificationsOn;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
        }
        _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpStatsLink;
        if (_cursor.isNull(_cursorIndexOfStatsLink)) {
          _tmpStatsLink = null;
        } else {
          _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
        }
        final String _tmpTopic;
        if (_cursor.isNull(_cursorIndexOfTopic)) {
          _tmpTopic = null;
        } else {
          _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        }
        final Long _tmpDefaultRosterSeasonId;
        if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
          _tmpDefaultRosterSeasonId = null;
        } else {
          _tmpDefaultRosterSeasonId = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
        }
        final SportItem _item;
        // The fifteen constructor arguments follow the same order as the table columns and the
        // insert binds. Reordering one without the others would place values in the wrong fields.
        _item = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpIsHasRoster,_tmpIsHasSchedule,_tmpDefaultSeasonId,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the sports whose is_selected is stored as exactly 1. A row storing 2 decodes
  // to true but is not returned, and a NULL row is not returned either.
  @Override
  public List<SportItem> getSelectedSportsSync() {
    // No ORDER BY, so the order is not fixed. getSelectedSports is the ordered, observable form of
    // the same filter.
    final String _sql = "SELECT * FROM sports where is_selected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as getAllSportsSync against a blocking call inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The per-column lookup and row decoding below match getAllSportsSync field for field. A
      // change to the sports table needs the same edit in every such block.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
      final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
      final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
      final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
      final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
      final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
      final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
      final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
      // Empty when no sport is selected. The caller gets an empty list, not null.
      final List<SportItem> _result = new ArrayList<SportItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfSportId);
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpSplashImageUrl;
        if (_cursor.isNull(_cursorIndexOfSplashImageUrl)) {
          _tmpSplashImageUrl = null;
        } else {
          _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
        }
        final Boolean _tmpIsHasRoster;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
        }
        _tmpIsHasRoster = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsHasSchedule;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
        }
        _tmpIsHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
        final Long _tmpDefaultSeasonId;
        if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
          _tmpDefaultSeasonId = null;
        } else {
          _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
        }
        final Boolean _tmpIsSelected;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
        }
        // is_selected is decoded from the row anyway. Because of the WHERE clause it is always
        // true here.
        _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpNotificationsOn;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
        }
        _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpStatsLink;
        if (_cursor.isNull(_cursorIndexOfStatsLink)) {
          _tmpStatsLink = null;
        } else {
          _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
        }
        final String _tmpTopic;
        if (_cursor.isNull(_cursorIndexOfTopic)) {
          _tmpTopic = null;
        } else {
          _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        }
        final Long _tmpDefaultRosterSeasonId;
        if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
          _tmpDefaultRosterSeasonId = null;
        } else {
          _tmpDefaultRosterSeasonId = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
        }
        final SportItem _item;
        _item = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpIsHasRoster,_tmpIsHasSchedule,_tmpDefaultSeasonId,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list of selected sports, ordered by position. In ascending SQLite order NULL
  // positions come first, so a sport with no position shows at the top.
  @Override
  public LiveData<List<SportItem>> getSelectedSports() {
    final String _sql = "SELECT * FROM sports where is_selected = 1 order by position";
    // This query object is acquired once and reused on every re-run of the callable below. For
    // that reason it is released in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the callable when it is active and Room reports a write to the sports
    // table. The false flag runs each read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"sports"}, false, new Callable<List<SportItem>>() {
      @Override
      @Nullable
      public List<SportItem> call() throws Exception {
        // A fresh cursor is opened on each run, reusing the query object acquired when the
        // LiveData was created.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookup is repeated on each run because every run has a new cursor.
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          // A run that finds no selected sports emits an empty list, so observers see an empty
          // list, not null.
          final List<SportItem> _result = new ArrayList<SportItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfSportId);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSplashImageUrl;
            if (_cursor.isNull(_cursorIndexOfSplashImageUrl)) {
              _tmpSplashImageUrl = null;
            } else {
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
            }
            final Boolean _tmpIsHasRoster;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
            }
            _tmpIsHasRoster = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsHasSchedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
            }
            _tmpIsHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpDefaultSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefaultSeasonId = null;
            } else {
              _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Boolean _tmpIsSelected;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpNotificationsOn;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
            }
            _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpStatsLink;
            if (_cursor.isNull(_cursorIndexOfStatsLink)) {
              _tmpStatsLink = null;
            } else {
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
            }
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final Long _tmpDefaultRosterSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
              _tmpDefaultRosterSeasonId = null;
            } else {
              _tmpDefaultRosterSeasonId = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
            }
            final SportItem _item;
            // Items are built field for field as in getAllSportsSync, so each emitted list holds
            // new objects, not ones shared with an earlier emission.
            _item = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpIsHasRoster,_tmpIsHasSchedule,_tmpDefaultSeasonId,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. Releasing the query object would break the next re-run
          // of this LiveData.
          _cursor.close();
        }
      }

      // Releases the shared query object once the callable is garbage-collected, that is, when the
      // LiveData is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of all sports ordered by name, re-run when the sports table changes. In
  // ascending SQLite order NULL names come first.
  @Override
  public LiveData<List<SportItem>> getSports() {
    final String _sql = "SELECT * FROM sports order by name";
    // Acquired once for the life of the returned LiveData and released in finalize below, as in
    // getSelectedSports.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the sports table is watched, so writes to other tables do not re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"sports"}, false, new Callable<List<SportItem>>() {
      @Override
      @Nullable
      public List<SportItem> call() throws Exception {
        // Each run opens a new cursor over the same query object. There are no bind arguments to
        // reset between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final List<SportItem> _result = new ArrayList<SportItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfSportId);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSplashImageUrl;
            if (_cursor.isNull(_cursorIndexOfSplashImageUrl)) {
              _tmpSplashImageUrl = null;
            } else {
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
            }
            final Boolean _tmpIsHasRoster;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
            }
            _tmpIsHasRoster = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsHasSchedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
            }
            _tmpIsHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpDefaultSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefaultSeasonId = null;
            } else {
              _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Boolean _tmpIsSelected;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpNotificationsOn;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
            }
            _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpStatsLink;
            if (_cursor.isNull(_cursorIndexOfStatsLink)) {
              _tmpStatsLink = null;
            } else {
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
            }
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final Long _tmpDefaultRosterSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
              _tmpDefaultRosterSeasonId = null;
            } else {
              _tmpDefaultRosterSeasonId = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
            }
            final SportItem _item;
            _item = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpIsHasRoster,_tmpIsHasSchedule,_tmpDefaultSeasonId,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
            _result.add(_item);
          }
          // Sports with no rows give an empty list for the observer.
          return _result;
        } finally {
          // Only the cursor is closed, since the query object stays in use across re-runs.
          _cursor.close();
        }
      }

      // The pooled query goes back only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending full-row update of one sport, matched by its id. If no row has that id, the update
  // affects nothing and completes without error.
  @Override
  public Object updateSportItem(final SportItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Even a single update runs in an explicit transaction, so an OR ABORT failure leaves the
        // row unchanged.
        __db.beginTransaction();
        try {
          // handle returns the number of affected rows. That count is discarded, so the caller
          // cannot tell an update from a miss.
          __updateAdapterOfSportItem.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending lookup of one sport by id. The continuation receives the item, or null when no row
  // matches.
  @Override
  public Object getSport(final long id, final Continuation<? super SportItem> $completion) {
    final String _sql = "SELECT * FROM sports where sportId = ?";
    // The second argument 1 reserves one bind slot, for the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before the callable is queued, so the value is fixed when the call is made.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A non-transactional read, with the cancellation signal passed to CoroutinesRoom.execute.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportItem>() {
      @Override
      @Nullable
      public SportItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final SportItem _result;
          // moveToFirst is false on an empty cursor, which takes the null branch below. If more
          // than one row matched, only the first would be read.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfSportId);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSplashImageUrl;
            if (_cursor.isNull(_cursorIndexOfSplashImageUrl)) {
              _tmpSplashImageUrl = null;
            } else {
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
            }
            final Boolean _tmpIsHasRoster;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
            }
            _tmpIsHasRoster = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsHasSchedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
            }
            _tmpIsHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpDefaultSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefaultSeasonId = null;
            } else {
              _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Boolean _tmpIsSelected;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpNotificationsOn;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
            }
            _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpStatsLink;
            if (_cursor.isNull(_cursorIndexOfStatsLink)) {
              _tmpStatsLink = null;
            } else {
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
            }
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final Long _tmpDefaultRosterSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
              _tmpDefaultRosterSeasonId = null;
            } else {
              _tmpDefaultRosterSeasonId = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
            }
            // The row is decoded with the same field order and Boolean rule as the list readers.
            _result = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpIsHasRoster,_tmpIsHasSchedule,_tmpDefaultSeasonId,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
          } else {
            // A missing id gives null instead of an exception, so callers must handle a null
            // result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData queries, this one-shot query releases its statement right after
          // the single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Observable list of selected, named sports, each paired with a count of its linked news that
  // are not videos. It is sorted by name and re-runs when news, news_sport or sports change.
  @Override
  public LiveData<List<SportItemWithNewsCount>> getSportsWithNewsCount() {
    // The correlated subquery counts, for each sport, the news rows joined through news_sport.
    // ifnull turns a NULL post_format into an empty string, which does not match '%video%', so
    // such news is counted. Example: links to posts with formats 'video', NULL and 'standard' give
    // 2.
    final String _sql = "SELECT s.*, (SELECT COUNT(*) FROM news nt INNER JOIN news_sport nsc ON nt.newsId = nsc.newsId WHERE nsc.sportId = s.sportId AND NOT ifnull(nt.post_format,'') LIKE '%video%') as newsCount FROM sports s WHERE s.is_selected = 1 AND s.name IS NOT NULL ORDER BY s.name ASC";
    // Acquired once and reused on each re-run, then released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three tables are watched because the count depends on news and news_sport as well as
    // sports. Adding a news link updates the count shown to observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"news", "news_sport", "sports"}, false, new Callable<List<SportItemWithNewsCount>>() {
      @Override
      @Nullable
      public List<SportItemWithNewsCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Besides the fifteen sports columns from s.*, the subquery adds one more column,
          // newsCount, looked up by its alias.
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          // The alias newsCount in the SQL must match this name, or the lookup throws on every
          // run.
          final int _cursorIndexOfNewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newsCount");
          final List<SportItemWithNewsCount> _result = new ArrayList<SportItemWithNewsCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportItemWithNewsCount _item;
            final int _tmpNewsCount;
            // COUNT(*) is never NULL, and a sport with no linked news gives 0, so a primitive int
            // is enough.
            _tmpNewsCount = _cursor.getInt(_cursorIndexOfNewsCount);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfSportId);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSplashImageUrl;
            if (_cursor.isNull(_cursorIndexOfSplashImageUrl)) {
              _tmpSplashImageUrl = null;
            } else {
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
            }
            final Boolean _tmpIsHasRoster;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
            }
            _tmpIsHasRoster = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsHasSchedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
            }
            _tmpIsHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpDefaultSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefaultSeasonId = null;
            } else {
              _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Boolean _tmpIsSelected;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpNotificationsOn;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
            }
            _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpStatsLink;
            if (_cursor.isNull(_cursorIndexOfStatsLink)) {
              _tmpStatsLink = null;
            } else {
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
            }
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final Long _tmpDefaultRosterSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
              _tmpDefaultRosterSeasonId = null;
            } else {
              _tmpDefaultRosterSeasonId = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
            }
            final SportItem _tmpSportItem;
            // The sports columns are decoded into a SportItem exactly as in getAllSportsSync, then
            // wrapped together with the count.
            _tmpSportItem = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpIsHasRoster,_tmpIsHasSchedule,_tmpDefaultSeasonId,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
            // Each result pairs one sport with its computed count. The count is not stored in the
            // sports table.
            _item = new SportItemWithNewsCount(_tmpSportItem,_tmpNewsCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed, because the query object is reused on the next
          // invalidation.
          _cursor.close();
        }
      }

      // The shared query object is released when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of the same selected, named sports, but counting only news whose post_format
  // contains "video". It is the complement of getSportsWithNewsCount over the same linked news.
  @Override
  public LiveData<List<SportItemWithNewsCount>> getSportsWithVideosCount() {
    // The only change from the non-video query is the missing NOT. SQLite LIKE ignores ASCII case
    // by default, so 'Video' also matches. In the example of formats 'video', NULL and 'standard',
    // this count is 1.
    final String _sql = "SELECT s.*, (SELECT COUNT(*) FROM news nt INNER JOIN news_sport nsc ON nt.newsId = nsc.newsId WHERE nsc.sportId = s.sportId AND ifnull(nt.post_format,'') LIKE '%video%') as newsCount FROM sports s WHERE s.is_selected = 1 AND s.name IS NOT NULL ORDER BY s.name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // It watches the same three tables, so a change to a news item's format updates both the video
    // and the non-video counts.
    return __db.getInvalidationTracker().createLiveData(new String[] {"news", "news_sport", "sports"}, false, new Callable<List<SportItemWithNewsCount>>() {
      @Override
      @Nullable
      public List<SportItemWithNewsCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          // The video count reuses the alias newsCount, so both queries fill the same
          // SportItemWithNewsCount field.
          final int _cursorIndexOfNewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newsCount");
          final List<SportItemWithNewsCount> _result = new ArrayList<SportItemWithNewsCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportItemWithNewsCount _item;
            final int _tmpNewsCount;
            // Read as a primitive int. A sport with no video news gets 0.
            _tmpNewsCount = _cursor.getInt(_cursorIndexOfNewsCount);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfSportId);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSplashImageUrl;
            if (_cursor.isNull(_cursorIndexOfSplashImageUrl)) {
              _tmpSplashImageUrl = null;
            } else {
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
            }
            final Boolean _tmpIsHasRoster;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
            }
            _tmpIsHasRoster = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsHasSchedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
            }
            _tmpIsHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpDefaultSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefaultSeasonId = null;
            } else {
              _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Boolean _tmpIsSelected;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpNotificationsOn;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
            }
            _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpStatsLink;
            if (_cursor.isNull(_cursorIndexOfStatsLink)) {
              _tmpStatsLink = null;
            } else {
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
            }
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final Long _tmpDefaultRosterSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
              _tmpDefaultRosterSeasonId = null;
            } else {
              _tmpDefaultRosterSeasonId = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
            }
            final SportItem _tmpSportItem;
            _tmpSportItem = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpIsHasRoster,_tmpIsHasSchedule,_tmpDefaultSeasonId,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
            // The same wrapper type is used for both counts, so the caller must know which method
            // it called to read the number correctly.
            _item = new SportItemWithNewsCount(_tmpSportItem,_tmpNewsCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only the cursor, as in the other LiveData queries.
          _cursor.close();
        }
      }

      // Releases the long-lived query object once the LiveData's callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because this class uses no registered type converters. Boolean and
  // number columns are converted inline by the bind and read code above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
