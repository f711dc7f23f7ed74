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
import digital.wmt.mobile.android.clemsontigers.data.SportNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

/**
 * Room DAO for news rows. Each query maps the flattened news columns back into News, with an
 * optional NewsImage and NewsVideo built from their prefixed columns.
 */
public final class NewsDao_Impl implements NewsDao {
  /**
   * One converter instance is shared by every read. It turns the stored date long into a LocalDate
   * and the stored time string into a LocalTime.
   */
  private final DBConverter __dBConverter = new DBConverter();

  private final RoomDatabase __db;

  @Override
  public LiveData<List<SportNews>> getAllSportNews(List<Long> sportIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The literal "-1 as positionInAdapter" fills a SportNews field that no table holds, so every
    // row built here starts at -1.
    _stringBuilder.append("SELECT DISTINCT *, sports.name as sportName, -1 as positionInAdapter FROM news ");
    _stringBuilder.append("INNER JOIN news_sport ON news.newsId = news_sport.newsId ");
    _stringBuilder.append("INNER JOIN sports ON sports.sportId = news_sport.sportId ");
    _stringBuilder.append("INNER JOIN news_category ON news.newsId = news_category.newsId ");
    // The IN list is built at call time because its length depends on sportIds. An empty list
    // yields "IN ()", which SQLite accepts and which matches nothing.
    _stringBuilder.append("WHERE news_sport.sportId IN (");
    final int _inputSize = sportIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY news.newsId keeps one row per article even when it links to several matching sports
    // or categories. The sportName on that row comes from just one of those matching sports.
    _stringBuilder.append(") GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC");
    final String _sql = _stringBuilder.toString();
    // There is one bind argument per sport id and no fixed ones. For example, three ids give three
    // placeholders bound at indexes 1 to 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (Long _item : sportIds) {
      // A null id in the list is bound as SQL NULL. It then never equals a sportId in the IN test,
      // so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query reruns whenever any of these four tables changes, so every table in the joins must
    // be listed here. Leaving one out would let the LiveData go stale. The false argument means
    // the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news","news_sport","sports","news_category"}, false, new Callable<List<SportNews>>() {
      @Override
      public List<SportNews> call() throws Exception {
        // The query runs each time the LiveData is recomputed. This is why the statement is kept,
        // not released, after the first run.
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
          // The joins give several columns named newsId. All three lookups resolve by name, so
          // they may point at the same index.
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfSportName = CursorUtil.getColumnIndexOrThrow(_cursor, "sportName");
          final int _cursorIndexOfPositionInAdapter = CursorUtil.getColumnIndexOrThrow(_cursor, "positionInAdapter");
          // The list is sized from the cursor count, so it does not grow while rows are added.
          final List<SportNews> _result = new ArrayList<SportNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportNews _item;
            final String _tmpSportName;
            if (_cursor.isNull(_cursorIndexOfSportName)) {
              _tmpSportName = null;
            } else {
              _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
            }
            final int _tmpPositionInAdapter;
            // positionInAdapter is always the -1 literal, so getInt never sees a NULL here.
            _tmpPositionInAdapter = _cursor.getInt(_cursorIndexOfPositionInAdapter);
            final News _tmpNews;
            // The embedded news is null only when every one of its columns is null.
            if (! (_cursor.isNull(_cursorIndexOfNewsId) && _cursor.isNull(_cursorIndexOfTitle)
                && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfDate)
                && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPermalink)
                && _cursor.isNull(_cursorIndexOfPostFormat) && _cursor.isNull(_cursorIndexOfNewsId_1)
                && _cursor.isNull(_cursorIndexOfNewsId_2) && _cursor.isNull(_cursorIndexOfImageImage)
                && _cursor.isNull(_cursorIndexOfImageAlt) && _cursor.isNull(_cursorIndexOfVideoUrl)
                && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt)
                && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote)
                && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl)
                && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType))) {
              final long _tmpNewsId;
              // newsId is read as a primitive long, so a NULL id would read as 0.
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
              final LocalDate _tmpDate;
              // The date goes through a boxed Long so that a NULL column reaches the converter as
              // null, not as 0.
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDate);
              }
              // The converter decides what a null timestamp becomes.
              _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
              final LocalTime _tmpTime;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTime);
              }
              // The time is stored as text, unlike the date, which is stored as a long.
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
              // An image is built if either of its two columns is non-null. It is null only when
              // both are null, so a half-filled image still yields an object with one null field.
              if (! (_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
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
              } else {
                _tmpImage = null;
              }
              final NewsVideo _tmpVideo;
              // The same rule applies to video. Any one of the nine video columns being non-null
              // creates a NewsVideo, and the others stay null.
              if (! (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType)
                  && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt)
                  && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer)
                  && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl)
                  && _cursor.isNull(_cursorIndexOfVideoAudioType))) {
                final String _tmpVideo_url;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                  _tmpVideo_url = null;
                } else {
                  _tmpVideo_url = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                final String _tmpVideo_type;
                if (_cursor.isNull(_cursorIndexOfVideoType)) {
                  _tmpVideo_type = null;
                } else {
                  _tmpVideo_type = _cursor.getString(_cursorIndexOfVideoType);
                }
                final String _tmpVideo_excerpt;
                if (_cursor.isNull(_cursorIndexOfVideoExcerpt)) {
                  _tmpVideo_excerpt = null;
                } else {
                  _tmpVideo_excerpt = _cursor.getString(_cursorIndexOfVideoExcerpt);
                }
                final String _tmpVideo_ext;
                if (_cursor.isNull(_cursorIndexOfVideoExt)) {
                  _tmpVideo_ext = null;
                } else {
                  _tmpVideo_ext = _cursor.getString(_cursorIndexOfVideoExt);
                }
                final String _tmpVideo_format_note;
                if (_cursor.isNull(_cursorIndexOfVideoFormatNote)) {
                  _tmpVideo_format_note = null;
                } else {
                  _tmpVideo_format_note = _cursor.getString(_cursorIndexOfVideoFormatNote);
                }
                final String _tmpVideo_container;
                if (_cursor.isNull(_cursorIndexOfVideoContainer)) {
                  _tmpVideo_container = null;
                } else {
                  _tmpVideo_container = _cursor.getString(_cursorIndexOfVideoContainer);
                }
                final String _tmpVideo_captions_url;
                if (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) {
                  _tmpVideo_captions_url = null;
                } else {
                  _tmpVideo_captions_url = _cursor.getString(_cursorIndexOfVideoCaptionsUrl);
                }
                final String _tmpVideo_audio_url;
                if (_cursor.isNull(_cursorIndexOfVideoAudioUrl)) {
                  _tmpVideo_audio_url = null;
                } else {
                  _tmpVideo_audio_url = _cursor.getString(_cursorIndexOfVideoAudioUrl);
                }
                final String _tmpVideo_audio_type;
                if (_cursor.isNull(_cursorIndexOfVideoAudioType)) {
                  _tmpVideo_audio_type = null;
                } else {
                  _tmpVideo_audio_type = _cursor.getString(_cursorIndexOfVideoAudioType);
                }
                _tmpVideo = new NewsVideo(_tmpVideo_url,_tmpVideo_type,_tmpVideo_excerpt,_tmpVideo_ext,_tmpVideo_format_note,_tmpVideo_container,_tmpVideo_captions_url,_tmpVideo_audio_url,_tmpVideo_audio_type);
              } else {
                _tmpVideo = null;
              }
              // The argument order here must match the News constructor. Image comes before
              // postFormat, which differs from the column order.
              _tmpNews = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
            } else {
              _tmpNews = null;
            }
            // A SportNews is added for every cursor row, even when its news is null.
            _item = new SportNews(_tmpNews,_tmpSportName,_tmpPositionInAdapter);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws. The statement itself stays alive for
          // later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No converters need to be supplied from outside. DBConverter is created directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in _map with the news linked through news_sport to that list's sport id, which
   * is the map key. Keys with no matching rows keep their lists unchanged.
   */
  private void __fetchRelationshipnewsAsdigitalWmtMobileAndroidClemsontigersDataNews(
      final LongSparseArray<ArrayList<News>> _map) {
    // An empty map returns before any SQL is built, so "IN ()" never gets run here.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches of at most 999 bind arguments.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<News>> _tmpInnerMap = new LongSparseArray<ArrayList<News>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The batch holds the same list objects as _map, so rows added in a recursive call land in
        // the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Each full batch is sent off right away, then a fresh map is started so batches never
        // share keys.
        if(_tmpIndex == 999) {
          __fetchRelationshipnewsAsdigitalWmtMobileAndroidClemsontigersDataNews(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<News>>(999);
          _tmpIndex = 0;
        }
      }
      // This sends the last partial batch. If the key count is an exact multiple of 999, _tmpIndex
      // is 0 here and no empty batch is sent.
      if(_tmpIndex > 0) {
        __fetchRelationshipnewsAsdigitalWmtMobileAndroidClemsontigersDataNews(_tmpInnerMap);
      }
      // Everything was handled by the batches, so the single-statement path below must not run for
      // the full map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction sportId is selected last and without an alias, so it lands at position 18,
    // after the 18 aliased news columns. The reads below depend on that position.
    _stringBuilder.append("SELECT `news`.`newsId` AS `newsId`,`news`.`title` AS `title`,`news`.`excerpt` AS `excerpt`,`news`.`date` AS `date`,`news`.`time` AS `time`,`news`.`permalink` AS `permalink`,`news`.`post_format` AS `post_format`,`news`.`image_image` AS `image_image`,`news`.`image_alt` AS `image_alt`,`news`.`video_url` AS `video_url`,`news`.`video_type` AS `video_type`,`news`.`video_excerpt` AS `video_excerpt`,`news`.`video_ext` AS `video_ext`,`news`.`video_format_note` AS `video_format_note`,`news`.`video_container` AS `video_container`,`news`.`video_captions_url` AS `video_captions_url`,`news`.`video_audio_url` AS `video_audio_url`,`news`.`video_audio_type` AS `video_audio_type`,_junction.`sportId` FROM `news_sport` AS _junction INNER JOIN `news` ON (_junction.`newsId` = `news`.`newsId`) WHERE _junction.`sportId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order. The order does not matter for IN, but the count
    // must equal _inputSize.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // This runs on the caller's thread with no cancellation signal. The caller is expected to
    // already be on a background thread or inside a transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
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
      while(_cursor.moveToNext()) {
        // Column 18 is the junction's sportId, the key of the map.
        ArrayList<News> _tmpRelation = _map.get(_cursor.getLong(18));
        // A sportId with no list in the map is skipped. Since only map keys are bound, this is
        // null only if the map changed during the query.
        if (_tmpRelation != null) {
          final long _tmpNewsId;
          // newsId is read as a primitive long, so a NULL id would read as 0.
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
          final LocalDate _tmpDate;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDate);
          }
          // A NULL date reaches the converter as a null Long, not as 0.
          _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
          final LocalTime _tmpTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfTime);
          }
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
          final NewsImage _tmpImage;
          // An image is built if either its image or alt column is non-null.
          if (! (_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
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
          } else {
            _tmpImage = null;
          }
          final NewsVideo _tmpVideo;
          // A video is built if any of its nine columns is non-null. It is null only when all nine
          // are.
          if (! (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType)
              && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt)
              && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer)
              && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl)
              && _cursor.isNull(_cursorIndexOfVideoAudioType))) {
            final String _tmpVideo_url;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideo_url = null;
            } else {
              _tmpVideo_url = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpVideo_type;
            if (_cursor.isNull(_cursorIndexOfVideoType)) {
              _tmpVideo_type = null;
            } else {
              _tmpVideo_type = _cursor.getString(_cursorIndexOfVideoType);
            }
            final String _tmpVideo_excerpt;
            if (_cursor.isNull(_cursorIndexOfVideoExcerpt)) {
              _tmpVideo_excerpt = null;
            } else {
              _tmpVideo_excerpt = _cursor.getString(_cursorIndexOfVideoExcerpt);
            }
            final String _tmpVideo_ext;
            if (_cursor.isNull(_cursorIndexOfVideoExt)) {
              _tmpVideo_ext = null;
            } else {
              _tmpVideo_ext = _cursor.getString(_cursorIndexOfVideoExt);
            }
            final String _tmpVideo_format_note;
            if (_cursor.isNull(_cursorIndexOfVideoFormatNote)) {
              _tmpVideo_format_note = null;
            } else {
              _tmpVideo_format_note = _cursor.getString(_cursorIndexOfVideoFormatNote);
            }
            final String _tmpVideo_container;
            if (_cursor.isNull(_cursorIndexOfVideoContainer)) {
              _tmpVideo_container = null;
            } else {
              _tmpVideo_container = _cursor.getString(_cursorIndexOfVideoContainer);
            }
            final String _tmpVideo_captions_url;
            if (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) {
              _tmpVideo_captions_url = null;
            } else {
              _tmpVideo_captions_url = _cursor.getString(_cursorIndexOfVideoCaptionsUrl);
            }
            final String _tmpVideo_audio_url;
            if (_cursor.isNull(_cursorIndexOfVideoAudioUrl)) {
              _tmpVideo_audio_url = null;
            } else {
              _tmpVideo_audio_url = _cursor.getString(_cursorIndexOfVideoAudioUrl);
            }
            final String _tmpVideo_audio_type;
            if (_cursor.isNull(_cursorIndexOfVideoAudioType)) {
              _tmpVideo_audio_type = null;
            } else {
              _tmpVideo_audio_type = _cursor.getString(_cursorIndexOfVideoAudioType);
            }
            _tmpVideo = new NewsVideo(_tmpVideo_url,_tmpVideo_type,_tmpVideo_excerpt,_tmpVideo_ext,_tmpVideo_format_note,_tmpVideo_container,_tmpVideo_captions_url,_tmpVideo_audio_url,_tmpVideo_audio_type);
          } else {
            _tmpVideo = null;
          }
          final News _item_1;
          _item_1 = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
          // An article linked to several requested sports is added once to each sport's list, as a
          // separate News object.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed here even if mapping throws. _stmt is not released in this method.
      _cursor.close();
    }
  }
}
