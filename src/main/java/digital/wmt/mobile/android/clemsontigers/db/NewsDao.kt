/*
 * Room data-access interface that reads and writes stories in news_table, along with their links
 * to sports in news_sport_crossref and to categories in news_category_crossref. Most reads join
 * the story table to one or both link tables. They split stories into videos and non-videos by
 * whether the category text contains "video", and they return the newest stories first. Reads come
 * in three shapes: suspend lists fetched once, LiveData that re-emits when the tables it reads
 * change, and DataSource.Factory sources for paged lists. The inner-join queries only find a story
 * once its link rows have been inserted as well as the story itself.
 */
package digital.wmt.mobile.android.clemsontigers.db

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.NewsCategory
import digital.wmt.mobile.android.clemsontigers.data.NewsCategoryCrossRef
import digital.wmt.mobile.android.clemsontigers.data.NewsSportItemCrossRef
import digital.wmt.mobile.android.clemsontigers.data.NewsWithPages
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews
import digital.wmt.mobile.android.clemsontigers.data.SportNews
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages

/**
 * Room generates the implementation. Overloads share a name and differ by adding a category join,
 * an exclude list or a row limit.
 */
@Dao
interface NewsDao {


    /**
     * Returns every non-video story linked to the sport and to at least one listed category,
     * newest first, with no row limit. DISTINCT collapses the repeated join rows. For example, a
     * story linked to categories 3 and 7, with both listed, gives two join rows and one result.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId INNER JOIN news_category_crossref nc ON n.id == nc.newsId WHERE ns.sportId IN (:sportId) AND NOT ifnull(n.category,'') LIKE '%video%' AND nc.categoryId in (:categories) ORDER BY n.date DESC")
    suspend fun get2NewsForSport(sportId: Long, categories: List<Long>) : List<News>

    @Transaction
    @Query("SELECT DISTINCT n.* FROM news_table n  ORDER BY n.date DESC LIMIT 5")
    fun getAllNewsGroups(): LiveData<List<SportItemWithNews>>

    /**
     * Returns at most five non-video stories of one sport, with no category filter. ifnull turns a
     * null category into an empty string, which fails the LIKE, so stories without a category
     * count as non-video.
     */
    @Transaction
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId WHERE ns.sportId in (:sportId) AND NOT ifnull(n.category,'') LIKE '%video%' ORDER BY n.date DESC  LIMIT 5")
    suspend fun getNewsGroupsForSportNoExcluding(sportId: Long): List<News>

    /**
     * The cap of five applies to all the given sports together, not to each sport. Observers of
     * the LiveData get a new list when Room sees the tables read here change.
     */
    @Transaction
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId WHERE ns.sportId IN (:sportIds) AND NOT ifnull(n.category,'') LIKE '%video%' ORDER BY n.date DESC LIMIT 5")
    fun getAllSportNews(sportIds: List<Long>): LiveData<List<SportNews>>

    /**
     * Paged source of every non-video story for the given sports, with no limit. The paging
     * library pulls pages from it as the list scrolls.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId WHERE ns.sportId IN (:sportIds) AND NOT ifnull(n.category,'') LIKE '%video%' ORDER BY n.date DESC")
    fun getAllNews(sportIds: List<Long>, queryType: String): DataSource.Factory<Int, SportNewsWithPages>

    /**
     * Category-filtered overload of the sport query above, still limited to five rows. The
     * overloads are told apart by their parameter lists, here with categories first.
     */
    @Transaction
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId INNER JOIN news_category_crossref nc ON n.id == nc.newsId WHERE ns.sportId in (:sportId) AND nc.categoryId IN (:categories) AND NOT ifnull(n.category,'') LIKE '%video%' ORDER BY n.date DESC  LIMIT 5")
    suspend fun getNewsGroupsForSportNoExcluding(categories: List<Long>, sportId: Long): List<News>

    /**
     * Unlike the overload without categories, this has no LIMIT, so every matching story is
     * returned.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId INNER JOIN news_category_crossref nc ON n.id == nc.newsId WHERE ns.sportId IN (:sportIds) AND NOT ifnull(n.category,'') LIKE '%video%' AND nc.categoryId IN (:categories) ORDER BY n.date DESC")
    fun getAllSportNews(sportIds: List<Long>, categories: List<Long>): LiveData<List<SportNews>>

    /**
     * Returns the five newest non-video stories in any listed category. Sport plays no part, since
     * the sport link table is not joined.
     */
    @Transaction
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_category_crossref nc ON n.id == nc.newsId WHERE NOT ifnull(n.category,'') LIKE '%video%' AND nc.categoryId IN (:categories) ORDER BY n.date DESC LIMIT 5")
    fun getNewsGroupsForSelectedSports(categories: List<Long>): LiveData<List<SportItemWithNews>>

