/*
 * Wraps the content server's REST API: the OkHttp client and the Retrofit ClemsonApi are built
 * when the instance is constructed, and each method runs a request and turns the response into
 * Gson models or the app's data classes. Every public method is suspend but runs its request
 * synchronously with execute() or HttpURLConnection, and none switches dispatcher, so the caller
 * chooses the thread. getTopEvents, getNewsById and getNews go through requestAndSaveState. It
 * records, per full URL in webRequestsSent, whether the last attempt succeeded or failed. Without
 * forceLoad it refuses with an IOException to repeat a recorded URL. Most other methods rethrow
 * IOException and RuntimeException and return null or an empty list for unsuccessful responses.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.NewsCategory
import digital.wmt.mobile.android.clemsontigers.data.NewsImage
import digital.wmt.mobile.android.clemsontigers.data.NewsVideo
import digital.wmt.mobile.android.clemsontigers.data.NewsWithSportItem
import digital.wmt.mobile.android.clemsontigers.data.Season
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.db.NewsDao
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.Dispatcher
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Per-URL request states kept in webRequestsSent; requestAndSaveState treats any stored value as a
 * reason to refuse a non-forced repeat of that URL.
 */
const val STATE_ERROR = -1
const val STATE_LOADING = 0
const val STATE_SUCCESS = 1

class RestClient(context: Context? = null) {

    private val ioScope = CoroutineScope(Dispatchers.IO)
    // The content server's base URL; the JVM property wmt.api.baseUrl points it elsewhere.
    private val baseUrl = System.getProperty("wmt.api.baseUrl") ?: "https://mobile.api.example/api/"

    /**
     * BASIC logs each request line and the response code, size and time, without headers or
     * bodies.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }
    /**
     * Passes every request through unchanged; it runs after the logging interceptor in the chain.
     */
    private val baseInterceptor: Interceptor = Interceptor { chain ->
        chain.proceed(chain.request())
    }

    /**
     * getOkHttpClient reads loggingInterceptor and baseInterceptor, and init hands this client to
     * Retrofit. Kotlin runs property initializers and init blocks in declaration order, so this
     * must stay below the interceptors and above init. Moved higher, it would pass null
     * interceptors to the builder.
     */
    private val httpClient = getOkHttpClient()
    /**
     * Assigned once in init from Retrofit; every ClemsonApi call below goes through it.
     */
    private val api: ClemsonApi
    @Volatile
    private var webRequestsSent: HashMap<String, Int> = HashMap()

