/*
 * Exposes the stored sports as LiveData and toggles a sport's selection or notification flag by
 * writing an updated copy back through the sports DAO.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.content.Context

import androidx.lifecycle.LiveData

import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.db.DBHelper

class SportsRepository(context: Context) {

    private val sportsDao = DBHelper.getInstance(context).database.sportsDao
    /**
     * Both queries are made once at construction, so each getter returns the same LiveData object
     * every time.
     */
    private val selectedSports: LiveData<List<SportItem>> = sportsDao.getSelectedSports()
    private val allSports: LiveData<List<SportItem>> = sportsDao.getSports()

    fun getSelectedSports(): LiveData<List<SportItem>> {
        return selectedSports
    }

    fun getAllSports(): LiveData<List<SportItem>> {
        return allSports
    }

    suspend fun swapSelectedState(sport: SportItem) {
        // A null selection state stays unselected; notifications follow the selection
        val isSelected = sport.is_selected == false
        // Selecting a sport turns its notifications on, and deselecting turns them off.
        val swappedSport = sport.copy(
            is_selected = isSelected,
            notifications_on = isSelected
        )
        sportsDao.updateSportItem(swappedSport)
    }

    suspend fun swapNotificationState(sport: SportItem) {
        // A null flag compares unequal to false, so it becomes false, while false becomes true.
        val swappedSport = sport.copy(
            notifications_on = sport.notifications_on == false
        )
        sportsDao.updateSportItem(swappedSport)
    }

}
