/*
 * Feeds the settings screen app configuration through the BaseViewModel hooks. Displayed data
 * comes from the config repository's LiveData, refreshes go through that repository's network
 * call, and the database step does nothing. The screen can also ask the repository to update the
 * global notification settings.
 */
package digital.wmt.mobile.android.clemsontigers.settings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.clemsontigers.data.AppConfig
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.util.BaseViewModel
import digital.wmt.mobile.android.clemsontigers.util.NetworkState

class SettingsViewModel(application: Application) : BaseViewModel<AppConfig>(application) {

    private val repoConfig: ConfigRepository = ConfigRepository(application.applicationContext)

    override fun getDataSource(): LiveData<AppConfig> =
            repoConfig.appConfig

    override suspend fun performDatabaseRequest() {
        // no implementation needed
    }

    override suspend fun performNetworkRequest(networkState: MutableLiveData<NetworkState>) {
        repoConfig.refreshAppConfig(networkState)
    }

    fun updateNotificationChannels() {
        repoConfig.updateGlobalNotificationsSettingsAsync()
    }

    /**
     * Any non-null config counts as present data.
     */
    override fun hasData(data: AppConfig?): Boolean = data != null
}