    /**
     * Returns the stored state for path, or null if this instance has not sent that URL through
     * requestAndSaveState. It logs the state under the WebQueue tag while holding the same lock
     * setState takes.
     */
    private suspend fun getState(path: String): Int? {
        synchronized(this) {
            val currentState = webRequestsSent[path]
            Log.d("WebQueue", "GET State: ${when (currentState) {
                STATE_ERROR -> "STATE_ERROR"
                STATE_LOADING -> "STATE_LOADING"
                STATE_SUCCESS -> "STATE_SUCCESS"
                else -> "NULL"
            }} for $path")
            return currentState
        }
    }

    /**
     * Replaces any earlier value for path under the instance lock, so a forced reload that fails
     * turns an earlier STATE_SUCCESS into STATE_ERROR.
     */
    private suspend fun setState(path: String, state: Int) {
        synchronized(this) {
            Log.d("WebQueue", "SET State: ${when (state) {
                STATE_ERROR -> "STATE_ERROR"
                STATE_LOADING -> "STATE_LOADING"
                STATE_SUCCESS -> "STATE_SUCCESS"
                else -> "NULL"
            }} for $path")
            webRequestsSent[path] = state
        }
    }

    private fun getOkHttpClient(): OkHttpClient {
        // Lets one asynchronous call per host run at a time. OkHttp applies this cap to enqueued
        // calls; calls made with execute() do not wait on it.
        val dispatcher = Dispatcher().apply {
            maxRequestsPerHost = 1
        }

        // Interceptors run in the order added: logging first, then baseInterceptor.
        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(baseInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
        // Basic auth is only needed against the test server
        if ("https://mobile.api.example/api/" == "https://mobile.test-api.example/api/") {
            clientBuilder.addInterceptor(BasicAuthInterceptor("USERNAME", "PASSWORD"))
        }

        // This one client is shared by Retrofit, getHeaders and downloadFile, so all of them get
        // the same logging and timeout.
        return clientBuilder.dispatcher(dispatcher).build()
    }

    init {
        Log.d("WebQueue", "Rest client constructor, map size: ${webRequestsSent.size}")
        // Builds the Gson for Retrofit's converter with lenient parsing. It registers
        // NulledArrayDeserializer for five object types, so a JSON array sent in their place
        // becomes null instead of failing the whole parse. CSField goes through
        // CSFieldDeserializer.
        val gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapter(ImageGson::class.java, NulledArrayDeserializer<ImageGson>())
            .registerTypeAdapter(Season::class.java, NulledArrayDeserializer<Season>())
            .registerTypeAdapter(AppConfigImages::class.java, NulledArrayDeserializer<AppConfigImages>())
            .registerTypeAdapter(AppConfigAdvertisement::class.java, NulledArrayDeserializer<AppConfigAdvertisement>())
            .registerTypeAdapter(CSField::class.java, CSFieldDeserializer())
            .registerTypeAdapter(TeamLogo::class.java, NulledArrayDeserializer<TeamLogo>())
            .create()

        // Retrofit's builder throws IllegalArgumentException unless baseUrl ends in '/'. The
        // default does; a wmt.api.baseUrl value without the slash fails here.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()

        api = retrofit.create(ClemsonApi::class.java)
    }

    /**
     * Runs req synchronously and returns its body, recording per URL whether it succeeded. Without
     * forceLoad, a URL that already has any state, success or error, is refused with
     * IOException("Cancelling request") before any network call. With forceLoad the check is
     * skipped and the new outcome overwrites the old one. A non-2xx status or an empty body
     * records STATE_ERROR and returns null. A thrown IOException or RuntimeException is recorded
     * and rethrown; any other exception is recorded and swallowed.
     */
    private suspend fun <T> requestAndSaveState(req: Call<T>, forceLoad: Boolean = false): T? {
        // The key is the whole URL with its query, so page=1 and page=2 of the same listing are
        // tracked separately.
        val path = req.request().url.toUrl().toString()
        val currentState = if (!forceLoad) getState(path) else null
        // Example: getNews for page 2 called twice without forceLoad. The first call stores
        // STATE_SUCCESS; the second finds it here and throws.
        if (currentState != null) {
            Log.d("WebQueue", "Cancelling: $path")
            throw IOException("Cancelling request")
        }
        try {
            val res = req.execute()
            if (res.isSuccessful) {
                val resBody = res.body()
                if (resBody != null) {
                    setState(path, STATE_SUCCESS)
                    return resBody
                } else {
                    setState(path, STATE_ERROR)
                }
            } else {
                setState(path, STATE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            setState(path, STATE_ERROR)
            if (e is IOException || e is RuntimeException) throw e
        }
        return null
    }

    /**
     * Unlike most calls here, it swallows every exception, IOException included, and returns null;
     * a non-2xx response also gives null.
     */
    suspend fun getSeasonRecords(seasonId: Long, sportId: Long): RecordsDataGson? {
        val call = api.getRecords(seasonId, sportId)
        try {
            val res = call.execute()
            return if (res.isSuccessful) res.body() else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Fetches one roster page, passing listOf("roster"), 25 and "ID"/"asc" to the API. IOException
     * and RuntimeException propagate to the caller. The catch only prints other exceptions, and
     * because the rethrow comes first, the propagated ones are not printed here.
     */
    suspend fun getRostersForSport(sportId: Long, seasonId: Long, page: Long): RosterGson? {
        val call = api.getRosters(sportId, seasonId, listOf("roster"), page, 25, "ID", "asc")
        try {
            val res = call.execute()
            return if (res.isSuccessful) res.body() else { null }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return null
    }

    /**
     * Fetches one page of events for sportIds. Today's date goes in the argument slot that
     * getPagedEventsFromDate uses for its start date, 50 goes in the slot getTopEvents fills with
     * perPage, and results are ordered by meta_game_date ascending. A non-2xx response or missing
     * data gives an empty list; IOException and RuntimeException propagate.
     */
    suspend fun getEvents(sportIds: List<Long>, page: Long) : List<EventGson> {
        var allResults = mutableListOf<EventGson>()

        // LocalDate.now() uses the device's default time zone, so the cutoff day follows the
        // phone's clock.
        val todayDate = LocalDate.now()
        val dateForQuery = FormatUtils.getDateForQuery(todayDate)
        val call = api.getSportEvents(sportIds, null, dateForQuery, null, page, 50, null, "meta_game_date", "asc", null)
        try {
            val res = call.execute()
            if (res.isSuccessful) {
                val eventsDataGsonPaged = res.body()
                eventsDataGsonPaged?.data?.let {
                    allResults.addAll(it)
                }
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return allResults
    }

    /**
     * Same query as getEvents except that the last argument is true instead of null; results and
     * errors are handled the same way.
     */
    suspend fun getEventsWithAudio(sportIds: List<Long>, page: Long) : List<EventGson> {
        var allResults = mutableListOf<EventGson>()

        val todayDate = LocalDate.now()
        val dateForQuery = FormatUtils.getDateForQuery(todayDate)
        val call = api.getSportEvents(sportIds, null, dateForQuery, null, page, 50, null, "meta_game_date", "asc", true)
        try {
            val res = call.execute()
            if (res.isSuccessful) {
                val eventsDataGsonPaged = res.body()
                eventsDataGsonPaged?.data?.let {
                    allResults.addAll(it)
                }
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return allResults
    }

    /**
     * Fetches one page of 50 events for a single sport in its default season, with no date
     * arguments, ascending by meta_game_date. It returns the whole envelope, or null on a non-2xx
     * response.
     */
    suspend fun getEventsData(sport: SportItem, page: Long): EventsDataGson? {
        var todayEvents: EventsDataGson? = null

        val seasonsList = mutableListOf<Long>()
        // A null or negative default_season_id leaves the season list empty, while 0 is still
        // added. For example, -1 gives [] and 7 gives [7].
        sport.default_season_id?.let { if (it > -1) seasonsList.add(it) }
        val call = api.getSportEvents(listOf(sport.id), seasonsList, null, null, page, 50, null, "meta_game_date", "asc", null)
        try {
            val res = call.execute()
            if (res.isSuccessful) todayEvents = res.body()
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return todayEvents
    }

    /**
     * Returns the data of the single-event envelope, or null when the status is not 2xx or no data
     * is present.
     */
    suspend fun getEvent(id: Long): EventGson? {
        val call = api.getEvent(id)
        try {
            val res = call.execute()
            if (res.isSuccessful) {
                val eventDataGson = res.body()
                return eventDataGson?.data
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return null
    }

    /**
     * Makes one request per sport, newest first, with perPage results each, and concatenates them
     * in the order of sports. Today goes in the slot getPagedEventsToDate uses for its end date.
     * Requests go through requestAndSaveState without forceLoad, so a URL this instance already
     * fetched throws IOException. The catch rethrows it, which ends the whole call and discards
     * the results gathered so far.
     */
    suspend fun getTopEvents(sports: List<SportItem>, page: Long, perPage: Int = 25): List<EventGson> {
        val allResults = mutableListOf<EventGson>()
        val todayDate = LocalDate.now()
        val dateForQuery = FormatUtils.getDateForQuery(todayDate)

        sports.forEach {
            // A sport with no default season is queried with season 0 rather than with an empty
            // season list.
            val seasonId = it.default_season_id ?: 0L
            val call = api.getSportEvents(listOf(it.id), listOf(seasonId), null, dateForQuery, page, perPage, null, "meta_game_date", "desc", null)
            try {
                requestAndSaveState(call, false)?.let { res ->
                    res.data?.let { events ->
                        allResults.addAll(events)
                    }
                }
            } catch (e: Exception) {
                if (e is IOException || e is RuntimeException) throw e
                e.printStackTrace()
            }
        }
        return allResults
    }

    /**
     * Fetches one post and maps it into NewsWithSportItem. forceLoad defaults to true, so repeated
     * lookups of the same id are not refused by requestAndSaveState. Every exception is swallowed
     * here, so a network failure, a refused request and a post without an id all give null.
     */
    suspend fun getNewsById(id: Long, include: String? = null, forceLoad: Boolean = true) : NewsWithSportItem? {
        val call = api.getNewsItem(id, include)
        var newsItemData: NewsItemGson? = null
        try {
            newsItemData = requestAndSaveState(call, forceLoad)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        newsItemData?.data?.let { postGson ->
            val image: NewsImage? = postGson.image?.let { imageGson ->
                NewsImage(imageGson.image ?: "", imageGson.alt)
            }
            // The date string goes through Utils.getLocalDateTime and is split into separate date
            // and time for News; a null date leaves both null.
            val localDate: LocalDateTime? = postGson.date?.let { Utils.getLocalDateTime(it) }
            return postGson.id?.let {
                val videoGson = postGson.video
                // The video is built from the post's own video data, whereas getNews keeps the
                // video already stored for that id.
                val video = getNewsVideo(videoGson?.data)
                val news = News(it, postGson.title, postGson.excerpt, localDate?.toLocalDate(), localDate?.toLocalTime(), postGson.permalink, image, postGson.post_format, video)
                val sportItems = mutableListOf<SportItem>()
                // Only the id of each sport category is copied into a new SportItem.
                postGson.sport_categories?.forEach { s ->
                    sportItems.add(SportItem(s.id))
                }
                val categories = mutableListOf<NewsCategory>()
                postGson.categories?.forEach { c ->
                    categories.add(NewsCategory(c.id, c.slug, c.name))
                }
                // The two 1s fill the slots where getNews passes currentPage and totalPages: a
                // single post is page 1 of 1.
                return NewsWithSportItem(news, sportItems, categories, 1, 1)
            }
        }
        return null
    }

    /**
     * Picks a playable URL by data.type. For wmt_video it uses source.stream_url if present,
     * otherwise data.url, with the source's captions. For youtube, the last stream whose format
     * contains "audio" in any case, or whose format_note is "DASH audio", becomes the audio track.
     * The last mp4 or webm stream whose format is present and lacks "audio" becomes the video.
     * Without a video URL the result is null, as it is for any other type, facebook included, and
     * for null data.
     */
    private suspend fun getNewsVideo(data: NewsVideoGson?): NewsVideo? {
        if (data?.type == "wmt_video") {
            data.source?.stream_url?.let {
                return NewsVideo(it, data.type, data.excerpt, ext = null, format_note = null, container = null, captions_url = data.source?.captions_url, audio_url = null, audio_type = null)
            }
            data.url?.let {
                return NewsVideo(it, data.type, data.excerpt, ext = null, format_note = null, container = null, captions_url = data.source?.captions_url, audio_url = null, audio_type = null)
            }
        } else if (data?.type == "youtube") {
            data.source?.let {
                it.streams?.let { streams ->
                    val audioStreams = streams.mapNotNull { stream ->
                        stream.takeIf { s -> s.format?.contains("audio", true) ?: false || s.format_note == "DASH audio" }
                    }
                    val audioStream = audioStreams.lastOrNull()
                    val audioStreamUrl = audioStream?.url
                    val audioFormatNote = audioStream?.format_note
                    // A stream with a null format is never chosen as video, since null == false is
                    // false.
                    val videoStreams = streams.mapNotNull { stream ->
                        stream.takeIf { s ->
                            (s.ext == "mp4" || s.ext == "webm") && s.format?.contains("audio", true) == false
                        }
                    }
                    // Example: streams [a: format "audio only"; b: mp4, format "360p"; c: webm,
                    // format "720p"] give audio a and video c, the last match in list order.
                    val videoStream = videoStreams.lastOrNull()
                    Log.d("VideoStreamFound", "Found video: ${videoStream?.format_note}, audio: ${audioStream?.format_note}")
                    videoStream?.url?.let {
                        return NewsVideo(it, data.type, data.excerpt, ext = videoStream.ext, format_note = videoStream.format_note, container = videoStream.container, captions_url = null, audio_url = audioStreamUrl, audio_type = audioFormatNote)
                    }
                }
            }
        } else if (data?.type == "facebook") {

        }
        return null
    }

    /**
     * Fetches one page of posts, newest first by post_date, and maps each post that has an id into
     * NewsWithSportItem tagged with the response's pagination. Without forceLoad, asking again for
     * a URL this instance already requested throws IOException from requestAndSaveState. That
     * exception and any other IOException or RuntimeException propagate. A non-2xx response or
     * missing data returns an empty list.
     */
    suspend fun getNews(sportIds: List<Long>, categoryIds: List<Long>, page: Long, postFormat: String? = null, newsDao: NewsDao, forceLoad: Boolean = false) : List<NewsWithSportItem> {
        var allResults = mutableListOf<NewsWithSportItem>()
        // Used when the response has no pagination: the requested page and a total of 1.
        var currentPage = page
        var totalPages: Long = 1

        try {
            // The date bound is one day after the device's local date.
            val endDate = LocalDate.now().plusDays(1)

            val call = api.getNews(sportIds, categoryIds, null, FormatUtils.getDateForQuery(endDate), page, 25, null, postFormat, "post_date", "desc")
            requestAndSaveState(call, forceLoad)?.let { res ->
                currentPage = res.meta?.pagination?.current_page ?: currentPage
                totalPages = res.meta?.pagination?.total_pages ?: totalPages

                res.data?.let { postGsonList ->
                    for (postGson in postGsonList) {
                        val image: NewsImage? = postGson.image?.let { imageGson ->
                            NewsImage(imageGson.image ?: "", imageGson.alt)
                        }
                        val localDate: LocalDateTime? = postGson.date?.let { Utils.getLocalDateTime(it) }
                        // A post without an id is skipped; the loop goes on with the next one.
                        val newsId = postGson.id ?: continue
                        val previousNews = newsDao.getNewsById(newsId)
                        // This mapping builds no video from the list response; the stored row read
                        // from newsDao supplies it, so a video saved earlier survives a list
                        // refresh. A post not yet stored gets a null video.
                        val news = News(newsId, postGson.title, postGson.excerpt, localDate?.toLocalDate(), localDate?.toLocalTime(), postGson.permalink, image, postGson.post_format, previousNews?.video)
                        val sportItems = mutableListOf<SportItem>()
                        postGson.sport_categories?.forEach { s ->
                            sportItems.add(SportItem(s.id))
                        }

                        val categories = mutableListOf<NewsCategory>()
                        postGson.categories?.forEach { c ->
                            categories.add(NewsCategory(c.id, c.slug, c.name))
                        }

                        // Example: meta with current_page 2 and total_pages 5 tags every post on
                        // this page with 2 and 5.
                        allResults.add(NewsWithSportItem(news, sportItems, categories, currentPage, totalPages))
                    }
                }
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return allResults
    }

    /**
     * Fetches one feed page for the given sports and networks, newest first by published_at. A
     * non-2xx response logs the error body, or a fixed message when there is none, and returns
     * null.
     */
    suspend fun getFeeds(sportIds: List<Long>, networks: List<String>, page: Long) : FeedGson? {
        var feedsListGson: FeedGson? = null
        val call = api.getFeeds(sportIds, networks, page, 25, "published_at", "desc")
        try {
            val res = call.execute()
            if (res.isSuccessful) {
                feedsListGson = res.body()
            } else {
                val bodyString = res.errorBody()?.string() ?: "Error loading social feed"
                Log.e("RestClient", bodyString)
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return feedsListGson
    }

    /**
     * Returns the parsed app configuration, or null on a non-2xx response; IOException and
     * RuntimeException propagate.
     */
    suspend fun getAppConfig(): AppConfigGson? {
        var appConfigGson: AppConfigGson? = null

        val call = api.getAppConfig()
        try {
            val res = call.execute()
            if (res.isSuccessful) {
                appConfigGson = res.body()
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return appConfigGson
    }

    /**
     * Same pattern for the home page configuration: the body on 2xx, null otherwise.
     */
    suspend fun getHomePageConfig() : CustomPageGson? {
        var customPageGson: CustomPageGson? = null
        val call = api.getHomeConfig()
        try {
            val res = call.execute()
            if(res.isSuccessful) {
                customPageGson = res.body()
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }

        return customPageGson
    }

    /**
     * Reports a push message status to the server. Every failure, network and HTTP errors alike,
     * is only printed, so callers never see it.
     */
    suspend fun pushFeedback(msgId: String, status: String) {
        try {
            sendPostRequest(msgId, status)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private suspend fun sendPostRequest(msgId: String, status: String) {
        // Form-encodes the body by hand: msgId "a b" with status "opened" gives
        // message_id=a+b&type=opened.
        var data = URLEncoder.encode("message_id", "UTF-8") + "=" + URLEncoder.encode(msgId, "UTF-8")
        data += "&" + URLEncoder.encode("type", "UTF-8") + "=" + URLEncoder.encode(status, "UTF-8")

        // Relies on baseUrl ending in '/', as Retrofit also requires.
        val url = URL(baseUrl + "pushes/feedback")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        // The JDK's HttpURLConnection (as under Robolectric) refuses a request body without doOutput
        conn.doOutput = true
        conn.setRequestProperty("User-Agent", Utils.getUserAgent())

        try {
            // Writing the body is what sends the POST; use() closes the writer and with it the
            // output stream.
            OutputStreamWriter(conn.outputStream).use { outputStreamWriter ->
                outputStreamWriter.write(data)
                outputStreamWriter.flush()
            }

            // Get the response
            BufferedReader(
                InputStreamReader(conn.inputStream)
            ).use { reader ->
                val sb = StringBuffer()
                // Reading conn.inputStream waits for the response and throws IOException for
                // status 400 or above; the lines are read to the end.
                var line: String? = reader.readLine()
                while (line != null) {
                    sb.append(line)
                    line = reader.readLine()
                }
            }
        } finally {
            // Runs even when writing or reading throws.
            conn.disconnect()
        }
    }

    /**
     * Sends a HEAD request through the shared client, so it is logged like the API calls. It
     * returns the response headers on 2xx; any other status or any exception gives null.
     */
    suspend fun getHeaders(url: String): Headers? {
        val request = Request.Builder().url(url).method("HEAD", null).build()

        try {
            val res = httpClient.newCall(request).execute()
            if (res.isSuccessful) {
                return res.headers
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Downloads url into parentFolder as filename plus the extension derived below. It returns the
     * file only after a 2xx response with a body has been copied. A blank url, a non-2xx status or
     * any exception returns null. An existing file with the same name is overwritten.
     */
    suspend fun downloadFile(url: String, filename: String, parentFolder: File): File? {
        var savedFile: File? = null
        if (url.trim().isNotEmpty()) {
            // The extension is everything after the last dot of the URL. For ".../logo.png" with
            // filename "team" the file is team.png. A last path segment with no dot is used whole
            // as the extension, and a query string after the dot becomes part of it.
            val format = url.substringAfterLast('/').substringAfterLast('.')
            val file = File(parentFolder, "$filename.$format")

            try {
                val request = Request.Builder().url(url).build()

                val res = httpClient.newCall(request).execute()
                // use() closes the response, and with it the body stream, even if the copy throws.
                res.use {
                    if (res.isSuccessful) {
                        res.body?.let { body ->
                            val bytesIn = BufferedInputStream(body.byteStream())
                            FileOutputStream(file).use { fileOutputStream ->
                                var bufferSize = 1024
                                // Copies in 1024-byte chunks; read returns how many bytes it
                                // actually filled, so only len bytes of the last chunk are
                                // written.
                                var buffer = ByteArray(bufferSize)
                                var len = 0
                                while (bytesIn.read(buffer).also { len = it } != -1) {
                                    fileOutputStream.write(buffer, 0, len)
                                }
                                fileOutputStream.flush()
                                fileOutputStream.close()
                            }
                            bytesIn.close()
                            // Set only after the copy finishes, so a failure mid-copy leaves
                            // savedFile null.
                            savedFile = file
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return savedFile
    }

    /**
     * Fetches one page of 25 events up to dateTo for the given sports and seasons, newest first by
     * meta_game_date. The body is kept only when it is non-null and the status is 2xx; otherwise
     * the result is null.
     */
    suspend fun getPagedEventsToDate(dateTo: LocalDate, sports: List<Long>, seasons: List<Long>, page: Long): EventsDataGson? {
        var eventsData: EventsDataGson? = null
        val call = api.getSportEvents(sports, seasons, null, FormatUtils.getDateForQuery(dateTo), page, 25, null, "meta_game_date", "desc", null)
        try {
            val res = call.execute()
            res.body()?.let {
                if (res.isSuccessful) {
                    eventsData = it
                }
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return eventsData
    }

    /**
     * Mirror of getPagedEventsToDate: dateFrom goes in the earlier date slot and results run
     * oldest first.
     */
    suspend fun getPagedEventsFromDate(dateFrom: LocalDate, sports: List<Long>, seasons: List<Long>, page: Long): EventsDataGson? {
        var eventsData: EventsDataGson? = null
        val call = api.getSportEvents(sports, seasons, FormatUtils.getDateForQuery(dateFrom), null, page, 25, null, "meta_game_date", "asc", null)
        try {
            val res = call.execute()
            res.body()?.let {
                if (res.isSuccessful) {
                    eventsData = it
                }
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return eventsData
    }

    /**
     * The same request with no date arguments, ascending by meta_game_date.
     */
    suspend fun getPagedEvents(sports: List<Long>, seasons: List<Long>, page: Long): EventsDataGson? {
        var eventsData: EventsDataGson? = null
        val call = api.getSportEvents(sports, seasons, null, null, page, 25, null, "meta_game_date", "asc", null)
        try {
            val res = call.execute()
            res.body()?.let {
                if (res.isSuccessful) {
                    eventsData = it
                }
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return eventsData
    }

    /**
     * Returns the season list envelope, or null on a non-2xx status or an empty body.
     */
    suspend fun getSeasons(): SeasonsDataGson? {
        var seasonsData: SeasonsDataGson? = null
        val call = api.getSeasons()
        try {
            val res = call.execute()
            res.body()?.let {
                if (res.isSuccessful) {
                    seasonsData = it
                }
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }
        return seasonsData
    }

    /**
     * Fetches live game stats for streamId; the result is null when the status is not 2xx or the
     * body is empty.
     */
    suspend fun getWmtStats(streamId: String): GameStatsWmtGson? {
        val call = api.getLiveGameWmtStats(streamId)
        try {
            val res = call.execute()
            res.body()?.let {
                if (res.isSuccessful) {
                    return it
                }
            }
        } catch (e: Exception) {
            if (e is IOException || e is RuntimeException) throw e
            e.printStackTrace()
        }

        return null
    }

}
