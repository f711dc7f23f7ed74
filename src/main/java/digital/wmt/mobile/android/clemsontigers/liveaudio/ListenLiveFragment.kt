/*
 * Shows a list of live audio events plus a "listen now" panel for one selected event, and lets the
 * user start or stop that event's stream through LiveAudioService. Each emission from the view
 * model's observable refills the adapter, re-resolves the selected event against the new list, and
 * chooses between list, loading spinner and empty text. The fragment receives player callbacks
 * only between onResume and onPause, and it ignores callbacks whose URL differs from the view
 * model's current audio link. Any change of selection, from a list tap or a data refresh, stops
 * all audio first.
 */
package digital.wmt.mobile.android.clemsontigers.liveaudio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.audio.AudioPlayerCallback
import digital.wmt.mobile.android.clemsontigers.audio.LiveAudioService
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentListenLiveBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.Status
import digital.wmt.mobile.android.clemsontigers.util.VerticalSpacing

class ListenLiveFragment : BaseFragment(), AudioPlayerCallback {

    private lateinit var binding: FragmentListenLiveBinding
    private val vmListenLive by viewModels<ListenLiveViewModel>()
    /**
     * The adapter is created with the fragment, but its callback uses binding, so it only works
     * once onCreateView has run.
     */
    private val adapter = ListenLiveAdapter(this::selectEventForListenNowPanel)
    /**
     * Last state reported by the service for the current audio link; it starts as idle.
     */
    private var state = LiveAudioService.STATE_IDLE

    override fun onStateChanged(state: Int, audioUrl: String?) {
        // Callbacks for other streams are dropped. When both the URL and the current link are null
        // they compare equal, so the callback is still handled.
        if (audioUrl != vmListenLive.getAudioLink()?.link) {
            return
        }
        this.state = state

        when (state) {
            // Every non-playing state shows the play icon and swaps the spinner back for the
            // button.
            LiveAudioService.STATE_IDLE, LiveAudioService.STATE_STOPPED, LiveAudioService.STATE_PAUSED -> {
                binding.btnListenNow.setImageResource(R.drawable.ic_play_white_small)
                showToggleButton()
            }
            LiveAudioService.STATE_PREPARING -> showProgress()
            // Playing shows the pause icon but leaves the spinner from preparing in place;
            // onTimeUpdated brings the button back after one second of playback.
            LiveAudioService.STATE_STARTED ->
                binding.btnListenNow.setImageResource(R.drawable.ic_pause_small)
        }
        // Re-enables the header button that the click handler disabled, so any reported state ends
        // that lock.
        binding.btnPlayHeader.isEnabled = true
    }

    override fun onBuffered(percent: Int, audioUrl: String?) {}

    override fun onTimeUpdated(currentMs: Int, totalMs: Int, audioUrl: String?) {
        if (audioUrl != vmListenLive.getAudioLink()?.link) {
            return
        }
        // With currentMs 999 the spinner stays; at 1000 or more the toggle button replaces it.
        if (currentMs >= ONE_SECOND) {
            showToggleButton()
        }
    }

    private fun showToggleButton() {
        binding.btnListenNow.visibility = View.VISIBLE
        binding.progressPlayNow.visibility = View.GONE
    }

    private fun showProgress() {
        binding.btnListenNow.visibility = View.GONE
        binding.progressPlayNow.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on each view recreation, so the view model is not
        // re-initialised when the view is rebuilt.
        vmListenLive.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListenLiveBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, "Listen Live")
        // Runs before the observer fires, so a selection kept in the view model from an earlier
        // view fills the panel at once.
        updateListenNowPanel()
        binding.listAudio.adapter = adapter
        binding.listAudio.layoutManager = LinearLayoutManager(context)
        binding.listAudio.addItemDecoration(VerticalSpacing(8))

