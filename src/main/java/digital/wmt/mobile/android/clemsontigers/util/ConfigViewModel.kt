/*
 * Exposes the image configuration to the UI as LiveData, taken once in init from a
 * ConfigRepository that is built with the application context rather than an activity.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import digital.wmt.mobile.android.clemsontigers.data.ImagesConfig
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository

class ConfigViewModel(application: Application): AndroidViewModel(application) {

    private val repo: ConfigRepository
    val imagesConfig: LiveData<ImagesConfig>

    init {
        val context = application.applicationContext
        repo = ConfigRepository(context)
        imagesConfig = repo.imagesConfig
    }
}
