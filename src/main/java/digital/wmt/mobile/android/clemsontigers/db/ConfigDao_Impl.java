/*
 * Stores and reads the app's settings in SQLite through Room: three config tables each read as one
 * row (app, images, ads), a list of menu items and a list of push locations. Every write runs a
 * prepared statement or an insertion adapter between beginTransaction, setTransactionSuccessful
 * and endTransaction, inside CoroutinesRoom.execute, so the caller suspends and a thrown exception
 * rolls the write back. Reads come in two forms: LiveData readers re-run their query whenever the
 * watched table changes and keep their query object until finalization, while the suspending
 * "Sync" readers run once and release it at once. Menu rows carry a dirty column:
 * markAppMenuItemsDirtyFlag writes one value into every row, getAppMenuItems shows only rows
 * holding 0, and clearAllDirtyMenuItems deletes only rows holding 1. The DBConverter field turns
 * the images dateUpdated between LocalDateTime and a Long column, both when binding and when
 * reading.
 */
package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.clemsontigers.data.AdsConfig;
import digital.wmt.mobile.android.clemsontigers.data.AppConfig;
import digital.wmt.mobile.android.clemsontigers.data.AppMenuItem;
import digital.wmt.mobile.android.clemsontigers.data.ImagesConfig;
import digital.wmt.mobile.android.clemsontigers.data.PushLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDateTime;

