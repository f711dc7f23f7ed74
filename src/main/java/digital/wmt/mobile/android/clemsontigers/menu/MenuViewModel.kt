/*
 * Hands the fragment the menu LiveData from a ConfigRepository built with the application context,
 * so the repository lives as long as this ViewModel across configuration changes.
 */
package digital.wmt.mobile.android.clemsontigers.menu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import digital.wmt.mobile.android.clemsontigers.data.AppMenuItem
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository

class MenuViewModel(application: Application) : AndroidViewModel(application) {
  private val repoConfig = ConfigRepository(application.applicationContext)

  val appMenu: LiveData<List<AppMenuItem>>

  init {
    appMenu = repoConfig.appMenu
  }
}
