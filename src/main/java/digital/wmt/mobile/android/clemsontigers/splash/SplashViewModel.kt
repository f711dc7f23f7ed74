/*
 * Turns the repository's image config and the network state into one LiveData of loading, error or
 * success responses for the splash screen. The repository's imagesConfig feeds setState through
 * one mediator. Changes to networkState feed it through a second mediator, which reuses the last
 * config kept in currentConfig. updateConfig runs the repository refresh on the IO dispatcher and
 * hands it the networkState LiveData. Both mediators are observed forever from init, and those
 * observers are removed in onCleared.
 */
package digital.wmt.mobile.android.clemsontigers.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import digital.wmt.mobile.android.clemsontigers.data.ImagesConfig
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repo: ConfigRepository = ConfigRepository(application.applicationContext)

    private val networkState = MutableLiveData<NetworkState>()
    /**
     * Last config seen from the repository, so that a network-state change alone can still be
     * reported with data.
     */
    private var currentConfig: ImagesConfig? = null

    /**
     * Public output: each setState call posts one Response that wraps currentConfig.
     */
    val imagesConfig = MutableLiveData<Response<ImagesConfig?>>()

    // Observers do nothing; they only keep the mediators active so their sources are delivered
    private val configMediator = MediatorLiveData<ImagesConfig>()
    private val configObserver = Observer<ImagesConfig> {
    }

    private val networkStateMediator = MediatorLiveData<ImagesConfig>()
    private val networkStateObserver = Observer<ImagesConfig> {
    }

    init {

        configMediator.addSource(repo.imagesConfig) {
            setState(it)
        }
        configMediator.observeForever(configObserver)

        networkStateMediator.addSource(networkState) {
            // A network-state change carries no config, so the stored one is wrapped again with
            // the new status.
            setState(currentConfig)
        }
        networkStateMediator.observeForever(networkStateObserver)

    }

    fun updateConfig() {
        ioScope.launch {
            repo.refreshAppConfig(networkState)
        }
    }

    /**
     * Loading is checked before error, so a state with both flags set is reported as loading. A
     * null networkState value falls through to success. postValue hands the value to the main
     * thread, so several quick posts may reach observers as only the last one.
     */
    private fun setState(data: ImagesConfig?) {

        currentConfig = data

        when {
            networkState.value?.isLoading == true -> imagesConfig.postValue(Response.loading(currentConfig))
            networkState.value?.isError == true -> imagesConfig.postValue(Response.error(currentConfig))
            else -> imagesConfig.postValue(Response.success(currentConfig))
        }
    }

    /**
     * Removing the forever observers lets the mediators stop listening to repo.imagesConfig and
     * networkState.
     */
    override fun onCleared() {
        configMediator.removeObserver(configObserver)
        networkStateMediator.removeObserver(networkStateObserver)
        super.onCleared()
    }
}
