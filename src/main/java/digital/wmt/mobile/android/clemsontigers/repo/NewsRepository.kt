/*
 * Fetches news from the REST client into the local database and reads it back, filtered by the
 * user's sports and the configured article categories. Most methods first resolve sport ids
 * through getRequiredSportItemsFromDB and category ids through getArticleCategoriesIdsFromDB, so
 * results depend on what the database holds at call time. Network loads turn each response item
 * into news rows, category rows, news-category and news-sport cross references, and one Pagination
 * row per news item tagged with a query type string. The DB readers build the same query type
 * strings from Utils, which ties each paged reader to the pages its network counterpart wrote.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.NewsCategory
import digital.wmt.mobile.android.clemsontigers.data.NewsCategoryCrossRef
import digital.wmt.mobile.android.clemsontigers.data.NewsSportItemCrossRef
import digital.wmt.mobile.android.clemsontigers.data.NewsWithPages
import digital.wmt.mobile.android.clemsontigers.data.NewsWithSportItem
import digital.wmt.mobile.android.clemsontigers.data.Pagination
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNewsCount
import digital.wmt.mobile.android.clemsontigers.data.SportNews
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages
import digital.wmt.mobile.android.clemsontigers.db.ConfigDao
import digital.wmt.mobile.android.clemsontigers.db.DBHelper
import digital.wmt.mobile.android.clemsontigers.db.NewsDao
import digital.wmt.mobile.android.clemsontigers.db.PagesDao
import digital.wmt.mobile.android.clemsontigers.db.SportsDao
import digital.wmt.mobile.android.clemsontigers.rest.RestClient
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.Utils

/**
 * Holds one REST client and four DAOs taken from DBHelper.getInstance(context). It keeps no other
 * state between calls.
 */
class NewsRepository(context: Context) {

    private val restClient = RestClient()

    private val configDao: ConfigDao = DBHelper.getInstance(context).database.configDao

    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao

    private val newsDao: NewsDao = DBHelper.getInstance(context).database.newsDao

    private val pagesDao: PagesDao = DBHelper.getInstance(context).database.pagesDao


    /**
     * Returns only the news part of the REST response, or null when getNewsById yields null.
     * Nothing is written to the database.
     */
    suspend fun loadNewsFromNetwork(id: Long): News? {
        return restClient.getNewsById(id)?.news
    }

    fun getNewsById(newsId: Long): LiveData<News> {
        return newsDao.getNewsByIdLiveData(newsId)
    }

    fun getSportsWithNewsCountLiveData(): LiveData<List<SportItemWithNewsCount>> {
        return sportsDao.getSportsWithNewsCount()
    }

    fun getSportsWithVideosCountLiveData(): LiveData<List<SportItemWithNewsCount>> {
        return sportsDao.getSportsWithVideosCount()
    }

    /**
     * Recommendations use the same sport and category filter as the feeds, with the current newsId
     * passed along to the DAO query.
     */
    suspend fun getVideoRecommendations(newsId: Long): List<News> {
        val sportIds: List<Long> = getRequiredSportItemsFromDB().map { it.id }
        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()

        return newsDao.getVideoRecommendations(sportIds, categoryIds, newsId)
    }

