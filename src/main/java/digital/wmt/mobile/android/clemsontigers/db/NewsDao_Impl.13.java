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
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

public final class NewsDao_Impl implements NewsDao {
  private final DBConverter __dBConverter = new DBConverter();
  private final RoomDatabase __db;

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
}
