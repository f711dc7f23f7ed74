/*
 * Implements the app's Room database at schema version 7: it creates, drops, validates and empties
 * a fixed set of 25 tables, and it hands out one lazily built instance of each of seven DAO
 * implementations. createOpenHelper plugs a RoomOpenHelper delegate into the SQLite open helper,
 * so SQLite's create, open and upgrade events reach createAllTables, onOpen and onValidateSchema.
 * The same table list recurs in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and all five must change together. The identity
 * hash stored in room_master_table must equal the one given to RoomOpenHelper, or an existing file
 * is rejected on open.
 */
package digital.wmt.mobile.android.clemsontigers.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, version 7. createAllTables builds the schema that the DAO
 * implementations query; onValidateSchema checks a migrated database against the same schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO cache stays null until its getter first runs, and from then on it holds that one
  // instance for the life of this database object. volatile makes an instance stored under the
  // lock visible, fully built, to the unlocked first check in the getters.
  private volatile FeedDao _feedDao;

  private volatile NewsDao _newsDao;

  private volatile PagesDao _pagesDao;

  private volatile ConfigDao _configDao;

  private volatile SportsDao _sportsDao;

  private volatile RosterDao _rosterDao;

  private volatile EventsDao _eventsDao;

  // Room calls this while it initialises the database. The helper returned here opens the file
  // only when a connection is first requested, and every schema step below runs through the
  // RoomOpenHelper callback built here.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 7 is the schema version. When the file holds an older version, SQLite's upgrade event makes
    // RoomOpenHelper run the migrations configured on the builder and then onValidateSchema. When
    // no migration covers the step and destructive fallback is allowed, it runs dropAllTables
    // followed by createAllTables instead.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Runs for a new, empty file and again after dropAllTables, and IF NOT EXISTS keeps a second
      // run harmless. The types and NOT NULL flags here must agree exactly with onValidateSchema,
      // because a migrated file is judged against those expectations and not against these
      // statements.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // feeds is keyed by its TEXT link, so no two rows can share a link. Only link is NOT NULL;
        // every other column may hold null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feeds` (`link` TEXT NOT NULL, `type` TEXT, `title` TEXT, `image_link` TEXT, `published_at` INTEGER, `published_by_link` TEXT, `published_by_account` TEXT, PRIMARY KEY(`link`))");
        // news is keyed by newsId, and its same 18 columns reappear unchanged in sportnewswithpage
        // further down.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`newsId` INTEGER NOT NULL, `title` TEXT, `excerpt` TEXT, `date` INTEGER, `time` TEXT, `permalink` TEXT, `post_format` TEXT, `image_image` TEXT, `image_alt` TEXT, `video_url` TEXT, `video_type` TEXT, `video_excerpt` TEXT, `video_ext` TEXT, `video_format_note` TEXT, `video_container` TEXT, `video_captions_url` TEXT, `video_audio_url` TEXT, `video_audio_type` TEXT, PRIMARY KEY(`newsId`))");
        // news_feed only pairs ids. The composite key (newsId, feedLink) lets one article belong
        // to many feeds and one feed hold many articles, but each pairing is stored once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_feed` (`newsId` INTEGER NOT NULL, `feedLink` TEXT NOT NULL, PRIMARY KEY(`newsId`, `feedLink`))");
        // deleted_items is keyed by the pair (object_type, object_id), so the same numeric id can
        // be recorded once for each object type. For example, id 5 can appear once under one type
        // and once under another.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deleted_items` (`object_type` TEXT NOT NULL, `object_id` INTEGER NOT NULL, PRIMARY KEY(`object_type`, `object_id`))");
        // app_config, images_config and ads_config each have a single INTEGER id key and otherwise
        // nullable columns. The one exception is dateUpdated in images_config, which is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_config` (`id` INTEGER NOT NULL, `privacy_policy_url` TEXT, `app_feedback_url` TEXT, `terms_of_use_url` TEXT, `articles_category` INTEGER, `base_url` TEXT, `default_topic` TEXT, `default_season_id` INTEGER, `mobile_only_articles_category` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `images_config` (`id` INTEGER NOT NULL, `splash_image_path` TEXT, `logo_image_path` TEXT, `logo_image_small_path` TEXT, `splash_image_url` TEXT, `logo_image_url` TEXT, `logo_image_small_url` TEXT, `dateUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` INTEGER NOT NULL, `ads_url` TEXT, `google_analytics_code` TEXT, `event_blocks_count` INTEGER, `news_blocks_count` INTEGER, PRIMARY KEY(`id`))");
        // menu_items is keyed by a TEXT link as feeds is, so a link rather than a number
        // identifies a menu entry; position and dirty are nullable INTEGERs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `menu_items` (`link` TEXT NOT NULL, `title` TEXT, `icon_url` TEXT, `position` INTEGER, `dirty` INTEGER, PRIMARY KEY(`link`))");
        // pagination holds one row per (query_type, object_id) pair. page and totalPages are NOT
        // NULL, so every stored paging record carries both counters, and an insert that leaves
        // either one out fails the constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`query_type` TEXT NOT NULL, `object_id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, PRIMARY KEY(`query_type`, `object_id`))");
        // sports is keyed by sportId. Its flag columns, such as is_has_roster and
        // notifications_on, are nullable INTEGERs, so a flag may be stored as null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sports` (`sportId` INTEGER NOT NULL, `position` INTEGER, `name` TEXT, `code` TEXT, `url` TEXT, `icon_url` TEXT, `splash_image_url` TEXT, `is_has_roster` INTEGER, `is_has_schedule` INTEGER, `default_season_id` INTEGER, `is_selected` INTEGER, `notifications_on` INTEGER, `stats_link` TEXT, `topic` TEXT, `default_roster_season_id` INTEGER, PRIMARY KEY(`sportId`))");
        // In rosters, sportId is NOT NULL even though it is outside the key, while seasonId may be
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rosters` (`rosterId` INTEGER NOT NULL, `sportId` INTEGER NOT NULL, `seasonId` INTEGER, PRIMARY KEY(`rosterId`))");
        // roster_members and roster_coaches share one shape: two NOT NULL ids form the key
        // (rosterId, personId), so a person appears at most once in each list of a given roster.
        db.execSQL("CREATE TABLE IF NOT EXISTS `roster_members` (`rosterId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, PRIMARY KEY(`rosterId`, `personId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `roster_coaches` (`rosterId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, PRIMARY KEY(`rosterId`, `personId`))");
        // sport_events is the widest table, with 32 columns, all nullable except the id key. Its
        // has- and is_ columns are INTEGERs, and broadcasts is stored as a single TEXT value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sport_events` (`id` INTEGER NOT NULL, `name` TEXT, `event_time` INTEGER, `time` TEXT, `location` TEXT, `status` TEXT, `status_short` TEXT, `result` TEXT, `result_text` TEXT, `home_result` TEXT, `opponent_result` TEXT, `game_state` TEXT, `is_upcoming_event` INTEGER, `is_tba` INTEGER, `is_conference_event` INTEGER, `is_exhibition_event` INTEGER, `result_url` TEXT, `note_url` TEXT, `tickets_url` TEXT, `opponent_team_name` TEXT, `opponent_school_name` TEXT, `opponent_team_logo` TEXT, `has_stats` INTEGER, `stats_url` TEXT, `notification_on` INTEGER, `broadcasts` TEXT, `hasAudioLink` INTEGER, `hasVideoLink` INTEGER, `hasStatsLink` INTEGER, `streaming_audio_url` TEXT, `season_id` INTEGER, `season_name` TEXT, PRIMARY KEY(`id`))");
        // event_categories is keyed by eventCategoryId with nullable slug and name;
        // news_categories below has the same shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_categories` (`eventCategoryId` INTEGER NOT NULL, `slug` TEXT, `name` TEXT, PRIMARY KEY(`eventCategoryId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mobile_links` (`id` INTEGER NOT NULL, `objectId` INTEGER, `title` TEXT, `link` TEXT, `type` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
        // sportitemeventcrossref is keyed on (eventId, sportItemId), so an event can be tied to
        // several sports and a sport to many events, each pair stored once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sportitemeventcrossref` (`eventId` INTEGER NOT NULL, `sportItemId` INTEGER NOT NULL, PRIMARY KEY(`eventId`, `sportItemId`))");
        // sportnewswithpage repeats the news columns and adds sportName, page and totalPages, so
        // one article can be stored once per sport name. The key lists newsId before sportName,
        // which is why onValidateSchema gives newsId position 1 and sportName position 2 even
        // though sportName is the first column. sportName has no NOT NULL, so SQLite accepts null
        // in it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sportnewswithpage` (`sportName` TEXT, `page` INTEGER, `totalPages` INTEGER, `newsId` INTEGER NOT NULL, `title` TEXT, `excerpt` TEXT, `date` INTEGER, `time` TEXT, `permalink` TEXT, `post_format` TEXT, `image_image` TEXT, `image_alt` TEXT, `video_url` TEXT, `video_type` TEXT, `video_excerpt` TEXT, `video_ext` TEXT, `video_format_note` TEXT, `video_container` TEXT, `video_captions_url` TEXT, `video_audio_url` TEXT, `video_audio_type` TEXT, PRIMARY KEY(`newsId`, `sportName`))");
        // seasons is keyed by seasonId. sort is a nullable INTEGER, and in SQLite's ascending
        // order null values sort before any number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seasons` (`seasonId` INTEGER NOT NULL, `slug` TEXT, `name` TEXT, `sort` INTEGER, PRIMARY KEY(`seasonId`))");
        // push_locations.id is the table's only key column and is declared exactly INTEGER, which
        // makes it an alias for SQLite's rowid. Inserting a row with a null id therefore stores
        // the next free integer rather than null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_locations` (`id` INTEGER, `topicName` TEXT, `locationName` TEXT, `locationAddress` TEXT, `lat` REAL, `lon` REAL, `radius` REAL, PRIMARY KEY(`id`))");
        // roster stores one row per person, keyed by personId. roster_members, roster_coaches and
        // roster_sport hold only personId values that point at these rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `roster` (`personId` INTEGER NOT NULL, `title` TEXT, `slug` TEXT, `first_name` TEXT, `last_name` TEXT, `type` TEXT, `gender` TEXT, `permalink` TEXT, `photo` TEXT, `player_position` TEXT, `bio` TEXT, `player_number` INTEGER, `jersey_number` TEXT, `height` TEXT, `hometown` TEXT, `weight` TEXT, `high_school` TEXT, `year` TEXT, `experience` TEXT, `batting` TEXT, `hr` TEXT, `rbi` TEXT, `runs` TEXT, `bt` TEXT, PRIMARY KEY(`personId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_categories` (`newsCategoryId` INTEGER NOT NULL, `slug` TEXT, `name` TEXT, PRIMARY KEY(`newsCategoryId`))");
        // news_category pairs articles with categories under the key (newsId, newsCategoryId).
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_category` (`newsId` INTEGER NOT NULL, `newsCategoryId` INTEGER NOT NULL, PRIMARY KEY(`newsId`, `newsCategoryId`))");
        // The composite key already orders news_category by newsId first, which serves lookups by
        // article. This extra index serves lookups that start from a category id. onValidateSchema
        // expects it under exactly this name, not unique, ascending.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_news_category_newsCategoryId` ON `news_category` (`newsCategoryId`)");
        // news_sport and roster_sport follow the same pattern, pairing an article or a person with
        // a sportId, with each pair stored once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_sport` (`newsId` INTEGER NOT NULL, `sportId` INTEGER NOT NULL, PRIMARY KEY(`newsId`, `sportId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `roster_sport` (`personId` INTEGER NOT NULL, `sportId` INTEGER NOT NULL, PRIMARY KEY(`personId`, `sportId`))");
        // room_master_table is not an entity table. It is created here but is absent from
        // dropAllTables, clearAllTables and the tracker list, so its single row survives both a
        // destructive migration and a full clear.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that RoomOpenHelper compares each time the file is opened
        // later. INSERT OR REPLACE lets this statement run again after dropAllTables without a key
        // conflict. The string must equal the two hashes passed to the RoomOpenHelper constructor
        // at the end of createOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1e7a0d54b3f4e2a9d6b8f0e3a5c7d91')");
      }

      // Used by destructive migration. It drops all 25 entity tables, leaves room_master_table for
      // createAllTables to overwrite, and then notifies callbacks. Every row in every entity table
      // is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `feeds`");
        db.execSQL("DROP TABLE IF EXISTS `news`");
        db.execSQL("DROP TABLE IF EXISTS `news_feed`");
        db.execSQL("DROP TABLE IF EXISTS `deleted_items`");
        db.execSQL("DROP TABLE IF EXISTS `app_config`");
        db.execSQL("DROP TABLE IF EXISTS `images_config`");
        db.execSQL("DROP TABLE IF EXISTS `ads_config`");
        db.execSQL("DROP TABLE IF EXISTS `menu_items`");
        db.execSQL("DROP TABLE IF EXISTS `pagination`");
        db.execSQL("DROP TABLE IF EXISTS `sports`");
        db.execSQL("DROP TABLE IF EXISTS `rosters`");
        db.execSQL("DROP TABLE IF EXISTS `roster_members`");
        db.execSQL("DROP TABLE IF EXISTS `roster_coaches`");
        db.execSQL("DROP TABLE IF EXISTS `sport_events`");
        db.execSQL("DROP TABLE IF EXISTS `event_categories`");
        db.execSQL("DROP TABLE IF EXISTS `mobile_links`");
        db.execSQL("DROP TABLE IF EXISTS `sportitemeventcrossref`");
        db.execSQL("DROP TABLE IF EXISTS `sportnewswithpage`");
        db.execSQL("DROP TABLE IF EXISTS `seasons`");
        db.execSQL("DROP TABLE IF EXISTS `push_locations`");
        db.execSQL("DROP TABLE IF EXISTS `roster`");
        db.execSQL("DROP TABLE IF EXISTS `news_categories`");
        db.execSQL("DROP TABLE IF EXISTS `news_category`");
        db.execSQL("DROP TABLE IF EXISTS `news_sport`");
        db.execSQL("DROP TABLE IF EXISTS `roster_sport`");
        // Reading mCallbacks once into a local means the null check and the loop use the same
        // list. Callbacks run after the drops, before any table is recreated.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to callbacks, so anything a
      // callback inserts lands in tables that already exist.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each registered callback is called in list order with the newly created file. An
            // exception from one callback ends the loop and reaches the code that is opening the
            // database.
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the invalidation tracker is set up on it and before user
        // onOpen callbacks run. A query issued from a callback therefore goes through a database
        // that is already fully wired.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step and drops the FTS content-sync triggers that Room may
        // have created on the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: the schema has no FTS tables (the shadow-table map in
      // createInvalidationTracker is empty), so no triggers need rebuilding after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Runs after migrations. For each table in turn it builds the expected TableInfo, reads the
      // real one from the file with TableInfo.read, and returns a failure at the first mismatch,
      // carrying both descriptions. It returns a valid result only when all 25 tables match;
      // otherwise Room treats the migration as broken and refuses to open the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // TableInfo.Column takes the column name, the declared type, whether it is NOT NULL, its
        // 1-based position in the primary key (0 means not a key column), and a default value,
        // which is null here. For feeds, link is NOT NULL at position 1, matching PRIMARY
        // KEY(`link`). The map is sized for the table's seven columns.
        final HashMap<String, TableInfo.Column> _columnsFeeds = new HashMap<String, TableInfo.Column>(7);
        _columnsFeeds.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeds.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeds.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeds.put("image_link", new TableInfo.Column("image_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeds.put("published_at", new TableInfo.Column("published_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeds.put("published_by_link", new TableInfo.Column("published_by_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeds.put("published_by_account", new TableInfo.Column("published_by_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // feeds is expected to have no foreign keys and no indices. Because TableInfo.read
        // collects both from the file, an index or foreign key added there would make the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeeds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeeds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeeds = new TableInfo("feeds", _columnsFeeds, _foreignKeysFeeds, _indicesFeeds);
        final TableInfo _existingFeeds = TableInfo.read(db, "feeds");
        // The comparison covers the whole column map, so a missing or extra column, or a change of
        // type, nullability or key position, makes the table unequal. For example, a migration
        // that created link as nullable yields a found column with notNull false, and feeds is
        // reported. The text before the period names the table and its entity class.
        if (!_infoFeeds.equals(_existingFeeds)) {
          return new RoomOpenHelper.ValidationResult(false, "feeds(digital.wmt.mobile.android.clemsontigers.data.Feed).\n"
                  + " Expected:\n" + _infoFeeds + "\n"
                  + " Found:\n" + _existingFeeds);
        }
        // All 18 news expectations match the news CREATE statement column for column. newsId is
        // the only NOT NULL column and the only key column.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(18);
        _columnsNews.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("post_format", new TableInfo.Column("post_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("image_image", new TableInfo.Column("image_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("image_alt", new TableInfo.Column("image_alt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("video_type", new TableInfo.Column("video_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("video_excerpt", new TableInfo.Column("video_excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("video_ext", new TableInfo.Column("video_ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("video_format_note", new TableInfo.Column("video_format_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("video_container", new TableInfo.Column("video_container", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("video_captions_url", new TableInfo.Column("video_captions_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("video_audio_url", new TableInfo.Column("video_audio_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("video_audio_type", new TableInfo.Column("video_audio_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(db, "news");
        if (!_infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(digital.wmt.mobile.android.clemsontigers.data.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // Composite keys appear as rising positions: newsId is 1 and feedLink is 2, the order in
        // PRIMARY KEY(`newsId`, `feedLink`). Swapping the order in either place fails validation.
        final HashMap<String, TableInfo.Column> _columnsNewsFeed = new HashMap<String, TableInfo.Column>(2);
        _columnsNewsFeed.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsFeed.put("feedLink", new TableInfo.Column("feedLink", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsFeed = new TableInfo("news_feed", _columnsNewsFeed, _foreignKeysNewsFeed, _indicesNewsFeed);
        final TableInfo _existingNewsFeed = TableInfo.read(db, "news_feed");
        if (!_infoNewsFeed.equals(_existingNewsFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "news_feed(digital.wmt.mobile.android.clemsontigers.data.NewsFeedItemCrossRef).\n"
                  + " Expected:\n" + _infoNewsFeed + "\n"
                  + " Found:\n" + _existingNewsFeed);
        }
        // In the same way, object_type takes key position 1 and object_id takes position 2,
        // following the key clause of deleted_items.
        final HashMap<String, TableInfo.Column> _columnsDeletedItems = new HashMap<String, TableInfo.Column>(2);
        _columnsDeletedItems.put("object_type", new TableInfo.Column("object_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedItems.put("object_id", new TableInfo.Column("object_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeletedItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeletedItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeletedItems = new TableInfo("deleted_items", _columnsDeletedItems, _foreignKeysDeletedItems, _indicesDeletedItems);
        final TableInfo _existingDeletedItems = TableInfo.read(db, "deleted_items");
        if (!_infoDeletedItems.equals(_existingDeletedItems)) {
          return new RoomOpenHelper.ValidationResult(false, "deleted_items(digital.wmt.mobile.android.clemsontigers.data.DeletedItem).\n"
                  + " Expected:\n" + _infoDeletedItems + "\n"
                  + " Found:\n" + _existingDeletedItems);
        }
        // Every app_config column except id is expected to be nullable. A migration that adds NOT
        // NULL to any of them, or leaves it off id, fails this check.
        final HashMap<String, TableInfo.Column> _columnsAppConfig = new HashMap<String, TableInfo.Column>(9);
        _columnsAppConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("privacy_policy_url", new TableInfo.Column("privacy_policy_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("app_feedback_url", new TableInfo.Column("app_feedback_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("terms_of_use_url", new TableInfo.Column("terms_of_use_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("articles_category", new TableInfo.Column("articles_category", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("base_url", new TableInfo.Column("base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("default_topic", new TableInfo.Column("default_topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("default_season_id", new TableInfo.Column("default_season_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("mobile_only_articles_category", new TableInfo.Column("mobile_only_articles_category", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppConfig = new TableInfo("app_config", _columnsAppConfig, _foreignKeysAppConfig, _indicesAppConfig);
        final TableInfo _existingAppConfig = TableInfo.read(db, "app_config");
        if (!_infoAppConfig.equals(_existingAppConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "app_config(digital.wmt.mobile.android.clemsontigers.data.AppConfig).\n"
                  + " Expected:\n" + _infoAppConfig + "\n"
                  + " Found:\n" + _existingAppConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsImagesConfig = new HashMap<String, TableInfo.Column>(8);
        _columnsImagesConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagesConfig.put("splash_image_path", new TableInfo.Column("splash_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagesConfig.put("logo_image_path", new TableInfo.Column("logo_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagesConfig.put("logo_image_small_path", new TableInfo.Column("logo_image_small_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagesConfig.put("splash_image_url", new TableInfo.Column("splash_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagesConfig.put("logo_image_url", new TableInfo.Column("logo_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagesConfig.put("logo_image_small_url", new TableInfo.Column("logo_image_small_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // dateUpdated is the only NOT NULL column in images_config outside the key, so it is
        // marked true with position 0.
        _columnsImagesConfig.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImagesConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImagesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImagesConfig = new TableInfo("images_config", _columnsImagesConfig, _foreignKeysImagesConfig, _indicesImagesConfig);
        final TableInfo _existingImagesConfig = TableInfo.read(db, "images_config");
        if (!_infoImagesConfig.equals(_existingImagesConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "images_config(digital.wmt.mobile.android.clemsontigers.data.ImagesConfig).\n"
                  + " Expected:\n" + _infoImagesConfig + "\n"
                  + " Found:\n" + _existingImagesConfig);
        }
        // ads_config expects five columns, all nullable apart from the id key; event_blocks_count
        // and news_blocks_count are INTEGER.
        final HashMap<String, TableInfo.Column> _columnsAdsConfig = new HashMap<String, TableInfo.Column>(5);
        _columnsAdsConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsConfig.put("ads_url", new TableInfo.Column("ads_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsConfig.put("google_analytics_code", new TableInfo.Column("google_analytics_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsConfig.put("event_blocks_count", new TableInfo.Column("event_blocks_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsConfig.put("news_blocks_count", new TableInfo.Column("news_blocks_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdsConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdsConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdsConfig = new TableInfo("ads_config", _columnsAdsConfig, _foreignKeysAdsConfig, _indicesAdsConfig);
        final TableInfo _existingAdsConfig = TableInfo.read(db, "ads_config");
        if (!_infoAdsConfig.equals(_existingAdsConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "ads_config(digital.wmt.mobile.android.clemsontigers.data.AdsConfig).\n"
                  + " Expected:\n" + _infoAdsConfig + "\n"
                  + " Found:\n" + _existingAdsConfig);
        }
        // menu_items, like feeds, is keyed by a TEXT link rather than a number.
        final HashMap<String, TableInfo.Column> _columnsMenuItems = new HashMap<String, TableInfo.Column>(5);
        _columnsMenuItems.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItems.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItems.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItems.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItems.put("dirty", new TableInfo.Column("dirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuItems = new TableInfo("menu_items", _columnsMenuItems, _foreignKeysMenuItems, _indicesMenuItems);
        final TableInfo _existingMenuItems = TableInfo.read(db, "menu_items");
        if (!_infoMenuItems.equals(_existingMenuItems)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_items(digital.wmt.mobile.android.clemsontigers.data.AppMenuItem).\n"
                  + " Expected:\n" + _infoMenuItems + "\n"
                  + " Found:\n" + _existingMenuItems);
        }
        // In pagination, page and totalPages are NOT NULL but outside the key (position 0), while
        // query_type and object_id hold positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsPagination = new HashMap<String, TableInfo.Column>(4);
        _columnsPagination.put("query_type", new TableInfo.Column("query_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagination.put("object_id", new TableInfo.Column("object_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagination.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagination.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPagination = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPagination = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPagination = new TableInfo("pagination", _columnsPagination, _foreignKeysPagination, _indicesPagination);
        final TableInfo _existingPagination = TableInfo.read(db, "pagination");
        if (!_infoPagination.equals(_existingPagination)) {
          return new RoomOpenHelper.ValidationResult(false, "pagination(digital.wmt.mobile.android.clemsontigers.data.Pagination).\n"
                  + " Expected:\n" + _infoPagination + "\n"
                  + " Found:\n" + _existingPagination);
        }
        // sports has fifteen columns; only sportId is non-null, and it alone forms the key.
        final HashMap<String, TableInfo.Column> _columnsSports = new HashMap<String, TableInfo.Column>(15);
        _columnsSports.put("sportId", new TableInfo.Column("sportId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("splash_image_url", new TableInfo.Column("splash_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("is_has_roster", new TableInfo.Column("is_has_roster", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("is_has_schedule", new TableInfo.Column("is_has_schedule", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("default_season_id", new TableInfo.Column("default_season_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("notifications_on", new TableInfo.Column("notifications_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("stats_link", new TableInfo.Column("stats_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("default_roster_season_id", new TableInfo.Column("default_roster_season_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSports = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSports = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSports = new TableInfo("sports", _columnsSports, _foreignKeysSports, _indicesSports);
        final TableInfo _existingSports = TableInfo.read(db, "sports");
        if (!_infoSports.equals(_existingSports)) {
          return new RoomOpenHelper.ValidationResult(false, "sports(digital.wmt.mobile.android.clemsontigers.data.SportItem).\n"
                  + " Expected:\n" + _infoSports + "\n"
                  + " Found:\n" + _existingSports);
        }
        // sportId is expected to be NOT NULL with key position 0, and seasonId to be nullable;
        // rosterId alone is the key.
        final HashMap<String, TableInfo.Column> _columnsRosters = new HashMap<String, TableInfo.Column>(3);
        _columnsRosters.put("rosterId", new TableInfo.Column("rosterId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRosters.put("sportId", new TableInfo.Column("sportId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRosters.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRosters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRosters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRosters = new TableInfo("rosters", _columnsRosters, _foreignKeysRosters, _indicesRosters);
        final TableInfo _existingRosters = TableInfo.read(db, "rosters");
        if (!_infoRosters.equals(_existingRosters)) {
          return new RoomOpenHelper.ValidationResult(false, "rosters(digital.wmt.mobile.android.clemsontigers.data.Roster).\n"
                  + " Expected:\n" + _infoRosters + "\n"
                  + " Found:\n" + _existingRosters);
        }
        // roster_members and roster_coaches below expect identical columns and key order and
        // differ only in the table name.
        final HashMap<String, TableInfo.Column> _columnsRosterMembers = new HashMap<String, TableInfo.Column>(2);
        _columnsRosterMembers.put("rosterId", new TableInfo.Column("rosterId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRosterMembers.put("personId", new TableInfo.Column("personId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRosterMembers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRosterMembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRosterMembers = new TableInfo("roster_members", _columnsRosterMembers, _foreignKeysRosterMembers, _indicesRosterMembers);
        final TableInfo _existingRosterMembers = TableInfo.read(db, "roster_members");
        if (!_infoRosterMembers.equals(_existingRosterMembers)) {
          return new RoomOpenHelper.ValidationResult(false, "roster_members(digital.wmt.mobile.android.clemsontigers.data.RosterMember).\n"
                  + " Expected:\n" + _infoRosterMembers + "\n"
                  + " Found:\n" + _existingRosterMembers);
        }
        final HashMap<String, TableInfo.Column> _columnsRosterCoaches = new HashMap<String, TableInfo.Column>(2);
        _columnsRosterCoaches.put("rosterId", new TableInfo.Column("rosterId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRosterCoaches.put("personId", new TableInfo.Column("personId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRosterCoaches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRosterCoaches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRosterCoaches = new TableInfo("roster_coaches", _columnsRosterCoaches, _foreignKeysRosterCoaches, _indicesRosterCoaches);
        final TableInfo _existingRosterCoaches = TableInfo.read(db, "roster_coaches");
        if (!_infoRosterCoaches.equals(_existingRosterCoaches)) {
          return new RoomOpenHelper.ValidationResult(false, "roster_coaches(digital.wmt.mobile.android.clemsontigers.data.RosterCoach).\n"
                  + " Expected:\n" + _infoRosterCoaches + "\n"
                  + " Found:\n" + _existingRosterCoaches);
        }
        // This is the widest check, with 32 columns. Adding a column to the event schema needs a
        // matching line both here and in the CREATE statement, or a migrated file fails
        // validation.
        final HashMap<String, TableInfo.Column> _columnsSportEvents = new HashMap<String, TableInfo.Column>(32);
        _columnsSportEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("event_time", new TableInfo.Column("event_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("status_short", new TableInfo.Column("status_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("result_text", new TableInfo.Column("result_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("home_result", new TableInfo.Column("home_result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("opponent_result", new TableInfo.Column("opponent_result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("game_state", new TableInfo.Column("game_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("is_upcoming_event", new TableInfo.Column("is_upcoming_event", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("is_tba", new TableInfo.Column("is_tba", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("is_conference_event", new TableInfo.Column("is_conference_event", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("is_exhibition_event", new TableInfo.Column("is_exhibition_event", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("result_url", new TableInfo.Column("result_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("note_url", new TableInfo.Column("note_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("tickets_url", new TableInfo.Column("tickets_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("opponent_team_name", new TableInfo.Column("opponent_team_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("opponent_school_name", new TableInfo.Column("opponent_school_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("opponent_team_logo", new TableInfo.Column("opponent_team_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("has_stats", new TableInfo.Column("has_stats", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("stats_url", new TableInfo.Column("stats_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("notification_on", new TableInfo.Column("notification_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("broadcasts", new TableInfo.Column("broadcasts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("hasAudioLink", new TableInfo.Column("hasAudioLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("hasVideoLink", new TableInfo.Column("hasVideoLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("hasStatsLink", new TableInfo.Column("hasStatsLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("streaming_audio_url", new TableInfo.Column("streaming_audio_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("season_id", new TableInfo.Column("season_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("season_name", new TableInfo.Column("season_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEvents = new TableInfo("sport_events", _columnsSportEvents, _foreignKeysSportEvents, _indicesSportEvents);
        final TableInfo _existingSportEvents = TableInfo.read(db, "sport_events");
        if (!_infoSportEvents.equals(_existingSportEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_events(digital.wmt.mobile.android.clemsontigers.data.SportEvent).\n"
                  + " Expected:\n" + _infoSportEvents + "\n"
                  + " Found:\n" + _existingSportEvents);
        }
        // A category row is expected to hold exactly three columns, so changing slug or name means
        // editing both the CREATE statement and this block.
        final HashMap<String, TableInfo.Column> _columnsEventCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsEventCategories.put("eventCategoryId", new TableInfo.Column("eventCategoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCategories.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventCategories = new TableInfo("event_categories", _columnsEventCategories, _foreignKeysEventCategories, _indicesEventCategories);
        final TableInfo _existingEventCategories = TableInfo.read(db, "event_categories");
        if (!_infoEventCategories.equals(_existingEventCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "event_categories(digital.wmt.mobile.android.clemsontigers.data.EventCategory).\n"
                  + " Expected:\n" + _infoEventCategories + "\n"
                  + " Found:\n" + _existingEventCategories);
        }
        // In mobile_links only the id key is NOT NULL; objectId is an INTEGER but may be null.
        final HashMap<String, TableInfo.Column> _columnsMobileLinks = new HashMap<String, TableInfo.Column>(6);
        _columnsMobileLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileLinks.put("objectId", new TableInfo.Column("objectId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileLinks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileLinks.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileLinks.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileLinks.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMobileLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMobileLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMobileLinks = new TableInfo("mobile_links", _columnsMobileLinks, _foreignKeysMobileLinks, _indicesMobileLinks);
        final TableInfo _existingMobileLinks = TableInfo.read(db, "mobile_links");
        if (!_infoMobileLinks.equals(_existingMobileLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "mobile_links(digital.wmt.mobile.android.clemsontigers.rest.MobileLink).\n"
                  + " Expected:\n" + _infoMobileLinks + "\n"
                  + " Found:\n" + _existingMobileLinks);
        }
        // eventId takes key position 1 and sportItemId position 2, following PRIMARY
        // KEY(`eventId`, `sportItemId`).
        final HashMap<String, TableInfo.Column> _columnsSportitemeventcrossref = new HashMap<String, TableInfo.Column>(2);
        _columnsSportitemeventcrossref.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportitemeventcrossref.put("sportItemId", new TableInfo.Column("sportItemId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportitemeventcrossref = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportitemeventcrossref = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportitemeventcrossref = new TableInfo("sportitemeventcrossref", _columnsSportitemeventcrossref, _foreignKeysSportitemeventcrossref, _indicesSportitemeventcrossref);
        final TableInfo _existingSportitemeventcrossref = TableInfo.read(db, "sportitemeventcrossref");
        if (!_infoSportitemeventcrossref.equals(_existingSportitemeventcrossref)) {
          return new RoomOpenHelper.ValidationResult(false, "sportitemeventcrossref(digital.wmt.mobile.android.clemsontigers.data.EventSportItemCrossRef).\n"
                  + " Expected:\n" + _infoSportitemeventcrossref + "\n"
                  + " Found:\n" + _existingSportitemeventcrossref);
        }
        final HashMap<String, TableInfo.Column> _columnsSportnewswithpage = new HashMap<String, TableInfo.Column>(21);
        // sportName is expected to be nullable (false) yet holds key position 2, matching the
        // CREATE statement, where this TEXT key column has no NOT NULL. A file that declared it
        // NOT NULL would fail this check.
        _columnsSportnewswithpage.put("sportName", new TableInfo.Column("sportName", "TEXT", false, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("page", new TableInfo.Column("page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("post_format", new TableInfo.Column("post_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("image_image", new TableInfo.Column("image_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("image_alt", new TableInfo.Column("image_alt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("video_type", new TableInfo.Column("video_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("video_excerpt", new TableInfo.Column("video_excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("video_ext", new TableInfo.Column("video_ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("video_format_note", new TableInfo.Column("video_format_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("video_container", new TableInfo.Column("video_container", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("video_captions_url", new TableInfo.Column("video_captions_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("video_audio_url", new TableInfo.Column("video_audio_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportnewswithpage.put("video_audio_type", new TableInfo.Column("video_audio_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportnewswithpage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportnewswithpage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportnewswithpage = new TableInfo("sportnewswithpage", _columnsSportnewswithpage, _foreignKeysSportnewswithpage, _indicesSportnewswithpage);
        final TableInfo _existingSportnewswithpage = TableInfo.read(db, "sportnewswithpage");
        if (!_infoSportnewswithpage.equals(_existingSportnewswithpage)) {
          return new RoomOpenHelper.ValidationResult(false, "sportnewswithpage(digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages).\n"
                  + " Expected:\n" + _infoSportnewswithpage + "\n"
                  + " Found:\n" + _existingSportnewswithpage);
        }
        // seasons has four columns, with seasonId the only non-null key column. sort is expected
        // as INTEGER, so a migration that made it TEXT fails here.
        final HashMap<String, TableInfo.Column> _columnsSeasons = new HashMap<String, TableInfo.Column>(4);
        _columnsSeasons.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeasons.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeasons.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeasons.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeasons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeasons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeasons = new TableInfo("seasons", _columnsSeasons, _foreignKeysSeasons, _indicesSeasons);
        final TableInfo _existingSeasons = TableInfo.read(db, "seasons");
        if (!_infoSeasons.equals(_existingSeasons)) {
          return new RoomOpenHelper.ValidationResult(false, "seasons(digital.wmt.mobile.android.clemsontigers.data.SportSeason).\n"
                  + " Expected:\n" + _infoSeasons + "\n"
                  + " Found:\n" + _existingSeasons);
        }
        final HashMap<String, TableInfo.Column> _columnsPushLocations = new HashMap<String, TableInfo.Column>(7);
        // id is expected to be nullable with key position 1, matching the rowid-alias column
        // created above; lat, lon and radius are REAL.
        _columnsPushLocations.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushLocations.put("topicName", new TableInfo.Column("topicName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushLocations.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushLocations.put("locationAddress", new TableInfo.Column("locationAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushLocations.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushLocations.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushLocations.put("radius", new TableInfo.Column("radius", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushLocations = new TableInfo("push_locations", _columnsPushLocations, _foreignKeysPushLocations, _indicesPushLocations);
        final TableInfo _existingPushLocations = TableInfo.read(db, "push_locations");
        if (!_infoPushLocations.equals(_existingPushLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "push_locations(digital.wmt.mobile.android.clemsontigers.data.PushLocation).\n"
                  + " Expected:\n" + _infoPushLocations + "\n"
                  + " Found:\n" + _existingPushLocations);
        }
        // roster expects 24 columns keyed by personId. player_number is INTEGER while
        // jersey_number and the statistic columns are TEXT, so a migration must keep those
        // declared types.
        final HashMap<String, TableInfo.Column> _columnsRoster = new HashMap<String, TableInfo.Column>(24);
        _columnsRoster.put("personId", new TableInfo.Column("personId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("player_position", new TableInfo.Column("player_position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("player_number", new TableInfo.Column("player_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("jersey_number", new TableInfo.Column("jersey_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("hometown", new TableInfo.Column("hometown", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("high_school", new TableInfo.Column("high_school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("experience", new TableInfo.Column("experience", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("batting", new TableInfo.Column("batting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("hr", new TableInfo.Column("hr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("rbi", new TableInfo.Column("rbi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("runs", new TableInfo.Column("runs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoster.put("bt", new TableInfo.Column("bt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoster = new TableInfo("roster", _columnsRoster, _foreignKeysRoster, _indicesRoster);
        final TableInfo _existingRoster = TableInfo.read(db, "roster");
        if (!_infoRoster.equals(_existingRoster)) {
          return new RoomOpenHelper.ValidationResult(false, "roster(digital.wmt.mobile.android.clemsontigers.data.Person).\n"
                  + " Expected:\n" + _infoRoster + "\n"
                  + " Found:\n" + _existingRoster);
        }
        // news_categories matches event_categories: the id has key position 1, and slug and name
        // are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsNewsCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsNewsCategories.put("newsCategoryId", new TableInfo.Column("newsCategoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCategories.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsCategories = new TableInfo("news_categories", _columnsNewsCategories, _foreignKeysNewsCategories, _indicesNewsCategories);
        final TableInfo _existingNewsCategories = TableInfo.read(db, "news_categories");
        if (!_infoNewsCategories.equals(_existingNewsCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "news_categories(digital.wmt.mobile.android.clemsontigers.data.NewsCategory).\n"
                  + " Expected:\n" + _infoNewsCategories + "\n"
                  + " Found:\n" + _existingNewsCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsNewsCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsNewsCategory.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCategory.put("newsCategoryId", new TableInfo.Column("newsCategoryId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsCategory = new HashSet<TableInfo.ForeignKey>(0);
        // news_category is the only table expected to carry an index, so this set is sized 1
        // instead of 0.
        final HashSet<TableInfo.Index> _indicesNewsCategory = new HashSet<TableInfo.Index>(1);
        // The expected index must match by name, by unique being false, by its column list and by
        // sort order ASC. A file without index_news_category_newsCategoryId fails validation even
        // when every column is right.
        _indicesNewsCategory.add(new TableInfo.Index("index_news_category_newsCategoryId", false, Arrays.asList("newsCategoryId"), Arrays.asList("ASC")));
        final TableInfo _infoNewsCategory = new TableInfo("news_category", _columnsNewsCategory, _foreignKeysNewsCategory, _indicesNewsCategory);
        final TableInfo _existingNewsCategory = TableInfo.read(db, "news_category");
        if (!_infoNewsCategory.equals(_existingNewsCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "news_category(digital.wmt.mobile.android.clemsontigers.data.NewsCategoryCrossRef).\n"
                  + " Expected:\n" + _infoNewsCategory + "\n"
                  + " Found:\n" + _existingNewsCategory);
        }
        // news_sport is keyed on newsId then sportId, so those columns hold positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsNewsSport = new HashMap<String, TableInfo.Column>(2);
        _columnsNewsSport.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsSport.put("sportId", new TableInfo.Column("sportId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsSport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsSport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsSport = new TableInfo("news_sport", _columnsNewsSport, _foreignKeysNewsSport, _indicesNewsSport);
        final TableInfo _existingNewsSport = TableInfo.read(db, "news_sport");
        if (!_infoNewsSport.equals(_existingNewsSport)) {
          return new RoomOpenHelper.ValidationResult(false, "news_sport(digital.wmt.mobile.android.clemsontigers.data.NewsSportItemCrossRef).\n"
                  + " Expected:\n" + _infoNewsSport + "\n"
                  + " Found:\n" + _existingNewsSport);
        }
        // personId precedes sportId in the roster_sport key, so positions 1 and 2 follow that
        // order; this is the last table checked.
        final HashMap<String, TableInfo.Column> _columnsRosterSport = new HashMap<String, TableInfo.Column>(2);
        _columnsRosterSport.put("personId", new TableInfo.Column("personId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRosterSport.put("sportId", new TableInfo.Column("sportId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRosterSport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRosterSport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRosterSport = new TableInfo("roster_sport", _columnsRosterSport, _foreignKeysRosterSport, _indicesRosterSport);
        final TableInfo _existingRosterSport = TableInfo.read(db, "roster_sport");
        if (!_infoRosterSport.equals(_existingRosterSport)) {
          return new RoomOpenHelper.ValidationResult(false, "roster_sport(digital.wmt.mobile.android.clemsontigers.data.RosterSportItemCrossRef).\n"
                  + " Expected:\n" + _infoRosterSport + "\n"
                  + " Found:\n" + _existingRosterSport);
        }
        // Reached only when all 25 tables compared equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c1e7a0d54b3f4e2a9d6b8f0e3a5c7d91", "c1e7a0d54b3f4e2a9d6b8f0e3a5c7d91");
    // The SQLite configuration carries the context, the file name from the Room configuration and
    // the RoomOpenHelper callback. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory also comes from the Room configuration, so the SQLite helper implementation is
    // chosen when the database is built, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no database views whose base tables
    // would need tracking.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every entity table is named so that observable queries can register on any of them. The
    // tracker rejects observers for a table it was not given, so a new table must be added here as
    // well as in createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "feeds","news","news_feed","deleted_items","app_config","images_config","ads_config","menu_items","pagination","sports","rosters","roster_members","roster_coaches","sport_events","event_categories","mobile_links","sportitemeventcrossref","sportnewswithpage","seasons","push_locations","roster","news_categories","news_category","news_sport","roster_sport");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, because deleting every row and vacuuming can take a long time.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, which runs the create, upgrade and
    // validation steps above before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure part-way rolls back and leaves every table
      // as it was. No foreign keys are declared in this schema, so the order of the deletes
      // carries no constraint. room_master_table is left alone, which keeps the identity hash.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `feeds`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `news_feed`");
      _db.execSQL("DELETE FROM `deleted_items`");
      _db.execSQL("DELETE FROM `app_config`");
      _db.execSQL("DELETE FROM `images_config`");
      _db.execSQL("DELETE FROM `ads_config`");
      _db.execSQL("DELETE FROM `menu_items`");
      _db.execSQL("DELETE FROM `pagination`");
      _db.execSQL("DELETE FROM `sports`");
      _db.execSQL("DELETE FROM `rosters`");
      _db.execSQL("DELETE FROM `roster_members`");
      _db.execSQL("DELETE FROM `roster_coaches`");
      _db.execSQL("DELETE FROM `sport_events`");
      _db.execSQL("DELETE FROM `event_categories`");
      _db.execSQL("DELETE FROM `mobile_links`");
      _db.execSQL("DELETE FROM `sportitemeventcrossref`");
      _db.execSQL("DELETE FROM `sportnewswithpage`");
      _db.execSQL("DELETE FROM `seasons`");
      _db.execSQL("DELETE FROM `push_locations`");
      _db.execSQL("DELETE FROM `roster`");
      _db.execSQL("DELETE FROM `news_categories`");
      _db.execSQL("DELETE FROM `news_category`");
      _db.execSQL("DELETE FROM `news_sport`");
      _db.execSQL("DELETE FROM `roster_sport`");
      // Without this mark, endTransaction in the finally block rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when a delete throws, so it is never left open.
      super.endTransaction();
      // A full WAL checkpoint writes the logged deletes into the main file, so that VACUUM can
      // then rebuild the file and release the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped when the caller still
      // holds an outer transaction around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. Room checks
    // these against the converters registered on the builder and fails during initialisation if
    // one is absent.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FeedDao.class, FeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PagesDao.class, PagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, ConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportsDao.class, SportsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RosterDao.class, RosterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventsDao.class, EventsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no automatic migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are contributed, so every upgrade step to version 7 must come from
    // migrations added on the builder or from destructive fallback.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public FeedDao getFeedDao() {
    // Double-checked lazy creation. The unlocked read returns the cached DAO on the fast path. If
    // threads A and B both see null, A takes the lock, builds and stores the instance; B then
    // enters, sees a non-null field at the inner check and returns A's instance, so only one
    // FeedDao_Impl exists.
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  @Override
  public NewsDao getNewsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      // The lock is this database object, shared by every DAO getter here. Building one DAO
      // therefore briefly blocks the first creation of the others, but never a call that finds its
      // field already set.
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        // Returning from inside the lock reads the field after any assignment, so a thread that
        // lost the race gets the instance the winner stored.
        return _newsDao;
      }
    }
  }

  @Override
  public PagesDao getPagesDao() {
    if (_pagesDao != null) {
      return _pagesDao;
    } else {
      synchronized(this) {
        if(_pagesDao == null) {
          // Each implementation receives this database, so the cached PagesDao stays tied to this
          // instance and its open helper.
          _pagesDao = new PagesDao_Impl(this);
        }
        return _pagesDao;
      }
    }
  }

  @Override
  public ConfigDao getConfigDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          // Construction happens at most once per database object; later calls from any thread
          // return the same ConfigDao.
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  @Override
  public SportsDao getSportsDao() {
    if (_sportsDao != null) {
      return _sportsDao;
    } else {
      synchronized(this) {
        if(_sportsDao == null) {
          // If the constructor throws, the field stays null and the next call tries again.
          _sportsDao = new SportsDao_Impl(this);
        }
        return _sportsDao;
      }
    }
  }

  @Override
  public RosterDao getRosterDao() {
    if (_rosterDao != null) {
      return _rosterDao;
    } else {
      synchronized(this) {
        if(_rosterDao == null) {
          // The roster DAO is built the same way, and no RosterDao_Impl exists until a caller
          // first asks for one.
          _rosterDao = new RosterDao_Impl(this);
        }
        return _rosterDao;
      }
    }
  }

  @Override
  public EventsDao getEventsDao() {
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          // This last getter follows the same pattern, so no DAO is created before its getter is
          // first called.
          _eventsDao = new EventsDao_Impl(this);
        }
        return _eventsDao;
      }
    }
  }
}