    /**
     * Paged form of the sports-and-categories filter, with DISTINCT removing the repeats that both
     * joins produce.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId INNER JOIN news_category_crossref nc ON n.id == nc.newsId WHERE ns.sportId IN (:sportIds) AND nc.categoryId IN (:categories) AND NOT ifnull(n.category,'') LIKE '%video%' ORDER BY n.date DESC")
    fun getAllNews(sportIds: List<Long>, categories: List<Long>, queryType: String): DataSource.Factory<Int, SportNewsWithPages>

    /**
     * Returns paged non-video stories for one sport that are also in a listed category, wrapped as
     * NewsWithPages.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId INNER JOIN news_category_crossref nc ON n.id == nc.newsId  WHERE ns.sportId IN (:sportId) AND nc.categoryId IN (:categories) AND NOT ifnull(n.category,'') LIKE '%video%' ORDER BY n.date DESC")
    fun getNewsForSport(sportId: Long, categories: List<Long>, queryType: String): DataSource.Factory<Int, NewsWithPages>

    /**
     * Same as above without the category join, so a story only needs a link to the sport.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId WHERE ns.sportId IN (:sportId) AND NOT ifnull(n.category,'') LIKE '%video%' ORDER BY n.date DESC")
    fun getNewsForSport(sportId: Long, queryType: String): DataSource.Factory<Int, NewsWithPages>

    /**
     * Returns the five newest non-video stories of the whole table, with neither a sport nor a
     * category filter.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n WHERE NOT ifnull(n.category,'') LIKE '%video%' ORDER BY n.date DESC LIMIT 5")
    fun getNewsGroupsForSelectedSports(): LiveData<List<SportItemWithNews>>

    /**
     * A story whose id is in excludeIds is dropped even when it passes every other test. There is
     * no row limit.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId WHERE ns.sportId IN (:sportId) AND NOT ifnull(n.category,'') LIKE '%video%' AND not n.id in (:excludeIds) ORDER BY n.date DESC")
    suspend fun getNewsGroupsForSportExcludeIds(sportId: Long, excludeIds: List<Long>) : List<News>

    /**
     * Category-filtered variant of the exclude-ids query, with the same unlimited result.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId INNER JOIN news_category_crossref nc ON n.id == nc.newsId  WHERE ns.sportId IN (:sportId) AND nc.categoryId in (:categories) AND NOT ifnull(n.category,'') LIKE '%video%' AND not n.id in (:excludeIds) ORDER BY n.date DESC")
    suspend fun getNewsGroupsForSportExcludeIds(categories: List<Long>, sportId: Long, excludeIds: List<Long>) : List<News>

    /**
     * Video counterpart of the non-video query: the LIKE test is not negated. SQLite's LIKE
     * ignores ASCII case, so "Video" and "VIDEO" match too.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId INNER JOIN news_category_crossref nc ON n.id == nc.newsId WHERE ifnull(n.category,'') LIKE '%video%' AND ns.sportId IN (:sportId) AND nc.categoryId in (:categories)  ORDER BY n.date DESC")
    suspend fun get2VideosForSport(sportId: Long, categories: List<Long>): List<News>

    /**
     * The category is tested without ifnull. A null category makes LIKE yield null, so the row is
     * still left out. The alias nc names the sport link table here.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref nc on n.id == nc.newsId WHERE n.category LIKE '%video%' AND nc.sportId IN (:sportId) ORDER BY n.date DESC")
    fun getVideosForSport(sportId: Long,queryType : String): DataSource.Factory<Int, NewsWithPages>

    /**
     * In this query nc aliases the sport links and nca the category links.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref nc on n.id == nc.newsId INNER JOIN news_category_crossref nca on n.id = nca.newsId  WHERE n.category LIKE '%video%' AND nc.sportId IN (:sportId) AND nca.categoryId IN (:categories) ORDER BY n.date DESC")
    fun getVideosForSport(sportId: Long, categories: List<Long>,queryType: String): DataSource.Factory<Int, NewsWithPages>

    /**
     * Returns paged videos for several sports, all of them, newest first.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId WHERE n.category LIKE '%video%' AND ns.sportId IN (:sportIds) ORDER BY n.date DESC")
    fun getAllVideos(sportIds: List<Long>, queryType: String): DataSource.Factory<Int, SportNewsWithPages>

    /**
     * Returns paged videos for several sports, restricted to the listed categories.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId INNER JOIN news_category_crossref nc ON n.id = nc.newsId WHERE n.category LIKE '%video%' AND ns.sportId IN (:sportIds) AND nc.categoryId IN (:categories) ORDER BY n.date DESC")
    fun getAllVideos(sportIds: List<Long>, categories: List<Long>, queryType: String): DataSource.Factory<Int, SportNewsWithPages>

    /**
     * No video test here, so the five newest stories in the listed categories include videos.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_category_crossref nc ON n.id == nc.newsId WHERE nc.categoryId IN (:categories) ORDER BY n.date DESC LIMIT 5")
    fun getAllNewsGroups(categories: List<Long>): LiveData<List<SportItemWithNews>>

    /**
     * Returns every video of one sport, with no limit.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId WHERE ns.sportId IN (:sportId) AND ifnull(n.category,'') LIKE '%video%' ORDER BY n.date DESC")
    suspend fun getVideoNewsGroupsForSportNoExcluding(sportId: Long): List<News>

    /**
     * Returns every video of one sport that is also in a listed category.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId INNER JOIN news_category_crossref nc ON n.id == nc.newsId WHERE ns.sportId IN (:sportId) AND nc.categoryId IN (:categories) AND ifnull(n.category,'') LIKE '%video%' ORDER BY n.date DESC")
    suspend fun getVideoNewsGroupsForSportNoExcluding(categories: List<Long>, sportId: Long): List<News>

    /**
     * Returns the videos of one sport, minus the listed ids.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId WHERE ns.sportId IN (:sportId) AND ifnull(n.category,'') LIKE '%video%' AND not n.id in (:excludeIds) ORDER BY n.date DESC")
    suspend fun getVideoNewsGroupsForSportExcludeIds(sportId: Long, excludeIds: List<Long>): List<News>

    /**
     * Same as above with the category join added.
     */
    @Query("SELECT DISTINCT n.* FROM news_table n INNER JOIN news_sport_crossref ns ON n.id == ns.newsId INNER JOIN news_category_crossref nc on n.id = nc.newsId WHERE ns.sportId IN (:sportId) AND nc.categoryId IN (:categories) AND ifnull(n.category,'') LIKE '%video%' AND not n.id in (:excludeIds) ORDER BY n.date DESC")
    suspend fun getVideoNewsGroupsForSportExcludeIds(categories: List<Long>, sportId: Long, excludeIds: List<Long>): List<News>

