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
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  private final DBConverter __dBConverter = new DBConverter();
  private final RoomDatabase __db;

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

}
