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

// Room-generated queries that load the three latest news items of a sport,
// leaving out the given news ids.
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  private final DBConverter __dBConverter = new DBConverter();

  @Override
  public Object getNewsGroupsForSportExcludeIds(final List<Long> cats, final long sport,
      final List<Long> exclude, final Continuation<? super List<News>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The sport id is bound as a parameter, so it must stay the first placeholder. The binding
    // below assumes index 1 belongs to it.
    _stringBuilder.append("SELECT * FROM news INNER JOIN news_sport ON news_sport.newsId = news.newsId INNER JOIN news_category ON news_category.newsId = news.newsId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND news_category.newsCategoryId IN (");
    final int _inputSize = cats.size();
    // One placeholder is emitted per category id. An empty cats list produces "IN ()", which
    // matches no row, so the call then returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // An empty exclude list produces "NOT IN ()". That is true for every row, so nothing is
    // excluded.
    _stringBuilder.append(") AND news.newsId NOT IN (");
    final int _inputSize_1 = exclude.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Newest first by date, then by time within a date. LIMIT 3 applies to joined rows, not
    // distinct news. A news item in several of the requested categories appears once per matching
    // category, so duplicates can take up the three slots.
    _stringBuilder.append(") ORDER BY news.date DESC, news.time DESC LIMIT 3");
    final String _sql = _stringBuilder.toString();
    // The count of parameters must equal the placeholders in _sql. For example, 2 categories and 3
    // excluded ids give 1 + 2 + 3 = 6.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sport);
    // Category ids occupy indexes 2 through 1 + cats.size().
    _argIndex = 2;
    for (Long _item : cats) {
      // A null id is bound as SQL NULL. Inside IN, NULL matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Excluded ids start right after the last category id. With 2 categories, they begin at index
    // 4.
    _argIndex = 2 + _inputSize;
    for (Long _item_1 : exclude) {
      // A null entry here makes NOT IN evaluate to NULL rather than true for every row that is not
      // otherwise excluded. So a single null in exclude causes the query to return no rows.
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the query outside a transaction. The cancellation signal lets the
    // query be cancelled together with the calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // The statement is bound before the callable runs, and the callable uses it only once. It
        // is released in the finally block, so it must not be reused after this call returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          // Columns prefixed image_ and video_ are read back into the embedded NewsImage and
          // NewsVideo objects rather than into fields of News itself.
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
          // With SELECT * over the joined tables, news, news_sport and news_category each supply a
          // newsId column. All three lookups ask for the same name, so they resolve to one index.
          // The values agree anyway, because the join conditions equate them.
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          // The list is sized from the cursor's row count, which is at most 3 because of the
          // LIMIT.
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item;
            final long _tmpNewsId;
            // newsId is read as a primitive long with no null check, so a NULL value would come
            // back as 0.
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
            // The date is read as a nullable Long so that a NULL column reaches the converter as
            // null rather than 0.
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final LocalDate _tmpLocalDate;
            _tmpLocalDate = __dBConverter.localDateFromTimestamp(_tmpDate);
            final LocalTime _tmpLocalTime;
            // The time column is read as text, whereas the date is read as an integer. The two
            // converters take different stored types.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpLocalTime = __dBConverter.localTimeFromTimestamp(_tmp);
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
            // These extra newsId reads fill no field of News; only _tmpNewsId is passed to the
            // constructor.
            final long _tmpNewsId_1;
            _tmpNewsId_1 = _cursor.getLong(_cursorIndexOfNewsId_1);
            final long _tmpNewsId_2;
            _tmpNewsId_2 = _cursor.getLong(_cursorIndexOfNewsId_2);
            final NewsImage _tmpImage;
            // An image is built only when at least one of its two columns is non-null. A row with
            // both null yields a null image, never a NewsImage holding two nulls.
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
            // The same rule holds for video: all nine video columns must be null for the video to
            // be null. A single non-null column, such as only video_captions_url, produces a
            // NewsVideo whose other fields are null.
            if (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType)) {
              _tmpVideo = null;
            } else {
              final String _tmpVideoUrl;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideoUrl = null;
              } else {
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
              }
              final String _tmpVideoType;
              if (_cursor.isNull(_cursorIndexOfVideoType)) {
                _tmpVideoType = null;
              } else {
                _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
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
              _tmpVideo = new NewsVideo(_tmpVideoUrl,_tmpVideoType,_tmpExcerpt_1,_tmpExt,_tmpFormatNote,_tmpContainer,_tmpCaptionsUrl,_tmpAudioUrl,_tmpAudioType);
            }
            _item = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpLocalDate,_tmpLocalTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * This overload is the same query without the category join and filter. Only the sport id and
   * the excluded ids are bound.
   */
  @Override
  public Object getNewsGroupsForSportExcludeIds(final long sport, final List<Long> exclude,
      final Continuation<? super List<News>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each news row joins only to its news_sport rows. So a news item appears at most once per
    // matching sport, and the single sportId filter keeps it to one row.
    _stringBuilder.append("SELECT * FROM news INNER JOIN news_sport ON news_sport.newsId = news.newsId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND news.newsId NOT IN (");
    final int _inputSize = exclude.size();
    // An empty exclude list again yields "NOT IN ()", which excludes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY news.date DESC, news.time DESC LIMIT 3");
    final String _sql = _stringBuilder.toString();
    // For example, 4 excluded ids give 1 + 4 = 5 parameters.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sport);
    // Excluded ids follow the sport id, starting at index 2.
    _argIndex = 2;
    for (Long _item : exclude) {
      // As in the first overload, a null in exclude causes NOT IN to filter out every row that is
      // not already excluded.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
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
          // Only two tables are joined here, so just one extra newsId lookup is made, and it
          // resolves to the same index as the first.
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
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final LocalDate _tmpLocalDate;
            _tmpLocalDate = __dBConverter.localDateFromTimestamp(_tmpDate);
            final LocalTime _tmpLocalTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpLocalTime = __dBConverter.localTimeFromTimestamp(_tmp);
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
            // This value is read but not used in building the News object.
            final long _tmpNewsId_1;
            _tmpNewsId_1 = _cursor.getLong(_cursorIndexOfNewsId_1);
            final NewsImage _tmpImage;
            // A null image results only when both image columns are null.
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
            // A null video results only when all nine video columns are null.
            if (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType)) {
              _tmpVideo = null;
            } else {
              final String _tmpVideoUrl;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideoUrl = null;
              } else {
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
              }
              final String _tmpVideoType;
              if (_cursor.isNull(_cursorIndexOfVideoType)) {
                _tmpVideoType = null;
              } else {
                _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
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
              _tmpVideo = new NewsVideo(_tmpVideoUrl,_tmpVideoType,_tmpExcerpt_1,_tmpExt,_tmpFormatNote,_tmpContainer,_tmpCaptionsUrl,_tmpAudioUrl,_tmpAudioType);
            }
            _item = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpLocalDate,_tmpLocalTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
