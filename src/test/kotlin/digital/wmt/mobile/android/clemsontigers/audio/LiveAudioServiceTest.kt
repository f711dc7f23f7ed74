/*
 * Drives LiveAudioService directly under Robolectric. The service's static helpers, toggleAudio
 * and stopAllAudio, only ask for the service to be started. runNextCommand takes that intent from
 * the shadow application, feeds it to a single service instance and returns the action, so each
 * step can check which command a toggle produced. ShadowMediaPlayer is told ahead of time what
 * each URL gives, either media info or an exception, and no stream is really opened. Playback
 * state is seen only through an AudioPlayerCallback, and reaches polls it while AppRunner runs the
 * main looper.
 */
package digital.wmt.mobile.android.clemsontigers.audio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import digital.wmt.mobile.android.clemsontigers.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class LiveAudioServiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Starts at Int.MIN_VALUE, so the STATE_IDLE check made right after addListener passes only if
     * registering reported a state at once.
     */
    private var state = Int.MIN_VALUE
    private var stateUrl: String? = null
    private val listener = object : AudioPlayerCallback {
        // The parameter hides the field of the same name, so the field is reached through the
        // outer class.
        override fun onStateChanged(state: Int, audioUrl: String?) { this@LiveAudioServiceTest.state = state; stateUrl = audioUrl }
        override fun onTimeUpdated(currentMs: Int, totalMs: Int, audioUrl: String?) {}
        override fun onBuffered(percent: Int, audioUrl: String?) {}
    }
    /**
     * Created on the first command and reused for every later one, as the system keeps one running
     * instance.
     */
    private var service: LiveAudioService? = null

    /** Hands the command the app sent on to the service, created once, as the system would. */
    private fun runNextCommand(): String {
        // Takes the oldest pending service intent off the queue; if none was sent, the action!!
        // below throws.
        val intent = shadowOf(app).nextStartedService
        // create() runs onCreate only once; every command after that goes through onStartCommand
        // on the same instance, always with start id 1.
        val s = service ?: Robolectric.buildService(LiveAudioService::class.java, intent).create().get().also { service = it }
        s.onStartCommand(intent, 0, 1)
        return intent.action!!
    }

    private fun reaches(expected: Int) = AppRunner.waitFor(10) { state == expected }

    @Test
    fun theToggleStartsPausesResumesAndSwitchesStreams() {
        val first = "http://127.0.0.1:8765/api/files/first.wav"
        val second = "http://127.0.0.1:8765/api/files/second.wav"
        listOf(first, second).forEach {
            // Each URL becomes a known data source with a 600000 ms duration and no preparation
            // delay, so preparing it succeeds at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(600000, 0))
        }
        LiveAudioService.addListener(listener)
        assertEquals(LiveAudioService.STATE_IDLE, state)

        LiveAudioService.toggleAudio(first, "First", app)
        // A URL that is not playing yet yields a play command.
        assertEquals("action_play", runNextCommand())
        assertTrue(reaches(LiveAudioService.STATE_STARTED))

        // the same stream again pauses it, and once more resumes it
        LiveAudioService.toggleAudio(first, "First", app)
        assertEquals("action_pause", runNextCommand())
        assertTrue(reaches(LiveAudioService.STATE_PAUSED))
        LiveAudioService.toggleAudio(first, "First", app)
        assertEquals("action_resume", runNextCommand())
        assertTrue(reaches(LiveAudioService.STATE_STARTED))

        // another stream replaces the playing one
        LiveAudioService.toggleAudio(second, "Second", app)
        assertEquals("action_play", runNextCommand())
        // The state alone would already read STARTED from the first stream, so the URL is checked
        // too.
        assertTrue(AppRunner.waitFor(10) { state == LiveAudioService.STATE_STARTED && stateUrl == second })

        // stopping all audio (as choosing another event does) releases the player and ends the service
        LiveAudioService.stopAllAudio(app)
        assertEquals("action_stop", runNextCommand())
        assertTrue(reaches(LiveAudioService.STATE_IDLE))
        // stopSelf follows the idle state on the service's own thread
        assertTrue(AppRunner.waitFor(10) { shadowOf(service).isStoppedBySelf })
        LiveAudioService.removeListener()
    }

    @Test
    fun aStreamThatCannotBeOpenedEndsIdleInsteadOfPlaying() {
        val broken = "http://127.0.0.1:8765/api/files/unreachable.wav"
        // Opening this data source throws the given IOException instead of preparing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), IOException("unreachable"))
        val states = mutableListOf<Int>()
        var ticked = false
        LiveAudioService.addListener(object : AudioPlayerCallback {
            override fun onStateChanged(state: Int, audioUrl: String?) { states += state }
            override fun onTimeUpdated(currentMs: Int, totalMs: Int, audioUrl: String?) { ticked = true }
            override fun onBuffered(percent: Int, audioUrl: String?) {}
        })
        // Registering can report the current state straight away, as the first test shows, so that
        // report is cleared before the play command is sent.
        states.clear()
        ticked = false

        LiveAudioService.toggleAudio(broken, "Broken", app)
        assertEquals("action_play", runNextCommand())
        // the ticker starts once the play command has finished
        assertTrue(AppRunner.waitFor(10) { ticked })
        assertFalse(states.toString(), LiveAudioService.STATE_STARTED in states)
        // The last reported state is checked, not just any one, so a brief stop in another state
        // would not pass.
        assertEquals(states.toString(), LiveAudioService.STATE_IDLE, states.last())
        // ending the service releases it (its ticker too) and leaves the audio idle
        val reported = states.size
        service?.onDestroy()
        // onDestroy must bring at least two more state reports.
        assertTrue(AppRunner.waitFor(10) { states.size >= reported + 2 })
        LiveAudioService.removeListener()
    }
}
