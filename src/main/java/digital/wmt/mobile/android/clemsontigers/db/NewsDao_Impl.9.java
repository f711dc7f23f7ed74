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

/**
 * Room DAO implementation: each query runs as a suspend call through CoroutinesRoom and maps rows
 * to News, folding the image_* and video_* columns into NewsImage and NewsVideo.
 */
public final class NewsDao_Impl implements NewsDao {
  /**
   * Turns the stored date (a nullable long) and time (a nullable string) into LocalDate and
   * LocalTime; a null column is passed to the converter as null.
   */
  private final DBConverter __dBConverter = new DBConverter();

  private final RoomDatabase __db;

  // Latest three news items of a sport, limited to the given categories.
  @Override
  public Object getNewsGroupsForSportNoExcluding(final List<Long> categoryIds, final long sportId,
      final Continuation<? super List<News>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM news INNER JOIN news_sport ON news_sport.newsId = news.newsId INNER JOIN news_category ON news_category.newsId = news.newsId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    // The IN list is built at call time because its length depends on categoryIds, so the SQL text
    // differs for each list size.
    _stringBuilder.append(" AND news_category.newsCategoryId IN (");
    final int _inputSize = categoryIds.size();
    // Appends one "?" per category, comma-separated. With an empty list this gives "IN ()", which
    // matches no row, so the method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY news.date DESC, news.time DESC LIMIT 3");
    final String _sql = _stringBuilder.toString();
    // One slot for sportId plus one per category, e.g. three categories give 4 arguments, bound at
    // indexes 1 to 4.
    final int _argCount = 1 + _inputSize;
    // The statement comes from a shared pool and must be handed back with release(); the finally
    // block below does this once the query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    // SQLite arguments are 1-based and sportId takes index 1, so the categories start at index 2,
    // in list order, matching the placeholders.
    _argIndex = 2;
    for (Long _item : categoryIds) {
      // A null entry in the list binds SQL NULL, and "IN (NULL)" never matches, so it adds no rows
      // without failing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument is false, so the query runs without a transaction; the signal lets a
    // cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // Binding happens before this callable runs, so the statement is fully set up when the
        // cursor is opened.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * over the joins returns a newsId column from each joined table; the index
          // found here is the one the News id is read from. A missing column throws instead of
          // returning -1.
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
          // These extra newsId lookups match the join tables' copies by name, so they may resolve
          // to the same index as news.newsId. Their values are read but not passed to News.
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          // Presizing from getCount() costs little because the LIMIT keeps it at 3 rows or fewer.
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          // Rows come back newest first, by date and then by time, and the list keeps that order.
          while(_cursor.moveToNext()) {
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
            // The date is boxed so that a NULL column becomes a null Long instead of 0, which
            // getLong would return.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final LocalDate _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
            final String _tmp_1;
            // The time is stored as text, unlike the date, which is stored as a number, so it is
            // read with getString.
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
            // A NewsImage is built only when at least one of image_image or image_alt is not NULL.
            // If both are NULL, image is null rather than an object with two null fields.
            if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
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
            } else {
              _tmpImage = null;
            }
            final NewsVideo _tmpVideo;
            // Same rule for video: if all nine video_* columns are NULL, video is null; if any one
            // holds a value, a NewsVideo is built and the others stay null.
            if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType))) {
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
              final String _tmpVideoExcerpt;
              if (_cursor.isNull(_cursorIndexOfVideoExcerpt)) {
                _tmpVideoExcerpt = null;
              } else {
                _tmpVideoExcerpt = _cursor.getString(_cursorIndexOfVideoExcerpt);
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
              // The constructor arguments follow the NewsVideo parameter order; reordering the
              // columns above does not change this, but changing the constructor would.
              _tmpVideo = new NewsVideo(_tmpVideoUrl,_tmpVideoType,_tmpVideoExcerpt,_tmpExt,_tmpFormatNote,_tmpContainer,_tmpCaptionsUrl,_tmpAudioUrl,_tmpAudioType);
            } else {
              _tmpVideo = null;
            }
            // The image argument comes before postFormat here, which differs from the order in
            // which the columns are read.
            _item_1 = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
            _result.add(_item_1);
          }
          // The result may have fewer than three items. A news item linked to several of the given
          // categories appears once for each match, and those copies count toward the limit.
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released on both success and failure.
          // The statement is not used again after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Latest three news items of a sport, in any category.
  @Override
  public Object getNewsGroupsForSportNoExcluding(final long sportId,
      final Continuation<? super List<News>> continuation) {
    // Without the category join each news_sport link gives one row, so the limit applies to at
    // most three rows for this sport.
    final String _sql = "SELECT * FROM news INNER JOIN news_sport ON news_sport.newsId = news.newsId WHERE news_sport.sportId = ? ORDER BY news.date DESC, news.time DESC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only argument is sportId, at index 1.
    _statement.bindLong(_argIndex, sportId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No transaction and a cancellable read, as in the overload that takes categories.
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
          // The join copy of newsId is looked up and read but not used in the News object.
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
            // Image and video are built with the same all-NULL rules as in the overload that takes
            // categories.
            if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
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
            } else {
              _tmpImage = null;
            }
            final NewsVideo _tmpVideo;
            if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType))) {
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
              final String _tmpVideoExcerpt;
              if (_cursor.isNull(_cursorIndexOfVideoExcerpt)) {
                _tmpVideoExcerpt = null;
              } else {
                _tmpVideoExcerpt = _cursor.getString(_cursorIndexOfVideoExcerpt);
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
              _tmpVideo = new NewsVideo(_tmpVideoUrl,_tmpVideoType,_tmpVideoExcerpt,_tmpExt,_tmpFormatNote,_tmpContainer,_tmpCaptionsUrl,_tmpAudioUrl,_tmpAudioType);
            } else {
              _tmpVideo = null;
            }
            _item = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
            _result.add(_item);
          }
          // An unknown sportId gives an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
          // The statement is returned to the pool after each run.
          _statement.release();
        }
      }
    }, continuation);
  }

}
