package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import digital.wmt.mobile.android.clemsontigers.data.News;
import digital.wmt.mobile.android.clemsontigers.data.NewsImage;
import digital.wmt.mobile.android.clemsontigers.data.NewsVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  private final DBConverter __dBConverter = new DBConverter();

  /**
   * Returns at most three video posts for one sport, restricted to the given categories and
   * skipping the given news ids, newest date first and newest time within a date. Runs as a
   * suspending call; the result list is empty, never null, when nothing matches.
   */
  @Override
  public Object getVideoNewsGroupsForSportExcludeIds(final List<Long> categoryIds,
      final long sportId, final List<Long> ids, final Continuation<? super List<News>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM news INNER JOIN news_sport ON news_sport.newsId = news.newsId INNER JOIN news_category ON news_category.newsId = news.newsId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND news_category.newsCategoryId IN (");
    final int _inputSize = categoryIds.size();
    // An empty categoryIds list writes "IN ()", so no row can match and the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND news.newsId NOT IN (");
    final int _inputSize_1 = ids.size();
    // An empty ids list writes "NOT IN ()", which excludes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND news.post_format = 'video' ORDER BY news.date DESC, news.time DESC LIMIT 3");
    final String _sql = _stringBuilder.toString();
    // Bind slots must equal the placeholders written above: one for sportId, then one per category
    // id, then one per excluded id. With 2 categories and 3 excluded ids this is 1 + 2 + 3 = 6.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    // SQLite bind indexes start at 1; slot 1 holds sportId, so category ids begin at slot 2.
    _argIndex = 2;
    for (Long _item : categoryIds) {
      // A null id binds SQL NULL. In an IN list that never matches any row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Excluded ids start right after the last category slot. With 2 categories they begin at slot
    // 4.
    _argIndex = 2 + _inputSize;
    for (Long _item_1 : ids) {
      // A null inside the NOT IN list makes that test unknown for every row, so no row is
      // returned.
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The query runs off the caller's thread; the cancellation signal lets the read stop when the
    // coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The SELECT * join returns newsId once from each joined table. Lookup by name picks one
          // of these columns, and every one holds the same value because of the join conditions.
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
          // These duplicate newsId lookups are read but never used in building the item.
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          // The cursor's row count sizes the list up front; the LIMIT keeps it at three or fewer.
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final News _item_2;
            final long _tmpNewsId;
            // newsId is read as a primitive long, so a NULL here would come back as 0.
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
            // The date is stored as a number and turned into a LocalDate by the converter; a NULL
            // column passes null into the converter.
            final LocalDate _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTime);
            }
            // Time is stored as text, not a number, and is parsed by the converter; a NULL column
            // passes null into it.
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
            _cursor.getLong(_cursorIndexOfNewsId_1);
            _cursor.getLong(_cursorIndexOfNewsId_2);
            final NewsImage _tmpImage;
            // The image is null only when both of its columns are NULL. If either one holds a
            // value, a NewsImage is built, and its other field may be null.
            if (_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt)) {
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
            // The video is null only when all nine video columns are NULL. A single non-null
            // column is enough to build a NewsVideo with the rest left null.
            if (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType)) {
              _tmpVideo = null;
            } else {
              final String _tmpVideo_1;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideo_1 = null;
              } else {
                _tmpVideo_1 = _cursor.getString(_cursorIndexOfVideoUrl);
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
              _tmpVideo = new NewsVideo(_tmpVideo_1,_tmpType,_tmpExcerpt_1,_tmpExt,_tmpFormatNote,_tmpContainer,_tmpCaptionsUrl,_tmpAudioUrl,_tmpAudioType);
            }
            // The argument order must match the News constructor; image comes before postFormat
            // here, not in column order.
            _item_2 = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to Room's pool even when mapping
          // throws. The statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same query as the overload above without the category filter, so only the sport and the
   * excluded ids narrow the result. It still returns at most three video posts, newest first.
   */
  @Override
  public Object getVideoNewsGroupsForSportExcludeIds(final long sportId, final List<Long> ids,
      final Continuation<? super List<News>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM news INNER JOIN news_sport ON news_sport.newsId = news.newsId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND news.newsId NOT IN (");
    final int _inputSize = ids.size();
    // An empty ids list writes "NOT IN ()", which excludes nothing, so the three newest video
    // posts for the sport come back.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND news.post_format = 'video' ORDER BY news.date DESC, news.time DESC LIMIT 3");
    final String _sql = _stringBuilder.toString();
    // One slot for sportId plus one per excluded id; with 4 ids this is 5.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    for (Long _item : ids) {
      // A null id makes the NOT IN test unknown for every row, so no row is returned.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With a single join, newsId appears twice in the row; both hold the same value.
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
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final News _item_1;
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
            final LocalDate _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTime);
            }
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
            // This second newsId read is not used in building the item.
            _cursor.getLong(_cursorIndexOfNewsId_1);
            final NewsImage _tmpImage;
            // As in the overload above, a NewsImage is built whenever at least one image column is
            // non-null.
            if (_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt)) {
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
            // A NewsVideo is built whenever any of the nine video columns is non-null.
            if (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType)) {
              _tmpVideo = null;
            } else {
              final String _tmpVideo_1;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideo_1 = null;
              } else {
                _tmpVideo_1 = _cursor.getString(_cursorIndexOfVideoUrl);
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
              _tmpVideo = new NewsVideo(_tmpVideo_1,_tmpType,_tmpExcerpt_1,_tmpExt,_tmpFormatNote,_tmpContainer,_tmpCaptionsUrl,_tmpAudioUrl,_tmpAudioType);
            }
            _item_1 = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Cleanup runs on every path, including exceptions thrown during mapping.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
