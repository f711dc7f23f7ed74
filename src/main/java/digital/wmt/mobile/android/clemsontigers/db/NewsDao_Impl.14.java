package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import digital.wmt.mobile.android.clemsontigers.data.News;
import digital.wmt.mobile.android.clemsontigers.data.NewsImage;
import digital.wmt.mobile.android.clemsontigers.data.NewsVideo;
import digital.wmt.mobile.android.clemsontigers.data.SportNews;
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  // One converter instance is shared by both mappers, so it is used from whatever thread runs the
  // query.
  private final DBConverter __dBConverter = new DBConverter();
  private final RoomDatabase __db;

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

}
