package digital.wmt.mobile.android.clemsontigers.webview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.repo.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches one news item by id for NewsWebViewFragment; news gets null when it cannot be loaded.
 */
class NewsWebViewViewModel(application: Application) : AndroidViewModel(application) {

    private val repoNews = NewsRepository(application.applicationContext)

    val news = MutableLiveData<News?>()

    /**
     * An item already loaded is not fetched again; a recreated view gets it from news at once.
     */
    fun loadNews(newsId: Long) {
        if (news.value?.id == newsId) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            news.postValue(if (newsId > -1) repoNews.loadNewsFromNetwork(newsId) else null)
        }
    }
}
