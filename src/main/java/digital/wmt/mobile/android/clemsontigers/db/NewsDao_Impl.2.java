package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import digital.wmt.mobile.android.clemsontigers.data.News;
import digital.wmt.mobile.android.clemsontigers.data.NewsImage;
import digital.wmt.mobile.android.clemsontigers.data.NewsVideo;
import digital.wmt.mobile.android.clemsontigers.data.SportItem;
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  private final DBConverter __dBConverter = new DBConverter();

  private final RoomDatabase __db;

  @Override
  public LiveData<News> getNewsByIdLiveData(final long newsId) {
    final String _sql = "SELECT * FROM news WHERE newsId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newsId);
    // The query re-runs only when the "news" table is invalidated; the false flag means the query
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<News>() {
      @Override
      protected void finalize() {
        // Releases the pooled statement only after the callable is no longer reachable, because
        // each refresh of the LiveData reuses it.
        _statement.release();
      }

      @Override
      public News call() throws Exception {
        final News _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // At most one row is read; if no row matches newsId the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpNewsId;
            // newsId is read as a primitive, so a stored null would come back as 0.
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
            // The date is stored as a nullable long and turned into a LocalDate by the converter;
            // a null column passes null to the converter.
            final LocalDate _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTime);
            }
            // The time is stored as text, not a number, and is passed to the converter as a string
            // or null.
            final LocalTime _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_1);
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
            final NewsImage _tmpImage;
            // The embedded image is null only when both of its columns are null; a row that has
            // just one of them gives a NewsImage with the other field null.
            if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
              final String _tmpImage_image;
              if (_cursor.isNull(_cursorIndexOfImageImage)) {
                _tmpImage_image = null;
              } else {
                _tmpImage_image = _cursor.getString(_cursorIndexOfImageImage);
              }
              final String _tmpImage_alt;
              if (_cursor.isNull(_cursorIndexOfImageAlt)) {
                _tmpImage_alt = null;
              } else {
                _tmpImage_alt = _cursor.getString(_cursorIndexOfImageAlt);
              }
              _tmpImage = new NewsImage(_tmpImage_image,_tmpImage_alt);
            }  else  {
              _tmpImage = null;
            }
            final NewsVideo _tmpVideo;
            // The same all-null rule applies to the nine video columns: a single non-null column
            // is enough to create a NewsVideo.
            if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType))) {
              final String _tmpVideo_video_url;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideo_video_url = null;
              } else {
                _tmpVideo_video_url = _cursor.getString(_cursorIndexOfVideoUrl);
              }
              final String _tmpVideo_video_type;
              if (_cursor.isNull(_cursorIndexOfVideoType)) {
                _tmpVideo_video_type = null;
              } else {
                _tmpVideo_video_type = _cursor.getString(_cursorIndexOfVideoType);
              }
              final String _tmpVideo_video_excerpt;
              if (_cursor.isNull(_cursorIndexOfVideoExcerpt)) {
                _tmpVideo_video_excerpt = null;
              } else {
                _tmpVideo_video_excerpt = _cursor.getString(_cursorIndexOfVideoExcerpt);
              }
              final String _tmpVideo_video_ext;
              if (_cursor.isNull(_cursorIndexOfVideoExt)) {
                _tmpVideo_video_ext = null;
              } else {
                _tmpVideo_video_ext = _cursor.getString(_cursorIndexOfVideoExt);
              }
              final String _tmpVideo_video_format_note;
              if (_cursor.isNull(_cursorIndexOfVideoFormatNote)) {
                _tmpVideo_video_format_note = null;
              } else {
                _tmpVideo_video_format_note = _cursor.getString(_cursorIndexOfVideoFormatNote);
              }
              final String _tmpVideo_video_container;
              if (_cursor.isNull(_cursorIndexOfVideoContainer)) {
                _tmpVideo_video_container = null;
              } else {
                _tmpVideo_video_container = _cursor.getString(_cursorIndexOfVideoContainer);
              }
              final String _tmpVideo_video_captions_url;
              if (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) {
                _tmpVideo_video_captions_url = null;
              } else {
                _tmpVideo_video_captions_url = _cursor.getString(_cursorIndexOfVideoCaptionsUrl);
              }
              final String _tmpVideo_video_audio_url;
              if (_cursor.isNull(_cursorIndexOfVideoAudioUrl)) {
                _tmpVideo_video_audio_url = null;
              } else {
                _tmpVideo_video_audio_url = _cursor.getString(_cursorIndexOfVideoAudioUrl);
              }
              final String _tmpVideo_video_audio_type;
              if (_cursor.isNull(_cursorIndexOfVideoAudioType)) {
                _tmpVideo_video_audio_type = null;
              } else {
                _tmpVideo_video_audio_type = _cursor.getString(_cursorIndexOfVideoAudioType);
              }
              _tmpVideo = new NewsVideo(_tmpVideo_video_url,_tmpVideo_video_type,_tmpVideo_video_excerpt,_tmpVideo_video_ext,_tmpVideo_video_format_note,_tmpVideo_video_container,_tmpVideo_video_captions_url,_tmpVideo_video_audio_url,_tmpVideo_video_audio_type);
            }  else  {
              _tmpVideo = null;
            }
            _result = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
          } else {
            _result = null;
          }
        } finally {
          // The cursor is closed even when a column lookup throws, for example if the schema no
          // longer has one of these column names.
          _cursor.close();
        }
        return _result;
      }
    });
  }

  @Override
  public LiveData<List<SportItemWithNews>> getAllNewsGroups(final List<Long> newsCategoryIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The category filter is an inner subquery, so only news linked to one of the given categories
    // is counted; each sport gets one row (GROUP BY sports.sportId) and count is the number of
    // joined rows in that group.
    _stringBuilder.append("SELECT *, COUNT(*) as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN news ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId, news_categories.name AS nc_name FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = newsCategoryIds.size();
    // Adds one "?" per list element, so the SQL text changes with the list size. An empty list
    // gives "IN ()", which matches no category, and the query then returns no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId WHERE sports.name IS NOT NULL GROUP BY sports.sportId ORDER BY sports.position ASC, news.date DESC, news.time DESC");
    final String _sql = _stringBuilder.toString();
    // The number of bound arguments must equal the number of placeholders; every list element is
    // bound in order starting at index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : newsCategoryIds) {
      // A null element is bound as SQL NULL, and NULL never matches in an IN list, so it adds no
      // categories.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The LiveData re-runs the query whenever any of these five tables changes; a table added to
    // the query but missing here would not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news_sport","news","sports","news_category","news_categories"}, false, new Callable<List<SportItemWithNews>>() {
      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage collected, because
        // every re-query from the LiveData reuses the same bound statement.
        _statement.release();
      }

      @Override
      public List<SportItemWithNews> call() throws Exception {
        final List<SportItemWithNews> _result;
        // The true flag asks for a cursor that can be moved back, which the two-pass read with
        // moveToPosition(-1) depends on.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          // Both this index and the one above look up the column name "sportId", which the join
          // returns from both sports and news_sport, so the two indexes may point at the same
          // column.
          final int _cursorIndexOfProfileSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final LongSparseArray<ArrayList<News>> _collectionnews = new LongSparseArray<ArrayList<News>>();
          while (_cursor.moveToNext()) {
            // First pass only gathers the distinct sportId keys, each with an empty list, so the
            // related news for every sport can be loaded in one batch before any row is mapped.
            final long _tmpKey = _cursor.getLong(_cursorIndexOfSportId);
            if (_collectionnews.get(_tmpKey) == null) {
              _collectionnews.put(_tmpKey, new ArrayList<News>());
            }
          }
          // Rewinds to before the first row so the second pass starts at row 0; without it the
          // mapping loop would see no rows, because the key-collection loop left the cursor past
          // the end.
          _cursor.moveToPosition(-1);
          // Fills each list in _collectionnews in place; the mapping loop below reads those lists,
          // so this call must finish before the second pass.
          __fetchRelationshipnewsAsdigitalWmtMobileAndroidClemsontigersDataNews(_collectionnews);
          _result = new ArrayList<SportItemWithNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportItem _item;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            // A SportItem is built unless every one of its columns is null; with all of them null
            // _item stays null, while the row still adds a SportItemWithNews carrying its news
            // list and count.
            if (!(_cursor.isNull(_cursorIndexOfSportId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfDetailsUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfSeasonId) && _cursor.isNull(_cursorIndexOfSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeasonId) && _cursor.isNull(_cursorIndexOfProfileSportId))) {
              final long _tmpSportId;
              // Read as a primitive, so a null sportId becomes 0 here even though the null check
              // above tolerates it.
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
              final String _tmpDetailsUrl;
              if (_cursor.isNull(_cursorIndexOfDetailsUrl)) {
                _tmpDetailsUrl = null;
              } else {
                _tmpDetailsUrl = _cursor.getString(_cursorIndexOfDetailsUrl);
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
              // The flag columns are stored as integers: null stays null, 0 maps to false, and any
              // other value, such as 1 or -1, maps to true.
              _tmpHasRoster = _tmp == null ? null : _tmp != 0;
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              _tmpHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
              final Long _tmpSeasonId;
              if (_cursor.isNull(_cursorIndexOfSeasonId)) {
                _tmpSeasonId = null;
              } else {
                _tmpSeasonId = _cursor.getLong(_cursorIndexOfSeasonId);
              }
              final Boolean _tmpSelected;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfSelected);
              }
              _tmpSelected = _tmp_2 == null ? null : _tmp_2 != 0;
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
              final long _tmpProfileSportId;
              _tmpProfileSportId = _cursor.getLong(_cursorIndexOfProfileSportId);
              _item = new SportItem(_tmpSportId,_tmpPosition,_tmpName,_tmpCode,_tmpDetailsUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpSeasonId,_tmpSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeasonId);
            }  else  {
              _item = null;
            }
            final ArrayList<News> _tmpNewsList;
            final ArrayList<News> _tmpNewsList_1;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfSportId);
            _tmpNewsList = _collectionnews.get(_tmpKey_1);
            // A sport key with no related news still gets an empty list rather than null, so
            // consumers never receive a null news list.
            if (_tmpNewsList != null) {
              _tmpNewsList_1 = _tmpNewsList;
            } else {
              _tmpNewsList_1 = new ArrayList<News>();
            }
            // One entry per grouped row; the result keeps the query's order, sorted by
            // sports.position first.
            _result.add(new SportItemWithNews(_item,_tmpNewsList_1,_tmpCount));
          }
        } finally {
          _cursor.close();
        }
        return _result;
      }
    });
  }
}
