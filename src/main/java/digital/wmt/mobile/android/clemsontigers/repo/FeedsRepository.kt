/*
 * Fetches "twitter" feed items from the REST client for the sports the user selected, or for all
 * stored sports when none are selected. getFeedsForTwitter returns one requested page, while
 * getAllFeedsForTwitter walks every page, merging and re-sorting the items and posting each
 * growing snapshot to LiveData. Both report failures on the shared network-state LiveData, and
 * only the full load also posts LOADING and SUCCESS.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.content.Context

import androidx.lifecycle.MutableLiveData

import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.db.DBHelper
import digital.wmt.mobile.android.clemsontigers.db.SportsDao
import digital.wmt.mobile.android.clemsontigers.rest.FeedGson
import digital.wmt.mobile.android.clemsontigers.rest.FeedItemGson
import digital.wmt.mobile.android.clemsontigers.rest.RestClient
import digital.wmt.mobile.android.clemsontigers.util.NetworkState

class FeedsRepository(context: Context) {

  private val restClient = RestClient()

  private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao

  /**
   * Returns null when the request throws and posts the error message instead; it never posts
   * LOADING or SUCCESS. The database read sits outside the try, so its exceptions reach the
   * caller.
   */
  suspend fun getFeedsForTwitter(networkState: MutableLiveData<NetworkState>, page: Int): FeedGson? {
    val sports = getRequiredSportItemsFromDB()

    var feedGson: FeedGson? = null
    try {
      feedGson = restClient.getFeeds(sports.map { it.id }, listOf("twitter"), page.toLong())
    } catch (e: Exception) {
      e.printStackTrace()
      networkState.postValue(NetworkState.error(e.message))
    }
    return feedGson
  }

  suspend fun getAllFeedsForTwitter(feedLiveData: MutableLiveData<List<FeedItemGson>>, networkState: MutableLiveData<NetworkState>) {
    networkState.postValue(NetworkState.LOADING)

    val allTwitterFeed = mutableListOf<FeedItemGson>()

    val sports = getRequiredSportItemsFromDB()

    try {
      val sportIds = sports.map { it.id }

      // Page 1 is fetched first because its pagination metadata gives the page count for the loop
      // below.
      var feedGson: FeedGson? = restClient.getFeeds(sportIds, listOf("twitter"), 1)

      feedGson?.data?.let {
        allTwitterFeed.addAll(it)
        if (allTwitterFeed.size > 1) {
          // Every page's items are merged and the whole list is re-sorted by descending
          // published_at, so items from later pages can land between earlier ones.
          allTwitterFeed.sortByDescending { it.published_at }
        }
        // A copy is posted so observers never hold the list that later pages keep mutating.
        feedLiveData.postValue(allTwitterFeed.toList())
      }

      // A missing response, meta, pagination or total_pages count falls back to 1, so only page 1
      // is loaded.
      val totalPage = feedGson?.meta?.pagination?.total_pages ?: 1L

      if (totalPage > 1) {
        // With total_pages 3, this fetches pages 2 and 3; a page with null data is skipped without
        // stopping the loop.
        for (pageIndex in 2L..totalPage) {
          feedGson = restClient.getFeeds(sportIds, listOf("twitter"), pageIndex)
          feedGson?.data?.let {
            allTwitterFeed.addAll(it)
            if (allTwitterFeed.size > 1) {
              allTwitterFeed.sortByDescending { it.published_at }
            }
            feedLiveData.postValue(allTwitterFeed.toList())
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      networkState.postValue(NetworkState.error(e.message))
      // Returning here skips SUCCESS, but snapshots already posted to feedLiveData stay in place.
      return
    }

    networkState.postValue(NetworkState.SUCCESS)
  }

  // Falls back to all sports when the user has selected none
  private suspend fun getRequiredSportItemsFromDB(): List<SportItem> {
    val selectedSports = sportsDao.getSelectedSportsSync()
    val allSports = sportsDao.getAllSportsSync()
    return if (selectedSports.isEmpty()) allSports else selectedSports
  }
}
