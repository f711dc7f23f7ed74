package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.clemsontigers.data.News;
import digital.wmt.mobile.android.clemsontigers.data.NewsCategory;
import digital.wmt.mobile.android.clemsontigers.data.NewsCategoryCrossRef;
import digital.wmt.mobile.android.clemsontigers.data.NewsImage;
import digital.wmt.mobile.android.clemsontigers.data.NewsSportItemCrossRef;
import digital.wmt.mobile.android.clemsontigers.data.NewsVideo;
import digital.wmt.mobile.android.clemsontigers.data.NewsWithPages;
import digital.wmt.mobile.android.clemsontigers.data.SportItem;
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews;
import digital.wmt.mobile.android.clemsontigers.data.SportNews;
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages;

import java.util.ArrayList;
import java.util.Collections;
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
  // There is one converter instance per DAO, shared by all queries, for turning date and time
  // columns into LocalDate and LocalTime.
  // Converts stored date and time values back into LocalDate and LocalTime when rows are read.
  // Turns the stored date (a nullable long) and time (a nullable string) into LocalDate and
  // LocalTime; a null column is passed to the converter as null.
  // One converter instance is shared by both queries. It turns stored timestamp and time values
  // into LocalDate and LocalTime, and it receives null for NULL columns.
  // One converter instance is shared by both mappers, so it is used from whatever thread runs the
  // query.
  // One converter instance is shared by every read. It turns the stored date long into a LocalDate
  // and the stored time string into a LocalTime.
  private final DBConverter __dBConverter = new DBConverter();

  // The database the paged queries run against and the source of table invalidation.
  // All queries run against this database through Room's coroutine executor, never on the calling
  // thread directly.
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

  // Room DAO for sport groups with their news; each query returns LiveData that re-runs when any
  // listed table changes.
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
    _stringBuilder.append("SELECT DISTINCT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = newsCategoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The pagination join is a LEFT JOIN, so news without a pagination row for this query type
    // still appear, just with null page fields.
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS pagination ON pagination.object_id = news.newsId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC");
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
            // The list is sized to the page cursor's row count, one result per row; GROUP BY left
            // one row for a news item linked to several requested categories.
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

  @Override
  public DataSource.Factory<Integer, NewsWithPages> getNewsForSport(final long sportId,
      final String queryType) {
    // The pagination subquery is filtered by query type before the left join, so news without a
    // pagination row for this type still appear, with null page and totalPages.
    final String _sql = "SELECT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ?) AS pagination ON pagination.object_id = news.newsId WHERE news_sport.sportId = ? GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC";
    // The statement is bound once here and shared by every data source the factory creates, so
    // each page re-runs the same query with the same sportId and queryType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null queryType binds NULL, and "query_type = NULL" never matches in SQL, so every row then
    // gets null page fields.
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    // Parameter order follows the placeholders in the SQL: queryType is the first ?, sportId the
    // second.
    _argIndex = 2;
    _statement.bindLong(_argIndex, sportId);
    return new DataSource.Factory<Integer, NewsWithPages>() {
      @Override
      public LimitOffsetDataSource<NewsWithPages> create() {
        // The listed tables are observed, so a write to any of them invalidates the data source
        // and makes paging reload.
        return new LimitOffsetDataSource<NewsWithPages>(__db, _statement, false, true, "news", "news_sport", "news_category", "pagination") {
          @Override
          protected List<NewsWithPages> convertRows(Cursor cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
            final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(cursor, "post_format");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image_image");
            final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(cursor, "image_alt");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
            final int _cursorIndexOfExcerpt_1 = CursorUtil.getColumnIndexOrThrow(cursor, "video_excerpt");
            final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(cursor, "video_ext");
            final int _cursorIndexOfFormatNote = CursorUtil.getColumnIndexOrThrow(cursor, "video_format_note");
            final int _cursorIndexOfContainer = CursorUtil.getColumnIndexOrThrow(cursor, "video_container");
            final int _cursorIndexOfCaptionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_captions_url");
            final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_url");
            final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_type");
            // newsId exists in news, news_sport and news_category; these lookups all resolve to
            // the same name, so which join's column is read depends on how the cursor resolves
            // duplicates.
            final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            // As with the previous lookup, the name alone cannot tell the three joined newsId
            // columns apart.
            final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            // page and totalPages come from the left-joined pagination row and are NULL when no
            // row matched.
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "totalPages");
            final List<NewsWithPages> _result = new ArrayList<NewsWithPages>(cursor.getCount());
            while(cursor.moveToNext()) {
              // Page values are read before the News so that a News-less row still carries them
              // into NewsWithPages.
              final Long _tmp;
              if (cursor.isNull(_cursorIndexOfPage)) {
                _tmp = null;
              } else {
                _tmp = cursor.getLong(_cursorIndexOfPage);
              }
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfTotalPages)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfTotalPages);
              }
              final News _tmpNews;
              // A row becomes a null News only when every news, image and video column is NULL,
              // which the inner joins should not produce; the page fields are still kept in that
              // case.
              if (!(cursor.isNull(_cursorIndexOfNewsId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfExcerpt) && cursor.isNull(_cursorIndexOfDate) && cursor.isNull(_cursorIndexOfTime) && cursor.isNull(_cursorIndexOfPermalink) && cursor.isNull(_cursorIndexOfPostFormat) && cursor.isNull(_cursorIndexOfNewsId_1) && cursor.isNull(_cursorIndexOfNewsId_2) && cursor.isNull(_cursorIndexOfImage) && cursor.isNull(_cursorIndexOfAlt) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfExcerpt_1) && cursor.isNull(_cursorIndexOfExt) && cursor.isNull(_cursorIndexOfFormatNote) && cursor.isNull(_cursorIndexOfContainer) && cursor.isNull(_cursorIndexOfCaptionsUrl) && cursor.isNull(_cursorIndexOfAudioUrl) && cursor.isNull(_cursorIndexOfAudioType))) {
                final long _tmpNewsId;
                // newsId is read as a primitive long, so a NULL here would come back as 0.
                _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpExcerpt;
                if (cursor.isNull(_cursorIndexOfExcerpt)) {
                  _tmpExcerpt = null;
                } else {
                  _tmpExcerpt = cursor.getString(_cursorIndexOfExcerpt);
                }
                final LocalDate _tmpDate;
                final Long _tmp_2;
                if (cursor.isNull(_cursorIndexOfDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = cursor.getLong(_cursorIndexOfDate);
                }
                // The date column holds a number that the converter turns into a LocalDate; a null
                // column passes null through.
                _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_2);
                final LocalTime _tmpTime;
                final String _tmp_3;
                if (cursor.isNull(_cursorIndexOfTime)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = cursor.getString(_cursorIndexOfTime);
                }
                // Unlike the date, the time is stored as text and converted from that string.
                _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_3);
                final String _tmpPermalink;
                if (cursor.isNull(_cursorIndexOfPermalink)) {
                  _tmpPermalink = null;
                } else {
                  _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
                }
                final String _tmpPostFormat;
                if (cursor.isNull(_cursorIndexOfPostFormat)) {
                  _tmpPostFormat = null;
                } else {
                  _tmpPostFormat = cursor.getString(_cursorIndexOfPostFormat);
                }
                // These reads discard their values; the join-key columns are read only for the
                // cursor's sake.
                cursor.getLong(_cursorIndexOfNewsId_1);
                cursor.getLong(_cursorIndexOfNewsId_2);
                final NewsImage _tmpNewsImage;
                // The image object is built when at least one of its two columns is set, so an
                // image with only alt text still yields a NewsImage.
                if (!(cursor.isNull(_cursorIndexOfImage) && cursor.isNull(_cursorIndexOfAlt))) {
                  final String _tmpImage;
                  if (cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                  } else {
                    _tmpImage = cursor.getString(_cursorIndexOfImage);
                  }
                  final String _tmpAlt;
                  if (cursor.isNull(_cursorIndexOfAlt)) {
                    _tmpAlt = null;
                  } else {
                    _tmpAlt = cursor.getString(_cursorIndexOfAlt);
                  }
                  _tmpNewsImage = new NewsImage(_tmpImage,_tmpAlt);
                } else {
                  _tmpNewsImage = null;
                }
                final NewsVideo _tmpNewsVideo;
                // The video is null only when all nine video columns are NULL; any single value
                // produces a NewsVideo with the rest null.
                if (!(cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfExcerpt_1) && cursor.isNull(_cursorIndexOfExt) && cursor.isNull(_cursorIndexOfFormatNote) && cursor.isNull(_cursorIndexOfContainer) && cursor.isNull(_cursorIndexOfCaptionsUrl) && cursor.isNull(_cursorIndexOfAudioUrl) && cursor.isNull(_cursorIndexOfAudioType))) {
                  final String _tmpUrl;
                  if (cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                  } else {
                    _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                  }
                  final String _tmpType;
                  if (cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                  } else {
                    _tmpType = cursor.getString(_cursorIndexOfType);
                  }
                  final String _tmpExcerpt_1;
                  if (cursor.isNull(_cursorIndexOfExcerpt_1)) {
                    _tmpExcerpt_1 = null;
                  } else {
                    _tmpExcerpt_1 = cursor.getString(_cursorIndexOfExcerpt_1);
                  }
                  final String _tmpExt;
                  if (cursor.isNull(_cursorIndexOfExt)) {
                    _tmpExt = null;
                  } else {
                    _tmpExt = cursor.getString(_cursorIndexOfExt);
                  }
                  final String _tmpFormatNote;
                  if (cursor.isNull(_cursorIndexOfFormatNote)) {
                    _tmpFormatNote = null;
                  } else {
                    _tmpFormatNote = cursor.getString(_cursorIndexOfFormatNote);
                  }
                  final String _tmpContainer;
                  if (cursor.isNull(_cursorIndexOfContainer)) {
                    _tmpContainer = null;
                  } else {
                    _tmpContainer = cursor.getString(_cursorIndexOfContainer);
                  }
                  final String _tmpCaptionsUrl;
                  if (cursor.isNull(_cursorIndexOfCaptionsUrl)) {
                    _tmpCaptionsUrl = null;
                  } else {
                    _tmpCaptionsUrl = cursor.getString(_cursorIndexOfCaptionsUrl);
                  }
                  final String _tmpAudioUrl;
                  if (cursor.isNull(_cursorIndexOfAudioUrl)) {
                    _tmpAudioUrl = null;
                  } else {
                    _tmpAudioUrl = cursor.getString(_cursorIndexOfAudioUrl);
                  }
                  final String _tmpAudioType;
                  if (cursor.isNull(_cursorIndexOfAudioType)) {
                    _tmpAudioType = null;
                  } else {
                    _tmpAudioType = cursor.getString(_cursorIndexOfAudioType);
                  }
                  _tmpNewsVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1,_tmpExt,_tmpFormatNote,_tmpContainer,_tmpCaptionsUrl,_tmpAudioUrl,_tmpAudioType);
                } else {
                  _tmpNewsVideo = null;
                }
                _tmpNews = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpNewsImage,_tmpPostFormat,_tmpNewsVideo);
              }  else  {
                _tmpNews = null;
              }
              // Page fields come from the pagination join and are independent of whether the News
              // was built.
              final NewsWithPages _item = new NewsWithPages(_tmpNews,_tmp,_tmp_1);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns at most the two newest news of a sport whose category is among categoryIds, run as a
   * suspending Room query.
   */
  @Override
  public Object get2NewsForSport(final long sportId, final List<Long> categoryIds,
      final Continuation<? super List<News>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at call time with one placeholder per category id, so the SQL text
    // changes with the list size.
    _stringBuilder.append("SELECT DISTINCT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId FROM news_categories WHERE news_categories.newsCategoryId IN (");
    // An empty list yields "IN ()", so no category matches and the result is empty; a null list
    // throws here.
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    // A news linked to several of the given categories joins once per match; GROUP BY folds those
    // rows into one before LIMIT 2.
    _stringBuilder.append(" GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC LIMIT 2");
    final String _sql = _stringBuilder.toString();
    // One placeholder per category plus one for sportId, e.g. three categories give four
    // arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Category ids take placeholders 1..n in list order; a null element binds NULL, which no row
    // matches.
    for (Long _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // sportId is bound after all category ids, matching its position at the end of the SQL.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, sportId);
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the query outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // The cursor is not copied before reading, and the statement is used only for this one
        // call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfExcerpt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
          final int _cursorIndexOfFormatNote = CursorUtil.getColumnIndexOrThrow(_cursor, "video_format_note");
          final int _cursorIndexOfContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "video_container");
          final int _cursorIndexOfCaptionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_captions_url");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_audio_url");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_audio_type");
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          // Unlike the paged query there is no all-NULL check here, so every row becomes a News.
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item_1;
            final long _tmpNewsId;
            // A NULL newsId would read as 0 since it is taken as a primitive long.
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
            _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
            final LocalTime _tmpTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTime);
            }
            // Time is converted from its stored text, while date was converted from a number
            // above.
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
            final NewsImage _tmpNewsImage;
            // The image is null only when both image and alt are NULL.
            if (!(_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfAlt))) {
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              final String _tmpAlt;
              if (_cursor.isNull(_cursorIndexOfAlt)) {
                _tmpAlt = null;
              } else {
                _tmpAlt = _cursor.getString(_cursorIndexOfAlt);
              }
              _tmpNewsImage = new NewsImage(_tmpImage,_tmpAlt);
            } else {
              _tmpNewsImage = null;
            }
            final NewsVideo _tmpNewsVideo;
            // Any single non-NULL video column is enough to build a NewsVideo.
            if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfExcerpt_1) && _cursor.isNull(_cursorIndexOfExt) && _cursor.isNull(_cursorIndexOfFormatNote) && _cursor.isNull(_cursorIndexOfContainer) && _cursor.isNull(_cursorIndexOfCaptionsUrl) && _cursor.isNull(_cursorIndexOfAudioUrl) && _cursor.isNull(_cursorIndexOfAudioType))) {
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpExcerpt_1;
              if (_cursor.isNull(_cursorIndexOfExcerpt_1)) {
                _tmpExcerpt_1 = null;
              } else {
                _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfExcerpt_1);
              }
              final String _tmpExt;
              if (_cursor.isNull(_cursorIndexOfExt)) {
                _tmpExt = null;
              } else {
                _tmpExt = _cursor.getString(_cursorIndexOfExt);
              }
              final String _tmpFormatNote;
              if (_cursor.isNull(_cursorIndexOfFormatNote)) {
                _tmpFormatNote = null;
              } else {
                _tmpFormatNote = _cursor.getString(_cursorIndexOfFormatNote);
              }
              final String _tmpContainer;
              if (_cursor.isNull(_cursorIndexOfContainer)) {
                _tmpContainer = null;
              } else {
                _tmpContainer = _cursor.getString(_cursorIndexOfContainer);
              }
              final String _tmpCaptionsUrl;
              if (_cursor.isNull(_cursorIndexOfCaptionsUrl)) {
                _tmpCaptionsUrl = null;
              } else {
                _tmpCaptionsUrl = _cursor.getString(_cursorIndexOfCaptionsUrl);
              }
              final String _tmpAudioUrl;
              if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
                _tmpAudioUrl = null;
              } else {
                _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
              }
              final String _tmpAudioType;
              if (_cursor.isNull(_cursorIndexOfAudioType)) {
                _tmpAudioType = null;
              } else {
                _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
              }
              _tmpNewsVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1,_tmpExt,_tmpFormatNote,_tmpContainer,_tmpCaptionsUrl,_tmpAudioUrl,_tmpAudioType);
            } else {
              _tmpNewsVideo = null;
            }
            _item_1 = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpNewsImage,_tmpPostFormat,_tmpNewsVideo);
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

  // This class implements NewsDao against the Room database. Each query maps joined rows to News
  // objects, including the nested image and video fields.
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
    // two requested categories yields two joined rows, which GROUP BY folds into one before LIMIT 2.
    _stringBuilder.append("SELECT DISTINCT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = categories.size();
    // This writes one "?" per category, separated by commas, so the SQL text changes with the list
    // size. With an empty list the clause becomes "IN ()", the subquery matches no category, and
    // the inner join leaves no rows, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    // Only rows whose post_format is exactly 'video' qualify. The comparison is case-sensitive
    // under SQLite's default collation.
    _stringBuilder.append(" AND news.post_format = 'video' GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC LIMIT 2");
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

  // Pages video posts for one sport, limited to the given category ids, newest first, each paired
  // with its pagination info for queryType.
  @Override
  public DataSource.Factory<Integer, NewsWithPages> getVideosForSport(final long sportId,
      final List<Long> categoryIds, final String queryType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT * FROM news");
    _stringBuilder.append(" INNER JOIN news_sport ON");
    _stringBuilder.append(" news.newsId = news_sport.newsId");
    // Joining news_category yields one row per category link; GROUP BY news.newsId below keeps a
    // video in two of the requested categories to one row of the paged list.
    _stringBuilder.append(" INNER JOIN news_category ON");
    _stringBuilder.append(" news.newsId = news_category.newsId");
    _stringBuilder.append(" INNER JOIN (SELECT");
    _stringBuilder.append(" news_categories.newsCategoryId");
    _stringBuilder.append(" FROM news_categories");
    _stringBuilder.append(" WHERE news_categories.newsCategoryId");
    _stringBuilder.append(" IN (");
    final int _inputSize = categoryIds.size();
    // An empty categoryIds list writes "IN ()", which matches no category, so the inner join
    // removes every row and the factory yields an empty list rather than all videos.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    _stringBuilder.append(" AS news_categories");
    _stringBuilder.append(" ON");
    _stringBuilder.append(" news_category.newsCategoryId");
    _stringBuilder.append(" = news_categories.newsCategoryId");
    // LEFT JOIN keeps news rows with no pagination row for this queryType; those rows carry null
    // page and totalPages instead of being dropped.
    _stringBuilder.append(" LEFT JOIN (SELECT * FROM pagination");
    _stringBuilder.append(" WHERE pagination.query_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append(" AS pagination ON pagination.object_id = news.newsId");
    _stringBuilder.append(" WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND news.post_format = 'video'");
    _stringBuilder.append(" GROUP BY news.newsId");
    // Ties on both date and time have no further sort key, so their relative order between pages
    // is not fixed by this query.
    _stringBuilder.append(" ORDER BY news.date DESC, news.time DESC");
    final String _sql = _stringBuilder.toString();
    // One slot per category id plus one for queryType and one for sportId; with three ids that is
    // 5 slots, numbered 1 to 5 in the order they appear in the SQL text.
    final int _argCount = 1 + _inputSize + 1;
    // The statement is built once and shared by every data source the factory creates, so all
    // pages run the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : categoryIds) {
      // A null id binds SQL NULL, and NULL never compares equal inside IN, so such an entry
      // matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Set explicitly rather than taken from the loop counter, so queryType lands on slot 1 +
    // categoryIds.size() even if the loop above is changed; it must match the "?" inside the
    // pagination subquery, which follows the IN list in the SQL.
    _argIndex = 1 + _inputSize;
    // A null queryType binds SQL NULL; "query_type = NULL" is never true, so no pagination row
    // joins and every page and totalPages comes back null while the news rows stay.
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    // sportId binds last because its "?" is the last one in the SQL; moving a clause in the
    // builder above means renumbering these indexes too.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, sportId);
    return new DataSource.Factory<Integer, NewsWithPages>() {
      @Override
      public LimitOffsetDataSource<NewsWithPages> create() {
        // The table names listed here are the ones whose changes invalidate the data source; a
        // table added to the query must be added here too or the paged list goes stale.
        return new LimitOffsetDataSource<NewsWithPages>(__db, _statement, false, true, "news","news_sport","news_category","news_categories","pagination") {
          @Override
          protected List<NewsWithPages> convertRows(Cursor cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
            final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(cursor, "post_format");
            final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(cursor, "image_image");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(cursor, "image_alt");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
            final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "video_excerpt");
            final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(cursor, "video_ext");
            final int _cursorIndexOfVideoFormatNote = CursorUtil.getColumnIndexOrThrow(cursor, "video_format_note");
            final int _cursorIndexOfVideoContainer = CursorUtil.getColumnIndexOrThrow(cursor, "video_container");
            final int _cursorIndexOfVideoCaptionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_captions_url");
            final int _cursorIndexOfVideoAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_url");
            final int _cursorIndexOfVideoAudioType = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_type");
            // SELECT * returns several columns named newsId (news, news_sport, news_category,
            // pagination's subquery has object_id instead); all three lookups resolve to the same
            // index, so the _1 and _2 reads repeat the first.
            final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "totalPages");
            // Sized to the cursor's row count, which for a LimitOffsetDataSource is at most one
            // page.
            final List<NewsWithPages> _result = new ArrayList<NewsWithPages>(cursor.getCount());
            while(cursor.moveToNext()) {
              final NewsWithPages _item;
              final Long _tmpPage;
              // page and totalPages come only from the LEFT JOIN, so they are null whenever no
              // pagination row matched this queryType.
              if (cursor.isNull(_cursorIndexOfPage)) {
                _tmpPage = null;
              } else {
                _tmpPage = cursor.getLong(_cursorIndexOfPage);
              }
              final Long _tmpTotalPages;
              if (cursor.isNull(_cursorIndexOfTotalPages)) {
                _tmpTotalPages = null;
              } else {
                _tmpTotalPages = cursor.getLong(_cursorIndexOfTotalPages);
              }
              final News _tmpNews;
              // News is null only when every one of its columns is null, which the inner joins on
              // news.newsId rule out; a row always has a News here.
              if (cursor.isNull(_cursorIndexOfNewsId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfExcerpt) && cursor.isNull(_cursorIndexOfDate) && cursor.isNull(_cursorIndexOfTime) && cursor.isNull(_cursorIndexOfPermalink) && cursor.isNull(_cursorIndexOfPostFormat) && cursor.isNull(_cursorIndexOfNewsId_1) && cursor.isNull(_cursorIndexOfNewsId_2) && cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt) && cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt) && cursor.isNull(_cursorIndexOfVideoExt) && cursor.isNull(_cursorIndexOfVideoFormatNote) && cursor.isNull(_cursorIndexOfVideoContainer) && cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && cursor.isNull(_cursorIndexOfVideoAudioUrl) && cursor.isNull(_cursorIndexOfVideoAudioType)) {
                _tmpNews = null;
              } else {
                final long _tmpNewsId;
                // Read as a primitive long, so a null newsId would become 0; the inner joins keep
                // it non-null.
                _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpExcerpt;
                if (cursor.isNull(_cursorIndexOfExcerpt)) {
                  _tmpExcerpt = null;
                } else {
                  _tmpExcerpt = cursor.getString(_cursorIndexOfExcerpt);
                }
                final LocalDate _tmpDate;
                final Long _tmp;
                if (cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getLong(_cursorIndexOfDate);
                }
                // The date is stored as a Long and turned back into a LocalDate by DBConverter; a
                // null column passes null to the converter.
                _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
                final LocalTime _tmpTime;
                final String _tmp_1;
                if (cursor.isNull(_cursorIndexOfTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getString(_cursorIndexOfTime);
                }
                // Time is stored as text, not a number, and DBConverter parses it back; a null
                // column passes null to the converter.
                _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_1);
                final String _tmpPermalink;
                if (cursor.isNull(_cursorIndexOfPermalink)) {
                  _tmpPermalink = null;
                } else {
                  _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
                }
                final String _tmpPostFormat;
                if (cursor.isNull(_cursorIndexOfPostFormat)) {
                  _tmpPostFormat = null;
                } else {
                  _tmpPostFormat = cursor.getString(_cursorIndexOfPostFormat);
                }
                final long _tmpNewsId_1;
                _tmpNewsId_1 = cursor.getLong(_cursorIndexOfNewsId_1);
                final long _tmpNewsId_2;
                _tmpNewsId_2 = cursor.getLong(_cursorIndexOfNewsId_2);
                final NewsImage _tmpImage;
                // An image object is built when either of its two columns is set, so a NewsImage
                // may carry one null field; it is null only when both are.
                if (cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt)) {
                  _tmpImage = null;
                } else {
                  final String _tmpImage_1;
                  if (cursor.isNull(_cursorIndexOfImageImage)) {
                    _tmpImage_1 = null;
                  } else {
                    _tmpImage_1 = cursor.getString(_cursorIndexOfImageImage);
                  }
                  final String _tmpAlt;
                  if (cursor.isNull(_cursorIndexOfImageAlt)) {
                    _tmpAlt = null;
                  } else {
                    _tmpAlt = cursor.getString(_cursorIndexOfImageAlt);
                  }
                  _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
                }
                final NewsVideo _tmpVideo;
                // Likewise a NewsVideo exists when any one of its nine columns is non-null, and
                // each of its fields may still be null.
                if (cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt) && cursor.isNull(_cursorIndexOfVideoExt) && cursor.isNull(_cursorIndexOfVideoFormatNote) && cursor.isNull(_cursorIndexOfVideoContainer) && cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && cursor.isNull(_cursorIndexOfVideoAudioUrl) && cursor.isNull(_cursorIndexOfVideoAudioType)) {
                  _tmpVideo = null;
                } else {
                  final String _tmpVideo_1;
                  if (cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmpVideo_1 = null;
                  } else {
                    _tmpVideo_1 = cursor.getString(_cursorIndexOfVideoUrl);
                  }
                  final String _tmpVideoType;
                  if (cursor.isNull(_cursorIndexOfVideoType)) {
                    _tmpVideoType = null;
                  } else {
                    _tmpVideoType = cursor.getString(_cursorIndexOfVideoType);
                  }
                  final String _tmpVideoExcerpt;
                  if (cursor.isNull(_cursorIndexOfVideoExcerpt)) {
                    _tmpVideoExcerpt = null;
                  } else {
                    _tmpVideoExcerpt = cursor.getString(_cursorIndexOfVideoExcerpt);
                  }
                  final String _tmpVideoExt;
                  if (cursor.isNull(_cursorIndexOfVideoExt)) {
                    _tmpVideoExt = null;
                  } else {
                    _tmpVideoExt = cursor.getString(_cursorIndexOfVideoExt);
                  }
                  final String _tmpVideoFormatNote;
                  if (cursor.isNull(_cursorIndexOfVideoFormatNote)) {
                    _tmpVideoFormatNote = null;
                  } else {
                    _tmpVideoFormatNote = cursor.getString(_cursorIndexOfVideoFormatNote);
                  }
                  final String _tmpVideoContainer;
                  if (cursor.isNull(_cursorIndexOfVideoContainer)) {
                    _tmpVideoContainer = null;
                  } else {
                    _tmpVideoContainer = cursor.getString(_cursorIndexOfVideoContainer);
                  }
                  final String _tmpVideoCaptionsUrl;
                  if (cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) {
                    _tmpVideoCaptionsUrl = null;
                  } else {
                    _tmpVideoCaptionsUrl = cursor.getString(_cursorIndexOfVideoCaptionsUrl);
                  }
                  final String _tmpVideoAudioUrl;
                  if (cursor.isNull(_cursorIndexOfVideoAudioUrl)) {
                    _tmpVideoAudioUrl = null;
                  } else {
                    _tmpVideoAudioUrl = cursor.getString(_cursorIndexOfVideoAudioUrl);
                  }
                  final String _tmpVideoAudioType;
                  if (cursor.isNull(_cursorIndexOfVideoAudioType)) {
                    _tmpVideoAudioType = null;
                  } else {
                    _tmpVideoAudioType = cursor.getString(_cursorIndexOfVideoAudioType);
                  }
                  _tmpVideo = new NewsVideo(_tmpVideo_1,_tmpVideoType,_tmpVideoExcerpt,_tmpVideoExt,_tmpVideoFormatNote,_tmpVideoContainer,_tmpVideoCaptionsUrl,_tmpVideoAudioUrl,_tmpVideoAudioType);
                }
                _tmpNews = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
              }
              _item = new NewsWithPages(_tmpNews,_tmpPage,_tmpTotalPages);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages video posts for one sport across all categories, newest first, each paired with its
  // pagination info for queryType.
  @Override
  public DataSource.Factory<Integer, NewsWithPages> getVideosForSport(final long sportId,
      final String queryType) {
    // Same as the category-filtered overload but without the category subquery; GROUP BY folds
    // the rows of a news item's several news_category links into one, and the ORDER BY keeps
    // newest date, then newest time, first.
    final String _sql = "SELECT DISTINCT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ?) AS pagination ON pagination.object_id = news.newsId WHERE news_sport.sportId = ? AND news.post_format = 'video' GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, sportId);
    return new DataSource.Factory<Integer, NewsWithPages>() {
      @Override
      public LimitOffsetDataSource<NewsWithPages> create() {
        // Same invalidation rule as the category-filtered overload; this query has no
        // news_categories subquery, so that table is not listed.
        return new LimitOffsetDataSource<NewsWithPages>(__db, _statement, false, true, "news","news_sport","news_category","pagination") {
          @Override
          protected List<NewsWithPages> convertRows(Cursor cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
            final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(cursor, "post_format");
            final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(cursor, "image_image");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(cursor, "image_alt");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
            final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "video_excerpt");
            final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(cursor, "video_ext");
            final int _cursorIndexOfVideoFormatNote = CursorUtil.getColumnIndexOrThrow(cursor, "video_format_note");
            final int _cursorIndexOfVideoContainer = CursorUtil.getColumnIndexOrThrow(cursor, "video_container");
            final int _cursorIndexOfVideoCaptionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_captions_url");
            final int _cursorIndexOfVideoAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_url");
            final int _cursorIndexOfVideoAudioType = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_type");
            // As in the other overload, all three newsId lookups return the same column index.
            final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "totalPages");
            final List<NewsWithPages> _result = new ArrayList<NewsWithPages>(cursor.getCount());
            while(cursor.moveToNext()) {
              final NewsWithPages _item;
              final Long _tmpPage;
              if (cursor.isNull(_cursorIndexOfPage)) {
                _tmpPage = null;
              } else {
                _tmpPage = cursor.getLong(_cursorIndexOfPage);
              }
              final Long _tmpTotalPages;
              if (cursor.isNull(_cursorIndexOfTotalPages)) {
                _tmpTotalPages = null;
              } else {
                _tmpTotalPages = cursor.getLong(_cursorIndexOfTotalPages);
              }
              final News _tmpNews;
              if (cursor.isNull(_cursorIndexOfNewsId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfExcerpt) && cursor.isNull(_cursorIndexOfDate) && cursor.isNull(_cursorIndexOfTime) && cursor.isNull(_cursorIndexOfPermalink) && cursor.isNull(_cursorIndexOfPostFormat) && cursor.isNull(_cursorIndexOfNewsId_1) && cursor.isNull(_cursorIndexOfNewsId_2) && cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt) && cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt) && cursor.isNull(_cursorIndexOfVideoExt) && cursor.isNull(_cursorIndexOfVideoFormatNote) && cursor.isNull(_cursorIndexOfVideoContainer) && cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && cursor.isNull(_cursorIndexOfVideoAudioUrl) && cursor.isNull(_cursorIndexOfVideoAudioType)) {
                _tmpNews = null;
              } else {
                final long _tmpNewsId;
                _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpExcerpt;
                if (cursor.isNull(_cursorIndexOfExcerpt)) {
                  _tmpExcerpt = null;
                } else {
                  _tmpExcerpt = cursor.getString(_cursorIndexOfExcerpt);
                }
                final LocalDate _tmpDate;
                final Long _tmp;
                if (cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
                final LocalTime _tmpTime;
                final String _tmp_1;
                if (cursor.isNull(_cursorIndexOfTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getString(_cursorIndexOfTime);
                }
                _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_1);
                final String _tmpPermalink;
                if (cursor.isNull(_cursorIndexOfPermalink)) {
                  _tmpPermalink = null;
                } else {
                  _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
                }
                final String _tmpPostFormat;
                if (cursor.isNull(_cursorIndexOfPostFormat)) {
                  _tmpPostFormat = null;
                } else {
                  _tmpPostFormat = cursor.getString(_cursorIndexOfPostFormat);
                }
                final long _tmpNewsId_1;
                _tmpNewsId_1 = cursor.getLong(_cursorIndexOfNewsId_1);
                final long _tmpNewsId_2;
                _tmpNewsId_2 = cursor.getLong(_cursorIndexOfNewsId_2);
                final NewsImage _tmpImage;
                if (cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt)) {
                  _tmpImage = null;
                } else {
                  final String _tmpImage_1;
                  if (cursor.isNull(_cursorIndexOfImageImage)) {
                    _tmpImage_1 = null;
                  } else {
                    _tmpImage_1 = cursor.getString(_cursorIndexOfImageImage);
                  }
                  final String _tmpAlt;
                  if (cursor.isNull(_cursorIndexOfImageAlt)) {
                    _tmpAlt = null;
                  } else {
                    _tmpAlt = cursor.getString(_cursorIndexOfImageAlt);
                  }
                  _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
                }
                final NewsVideo _tmpVideo;
                if (cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt) && cursor.isNull(_cursorIndexOfVideoExt) && cursor.isNull(_cursorIndexOfVideoFormatNote) && cursor.isNull(_cursorIndexOfVideoContainer) && cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && cursor.isNull(_cursorIndexOfVideoAudioUrl) && cursor.isNull(_cursorIndexOfVideoAudioType)) {
                  _tmpVideo = null;
                } else {
                  final String _tmpVideo_1;
                  if (cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmpVideo_1 = null;
                  } else {
                    _tmpVideo_1 = cursor.getString(_cursorIndexOfVideoUrl);
                  }
                  final String _tmpVideoType;
                  if (cursor.isNull(_cursorIndexOfVideoType)) {
                    _tmpVideoType = null;
                  } else {
                    _tmpVideoType = cursor.getString(_cursorIndexOfVideoType);
                  }
                  final String _tmpVideoExcerpt;
                  if (cursor.isNull(_cursorIndexOfVideoExcerpt)) {
                    _tmpVideoExcerpt = null;
                  } else {
                    _tmpVideoExcerpt = cursor.getString(_cursorIndexOfVideoExcerpt);
                  }
                  final String _tmpVideoExt;
                  if (cursor.isNull(_cursorIndexOfVideoExt)) {
                    _tmpVideoExt = null;
                  } else {
                    _tmpVideoExt = cursor.getString(_cursorIndexOfVideoExt);
                  }
                  final String _tmpVideoFormatNote;
                  if (cursor.isNull(_cursorIndexOfVideoFormatNote)) {
                    _tmpVideoFormatNote = null;
                  } else {
                    _tmpVideoFormatNote = cursor.getString(_cursorIndexOfVideoFormatNote);
                  }
                  final String _tmpVideoContainer;
                  if (cursor.isNull(_cursorIndexOfVideoContainer)) {
                    _tmpVideoContainer = null;
                  } else {
                    _tmpVideoContainer = cursor.getString(_cursorIndexOfVideoContainer);
                  }
                  final String _tmpVideoCaptionsUrl;
                  if (cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) {
                    _tmpVideoCaptionsUrl = null;
                  } else {
                    _tmpVideoCaptionsUrl = cursor.getString(_cursorIndexOfVideoCaptionsUrl);
                  }
                  final String _tmpVideoAudioUrl;
                  if (cursor.isNull(_cursorIndexOfVideoAudioUrl)) {
                    _tmpVideoAudioUrl = null;
                  } else {
                    _tmpVideoAudioUrl = cursor.getString(_cursorIndexOfVideoAudioUrl);
                  }
                  final String _tmpVideoAudioType;
                  if (cursor.isNull(_cursorIndexOfVideoAudioType)) {
                    _tmpVideoAudioType = null;
                  } else {
                    _tmpVideoAudioType = cursor.getString(_cursorIndexOfVideoAudioType);
                  }
                  _tmpVideo = new NewsVideo(_tmpVideo_1,_tmpVideoType,_tmpVideoExcerpt,_tmpVideoExt,_tmpVideoFormatNote,_tmpVideoContainer,_tmpVideoCaptionsUrl,_tmpVideoAudioUrl,_tmpVideoAudioType);
                }
                _tmpNews = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
              }
              _item = new NewsWithPages(_tmpNews,_tmpPage,_tmpTotalPages);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Room-generated queries that load the three latest news items of a sport,
  // leaving out the given news ids.
  @Override
  public Object getNewsGroupsForSportExcludeIds(final List<Long> cats, final long sport,
      final List<Long> exclude, final Continuation<? super List<News>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The sport id is bound as a parameter, so it must stay the first placeholder. The binding
    // below assumes index 1 belongs to it.
    _stringBuilder.append("SELECT DISTINCT * FROM news INNER JOIN news_sport ON news_sport.newsId = news.newsId INNER JOIN news_category ON news_category.newsId = news.newsId WHERE news_sport.sportId = ");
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
    // Newest first by date, then by time within a date. GROUP BY keeps a news item in several of
    // the requested categories to one row before LIMIT 3.
    _stringBuilder.append(") GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC LIMIT 3");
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

  // Room DAO implementation: each query runs as a suspend call through CoroutinesRoom and maps rows
  // to News, folding the image_* and video_* columns into NewsImage and NewsVideo.
  // Latest three news items of a sport, limited to the given categories.
  @Override
  public Object getNewsGroupsForSportNoExcluding(final List<Long> categoryIds, final long sportId,
      final Continuation<? super List<News>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT * FROM news INNER JOIN news_sport ON news_sport.newsId = news.newsId INNER JOIN news_category ON news_category.newsId = news.newsId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    // The IN list is built at call time because its length depends on categoryIds, so the SQL text
    // differs for each list size.
    _stringBuilder.append(" AND news_category.newsCategoryId IN (");
    final int _inputSize = categoryIds.size();
    // Appends one "?" per category, comma-separated. With an empty list this gives "IN ()", which
    // matches no row, so the method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC LIMIT 3");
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

  /**
   * Returns at most three video posts for one sport, restricted to the given categories and
   * skipping the given news ids, newest date first and newest time within a date. Runs as a
   * suspending call; the result list is empty, never null, when nothing matches.
   */
  @Override
  public Object getVideoNewsGroupsForSportExcludeIds(final List<Long> categoryIds,
      final long sportId, final List<Long> ids, final Continuation<? super List<News>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT * FROM news INNER JOIN news_sport ON news_sport.newsId = news.newsId INNER JOIN news_category ON news_category.newsId = news.newsId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND news_category.newsCategoryId IN (");
    final int _inputSize = categoryIds.size();
    // An empty categoryIds list writes "IN ()", so no row can match and the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND news.newsId NOT IN (");
    final int _inputSize_1 = ids.size();
    // An empty ids list writes "NOT IN ()", which excludes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND news.post_format = 'video' GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC LIMIT 3");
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

  // Room implementation of NewsDao. The queries below fetch video news for a sport, with and
  // without a set of category filters, and map the returned rows into News objects.
  @Override
  public Object getVideoNewsGroupsForSportNoExcluding(List<Long> categoryIds, long sportId,
      Continuation<? super List<News>> $completion) {
    final StringBuilder _localStringBuilder = StringUtil.newStringBuilder();
    _localStringBuilder.append("SELECT DISTINCT * FROM news ");
    _localStringBuilder.append("INNER JOIN news_sport ON news_sport.newsId = news.newsId ");
    // This join yields one row per matching category link; GROUP BY below keeps a news item tied
    // to two of the requested categories to one row of the three.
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
    _localStringBuilder.append("GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC LIMIT 3");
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

  @Override
  public Object getVideoRecommendations(final List<Long> sportIds,
      final List<Long> categoryNewsId, final long newsId,
      final Continuation<? super List<News>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT * FROM news");
    _stringBuilder.append(" INNER JOIN news_sport ON news_sport.newsId = news.newsId");
    _stringBuilder.append(" INNER JOIN news_category ON news.newsId = news_category.newsId");
    _stringBuilder.append(" WHERE");
    // With an empty sportIds list this becomes "IN ()", and no placeholders are written for it.
    // The bind index math below still holds because it adds zero.
    _stringBuilder.append(" news_sport.sportId IN (");
    final int _inputSize = sportIds.size();
    // Writes one '?' per sport id. The bind loops below must fill these slots in the same order
    // they appear in the SQL text.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND news_category.newsCategoryId IN (");
    final int _inputSize_1 = categoryNewsId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND news.newsId !=");
    _stringBuilder.append(" ?");
    _stringBuilder.append(" AND news.post_format =");
    _stringBuilder.append(" 'video'");
    // The joins yield one row per sport and category pair. Grouping by newsId keeps each story
    // once, even when it matches several of the given sports or categories.
    _stringBuilder.append(" GROUP BY news.newsId");
    // Rows are newest first by date, then by time within a day. At most 100 rows come back, so
    // callers never receive more than that.
    _stringBuilder.append(" ORDER BY news.date DESC, news.time DESC LIMIT 100");
    final String _sql = _stringBuilder.toString();
    // One placeholder per sport id, one per category id, and one for the excluded news id. Two
    // sports and three categories give 2 + 3 + 1 = 6. If this count differs from the number of '?'
    // in _sql, a bind lands on a slot that does not exist.
    final int _argCount = _inputSize + _inputSize_1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : sportIds) {
      // A null element in the list is bound as SQL NULL. NULL never matches in an IN list, so it
      // adds a slot but never a row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding resumes just past the sport ids, so category values fill placeholders
    // 1+sportIds.size() onward. With two sports and three categories they take slots 3 to 5.
    _argIndex = 1 + _inputSize;
    for (Long _item_1 : categoryNewsId) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // The excluded news id always takes the last placeholder. With two sports and three categories
    // that is slot 6, which matches _argCount.
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, newsId);
    // The signal lets the coroutine cancel the running query. The query runs outside a
    // transaction, as the false flag passed to execute shows.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // The cursor and the pooled statement are released in finally, even if mapping throws. The
        // statement is only valid for this one run, so the Callable must not be executed twice.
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
          // These three lookups all resolve the same "newsId" name. After the joins, several
          // tables contribute a newsId column, and each lookup gets whichever index CursorUtil
          // returns for that name.
          final int _cursorIndexOfNewsId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsId3 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          // Capacity is sized to the row count, so the list does not have to grow while rows are
          // read.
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
            final LocalDate _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // date is stored as a nullable long and time as a nullable string. DBConverter turns
            // each back into its threeten type, and a null column is passed to it as null.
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
            final String _tmpPost_format;
            if (_cursor.isNull(_cursorIndexOfPostFormat)) {
              _tmpPost_format = null;
            } else {
              _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
            }
            final long _tmpNewsId2;
            // These extra ids are read but not passed to News. Only _tmpNewsId reaches the
            // constructor.
            _tmpNewsId2 = _cursor.getLong(_cursorIndexOfNewsId2);
            final long _tmpNewsId3;
            _tmpNewsId3 = _cursor.getLong(_cursorIndexOfNewsId3);
            final NewsImage _tmpImage;
            // The image stays null only when both of its columns are NULL. If either column has a
            // value, a NewsImage is built, and the missing part is left null.
            if (((_cursor.isNull(_cursorIndexOfImageImage)) && (_cursor.isNull(_cursorIndexOfImageAlt)))) {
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
            // NewsVideo is built whenever any of its nine columns has a value. Only a row whose
            // video columns are all NULL gets a null video.
            if ((((((((((_cursor.isNull(_cursorIndexOfVideoUrl)) && (_cursor.isNull(_cursorIndexOfVideoType))) && (_cursor.isNull(_cursorIndexOfVideoExcerpt))) && (_cursor.isNull(_cursorIndexOfVideoExt))) && (_cursor.isNull(_cursorIndexOfVideoFormatNote))) && (_cursor.isNull(_cursorIndexOfVideoContainer))) && (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl))) && (_cursor.isNull(_cursorIndexOfVideoAudioUrl))) && (_cursor.isNull(_cursorIndexOfVideoAudioType)))) {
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
            _item = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public DataSource.Factory<Integer, SportNewsWithPages> getAllNews(final List<Long> sportIds,
      final List<Long> categoryNewsId, final String queryType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT *, sports.name as sportName FROM news");
    _stringBuilder.append(" INNER JOIN news_sport ON news.newsId = news_sport.newsId");
    _stringBuilder.append(" INNER JOIN sports ON sports.sportId =");
    _stringBuilder.append(" news_sport.sportId");
    _stringBuilder.append(" INNER JOIN news_category ON news.newsId = news_category.newsId");
    // This subquery limits the joined categories to those whose ids are in categoryNewsId and also
    // exist in news_categories. Its placeholders come first in the SQL text, so categories bind
    // first.
    _stringBuilder.append(" INNER JOIN (SELECT news_categories.newsCategoryId FROM news_categories");
    _stringBuilder.append(" WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = categoryNewsId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AS news_categories ON");
    _stringBuilder.append(" news_category.newsCategoryId = news_categories.newsCategoryId");
    // This is a LEFT JOIN, so news rows with no pagination entry for this queryType are still
    // kept, with page and totalPages read back as null.
    _stringBuilder.append(" LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type =");
    _stringBuilder.append(" ");
    _stringBuilder.append("?");
    // This is the second placeholder group. It holds a single slot, right after the category ids.
    _stringBuilder.append(") AS pagination ON pagination.object_id = news.newsId");
    _stringBuilder.append(" WHERE");
    _stringBuilder.append(" news_sport.sportId IN (");
    final int _inputSize_1 = sportIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    // Grouping by newsId leaves one row per story even when it belongs to several sports. In that
    // case the sportName shown comes from whichever joined row SQLite keeps for the group.
    _stringBuilder.append(" GROUP BY news.newsId ");
    _stringBuilder.append(" ORDER BY news.date DESC, news.time DESC");
    final String _sql = _stringBuilder.toString();
    // Order here follows the SQL text: categories, then queryType, then sports. With three
    // categories and two sports there are 3 + 1 + 2 = 6 slots, and queryType sits at slot 4.
    final int _argCount = _inputSize + 1 + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : categoryNewsId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // queryType goes in right after the categories. A null queryType binds NULL, and "query_type =
    // NULL" never matches, so every row then gets null paging fields.
    _argIndex = 1 + _inputSize;
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    // Sport ids start after the categories and the single queryType slot. With three categories
    // they begin at slot 5.
    _argIndex = 1 + _inputSize + 1;
    for (Long _item_1 : sportIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // Each create() call builds a new data source, but all of them share the one _statement bound
    // above. The bound arguments are fixed when getAllNews is called.
    return new DataSource.Factory<Integer, SportNewsWithPages>() {
      @Override
      public LimitOffsetDataSource<SportNewsWithPages> create() {
        // The listed tables are the ones whose changes invalidate the data source. Any table added
        // to the query must be added here too, or edits to it will not refresh the paged list. The
        // true flag makes the data source observe those tables.
        return new LimitOffsetDataSource<SportNewsWithPages>(__db, _statement, false, true, "news","news_sport","sports","news_category","news_categories","pagination") {
          @Override
          protected List<SportNewsWithPages> convertRows(Cursor _cursor) {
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
            final int _cursorIndexOfNewsId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfNewsId3 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
            // sportName is the alias defined in the SELECT. Renaming the alias there without
            // changing it here breaks this lookup.
            final int _cursorIndexOfSportName = CursorUtil.getColumnIndexOrThrow(_cursor, "sportName");
            final List<SportNewsWithPages> _result = new ArrayList<SportNewsWithPages>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SportNewsWithPages _item_2;
              final News _tmpNewsWithPages;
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
              final String _tmpSport_name;
              if (_cursor.isNull(_cursorIndexOfSportName)) {
                _tmpSport_name = null;
              } else {
                _tmpSport_name = _cursor.getString(_cursorIndexOfSportName);
              }
              final News _tmp;
              // News is set to null only when every news, image and video column is NULL. Any
              // single non-null column is enough to build a News, with the other fields left null.
              if ((((((((((_cursor.isNull(_cursorIndexOfNewsId)) && (_cursor.isNull(_cursorIndexOfTitle))) && (_cursor.isNull(_cursorIndexOfExcerpt))) && (_cursor.isNull(_cursorIndexOfDate))) && (_cursor.isNull(_cursorIndexOfTime))) && (_cursor.isNull(_cursorIndexOfPermalink))) && (_cursor.isNull(_cursorIndexOfPostFormat))) && (_cursor.isNull(_cursorIndexOfNewsId2))) && (_cursor.isNull(_cursorIndexOfNewsId3))) && ((((((_cursor.isNull(_cursorIndexOfImageImage)) && (_cursor.isNull(_cursorIndexOfImageAlt))) && (_cursor.isNull(_cursorIndexOfVideoUrl))) && (_cursor.isNull(_cursorIndexOfVideoType))) && (_cursor.isNull(_cursorIndexOfVideoExcerpt))) && (_cursor.isNull(_cursorIndexOfVideoExt))) && (((((_cursor.isNull(_cursorIndexOfVideoFormatNote)) && (_cursor.isNull(_cursorIndexOfVideoContainer))) && (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl))) && (_cursor.isNull(_cursorIndexOfVideoAudioUrl))) && (_cursor.isNull(_cursorIndexOfVideoAudioType)))) {
                _tmpNewsWithPages = null;
              } else {
                final long _tmpNewsId;
                // The check above guarantees at least one non-null column, but not newsId itself.
                // getLong is read without an isNull test.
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
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_1);
                final LocalTime _tmpTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfTime);
                }
                _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_2);
                final String _tmpPermalink;
                if (_cursor.isNull(_cursorIndexOfPermalink)) {
                  _tmpPermalink = null;
                } else {
                  _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
                }
                final String _tmpPost_format;
                if (_cursor.isNull(_cursorIndexOfPostFormat)) {
                  _tmpPost_format = null;
                } else {
                  _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
                }
                final long _tmpNewsId2;
                _tmpNewsId2 = _cursor.getLong(_cursorIndexOfNewsId2);
                final long _tmpNewsId3;
                _tmpNewsId3 = _cursor.getLong(_cursorIndexOfNewsId3);
                final NewsImage _tmpImage;
                if (((_cursor.isNull(_cursorIndexOfImageImage)) && (_cursor.isNull(_cursorIndexOfImageAlt)))) {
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
                if ((((((((((_cursor.isNull(_cursorIndexOfVideoUrl)) && (_cursor.isNull(_cursorIndexOfVideoType))) && (_cursor.isNull(_cursorIndexOfVideoExcerpt))) && (_cursor.isNull(_cursorIndexOfVideoExt))) && (_cursor.isNull(_cursorIndexOfVideoFormatNote))) && (_cursor.isNull(_cursorIndexOfVideoContainer))) && (_cursor.isNull(_cursorIndexOfVideoCaptionsUrl))) && (_cursor.isNull(_cursorIndexOfVideoAudioUrl))) && (_cursor.isNull(_cursorIndexOfVideoAudioType)))) {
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
                _tmpNewsWithPages = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
              }
              _tmp = _tmpNewsWithPages;
              // The paging fields and the sport name are attached beside the News, not inside it,
              // so each can be null on its own.
              _item_2 = new SportNewsWithPages(_tmp,_tmpSport_name,_tmpPage,_tmpTotalPages);
              _result.add(_item_2);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, SportNewsWithPages> getAllNews(List<Long> sportIds, String queryType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The pagination subquery is a LEFT JOIN, so news with no pagination row for this query type
    // are still returned, with null page and totalPages.
    _stringBuilder.append("SELECT DISTINCT *, sports.name as sportName  FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN sports ON sports.sportId = news_sport.sportId INNER JOIN news_category ON news.newsId = news_category.newsId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS pagination ON pagination.object_id = news.newsId WHERE news_sport.sportId IN (");
    final int _inputSize = sportIds.size();
    // One placeholder is emitted per sport id. An empty list gives "IN ()", which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY newsId folds the extra rows produced by the several joins into one row per news
    // item. Newest items come first, by date and then by time.
    _stringBuilder.append(") GROUP BY news.newsId  ORDER BY news.date DESC, news.time DESC");
    final String _sql = _stringBuilder.toString();
    // One slot for queryType plus one per sport id; with three sport ids the statement takes 4
    // arguments, numbered 1 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    // Sport ids start at index 2 because the queryType placeholder comes first in the SQL text.
    _argIndex = 2;
    for (Long _item : sportIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return new DataSource.Factory<Integer, SportNewsWithPages>() {
      @Override
      public LimitOffsetDataSource<SportNewsWithPages> create() {
        // The listed tables are observed, so a change to any of them invalidates the data source
        // and paging reloads.
        return new LimitOffsetDataSource<SportNewsWithPages>(__db, _statement, false, true, "news","news_sport","sports","news_category","pagination") {
          @Override
          protected List<SportNewsWithPages> convertRows(Cursor cursor) {
            // Several joined tables expose a newsId column, so every lookup by that name resolves
            // to a single column index.
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
            final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(cursor, "post_format");
            final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(cursor, "image_image");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(cursor, "image_alt");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
            final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "video_excerpt");
            final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(cursor, "video_ext");
            final int _cursorIndexOfVideoFormatNote = CursorUtil.getColumnIndexOrThrow(cursor, "video_format_note");
            final int _cursorIndexOfVideoContainer = CursorUtil.getColumnIndexOrThrow(cursor, "video_container");
            final int _cursorIndexOfVideoCaptionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_captions_url");
            final int _cursorIndexOfVideoAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_url");
            final int _cursorIndexOfVideoAudioType = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_type");
            // These two indices are used only in the all-null check and the reads below; each
            // resolves to the same column as _cursorIndexOfNewsId.
            final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "totalPages");
            // sportName is the alias given to sports.name in the SELECT. Renaming the alias there
            // breaks this lookup.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "sportName");
            // getCount() presizes the list for the page window the data source has applied to the
            // query.
            final List<SportNewsWithPages> _result = new ArrayList<SportNewsWithPages>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Long _tmpPage;
              if (cursor.isNull(_cursorIndexOfPage)) {
                _tmpPage = null;
              } else {
                _tmpPage = cursor.getLong(_cursorIndexOfPage);
              }
              final Long _tmpTotalPage;
              if (cursor.isNull(_cursorIndexOfTotalPages)) {
                _tmpTotalPage = null;
              } else {
                _tmpTotalPage = cursor.getLong(_cursorIndexOfTotalPages);
              }
              final String _tmpSportName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpSportName = null;
              } else {
                _tmpSportName = cursor.getString(_cursorIndexOfName);
              }
              final News _tmpNews;
              // If every News column is null, no News is built and the item holds a null News.
              if (cursor.isNull(_cursorIndexOfNewsId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfExcerpt) && cursor.isNull(_cursorIndexOfDate) && cursor.isNull(_cursorIndexOfTime) && cursor.isNull(_cursorIndexOfPermalink) && cursor.isNull(_cursorIndexOfPostFormat) && cursor.isNull(_cursorIndexOfNewsId_1) && cursor.isNull(_cursorIndexOfNewsId_2) && cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt) && cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt) && cursor.isNull(_cursorIndexOfVideoExt) && cursor.isNull(_cursorIndexOfVideoFormatNote) && cursor.isNull(_cursorIndexOfVideoContainer) && cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && cursor.isNull(_cursorIndexOfVideoAudioUrl) && cursor.isNull(_cursorIndexOfVideoAudioType)) {
                _tmpNews = null;
              } else {
                // A null stored date or time is passed to the converter as null rather than being
                // read as 0 or an empty string.
                final LocalDate _tmpDate = NewsDao_Impl.this.__dBConverter.localDateFromTimestamp(cursor.isNull(_cursorIndexOfDate) ? null : cursor.getLong(_cursorIndexOfDate));
                final LocalTime _tmpTime = NewsDao_Impl.this.__dBConverter.localTimeFromTimestamp(cursor.isNull(_cursorIndexOfTime) ? null : cursor.getString(_cursorIndexOfTime));
                // The embedded objects' own newsId columns are read but not used
                cursor.getLong(_cursorIndexOfNewsId_1);
                cursor.getLong(_cursorIndexOfNewsId_2);
                final NewsImage _tmpImage;
                // The image is null only when both of its columns are null. If either one is
                // present, a NewsImage is built and the missing field is left null.
                if (cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = new NewsImage(cursor.isNull(_cursorIndexOfImageImage) ? null : cursor.getString(_cursorIndexOfImageImage),cursor.isNull(_cursorIndexOfImageAlt) ? null : cursor.getString(_cursorIndexOfImageAlt));
                }
                // The video object follows the same rule: it is null only when all nine video
                // columns are null, and otherwise absent fields stay null.
                _tmpNews = new News(cursor.getLong(_cursorIndexOfNewsId),cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle),cursor.isNull(_cursorIndexOfExcerpt) ? null : cursor.getString(_cursorIndexOfExcerpt),_tmpDate,_tmpTime,cursor.isNull(_cursorIndexOfPermalink) ? null : cursor.getString(_cursorIndexOfPermalink),_tmpImage,cursor.isNull(_cursorIndexOfPostFormat) ? null : cursor.getString(_cursorIndexOfPostFormat),(cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt) && cursor.isNull(_cursorIndexOfVideoExt) && cursor.isNull(_cursorIndexOfVideoFormatNote) && cursor.isNull(_cursorIndexOfVideoContainer) && cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && cursor.isNull(_cursorIndexOfVideoAudioUrl) && cursor.isNull(_cursorIndexOfVideoAudioType)) ? null : new NewsVideo(cursor.isNull(_cursorIndexOfVideoUrl) ? null : cursor.getString(_cursorIndexOfVideoUrl),cursor.isNull(_cursorIndexOfVideoType) ? null : cursor.getString(_cursorIndexOfVideoType),cursor.isNull(_cursorIndexOfVideoExcerpt) ? null : cursor.getString(_cursorIndexOfVideoExcerpt),cursor.isNull(_cursorIndexOfVideoExt) ? null : cursor.getString(_cursorIndexOfVideoExt),cursor.isNull(_cursorIndexOfVideoFormatNote) ? null : cursor.getString(_cursorIndexOfVideoFormatNote),cursor.isNull(_cursorIndexOfVideoContainer) ? null : cursor.getString(_cursorIndexOfVideoContainer),cursor.isNull(_cursorIndexOfVideoCaptionsUrl) ? null : cursor.getString(_cursorIndexOfVideoCaptionsUrl),cursor.isNull(_cursorIndexOfVideoAudioUrl) ? null : cursor.getString(_cursorIndexOfVideoAudioUrl),cursor.isNull(_cursorIndexOfVideoAudioType) ? null : cursor.getString(_cursorIndexOfVideoAudioType)));
              }
              final SportNewsWithPages _item;
              // Each row becomes exactly one item: sport name, page and totalPages go in even when
              // the News is null, and page and totalPages are null when no pagination row matched.
              _item = new SportNewsWithPages(_tmpNews,_tmpSportName,_tmpPage,_tmpTotalPage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, SportNewsWithPages> getAllVideos(List<Long> sportIds,
      List<Long> postIds, String queryType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The news_categories subquery is an INNER JOIN, so only news linked to one of the given post
    // ids are kept. An empty postIds list leaves the IN list empty, and then no rows match.
    _stringBuilder.append("SELECT DISTINCT *, sports.name as sportName  FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN sports ON sports.sportId = news_sport.sportId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ");
    _stringBuilder.append("?");
    // Only rows whose post_format is exactly 'video' pass this filter.
    _stringBuilder.append(") AS pagination ON pagination.object_id = news.newsId WHERE news.post_format = 'video' AND news_sport.sportId IN (");
    final int _inputSize_1 = sportIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") GROUP BY news.newsId  ORDER BY news.date DESC, news.time DESC");
    final String _sql = _stringBuilder.toString();
    // One slot for queryType plus one per post id and one per sport id, so 2 post ids and 3 sport
    // ids give 6 arguments.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : postIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Argument order follows placeholder order in the SQL: post ids first, then queryType, then
    // sport ids. With 2 post ids and 3 sport ids, post ids take 1–2, queryType takes 3 and sport
    // ids take 4–6.
    _argIndex = 1 + _inputSize;
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    // Sport ids begin right after the single queryType slot; with 2 post ids that is index 4.
    _argIndex = 1 + _inputSize + 1;
    for (Long _item_1 : sportIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    return new DataSource.Factory<Integer, SportNewsWithPages>() {
      @Override
      public LimitOffsetDataSource<SportNewsWithPages> create() {
        // news_categories is observed here as well, because this query joins it to filter by post
        // id.
        return new LimitOffsetDataSource<SportNewsWithPages>(__db, _statement, false, true, "news","news_sport","sports","news_category","news_categories","pagination") {
          @Override
          protected List<SportNewsWithPages> convertRows(Cursor cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
            final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(cursor, "post_format");
            final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(cursor, "image_image");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(cursor, "image_alt");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
            final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "video_excerpt");
            final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(cursor, "video_ext");
            final int _cursorIndexOfVideoFormatNote = CursorUtil.getColumnIndexOrThrow(cursor, "video_format_note");
            final int _cursorIndexOfVideoContainer = CursorUtil.getColumnIndexOrThrow(cursor, "video_container");
            final int _cursorIndexOfVideoCaptionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_captions_url");
            final int _cursorIndexOfVideoAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_url");
            final int _cursorIndexOfVideoAudioType = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_type");
            // As in getAllNews, these extra newsId indices resolve to the same column as the first
            // lookup.
            final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "totalPages");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "sportName");
            final List<SportNewsWithPages> _result = new ArrayList<SportNewsWithPages>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Long _tmpPage;
              if (cursor.isNull(_cursorIndexOfPage)) {
                _tmpPage = null;
              } else {
                _tmpPage = cursor.getLong(_cursorIndexOfPage);
              }
              final Long _tmpTotalPage;
              if (cursor.isNull(_cursorIndexOfTotalPages)) {
                _tmpTotalPage = null;
              } else {
                _tmpTotalPage = cursor.getLong(_cursorIndexOfTotalPages);
              }
              final String _tmpSportName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpSportName = null;
              } else {
                _tmpSportName = cursor.getString(_cursorIndexOfName);
              }
              final News _tmpNews;
              // Same all-null rule as in getAllNews: a row with only null News columns yields a
              // null News.
              if (cursor.isNull(_cursorIndexOfNewsId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfExcerpt) && cursor.isNull(_cursorIndexOfDate) && cursor.isNull(_cursorIndexOfTime) && cursor.isNull(_cursorIndexOfPermalink) && cursor.isNull(_cursorIndexOfPostFormat) && cursor.isNull(_cursorIndexOfNewsId_1) && cursor.isNull(_cursorIndexOfNewsId_2) && cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt) && cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt) && cursor.isNull(_cursorIndexOfVideoExt) && cursor.isNull(_cursorIndexOfVideoFormatNote) && cursor.isNull(_cursorIndexOfVideoContainer) && cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && cursor.isNull(_cursorIndexOfVideoAudioUrl) && cursor.isNull(_cursorIndexOfVideoAudioType)) {
                _tmpNews = null;
              } else {
                final LocalDate _tmpDate = NewsDao_Impl.this.__dBConverter.localDateFromTimestamp(cursor.isNull(_cursorIndexOfDate) ? null : cursor.getLong(_cursorIndexOfDate));
                final LocalTime _tmpTime = NewsDao_Impl.this.__dBConverter.localTimeFromTimestamp(cursor.isNull(_cursorIndexOfTime) ? null : cursor.getString(_cursorIndexOfTime));
                // The embedded objects' own newsId columns are read but not used
                cursor.getLong(_cursorIndexOfNewsId_1);
                cursor.getLong(_cursorIndexOfNewsId_2);
                final NewsImage _tmpImage;
                // The image follows the same rule: null only when both columns are null.
                if (cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = new NewsImage(cursor.isNull(_cursorIndexOfImageImage) ? null : cursor.getString(_cursorIndexOfImageImage),cursor.isNull(_cursorIndexOfImageAlt) ? null : cursor.getString(_cursorIndexOfImageAlt));
                }
                _tmpNews = new News(cursor.getLong(_cursorIndexOfNewsId),cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle),cursor.isNull(_cursorIndexOfExcerpt) ? null : cursor.getString(_cursorIndexOfExcerpt),_tmpDate,_tmpTime,cursor.isNull(_cursorIndexOfPermalink) ? null : cursor.getString(_cursorIndexOfPermalink),_tmpImage,cursor.isNull(_cursorIndexOfPostFormat) ? null : cursor.getString(_cursorIndexOfPostFormat),(cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt) && cursor.isNull(_cursorIndexOfVideoExt) && cursor.isNull(_cursorIndexOfVideoFormatNote) && cursor.isNull(_cursorIndexOfVideoContainer) && cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && cursor.isNull(_cursorIndexOfVideoAudioUrl) && cursor.isNull(_cursorIndexOfVideoAudioType)) ? null : new NewsVideo(cursor.isNull(_cursorIndexOfVideoUrl) ? null : cursor.getString(_cursorIndexOfVideoUrl),cursor.isNull(_cursorIndexOfVideoType) ? null : cursor.getString(_cursorIndexOfVideoType),cursor.isNull(_cursorIndexOfVideoExcerpt) ? null : cursor.getString(_cursorIndexOfVideoExcerpt),cursor.isNull(_cursorIndexOfVideoExt) ? null : cursor.getString(_cursorIndexOfVideoExt),cursor.isNull(_cursorIndexOfVideoFormatNote) ? null : cursor.getString(_cursorIndexOfVideoFormatNote),cursor.isNull(_cursorIndexOfVideoContainer) ? null : cursor.getString(_cursorIndexOfVideoContainer),cursor.isNull(_cursorIndexOfVideoCaptionsUrl) ? null : cursor.getString(_cursorIndexOfVideoCaptionsUrl),cursor.isNull(_cursorIndexOfVideoAudioUrl) ? null : cursor.getString(_cursorIndexOfVideoAudioUrl),cursor.isNull(_cursorIndexOfVideoAudioType) ? null : cursor.getString(_cursorIndexOfVideoAudioType)));
              }
              final SportNewsWithPages _item_2;
              _item_2 = new SportNewsWithPages(_tmpNews,_tmpSportName,_tmpPage,_tmpTotalPage);
              _result.add(_item_2);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, SportNewsWithPages> getAllVideos(List<Long> sportIds,
      String queryType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT *, sports.name as sportName ");
    // The pagination subquery is filtered by query type before the join. Filtering in an outer
    // WHERE would drop news rows that have no pagination row.
    _stringBuilder.append(" FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN sports ON sports.sportId = news_sport.sportId INNER JOIN news_category ON news.newsId = news_category.newsId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ");
    _stringBuilder.append("?");
    // Only video posts are selected, and only those linked to one of the requested sports.
    _stringBuilder.append(") AS pagination ON pagination.object_id = news.newsId WHERE news.post_format = 'video' AND news_sport.sportId IN (");
    final int _inputSize = sportIds.size();
    // One "?" is appended per list entry. An empty list produces "IN ()", which SQLite accepts as
    // matching nothing, so the query returns no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY collapses the one-row-per-sport-and-category fan-out of the joins into one row per
    // news item. sportName then comes from whichever grouped row SQLite picks, so a news item
    // linked to several of the requested sports still shows only one name.
    _stringBuilder.append(") GROUP BY news.newsId  ORDER BY news.date DESC, news.time DESC");
    // The query string has one placeholder for the query type and then one per sport id, so the
    // count is 1 + sportIds.size(). For example, 3 sport ids need 4 bound arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    // Bind indexes are 1-based and must follow placeholder order. The pagination subquery's query
    // type comes first in the SQL text, so it takes index 1.
    int _argIndex = 1;
    // A null query type binds NULL, and "query_type = NULL" is never true in SQL. The left join
    // then finds no pagination rows, and page and totalPages come back null for every news row.
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    // Sport ids start at index 2 because index 1 is the query type. Reordering the SQL fragments
    // would require changing these indexes to match.
    _argIndex = 2;
    for (Long _item : sportIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Each create() builds a new data source after an invalidation. All of them reuse the single
    // statement bound above, so the bindings must not be changed after this point.
    return new DataSource.Factory<Integer, SportNewsWithPages>() {
      @Override
      public LimitOffsetDataSource<SportNewsWithPages> create() {
        // The data source re-queries when any of the listed tables changes. The arguments say the
        // query is not run inside a transaction and the observer is registered at once. Adding a
        // joined table to the SQL without listing it here would leave pages stale after writes to
        // that table.
        return new LimitOffsetDataSource<SportNewsWithPages>(__db, _statement, false, true, "news","news_sport","sports","news_category","pagination") {
          @Override
          protected List<SportNewsWithPages> convertRows(Cursor cursor) {
            // These lookups throw if the SELECT stops producing a column with this name. Renaming
            // an entity column or dropping "SELECT *" would fail here at runtime, not at compile
            // time.
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
            final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(cursor, "post_format");
            final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(cursor, "image_image");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(cursor, "image_alt");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
            final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "video_excerpt");
            final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(cursor, "video_ext");
            final int _cursorIndexOfVideoFormatNote = CursorUtil.getColumnIndexOrThrow(cursor, "video_format_note");
            final int _cursorIndexOfVideoContainer = CursorUtil.getColumnIndexOrThrow(cursor, "video_container");
            final int _cursorIndexOfVideoCaptionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_captions_url");
            final int _cursorIndexOfVideoAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_url");
            final int _cursorIndexOfVideoAudioType = CursorUtil.getColumnIndexOrThrow(cursor, "video_audio_type");
            // "newsId" exists in several joined tables. The lookup returns a single index, so
            // these two and the first newsId index all resolve to the same column.
            final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "totalPages");
            final int _cursorIndexOfSportName = CursorUtil.getColumnIndexOrThrow(cursor, "sportName");
            // The list is sized to the row count, which for a paged source is at most one page.
            final List<SportNewsWithPages> _result = new ArrayList<SportNewsWithPages>(cursor.getCount());
            while(cursor.moveToNext()) {
              final NewsVideo _tmpVideo;
              final News _tmpNews;
              // News is left null only when every one of its columns, including the embedded image
              // and video columns, is null. A single non-null column is enough to build it, and
              // absent fields are passed as null.
              if (! (cursor.isNull(_cursorIndexOfNewsId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfExcerpt) && cursor.isNull(_cursorIndexOfDate) && cursor.isNull(_cursorIndexOfTime) && cursor.isNull(_cursorIndexOfPermalink) && cursor.isNull(_cursorIndexOfPostFormat) && cursor.isNull(_cursorIndexOfNewsId_1) && cursor.isNull(_cursorIndexOfNewsId_2) && cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt) && cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt) && cursor.isNull(_cursorIndexOfVideoExt) && cursor.isNull(_cursorIndexOfVideoFormatNote) && cursor.isNull(_cursorIndexOfVideoContainer) && cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && cursor.isNull(_cursorIndexOfVideoAudioUrl) && cursor.isNull(_cursorIndexOfVideoAudioType))) {
                final long _tmpNewsId;
                // The primitive id is read without a null check. It is only reached when some
                // other news column is non-null.
                _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpExcerpt;
                if (cursor.isNull(_cursorIndexOfExcerpt)) {
                  _tmpExcerpt = null;
                } else {
                  _tmpExcerpt = cursor.getString(_cursorIndexOfExcerpt);
                }
                final Long _tmp;
                if (cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getLong(_cursorIndexOfDate);
                }
                // The raw value may be null, and it is passed to the converter as is. A null date
                // column therefore reaches the converter, not this code.
                final LocalDate _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
                final String _tmp_1;
                if (cursor.isNull(_cursorIndexOfTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getString(_cursorIndexOfTime);
                }
                // Time is stored as text and handed to the converter, which may receive null.
                final LocalTime _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_1);
                final String _tmpPermalink;
                if (cursor.isNull(_cursorIndexOfPermalink)) {
                  _tmpPermalink = null;
                } else {
                  _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
                }
                final String _tmpPostFormat;
                if (cursor.isNull(_cursorIndexOfPostFormat)) {
                  _tmpPostFormat = null;
                } else {
                  _tmpPostFormat = cursor.getString(_cursorIndexOfPostFormat);
                }
                final long _tmpNewsId_1;
                _tmpNewsId_1 = cursor.getLong(_cursorIndexOfNewsId_1);
                final long _tmpNewsId_2;
                _tmpNewsId_2 = cursor.getLong(_cursorIndexOfNewsId_2);
                final NewsImage _tmpImage;
                // The image is null only when both of its columns are null. If either is present,
                // a NewsImage is built and the missing field is null.
                if (! (cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt))) {
                  final String _tmpImage_1;
                  if (cursor.isNull(_cursorIndexOfImageImage)) {
                    _tmpImage_1 = null;
                  } else {
                    _tmpImage_1 = cursor.getString(_cursorIndexOfImageImage);
                  }
                  final String _tmpAltText;
                  if (cursor.isNull(_cursorIndexOfImageAlt)) {
                    _tmpAltText = null;
                  } else {
                    _tmpAltText = cursor.getString(_cursorIndexOfImageAlt);
                  }
                  _tmpImage = new NewsImage(_tmpImage_1,_tmpAltText);
                } else {
                  _tmpImage = null;
                }
                // The same rule applies to the video. All nine video columns must be null for the
                // video to be null, otherwise a NewsVideo is built with nulls for the absent
                // fields.
                if (! (cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt) && cursor.isNull(_cursorIndexOfVideoExt) && cursor.isNull(_cursorIndexOfVideoFormatNote) && cursor.isNull(_cursorIndexOfVideoContainer) && cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && cursor.isNull(_cursorIndexOfVideoAudioUrl) && cursor.isNull(_cursorIndexOfVideoAudioType))) {
                  final String _tmpUrl;
                  if (cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmpUrl = null;
                  } else {
                    _tmpUrl = cursor.getString(_cursorIndexOfVideoUrl);
                  }
                  final String _tmpType;
                  if (cursor.isNull(_cursorIndexOfVideoType)) {
                    _tmpType = null;
                  } else {
                    _tmpType = cursor.getString(_cursorIndexOfVideoType);
                  }
                  final String _tmpExcerpt_1;
                  if (cursor.isNull(_cursorIndexOfVideoExcerpt)) {
                    _tmpExcerpt_1 = null;
                  } else {
                    _tmpExcerpt_1 = cursor.getString(_cursorIndexOfVideoExcerpt);
                  }
                  final String _tmpExt;
                  if (cursor.isNull(_cursorIndexOfVideoExt)) {
                    _tmpExt = null;
                  } else {
                    _tmpExt = cursor.getString(_cursorIndexOfVideoExt);
                  }
                  final String _tmpFormatNote;
                  if (cursor.isNull(_cursorIndexOfVideoFormatNote)) {
                    _tmpFormatNote = null;
                  } else {
                    _tmpFormatNote = cursor.getString(_cursorIndexOfVideoFormatNote);
                  }
                  final String _tmpContainer;
                  if (cursor.isNull(_cursorIndexOfVideoContainer)) {
                    _tmpContainer = null;
                  } else {
                    _tmpContainer = cursor.getString(_cursorIndexOfVideoContainer);
                  }
                  final String _tmpCaptionsUrl;
                  if (cursor.isNull(_cursorIndexOfVideoCaptionsUrl)) {
                    _tmpCaptionsUrl = null;
                  } else {
                    _tmpCaptionsUrl = cursor.getString(_cursorIndexOfVideoCaptionsUrl);
                  }
                  final String _tmpAudioUrl;
                  if (cursor.isNull(_cursorIndexOfVideoAudioUrl)) {
                    _tmpAudioUrl = null;
                  } else {
                    _tmpAudioUrl = cursor.getString(_cursorIndexOfVideoAudioUrl);
                  }
                  final String _tmpAudioType;
                  if (cursor.isNull(_cursorIndexOfVideoAudioType)) {
                    _tmpAudioType = null;
                  } else {
                    _tmpAudioType = cursor.getString(_cursorIndexOfVideoAudioType);
                  }
                  _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1,_tmpExt,_tmpFormatNote,_tmpContainer,_tmpCaptionsUrl,_tmpAudioUrl,_tmpAudioType);
                } else {
                  _tmpVideo = null;
                }
                _tmpNews = new News(_tmpNewsId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPostFormat,_tmpVideo);
              } else {
                _tmpNews = null;
              }
              // page and totalPages come from the left-joined pagination subquery. They are null
              // when no pagination row for this news id has the given query type.
              final Long _tmpPage;
              if (cursor.isNull(_cursorIndexOfPage)) {
                _tmpPage = null;
              } else {
                _tmpPage = cursor.getLong(_cursorIndexOfPage);
              }
              final Long _tmpTotalPages;
              if (cursor.isNull(_cursorIndexOfTotalPages)) {
                _tmpTotalPages = null;
              } else {
                _tmpTotalPages = cursor.getLong(_cursorIndexOfTotalPages);
              }
              final String _tmpSportName;
              if (cursor.isNull(_cursorIndexOfSportName)) {
                _tmpSportName = null;
              } else {
                _tmpSportName = cursor.getString(_cursorIndexOfSportName);
              }
              _result.add(new SportNewsWithPages(_tmpNews,_tmpSportName,_tmpPage,_tmpTotalPages));
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<SportNews>> getAllSportNews(List<Long> sportIds, List<Long> newsCategory) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // positionInAdapter is a constant -1 for every row, so every SportNews starts with that
    // position.
    _stringBuilder.append("SELECT DISTINCT *, sports.name as sportName, -1 as positionInAdapter ");
    // The inner join on the category subquery keeps only news linked to at least one of the
    // requested categories. Unlike a left join, it removes the rest.
    _stringBuilder.append("FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN sports ON sports.sportId = news_sport.sportId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = newsCategory.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId WHERE news_sport.sportId IN (");
    final int _inputSize_1 = sportIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Grouping by newsId keeps each news item once, even when it matches several categories or
    // sports. Ordering by date and then time puts the newest first. Items on the same date are
    // ordered by the stored time text.
    _stringBuilder.append(") GROUP BY news.newsId ORDER BY news.date DESC, news.time DESC");
    // Category placeholders appear in the SQL before sport placeholders, and there is no other
    // argument. The total is 0 + categories + sports. For example, 2 categories and 3 sports give
    // 5 arguments.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    for (Long _item : newsCategory) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Sport ids continue right after the categories. With 2 categories, the sports bind at indexes
    // 3, 4 and 5.
    _argIndex = 1 + _inputSize;
    for (Long _item_1 : sportIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // The LiveData re-runs the query whenever one of these tables changes. "news_categories" is
    // listed because the category subquery reads it, and a table left off the list would not
    // trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news","news_sport","sports","news_category","news_categories"}, false, new Callable<List<SportNews>>() {
      @Override
      public List<SportNews> call() throws Exception {
        // The cursor is not copied, and no cancellation signal is given. It is read directly and
        // must be closed after mapping.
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
          // All three newsId lookups give the same index, so the two extra reads below return the
          // same value as the primary id.
          final int _cursorIndexOfNewsId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfSportName = CursorUtil.getColumnIndexOrThrow(_cursor, "sportName");
          final int _cursorIndexOfPositionInAdapter = CursorUtil.getColumnIndexOrThrow(_cursor, "positionInAdapter");
          final List<SportNews> _result = new ArrayList<SportNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _tmpNews;
            final String _tmpSportName;
            // sportName is read before the news fields and does not depend on them, so a row with
            // a null News still carries its sport name.
            if (_cursor.isNull(_cursorIndexOfSportName)) {
              _tmpSportName = null;
            } else {
              _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
            }
            final int _tmpPosition;
            // positionInAdapter is always the literal -1 from the SELECT, so it is read as a plain
            // int with no null check.
            _tmpPosition = _cursor.getInt(_cursorIndexOfPositionInAdapter);
            if (! (_cursor.isNull(_cursorIndexOfNewsId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPermalink) && _cursor.isNull(_cursorIndexOfPostFormat) && _cursor.isNull(_cursorIndexOfNewsId_1) && _cursor.isNull(_cursorIndexOfNewsId_2) && _cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType))) {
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
              final long _tmpNewsId_2;
              _tmpNewsId_2 = _cursor.getLong(_cursorIndexOfNewsId_2);
              final NewsImage _tmpImage;
              if (! (_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
                final String _tmpImage_1;
                if (_cursor.isNull(_cursorIndexOfImageImage)) {
                  _tmpImage_1 = null;
                } else {
                  _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
                }
                final String _tmpAltText;
                if (_cursor.isNull(_cursorIndexOfImageAlt)) {
                  _tmpAltText = null;
                } else {
                  _tmpAltText = _cursor.getString(_cursorIndexOfImageAlt);
                }
                _tmpImage = new NewsImage(_tmpImage_1,_tmpAltText);
              } else {
                _tmpImage = null;
              }
              final NewsVideo _tmpVideo;
              // This is the same all-null test as the video check in getAllVideos, with the
              // branches swapped: an all-null set of columns gives no video.
              if (_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt) && _cursor.isNull(_cursorIndexOfVideoExt) && _cursor.isNull(_cursorIndexOfVideoFormatNote) && _cursor.isNull(_cursorIndexOfVideoContainer) && _cursor.isNull(_cursorIndexOfVideoCaptionsUrl) && _cursor.isNull(_cursorIndexOfVideoAudioUrl) && _cursor.isNull(_cursorIndexOfVideoAudioType)) {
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
            } else {
              _tmpNews = null;
            }
            _result.add(new SportNews(_tmpNews,_tmpSportName,_tmpPosition));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement lives for as long as the callable, because every LiveData refresh re-runs
        // it. It is only released when the callable is collected.
        _statement.release();
      }
    });
  }

  // Room DAO for news rows. Each query maps the flattened news columns back into News, with an
  // optional NewsImage and NewsVideo built from their prefixed columns.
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
