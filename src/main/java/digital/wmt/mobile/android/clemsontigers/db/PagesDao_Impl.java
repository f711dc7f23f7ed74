/*
 * Stores and reads paging progress rows in the pagination table, keyed by a query type string and
 * an object id, as the PagesDao implementation on Room. The two writes, a batch upsert and a
 * delete by query type, run as suspending calls inside a transaction. The two reads bind their
 * parameters before suspending, then query off the caller's thread with a cancellation signal and
 * map at most one row into a Pagination, or return null when nothing matches. Pooled or shared
 * statement objects are acquired per call and released in finally blocks, so they return to their
 * pool even when a call fails.
 */
package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.clemsontigers.data.Pagination;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PagesDao_Impl implements PagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Pagination> __insertionAdapterOfPagination;

  // One DELETE statement compiled once and reused; each use must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfClearPagesFor;

  public PagesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPagination = new EntityInsertionAdapter<Pagination>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row that conflicts with an existing unique key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `pagination` (`query_type`,`object_id`,`page`,`totalPages`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Pagination value) {
        if (value.getQuery_type() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuery_type());
        }
        // Object id, page and total pages are primitives, so they are bound without null checks.
        stmt.bindLong(2, value.getObject_id());
        stmt.bindLong(3, value.getPage());
        stmt.bindLong(4, value.getTotalPages());
      }
    };
    this.__preparedStmtOfClearPagesFor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pagination WHERE query_type = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPages(final List<Pagination> pages, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPagination.insert(pages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object clearPagesFor(final String queryType, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPagesFor.acquire();
        int _argIndex = 1;
        // A null queryType binds NULL, and in SQL "query_type = NULL" never matches, so clearing
        // with null deletes nothing.
        if (queryType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, queryType);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded; callers only learn that the delete completed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction hands the shared statement back for the next call, even
          // when the delete threw.
          __preparedStmtOfClearPagesFor.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getPagesFor(final String queryType, final long objectId,
      final Continuation<? super Pagination> arg2) {
    // LIMIT 1 caps the result at one row, matching the single Pagination this method returns.
    final String _sql = "SELECT * FROM pagination WHERE query_type = ? AND object_id = ? LIMIT 1";
    // The 2 is the number of placeholders; the pooled query object is released once the cursor has
    // been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, objectId);
    // The signal ties the query to the coroutine, so cancelling the caller can abort the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, since this call only reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Pagination>() {
      @Override
      @Nullable
      public Pagination call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because the query selects *; a missing column throws rather
          // than reading the wrong data.
          final int _cursorIndexOfQueryType = CursorUtil.getColumnIndexOrThrow(_cursor, "query_type");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
          final Pagination _result;
          // An empty cursor yields null; for example, no row for query type "news" with object id
          // 5 returns null to the caller.
          if (_cursor.moveToFirst()) {
            final String _tmpQuery_type;
            if (_cursor.isNull(_cursorIndexOfQueryType)) {
              _tmpQuery_type = null;
            } else {
              _tmpQuery_type = _cursor.getString(_cursorIndexOfQueryType);
            }
            final long _tmpObject_id;
            _tmpObject_id = _cursor.getLong(_cursorIndexOfObjectId);
            final long _tmpPage;
            _tmpPage = _cursor.getLong(_cursorIndexOfPage);
            final long _tmpTotalPages;
            _tmpTotalPages = _cursor.getLong(_cursorIndexOfTotalPages);
            _result = new Pagination(_tmpQuery_type,_tmpObject_id,_tmpPage,_tmpTotalPages);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run even if mapping the row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @Override
  public Object getLastKnownPaginationFor(final String queryType,
      final Continuation<? super Pagination> arg1) {
    // Ordering by page descending and keeping one row returns the highest page stored for the
    // query type across all object ids; rows with pages 1, 2 and 3 give the page-3 row.
    final String _sql = "SELECT * FROM pagination WHERE query_type = ? ORDER BY page DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the other methods, a null query type matches no row, so the result is null.
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Pagination>() {
      @Override
      @Nullable
      public Pagination call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQueryType = CursorUtil.getColumnIndexOrThrow(_cursor, "query_type");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
          final Pagination _result;
          // No matching row gives null, which lets a caller tell that nothing has been stored yet
          // for this query type.
          if (_cursor.moveToFirst()) {
            final String _tmpQuery_type;
            if (_cursor.isNull(_cursorIndexOfQueryType)) {
              _tmpQuery_type = null;
            } else {
              _tmpQuery_type = _cursor.getString(_cursorIndexOfQueryType);
            }
            final long _tmpObject_id;
            _tmpObject_id = _cursor.getLong(_cursorIndexOfObjectId);
            final long _tmpPage;
            _tmpPage = _cursor.getLong(_cursorIndexOfPage);
            final long _tmpTotalPages;
            _tmpTotalPages = _cursor.getLong(_cursorIndexOfTotalPages);
            _result = new Pagination(_tmpQuery_type,_tmpObject_id,_tmpPage,_tmpTotalPages);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and pooled query are freed whether the read succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters; every column is a plain string or long.
    return Collections.emptyList();
  }
}
