package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import digital.wmt.mobile.android.clemsontigers.data.News;
import digital.wmt.mobile.android.clemsontigers.data.SportItem;
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for sport groups with their news; each query returns LiveData that re-runs when any
 * listed table changes.
 */
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<SportItemWithNews>> getAllNewsGroups() {
    // GROUP BY sportId collapses the joined rows to one per sport, and count is the number of
    // joined rows in that group. Because every news row is also joined to news_category, a news
    // item with two categories is counted twice. For example, one sport with three news items, one
    // of which has two categories, gives count 4.
    final String _sql = "SELECT *, COUNT(*) as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN news ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId WHERE sports.name IS NOT NULL GROUP BY sports.sportId ORDER BY sports.position ASC, news.date DESC, news.time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The second argument is false, so the query runs outside a transaction. Any write to these
    // four tables invalidates the LiveData and makes it run the query again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news_sport","news","sports","news_category"}, false, new Callable<List<SportItemWithNews>>() {
      @Override
      public List<SportItemWithNews> call() throws Exception {
        // The true argument lets Room cancel the query. The cursor is closed in the finally block,
        // so it is released even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          // sportId appears in both sports and news_sport, so this looks up the same name again.
          // The resolved index is read into _tmpSportId_1, which is never passed to SportItem.
          final int _cursorIndexOfSportId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final LongSparseArray<ArrayList<News>> _collectionnewsAsdigitalWmtMobileAndroidClemsontigersDataNews = new LongSparseArray<ArrayList<News>>();
          // Distinct keys only: later rows with the same sportId reuse the list already in the
          // map.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfSportId);
            ArrayList<News> _tmpNewsAsdigitalWmtMobileAndroidClemsontigersDataNews = _collectionnewsAsdigitalWmtMobileAndroidClemsontigersDataNews.get(_tmpKey);
            if (_tmpNewsAsdigitalWmtMobileAndroidClemsontigersDataNews == null) {
              _tmpNewsAsdigitalWmtMobileAndroidClemsontigersDataNews = new ArrayList<News>();
              _collectionnewsAsdigitalWmtMobileAndroidClemsontigersDataNews.put(_tmpKey, _tmpNewsAsdigitalWmtMobileAndroidClemsontigersDataNews);
            }
          }
          // The first pass only collects the distinct sportId keys, so the cursor is rewound to
          // before the first row before the second pass reads it again.
          _cursor.moveToPosition(-1);
          // The news lists must be filled before the second pass, because each SportItemWithNews
          // takes the list object from the map by reference; an empty list here means the fetch
          // found no news for that sport.
          __fetchRelationshipnewsAsdigitalWmtMobileAndroidClemsontigersDataNews(_collectionnewsAsdigitalWmtMobileAndroidClemsontigersDataNews);
          // Sizing the list to the cursor count fits exactly one item per grouped row.
          final List<SportItemWithNews> _result = new ArrayList<SportItemWithNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportItemWithNews _item;
            final SportItem _tmpSportItem;
            // The SportItem is set to null only when every one of its columns is null. A row from
            // the inner joins always has a sportId, so in practice the SportItem is always built.
            if (! (_cursor.isNull(_cursorIndexOfSportId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfDefaultSeasonId) && _cursor.isNull(_cursorIndexOfSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeasonId) && _cursor.isNull(_cursorIndexOfSportId_1))) {
              final long _tmpSportId;
              _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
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
              final Boolean _tmpHasRoster;
              // The column is stored as an integer. Null stays null, 0 maps to false, and any
              // other value maps to true.
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasRoster);
              }
              if (_tmp == null) {
                _tmpHasRoster = null;
              } else {
                _tmpHasRoster = _tmp != 0;
              }
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              if (_tmp_1 == null) {
                _tmpHasSchedule = null;
              } else {
                _tmpHasSchedule = _tmp_1 != 0;
              }
              final Long _tmpDefaultSeasonId;
              if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
                _tmpDefaultSeasonId = null;
              } else {
                _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
              }
              final Boolean _tmpSelected;
              // This uses the same mapping for is_selected: null stays null and any non-zero value
              // is true. The second query filters on is_selected = 1, so every row there maps to
              // true.
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfSelected);
              }
              if (_tmp_2 == null) {
                _tmpSelected = null;
              } else {
                _tmpSelected = _tmp_2 != 0;
              }
              final Boolean _tmpNotificationsOn;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
              }
              if (_tmp_3 == null) {
                _tmpNotificationsOn = null;
              } else {
                _tmpNotificationsOn = _tmp_3 != 0;
              }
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
              final long _tmpSportId_1 = _cursor.getLong(_cursorIndexOfSportId_1);
              _tmpSportItem = new SportItem(_tmpSportId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpDefaultSeasonId,_tmpSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
            }  else  {
              _tmpSportItem = null;
            }
            // The lookup key is read from the first sportId column, which is the same key the
            // first pass stored.
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSportId);
            ArrayList<News> _tmpNews = _collectionnewsAsdigitalWmtMobileAndroidClemsontigersDataNews.get(_tmpKey_1);
            // This fallback is not expected to run, since the first pass added every key; the
            // fresh list is not stored back into the map.
            if (_tmpNews == null) {
              _tmpNews = new ArrayList<News>();
            }
            final int _tmpCount;
            // count comes from the COUNT(*) alias and is one per grouped row, so it is never zero
            // for a returned sport.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item = new SportItemWithNews(_tmpSportItem,_tmpNews,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The prepared statement is shared by every re-run of call(), so it is returned to Room's
      // pool only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SportItemWithNews>> getNewsGroupsForSelectedSports() {
    // The subquery sorts news by date and time, but SQLite does not promise which news row's
    // columns a bare SELECT * shows after GROUP BY, so that ordering should not be relied on. Only
    // sports with is_selected = 1 and a non-null name are returned, ordered by position.
    final String _sql = "SELECT *, COUNT(*) as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN (SELECT * FROM news ORDER BY news.date DESC, news.time DESC) AS news ON news.newsId = news_sport.newsId WHERE sports.name IS NOT NULL AND sports.is_selected = 1 GROUP BY sports.sportId ORDER BY sports.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike getAllNewsGroups, news_category is neither joined nor watched here. So count is the
    // number of news links per sport, and changes to categories do not refresh this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news_sport","news","sports"}, false, new Callable<List<SportItemWithNews>>() {
      @Override
      public List<SportItemWithNews> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final int _cursorIndexOfSportId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final LongSparseArray<ArrayList<News>> _collectionnewsAsdigitalWmtMobileAndroidClemsontigersDataNews = new LongSparseArray<ArrayList<News>>();
          // First pass: for each sport key it creates one empty list, which the relationship fetch
          // will then fill.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfSportId);
            ArrayList<News> _tmpNewsAsdigitalWmtMobileAndroidClemsontigersDataNews = _collectionnewsAsdigitalWmtMobileAndroidClemsontigersDataNews.get(_tmpKey);
            if (_tmpNewsAsdigitalWmtMobileAndroidClemsontigersDataNews == null) {
              _tmpNewsAsdigitalWmtMobileAndroidClemsontigersDataNews = new ArrayList<News>();
              _collectionnewsAsdigitalWmtMobileAndroidClemsontigersDataNews.put(_tmpKey, _tmpNewsAsdigitalWmtMobileAndroidClemsontigersDataNews);
            }
          }
          // Rewinds the cursor to before the first row so the mapping loop starts from the first
          // grouped row again.
          _cursor.moveToPosition(-1);
          __fetchRelationshipnewsAsdigitalWmtMobileAndroidClemsontigersDataNews(_collectionnewsAsdigitalWmtMobileAndroidClemsontigersDataNews);
          final List<SportItemWithNews> _result = new ArrayList<SportItemWithNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportItemWithNews _item;
            final SportItem _tmpSportItem;
            // This is the all-null guard again. Inner joins guarantee a sportId, so SportItem is
            // built for every row.
            if (! (_cursor.isNull(_cursorIndexOfSportId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfDefaultSeasonId) && _cursor.isNull(_cursorIndexOfSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeasonId) && _cursor.isNull(_cursorIndexOfSportId_1))) {
              final long _tmpSportId;
              _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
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
              final Boolean _tmpHasRoster;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasRoster);
              }
              if (_tmp == null) {
                _tmpHasRoster = null;
              } else {
                _tmpHasRoster = _tmp != 0;
              }
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              if (_tmp_1 == null) {
                _tmpHasSchedule = null;
              } else {
                _tmpHasSchedule = _tmp_1 != 0;
              }
              final Long _tmpDefaultSeasonId;
              if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
                _tmpDefaultSeasonId = null;
              } else {
                _tmpDefaultSeasonId = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
              }
              final Boolean _tmpSelected;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfSelected);
              }
              if (_tmp_2 == null) {
                _tmpSelected = null;
              } else {
                _tmpSelected = _tmp_2 != 0;
              }
              final Boolean _tmpNotificationsOn;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
              }
              if (_tmp_3 == null) {
                _tmpNotificationsOn = null;
              } else {
                _tmpNotificationsOn = _tmp_3 != 0;
              }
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
              final long _tmpSportId_1 = _cursor.getLong(_cursorIndexOfSportId_1);
              _tmpSportItem = new SportItem(_tmpSportId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpDefaultSeasonId,_tmpSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
            }  else  {
              _tmpSportItem = null;
            }
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSportId);
            ArrayList<News> _tmpNews = _collectionnewsAsdigitalWmtMobileAndroidClemsontigersDataNews.get(_tmpKey_1);
            if (_tmpNews == null) {
              _tmpNews = new ArrayList<News>();
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item = new SportItemWithNews(_tmpSportItem,_tmpNews,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared statement once this callable is no longer reachable; call() must not
      // run after that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
