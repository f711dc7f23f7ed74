package digital.wmt.mobile.android.clemsontigers.video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.repo.NewsRepository
import digital.wmt.mobile.android.clemsontigers.rest.RestClient
import digital.wmt.mobile.android.clemsontigers.util.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One video news item for the player, fetched from news/{id} with its video streams, and the
 * videos recommended after it.
 */
class VideoViewViewModel(application: Application) : AndroidViewModel(application) {
    private val restClient = RestClient(application.applicationContext)
    private val repoNews = NewsRepository(application.applicationContext)

    val video = MutableLiveData<Response<News?>>()
    val recommendations = MutableLiveData<List<News>>()

    private var videoId: Long = -1

    /**
     * Loading the item already shown does nothing, so a recreated view keeps the same player data.
     */
    fun loadVideo(newsId: Long) {
        if (newsId == videoId) return
        videoId = newsId
        video.value = Response.loading<News?>(null)
        viewModelScope.launch(Dispatchers.IO) {
            val news = restClient.getNewsById(newsId, "video")?.news
            video.postValue(if (news != null) Response.success<News?>(news) else Response.error<News?>(null))
            recommendations.postValue(repoNews.getVideoRecommendations(newsId))
        }
    }
}
