/*
 * Builds the navigation requests the settings screen issues. Three are argument-free actions to
 * my-teams, login and sign-up. The fourth goes to a web view and packs a link, an optional title
 * and a news id into a Bundle under fixed keys. Callers pass the returned NavDirections to the
 * navigation controller.
 */
package digital.wmt.mobile.android.clemsontigers.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class SettingsFragmentDirections private constructor() {
    companion object {
        /**
         * newsId defaults to -1L when omitted, so a web-view request without a news item still
         * carries a long under "newsId".
         */
        fun actionSettingsFragmentToWebViewFragment(
                link: String,
                title: String?,
                newsId: Long = -1L
        ): NavDirections =
                ActionSettingsFragmentToWebViewFragment(link, title, newsId)

        fun actionSettingsFragmentToMyTeamsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_settingsFragment_to_myTeamsFragment)

        fun actionSettingsFragmentToLoginFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_settingsFragment_to_loginFragment)

        fun actionSettingsFragmentToSignUpFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_settingsFragment_to_signUpFragment)
    }

    private data class ActionSettingsFragmentToWebViewFragment(
            val link: String,
            val title: String?,
            val newsId: Long = -1L
    ): NavDirections {
        override val actionId: Int get() = R.id.action_settingsFragment_to_webViewFragment

        override val arguments: Bundle get() = Bundle().apply {
            putString("link", this@ActionSettingsFragmentToWebViewFragment.link)
            // title is nullable, so the Bundle may hold a null string under "title", and the
            // receiving screen must accept that.
            putString("title", this@ActionSettingsFragmentToWebViewFragment.title)
            putLong("newsId", this@ActionSettingsFragmentToWebViewFragment.newsId)
        }
    }
}
