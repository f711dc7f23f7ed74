/*
 * Main screen that hosts the navigation graph behind a bottom navigation bar and recolors or hides
 * that bar for each destination. Its companion turns a push click action and value into either a
 * deep-link launch of this activity or a plain launch. On a fresh start, a push extra with the
 * open_url action opens the link in WebViewActivity on top. The remaining overrides configure the
 * toolbar and the bar colors.
 */
package digital.wmt.mobile.android.clemsontigers

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.NavController
import androidx.navigation.ui.setupWithNavController
import digital.wmt.mobile.android.clemsontigers.databinding.ActivityRootBinding
import digital.wmt.mobile.android.clemsontigers.notifications.WebViewActivity
import digital.wmt.mobile.android.clemsontigers.util.BaseActivity

class RootActivity : BaseActivity() {

    private lateinit var binding: ActivityRootBinding
    private lateinit var navController: NavController

    companion object {
        /**
         * A null context makes this a no-op. A deep link is tried only when both action and value
         * are non-empty, and the action's content itself is not checked. Any other case, or an
         * exception while building the link, falls through to the plain launch at the end.
         */
        fun startActivity(action: String?, value: String?, context: Context?) {
            if (context == null) return
            val intent = Intent(context, RootActivity::class.java)

            val actionString = action ?: ""
            val valueString = value ?: ""
            Log.d("DeepLinks", "$actionString -> $valueString")
            if (actionString != "" && valueString != "") {
                try {
                    val uri = Uri.parse(valueString)
                    var finalString: String? = null
                    // A plain http or https value is inserted as is into the url query of the
                    // app's openUrl deep link. A value already in the app scheme is used
                    // unchanged, and anything else leaves finalString null.
                    if (URLUtil.isNetworkUrl(valueString)) {
                        finalString = "wmt-clemsontigers://openUrl?url=${valueString}"
                        Log.d("DeepLinks", "deep link from plain url: $finalString")
                    } else if (uri.scheme == "wmt-clemsontigers") {
                        finalString = valueString
                        Log.d("DeepLinks", "wmt-clemsontigers scheme confirmed: $finalString")
                    }
                    Log.d("DeepLinks", "deep link final: $finalString")
                    if (finalString != null && context != null) {
                        val newIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(finalString),
                            context,
                            RootActivity::class.java
                        )
                        // NEW_TASK is needed because the caller may pass a non-Activity context.
                        // Returning here skips the plain launch below.
                        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        Log.d("DeepLinks", "starting deep link activity...")
                        context.startActivity(newIntent)
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Log.d("DeepLinks", "starting basic activity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRootBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navController = findNavController(R.id.nav_host_fragment)
        binding.bottomNavigation.setupWithNavController(navController)
        // Runs on each destination change. The video tab and video-by-sport screens get the dark
        // bar and every other screen gets the light one. On videoViewFragment2 the bar is hidden
        // while the device is in landscape and shown otherwise, and every other destination shows
        // it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.tab_video, R.id.videoBySportFragment -> setDarkMode()
                else -> setLightMode()
            }
            if (destination.id == R.id.videoViewFragment2) {
                when (resources?.configuration?.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> binding.bottomNavigation.visibility = View.GONE
                    else -> binding.bottomNavigation.visibility = View.VISIBLE
                }
            }
            else binding.bottomNavigation.visibility = View.VISIBLE
        }

        // Skipped when reopened from recents, because the system then redelivers the original
        // launch intent and its push extras would open the link again.
        if (!wasLaunchedFromRecents()) {
            intent?.let {
                val extras = it.extras
                extras?.let {
                    val action = extras.getString("click_action")
                    val value = extras.getString("click_action_value")
                    // Only the open_url action with a non-empty value is handled here, and the
                    // value goes to WebViewActivity as the link extra.
                    if (action != null
                        && value != null
                        && action == "open_url"
                        && value.isNotEmpty()) {
                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("link", value)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun wasLaunchedFromRecents(): Boolean {
        // Kotlin's infix and binds tighter than ==, so this masks the flags and checks that the
        // launched-from-history bit is set.
        return intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }

    override fun setupToolbar(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)

        // The back arrow and built-in title are hidden. The title goes into the toolbar's tv_title
        // view, and that step is skipped if the layout lacks the view.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val customTitleView =
            toolbar.findViewById<AppCompatTextView?>(R.id.tv_title)
        customTitleView?.text = title
    }

    override fun setupToolbarWithNavigateBack(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        // The built-in title is shown only for a non-null title, and the up arrow routes to
        // onBackPressed.
        supportActionBar?.setDisplayShowTitleEnabled(title != null)
        supportActionBar?.title = title
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setDarkMode() {
        binding.bottomNavigation.backgroundTintList = ColorStateList.valueOf(getColor(R.color.bg_black))
        binding.bottomNavigation.itemIconTintList = resources.getColorStateList(R.color.bottom_nav_icon_color_dark, null)
        binding.bottomNavigation.itemTextColor = resources.getColorStateList(R.color.bottom_nav_icon_color_dark, null)
    }

    override fun setLightMode() {
        binding.bottomNavigation.backgroundTintList = ColorStateList.valueOf(getColor(R.color.white))
        binding.bottomNavigation.itemIconTintList = resources.getColorStateList(R.color.bottom_nav_icon_color, null)
        binding.bottomNavigation.itemTextColor = resources.getColorStateList(R.color.bottom_nav_icon_color, null)
    }
}
