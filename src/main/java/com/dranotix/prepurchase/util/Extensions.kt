/*
 * Extension helpers used by the pre-purchase web-view screen. Some adjust views inside a
 * MotionLayout or app bar, one checks whether an intent can be resolved, and one tests market
 * domains. The rest classify page URLs and paths, either by plain substring tests or by the
 * discovery API predicates that map a URL to a TMDiscoveryState. All are stateless; each reads
 * only its receiver and arguments.
 */
package com.dranotix.prepurchase.util

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isReviewSuccessful
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import org.json.JSONObject
import java.util.Locale

/**
 * Writes the visibility into every constraint set of the parent MotionLayout, not just the current
 * one, so a later transition to another state does not undo it; the parent must be a MotionLayout
 * or the cast throws ClassCastException.
 */
fun View.updateVisibility(visibility: Int) {
    val motionLayout = parent as MotionLayout
    motionLayout.constraintSetIds.forEach { id ->
        motionLayout.getConstraintSet(id)?.apply {
            setVisibility(this@updateVisibility.id, visibility)
            applyTo(motionLayout)
        }
    }
}

/**
 * Sets both the width and the max width of this view to the same value in every constraint set of
 * the parent MotionLayout, which must be a MotionLayout or the cast throws.
 */
fun View.updateMaxWidth(width: Int) {
    val motionLayout = parent as MotionLayout
    motionLayout.constraintSetIds.forEach { id ->
        motionLayout.getConstraintSet(id)?.apply {
            constrainWidth(this@updateMaxWidth.id, width)
            constrainMaxWidth(this@updateMaxWidth.id, width)
            applyTo(motionLayout)
            getWidth(this@updateMaxWidth.id)
        }
    }
}

/**
 * Plain substring match anywhere in the string, so a query or fragment containing "venue" or
 * "artist" also counts.
 */
fun String.isDetailPage(): Boolean {
    return this.contains("venue") || this.contains("artist")
}

/**
 * Check if the given url is an identity page.
 * .../identity/...
 */
fun String.isIdentity(): Boolean {
    return this.contains("identity")
}

/**
 * Check if the given url is a home page.
 */
fun String.isHomePage(): Boolean {
    // Exact match, so it only works on a bare path; a full URL or a path with a query never equals
    // "/".
    return this == "/"
}

/**
 * Check if the url is a guide page.
 * .../guide/...
 */
fun String.isGuidePage(): Boolean {
    return this.contains("guide")
}

/**
 * From API 33 on, the ResolveInfoFlags overload is used with MATCH_DEFAULT_ONLY; older levels fall
 * back to resolveActivity, and either way true means at least one activity matched.
 */
fun PackageManager.isIntentAvailable(intent: Intent): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(
            intent,
            PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
        ).isNotEmpty()
    } else {
        intent.resolveActivity(this) != null
    }
}

/**
 * When scroll is true the toolbar scrolls away, stays collapsed until fully scrolled out and
 * re-enters on any downward scroll; when false only the basic scroll flag remains. Nested
 * scrolling on the web view is switched along with it, so the web view only drives the app bar
 * while scrolling is on.
 */
fun FragmentDiscoveryWebViewBinding.setScrollBehavior(scroll: Boolean) {
    val layoutParams =
        collapsingHero.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
    layoutParams.scrollFlags = if (scroll) {
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
    } else {
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
    }
    // Reassigning the params is what makes the AppBarLayout pick up the changed flags.
    collapsingHero.collapsingToolbar.layoutParams = layoutParams
    discoveryLayout.discoveryWebView.isNestedScrollingEnabled = scroll
}

fun String.getDiscoveryState(): TMDiscoveryState {
    // The checks run in order and the first true one wins, so the success check must stay ahead of
    // the plain review check; anything unmatched becomes BrowsingResults.
    return when {
        isVenue() -> TMDiscoveryState.BrowsingVenueDetailsPage
        isAttraction() -> TMDiscoveryState.BrowsingArtistDetailsPage
        isEvent() -> TMDiscoveryState.DoNothing
        isReviewSuccessful() -> TMDiscoveryState.ReviewSuccessPage
        isReview() -> TMDiscoveryState.ReviewPage
        isMajorUrl() || isMinorUrl() -> TMDiscoveryState.BrowsingCategoryPage
        isSearch() -> TMDiscoveryState.BrowsingSearch
        else -> TMDiscoveryState.BrowsingResults
    }
}

/**
 * Capitalises the first letter of each path segment with the default locale and joins them with
 * spaces, leaving a trailing space: "/concerts/rock" gives "Concerts Rock ".
 */
fun String.extractTitle(): String {
    val uri = Uri.parse(this)
    val builder = java.lang.StringBuilder()

    uri.pathSegments.forEach {
        var segment = it
        // Guards the index and substring calls against an empty segment.
        if (segment.isNotEmpty()) {
            segment = segment[0].titlecase(Locale.getDefault()) + segment.substring(1)
        }
        builder.append("$segment ")
    }

    return builder.toString()
}

internal fun JSONObject.isCCPPageView(): Boolean {
    // opt returns JSONObject.NULL for an explicit JSON null, so a "page" key holding null still
    // counts.
    return this.opt("page") != null
}

/**
 * Only the presence of the f_appviewglobal parameter is tested, whatever its value.
 */
fun Uri.isTMDesktop(): Boolean {
    return DiscoveryUtils.doesUrlContainHandledPath(this) && !this.queryParameterNames.contains(
        "f_appviewglobal"
    )
}

fun TMMarketDomain.isInternational(): Boolean {
    // Every market other than CA and US counts as international.
    return this.name != TMMarketDomain.CA.name && this.name != TMMarketDomain.US.name
}
