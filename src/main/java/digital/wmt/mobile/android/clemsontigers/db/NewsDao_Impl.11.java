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

// Room implementation of NewsDao. The queries below fetch video news for a sport, with and
// without a set of category filters, and map the returned rows into News objects.
public final class NewsDao_Impl implements NewsDao {
  /**
   * All queries run against this database through Room's coroutine executor, never on the calling
   * thread directly.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance is shared by both queries. It turns stored timestamp and time values
   * into LocalDate and LocalTime, and it receives null for NULL columns.
   */
  private final DBConverter __dBConverter = new DBConverter();

  @Override
  public Object getVideoNewsGroupsForSportNoExcluding(List<Long> categoryIds, long sportId,
      Continuation<? super List<News>> $completion) {
    final StringBuilder _localStringBuilder = StringUtil.newStringBuilder();
    _localStringBuilder.append("SELECT * FROM news ");
    _localStringBuilder.append("INNER JOIN news_sport ON news_sport.newsId = news.newsId ");
    // This join yields one row per matching category link. A news item tied to two of the
    // requested categories comes back twice, and both copies count toward the LIMIT of 3.
    _localStringBuilder.append("INNER JOIN news_category ON news_category.newsId = news.newsId ");
    _localStringBuilder.append("WHERE news_sport.sportId = ");
    _localStringBuilder.append("?");
    _localStringBuilder.append(" ");
    _localStringBuilder.append("AND news_category.newsCategoryId IN (");
    final int _inputSize = categoryIds.size();
    // One "?" is written per element of categoryIds, so the SQL text changes with the list size.
    // An empty list writes "IN ()" with nothing inside, and only the sport id is bound.
    StringUtil.appendPlaceholders(_localStringBuilder, _inputSize);
    _localStringBuilder.append(")");
    _localStringBuilder.append(" AND news.post_format = 'video' ");
    // Rows are ordered newest first, by date and then by time within the same date. LIMIT caps the
    // result at three rows, so the returned list holds between 0 and 3 entries.
    _localStringBuilder.append("ORDER BY news.date DESC, news.time DESC LIMIT 3");
    final String _sql = _localStringBuilder.toString();
    // Argument count is one for the sport id plus one per category id. For example, categoryIds of
    // size 3 produces "IN (?,?,?)" and 4 arguments in total, with the sport at index 1 and the
    // categories at indexes 2 to 4. This count must stay in step with the placeholders appended
    // above, or binding will go out of range.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    // Category ids start at index 2 because index 1 is already taken by the sport id. Reordering
    // the WHERE clause would require changing this offset as well.
    _argIndex = 2;
    for (Long _item : categoryIds) {
      // A null element is bound as SQL NULL rather than unboxed, which avoids a
      // NullPointerException. Because NULL never equals anything in an IN list, that element
      // matches no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument, false, runs the query outside a transaction. The cancellation signal
    // lets a cancelled coroutine abort the running query instead of waiting for it to finish.
    // Binding above happens on the caller before dispatch, and the callable only reads the
    // statement.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is looked up by name, and the lookup throws if the name is absent from the
          // result. Renaming a column in the entity without updating this query therefore fails at
          // read time rather than silently returning nulls.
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
          // The joined tables each carry a newsId column. These lookups are by name, so they
          // resolve to the same index as the first newsId lookup.
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          // The list is presized to the cursor's row count, which is at most 3 because of the
          // LIMIT.
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item;
            final long _tmpNewsId;
            // newsId is read as a primitive without a null check, so a NULL in that column would
            // come back as 0.
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpTitle;
            // Each nullable column is checked with isNull before reading. Without the check,
            // getString or getLong would not preserve the NULL, and a missing value would turn
            // into a default instead of null.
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
            // The date column is read as a nullable Long timestamp, and the time column is read as
            // a string. Both are passed to the converter, including null when the column is NULL,
            // so the converter decides what a missing date or time becomes.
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
            final long _tmpNewsId_1;
            _tmpNewsId_1 = _cursor.getLong(_cursorIndexOfNewsId_1);
            final long _tmpNewsId_2;
            _tmpNewsId_2 = _cursor.getLong(_cursorIndexOfNewsId_2);
            final NewsImage _tmpImage;
            // The image is set to null only when both image columns are NULL. If either column has
            // a value, a NewsImage is built, and its other field may still be null.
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
            // The video object follows the same rule across all nine video columns. It is null
            // only when every one of them is NULL, and a single non-null column is enough to
            // create a NewsVideo with the remaining fields null.
            if (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType)) {
              _tmpVideo = null;
            } else {
              final String _tmpVideo_1;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideo_1 = null;
              } else {
                _tmpVideo_1 = _cursor.getString(_cursorIndexOfVideoUrl);
              }
              final String _tmpVideoType;
              if (_cursor.isNull(_cursorIndexOfVideoType)) {
                _tmpVideoType = null;
              } else {
                _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
              }
              final String _tmpVideoExcerpt;
              if (_cursor.isNull(_cursorIndexOfVideoExcerpt)) {
                _tmpVideoExcerpt = null;
              } else {
                _tmpVideoExcerpt = _cursor.getString(_cursorIndexOfVideoExcerpt);
              }
              final String _tmpVideoExt;
              if (_cursor.isNull(_cursorIndexOfVideoExt)) {
                _tmpVideoExt = null;
              } else {
                _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
              }
              final String _tmpVideoFormatNote;
              if (_cursor.isNull(_cursorIndexOfVideoFormatNote)) {
                _tmpVideoFormatNote = null;
              } else {
                _tmpVideoFormatNote = _cursor.getString(_cursorIndexOfVideoFormatNote);
              }
              final String _tmpVideoContainer;
              if (_cursor.isNull(_cursorIndexOfVideoContainer)) {
                _tmpVideoContainer = null;
              } else {
                _tmpVideoContainer = _cursor.getString(_cursorIndexOfVideoContainer);
              }
              final String _tmpVideoCaptions;
              if (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) {
                _tmpVideoCaptions = null;
              } else {
                _tmpVideoCaptions = _cursor.getString(_cursorIndexOfVideoCaptionsUrl);
              }
              final String _tmpVideoAudioUrl;
              if (_cursor.isNull(_cursorIndexOfVideoAudioUrl)) {
                _tmpVideoAudioUrl = null;
              } else {
                _tmpVideoAudioUrl = _cursor.getString(_cursorIndexOfVideoAudioUrl);
              }
              final String _tmpVideoAudioType;
              if (_cursor.isNull(_cursorIndexOfVideoAudioType)) {
                _tmpVideoAudioType = null;
              } else {
                _tmpVideoAudioType = _cursor.getString(_cursorIndexOfVideoAudioType);
              }
              _tmpVideo = new NewsVideo(_tmpVideo_1,_tmpVideoType,_tmpVideoExcerpt,_tmpVideoExt,_tmpVideoFormatNote,_tmpVideoContainer,_tmpVideoCaptions,_tmpVideoAudioUrl,_tmpVideoAudioType);
            }
            // The argument order here must match the News constructor. Note that image comes
            // before postFormat, which is the reverse of the order in which the columns are read
            // above.
            _item = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen in finally, so both run even
          // when a column lookup or converter call throws. After release, the statement returns to
          // Room's pool and must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getVideoNewsGroupsForSportNoExcluding(long sportId,
      Continuation<? super List<News>> $completion) {
    // This overload has no category filter, so there is no join on news_category and no duplicate
    // rows from multiple categories. It still returns at most three video posts for the sport,
    // newest first.
    final String _sql = "SELECT * FROM news INNER JOIN news_sport ON news_sport.newsId = news.newsId WHERE news_sport.sportId = ? AND news.post_format = 'video' ORDER BY news.date DESC, news.time DESC LIMIT 3";
    // The fixed SQL has exactly one placeholder, so the statement is acquired with a single
    // argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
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
          // news and news_sport both carry newsId. This lookup by name resolves to the same index
          // as the first newsId lookup.
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item;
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
            final long _tmpNewsId_1;
            _tmpNewsId_1 = _cursor.getLong(_cursorIndexOfNewsId_1);
            final NewsImage _tmpImage;
            // The image is null only when both image columns are NULL, matching the filtered query
            // above.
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
            // The video is null only when all nine video columns are NULL. Otherwise it is built
            // with whichever fields are present.
            if (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType)) {
              _tmpVideo = null;
            } else {
              final String _tmpVideo_1;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideo_1 = null;
              } else {
                _tmpVideo_1 = _cursor.getString(_cursorIndexOfVideoUrl);
              }
              final String _tmpVideoType;
              if (_cursor.isNull(_cursorIndexOfVideoType)) {
                _tmpVideoType = null;
              } else {
                _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
              }
              final String _tmpVideoExcerpt;
              if (_cursor.isNull(_cursorIndexOfVideoExcerpt)) {
                _tmpVideoExcerpt = null;
              } else {
                _tmpVideoExcerpt = _cursor.getString(_cursorIndexOfVideoExcerpt);
              }
              final String _tmpVideoExt;
              if (_cursor.isNull(_cursorIndexOfVideoExt)) {
                _tmpVideoExt = null;
              } else {
                _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
              }
              final String _tmpVideoFormatNote;
              if (_cursor.isNull(_cursorIndexOfVideoFormatNote)) {
                _tmpVideoFormatNote = null;
              } else {
                _tmpVideoFormatNote = _cursor.getString(_cursorIndexOfVideoFormatNote);
              }
              final String _tmpVideoContainer;
              if (_cursor.isNull(_cursorIndexOfVideoContainer)) {
                _tmpVideoContainer = null;
              } else {
                _tmpVideoContainer = _cursor.getString(_cursorIndexOfVideoContainer);
              }
              final String _tmpVideoCaptions;
              if (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) {
                _tmpVideoCaptions = null;
              } else {
                _tmpVideoCaptions = _cursor.getString(_cursorIndexOfVideoCaptionsUrl);
              }
              final String _tmpVideoAudioUrl;
              if (_cursor.isNull(_cursorIndexOfVideoAudioUrl)) {
                _tmpVideoAudioUrl = null;
              } else {
                _tmpVideoAudioUrl = _cursor.getString(_cursorIndexOfVideoAudioUrl);
              }
              final String _tmpVideoAudioType;
              if (_cursor.isNull(_cursorIndexOfVideoAudioType)) {
                _tmpVideoAudioType = null;
              } else {
                _tmpVideoAudioType = _cursor.getString(_cursorIndexOfVideoAudioType);
              }
              _tmpVideo = new NewsVideo(_tmpVideo_1,_tmpVideoType,_tmpVideoExcerpt,_tmpVideoExt,_tmpVideoFormatNote,_tmpVideoContainer,_tmpVideoCaptions,_tmpVideoAudioUrl,_tmpVideoAudioType);
            }
            _item = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and statement are released on both success and failure paths. The statement
          // must not be touched after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

}
