package digital.wmt.mobile.android.clemsontigers.event

import android.widget.Spinner
import android.widget.TextView
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import digital.wmt.mobile.android.clemsontigers.schedule.ScheduleAdapter
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EventsBySportTest {

    @Test
    fun sportScheduleShowsTheSeasonsWinLossRecordsAndItsGames() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        val sports = Screens.openSport(root, "Football")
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

    @Test
    fun twoGamesAtTheSameTimeOnBothSidesOfAPageBothStay() {
        // 24 more football games, one a day from day 20 on, but the last two both on day 42 at
        // 13:00: they are the 25th and 26th game from today, so the second page of 25 starts
        // with the other game of that time
        val data = AppRunner.copyOfSampleData()
        val file = File(data, "events.json")
        val events = JSONArray(file.readText())
        val game = (0 until events.length()).map { events.getJSONObject(it) }.first { it.getInt("id") == 104 }
        for (n in 1..24) {
            events.put(JSONObject(game.toString()).put("id", 1000 + n).put("day_offset", 19 + minOf(n, 23))
                .put("time", "13:00:00").put("opponent_school_name", "Opponent $n"))
        }
        file.writeText(events.toString())
        AppRunner.serve(data)

        val root = Screens.startAtHome()
        val sports = Screens.openSport(root, "Football")
        Screens.tap(sports, "Football", R.id.btn_schedule)
        // the whole list is laid out, so its end is reached and the second page comes in
        val list = Screens.waitForRow(root, R.id.eventsBySportFragment, R.id.list_schedule, "Opponent 24")!!
        val ids = (list.adapter as ScheduleAdapter).data.map { it.event.id }
        assertTrue(ids.toString(), ids.containsAll(listOf(1023L, 1024L)))
    }
}
