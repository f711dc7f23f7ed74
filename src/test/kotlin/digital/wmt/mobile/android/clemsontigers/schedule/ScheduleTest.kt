/*
 * Drives the schedule screen under Robolectric against a served copy of the sample data. The test
 * first edits events.json so that a soccer game falls on the same day as a football game. It then
 * opens the schedule from the More tab's menu and checks the date headers, the sport filter and
 * navigation to the event screen. The row helper keeps polling the RecyclerView until a row with
 * both the wanted sport and opponent is laid out, because the adapter can take in new data after
 * the first matching row appears.
 */
package digital.wmt.mobile.android.clemsontigers.schedule

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {

    @Test
    fun scheduleFromTheMoreTabListsEventsByDayFiltersBySportAndOpensAnEvent() {
        // the soccer game at Northfield moved to the day of the football game against Coastal
        val data = AppRunner.copyOfSampleData()
        val file = File(data, "events.json")
        val events = JSONArray(file.readText())
        // Event 104 is the football game the test later opens from the Coastal row. Its day_offset
        // is copied onto event 503, and 503's time is set to noon, so both games share one date.
        val coastal = (0 until events.length()).map { events.getJSONObject(it) }.first { it.getInt("id") == 104 }
        (0 until events.length()).map { events.getJSONObject(it) }.first { it.getInt("id") == 503 }
            .put("day_offset", coastal.getInt("day_offset")).put("time", "12:00:00")
        // The edited list is written back before serve, so the served events include the moved
        // game.
        file.writeText(events.toString())
        AppRunner.serve(data)

        val root = Screens.startAtHome()
        Screens.openTab(root, R.id.tab_more)
        shadowOf(root).clickMenuItem(R.id.action_schedule)
        val list = Screens.waitForRow(root, R.id.scheduleFragment, R.id.list_schedule, "Coastal")!!
        val adapter = list.adapter as ScheduleAdapter

        // one date header per day: above the first event of a day only
        assertTrue(adapter.data.map { it.sportName }.containsAll(listOf("Football", "Women's Soccer", "Baseball")))
        // hasHeader must be true for the first item and wherever the date differs from the
        // previous item's date, and false everywhere else. The event name is the failure message,
        // so a broken item is named.
        adapter.data.forEachIndexed { i, item ->
            assertEquals(item.event.name, i == 0 || adapter.data[i - 1].event.date != item.event.date, item.hasHeader)
        }
        val soccer = row(list, "Women's Soccer", "Northfield")
        val football = row(list, "Football", "Coastal")
        // The soccer row shows the date and the football row hides it, which holds only when
        // soccer is listed first on the shared day.
        assertEquals(View.VISIBLE, soccer.findViewById<View>(R.id.tv_date).visibility)
        assertEquals(View.GONE, football.findViewById<View>(R.id.tv_date).visibility)

        // the sport picker narrows the list to one sport
        val sports = Screens.current(root).requireView().findViewById<Spinner>(R.id.spinner_sports)
        val footballPosition = (0 until sports.adapter.count).first { sports.adapter.getItem(it) == "Football" }
        sports.setSelection(footballPosition)
        // The filter reloads the adapter later, so the test waits for it. The isNotEmpty check is
        // needed because all() is true for an empty list.
        assertTrue(AppRunner.waitFor { adapter.data.isNotEmpty() && adapter.data.all { it.sportName == "Football" } })
        // The filter goes by sport alone: a football game against Northfield must still be listed.
        assertTrue(adapter.data.any { it.event.opponent_school_name == "Northfield" })

        // The Coastal row is looked up again rather than reused, because the list was rebound
        // after filtering.
        row(list, "Football", "Coastal").findViewById<View>(R.id.event_container).performClick()
        AppRunner.idle()
        assertEquals(R.id.eventFragment, Screens.nav(root).currentDestination?.id)
        // The event screen receives the clicked event's id as its eventId argument.
        assertEquals(104L, Screens.current(root).requireArguments().getLong("eventId"))
    }

    private fun row(list: RecyclerView, sport: String, opponent: String): View {
        var found: View? = null
        // the list may still be taking in its latest data
        AppRunner.waitFor(5) {
            Screens.rowWith(list, opponent)
            // Both sport and opponent must match, since one opponent can appear under several
            // sports. endsWith lets tv_opponent carry text before the opponent's name.
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                it.findViewById<TextView>(R.id.tv_sport).text == sport &&
                    it.findViewById<TextView>(R.id.tv_opponent).text.endsWith(opponent)
            }
            found != null
        }
        // The result of waitFor is not checked, so if no row appears in time, found is still null
        // and !! fails the test.
        return found!!
    }
}
