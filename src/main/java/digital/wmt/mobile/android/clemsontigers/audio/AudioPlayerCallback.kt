/*
 * Listener for playback time, state and buffering updates, each tagged with its audio URL.
 */
package digital.wmt.mobile.android.clemsontigers.audio

interface AudioPlayerCallback {

    fun onTimeUpdated(currentMs: Int, totalMs: Int, audioUrl: String?)
    fun onStateChanged(state: Int, audioUrl: String?)
    fun onBuffered(percent: Int, audioUrl: String?)
}
