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
 * This class implements NewsDao against the Room database. Each query maps joined rows to News
 * objects, including the nested image and video fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  // There is one converter instance per DAO, shared by all queries, for turning date and time
  // columns into LocalDate and LocalTime.
  private final DBConverter __dBConverter = new DBConverter();

  // This returns the two most recent news items linked to the sport through news_sport. The list
  // is empty when none are linked.
  @Override
  public Object get2NewsForSport(final long sportId,
      final Continuation<? super List<News>> continuation) {
    // The result holds at most two rows, newest first. Rows are sorted by date, then by time, to
    // break ties within the same day. Rows with a NULL date or time sort by SQLite's NULL
    // ordering, which puts them last in DESC order.
    final String _sql = "SELECT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId WHERE news_sport.sportId = ? ORDER BY news.date DESC, news.time DESC LIMIT 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The query runs through CoroutinesRoom with inTransaction set to false. The cancellation
    // signal lets a cancelled coroutine stop the pending query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // The third argument, false, skips copying the cursor into memory, so rows are read
        // straight from the live cursor inside this callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if the query result lacks a column that News expects.
          // Renaming a column in the entity without updating the SQL therefore surfaces here as an
          // exception.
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
          // "newsId" is read a second time because both news and news_sport expose a column of
          // that name in "SELECT *". The lookup here uses the same name as the first one, and the
          // value read from it is not passed to News.
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          // getCount sizes the list up front. For these queries it is at most 2, because of the
          // LIMIT.
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item;
            final long _tmpId;
            // newsId is read as a primitive long. A NULL value would come back as 0, but it is the
            // join key, so joined rows always have it set.
            _tmpId = _cursor.getLong(_cursorIndexOfNewsId);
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
            // Date is stored as a nullable integer and time as nullable text. Each one is passed
            // to DBConverter as null when its column is NULL, so the converters receive null and
            // decide what it maps to.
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
            final long _tmpItem_id;
            _tmpItem_id = _cursor.getLong(_cursorIndexOfNewsId_1);
            final NewsImage _tmpImage;
            // The image is null only when both image columns are NULL. If just one is set, a
            // NewsImage is still built with the other field null.
            if (_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt)) {
              _tmpImage = null;
            } else {
              final String _tmpImage_1;
              if (_cursor.isNull(_cursorIndexOfImageImage)) {
                _tmpImage_1 = null;
              } else {
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
              }
              final String _tmpImage_alt;
              if (_cursor.isNull(_cursorIndexOfImageAlt)) {
                _tmpImage_alt = null;
              } else {
                _tmpImage_alt = _cursor.getString(_cursorIndexOfImageAlt);
              }
              _tmpImage = new NewsImage(_tmpImage_1,_tmpImage_alt);
            }
            final NewsVideo _tmpVideo;
            // The embedded video is null only when all nine video columns are NULL. If any single
            // one holds a value, a NewsVideo is built and its remaining fields stay null. Adding a
            // video column means adding it to both this test and the constructor call below.
            if (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType)) {
              _tmpVideo = null;
            } else {
              final String _tmpVideo_1;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideo_1 = null;
              } else {
                _tmpVideo_1 = _cursor.getString(_cursorIndexOfVideoUrl);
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
              _tmpVideo = new NewsVideo(_tmpVideo_1,_tmpVideo_type,_tmpVideo_excerpt,_tmpVideo_ext,_tmpVideo_format_note,_tmpVideo_container,_tmpVideo_captions_url,_tmpVideo_audio_url,_tmpVideo_audio_type);
            }
            _item = new News(_tmpId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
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

  // This variant narrows the results to news in any of the given categories. The SQL string is
  // built for each call, because the number of placeholders depends on categories.size().
  @Override
  public Object get2VideosForSport(final long sportId, final List<Long> categories,
      final Continuation<? super List<News>> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The subquery restricts news_categories to the ids the caller passed. The join with
    // news_category then keeps only news that has at least one of those categories. A news item in
    // two requested categories yields two joined rows, and both rows count toward LIMIT 2.
    _stringBuilder.append("SELECT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = categories.size();
    // This writes one "?" per category, separated by commas, so the SQL text changes with the list
    // size. With an empty list the clause becomes "IN ()", the subquery matches no category, and
    // the inner join leaves no rows, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    // Only rows whose post_format is exactly 'video' qualify. The comparison is case-sensitive
    // under SQLite's default collation.
    _stringBuilder.append(" AND news.post_format = 'video' ORDER BY news.date DESC, news.time DESC LIMIT 2");
    final String _sql = _stringBuilder.toString();
    // The statement needs one argument per category plus one for the sport id. With categories [7,
    // 9] the SQL has "IN (?,?)" and two more characters of text around it, so _argCount is 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : categories) {
      // A null entry in the list is bound as SQL NULL. NULL never equals a column value in IN, so
      // a null category matches nothing rather than failing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The sport id is bound after every category placeholder, because its "?" comes after the IN
    // list in the SQL text. With three categories the categories take indexes 1 to 3 and the sport
    // id takes index 4.
    _argIndex = 1 + _inputSize;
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
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          // Here "newsId" comes from three joined tables: news, news_sport and news_category. Each
          // lookup uses the same name, so which copy of the column it finds depends on CursorUtil,
          // not on the table.
          final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfNewsId);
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
            final long _tmpItem_id;
            _tmpItem_id = _cursor.getLong(_cursorIndexOfNewsId_1);
            final long _tmpItem_id_1;
            _tmpItem_id_1 = _cursor.getLong(_cursorIndexOfNewsId_2);
            final NewsImage _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt)) {
              _tmpImage = null;
            } else {
              final String _tmpImage_1;
              if (_cursor.isNull(_cursorIndexOfImageImage)) {
                _tmpImage_1 = null;
              } else {
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
              }
              final String _tmpImage_alt;
              if (_cursor.isNull(_cursorIndexOfImageAlt)) {
                _tmpImage_alt = null;
              } else {
                _tmpImage_alt = _cursor.getString(_cursorIndexOfImageAlt);
              }
              _tmpImage = new NewsImage(_tmpImage_1,_tmpImage_alt);
            }
            final NewsVideo _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType)) {
              _tmpVideo = null;
            } else {
              final String _tmpVideo_1;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideo_1 = null;
              } else {
                _tmpVideo_1 = _cursor.getString(_cursorIndexOfVideoUrl);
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
              _tmpVideo = new NewsVideo(_tmpVideo_1,_tmpVideo_type,_tmpVideo_excerpt,_tmpVideo_ext,_tmpVideo_format_note,_tmpVideo_container,_tmpVideo_captions_url,_tmpVideo_audio_url,_tmpVideo_audio_type);
            }
            _item_1 = new News(_tmpId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object get2VideosForSport(final long sportId, final Continuation<? super List<News>> continuation) {
    // This is the same filter as the category variant, without the category joins: the two newest
    // 'video' posts for the sport, sorted by date and then by time.
    final String _sql = "SELECT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId WHERE news_sport.sportId = ? AND news.post_format = 'video' ORDER BY news.date DESC, news.time DESC LIMIT 2";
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
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfNewsId);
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
            final long _tmpItem_id;
            _tmpItem_id = _cursor.getLong(_cursorIndexOfNewsId_1);
            final NewsImage _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt)) {
              _tmpImage = null;
            } else {
              final String _tmpImage_1;
              if (_cursor.isNull(_cursorIndexOfImageImage)) {
                _tmpImage_1 = null;
              } else {
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
              }
              final String _tmpImage_alt;
              if (_cursor.isNull(_cursorIndexOfImageAlt)) {
                _tmpImage_alt = null;
              } else {
                _tmpImage_alt = _cursor.getString(_cursorIndexOfImageAlt);
              }
              _tmpImage = new NewsImage(_tmpImage_1,_tmpImage_alt);
            }
            final NewsVideo _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType)) {
              _tmpVideo = null;
            } else {
              final String _tmpVideo_1;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideo_1 = null;
              } else {
                _tmpVideo_1 = _cursor.getString(_cursorIndexOfVideoUrl);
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
              _tmpVideo = new NewsVideo(_tmpVideo_1,_tmpVideo_type,_tmpVideo_excerpt,_tmpVideo_ext,_tmpVideo_format_note,_tmpVideo_container,_tmpVideo_captions_url,_tmpVideo_audio_url,_tmpVideo_audio_type);
            }
            _item = new News(_tmpId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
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
