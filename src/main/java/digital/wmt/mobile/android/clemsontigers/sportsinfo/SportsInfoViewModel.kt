/*
 * Supplies the list of all sports from SportsRepository to the BaseViewModel hooks and decides
 * whether a loaded value counts as data. The database and network request hooks do nothing here,
 * so the only data this class provides is the LiveData from getDataSource.
 */
package digital.wmt.mobile.android.clemsontigers.sportsinfo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.repo.SportsRepository
import digital.wmt.mobile.android.clemsontigers.util.BaseViewModel
import digital.wmt.mobile.android.clemsontigers.util.NetworkState

class SportsInfoViewModel(app: Application) : BaseViewModel<Any>(app) {

    private val repoSports = SportsRepository(app.applicationContext)

    override fun getDataSource(): LiveData<List<SportItem>> =
        repoSports.getAllSports()

    /**
     * Returns true when the given data is a non-empty list of sports.
     */
    override fun hasData(data: Any?): Boolean {
        // Casts to the nullable list type and delegates to the overload below, so a null value
        // gets through the cast and yields false.
        return hasData(data as List<SportItem>?)
    }

    fun hasData(data: List<SportItem>?): Boolean {
        // For example, null gives false, an empty list gives false, and a list with one sport
        // gives true.
        if (data != null && data.isNotEmpty()) {
            return true
        }
        return false
    }

    override suspend fun performDatabaseRequest() {
    }

    override suspend fun performNetworkRequest(networkState: MutableLiveData<NetworkState>) {
    }

}
