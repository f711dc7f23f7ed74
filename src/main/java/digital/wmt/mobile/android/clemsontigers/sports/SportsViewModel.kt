/*
 * Holds the sports lists for the UI and applies the user's toggles. Each toggle runs in a
 * background IO coroutine that updates SportsRepository first and ConfigRepository second.
 */
package digital.wmt.mobile.android.clemsontigers.sports

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.repo.SportsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Coroutines launched here run on the IO dispatcher, so repository work stays off the calling
     * thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    private val repo: SportsRepository = SportsRepository(application.applicationContext)
    private val repoConfig: ConfigRepository = ConfigRepository(application.applicationContext)
    val selectedSports: LiveData<List<SportItem>>
    val allSports: LiveData<List<SportItem>>

    /**
     * Both steps share one coroutine, so the config change starts only after swapSelectedState
     * returns.
     */
    fun swapSelectedStateFor(item: SportItem) {
        ioScope.launch {
            repo.swapSelectedState(item)

            repoConfig.changeNotificationOnSportSelected(item)
        }
    }

    fun swapNotificationStateFor(item: SportItem) {
        ioScope.launch {
            repo.swapNotificationState(item)

            repoConfig.changeNotificationStatusFor(item)
        }
    }

    /**
     * This block sees repo already set, because Kotlin runs property initializers and init blocks
     * in source order.
     */
    init {
        selectedSports = repo.getSelectedSports()
        allSports = repo.getAllSports()
    }
}
