/*
 * Keeps the app's remote configuration in step with the local database and device services.
 * refreshAppConfig is the entry point: it fetches the home-page layout, the app config and the
 * sport seasons from RestClient in that order and stores each one. Saving the app config then
 * handles the default Firebase topic, downloaded images, menu items, ads, sports, a server-time
 * offset kept in preferences, and push locations, which lead to geofences being re-registered.
 * Sport selection and per-sport notification flags become Firebase topic subscribe and unsubscribe
 * calls, gated by the "notifications" preference. getHomePageConfig reads back the block indexes
 * that setHomeConfig stored in preferences, so it reflects the last home-page layout that was
 * fetched.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.firebase.messaging.FirebaseMessaging
import digital.wmt.mobile.android.clemsontigers.data.AdsConfig
import digital.wmt.mobile.android.clemsontigers.data.AppConfig
import digital.wmt.mobile.android.clemsontigers.data.AppMenuItem
import digital.wmt.mobile.android.clemsontigers.data.ImagesConfig
import digital.wmt.mobile.android.clemsontigers.data.PushLocation
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.db.DBConverter
import digital.wmt.mobile.android.clemsontigers.db.DBHelper
import digital.wmt.mobile.android.clemsontigers.home.HomePageConfig
import digital.wmt.mobile.android.clemsontigers.rest.AppConfigAdvertisement
import digital.wmt.mobile.android.clemsontigers.rest.AppConfigGson
import digital.wmt.mobile.android.clemsontigers.rest.AppConfigImages
import digital.wmt.mobile.android.clemsontigers.rest.CustomPageGson
import digital.wmt.mobile.android.clemsontigers.rest.RestClient
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import digital.wmt.mobile.android.clemsontigers.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The geofencing calls that need location permission are only made in restartGeofences after it
 * checks the two permission flags captured in init.
 */
@SuppressLint("MissingPermission")
class ConfigRepository(context: Context) {
    private val restClient: RestClient = RestClient()
    /**
     * Used only by updateGlobalNotificationsSettingsAsync, so callers without a coroutine can run
     * that suspend work on the IO dispatcher.
     */
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Both DAOs come from the same DBHelper instance's database, so config and sports writes go to
     * one store.
     */
    private val configDao = DBHelper.getInstance(context).database.configDao
    private val sportsDao = DBHelper.getInstance(context).database.sportsDao

    /**
     * These LiveData streams come straight from the DAO, so observers see each insert made later
     * by saveAppConfig and its helpers without being notified by this class.
     */
    val appConfig: LiveData<AppConfig> = configDao.getAppConfig()
    val imagesConfig: LiveData<ImagesConfig> = configDao.getImagesConfig()
    val adsConfig: LiveData<AdsConfig> = configDao.getAdsConfig()
    val appMenu: LiveData<List<AppMenuItem>> = configDao.getAppMenuItems()

    // Files
    private val internalFileStorage = context.filesDir

    // Preferences
    private val prefs: SharedPreferences?

    // Geofence PendingIntent. This will be triggered when a geofence is triggered
    private val geofencePendingIntent: PendingIntent?

    private val geofencingClient: GeofencingClient
    /**
     * Both permission flags are read once, in init. A permission granted later is not seen by this
     * instance, and restartGeofences keeps skipping registration until a new repository is
     * created.
     */
    private val hasFineLocationPermission: Boolean
    private val hasBgLocationPermission: Boolean


    init {
        this.prefs = Prefs.getPrefs(context)

        // Listen to geofence change events
        geofencePendingIntent = Utils.getGeofencePendingIntent(context)

        geofencingClient = LocationServices.getGeofencingClient(context)
        this.hasFineLocationPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Below Android Q there is no separate background-location permission, so the flag is true
        // there. From Q on, it is true only when ACCESS_BACKGROUND_LOCATION is granted.
        this.hasBgLocationPermission =
            !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
    }


    /**
     * Returns the stored config directly rather than the LiveData; this is null until
     * saveAppConfig has inserted one.
     */
    suspend fun getAppConfig(): AppConfig? {
        return configDao.getAppConfigSync()
    }

