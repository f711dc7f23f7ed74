package digital.wmt.mobile.android.clemsontigers.video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.clemsontigers.data.AdsConfig
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.repo.NewsRepository
import digital.wmt.mobile.android.clemsontigers.repo.SportsRepository
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The video tab: the two latest videos of every required sport, read from the database and tagged
 * with the state of the first-page refresh from the network.
 */
class VideoViewModel(application: Application) : AndroidViewModel(application) {
    private val repoNews = NewsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)
    private val repoSports = SportsRepository(application.applicationContext)
    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig

    val videos = MediatorLiveData<Response<List<SportItemWithNews>?>>()

    private val videosSrc = MutableLiveData<List<SportItemWithNews>>()
    private var currentVideos: List<SportItemWithNews>? = null
    private val networkState = MutableLiveData<NetworkState>()

    private val ioScope = CoroutineScope(Dispatchers.IO)

    init {
        videos.addSource(videosSrc) {
            currentVideos = it
            setState()
        }
        videos.addSource(networkState) {
            setState()
        }
        // A new sport selection changes which sports are shown, so both sides are reloaded.
        videos.addSource(repoSports.getSelectedSports()) {
            updateVideosFromDB()
            updateVideosFromNetwork()
        }
        // Any change in the stored video counts rereads the groups from the database.
        videos.addSource(repoNews.getSportsWithVideosCountLiveData()) {
            updateVideosFromDB()
        }
    }

    private fun updateVideosFromDB() {
        ioScope.launch {
            repoNews.getSportsWith2VideoNewsFromDB(videosSrc)
        }
    }

    fun updateVideosFromNetwork() {
        ioScope.launch {
            repoNews.getFirstPageOfVideoNewsFromNetwork(networkState)
        }
    }

    private fun setState() {
        when (networkState.value) {
            NetworkState.SUCCESS -> videos.postValue(Response.success(currentVideos))
            NetworkState.LOADING -> videos.postValue(Response.loading(currentVideos))
            else -> videos.postValue(Response.error(currentVideos))
        }
    }
}
