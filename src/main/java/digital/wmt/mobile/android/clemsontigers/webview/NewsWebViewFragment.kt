/*
 * Shows a news article known only by its id: the article is fetched from news/{id}, and its
 * permalink is then opened like any other page, with the article title in the toolbar.
 */
package digital.wmt.mobile.android.clemsontigers.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

class NewsWebViewFragment : WebViewFragment() {

    private val vmNewsWebView: NewsWebViewViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.progressFirstLoad.visibility = View.VISIBLE

        vmNewsWebView.news.observe(viewLifecycleOwner) { news ->
            val permalink = news?.permalink
            if (permalink != null) {
                fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, news.title ?: "")
                loadPage(permalink)
            } else {
                // The article could not be loaded or has no page.
                hideProgress()
            }
        }
        vmNewsWebView.loadNews(newsId)

        return view
    }
}
