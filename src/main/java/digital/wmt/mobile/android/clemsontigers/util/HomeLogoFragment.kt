package digital.wmt.mobile.android.clemsontigers.util

import androidx.fragment.app.viewModels
import java.io.File

/**
 * Base for screens that show the app logo; subclasses override updateAppLogo to draw it.
 */
open class HomeLogoFragment : BaseFragment() {

    private val vmConfig: ConfigViewModel by viewModels()

    protected open fun updateAppLogo(logo: File?) { }

    override fun onStart() {
        super.onStart()

        // The path cached in the companion object shows the last logo at once, before the config
        // arrives.
        if (logoFilePath != null) {
            updateAppLogo(File(logoFilePath!!))
        }
        // Redraws only when the path changes, so repeated emissions with the same file do no work.
        // A config with no path clears the logo and the cached path.
        vmConfig.imagesConfig.removeObservers(viewLifecycleOwner)
        vmConfig.imagesConfig.observe(viewLifecycleOwner) {
            val localPath = it?.logo_image_small_path
            if (localPath != null) {
                if (logoFilePath != localPath) {
                    updateAppLogo(File(localPath))
                }
                logoFilePath = localPath
            }
            else {
                logoFilePath = null
                updateAppLogo(null)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance so that later screens start from the last known logo.
         */
        var logoFilePath: String? = null
    }

}
