package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import digital.wmt.mobile.android.clemsontigers.data.News;
import digital.wmt.mobile.android.clemsontigers.data.NewsImage;
import digital.wmt.mobile.android.clemsontigers.data.NewsVideo;
import digital.wmt.mobile.android.clemsontigers.data.NewsWithPages;
import digital.wmt.mobile.android.clemsontigers.data.SportItem;
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  private final DBConverter __dBConverter = new DBConverter();

  @Override
  public LiveData<List<SportItemWithNews>> getNewsGroupsForSelectedSports(
      List<Long> newsCategoryIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The inner subquery orders news by date then time, newest first, but because rows are then
    // grouped by sport, that order does not fix which news row supplies the columns of each group.
    _stringBuilder.append("SELECT *, COUNT(*) as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN (SELECT * FROM news ORDER BY news.date DESC, news.time DESC) AS news ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId, news_categories.name AS nc_name FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = newsCategoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // One row per selected, named sport, in ascending position order; count is the number of
    // joined news-category rows for that sport, so a news item in two requested categories counts
    // twice.
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId WHERE sports.name IS NOT NULL AND sports.is_selected = 1 GROUP BY sports.sportId ORDER BY sports.position ASC");
    final String _sql = _stringBuilder.toString();
    // The count must equal the number of placeholders appended above: one per category id and no
    // fixed parameters. An empty list gives "IN ()", which matches no categories and so yields no
    // rows.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : newsCategoryIds) {
      // A null id is bound as SQL NULL, and "IN" never matches NULL, so such an entry filters
      // nothing in.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The LiveData re-runs the query whenever any of these tables changes; a table joined in the
    // SQL but left out of this list would not trigger a refresh. The false flag means the query
    // runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news_sport","news","sports","news_category","news_categories"}, false, new Callable<List<SportItemWithNews>>() {
      @Override
      public List<SportItemWithNews> call() throws Exception {
        // The true flag lets the query be cancelled; the cursor is closed in the finally block
        // even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
          // Both sports and news_sport expose a column named sportId, so this lookup resolves to
          // the same index as the first one; the value is still checked in the all-null test
          // below.
          final int _cursorIndexOfSportId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // Maps sportId to the list of that sport's news; keys are long ids, so a LongSparseArray
          // avoids boxing.
          final androidx.collection.LongSparseArray<ArrayList<News>> _collectionnews = new androidx.collection.LongSparseArray<ArrayList<News>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfSportId);
            ArrayList<News> _tmpRelation = _collectionnews.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<News>();
              _collectionnews.put(_tmpKey, _tmpRelation);
            }
          }
          // The first pass only collects distinct sportId keys with empty lists; the cursor is
          // rewound so the second pass can build results from the same rows after the related news
          // have been fetched in one batch.
          _cursor.moveToPosition(-1);
          // Fills every list in the map in place, keyed by sportId, so the second pass can look
          // each sport's news up by key instead of running one query per row.
          __fetchRelationshipnewsAsdigitalWmtMobileAndroidClemsontigersDataNews(_collectionnews);
          final List<SportItemWithNews> _result = new ArrayList<SportItemWithNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final SportItem _tmpSportItem;
            // The embedded SportItem is null only when every one of its columns is null, which for
            // an inner join on sports should not happen; a row with some nulls still yields an
            // object with those fields null.
            if (((_cursor.isNull(_cursorIndexOfSportId)) && (_cursor.isNull(_cursorIndexOfPosition)) && (_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfCode)) && (_cursor.isNull(_cursorIndexOfUrl)) && (_cursor.isNull(_cursorIndexOfIconUrl)) && (_cursor.isNull(_cursorIndexOfSplashImageUrl)) && (_cursor.isNull(_cursorIndexOfIsHasRoster)) && (_cursor.isNull(_cursorIndexOfIsHasSchedule)) && (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) && (_cursor.isNull(_cursorIndexOfIsSelected)) && (_cursor.isNull(_cursorIndexOfNotificationsOn)) && (_cursor.isNull(_cursorIndexOfStatsLink)) && (_cursor.isNull(_cursorIndexOfTopic)) && (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) && (_cursor.isNull(_cursorIndexOfSportId_1)))) {
              _tmpSportItem = null;
            } else {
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
              final Boolean _tmpIsHasRoster;
              // Booleans are stored as integers: NULL stays null, 0 becomes false and any other
              // value becomes true, so 2 reads as true.
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
              }
              if (_tmp == null) {
                _tmpIsHasRoster = null;
              } else {
                _tmpIsHasRoster = _tmp != 0;
              }
              final Boolean _tmpIsHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
              }
              if (_tmp_1 == null) {
                _tmpIsHasSchedule = null;
              } else {
                _tmpIsHasSchedule = _tmp_1 != 0;
              }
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
              if (_tmp_2 == null) {
                _tmpIsSelected = null;
              } else {
                _tmpIsSelected = _tmp_2 != 0;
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
              // The second sportId column, from news_sport, is read but not used; the sport's own
              // id comes from the first sportId column.
              _cursor.getLong(_cursorIndexOfSportId_1);
              _tmpSportItem = new SportItem(_tmpSportId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpIsHasRoster,_tmpIsHasSchedule,_tmpDefaultSeasonId,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
            }
            final ArrayList<News> _tmpNewsCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfSportId);
            // A sport key is always put in the map during the first pass, but the empty-list
            // fallback keeps the constructor from ever receiving null.
            _tmpNewsCollection = _collectionnews.get(_tmpKey_1);
            _result.add(new SportItemWithNews(_tmpSportItem,_tmpNewsCollection != null ? _tmpNewsCollection : new ArrayList<News>(),_tmpCount));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is given back only when this callable is garbage collected, because
      // the LiveData can re-run the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, NewsWithPages> getNewsForSport(long sportId, List<Long> newsCategoryIds,
      String queryType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = newsCategoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The pagination join is a LEFT JOIN, so news without a pagination row for this query type
    // still appear, just with null page fields.
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS pagination ON pagination.object_id = news.newsId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY news.date DESC, news.time DESC");
    final String _sql = _stringBuilder.toString();
    // Parameter order is: the category ids first, then queryType, then sportId. For three
    // categories that gives 5 slots, with queryType at index 4 and sportId at index 5.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : newsCategoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The index is recomputed from the list size rather than taken from the loop, so it stays
    // correct even if the list is empty (queryType then lands at index 1).
    _argIndex = 1 + _inputSize;
    // A null queryType binds NULL, and "query_type = NULL" is never true, so every news row then
    // gets null page and totalPages.
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, sportId);
    // Every data source made by this factory shares one bound statement; the LimitOffsetDataSource
    // wraps it with LIMIT and OFFSET for each page, so the bound arguments must not change after
    // this point.
    return new DataSource.Factory<Integer, NewsWithPages>() {
      @Override
      public LimitOffsetDataSource<NewsWithPages> create() {
        // The first false flag means counting and loading run outside a transaction; the true flag
        // makes it register as an observer on these tables, so a change to any of them invalidates
        // the source and paging starts again.
        return new LimitOffsetDataSource<NewsWithPages>(__db, _statement, false, true, "news","news_sport","news_category","news_categories","pagination") {
          @Override
          protected List<NewsWithPages> convertRows(Cursor _cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
            final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
            final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
            final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
            final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
            final int _cursorIndexOfVideoFormatNote = CursorUtil.getColumnIndexOrThrow(_cursor, "video_format_note");
            final int _cursorIndexOfVideoContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "video_container");
            final int _cursorIndexOfVideoCaptionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_captions_url");
            final int _cursorIndexOfVideoAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_audio_url");
            final int _cursorIndexOfVideoAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_audio_type");
            // news, news_sport and news_category each have a newsId column, so all three lookups
            // return the same index; the extra reads below have no effect on the result.
            final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
            // The list is sized to the page cursor's row count, one result per row, so a news item
            // linked to several requested categories appears once per matching category.
            final List<NewsWithPages> _result = new ArrayList<NewsWithPages>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              // Page fields come from the left-joined pagination row and are null when no row
              // matched.
              final Long _tmpPage;
              if (_cursor.isNull(_cursorIndexOfPage)) {
                _tmpPage = null;
              } else {
                _tmpPage = _cursor.getLong(_cursorIndexOfPage);
              }
              final Long _tmpTotalPages;
              if (_cursor.isNull(_cursorIndexOfTotalPages)) {
                _tmpTotalPages = null;
              } else {
                _tmpTotalPages = _cursor.getLong(_cursorIndexOfTotalPages);
              }
              final News _tmpNews;
              // News is null only when all its columns are null; since news is inner-joined this
              // means a row with no news data at all.
              if (((_cursor.isNull(_cursorIndexOfNewsId)) && (_cursor.isNull(_cursorIndexOfTitle)) && (_cursor.isNull(_cursorIndexOfExcerpt)) && (_cursor.isNull(_cursorIndexOfDate)) && (_cursor.isNull(_cursorIndexOfTime)) && (_cursor.isNull(_cursorIndexOfPermalink)) && (_cursor.isNull(_cursorIndexOfPostFormat)) && (_cursor.isNull(_cursorIndexOfNewsId_1)) && (_cursor.isNull(_cursorIndexOfNewsId_2)) && (_cursor.isNull(_cursorIndexOfImageImage)) && (_cursor.isNull(_cursorIndexOfImageAlt)) && (_cursor.isNull(_cursorIndexOfVideoUrl)) && (_cursor.isNull(_cursorIndexOfVideoType)) && (_cursor.isNull(_cursorIndexOfVideoExcerpt)) && (_cursor.isNull(_cursorIndexOfVideoExt)) && (_cursor.isNull(_cursorIndexOfVideoFormatNote)) && (_cursor.isNull(_cursorIndexOfVideoContainer)) && (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) && (_cursor.isNull(_cursorIndexOfVideoAudioUrl)) && (_cursor.isNull(_cursorIndexOfVideoAudioType)))) {
                _tmpNews = null;
              } else {
                final long _tmpNewsId;
                _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpExcerpt;
                if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                  _tmpExcerpt = null;
                } else {
                  _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final LocalDate _tmpDate;
                // A NULL date column passes null to the converter, and a NULL time column does the
                // same below; how each converter treats null is up to DBConverter.
                _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfTime);
                }
                final LocalTime _tmpTime;
                _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_1);
                final String _tmpPermalink;
                if (_cursor.isNull(_cursorIndexOfPermalink)) {
                  _tmpPermalink = null;
                } else {
                  _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
                }
                final String _tmpPostFormat;
                if (_cursor.isNull(_cursorIndexOfPostFormat)) {
                  _tmpPostFormat = null;
                } else {
                  _tmpPostFormat = _cursor.getString(_cursorIndexOfPostFormat);
                }
                _cursor.getLong(_cursorIndexOfNewsId_1);
                _cursor.getLong(_cursorIndexOfNewsId_2);
                final NewsImage _tmpImage;
                // An image object is built whenever either the image or the alt column has a
                // value, so a NewsImage may carry one null field.
                if ((_cursor.isNull(_cursorIndexOfImageImage)) && (_cursor.isNull(_cursorIndexOfImageAlt))) {
                  _tmpImage = null;
                } else {
                  final String _tmpImage_1;
                  if (_cursor.isNull(_cursorIndexOfImageImage)) {
                    _tmpImage_1 = null;
                  } else {
                    _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
                  }
                  final String _tmpAlt;
                  if (_cursor.isNull(_cursorIndexOfImageAlt)) {
                    _tmpAlt = null;
                  } else {
                    _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
                  }
                  _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
                }
                final NewsVideo _tmpVideo;
                // The same rule holds for video: any one non-null video column produces a
                // NewsVideo, with the missing fields left null.
                if ((_cursor.isNull(_cursorIndexOfVideoUrl)) && (_cursor.isNull(_cursorIndexOfVideoType)) && (_cursor.isNull(_cursorIndexOfVideoExcerpt)) && (_cursor.isNull(_cursorIndexOfVideoExt)) && (_cursor.isNull(_cursorIndexOfVideoFormatNote)) && (_cursor.isNull(_cursorIndexOfVideoContainer)) && (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) && (_cursor.isNull(_cursorIndexOfVideoAudioUrl)) && (_cursor.isNull(_cursorIndexOfVideoAudioType))) {
                  _tmpVideo = null;
                } else {
                  final String _tmpUrl;
                  if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmpUrl = null;
                  } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                  }
                  final String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfVideoType)) {
                    _tmpType = null;
                  } else {
                    _tmpType = _cursor.getString(_cursorIndexOfVideoType);
                  }
                  final String _tmpExcerpt_1;
                  if (_cursor.isNull(_cursorIndexOfVideoExcerpt)) {
                    _tmpExcerpt_1 = null;
                  } else {
                    _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
                  }
                  final String _tmpExt;
                  if (_cursor.isNull(_cursorIndexOfVideoExt)) {
                    _tmpExt = null;
                  } else {
                    _tmpExt = _cursor.getString(_cursorIndexOfVideoExt);
                  }
                  final String _tmpFormatNote;
                  if (_cursor.isNull(_cursorIndexOfVideoFormatNote)) {
                    _tmpFormatNote = null;
                  } else {
                    _tmpFormatNote = _cursor.getString(_cursorIndexOfVideoFormatNote);
                  }
                  final String _tmpContainer;
                  if (_cursor.isNull(_cursorIndexOfVideoContainer)) {
                    _tmpContainer = null;
                  } else {
                    _tmpContainer = _cursor.getString(_cursorIndexOfVideoContainer);
                  }
                  final String _tmpCaptionsUrl;
                  if (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) {
                    _tmpCaptionsUrl = null;
                  } else {
                    _tmpCaptionsUrl = _cursor.getString(_cursorIndexOfVideoCaptionsUrl);
                  }
                  final String _tmpAudioUrl;
                  if (_cursor.isNull(_cursorIndexOfVideoAudioUrl)) {
                    _tmpAudioUrl = null;
                  } else {
                    _tmpAudioUrl = _cursor.getString(_cursorIndexOfVideoAudioUrl);
                  }
                  final String _tmpAudioType;
                  if (_cursor.isNull(_cursorIndexOfVideoAudioType)) {
                    _tmpAudioType = null;
                  } else {
                    _tmpAudioType = _cursor.getString(_cursorIndexOfVideoAudioType);
                  }
                  _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1,_tmpExt,_tmpFormatNote,_tmpContainer,_tmpCaptionsUrl,_tmpAudioUrl,_tmpAudioType);
                }
                _tmpNews = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
              }
              _result.add(new NewsWithPages(_tmpNews,_tmpPage,_tmpTotalPages));
            }
            return _result;
          }
        };
      }
    };
  }

}
