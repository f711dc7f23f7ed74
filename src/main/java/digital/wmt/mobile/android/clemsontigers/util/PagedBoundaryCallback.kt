/*
 * Turns Paging boundary events into page fetches. An empty list fetches page 1, and reaching the
 * last item fetches the next page while one remains. Subclasses decide how to read page numbers
 * from an item, how to fetch a page and where the stored pagination comes from. All fetches run in
 * the injected scope, so these callbacks return right away.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.util.Log
import androidx.paging.PagedList
import digital.wmt.mobile.android.clemsontigers.data.Pagination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles the boundary state of the network pagination
 */
abstract class PagedBoundaryCallback<T : Any>(
    private val ioScope: CoroutineScope
) : PagedList.BoundaryCallback<T>() {

    override fun onZeroItemsLoaded() {
        Log.d(TAG, "onZeroItemsLoaded")
        ioScope.launch {
            fetchNewsFromServer(1)
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: T) {

        // try to grab pagination info from the pre-loaded items
        val page = getPage(itemAtEnd)
        val pagesTotal = getPagesTotal(itemAtEnd)
        Log.d(TAG, "onItemAtEndLoaded: page[$page] pagesTotal[$pagesTotal]")

        if (page != null && pagesTotal != null) {

            // calculate the next page based on the last loaded item
            val nextPage = page + 1
            Log.d(TAG, "onItemAtEndLoaded: got next page = $nextPage")
            // With page 3 of 3 the next page is 4, so nothing is fetched and paging stops at the
            // last page.
            if (nextPage <= pagesTotal) {
                ioScope.launch {
                    fetchNewsFromServer(nextPage)
                }
            }
        } else {

            // fall back to the last known pagination info
            ioScope.launch {
                // This runs inside the coroutine because the stored pagination can only be reached
                // through a suspend call.
                val lastKnownPage = getLastKnownPage()
                if (lastKnownPage != null) {
                    Log.d(TAG, "onItemAtEndLoaded: got last known page = " +
                            "${lastKnownPage.page} of ${lastKnownPage.totalPages}")
                    val nextPage = lastKnownPage.page + 1
                    if (nextPage <= lastKnownPage.totalPages) {
                        fetchNewsFromServer(nextPage)
                    }
                } else {
                    Log.d(TAG, "onItemAtEndLoaded: no last known page")
                    // With no pagination info from either the item or storage, loading starts
                    // again from page 1.
                    fetchNewsFromServer(1)
                }
            }
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: T) {
    }

    abstract fun getPage(item: T?): Long?

    abstract fun getPagesTotal(item: T?): Long?

    abstract suspend fun fetchNewsFromServer(page: Long)

    abstract suspend fun getLastKnownPage(): Pagination?

    companion object {
        const val TAG = "PagedBoundaryCallback"
    }
}
