package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import digital.wmt.mobile.android.clemsontigers.data.News;
import digital.wmt.mobile.android.clemsontigers.data.NewsImage;
import digital.wmt.mobile.android.clemsontigers.data.NewsVideo;
import digital.wmt.mobile.android.clemsontigers.data.NewsWithPages;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

@SuppressWarnings("unchecked")
public final class NewsDao_Impl implements NewsDao {
  private final DBConverter __dBConverter = new DBConverter();

  private final RoomDatabase __db;

  @Override
  public DataSource.Factory<Integer, NewsWithPages> getNewsForSport(final long sportId,
      final String queryType) {
    // The pagination subquery is filtered by query type before the left join, so news without a
    // pagination row for this type still appear, with null page and totalPages.
    final String _sql = "SELECT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ?) AS pagination ON pagination.object_id = news.newsId WHERE news_sport.sportId = ? ORDER BY news.date DESC, news.time DESC";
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
    _stringBuilder.append("SELECT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId FROM news_categories WHERE news_categories.newsCategoryId IN (");
    // An empty list yields "IN ()", so no category matches and the result is empty; a null list
    // throws here.
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    // A news linked to several of the given categories joins once per match, so the two rows can
    // be the same news twice.
    _stringBuilder.append(" ORDER BY news.date DESC, news.time DESC LIMIT 2");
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
}
