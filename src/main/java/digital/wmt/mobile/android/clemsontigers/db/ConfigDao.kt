/*
 * Reads and writes app-wide configuration: push locations, the app, image and ads settings, and
 * menu items. Each single-row config is written with REPLACE and read with LIMIT 1, either as
 * LiveData for observers or as a suspend call for a one-off read. Menu items carry a dirty column:
 * the visible list shows only rows with 0, and the purge deletes rows with 1.
 */
package digital.wmt.mobile.android.clemsontigers.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import digital.wmt.mobile.android.clemsontigers.data.AdsConfig
import digital.wmt.mobile.android.clemsontigers.data.AppConfig
import digital.wmt.mobile.android.clemsontigers.data.AppMenuItem
import digital.wmt.mobile.android.clemsontigers.data.ImagesConfig
import digital.wmt.mobile.android.clemsontigers.data.PushLocation

@Dao
interface ConfigDao {

    /**
     * Replaces the whole push location set as one unit. The delete and the insert run in a single
     * transaction, so observers never see the empty table in between, and a failed insert rolls
     * back to the old rows.
     */
    @Transaction
    suspend fun savePushLocations(items: List<PushLocation>) {
        clearPushLocations()
        insertPushLocations(items)
    }

    @Query("DELETE FROM push_locations")
    suspend fun clearPushLocations()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPushLocations(items: List<PushLocation>)

    @Query("SELECT * FROM push_locations")
    suspend fun getPushLocations(): List<PushLocation>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppConfig(config: AppConfig)

    /**
     * LIMIT 1 returns an arbitrary row if more than one config row ever exists.
     */
    @Query("SELECT * FROM app_config LIMIT 1")
    fun getAppConfig(): LiveData<AppConfig>

    /**
     * One-shot suspend form of the same query, for callers that are not observing LiveData.
     */
    @Query("SELECT * FROM app_config LIMIT 1")
    suspend fun getAppConfigSync(): AppConfig

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImagesConfig(imagesConfig: ImagesConfig)

    @Query("SELECT * FROM images_config LIMIT 1")
    fun getImagesConfig(): LiveData<ImagesConfig>

    @Query("SELECT * FROM images_config LIMIT 1")
    suspend fun getImagesConfigSync(): ImagesConfig

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdsConfig(adsConfig: AdsConfig)

    @Query("SELECT * FROM ads_config LIMIT 1")
    fun getAdsConfig(): LiveData<AdsConfig>

    @Query("SELECT * FROM ads_config LIMIT 1")
    suspend fun getAdsConfigSync(): AdsConfig

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppMenuItems(items: List<AppMenuItem>)

    @Query("SELECT * from menu_items WHERE dirty = 0")
    fun getAppMenuItems(): LiveData<List<AppMenuItem>>

    /**
     * Sets the flag on every menu row at once. Passing 1 makes all current rows eligible for
     * clearAllDirtyMenuItems and hides them from getAppMenuItems.
     */
    @Query("UPDATE menu_items SET dirty = :flag")
    suspend fun markAppMenuItemsDirtyFlag(flag: Int)

    @Query("DELETE FROM menu_items WHERE dirty = 1")
    suspend fun clearAllDirtyMenuItems()

}
