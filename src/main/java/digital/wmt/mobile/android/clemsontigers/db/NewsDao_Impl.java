package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.clemsontigers.data.News;
import digital.wmt.mobile.android.clemsontigers.data.NewsCategory;
import digital.wmt.mobile.android.clemsontigers.data.NewsCategoryCrossRef;
import digital.wmt.mobile.android.clemsontigers.data.NewsImage;
import digital.wmt.mobile.android.clemsontigers.data.NewsSportItemCrossRef;
import digital.wmt.mobile.android.clemsontigers.data.NewsVideo;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

/**
 * Room data access object for the news tables. Each insert method runs on a coroutine in its own
 * transaction, and the single read returns one mapped News or null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  // One converter instance is shared by every bind and read in this object, for turning dates and
  // times to and from their stored forms.
  private final DBConverter __dBConverter = new DBConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<News> __insertionAdapterOfNews;

  private final EntityInsertionAdapter<NewsSportItemCrossRef> __insertionAdapterOfNewsSportItemCrossRef;

  private final EntityInsertionAdapter<NewsCategory> __insertionAdapterOfNewsCategory;

  private final EntityInsertionAdapter<NewsCategoryCrossRef> __insertionAdapterOfNewsCategoryCrossRef;

  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indices used in bind, 1 for newsId through
        // 18 for video_audio_type. INSERT OR REPLACE means an item with an existing newsId
        // overwrites the whole stored row rather than failing.
        return "INSERT OR REPLACE INTO `news` (`newsId`,`title`,`excerpt`,`date`,`time`,`permalink`,`post_format`,`image_image`,`image_alt`,`video_url`,`video_type`,`video_excerpt`,`video_ext`,`video_format_note`,`video_container`,`video_captions_url`,`video_audio_url`,`video_audio_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, News value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getExcerpt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExcerpt());
        }
        final Long _tmp;
        // The date is stored as a nullable Long produced by the converter and the time as a
        // nullable String; the read path must use the matching converter methods on the same
        // column types.
        _tmp = __dBConverter.timestampFromLocalDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dBConverter.timestampFromLocalTime(value.getTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getPermalink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPermalink());
        }
        if (value.getPost_format() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPost_format());
        }
        // A null image binds null to both image columns, the same as an image whose fields are
        // both null; the read path relies on this all-null pattern to return a null image.
        final NewsImage _tmpImage = value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getImage() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpImage.getImage());
          }
          if (_tmpImage.getAlt() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpImage.getAlt());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // A null video fills all nine video columns with null. Any column added to the video must
        // also be bound here, in both branches, or the placeholder count of the query and the bind
        // indices will no longer line up.
        final NewsVideo _tmpVideo = value.getVideo();
        if (_tmpVideo != null) {
          if (_tmpVideo.getUrl() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpVideo.getUrl());
          }
          if (_tmpVideo.getType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpVideo.getType());
          }
          if (_tmpVideo.getExcerpt() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpVideo.getExcerpt());
          }
          if (_tmpVideo.getExt() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpVideo.getExt());
          }
          if (_tmpVideo.getFormat_note() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpVideo.getFormat_note());
          }
          if (_tmpVideo.getContainer() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpVideo.getContainer());
          }
          if (_tmpVideo.getCaptions_url() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpVideo.getCaptions_url());
          }
          if (_tmpVideo.getAudio_url() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpVideo.getAudio_url());
          }
          if (_tmpVideo.getAudio_type() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpVideo.getAudio_type());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    // The cross-reference rows only bind two ids; with INSERT OR REPLACE, inserting a pair that
    // already exists replaces it rather than adding a duplicate link, provided the table's key
    // covers the pair.
    this.__insertionAdapterOfNewsSportItemCrossRef = new EntityInsertionAdapter<NewsSportItemCrossRef>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `news_sport` (`newsId`,`sportId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsSportItemCrossRef value) {
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getSportId());
      }
    };
    // Categories are keyed by newsCategoryId, so re-inserting a category with a known id replaces
    // its slug and name, including setting them to null when those are null.
    this.__insertionAdapterOfNewsCategory = new EntityInsertionAdapter<NewsCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `news_categories` (`newsCategoryId`,`slug`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsCategory value) {
        stmt.bindLong(1, value.getId());
        if (value.getSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__insertionAdapterOfNewsCategoryCrossRef = new EntityInsertionAdapter<NewsCategoryCrossRef>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `news_category` (`newsId`,`newsCategoryId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsCategoryCrossRef value) {
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getNewsCategoryId());
      }
    };
  }

  // All items in the list are written in one transaction: if any insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back. An empty
  // list commits an empty transaction.
  @Override
  public Object insertNews(final List<News> data, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened outside the try so that endTransaction in finally only runs
        // for a transaction that was actually begun.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNews.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Links news items to sports. Same all-or-nothing batch rule as insertNews; the referenced rows
  // are expected to be inserted first if the table enforces foreign keys.
  @Override
  public Object insertNewsSportCrossRefs(final List<NewsSportItemCrossRef> data,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewsSportItemCrossRef.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes categories as one batch, with the same rollback on failure as the other inserts.
  @Override
  public Object insertNewsCategories(final List<NewsCategory> data,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewsCategory.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Links news items to categories in one transaction; insert categories and news before these
  // links if foreign keys are enforced.
  @Override
  public Object insertNewsCategoryCrossRef(final List<NewsCategoryCrossRef> data,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewsCategoryCrossRef.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the news item with the given id, or null when no row matches. The query runs off the
  // main thread and can be cancelled through the signal created below.
  @Override
  public Object getNewsById(final long newsId, Continuation<? super News> $completion) {
    final String _sql = "SELECT * FROM news WHERE newsId = ?";
    // The acquired query holds one bind slot, for newsId, and must be released once the cursor is
    // done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, newsId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<News>() {
      @Override
      public News call() throws Exception {
        // Reading by column name rather than position keeps this mapping correct if the column
        // order of the table changes; a missing column throws instead of returning wrong data.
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
          final News _result;
          // newsId is the key, so at most one row is expected; only the first row is read, and an
          // empty cursor yields null.
          if(_cursor.moveToFirst()) {
            final long _tmpNewsId;
            // newsId is read with getLong without a null check because the id is a non-null
            // primitive long on both the write and read paths.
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
            // A null stored date is passed through as null and left to the converter, mirroring
            // the nullable Long written in bind.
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
            // The image is rebuilt only when at least one of its two columns is non-null; a row
            // written with a null image, or with an image whose fields are all null, both read
            // back as a null image, so the two cases cannot be told apart after a round trip.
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
            }  else  {
              _tmpImage = null;
            }
            final NewsVideo _tmpVideo;
            // Same rule as for the image: the video object is recreated only if any of its nine
            // columns holds a value. A video whose every field was null is stored as nine nulls
            // and comes back as a null video.
            if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType))) {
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
              final String _tmpFormat_note;
              if (_cursor.isNull(_cursorIndexOfVideoFormatNote)) {
                _tmpFormat_note = null;
              } else {
                _tmpFormat_note = _cursor.getString(_cursorIndexOfVideoFormatNote);
              }
              final String _tmpContainer;
              if (_cursor.isNull(_cursorIndexOfVideoContainer)) {
                _tmpContainer = null;
              } else {
                _tmpContainer = _cursor.getString(_cursorIndexOfVideoContainer);
              }
              final String _tmpCaptions_url;
              if (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) {
                _tmpCaptions_url = null;
              } else {
                _tmpCaptions_url = _cursor.getString(_cursorIndexOfVideoCaptionsUrl);
              }
              final String _tmpAudio_url;
              if (_cursor.isNull(_cursorIndexOfVideoAudioUrl)) {
                _tmpAudio_url = null;
              } else {
                _tmpAudio_url = _cursor.getString(_cursorIndexOfVideoAudioUrl);
              }
              final String _tmpAudio_type;
              if (_cursor.isNull(_cursorIndexOfVideoAudioType)) {
                _tmpAudio_type = null;
              } else {
                _tmpAudio_type = _cursor.getString(_cursorIndexOfVideoAudioType);
              }
              _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1,_tmpExt,_tmpFormat_note,_tmpContainer,_tmpCaptions_url,_tmpAudio_url,_tmpAudio_type);
            }  else  {
              _tmpVideo = null;
            }
            // Note that the constructor takes the image before the post format, unlike the table's
            // column order; keep the arguments in this order if fields change.
            _result = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both run even if mapping
          // throws, so the pooled query can be reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
