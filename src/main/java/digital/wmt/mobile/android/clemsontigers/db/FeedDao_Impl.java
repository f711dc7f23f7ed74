/*
 * Writes Feed records into the feeds table as the FeedDao implementation on the Room library. The
 * constructor builds an insertion adapter whose INSERT OR REPLACE statement maps each Feed field
 * to a positional parameter, converting the publication time through DBConverter and flattening
 * the nested SocialAccount into two columns. insertFeeds runs the whole batch through that adapter
 * inside one transaction on a suspending Room call, so a failure partway through rolls back every
 * row of the batch.
 */
package digital.wmt.mobile.android.clemsontigers.db;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.clemsontigers.data.Feed;
import digital.wmt.mobile.android.clemsontigers.rest.SocialAccount;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedDao_Impl implements FeedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Feed> __insertionAdapterOfFeed;

  private final DBConverter __dBConverter = new DBConverter();

  public FeedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeed = new EntityInsertionAdapter<Feed>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing unique key overwrite it instead
        // of failing the batch.
        return "INSERT OR REPLACE INTO `feeds` (`link`,`type`,`title`,`image_link`,`published_at`,`published_by_link`,`published_by_account`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Feed value) {
        // bindString does not take null, so each nullable field is checked and bound as SQL NULL
        // instead; parameter indexes follow the column order in the query above.
        if (value.getLink() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLink());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImage_link() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage_link());
        }
        // The publication time is stored as a numeric timestamp from the converter; a null result
        // is bound as NULL.
        final Long _tmp = __dBConverter.localDateTimeToTimestamp(value.getPublished_at());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // The nested account occupies columns 6 and 7; when the account itself is null both
        // columns are bound NULL.
        final SocialAccount _tmpPublished_by = value.getPublished_by();
        if (_tmpPublished_by != null) {
          if (_tmpPublished_by.getLink() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpPublished_by.getLink());
          }
          if (_tmpPublished_by.getAccount() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpPublished_by.getAccount());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
  }

  @Override
  public Object insertFeeds(final List<Feed> posts, final Continuation<? super Unit> arg1) {
    // The true flag asks Room to run the callable on its transaction executor; the result reaches
    // the caller through the continuation, as for a suspend function.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeed.insert(posts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful was reached, so an exception
          // thrown by insert rolls the batch back.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The DAO declares no type converters to Room; DBConverter is created directly in the field
    // above instead.
    return Collections.emptyList();
  }
}
