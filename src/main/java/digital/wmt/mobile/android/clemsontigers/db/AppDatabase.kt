/*
 * Declares the Room database: the entity classes that become tables, the schema version, the
 * converter class for date and time columns, and one DAO accessor per area (feeds, news, pages,
 * config, sports, rosters and events). Room generates the concrete class. DBHelper builds the
 * single instance with its migrations. Callers then reach tables only through the DAO properties.
 */
package digital.wmt.mobile.android.clemsontigers.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import digital.wmt.mobile.android.clemsontigers.data.AdsConfig
import digital.wmt.mobile.android.clemsontigers.data.AppConfig
import digital.wmt.mobile.android.clemsontigers.data.AppMenuItem
import digital.wmt.mobile.android.clemsontigers.data.DeletedItem
import digital.wmt.mobile.android.clemsontigers.data.EventCategory
import digital.wmt.mobile.android.clemsontigers.data.EventSportItemCrossRef
import digital.wmt.mobile.android.clemsontigers.data.Feed
import digital.wmt.mobile.android.clemsontigers.data.ImagesConfig
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.NewsCategory
import digital.wmt.mobile.android.clemsontigers.data.NewsCategoryCrossRef
import digital.wmt.mobile.android.clemsontigers.data.NewsFeedItemCrossRef
import digital.wmt.mobile.android.clemsontigers.data.NewsSportItemCrossRef
import digital.wmt.mobile.android.clemsontigers.data.Pagination
import digital.wmt.mobile.android.clemsontigers.data.Person
import digital.wmt.mobile.android.clemsontigers.data.PushLocation
import digital.wmt.mobile.android.clemsontigers.data.Roster
import digital.wmt.mobile.android.clemsontigers.data.RosterCoach
import digital.wmt.mobile.android.clemsontigers.data.RosterMember
import digital.wmt.mobile.android.clemsontigers.data.RosterSportItemCrossRef
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages
import digital.wmt.mobile.android.clemsontigers.data.SportSeason
import digital.wmt.mobile.android.clemsontigers.rest.MobileLink

/**
 * Every class read or written by a DAO must be listed here. Version 7 must equal the last
 * migration target registered in DBHelper (6 to 7). Otherwise Room cannot find an upgrade path
 * when it opens an older database file.
 */
@Database(
    entities = [Feed::class, News::class, NewsFeedItemCrossRef::class, DeletedItem::class, AppConfig::class, ImagesConfig::class,
        AdsConfig::class, AppMenuItem::class, Pagination::class, SportItem::class, Roster::class, RosterMember::class,
        RosterCoach::class, SportEvent::class, EventCategory::class, MobileLink::class,
        EventSportItemCrossRef::class, SportNewsWithPages::class, SportSeason::class, PushLocation::class,
        Person::class, NewsCategory::class, NewsCategoryCrossRef::class, NewsSportItemCrossRef::class, RosterSportItemCrossRef::class],
    version = 7
)
/**
 * DBConverter lets LocalTime, LocalDate and LocalDateTime fields and DAO query parameters be
 * stored as HH:mm:ss text or as epoch milliseconds.
 */
@TypeConverters(DBConverter::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * These are abstract so the generated database supplies each DAO implementation. Callers get
     * them from DBHelper.getInstance(context).database.
     */
    abstract val feedDao: FeedDao
    abstract val newsDao: NewsDao
    abstract val pagesDao: PagesDao
    abstract val configDao: ConfigDao
    abstract val sportsDao: SportsDao
    abstract val rosterDao: RosterDao
    abstract val eventsDao: EventsDao
}
