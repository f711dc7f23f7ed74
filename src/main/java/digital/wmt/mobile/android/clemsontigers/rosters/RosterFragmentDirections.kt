/*
 * Builds the navigation action from the roster screen to the web-view screen, packing a link, an
 * optional title and a news id into the argument Bundle. Callers reach it only through the
 * companion factory.
 */
package digital.wmt.mobile.android.clemsontigers.rosters

import android.os.Bundle

import androidx.navigation.NavDirections

import digital.wmt.mobile.android.clemsontigers.R

class RosterFragmentDirections private constructor() {
    private data class ActionRosterFragmentToWebViewFragment(
        val link: String,
        val title: String?,
        val newsId: Long = -1L
    ) : NavDirections {
        /**
         * These keys must match the argument names the destination reads. A null title is stored
         * as a null String.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("link", link)
            putString("title", title)
            putLong("newsId", newsId)
        }
        override val actionId: Int get() = R.id.action_rosterFragment_to_webViewFragment
    }

    companion object {
        /**
         * Returns the NavDirections interface, so the private data class stays hidden from
         * callers.
         */
        fun actionRosterFragmentToWebViewFragment(
            link: String,
            title: String?,
            newsId: Long = -1L
        ): NavDirections = ActionRosterFragmentToWebViewFragment(link, title, newsId)
    }
}
