package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import digital.wmt.mobile.android.clemsontigers.data.News;
import digital.wmt.mobile.android.clemsontigers.data.NewsImage;
import digital.wmt.mobile.android.clemsontigers.data.NewsVideo;
import digital.wmt.mobile.android.clemsontigers.data.NewsWithPages;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  // The database the paged queries run against and the source of table invalidation.
  private final RoomDatabase __db;

  // Converts stored date and time values back into LocalDate and LocalTime when rows are read.
  private final DBConverter __dBConverter = new DBConverter();

  // Pages video posts for one sport, limited to the given category ids, newest first, each paired
  // with its pagination info for queryType.
  @Override
  public DataSource.Factory<Integer, NewsWithPages> getVideosForSport(final long sportId,
      final List<Long> categoryIds, final String queryType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM news");
    _stringBuilder.append(" INNER JOIN news_sport ON");
    _stringBuilder.append(" news.newsId = news_sport.newsId");
    // Joining news_category yields one row per category link; a video in two of the requested
    // categories appears twice in the paged list.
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
    // Same as the category-filtered overload but without the category subquery, so a news row
    // still repeats once per news_category link it has, and the ORDER BY keeps newest date, then
    // newest time, first.
    final String _sql = "SELECT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ?) AS pagination ON pagination.object_id = news.newsId WHERE news_sport.sportId = ? AND news.post_format = 'video' ORDER BY news.date DESC, news.time DESC";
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
}