    suspend fun getAllNewsFromNetwork(
        page: Long,
        clearPagesOnFirstLoad: Boolean,
        onlyVideoNews: Boolean = false
    ) {

        // Category ids are read before the request. An empty list means the config held no id of 0
        // or more.
        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()
        val sportIds: List<Long> = getRequiredSportItemsFromDB().map { it.id }

        // Video mode sends the literal search term and switches to the top-videos query type, so
        // video pages and latest-news pages are stored under different keys.
        val search = if (onlyVideoNews) "video" else null
        val queryType =
            if (!onlyVideoNews) Utils.getQueryTypeForLatestNews() else Utils.getQueryTypeForTopVideos()

        val resp: List<NewsWithSportItem>
        // A failed request is printed and swallowed. The method returns before any clear or
        // insert, so the caller sees no error and the stored pages stay as they were.
        try {
            resp = restClient.getNews(sportIds, categoryIds, page, search, newsDao)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val newsItems = resp.map {
            it.news
        }
        val categories = arrayListOf<NewsCategory>()
        val categoryCrossRefs = arrayListOf<NewsCategoryCrossRef>()
        // Categories are collected from every item without de-duplication, so a category shared by
        // several news items appears once per item.
        resp.forEach {
            it.categories?.let { categoryItems ->
                categories.addAll(categoryItems)

                // Adds one cross reference per news-and-category pair, keyed by the outer item's
                // news id.
                categoryItems.forEach {categoryItem ->
                    categoryCrossRefs.add(NewsCategoryCrossRef(it.news.id, categoryItem.id))
                }
            }
        }
        val newsSportCrossRefs = arrayListOf<NewsSportItemCrossRef>()
        resp.forEach {
            // Items with a null sportItems list add no sport links.
            it.sportItems?.forEach { sportItem ->
                newsSportCrossRefs.add(NewsSportItemCrossRef(it.news.id, sportItem.id))
            }
        }
        // Builds one Pagination row per news item. A missing page or totalPages defaults to 1, so
        // an item with page null and totalPages 5 is stored as page 1 of 5.
        val paginationItems = resp.map {
            Pagination(queryType, it.news.id, it.page ?: 1,  it.totalPages ?: 1)
        }

        // Old pages for this query type are cleared only on a page-1 load that asks for it. The
        // clear runs after the request succeeded, so a failed refresh keeps the previous pages.
        if (page == 1L && clearPagesOnFirstLoad) {
            pagesDao.clearPagesFor(queryType)
        }

        // Writes always run in this order: news, pages, sport links, categories, then category
        // links.
        newsDao.insertNews(newsItems)
        pagesDao.insertPages(paginationItems)
        newsDao.insertNewsSportCrossRefs(newsSportCrossRefs)
        newsDao.insertNewsCategories(categories)
        newsDao.insertNewsCategoryCrossRef(categoryCrossRefs)
    }

    /**
     * Same flow as getAllNewsFromNetwork, but for a single sport and with a query type of its own
     * for that sport, and a failed request is rethrown to the caller. This keeps per-sport paging
     * apart from the combined feed.
     */
    suspend fun getNewsForSportFromNetwork(
        sportId: Long,
        page: Long,
        clearPagesOnFirstLoad: Boolean,
        onlyVideoNews: Boolean = false
    ) {

        // Only the category filter is read here. The sport comes from the argument, and the user's
        // sport selection is not consulted.
        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()

        val search = if (onlyVideoNews) "video" else null
        val queryType =
            if (!onlyVideoNews) Utils.getQueryTypeForNewsBySport(sportId) else Utils.getQueryTypeForVideosBySport(
                sportId
            )

        val resp: List<NewsWithSportItem>

        try {
            // Only the one sport id is sent, as a single-element list.
            resp = restClient.getNews(listOf(sportId), categoryIds, page, search, newsDao)
        } catch (e: Exception) {
            e.printStackTrace()
            // Because the exception is rethrown, nothing below runs, so no pages are cleared and
            // no rows are written.
            throw e
        }

        val newsItems = resp.map {
            it.news
        }
        val categories = arrayListOf<NewsCategory>()
        val categoryCrossRefs = arrayListOf<NewsCategoryCrossRef>()
        resp.forEach {
            it.categories?.let { categoryItems ->
                categories.addAll(categoryItems)

                categoryItems.forEach {categoryItem ->
                    categoryCrossRefs.add(NewsCategoryCrossRef(it.news.id, categoryItem.id))
                }
            }
        }
        val newsSportCrossRefs = arrayListOf<NewsSportItemCrossRef>()
        resp.forEach {
            it.sportItems?.forEach { sportItem ->
                newsSportCrossRefs.add(NewsSportItemCrossRef(it.news.id, sportItem.id))
            }
        }
        val paginationItems = resp.map {
            Pagination(queryType, it.news.id, it.page ?: 1, it.totalPages ?: 1)
        }

        // Same rule as the combined feed: pages are cleared only for page 1 when requested, using
        // the per-sport query type.
        if (page == 1L && clearPagesOnFirstLoad) {
            pagesDao.clearPagesFor(queryType)
        }

        newsDao.insertNews(newsItems)
        pagesDao.insertPages(paginationItems)
        newsDao.insertNewsSportCrossRefs(newsSportCrossRefs)
        newsDao.insertNewsCategories(categories)
        newsDao.insertNewsCategoryCrossRef(categoryCrossRefs)
    }

    /**
     * Returns whatever row the DAO reports as the last known page for this query type, or null.
     * Callers can use it to pick the next page to request.
     */
    suspend fun getLastKnownPageFromDB(queryType: String): Pagination? {
        return pagesDao.getLastKnownPaginationFor(queryType)
    }

    /**
     * An empty category list selects the DAO overload without a category argument instead of
     * passing an empty list.
     */
    suspend fun getNewsForHomePage(): LiveData<List<SportNews>> {
        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()
        val sportIds: List<Long> = getRequiredSportItemsFromDB().map { it.id }

        if (categoryIds.isEmpty()) {
            return newsDao.getAllSportNews(sportIds)
        }

        return newsDao.getAllSportNews(sportIds, categoryIds)
    }

    /**
     * Chooses one of four paged DAO queries: news or videos, each with or without a category
     * filter. For example, onlyVideoNews true with no category ids calls getAllVideos(sportIds,
     * queryType).
     */
    suspend fun getAllNewsFromDB(onlyVideoNews: Boolean = false): DataSource.Factory<Int, SportNewsWithPages> {

        val queryType =
            if (!onlyVideoNews) Utils.getQueryTypeForLatestNews() else Utils.getQueryTypeForTopVideos()

        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()
        val sportIds: List<Long> = getRequiredSportItemsFromDB().map { it.id }

        if (!onlyVideoNews) {
            if (categoryIds.isEmpty()) {
                return newsDao.getAllNews(sportIds, queryType)
            }

            return newsDao.getAllNews(sportIds, categoryIds, queryType)

        } else {
            if (categoryIds.isEmpty()) {
                return newsDao.getAllVideos(sportIds, queryType)
            }

            return newsDao.getAllVideos(sportIds, categoryIds, queryType)
        }
    }

    /**
     * Uses the same four-way choice as getAllNewsFromDB, but for one sport and its per-sport query
     * type. This matches the key under which getNewsForSportFromNetwork stores pages.
     */
    suspend fun getNewsForSportFromDB(
        sportId: Long,
        onlyVideoNews: Boolean = false
    ): DataSource.Factory<Int, NewsWithPages> {

        val queryType =
            if (!onlyVideoNews) Utils.getQueryTypeForNewsBySport(sportId) else Utils.getQueryTypeForVideosBySport(
                sportId
            )

        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()

        if (!onlyVideoNews) {
            if (categoryIds.isEmpty()) {
                return newsDao.getNewsForSport(sportId, queryType)
            }

            return newsDao.getNewsForSport(sportId, categoryIds, queryType)
        } else {
            if (categoryIds.isEmpty()) {
                return newsDao.getVideosForSport(sportId, queryType)
            }

            return newsDao.getVideosForSport(sportId, categoryIds, queryType)
        }


    }

    /**
     * Builds at most one group per required sport, in the order getRequiredSportItemsFromDB
     * returns them. The four DAO variants cover the cases of no excluded ids and no category ids.
     * Since the exclusion list only grows, every sport after the first non-empty group uses an
     * ExcludeIds query.
     */
    suspend fun getNewsGroupsFromDB(): List<SportItemWithNews> {
        val sportItems = getRequiredSportItemsFromDB()
        val excludingIds: ArrayList<Long> = arrayListOf<Long>()
        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()
        val sportNewsData = arrayListOf<SportItemWithNews>()

        // News already shown for an earlier sport are excluded from the following groups
        sportItems.forEach {
            val newsGroup: List<News>
            if (excludingIds.isEmpty() && categoryIds.isEmpty()) {
                newsGroup = newsDao.getNewsGroupsForSportNoExcluding(it.id)
            }else if (excludingIds.isEmpty()) {
                newsGroup = newsDao.getNewsGroupsForSportNoExcluding(categoryIds, it.id)
            }else if (categoryIds.isEmpty()){
                newsGroup = newsDao.getNewsGroupsForSportExcludeIds(it.id, excludingIds)
            }else {
                newsGroup = newsDao.getNewsGroupsForSportExcludeIds(categoryIds, it.id, excludingIds)
            }

            // Empty groups are dropped, and only ids from kept groups join the exclusion list.
            if (newsGroup.isNotEmpty()) {
                newsGroup.forEach { news -> excludingIds.add(news.id) }
                sportNewsData.add(SportItemWithNews(it, newsGroup, newsGroup.size))
            }
        }

        // Orders groups by the id of their first news item, highest first. For example, groups
        // whose first ids are 40, 75 and 12 end up as 75, 40, 12.
        sportNewsData.sortByDescending { it.news?.firstOrNull()?.id }

        return sportNewsData
    }

    /**
     * Video counterpart of getNewsGroupsFromDB, using the same growing exclusion list across
     * sports.
     */
    suspend fun getVideoNewsGroupsFromDB(): List<SportItemWithNews> {

        val sportItems = getRequiredSportItemsFromDB()
        val excludingIds: ArrayList<Long> = arrayListOf<Long>()
        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()

        val sportNewsData = arrayListOf<SportItemWithNews>()

        sportItems.forEach {
            val newsGroup: List<News>
            if (excludingIds.isEmpty() && categoryIds.isEmpty()) {
                newsGroup = newsDao.getVideoNewsGroupsForSportNoExcluding(it.id)
            }else if (excludingIds.isEmpty()) {
                newsGroup = newsDao.getVideoNewsGroupsForSportNoExcluding(categoryIds, it.id)
            }else if (categoryIds.isEmpty()){
                newsGroup = newsDao.getVideoNewsGroupsForSportExcludeIds(it.id, excludingIds)
            }else {
                newsGroup = newsDao.getVideoNewsGroupsForSportExcludeIds(categoryIds, it.id, excludingIds)
            }

            // Unlike getNewsGroupsFromDB, every sport gets a group here, including empty ones with
            // size 0.
            newsGroup.forEach { news -> excludingIds.add(news.id) }
            sportNewsData.add(SportItemWithNews(it, newsGroup, newsGroup.size))
        }

        // Empty groups give a null sort key, and sortByDescending places nulls after every id, so
        // those groups end up last.
        sportNewsData.sortByDescending { it.news?.firstOrNull()?.id }

        return sportNewsData
    }

    /**
     * Posts the list instead of returning it, so it can run off the main thread. Observers receive
     * a single value once every sport has been queried.
     */
    suspend fun getSportsWith2NewsFromDB(liveData: MutableLiveData<List<SportItemWithNews>>) {
        val sportNewsData = arrayListOf<SportItemWithNews>()
        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()
        val sportItems = getRequiredSportItemsFromDB()

        sportItems.forEach {
            val newsGroup: List<News>?
            if (categoryIds.isEmpty()) {
                // With no category ids, the overload without a category filter is used, following
                // the same rule as the other readers.
                newsGroup = newsDao.get2NewsForSport(it.id)
            }else {
                newsGroup = newsDao.get2NewsForSport(it.id, categoryIds)
            }

            if (newsGroup.isNotEmpty())
                // Only sports with at least one news item are kept. The third argument is the
                // fixed number 2, not newsGroup.size.
                sportNewsData.add(SportItemWithNews(it, newsGroup, 2))
        }

        liveData.postValue(sportNewsData)
    }

    /**
     * Same query flow as the LiveData overload above, but the list is returned to the caller
     * instead of posted.
     */
    suspend fun getSportsWith2NewsFromDB(): ArrayList<SportItemWithNews> {
        val sportNewsData = arrayListOf<SportItemWithNews>()
        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()
        val sportItems = getRequiredSportItemsFromDB()

        sportItems.forEach {
            val newsGroup: List<News>?
            if (categoryIds.isEmpty()) {
                newsGroup = newsDao.get2NewsForSport(it.id)
            }else {
                newsGroup = newsDao.get2NewsForSport(it.id, categoryIds)
            }

            if (newsGroup.isNotEmpty())
                sportNewsData.add(SportItemWithNews(it, newsGroup, 2))
        }

        return sportNewsData
    }

    /**
     * Video variant of getSportsWith2NewsFromDB. It applies the same category rule and the fixed
     * count of 2, and posts the result to the given LiveData.
     */
    suspend fun getSportsWith2VideoNewsFromDB(liveData: MutableLiveData<List<SportItemWithNews>>) {
        val sportNewsData = arrayListOf<SportItemWithNews>()
        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()
        val sportItems = getRequiredSportItemsFromDB()

        sportItems.forEach {
            val newsGroup: List<News>?
            if (categoryIds.isEmpty()) {
                newsGroup = newsDao.get2VideosForSport(it.id)
            }else {
                newsGroup = newsDao.get2VideosForSport(it.id, categoryIds)
            }

            if (newsGroup.isNotEmpty())
                sportNewsData.add(SportItemWithNews(it, newsGroup, 2))
        }

        liveData.postValue(sportNewsData)
    }

    /**
     * Loads the first page of latest news for every required sport and reports progress through
     * networkState.
     */
    suspend fun getFirstPageOfNewsFromNetwork(networkState: MutableLiveData<NetworkState>) {
        getFirstPageOfNewsFromNetwork(false, networkState)
    }

    /**
     * Same as getFirstPageOfNewsFromNetwork, but with video mode switched on.
     */
    suspend fun getFirstPageOfVideoNewsFromNetwork(networkState: MutableLiveData<NetworkState>) {
        getFirstPageOfNewsFromNetwork(true, networkState)
    }

    /**
     * Requests page 1 once per required sport, one sport at a time. Each sport's results are
     * stored under the shared latest-news or top-videos query type, so the combined feed reader
     * sees them all.
     */
    private suspend fun getFirstPageOfNewsFromNetwork(onlyVideoNews: Boolean = false, networkState: MutableLiveData<NetworkState>) {
        // LOADING is posted before any database read or request, so observers switch state even
        // when the sport list turns out empty.
        networkState.postValue(NetworkState.LOADING)

        val queryType =
            if (onlyVideoNews) Utils.getQueryTypeForTopVideos() else Utils.getQueryTypeForLatestNews()

        val categoryIds: List<Long> = getArticleCategoriesIdsFromDB()
        val sportIds: List<Long> = getRequiredSportItemsFromDB().map { it.id }

        // The pages are cleared once, after the first successful request. Clearing them for every
        // sport would wipe the pages already stored for earlier sports.
        var pagesCleared = false

        for (sportId in sportIds) {
            val search = if (onlyVideoNews) "video" else null

            val resp: List<NewsWithSportItem>

            try {
                // The page is always 1 and each request carries a single sport id. The extra true
                // argument is passed only in this method.
                resp = restClient.getNews(listOf(sportId), categoryIds, 1, search, newsDao, true)
            } catch(e: Exception) {
                e.printStackTrace()
                networkState.postValue(NetworkState.error(e.message))
                // The first failure stops the loop and posts an error with the exception message.
                // Sports already written stay in the database, and if an earlier sport succeeded,
                // the old pages are already cleared.
                return

            }
            // Clearing waits until a request has succeeded, so a failure on the first sport leaves
            // the old pages intact.
            if (!pagesCleared) {
                pagesDao.clearPagesFor(queryType)
                pagesCleared = true
            }
            val newsItems = resp.map {
                it.news
            }
            val categories = arrayListOf<NewsCategory>()
            val categoryCrossRefs = arrayListOf<NewsCategoryCrossRef>()
            resp.forEach {
                it.categories?.let { categoryItems ->
                    categories.addAll(categoryItems)

                    categoryItems.forEach {categoryItem ->
                        categoryCrossRefs.add(NewsCategoryCrossRef(it.news.id, categoryItem.id))
                    }
                }
            }
            val newsSportCrossRefs = arrayListOf<NewsSportItemCrossRef>()
            resp.forEach {
                it.sportItems?.forEach { sportItem ->
                    newsSportCrossRefs.add(NewsSportItemCrossRef(it.news.id, sportItem.id))
                }
            }
            // Defaults work as in getAllNewsFromNetwork: a null page or totalPages becomes 1.
            val paginationItems = resp.map {
                Pagination(queryType, it.news.id, it.page ?: 1, it.totalPages ?: 1)
            }

            newsDao.insertNews(newsItems)
            pagesDao.insertPages(paginationItems)
            newsDao.insertNewsSportCrossRefs(newsSportCrossRefs)
            newsDao.insertNewsCategories(categories)
            newsDao.insertNewsCategoryCrossRef(categoryCrossRefs)

        }

        // With no sports, no request runs, so an error with a null message is posted. Otherwise
        // SUCCESS is posted, which happens only after every sport's request and inserts completed.
        if (sportIds.isEmpty()) {
            networkState.postValue(NetworkState.error(null))
        } else {
            networkState.postValue(NetworkState.SUCCESS)
        }
    }

    /**
     * Returns the user's selection as stored, without the fallback to all sports that
     * getRequiredSportItemsFromDB applies.
     */
    suspend fun getSelectedSportItemsFromDB(): List<SportItem> {
        return sportsDao.getSelectedSportsSync()
    }

    // Falls back to all sports when the user has not selected any
    suspend fun getRequiredSportItemsFromDB(): List<SportItem> {
        var onboardedItems = sportsDao.getSelectedSportsSync()
        val allSports = sportsDao.getAllSportsSync()
        if (onboardedItems.isEmpty()) {
            onboardedItems = allSports
        }

        return onboardedItems
    }

    /**
     * Returns at most two ids: the mobile-only category first, then the articles category. A null
     * config yields an empty list.
     */
    suspend fun getArticleCategoriesIdsFromDB(): List<Long> {
        val appConfig = configDao.getAppConfigSync()
        val resp = arrayListOf<Long>()
        if ((appConfig != null)) {
            var mobileId = appConfig.mobile_only_articles_category
            // A null id becomes -1 so the checks below skip it, and any value of 0 or more is
            // kept. For example, mobile_only_articles_category null with articles_category 12
            // gives [12].
            if (mobileId == null) {
                mobileId = -1
            }
            var articlesId = appConfig.articles_category
            if (articlesId == null) {
                articlesId = -1
            }
            // If both fields hold the same id, that id is added twice.
            if (mobileId > -1) {
                resp.add(mobileId)
            }
            if (articlesId > -1) {
                resp.add(articlesId)
            }
        }

        return resp
    }

}