    /**
     * A story whose primary key is already stored is replaced by the incoming row instead of
     * raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNews(data: List<News>)

    /**
     * Observable single story that re-emits when news_table changes.
     */
    @Query("SELECT * FROM news_table WHERE id = :id")
    fun getNewsByIdLiveData(id: Long): LiveData<News>

    /**
     * One-shot lookup by primary key.
     */
    @Query("SELECT * FROM news_table WHERE id = :id")
    suspend fun getNewsById(id: Long): News

    /**
     * These link rows are what the sport joins above need before a story is visible to them.
     * REPLACE lets the same link be inserted again without failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsSportCrossRefs(data: List<NewsSportItemCrossRef>)

    /**
     * Category rows; a key conflict replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsCategories(data: List<NewsCategory>)

    /**
     * Story-category links that the category joins depend on.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsCategoryCrossRef(data: List<NewsCategoryCrossRef>)

    /**
     * :sportId is matched against categoryId in the category link table. The subquery picks up to
     * three story ids, newest first, and the outer query loads those stories.
     */
    @Transaction
    @Query("SELECT * FROM news_table where id in (select newsId from news_category_crossref where categoryId = :sportId and NOT IFNULL(category,'') LIKE '%video%' ORDER BY date DESC limit 3)")
    suspend fun get2NewsForSport(sportId: Long): List<News>

    /**
     * Video version of the query above, also taking at most three ids from category links whose
     * categoryId equals the given id.
     */
    @Transaction
    @Query("SELECT * FROM news_table where id in (select newsId from news_category_crossref where categoryId = :sportId and ifnull(category,'') like '%video%' ORDER BY date DESC limit 3)")
    suspend fun get2VideosForSport(sportId: Long): List<News>

    /**
     * The null checks on the lists let a caller skip either filter. id <> :excludeNewsId keeps the
     * open story out of its own results. Video rows only, at most three.
     */
    @Transaction
    @Query("SELECT * FROM news_table WHERE (:categories is null or id in (select newsId from news_category_crossref where categoryId in(:categories))) and ifnull(category,'') LIKE '%video%' and (:sportIds is null or id in (select newsId from news_sport_crossref where sportId in(:sportIds))) and id <> :excludeNewsId ORDER BY date DESC LIMIT 3")
    suspend fun getVideoRecommendations(sportIds: List<Long>, categories: List<Long>, excludeNewsId: Long): List<News>
}