        vmListenLive.observable.observe(viewLifecycleOwner) { response ->
            adapter.setupData(response.mData)
            // there was nothing selected, select first event
            if (vmListenLive.selectedEvent == null) {
                selectEventForListenNowPanel(response.mData?.firstOrNull())
            } else { // an event was selected, now trying to find it in the list of events
                // Matches by event id rather than by reference, because a refresh may deliver new
                // objects for the same event.
                val selectedEvent =
                    response.mData?.firstOrNull { it.event.id == vmListenLive.selectedEvent?.event?.id }
                if (selectedEvent != null) {
                    val index = response.mData?.indexOf(selectedEvent) ?: -1
                    // the event that stated as listened earlier is gone,
                    // replacing with the first on the list
                    if (index == -1) {
                        selectEventForListenNowPanel(response.mData?.firstOrNull())
                    } else { // the same event is found, updating its reference
                        // Keeps the fresh object so the panel shows updated fields without
                        // stopping audio.
                        vmListenLive.selectedEvent = selectedEvent
                        updateListenNowPanel()
                    }
                } else {
                    selectEventForListenNowPanel(response.mData?.firstOrNull())
                }

                // indexOf compares with equals. If the selection from above is not in the list
                // (for example, null after an empty response), the first item, or null, is
                // selected again.
                val index = response.mData?.indexOf(vmListenLive.selectedEvent) ?: -1
                // the item is no longer in the list,
                // getting the first element as the now playing
                if (index == -1) {
                    selectEventForListenNowPanel(response.mData?.firstOrNull())
                } else {
                    updateListenNowPanel()
                }
            }
            // During LOADING, items already in the adapter stay visible instead of the spinner.
            // Any other status with zero items shows the empty text.
            when (response.mStatus) {
                Status.LOADING -> {
                    if (adapter.itemCount > 0) {
                        showContent()
                    } else {
                        showLoading()
                    }
                }
                else -> {
                    if (adapter.itemCount > 0) {
                        showContent()
                    } else {
                        showEmptyText()
                    }
                }
            }
        }
        // Data is requested only after the observer is attached.
        vmListenLive.updateData()
        binding.btnPlayHeader.isEnabled = true
        showToggleButton()
        binding.btnPlayHeader.setOnClickListener {
            // With no audio link the click does nothing.
            vmListenLive.getAudioLink()?.link?.let {
                val name = getSelectedEventName()
                // Blocks repeated toggles until the service reports a state through
                // onStateChanged.
                binding.btnPlayHeader.isEnabled = false
                context?.let {ctx -> LiveAudioService.toggleAudio(it, name, ctx) }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached from the old
        // RecyclerView before the view is destroyed.
        binding.listAudio.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so callbacks that touch binding arrive only while
        // the fragment is resumed.
        LiveAudioService.removeListener()
    }

    override fun onResume() {
        super.onResume()
        LiveAudioService.addListener(this)
        Analytics.screenOpened("Live audio list", context)
    }

    private fun showContent() {
        binding.listAudio.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
        binding.progressList.visibility = View.GONE
    }

    private fun showLoading() {
        binding.listAudio.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
        binding.progressList.visibility = View.VISIBLE
    }

    private fun showEmptyText() {
        binding.listAudio.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
        binding.progressList.visibility = View.GONE
    }

    private fun selectEventForListenNowPanel(event: EventWithCategory?) {
        // Stops the stream of the previous selection and resets the icon straight away, without
        // waiting for a service callback.
        context?.let { ctx -> LiveAudioService.stopAllAudio(ctx) }
        binding.btnListenNow.setImageResource(R.drawable.ic_play_white_small)
        vmListenLive.selectedEvent = event
        updateListenNowPanel()
    }

    private fun hidePlayingNowPanel() {
        binding.playingNowPanel.visibility = View.GONE
    }

    private fun showPlayingNowPanel() {
        binding.playingNowPanel.visibility = View.VISIBLE
    }

    private fun updateListenNowPanel() {
        val currentlySelectedEvent = vmListenLive.selectedEvent
        if (currentlySelectedEvent != null) {
            showPlayingNowPanel()

            // An event without an opponent logo shows the bundled logo instead.
            if (currentlySelectedEvent.event.opponent_team_logo != null) {
                Glide.with(binding.opponentLogo)
                    .load(currentlySelectedEvent.event.opponent_team_logo)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(binding.opponentLogo) ?: Glide.with(binding.opponentLogo)
                    .load(R.drawable.clemson_logo_small)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(binding.opponentLogo)
            } else {
                Glide.with(binding.opponentLogo)
                    .load(R.drawable.clemson_logo_small)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(binding.opponentLogo)
            }

            // The school name wins over the team name. If both are null, the opponent part of the
            // title is empty.
            val opponent =
                currentlySelectedEvent.event.opponent_school_name
                    ?: currentlySelectedEvent.event.opponent_team_name
            // For example, category "Football", status_short "vs." and opponent "Tigers" give
            // "Football vs. Tigers".
            binding.tvEventName.text =
                "${currentlySelectedEvent.category?.name} ${currentlySelectedEvent.event.status_short} ${opponent ?: ""}"
            binding.tvLocation.text = currentlySelectedEvent.event.location
        } else {
            hidePlayingNowPanel()
        }
    }

    /**
     * Builds the title passed to toggleAudio. With no opponent it returns the broadcast string; a
     * missing status_short becomes "vs." and a missing category becomes empty.
     */
    private fun getSelectedEventName(): String {
        val opponent =
            vmListenLive.selectedEvent?.event?.opponent_school_name
                ?: (vmListenLive.selectedEvent?.event?.opponent_team_name)
        if (opponent == null) {
            return getString(R.string.broadcast)
        } else {
            return "${vmListenLive.selectedEvent?.category?.name ?: ""} ${vmListenLive.selectedEvent?.event?.status_short ?: "vs."} $opponent"
        }
    }

    companion object {
        /**
         * Threshold in milliseconds that onTimeUpdated compares against currentMs.
         */
        private const val ONE_SECOND = 1000
    }
}