    /**
     * States are posted with postValue, so this may run off the main thread. Any exception ends
     * the refresh with an error state and no SUCCESS. Writes made by earlier steps stay in place:
     * if fetching seasons throws, the new home layout and app config are already saved.
     */
    suspend fun refreshAppConfig(networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)
        try {
            // The home layout is stored first. A null response skips it and leaves the previously
            // stored block indexes in use.
            val customPageGson = restClient.getHomePageConfig()
            if (customPageGson != null) {
                this.setHomeConfig(customPageGson)
            }

            val gson = restClient.getAppConfig()
            if (gson != null) {
                saveAppConfig(gson)
            }

            // Seasons are replaced as a whole, but only when the response has data. A null body or
            // null data keeps the old seasons rather than clearing them.
            val seasonsGson = restClient.getSeasons()
            val seasonsArray = seasonsGson?.data
            if (seasonsArray != null) {
                sportsDao.deleteAllSeasonsSync()
                sportsDao.insertSportSeasons(seasonsArray)
            }
        } catch (e: Exception) {
            networkState.postValue(NetworkState.error(e.message))
            e.printStackTrace()
            return
        }
        networkState.postValue(NetworkState.SUCCESS)
    }

    private suspend fun setHomeConfig(input: CustomPageGson?) {
        // Returns early on missing data without resetting anything, so getHomePageConfig keeps
        // using the previous indexes.
        if (input == null || input.data == null || input.data!!.blocks == null) return

        val blocks = input.data!!.blocks
        // Reset all block indexes
        prefs?.edit()?.putInt("indexGameInProgressBlock", -1)?.commit()
        prefs?.edit()?.putInt("indexNewsBlock", -1)?.commit()
        prefs?.edit()?.putInt("indexTopEventsBlock", -1)?.commit()

        // If a type appears more than once, the later index overwrites the earlier one. For types
        // [news, top_events, news], indexNewsBlock ends at 2 and indexTopEventsBlock at 1. Types
        // not listed here are ignored.
        for (i in blocks!!.indices) {

            when (blocks[i].type) {
                "schedule_event_in_progress" -> {
                    Log.d("ConfigRepository", "Game in progress block index: $i")
                    prefs?.edit()?.putInt("indexGameInProgressBlock", i)?.commit()
                }

                "sport_category_news_block" -> {
                    Log.d("ConfigRepository", "News block index: $i")
                    prefs?.edit()?.putInt("indexNewsBlock", i)?.commit()
                }

                "top_events" -> {
                    Log.d("ConfigRepository", "Top events block index: $i")
                    prefs?.edit()?.putInt("indexTopEventsBlock", i)?.commit()
                }
            }
        }
    }


    private suspend fun saveAppConfig(config: AppConfigGson) {
        val configDto = AppConfig.fromGson(config)
        // The previous config is read before the new one is inserted, which is the only way a
        // change of default topic can be detected.
        val prevConfigDto = configDao.getAppConfigSync()

        // default topic processing
        val defaultTopic = configDto.default_topic
        val prevDefaultTopic = prevConfigDto?.default_topic
        // Example: the previous topic "a" and the new topic "b" lead to unsubscribing "a" and, if
        // the "notifications" preference is on (default true), subscribing "b". Changing to null
        // or "" only unsubscribes. Equal topics cause no calls.
        if (defaultTopic != prevDefaultTopic) {
            // topic was changed
            // first - unsubscribe from old topic
            if (prevDefaultTopic != null && prevDefaultTopic != "") {
                Utils.unsubscribeFromChannel(prevDefaultTopic)
            }
            // Now subscribe for new default topic
            if (defaultTopic != null && defaultTopic != "") {
                if (prefs?.getBoolean("notifications", true) == true) {
                    Utils.subscribeToChannel(defaultTopic)
                }
            }
        }

        // The new config is inserted before the sport update, because updateSportItems ends in
        // updateGlobalNotificationsSettings, which reads default_topic back from the DAO.
        configDao.insertAppConfig(configDto)

        if (config.images != null) {
            updateAppImages(config.images!!)
        }

        // Menu Items
        if (config.app_menu != null) {
            updateMenuItems(config.app_menu!!)
        }

        // Advertisement config
        if (config.advertisement != null) {
            updateAdsConfig(config.advertisement!!)
        }

        // Sport categories
        if (config.sports != null) {
            updateSportItems(config.sports!!)
        }

        // Server time
        if (config.server_time != null) {
            val serverTime = config.server_time!!.time
            if (serverTime != null) {
                // The server time is parsed in the device's default time zone. diffInHours is
                // (device now − server time) / 3,600,000, truncated toward zero. With the device
                // at 15:40 and the server at 12:10, the gap is 3.5 h, stored as 3. A negative gap
                // gives a negative value.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                try {
                    val date: Date? = sdf.parse(serverTime)
                    val now = Calendar.getInstance().getTime().getTime()
                    // If parse returns null, the elvis operator falls back to now, so the stored
                    // difference is 0.
                    val diffInHours = ((now - (date?.getTime() ?: now)) / (1000 * 60 * 60)).toInt()
                    Log.d("ConfigRepository", "Diff with server: $diffInHours hours")
                    prefs?.edit()?.putInt("timeDiffInHours", diffInHours)?.commit()
                } catch (e: Exception) {
                    // A parse failure is only logged; the previously stored timeDiffInHours is
                    // kept.
                    e.printStackTrace()
                }
            }
        }


        val locations = config.locations_topics
        if (locations == null) {
            // With no locations in the config, stored push locations are cleared and the method
            // returns without touching geofences or location topics.
            configDao.clearPushLocations()
            return
        }

        val geofenceItems: ArrayList<PushLocation> = ArrayList()
        for (loc in locations) {
            Log.d(
                "Geofences",
                loc.location_name + ": " + loc.location_address?.lat + ", " + loc.location_address?.long + " [" + loc.radius + " feets]"
            )
            val item = PushLocation.fromGson(loc)
            // A location at exactly (0.0, 0.0) is taken as having no coordinates and is dropped. A
            // location stays if either latitude or longitude is non-zero, so (0.0, 12.5) is kept.
            if (item.lat != 0.0 || item.lon != 0.0) {
                geofenceItems.add(item)
            }
        }

        configDao.insertPushLocations(geofenceItems)

        // Only the filtered list is passed on, so dropped locations never become geofences.
        restartGeofences(geofenceItems)
    }

    /**
     * Reads what configDao holds at call time. When called from restartGeofences, that is after
     * saveAppConfig has inserted the new locations. Locations without a topic are skipped.
     */
    suspend fun unsubscribeFromGeoPushes() {
        val locations = configDao.getPushLocations()

        for (location in locations) {
            if (location.topicName != null) {
                Utils.unsubscribeFromChannel(location.topicName!!)
            }
        }
    }

    /**
     * Returns null when no geofences can be built from the stored locations, so callers can skip
     * registration instead of sending an empty request.
     */
    suspend fun getGeofenceRequest(): GeofencingRequest? {
        val locations = configDao.getPushLocations()
        val geofenceList = Utils.getGeofencesList(locations)
        if (geofenceList.isNotEmpty()) {
            return Utils.getGeofencingRequest(geofenceList)
        }
        return null
    }

    /**
     * Location topics are unsubscribed first, even when permissions are missing. Next come the
     * permission check and the removal of every geofence tied to the pending intent. New geofences
     * are added only if the user preference allows it. The remove and add tasks are not awaited;
     * their results are only logged.
     */
    private suspend fun restartGeofences(locations: List<PushLocation>) {
        try {
            unsubscribeFromGeoPushes()
            if (!hasFineLocationPermission || !hasBgLocationPermission) {
                Log.d(
                    "Geofence",
                    "failed start tracking geofences during new config loading - location permission are disabled"
                )
                return
            }

            // prefLocationEnabled defaults to false, so without an explicit opt-in the old
            // geofences are still removed and nothing is added.
            val locationsEnabled = prefs?.getBoolean("prefLocationEnabled", false) ?: false

            if (geofencePendingIntent != null) {
                geofencingClient.removeGeofences(geofencePendingIntent)
                    .addOnSuccessListener { Log.d("Geofence", "geofences removed") }
                    .addOnFailureListener { e -> e.printStackTrace() }
            }

            if (locationsEnabled) {
                val geofenceList = Utils.getGeofencesList(locations)
                if (geofenceList.isNotEmpty()) {
                    if (geofencePendingIntent != null) {
                        val geofencingRequest = Utils.getGeofencingRequest(geofenceList)
                        geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)
                            .addOnSuccessListener { Log.d("Geofence", "geofences added") }
                            .addOnFailureListener { e -> e.printStackTrace() }
                    }
                } else {
                    Log.d(
                        "Geofence",
                        "failed start tracking geofences during new config loading - no locations"
                    )
                }
            } else {
                Log.d(
                    "Geofence",
                    "failed start tracking geofences during new config loading - locations are disabled"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getHomePageConfig(): HomePageConfig {
        // NEWS BLOCKS
        val adsConfig = configDao.getAdsConfigSync()
        val bannerUrl = adsConfig?.ads_url
        var newsBlocksCount = 5
        // The stored count is used only when it is positive. A null config, a null count, 0 or a
        // negative value all give the default of 5.
        if ((adsConfig?.news_blocks_count ?: 5) > 0 && adsConfig != null) {
            newsBlocksCount = adsConfig.news_blocks_count ?: 5
        }

        // BLOCKS INDEXES
        var position = 0
        val indexGameInProgressBlock =
            prefs?.getInt("indexGameInProgressBlock", -1) ?: -1
        if (indexGameInProgressBlock > -1) {
            position++
        }
        var indexNewsBlock = prefs?.getInt("indexNewsBlock", -1) ?: -1
        if (indexNewsBlock > -1) {
            position++
        }
        var indexTopEventsBlock =
            prefs?.getInt("indexTopEventsBlock", -1) ?: -1
        if (indexTopEventsBlock > -1) {
            position++
        }

        // Example: when every index is -1, news moves to slot 0 and top events to slot 1, while
        // the game-in-progress index stays -1. If even one index is stored, the others keep their
        // -1.
        if (position == 0) {
            // No stored block indexes: fall back to the default layout
            indexNewsBlock = 0
            indexTopEventsBlock = 1
        }


        // The title of the top-events block is fixed here rather than taken from the config.
        return HomePageConfig(
            bannerUrl,
            newsBlocksCount,
            indexGameInProgressBlock,
            indexNewsBlock,
            indexTopEventsBlock,
            "Top Events"
        )
    }

    /**
     * saveAppConfig()
     * 1. Remember which sports are switched on and switched off
     * 2. Refresh the SportItem list
     * 3. For sports that existed before and are allowed for notification - deliver the sub/unsub to the FirebaseMessaging
     * PLUS default_topic deliver based upon states
     *
     * @param sportGsonItems
     */
    private suspend fun updateSportItems(sportGsonItems: Array<SportItem>) {
        // Each sport's position is its index in the server array. Both flags are carried over from
        // the stored sport with the same id, and a sport not seen before starts with
        // notifications_on and is_selected false. After the insert, the topic subscriptions are
        // recomputed from the database as a whole.
        val sportItemsDto: ArrayList<SportItem> = ArrayList()
        for (i in sportGsonItems.indices) {
            val item: SportItem = sportGsonItems[i]
            item.position = i
            val itemPrev = sportsDao.getSport(item.id)
            item.notifications_on = itemPrev?.notifications_on ?: false
            item.is_selected = itemPrev?.is_selected ?: false
            sportItemsDto.add(item)
        }

        sportsDao.insertSportItems(sportItemsDto)
        updateGlobalNotificationsSettings()
    }

    /**
     * saveAppConfig()
     * Entire update of the menu items
     */
    private suspend fun updateMenuItems(menuItems: Array<AppMenuItem>) {
        // mark all dirty
        configDao.markAppMenuItemsDirtyFlag(1)
        // insert all items
        configDao.insertAppMenuItems(menuItems.toList())
        // delete all dirty
        configDao.clearAllDirtyMenuItems()
    }

    private suspend fun updateAdsConfig(adsConfig: AppConfigAdvertisement) {
        // Every save uses id 0, and the mapping copies the network fields unchanged.
        val dto = AdsConfig(
            0,
            adsConfig.advertisement_url,
            adsConfig.google_analytics_code,
            adsConfig.event_blocks_count,
            adsConfig.news_blocks_count
        )
        configDao.insertAdsConfig(dto)
    }

    private suspend fun updateAppImages(imagesConfig: AppConfigImages) {
        val prevImagesConfig = configDao.getImagesConfigSync()
        // The first save downloads all three images. A URL is kept only if its download produced a
        // path. A failed download therefore leaves the URL null, so on the next refresh the URL
        // comparison below treats that image as new and retries it.
        if (prevImagesConfig == null) {
            // create new object
            val splashPath = downloadImage(imagesConfig.splash_image, "splash_image")
            var splashUrl: String? = null
            if (splashPath != null) {
                splashUrl = imagesConfig.splash_image
            }
            val logoPath = downloadImage(imagesConfig.logo_image, "logo_image")
            var logoUrl: String? = null
            if (logoPath != null) {
                logoUrl = imagesConfig.logo_image
            }
            val logoSmallPath = downloadImage(imagesConfig.logo_image_small, "logo_image_small")
            var logoSmallUrl: String? = null
            if (logoSmallPath != null) {
                logoSmallUrl = imagesConfig.logo_image_small
            }
            // dateUpdated is set only here; the update branch below keeps this value, so later
            // Last-Modified checks compare against the time of the first save.
            val dateUpdated = LocalDateTime.now()
            val configDto = ImagesConfig(
                0,
                splashPath,
                logoPath,
                logoSmallPath,
                splashUrl,
                logoUrl,
                logoSmallUrl,
                dateUpdated
            )
            configDao.insertImagesConfig(configDto)
        } else {
            // saveFlag goes up whenever an image counts as new, even if its download then fails.
            // In that case the unchanged row is written back.
            var saveFlag = false
            if (imagesConfig.splash_image != null) {
                val url = imagesConfig.splash_image
                // An image counts as new when the server reports a later Last-Modified, when that
                // header is missing, or when its URL differs from the stored one.
                val isNew = isNewFile(url!!, prevImagesConfig.dateUpdated) || url != prevImagesConfig.splash_image_url
                if (isNew) {
                    saveFlag = true
                    // On a failed download the old path and URL stay. If the URL had changed, the
                    // stored URL still differs on the next refresh, so the download is tried
                    // again.
                    val newFile = restClient.downloadFile(url, "splash_image", internalFileStorage)
                    if (newFile != null) {
                        prevImagesConfig.splash_image_path = newFile.path
                        prevImagesConfig.splash_image_url = url
                    }
                }
            }

            if (imagesConfig.logo_image != null) {
                val url = imagesConfig.logo_image
                val isNew = isNewFile(url!!, prevImagesConfig.dateUpdated) || url != prevImagesConfig.logo_image_url
                if (isNew) {
                    saveFlag = true
                    val newFile = restClient.downloadFile(url, "logo_image", internalFileStorage)
                    if (newFile != null) {
                        prevImagesConfig.logo_image_path = newFile.path
                        prevImagesConfig.logo_image_url = url
                    }
                }
            }

            if (imagesConfig.logo_image_small != null) {
                val url = imagesConfig.logo_image_small
                val isNew = isNewFile(url!!, prevImagesConfig.dateUpdated) || url != prevImagesConfig.logo_image_small_url
                if (isNew) {
                    saveFlag = true
                    val newFile =
                        restClient.downloadFile(url, "logo_image_small", internalFileStorage)
                    if (newFile != null) {
                        prevImagesConfig.logo_image_small_path = newFile.path
                        prevImagesConfig.logo_image_small_url = url
                    }
                }
            }

            if (saveFlag) {
                configDao.insertImagesConfig(prevImagesConfig)
            }
        }
    }

    suspend fun changeNotificationOnSportSelected(item: SportItem) {
        // The user's notification preference defaults to true when unset or when preferences are
        // unavailable.
        val notificationsEnabled = prefs?.getBoolean("notifications", true) ?: true
        val allItems = sportsDao.getAllSportsSync()

        val notifyOnTopics: ArrayList<String> = ArrayList()
        val notifyOffTopics: ArrayList<String> = ArrayList()

        // When item.is_selected is false and notifications are enabled, the item's topic goes to
        // the subscribe list. When it is true or null, or notifications are off, the topic goes to
        // the unsubscribe list.
        val oldValue = item.is_selected?.not() ?: false
        if (oldValue && notificationsEnabled) {
            if (item.topic != null) {
                notifyOnTopics.add(item.topic!!)
            }
        } else {
            if (item.topic != null) {
                notifyOffTopics.add(item.topic!!)
            }
        }


        // Despite the name this is the list of selected sports; only its emptiness is used below.
        // Both counts come from the database at call time, not from item.
        val selectedSportsCount = allItems.filter { it.is_selected == true }
        val notificationOnCount =
            allItems.filter { it.notifications_on == true && it.is_selected == true }.size

        // Exactly one stored sport that is both selected and notifying sends every topic of the
        // other sports (those not both flagged) to the unsubscribe list. With zero such sports, no
        // sport selected and notifications on, every sport topic is subscribed.
        if (notificationOnCount == 1) {
            // User switching off the last sport
            // Switch off notifications at all
            notifyOffTopics.addAll(allItems.filter { it.notifications_on == false || it.is_selected == false }
                .mapNotNull { it.topic })
        } else if (notificationOnCount == 0) {
            if (notificationsEnabled && selectedSportsCount.isEmpty()) {
                // No sport is selected: subscribe to all sports
                notifyOnTopics.addAll(allItems.mapNotNull { it.topic })
            }
        }

        // Notify users notifications off
        for (topic in notifyOffTopics) {
            // Unsubscribe calls are issued before subscribe calls, so a topic in both lists gets
            // its subscribe request last. Both are asynchronous Firebase tasks.
            unsubscribeFor(topic)
        }

        if (notificationsEnabled) {
            // Notify users notifications on
            for (topic in notifyOnTopics) {
                subscribeFor(topic)
            }
        }
    }

    /**
     * Same flow as changeNotificationOnSportSelected, but the item's own topic is chosen by
     * notifications_on instead of is_selected. The database-wide rules that follow are identical.
     */
    suspend fun changeNotificationStatusFor(sportItem: SportItem) {
        val notificationsEnabled = prefs?.getBoolean("notifications", true) ?: true
        val allItems = sportsDao.getAllSportsSync()

        val notifyOnTopics: ArrayList<String> = ArrayList()
        val notifyOffTopics: ArrayList<String> = ArrayList()

        val oldValue = sportItem.notifications_on?.not() ?: false
        if (oldValue && notificationsEnabled) {
            if (sportItem.topic != null) {
                notifyOnTopics.add(sportItem.topic!!)
            }
        } else {
            if (sportItem.topic != null) {
                notifyOffTopics.add(sportItem.topic!!)
            }
        }


        val selectedSportsCount = allItems.filter { it.is_selected == true }
        val notificationOnCount =
            allItems.filter { it.notifications_on == true && it.is_selected == true }.size

        if (notificationOnCount == 1) {
            // User switching off the last sport
            // Switch off notifications at all
            notifyOffTopics.addAll(allItems.filter { it.notifications_on == false || it.is_selected == false }
                .mapNotNull { it.topic })
        } else if (notificationOnCount == 0) {
            if (notificationsEnabled && selectedSportsCount.isEmpty()) {
                // No sport is selected: subscribe to all sports
                notifyOnTopics.addAll(allItems.mapNotNull { it.topic })
            }
        }

        // Notify users notifications off
        for (topic in notifyOffTopics) {
            unsubscribeFor(topic)
        }

        if (notificationsEnabled) {
            // Notify users notifications on
            for (topic in notifyOnTopics) {
                subscribeFor(topic)
            }
        }
    }

    /**
     * Rebuilds every subscription from stored state. Example with notifications on, default topic
     * "d", A selected and on, B selected and off, C unselected: subscribe "d" and A, unsubscribe B
     * and C. With no sport selected, "d" and every sport topic are subscribed. With notifications
     * off, "d" and every sport topic are unsubscribed.
     */
    private suspend fun updateGlobalNotificationsSettings() {
        val notificationsEnabled = prefs?.getBoolean("notifications", true) ?: true
        val appConfig = configDao.getAppConfigSync()
        val defaultTopic = appConfig?.default_topic

        val subscribeTopics = ArrayList<String>()
        val unsubscribeTopics = ArrayList<String>()

        val allItems = sportsDao.getAllSportsSync()
        val allTopics = allItems.mapNotNull { it.topic }
        val selectedSportsCount = allItems.filter { it.is_selected == true }.size

        if (notificationsEnabled) {
            if (defaultTopic != null) {
                subscribeTopics.add(defaultTopic)
            }
            if (selectedSportsCount == 0) {
                subscribeTopics.addAll(allTopics)
            } else {
                subscribeTopics.addAll(allItems.filter { it.notifications_on == true && it.is_selected == true }
                    .mapNotNull { it.topic })

                unsubscribeTopics.addAll(allItems.filter { it.notifications_on == false || it.is_selected == false }
                    .mapNotNull { it.topic })
            }
        } else {
            if (defaultTopic != null) {
                unsubscribeTopics.add(defaultTopic)
            }
            unsubscribeTopics.addAll(allTopics)
        }

        // Here subscribe calls are issued before unsubscribe calls, the reverse of the order in
        // the two change methods.
        for (topic in subscribeTopics) {
            subscribeFor(topic)
        }
        for (topic in unsubscribeTopics) {
            unsubscribeFor(topic)
        }
    }

    /**
     * Runs the update without waiting. The caller gets no result, and an exception stays inside
     * the launched coroutine.
     */
    fun updateGlobalNotificationsSettingsAsync() {
        ioScope.launch {
            updateGlobalNotificationsSettings()
        }
    }

    /**
     * A null topic is ignored. The task outcome is only logged and never retried; the same applies
     * to unsubscribeFor.
     */
    private fun subscribeFor(topic: String?) {
        if (topic != null) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener { task ->
                    Log.d("ConfigRepository", "Subscribe to $topic: ${task.isSuccessful}")
                }
        }
    }

    private fun unsubscribeFor(topic: String?) {
        if (topic != null) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener { task ->
                    Log.d("ConfigRepository", "Unsubscribe from $topic: ${task.isSuccessful}")
                }
        }
    }

    private suspend fun isNewFile(imageUrl: String, dateOfPrevUpdate: LocalDateTime?): Boolean {
        var isNew = true
        val responseHeaders = restClient.getHeaders(imageUrl)
        if (responseHeaders != null) {
            // The Last-Modified value is converted to LocalDateTime through DBConverter, the same
            // conversion used for stored timestamps. Example: an image modified after the stored
            // dateUpdated returns true and is downloaded again.
            val serverTime = responseHeaders.getDate("Last-Modified")
            if (serverTime != null) {
                val serverDateUpdated = DBConverter().timestampToLocalDateTime(serverTime.getTime())
                // With no response headers or no "Last-Modified" header the image counts as new. If the
                // timestamp can't be converted, it counts as not new.
                isNew = serverDateUpdated != null && serverDateUpdated.isAfter(dateOfPrevUpdate)
            }
        }
        Log.d("ImagesDate", (if (isNew) "Download" else "Not download") + ": " + imageUrl)
        return isNew
    }

    /**
     * A null URL returns null without a request. A path is returned only when the download
     * produced an existing regular file, and null in any other case.
     */
    private suspend fun downloadImage(imageUrl: String?, filename: String): String? {
        if (imageUrl == null) {
            return null
        }
        var path: String? = null

        val file = restClient.downloadFile(imageUrl, filename, internalFileStorage)

        // Checking exists and isFile means a returned File that was not written is treated the
        // same as a failed download.
        if (file != null && file.exists() && file.isFile) {
            path = file.path
        }

        return path
    }
}
