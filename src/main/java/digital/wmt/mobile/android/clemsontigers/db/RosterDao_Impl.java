/*
 * Stores roster people and their person-to-sport links in SQLite through Room, and reads one
 * sport's roster back as LiveData with each person's sports attached. Both insert methods are
 * suspending calls. Each wraps a whole list in one transaction and uses one of the insertion
 * adapters built in the constructor. The read path runs a join query and collects the distinct
 * personIds from it. It then fills their sport lists with a second, batched query through the
 * private fetch helper and maps each row to a PersonWithSports. The LiveData re-runs that whole
 * read whenever the roster, roster_sport or sports table changes.
 */
package digital.wmt.mobile.android.clemsontigers.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.clemsontigers.data.Person;
import digital.wmt.mobile.android.clemsontigers.data.PersonWithSports;
import digital.wmt.mobile.android.clemsontigers.data.RosterSportItemCrossRef;
import digital.wmt.mobile.android.clemsontigers.data.SportItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements RosterDao over one RoomDatabase; its only state is the database handle and two
 * insertion adapters, created once and reused by every insert call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RosterDao_Impl implements RosterDao {
  // Database handle used for transactions, queries and the invalidation tracker that drives the
  // LiveData.
  private final RoomDatabase __db;

  // Reusable insert statement for Person rows; its SQL comes from createQuery and bind is called
  // once per entity.
  private final EntityInsertionAdapter<Person> __insertionAdapterOfPerson;

  // Reusable insert statement for person-to-sport link rows.
  private final EntityInsertionAdapter<RosterSportItemCrossRef> __insertionAdapterOfRosterSportItemCrossRef;

  // Only stores the database and defines the two adapters; the insert methods are what actually
  // use them.
  public RosterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPerson = new EntityInsertionAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a clash with an existing row on a unique or primary key into an
        // overwrite, so inserting the same person again updates it instead of failing. The 24
        // column names fix the 1-based placeholder positions that bind must follow.
        return "INSERT OR REPLACE INTO `roster` (`personId`,`title`,`slug`,`first_name`,`last_name`,`type`,`gender`,`permalink`,`photo`,`player_position`,`bio`,`player_number`,`jersey_number`,`height`,`hometown`,`weight`,`high_school`,`year`,`experience`,`batting`,`hr`,`rbi`,`runs`,`bt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one Person into the 24 placeholders in the same order as the column list; each
      // nullable property becomes SQL NULL instead of a string, so absent values stay NULL in the
      // table.
      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        // The id is bound with no null branch, so this column always gets a value.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        if (value.getFirst_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirst_name());
        }
        if (value.getLast_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLast_name());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGender());
        }
        if (value.getPermalink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPermalink());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoto());
        }
        if (value.getPlayer_position() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlayer_position());
        }
        if (value.getBio() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBio());
        }
        // player_number is the only numeric property besides the id; the Integer is unboxed only
        // after the null check, which avoids a NullPointerException on a missing number.
        if (value.getPlayer_number() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPlayer_number());
        }
        if (value.getJersey_number() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getJersey_number());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeight());
        }
        if (value.getHometown() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHometown());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWeight());
        }
        if (value.getHigh_school() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHigh_school());
        }
        if (value.getYear() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getYear());
        }
        if (value.getExperience() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExperience());
        }
        if (value.getBatting() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBatting());
        }
        if (value.getHr() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHr());
        }
        if (value.getRbi() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRbi());
        }
        if (value.getRuns() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRuns());
        }
        // bt is the last column, so its index 24 must equal the placeholder count; adding a column
        // means extending both the column list and this numbering.
        if (value.getBt() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBt());
        }
      }
    };
    this.__insertionAdapterOfRosterSportItemCrossRef = new EntityInsertionAdapter<RosterSportItemCrossRef>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key clash into an overwrite, so a repeated link insert does not throw
        // a constraint error.
        return "INSERT OR REPLACE INTO `roster_sport` (`personId`,`sportId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RosterSportItemCrossRef value) {
        // Both ids are bound as plain longs in column order, personId first.
        stmt.bindLong(1, value.getPersonId());
        stmt.bindLong(2, value.getSportId());
      }
    };
  }

  // Suspending insert of a list of persons. CoroutinesRoom.execute runs the callable off the
  // caller's thread and resumes the continuation p1 with Unit when it finishes. The true flag
  // marks the work as a transaction.
  @Override
  public Object insertPersons(final List<Person> persons,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction covers the whole batch: either every person is written, or an exception
        // skips setTransactionSuccessful and endTransaction rolls all of them back. An empty list
        // commits an empty transaction.
        __db.beginTransaction();
        try {
          // insert with a list binds and runs the shared statement once per element.
          __insertionAdapterOfPerson.insert(persons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction is in finally so the transaction is always closed; it commits only if
          // setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Same pattern as insertPersons, for link rows. Each method opens its own transaction, so if
  // links are inserted in a separate call and fail, the persons already committed stay committed.
  @Override
  public Object insertRosterSportCrossRefs(final List<RosterSportItemCrossRef> rosterSports,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRosterSportItemCrossRef.insert(rosterSports);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Returns one sport's roster, sorted by last name ascending and then by first name descending,
  // keeping only rows whose roster type is 'roster'. The statement is bound once here and reused
  // each time the LiveData recomputes.
  @Override
  public LiveData<List<PersonWithSports>> getRosterForSportOrderByNameLiveData(final long sportId) {
    // Joins each link row for the sport to its person and its sport, so a person appears once per
    // matching link row.
    final String _sql = "SELECT * FROM roster INNER JOIN roster_sport ON roster.personId = roster_sport.personId INNER JOIN sports ON sports.sportId = roster_sport.sportId WHERE roster_sport.sportId = ? AND roster.type = 'roster' ORDER BY roster.last_name ASC, roster.first_name DESC";
    // Acquires a statement with one argument slot, for the single sportId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    // Observers are refreshed by re-running call whenever any of the three listed tables is
    // invalidated, for example after an insert through this DAO. The false flag means the read is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"roster_sport","sports","roster"}, false, new Callable<List<PersonWithSports>>() {
      @Override
      public List<PersonWithSports> call() throws Exception {
        // Each recomputation gets a fresh cursor over the join; finally closes it even when
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column indexes are looked up by name once per run; a missing column throws an
          // IllegalArgumentException instead of silently reading another column.
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPlayerPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "player_position");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfPlayerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "player_number");
          final int _cursorIndexOfJerseyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "jersey_number");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfHometown = CursorUtil.getColumnIndexOrThrow(_cursor, "hometown");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHighSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "high_school");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfBatting = CursorUtil.getColumnIndexOrThrow(_cursor, "batting");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfRbi = CursorUtil.getColumnIndexOrThrow(_cursor, "rbi");
          final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
          final int _cursorIndexOfBt = CursorUtil.getColumnIndexOrThrow(_cursor, "bt");
          // Looks up personId again by the same name; this index is used only in the all-null
          // check below.
          final int _cursorIndexOfPersonId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
          // Maps each distinct personId to the list that will hold that person's sports; the long
          // keys avoid boxing.
          final LongSparseArray<ArrayList<SportItem>> _collectionSports = new LongSparseArray<ArrayList<SportItem>>();
          // The first pass only collects keys, and a person on several rows gets one list, created
          // the first time it is seen. Example: rows for persons 7, 9, 7 leave two keys, 7 and 9,
          // each with an empty list.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfPersonId);
            ArrayList<SportItem> _tmpSportsCollection = _collectionSports.get(_tmpKey);
            if (_tmpSportsCollection == null) {
              _tmpSportsCollection = new ArrayList<SportItem>();
              _collectionSports.put(_tmpKey, _tmpSportsCollection);
            }
          }
          // Rewinds to before the first row so the second pass starts at row 0; without this,
          // moveToNext would return false at once and the result would be empty.
          _cursor.moveToPosition(-1);
          // Fills the lists in place with one batched query for all collected ids. It must run
          // after the key pass and before the lists are handed to PersonWithSports.
          __fetchRelationshipsportsAsdigitalWmtMobileAndroidClemsontigersDataSportItem(_collectionSports);
          // Sized to the row count; the result gets exactly one entry per joined row, repeated
          // persons included.
          final List<PersonWithSports> _result = new ArrayList<PersonWithSports>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Person _tmpPerson;
            // Builds a Person only if at least one of the checked columns is non-null; a row where
            // all of them are NULL still gets an entry, with a null Person.
            if (! (_cursor.isNull(_cursorIndexOfPersonId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfPermalink) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfPlayerPosition) && _cursor.isNull(_cursorIndexOfBio) && _cursor.isNull(_cursorIndexOfPlayerNumber) && _cursor.isNull(_cursorIndexOfJerseyNumber) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfHometown) && _cursor.isNull(_cursorIndexOfWeight) && _cursor.isNull(_cursorIndexOfHighSchool) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfExperience) && _cursor.isNull(_cursorIndexOfBatting) && _cursor.isNull(_cursorIndexOfHr) && _cursor.isNull(_cursorIndexOfRbi) && _cursor.isNull(_cursorIndexOfRuns) && _cursor.isNull(_cursorIndexOfBt) && _cursor.isNull(_cursorIndexOfPersonId_1))) {
              final long _tmpPersonId;
              _tmpPersonId = _cursor.getLong(_cursorIndexOfPersonId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpSlug;
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmpSlug = null;
              } else {
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              }
              final String _tmpFirst_name;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirst_name = null;
              } else {
                _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpLast_name;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLast_name = null;
              } else {
                _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpGender;
              if (_cursor.isNull(_cursorIndexOfGender)) {
                _tmpGender = null;
              } else {
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
              }
              final String _tmpPermalink;
              if (_cursor.isNull(_cursorIndexOfPermalink)) {
                _tmpPermalink = null;
              } else {
                _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
              }
              final String _tmpPhoto;
              if (_cursor.isNull(_cursorIndexOfPhoto)) {
                _tmpPhoto = null;
              } else {
                _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
              }
              final String _tmpPlayer_position;
              if (_cursor.isNull(_cursorIndexOfPlayerPosition)) {
                _tmpPlayer_position = null;
              } else {
                _tmpPlayer_position = _cursor.getString(_cursorIndexOfPlayerPosition);
              }
              final String _tmpBio;
              if (_cursor.isNull(_cursorIndexOfBio)) {
                _tmpBio = null;
              } else {
                _tmpBio = _cursor.getString(_cursorIndexOfBio);
              }
              // player_number is read as an int and boxed into an Integer; NULL maps to null, not
              // 0.
              final Integer _tmpPlayer_number;
              if (_cursor.isNull(_cursorIndexOfPlayerNumber)) {
                _tmpPlayer_number = null;
              } else {
                _tmpPlayer_number = _cursor.getInt(_cursorIndexOfPlayerNumber);
              }
              final String _tmpJersey_number;
              if (_cursor.isNull(_cursorIndexOfJerseyNumber)) {
                _tmpJersey_number = null;
              } else {
                _tmpJersey_number = _cursor.getString(_cursorIndexOfJerseyNumber);
              }
              final String _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
              }
              final String _tmpHometown;
              if (_cursor.isNull(_cursorIndexOfHometown)) {
                _tmpHometown = null;
              } else {
                _tmpHometown = _cursor.getString(_cursorIndexOfHometown);
              }
              final String _tmpWeight;
              if (_cursor.isNull(_cursorIndexOfWeight)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
              }
              final String _tmpHigh_school;
              if (_cursor.isNull(_cursorIndexOfHighSchool)) {
                _tmpHigh_school = null;
              } else {
                _tmpHigh_school = _cursor.getString(_cursorIndexOfHighSchool);
              }
              final String _tmpYear;
              if (_cursor.isNull(_cursorIndexOfYear)) {
                _tmpYear = null;
              } else {
                _tmpYear = _cursor.getString(_cursorIndexOfYear);
              }
              final String _tmpExperience;
              if (_cursor.isNull(_cursorIndexOfExperience)) {
                _tmpExperience = null;
              } else {
                _tmpExperience = _cursor.getString(_cursorIndexOfExperience);
              }
              final String _tmpBatting;
              if (_cursor.isNull(_cursorIndexOfBatting)) {
                _tmpBatting = null;
              } else {
                _tmpBatting = _cursor.getString(_cursorIndexOfBatting);
              }
              final String _tmpHr;
              if (_cursor.isNull(_cursorIndexOfHr)) {
                _tmpHr = null;
              } else {
                _tmpHr = _cursor.getString(_cursorIndexOfHr);
              }
              final String _tmpRbi;
              if (_cursor.isNull(_cursorIndexOfRbi)) {
                _tmpRbi = null;
              } else {
                _tmpRbi = _cursor.getString(_cursorIndexOfRbi);
              }
              final String _tmpRuns;
              if (_cursor.isNull(_cursorIndexOfRuns)) {
                _tmpRuns = null;
              } else {
                _tmpRuns = _cursor.getString(_cursorIndexOfRuns);
              }
              final String _tmpBt;
              if (_cursor.isNull(_cursorIndexOfBt)) {
                _tmpBt = null;
              } else {
                _tmpBt = _cursor.getString(_cursorIndexOfBt);
              }
              // All arguments are positional, so their order must match Person's constructor
              // exactly.
              _tmpPerson = new Person(_tmpPersonId,_tmpTitle,_tmpSlug,_tmpFirst_name,_tmpLast_name,_tmpType,_tmpGender,_tmpPermalink,_tmpPhoto,_tmpPlayer_position,_tmpBio,_tmpPlayer_number,_tmpJersey_number,_tmpHeight,_tmpHometown,_tmpWeight,_tmpHigh_school,_tmpYear,_tmpExperience,_tmpBatting,_tmpHr,_tmpRbi,_tmpRuns,_tmpBt);
            }  else  {
              _tmpPerson = null;
            }
            // Fetches the list filled by the fetch helper; rows for the same person share one list
            // instance. If the key is missing, the null fallback gives an empty list.
            ArrayList<SportItem> _tmpSportsCollection_1 = _collectionSports.get(_cursor.getLong(_cursorIndexOfPersonId));
            if (_tmpSportsCollection_1 == null) {
              _tmpSportsCollection_1 = new ArrayList<SportItem>();
            }
            final PersonWithSports _item = new PersonWithSports(_tmpPerson,_tmpSportsCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query statement must outlive single runs because call can run many times; it goes back
      // to Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns no type converters, since every column in this file maps to a long, boxed number,
  // Boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the SportItem rows linked to its personId through roster_sport.
  // Lists are changed in place, so callers see the results through the same objects they put in
  // the map.
  private void __fetchRelationshipsportsAsdigitalWmtMobileAndroidClemsontigersDataSportItem(
      final LongSparseArray<ArrayList<SportItem>> _map) {
    // No ids means no query, so an empty IN () list is never built.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement can bind, so a large key set is split into
    // chunks of 999. Each chunk re-enters this method and takes the single-query branch. Example:
    // 2500 keys run as chunks of 999, 999 and 502, and the last one is flushed after the loop.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SportItem>> _tmpInnerMap = new LongSparseArray<ArrayList<SportItem>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner maps hold the same list objects as _map, so sports added while a chunk runs
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipsportsAsdigitalWmtMobileAndroidClemsontigersDataSportItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SportItem>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial chunk; when the size is an exact multiple of 999, this is
      // skipped because the last full chunk has already run.
      if (_tmpIndex > 0) {
        __fetchRelationshipsportsAsdigitalWmtMobileAndroidClemsontigersDataSportItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 15 sport columns plus the junction personId, so each row tells which person it
    // belongs to; a person linked to several sports yields several rows.
    _stringBuilder.append("SELECT `sports`.`sportId` AS `sportId`,`sports`.`position` AS `position`,`sports`.`name` AS `name`,`sports`.`code` AS `code`,`sports`.`url` AS `url`,`sports`.`icon_url` AS `icon_url`,`sports`.`splash_image_url` AS `splash_image_url`,`sports`.`is_has_roster` AS `is_has_roster`,`sports`.`is_has_schedule` AS `is_has_schedule`,`sports`.`default_season_id` AS `default_season_id`,`sports`.`is_selected` AS `is_selected`,`sports`.`notifications_on` AS `notifications_on`,`sports`.`stats_link` AS `stats_link`,`sports`.`topic` AS `topic`,`sports`.`default_roster_season_id` AS `default_roster_season_id`,_junction.`personId` FROM `roster_sport` AS _junction INNER JOIN `sports` ON (_junction.`sportId` = `sports`.`sportId`) WHERE _junction.`personId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per id, comma-separated, so the placeholder count equals the map
    // size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in key order starting at index 1, matching the placeholders one for one.
    for (int i = 0; i < _map.size(); i++) {
        long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex++;
    }
    // This cursor is read once and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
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
      while (_cursor.moveToNext()) {
        // the junction personId is the 16th selected column
        final long _tmpKey = _cursor.getLong(15);
        // Keeps only rows whose personId is a key in this map and skips the rest.
        final ArrayList<SportItem> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SportItem _item_1;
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
          // Boolean columns are stored as integers: NULL becomes null, 0 becomes false, and any
          // other value, for example 1 or 2, becomes true.
          final Boolean _tmpIs_has_roster;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
          }
          if (_tmp == null) {
            _tmpIs_has_roster = null;
          } else {
            _tmpIs_has_roster = _tmp != 0;
          }
          final Boolean _tmpIs_has_schedule;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
          }
          if (_tmp_1 == null) {
            _tmpIs_has_schedule = null;
          } else {
            _tmpIs_has_schedule = _tmp_1 != 0;
          }
          // The season id is read into a Long, so NULL stays null instead of becoming 0.
          final Long _tmpDefault_season_id;
          if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
            _tmpDefault_season_id = null;
          } else {
            _tmpDefault_season_id = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
          }
          final Boolean _tmpIs_selected;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsSelected)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
          }
          if (_tmp_2 == null) {
            _tmpIs_selected = null;
          } else {
            _tmpIs_selected = _tmp_2 != 0;
          }
          final Boolean _tmpNotifications_on;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
          }
          if (_tmp_3 == null) {
            _tmpNotifications_on = null;
          } else {
            _tmpNotifications_on = _tmp_3 != 0;
          }
          final String _tmpStats_link;
          if (_cursor.isNull(_cursorIndexOfStatsLink)) {
            _tmpStats_link = null;
          } else {
            _tmpStats_link = _cursor.getString(_cursorIndexOfStatsLink);
          }
          final String _tmpTopic;
          if (_cursor.isNull(_cursorIndexOfTopic)) {
            _tmpTopic = null;
          } else {
            _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
          }
          final Long _tmpDefault_roster_season_id;
          if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
            _tmpDefault_roster_season_id = null;
          } else {
            _tmpDefault_roster_season_id = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
          }
          // All arguments are positional, so their order must match SportItem's constructor.
          _item_1 = new SportItem(_tmpSportId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpIs_has_roster,_tmpIs_has_schedule,_tmpDefault_season_id,_tmpIs_selected,_tmpNotifications_on,_tmpStats_link,_tmpTopic,_tmpDefault_roster_season_id);
          // Appends to the shared list, so a person's sports pile up in the order of the query's
          // rows.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
