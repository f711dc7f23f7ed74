/*
 * The splash image is shown while SplashViewModel refreshes the config, and the app leaves the
 * splash once. The imagesConfig observer picks the picture and also decides when to move on. The
 * done flag keeps later emissions from opening a second screen. The click action and its value
 * from the arguments go either to the team picker on first launch or to RootActivity, which then
 * replaces this activity.
 */
package digital.wmt.mobile.android.clemsontigers.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.RootActivity
import digital.wmt.mobile.android.clemsontigers.sports.SportsFragment
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import digital.wmt.mobile.android.clemsontigers.util.Status
import java.io.File

class SplashFragment : BaseFragment() {

    private val vmSplash: SplashViewModel by viewModels()
    /**
     * Set by the first openNextScreen call. It lives in the fragment, so a recreated fragment
     * starts again from false.
     */
    private var done = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_splash, container, false)
        val ivSplash = root.findViewById<AppCompatImageView>(R.id.iv_splash)

        // The stored splash image is shown while the config refreshes; the bundled logo until then.
        vmSplash.imagesConfig.observe(viewLifecycleOwner) { response ->
            val path = response.mData?.splash_image_path
            if (path != null && File(path).isFile) {
                Glide.with(ivSplash).load(File(path)).into(ivSplash)
            } else {
                ivSplash.setImageResource(R.drawable.clemson_logo)
            }
            // The next screen opens once a config is stored (a refresh still running goes on in
            // the view model's scope), or when the refresh has failed.
            if ((response.mStatus == Status.SUCCESS && response.mData != null) || response.mStatus == Status.ERROR) {
                openNextScreen()
            }
        }
        // Called on every view creation, after the observer is attached, so the observer sees the
        // refresh's emissions.
        vmSplash.updateConfig()
        return root
    }

    private fun openNextScreen() {
        if (done) return
        done = true
        // Both values are null when the splash was opened without a click action, and they are
        // passed on unchanged.
        val action = arguments?.getString(KEY_CLICK_ACTION)
        val value = arguments?.getString(KEY_CLICK_ACTION_VALUE)
        if (Prefs.getFirstLaunch(context)) {
            // First launch: the user picks favourite teams; that screen's Done opens the root screen.
            val args = Bundle().apply {
                // MODE_FROM_SPLASH is what lets SportsFragment's Done continue to the root screen.
                putInt(KEY_MODE, SportsFragment.MODE_FROM_SPLASH)
                putString(KEY_CLICK_ACTION, action)
                putString(KEY_CLICK_ACTION_VALUE, value)
            }
            fragmentCallback?.showFragment(
                SportsFragment.getInstance(parentFragmentManager, args), true, SportsFragment.TAG
            )
        } else {
            RootActivity.startActivity(action, value, context)
            // Finishing the activity keeps Back on the root screen from returning to the splash.
            activity?.finish()
        }
    }

    companion object {

        /**
         * The fragment is made through the manager's FragmentFactory from its class name (TAG).
         * The given Bundle becomes its arguments as is, and a null Bundle leaves openNextScreen
         * forwarding null action values.
         */
        fun getInstance(fragmentManager: FragmentManager, extras: Bundle?): Fragment {
            val fragment = fragmentManager.fragmentFactory.instantiate(
                SplashFragment::class.java.classLoader!!,
                TAG
            )
            fragment.arguments = extras
            return fragment
        }

        val TAG: String = SplashFragment::class.java.name

        private const val KEY_MODE = "mode"
        private const val KEY_CLICK_ACTION = "click_action"
        private const val KEY_CLICK_ACTION_VALUE = "click_action_value"
    }
}
