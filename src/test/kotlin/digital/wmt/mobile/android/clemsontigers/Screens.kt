package digital.wmt.mobile.android.clemsontigers

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import digital.wmt.mobile.android.clemsontigers.util.Prefs

/**
 * Moves through the app's screens as a user would: start as a returning user, pick a bottom tab,
 * find a list row by its text and tap one of its views.
 */
object Screens {

    /**
     * Each Robolectric test has a new Application, but AndroidViewModelFactory keeps the first one
     * it was given in a static field, and view models built through it would reach the database of
     * an earlier test: drop it before the app starts.
     */
    fun forgetEarlierApp() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Starts from SplashActivity with the teams already chosen and follows it to RootActivity. */
    fun startAtHome(): RootActivity {
        forgetEarlierApp()
        Prefs.setFirstLaunch(false, ApplicationProvider.getApplicationContext<Context>())
        AppRunner.launch(SplashActivity::class.java)
        return AppRunner.followNextActivity() as RootActivity
    }

    fun nav(root: RootActivity): NavController = root.findNavController(R.id.nav_host_fragment)

    fun openTab(root: RootActivity, tabId: Int) {
        root.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tabId
        AppRunner.idle()
    }

    /** Opens the sports tab and the submenu of [sport]'s row; returns the sports list. */
    fun openSport(root: RootActivity, sport: String): RecyclerView {
        openTab(root, R.id.tab_sports)
        val sports = waitForRow(root, R.id.tab_sports, R.id.list_sports, sport)!!
        tap(sports, sport, R.id.sport_parent)
        return sports
    }

    /** The fragment of the destination shown now. */
    fun current(root: RootActivity): Fragment =
        root.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /** Waits until [destinationId] is shown and its list [listId] holds a row with [text]. */
    fun waitForRow(root: RootActivity, destinationId: Int, listId: Int, text: String): RecyclerView? {
        var list: RecyclerView? = null
        val found = AppRunner.waitFor {
            list = null
            if (nav(root).currentDestination?.id != destinationId) return@waitFor false
            list = current(root).view?.findViewById(listId)
            list != null && rowWith(list!!, text) != null
        }
        return if (found) list else null
    }

    /** The laid-out row of [list] whose visible text contains [text]. */
    fun rowWith(list: RecyclerView, text: String): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> AppRunner.visibleText(row).any { it.contains(text) } }
    }

    /** The row of [list] showing [text], once the list has taken in its latest data. */
    fun row(list: RecyclerView, text: String): View? {
        AppRunner.waitFor(5) { rowWith(list, text) != null }
        return rowWith(list, text)
    }

    /** Taps the view [viewId] (or the row itself) of the row showing [text]. */
    fun tap(list: RecyclerView, text: String, viewId: Int? = null) {
        val row = row(list, text)!!
        val target = if (viewId == null) row else row.findViewById(viewId)
        target.performClick()
        AppRunner.idle()
    }
}