/**
 * Room implementation of ConfigDao: the single-row config tables, the menu items and the push
 * locations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  // Database every statement, adapter and query here runs against; its invalidation tracker also
  // drives the LiveData readers, so writes made through this instance re-trigger them.
  private final RoomDatabase __db;

  // Compiled once and shared: clearPushLocations takes it with acquire and must hand it back with
  // release in a finally block so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearPushLocations;

  // Binds one PushLocation per insert; given a list, its insert binds and executes the statement
  // once for each element.
  private final EntityInsertionAdapter<PushLocation> __insertionAdapterOfPushLocation;

  // Writes the single AppConfig object passed to insertAppConfig.
  private final EntityInsertionAdapter<AppConfig> __insertionAdapterOfAppConfig;

  // Writes ImagesConfig rows, converting dateUpdated through __dBConverter while binding.
  private final EntityInsertionAdapter<ImagesConfig> __insertionAdapterOfImagesConfig;

  // Writes the AdsConfig object passed to insertAdsConfig.
  private final EntityInsertionAdapter<AdsConfig> __insertionAdapterOfAdsConfig;

  // Writes menu rows, turning the Boolean flag into the integer dirty column.
  private final EntityInsertionAdapter<AppMenuItem> __insertionAdapterOfAppMenuItem;

  // Takes one parameter, the value markAppMenuItemsDirtyFlag writes into the dirty column of every
  // menu row.
  private final SharedSQLiteStatement __preparedStmtOfMarkAppMenuItemsDirtyFlag;

  // Removes only menu rows whose dirty value is exactly 1.
  private final SharedSQLiteStatement __preparedStmtOfClearAllDirtyMenuItems;

  // One instance, created here rather than handed in by the database, which is why
  // getRequiredConverters can return an empty list.
  private final DBConverter __dBConverter = new DBConverter();

  // Builds every statement and adapter up front; no SQL runs here, each query is compiled later
  // when its statement is first acquired or its adapter first inserts.
  public ConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClearPushLocations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every push location row is removed.
        final String _query = "DELETE FROM push_locations";
        return _query;
      }
    };
    this.__insertionAdapterOfPushLocation = new EntityInsertionAdapter<PushLocation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique or primary key
        // deletes the old row first, so saving the same location twice overwrites instead of
        // failing; column order fixes the placeholder numbers 1 to 7 used in bind.
        return "INSERT OR REPLACE INTO `push_locations` (`id`,`topicName`,`locationName`,`locationAddress`,`lat`,`lon`,`radius`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the column order of the query above; changing one
      // without the other shifts every value into the wrong column.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PushLocation entity) {
        // Each nullable field is checked before binding because passing a null Long or Double to
        // bindLong or bindDouble would unbox it and throw NullPointerException; the null branch
        // stores SQL NULL instead.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getTopicName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTopicName());
        }
        if (entity.getLocationName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocationName());
        }
        if (entity.getLocationAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLocationAddress());
        }
        // Coordinates and radius are stored as REAL through bindDouble, so a value such as 12.5
        // reads back through getDouble unchanged.
        if (entity.getLat() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLat());
        }
        if (entity.getLon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLon());
        }
        if (entity.getRadius() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getRadius());
        }
      }
    };
    this.__insertionAdapterOfAppConfig = new EntityInsertionAdapter<AppConfig>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Nine columns, matched by index 1 to 9 in bind; a second insert with the same id replaces
        // the first row rather than adding another.
        return "INSERT OR REPLACE INTO `app_config` (`id`,`privacy_policy_url`,`app_feedback_url`,`terms_of_use_url`,`articles_category`,`base_url`,`default_topic`,`default_season_id`,`mobile_only_articles_category`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppConfig entity) {
        // The id is a primitive long, so it has no null branch and is always bound; a default of 0
        // is stored as 0.
        statement.bindLong(1, entity.getId());
        if (entity.getPrivacy_policy_url() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPrivacy_policy_url());
        }
        if (entity.getApp_feedback_url() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getApp_feedback_url());
        }
        if (entity.getTerms_of_use_url() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTerms_of_use_url());
        }
        // Category and season identifiers are nullable Longs stored as integers or NULL.
        if (entity.getArticles_category() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getArticles_category());
        }
        if (entity.getBase_url() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBase_url());
        }
        if (entity.getDefault_topic() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDefault_topic());
        }
        if (entity.getDefault_season_id() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDefault_season_id());
        }
        if (entity.getMobile_only_articles_category() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getMobile_only_articles_category());
        }
      }
    };
    this.__insertionAdapterOfImagesConfig = new EntityInsertionAdapter<ImagesConfig>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eight columns; the last, dateUpdated, is a Long produced by the converter, not the
        // LocalDateTime itself.
        return "INSERT OR REPLACE INTO `images_config` (`id`,`splash_image_path`,`logo_image_path`,`logo_image_small_path`,`splash_image_url`,`logo_image_url`,`logo_image_small_url`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ImagesConfig entity) {
        // Primitive id again, bound without a null check.
        statement.bindLong(1, entity.getId());
        if (entity.getSplash_image_path() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSplash_image_path());
        }
        if (entity.getLogo_image_path() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLogo_image_path());
        }
        if (entity.getLogo_image_small_path() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLogo_image_small_path());
        }
        if (entity.getSplash_image_url() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSplash_image_url());
        }
        if (entity.getLogo_image_url() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLogo_image_url());
        }
        if (entity.getLogo_image_small_url() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLogo_image_small_url());
        }
        // The converter turns the LocalDateTime into a Long; a null result is stored as NULL, but
        // both images readers throw IllegalStateException when the converter gives them null back,
        // so a row must carry a convertible date to be readable.
        final Long _tmp = __dBConverter.localDateTimeToTimestamp(entity.getDateUpdated());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
      }
    };
    this.__insertionAdapterOfAdsConfig = new EntityInsertionAdapter<AdsConfig>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Five columns; the two counts are nullable integers.
        return "INSERT OR REPLACE INTO `ads_config` (`id`,`ads_url`,`google_analytics_code`,`event_blocks_count`,`news_blocks_count`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdsConfig entity) {
        // Primitive id, always bound, and the key a repeated insert replaces on.
        statement.bindLong(1, entity.getId());
        if (entity.getAds_url() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAds_url());
        }
        if (entity.getGoogle_analytics_code() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGoogle_analytics_code());
        }
        // Counts are Integer values widened to long for bindLong; null becomes SQL NULL.
        if (entity.getEvent_blocks_count() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getEvent_blocks_count());
        }
        if (entity.getNews_blocks_count() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getNews_blocks_count());
        }
      }
    };
    this.__insertionAdapterOfAppMenuItem = new EntityInsertionAdapter<AppMenuItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Five columns with dirty last; the Boolean flag field fills it.
        return "INSERT OR REPLACE INTO `menu_items` (`link`,`title`,`icon_url`,`position`,`dirty`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppMenuItem entity) {
        if (entity.getLink() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLink());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getIcon_url() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIcon_url());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPosition());
        }
        // Maps the Boolean flag to an integer: true gives 1, false gives 0, null stays null. A row
        // inserted with false is shown by getAppMenuItems and kept by clearAllDirtyMenuItems; a
        // row with null matches neither dirty = 0 nor dirty = 1, so it is neither shown nor
        // deleted.
        final Integer _tmp = entity.getFlag() == null ? null : (entity.getFlag() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfMarkAppMenuItemsDirtyFlag = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so the bound value lands in every menu row at once.
        final String _query = "UPDATE menu_items SET dirty = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllDirtyMenuItems = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows holding 0, NULL or any other number survive this delete.
        final String _query = "DELETE FROM menu_items WHERE dirty = 1";
        return _query;
      }
    };
  }

  @Override
  public Object savePushLocations(final List<PushLocation> items,
      final Continuation<? super Unit> $completion) {
    // The interface body runs inside one suspending transaction, so clear and insert commit together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ConfigDao.DefaultImpls.savePushLocations(ConfigDao_Impl.this, items, __cont), $completion);
  }

  // Acquires the shared statement, runs it inside a transaction and releases it; the nested
  // finally blocks make endTransaction run before release, even when the delete throws.
  @Override
  public Object clearPushLocations(final Continuation<? super Unit> $completion) {
    // The true argument tells Room the callable runs in a transaction, and the suspending call
    // returns only after the callable finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPushLocations.acquire();
        try {
          __db.beginTransaction();
          try {
            // The affected-row count it returns is ignored; an empty table simply deletes nothing
            // and still commits.
            _stmt.executeUpdateDelete();
            // Marks the transaction for commit; if executeUpdateDelete throws, this line is
            // skipped and endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearPushLocations.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes the whole list in one transaction, so either every row lands or, on an exception
  // partway, none does; an empty list commits without writing.
  @Override
  public Object insertPushLocations(final List<PushLocation> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the adapter's insert once per element, in list order, so a later element that
          // clashes with an earlier one on a key replaces it.
          __insertionAdapterOfPushLocation.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads every push location row with no ORDER BY, so list order is whatever SQLite returns; an
  // empty table gives an empty list, never null.
  @Override
  public Object getPushLocations(final Continuation<? super List<PushLocation>> $completion) {
    final String _sql = "SELECT * FROM push_locations";
    // Takes a pooled query object with zero bind arguments; the finally block below hands it back
    // after this single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the suspending caller cancel the running query instead of waiting for it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False marks a plain read with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PushLocation>>() {
      @Override
      @NonNull
      public List<PushLocation> call() throws Exception {
        // The false argument keeps the cursor on the live result instead of copying it into memory
        // first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // IllegalArgumentException before any row is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTopicName = CursorUtil.getColumnIndexOrThrow(_cursor, "topicName");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          // Sized from the row count so the list need not grow while filling.
          final List<PushLocation> _result = new ArrayList<PushLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpId;
            // isNull is checked first because getLong on a NULL column yields 0, which would turn
            // a missing id into a real-looking 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpTopicName;
            if (_cursor.isNull(_cursorIndexOfTopicName)) {
              _tmpTopicName = null;
            } else {
              _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final String _tmpLocationAddress;
            if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
              _tmpLocationAddress = null;
            } else {
              _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLon;
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _tmpLon = null;
            } else {
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            }
            final Double _tmpRadius;
            if (_cursor.isNull(_cursorIndexOfRadius)) {
              _tmpRadius = null;
            } else {
              _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
            }
            final PushLocation _item;
            // Constructor arguments follow the same order as the columns read above.
            _item = new PushLocation(_tmpId,_tmpTopicName,_tmpLocationName,_tmpLocationAddress,_tmpLat,_tmpLon,_tmpRadius);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both run even when reading throws, so the cursor is closed and the query object
          // returned on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Stores one AppConfig in its own transaction; the app_config LiveData from getAppConfig is
  // notified after the commit.
  @Override
  public Object insertAppConfig(final AppConfig config, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppConfig.insert(config);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a LiveData that runs the query when observed and again whenever app_config changes; it
  // emits null while the table is empty.
  @Override
  public LiveData<AppConfig> getAppConfig() {
    // LIMIT 1 with no ORDER BY: if rows with several ids exist, which one comes back is up to
    // SQLite.
    final String _sql = "SELECT * FROM app_config LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists what invalidates the LiveData; a write to any other table does not
    // re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"app_config"}, false, new Callable<AppConfig>() {
      @Override
      @Nullable
      public AppConfig call() throws Exception {
        // A fresh cursor each time the LiveData recomputes; only the cursor is closed afterwards,
        // the query object stays for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy_url");
          final int _cursorIndexOfAppFeedbackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "app_feedback_url");
          final int _cursorIndexOfTermsOfUseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_of_use_url");
          final int _cursorIndexOfArticlesCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "articles_category");
          final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
          final int _cursorIndexOfDefaultTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "default_topic");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfMobileOnlyArticlesCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_only_articles_category");
          final AppConfig _result;
          // moveToFirst returns false on an empty result, which sends the else branch below to
          // yield null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // Read without an isNull check since the id is a primitive; a NULL id would come back
            // as 0.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPrivacyPolicyUrl;
            if (_cursor.isNull(_cursorIndexOfPrivacyPolicyUrl)) {
              _tmpPrivacyPolicyUrl = null;
            } else {
              _tmpPrivacyPolicyUrl = _cursor.getString(_cursorIndexOfPrivacyPolicyUrl);
            }
            final String _tmpAppFeedbackUrl;
            if (_cursor.isNull(_cursorIndexOfAppFeedbackUrl)) {
              _tmpAppFeedbackUrl = null;
            } else {
              _tmpAppFeedbackUrl = _cursor.getString(_cursorIndexOfAppFeedbackUrl);
            }
            final String _tmpTermsOfUseUrl;
            if (_cursor.isNull(_cursorIndexOfTermsOfUseUrl)) {
              _tmpTermsOfUseUrl = null;
            } else {
              _tmpTermsOfUseUrl = _cursor.getString(_cursorIndexOfTermsOfUseUrl);
            }
            final Long _tmpArticlesCategory;
            if (_cursor.isNull(_cursorIndexOfArticlesCategory)) {
              _tmpArticlesCategory = null;
            } else {
              _tmpArticlesCategory = _cursor.getLong(_cursorIndexOfArticlesCategory);
            }
            final String _tmpBaseUrl;
            if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
              _tmpBaseUrl = null;
            } else {
              _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
            }
            final String _tmpDefaultTopic;
            if (_cursor.isNull(_cursorIndexOfDefaultTopic)) {
              _tmpDefaultTopic = null;
            } else {
              _tmpDefaultTopic = _cursor.getString(_cursorIndexOfDefaultTopic);
            }
            final Long _tmpDefaultSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefaultSeasonId = null;
            } else {
              _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Long _tmpMobileOnlyArticlesCategory;
            if (_cursor.isNull(_cursorIndexOfMobileOnlyArticlesCategory)) {
              _tmpMobileOnlyArticlesCategory = null;
            } else {
              _tmpMobileOnlyArticlesCategory = _cursor.getLong(_cursorIndexOfMobileOnlyArticlesCategory);
            }
            // Nullable columns arrive as null rather than 0 or empty text thanks to the isNull
            // checks above.
            _result = new AppConfig(_tmpId,_tmpPrivacyPolicyUrl,_tmpAppFeedbackUrl,_tmpTermsOfUseUrl,_tmpArticlesCategory,_tmpBaseUrl,_tmpDefaultTopic,_tmpDefaultSeasonId,_tmpMobileOnlyArticlesCategory);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The callable may run many times over the LiveData's life, so its query object is kept
      // until this callable is garbage-collected and only then released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and mapping as getAppConfig, but read once by a suspending call that returns the
  // row or null.
  @Override
  public Object getAppConfigSync(final Continuation<? super AppConfig> $completion) {
    final String _sql = "SELECT * FROM app_config LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppConfig>() {
      @Override
      @Nullable
      public AppConfig call() throws Exception {
        // Runs on Room's query context; the cancellation signal created above is not handed to
        // this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy_url");
          final int _cursorIndexOfAppFeedbackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "app_feedback_url");
          final int _cursorIndexOfTermsOfUseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_of_use_url");
          final int _cursorIndexOfArticlesCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "articles_category");
          final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
          final int _cursorIndexOfDefaultTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "default_topic");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfMobileOnlyArticlesCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_only_articles_category");
          final AppConfig _result;
          // Empty table gives null rather than an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPrivacyPolicyUrl;
            if (_cursor.isNull(_cursorIndexOfPrivacyPolicyUrl)) {
              _tmpPrivacyPolicyUrl = null;
            } else {
              _tmpPrivacyPolicyUrl = _cursor.getString(_cursorIndexOfPrivacyPolicyUrl);
            }
            final String _tmpAppFeedbackUrl;
            if (_cursor.isNull(_cursorIndexOfAppFeedbackUrl)) {
              _tmpAppFeedbackUrl = null;
            } else {
              _tmpAppFeedbackUrl = _cursor.getString(_cursorIndexOfAppFeedbackUrl);
            }
            final String _tmpTermsOfUseUrl;
            if (_cursor.isNull(_cursorIndexOfTermsOfUseUrl)) {
              _tmpTermsOfUseUrl = null;
            } else {
              _tmpTermsOfUseUrl = _cursor.getString(_cursorIndexOfTermsOfUseUrl);
            }
            final Long _tmpArticlesCategory;
            if (_cursor.isNull(_cursorIndexOfArticlesCategory)) {
              _tmpArticlesCategory = null;
            } else {
              _tmpArticlesCategory = _cursor.getLong(_cursorIndexOfArticlesCategory);
            }
            final String _tmpBaseUrl;
            if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
              _tmpBaseUrl = null;
            } else {
              _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
            }
            final String _tmpDefaultTopic;
            if (_cursor.isNull(_cursorIndexOfDefaultTopic)) {
              _tmpDefaultTopic = null;
            } else {
              _tmpDefaultTopic = _cursor.getString(_cursorIndexOfDefaultTopic);
            }
            final Long _tmpDefaultSeasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefaultSeasonId = null;
            } else {
              _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Long _tmpMobileOnlyArticlesCategory;
            if (_cursor.isNull(_cursorIndexOfMobileOnlyArticlesCategory)) {
              _tmpMobileOnlyArticlesCategory = null;
            } else {
              _tmpMobileOnlyArticlesCategory = _cursor.getLong(_cursorIndexOfMobileOnlyArticlesCategory);
            }
            _result = new AppConfig(_tmpId,_tmpPrivacyPolicyUrl,_tmpAppFeedbackUrl,_tmpTermsOfUseUrl,_tmpArticlesCategory,_tmpBaseUrl,_tmpDefaultTopic,_tmpDefaultSeasonId,_tmpMobileOnlyArticlesCategory);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this query object serves a single read, unlike the LiveData
          // version.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Stores one ImagesConfig in its own transaction; a matching id replaces the previous row.
  @Override
  public Object insertImagesConfig(final ImagesConfig imagesConfig, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfImagesConfig.insert(imagesConfig);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // LiveData over images_config, re-run on every change to that table and emitting null while it
  // is empty.
  @Override
  public LiveData<ImagesConfig> getImagesConfig() {
    // As with app_config, LIMIT 1 without ORDER BY picks an unspecified row if several exist.
    final String _sql = "SELECT * FROM images_config LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"images_config"}, false, new Callable<ImagesConfig>() {
      @Override
      @Nullable
      public ImagesConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSplashImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_path");
          final int _cursorIndexOfLogoImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_path");
          final int _cursorIndexOfLogoImageSmallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_small_path");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfLogoImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_url");
          final int _cursorIndexOfLogoImageSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_small_url");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final ImagesConfig _result;
          // No row means a null emission; a row whose date cannot be converted throws further down
          // instead.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSplashImagePath;
            if (_cursor.isNull(_cursorIndexOfSplashImagePath)) {
              _tmpSplashImagePath = null;
            } else {
              _tmpSplashImagePath = _cursor.getString(_cursorIndexOfSplashImagePath);
            }
            final String _tmpLogoImagePath;
            if (_cursor.isNull(_cursorIndexOfLogoImagePath)) {
              _tmpLogoImagePath = null;
            } else {
              _tmpLogoImagePath = _cursor.getString(_cursorIndexOfLogoImagePath);
            }
            final String _tmpLogoImageSmallPath;
            if (_cursor.isNull(_cursorIndexOfLogoImageSmallPath)) {
              _tmpLogoImageSmallPath = null;
            } else {
              _tmpLogoImageSmallPath = _cursor.getString(_cursorIndexOfLogoImageSmallPath);
            }
            final String _tmpSplashImageUrl;
            if (_cursor.isNull(_cursorIndexOfSplashImageUrl)) {
              _tmpSplashImageUrl = null;
            } else {
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
            }
            final String _tmpLogoImageUrl;
            if (_cursor.isNull(_cursorIndexOfLogoImageUrl)) {
              _tmpLogoImageUrl = null;
            } else {
              _tmpLogoImageUrl = _cursor.getString(_cursorIndexOfLogoImageUrl);
            }
            final String _tmpLogoImageSmallUrl;
            if (_cursor.isNull(_cursorIndexOfLogoImageSmallUrl)) {
              _tmpLogoImageSmallUrl = null;
            } else {
              _tmpLogoImageSmallUrl = _cursor.getString(_cursorIndexOfLogoImageSmallUrl);
            }
            // dateUpdated must end up non-null: a NULL column passes null into the converter, and
            // if the converter returns null the read throws IllegalStateException instead of
            // building an ImagesConfig.
            final LocalDateTime _tmpDateUpdated;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            // The Long read above, or null, is turned back into a LocalDateTime by the same
            // converter that wrote it.
            final LocalDateTime _tmp_1 = __dBConverter.timestampToLocalDateTime(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
            } else {
              _tmpDateUpdated = _tmp_1;
            }
            // Built only after the date check passes, so every ImagesConfig read here has a
            // non-null dateUpdated.
            _result = new ImagesConfig(_tmpId,_tmpSplashImagePath,_tmpLogoImagePath,_tmpLogoImageSmallPath,_tmpSplashImageUrl,_tmpLogoImageUrl,_tmpLogoImageSmallUrl,_tmpDateUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the query object across recomputations and releases it only when this callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspending read of images_config, with the same null-date rule as getImagesConfig.
  @Override
  public Object getImagesConfigSync(final Continuation<? super ImagesConfig> $completion) {
    final String _sql = "SELECT * FROM images_config LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ImagesConfig>() {
      @Override
      @Nullable
      public ImagesConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSplashImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_path");
          final int _cursorIndexOfLogoImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_path");
          final int _cursorIndexOfLogoImageSmallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_small_path");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfLogoImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_url");
          final int _cursorIndexOfLogoImageSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_small_url");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final ImagesConfig _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSplashImagePath;
            if (_cursor.isNull(_cursorIndexOfSplashImagePath)) {
              _tmpSplashImagePath = null;
            } else {
              _tmpSplashImagePath = _cursor.getString(_cursorIndexOfSplashImagePath);
            }
            final String _tmpLogoImagePath;
            if (_cursor.isNull(_cursorIndexOfLogoImagePath)) {
              _tmpLogoImagePath = null;
            } else {
              _tmpLogoImagePath = _cursor.getString(_cursorIndexOfLogoImagePath);
            }
            final String _tmpLogoImageSmallPath;
            if (_cursor.isNull(_cursorIndexOfLogoImageSmallPath)) {
              _tmpLogoImageSmallPath = null;
            } else {
              _tmpLogoImageSmallPath = _cursor.getString(_cursorIndexOfLogoImageSmallPath);
            }
            final String _tmpSplashImageUrl;
            if (_cursor.isNull(_cursorIndexOfSplashImageUrl)) {
              _tmpSplashImageUrl = null;
            } else {
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
            }
            final String _tmpLogoImageUrl;
            if (_cursor.isNull(_cursorIndexOfLogoImageUrl)) {
              _tmpLogoImageUrl = null;
            } else {
              _tmpLogoImageUrl = _cursor.getString(_cursorIndexOfLogoImageUrl);
            }
            final String _tmpLogoImageSmallUrl;
            if (_cursor.isNull(_cursorIndexOfLogoImageSmallUrl)) {
              _tmpLogoImageSmallUrl = null;
            } else {
              _tmpLogoImageSmallUrl = _cursor.getString(_cursorIndexOfLogoImageSmallUrl);
            }
            final LocalDateTime _tmpDateUpdated;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            // A null from the converter ends the read with IllegalStateException; the cursor and
            // query object are still released by the finally block.
            final LocalDateTime _tmp_1 = __dBConverter.timestampToLocalDateTime(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
            } else {
              _tmpDateUpdated = _tmp_1;
            }
            _result = new ImagesConfig(_tmpId,_tmpSplashImagePath,_tmpLogoImagePath,_tmpLogoImageSmallPath,_tmpSplashImageUrl,_tmpLogoImageUrl,_tmpLogoImageSmallUrl,_tmpDateUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after this single use.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Stores one AdsConfig in its own transaction; an existing row with the same id is replaced.
  @Override
  public Object insertAdsConfig(final AdsConfig adsConfig, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdsConfig.insert(adsConfig);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // LiveData over ads_config, re-run whenever that table changes and null while it is empty.
  @Override
  public LiveData<AdsConfig> getAdsConfig() {
    final String _sql = "SELECT * FROM ads_config LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"ads_config"}, false, new Callable<AdsConfig>() {
      @Override
      @Nullable
      public AdsConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ads_url");
          final int _cursorIndexOfGoogleAnalyticsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "google_analytics_code");
          final int _cursorIndexOfEventBlocksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "event_blocks_count");
          final int _cursorIndexOfNewsBlocksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "news_blocks_count");
          final AdsConfig _result;
          // First row only; further rows, if any, are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAdsUrl;
            if (_cursor.isNull(_cursorIndexOfAdsUrl)) {
              _tmpAdsUrl = null;
            } else {
              _tmpAdsUrl = _cursor.getString(_cursorIndexOfAdsUrl);
            }
            final String _tmpGoogleAnalyticsCode;
            if (_cursor.isNull(_cursorIndexOfGoogleAnalyticsCode)) {
              _tmpGoogleAnalyticsCode = null;
            } else {
              _tmpGoogleAnalyticsCode = _cursor.getString(_cursorIndexOfGoogleAnalyticsCode);
            }
            final Integer _tmpEventBlocksCount;
            if (_cursor.isNull(_cursorIndexOfEventBlocksCount)) {
              _tmpEventBlocksCount = null;
            } else {
              // Counts are read with getInt after the null check, so NULL stays null instead of
              // becoming 0.
              _tmpEventBlocksCount = _cursor.getInt(_cursorIndexOfEventBlocksCount);
            }
            final Integer _tmpNewsBlocksCount;
            if (_cursor.isNull(_cursorIndexOfNewsBlocksCount)) {
              _tmpNewsBlocksCount = null;
            } else {
              _tmpNewsBlocksCount = _cursor.getInt(_cursorIndexOfNewsBlocksCount);
            }
            // Argument order follows the column order of the insert above.
            _result = new AdsConfig(_tmpId,_tmpAdsUrl,_tmpGoogleAnalyticsCode,_tmpEventBlocksCount,_tmpNewsBlocksCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when the callable is collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspending read of ads_config returning the first row or null.
  @Override
  public Object getAdsConfigSync(final Continuation<? super AdsConfig> $completion) {
    final String _sql = "SELECT * FROM ads_config LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AdsConfig>() {
      @Override
      @Nullable
      public AdsConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ads_url");
          final int _cursorIndexOfGoogleAnalyticsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "google_analytics_code");
          final int _cursorIndexOfEventBlocksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "event_blocks_count");
          final int _cursorIndexOfNewsBlocksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "news_blocks_count");
          final AdsConfig _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAdsUrl;
            if (_cursor.isNull(_cursorIndexOfAdsUrl)) {
              _tmpAdsUrl = null;
            } else {
              _tmpAdsUrl = _cursor.getString(_cursorIndexOfAdsUrl);
            }
            final String _tmpGoogleAnalyticsCode;
            if (_cursor.isNull(_cursorIndexOfGoogleAnalyticsCode)) {
              _tmpGoogleAnalyticsCode = null;
            } else {
              _tmpGoogleAnalyticsCode = _cursor.getString(_cursorIndexOfGoogleAnalyticsCode);
            }
            final Integer _tmpEventBlocksCount;
            if (_cursor.isNull(_cursorIndexOfEventBlocksCount)) {
              _tmpEventBlocksCount = null;
            } else {
              _tmpEventBlocksCount = _cursor.getInt(_cursorIndexOfEventBlocksCount);
            }
            final Integer _tmpNewsBlocksCount;
            if (_cursor.isNull(_cursorIndexOfNewsBlocksCount)) {
              _tmpNewsBlocksCount = null;
            } else {
              _tmpNewsBlocksCount = _cursor.getInt(_cursorIndexOfNewsBlocksCount);
            }
            _result = new AdsConfig(_tmpId,_tmpAdsUrl,_tmpGoogleAnalyticsCode,_tmpEventBlocksCount,_tmpNewsBlocksCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here since the query object served this single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction; a row that replaces an existing one takes the new
  // dirty value, so writing flag false makes it visible again and keeps it from
  // clearAllDirtyMenuItems.
  @Override
  public Object insertAppMenuItems(final List<AppMenuItem> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppMenuItem.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // LiveData of menu rows whose dirty value is 0, re-run on any change to menu_items; with no
  // ORDER BY, the position column is only read, never used for sorting, so callers needing order
  // must sort themselves.
  @Override
  public LiveData<List<AppMenuItem>> getAppMenuItems() {
    // SQL comparison with NULL is never true, so rows with a NULL dirty value are left out as well
    // as rows holding 1.
    final String _sql = "SELECT * from menu_items WHERE dirty = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"menu_items"}, false, new Callable<List<AppMenuItem>>() {
      @Override
      @Nullable
      public List<AppMenuItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          // An empty match gives an empty list, not null.
          final List<AppMenuItem> _result = new ArrayList<AppMenuItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final Integer _tmpPosition;
            // Position is read as an Integer through getInt, keeping NULL as null.
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final Boolean _tmpFlag;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDirty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDirty);
            }
            // Any non-zero value becomes true and 0 becomes false, so 2 would read as true; under
            // this query's filter every returned row reads false.
            _tmpFlag = _tmp == null ? null : _tmp != 0;
            final AppMenuItem _item;
            _item = new AppMenuItem(_tmpLink,_tmpTitle,_tmpIconUrl,_tmpPosition,_tmpFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the query object for later recomputations until the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Writes flag into every menu row. With 1, getAppMenuItems emits an empty list and
  // clearAllDirtyMenuItems would delete every row; with 0, every row shows again; with 2, rows are
  // hidden yet not deletable, since neither query matches 2.
  @Override
  public Object markAppMenuItemsDirtyFlag(final int flag, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAppMenuItemsDirtyFlag.acquire();
        // Bound on the acquired statement before the transaction starts; this binding replaces
        // whatever value the shared statement held from an earlier call.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, flag);
        try {
          __db.beginTransaction();
          try {
            // Updates run inside the transaction, so an exception leaves every row's previous
            // dirty value in place.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkAppMenuItemsDirtyFlag.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes rows marked 1, typically those markAppMenuItemsDirtyFlag(1) hid that no later insert
  // rewrote with flag false.
  @Override
  public Object clearAllDirtyMenuItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllDirtyMenuItems.acquire();
        try {
          __db.beginTransaction();
          try {
            // Executed inside the transaction; the shared statement is released by the outer
            // finally whether or not this succeeds.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAllDirtyMenuItems.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty because the only converter used here, DBConverter, is created by this class itself and
  // needs nothing supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
