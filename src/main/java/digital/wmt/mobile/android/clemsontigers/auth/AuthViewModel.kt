/*
 * Builds a ConfigRepository from the application context and exposes its images configuration as
 * LiveData. ResetPwdFragment reads this LiveData through activityViewModels, so the screens of one
 * activity share it.
 */
package digital.wmt.mobile.android.clemsontigers.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import digital.wmt.mobile.android.clemsontigers.data.ImagesConfig
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository

class AuthViewModel(application: Application) : AndroidViewModel(application) {

    private val repoConfig = ConfigRepository(application.applicationContext)
    val imagesConfig: LiveData<ImagesConfig> = repoConfig.imagesConfig
}
