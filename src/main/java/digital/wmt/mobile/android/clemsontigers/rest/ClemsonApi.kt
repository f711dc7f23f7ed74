/*
 * Declares the REST endpoints as Retrofit calls returning typed response models. Paths have no
 * leading slash, so they resolve against the base URL. A null @Query argument leaves that
 * parameter out of the URL. A List argument adds one key=value pair per element; for example,
 * sports [1, 2] sends sports[] twice. Each returned Call has to be executed or enqueued before a
 * request is made.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ClemsonApi {

    @GET("config")
    fun getAppConfig(): Call<AppConfigGson>

    /**
     * Sport and season ids are required; the paging, roster type and ordering filters are
     * optional.
     */
    @GET("rosters")
    fun getRosters(
        @Query("sport_id") sportsId: Long,
        @Query("season_id") seasonId: Long,
        @Query("roster_type[]") rosterTypes: List<String>? = null,
        @Query("page") page: Long? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("order_by[field]") orderByField: String? = null,
        @Query("order_by[ordering]") orderByOrdering: String? = null
    ): Call<RosterGson>

    /**
     * Every filter is optional. with_audio_only defaults to false rather than null, so Kotlin
     * callers that omit it still send with_audio_only=false.
     */
    @GET("events")
    fun getSportEvents(
        @Query("sports[]") sports: List<Long>? = null,
        @Query("seasons[]") seasons: List<Long>? = null,
        @Query("date_from") dateFrom: String? = null,
        @Query("date_to") dateTo: String? = null,
        @Query("page") page: Long? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("is_upcoming") isUpcoming: Boolean? = null,
        @Query("order_by[field]") orderByField: String? = null,
        @Query("order_by[ordering]") orderByOrdering: String? = null,
        @Query("with_audio_only") withAudioOnly: Boolean? = false
    ): Call<EventsDataGson>

    @GET("seasons")
    fun getSeasons(): Call<SeasonsDataGson>

    @GET("records")
    fun getRecords(
        @Query("season_id") seasonId: Long,
        @Query("sport_id") sportId: Long
    ): Call<RecordsDataGson>

    /**
     * The id is put into the path, so this fetches one event wrapped in EventDataGson.
     */
    @GET("events/{id}")
    fun getEvent(@Path("id") eventId: Long): Call<EventDataGson>

    /**
     * streamId is a String path segment, and Retrofit URL-encodes it because encoded is not set.
     */
    @GET("stats/wmt/{streamId}")
    fun getLiveGameWmtStats(@Path("streamId") streamId: String): Call<GameStatsWmtGson>

    @GET("custom-pages/home")
    fun getHomeConfig(): Call<CustomPageGson>

    @GET("news")
    fun getNews(
        @Query("sports[]") sports: List<Long>? = null,
        @Query("categories[]") categories: List<Long>? = null,
        @Query("date_from") dateFrom: String? = null,
        @Query("date_to") dateTo: String? = null,
        @Query("page") page: Long? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("query") query: String? = null,
        @Query("post_format") postFormat: String? = null,
        @Query("order_by[field]") orderByField: String? = null,
        @Query("order_by[ordering]") orderByOrdering: String? = null
    ): Call<NewsDataGson>

    /**
     * include is a single String, so at most one include[] pair is sent.
     */
    @GET("news/{id}")
    fun getNewsItem(
        @Path("id") newsId: Long,
        @Query("include[]") include: String? = null
    ): Call<NewsItemGson>

    @GET("feeds")
    fun getFeeds(
        @Query("sports_ids[]") sports: List<Long>? = null,
        @Query("networks[]") networks: List<String>? = null,
        @Query("page") page: Long? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("order_by[field]") orderByField: String? = null,
        @Query("order_by[ordering]") orderByOrdering: String? = null
    ): Call<FeedGson>

    /**
     * The stats object is sent as the request body through the converter; Void means no response
     * body is read.
     */
    @POST("pushes/feedback")
    fun pushFeedback(@Body pushMessage: PushMessageStats): Call<Void>
}
