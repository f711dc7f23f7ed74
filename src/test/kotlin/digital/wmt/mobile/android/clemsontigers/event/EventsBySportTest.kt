package digital.wmt.mobile.android.clemsontigers.event

import android.widget.Spinner
import android.widget.TextView
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import digital.wmt.mobile.android.clemsontigers.schedule.ScheduleAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventsBySportTest {

    @Test
    fun sportScheduleShowsTheSeasonsWinLossRecordsAndItsGames() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        Screens.openTab(root, R.id.tab_sports)
        val sports = Screens.waitForRow(root, R.id.tab_sports, R.id.list_sports, "Football")!!
        Screens.tap(sports, "Football", R.id.sport_parent)
        Screens.tap(sports, "Football", R.id.btn_schedule)
        assertEquals(R.id.eventsBySportFragment, Screens.nav(root).currentDestination?.id)

        val view = Screens.current(root).requireView()
        val records = view.findViewById<TextView>(R.id.tv_overall_conf)
        // the sample season 2024-25 of football: wins over Riverside (conference) and Mountain Tech,
        // a conference loss at Lakeview State
        assertTrue(records.text.toString(), AppRunner.waitFor { records.text.toString() == "Overall: 2 - 1 | Conference: 1 - 1" })
        val list = Screens.waitForRow(root, R.id.eventsBySportFragment, R.id.list_schedule, "Coastal")!!
        val games = (list.adapter as ScheduleAdapter).data
        assertTrue(games.all { it.sportName == "Football" && it.event.season?.id == 2L })

        // 2023-24: one non-conference win
        val seasons = view.findViewById<Spinner>(R.id.spinner_seasons)
        seasons.setSelection((0 until seasons.adapter.count).first { seasons.adapter.getItem(it) == "2023-24" })
        assertTrue(records.text.toString(), AppRunner.waitFor { records.text.toString() == "Overall: 1 - 0 | Conference: 0 - 0" })
        assertTrue(AppRunner.waitFor { Screens.rowWith(list, "Pinecrest") != null && Screens.rowWith(list, "Coastal") == null })

        Screens.tap(list, "Pinecrest", R.id.event_container)
        assertEquals(R.id.eventFragment, Screens.nav(root).currentDestination?.id)
        assertEquals(106L, Screens.current(root).requireArguments().getLong("eventId"))
    }
}
