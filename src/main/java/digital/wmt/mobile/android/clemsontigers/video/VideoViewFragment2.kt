/*
 * The video player. The news id comes from the fragment arguments; the item is fetched with its
 * video streams and played in the PlayerView, with its title, date and excerpt and the recommended
 * videos under it (the landscape layout has the player only). A recommended video is played in
 * place. Playback starts by itself only as the video autoplay setting allows: on Wi-Fi, or on any
 * connection when the setting says Wi-Fi and mobile.
 */
package digital.wmt.mobile.android.clemsontigers.video

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.NewsVideo
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentVideoview2Binding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import digital.wmt.mobile.android.clemsontigers.util.Status
import digital.wmt.mobile.android.clemsontigers.util.VerticalSpacing

/**
 * The view model decides which item is loaded and keeps it across view recreation. This fragment
 * owns the ExoPlayer: it is created on the first play, reused for later videos, and released with
 * the view. playingUrl stops a repeated emission of the same item from preparing it again.
 */
class VideoViewFragment2 : BaseFragment() {

    companion object {
        val TAG: String = VideoViewFragment2::class.java.name

        /**
         * Autoplay is allowed on Wi-Fi, and on every connection when the setting is Wi-Fi and
         * mobile.
         */
        fun isAutoplayAllowed(context: Context?): Boolean {
            // The setting is checked first, so no connectivity lookup happens when every
            // connection is allowed.
            if (Prefs.getVideoAutoplay(context) == Prefs.AUTOPLAY_WIFI_MOBILE) {
                return true
            }
            // A null context, a missing service or no active network all end in null capabilities,
            // and so in false.
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val capabilities = cm?.getNetworkCapabilities(cm.activeNetwork)
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }
    }

    private var _binding: FragmentVideoview2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val vmVideo: VideoViewViewModel by viewModels()

    private var player: ExoPlayer? = null
    /**
     * The url last prepared on the player; it is cleared in onDestroyView so a new view prepares
     * its video again.
     */
    private var playingUrl: String? = null

    /**
     * Created with the fragment, not the view, so it keeps its rows across view recreation and is
     * attached again to each new list.
     */
    private val adapter = VideoRecommendationsAdapter { onRecommendationClick(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only when the view model has no value yet; a view model kept across a
        // configuration change already holds the item and its state.
        if (vmVideo.video.value == null) {
            // A missing argument gives -1, which is passed on to loadVideo unchanged.
            val newsId = arguments?.getLong("newsId", -1) ?: -1
            vmVideo.loadVideo(newsId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoview2Binding.inflate(inflater, container, false)

        // Both the toolbar and the list are nullable bindings because the landscape layout lacks
        // them; there the lets skip the setup.
        binding.toolbar?.let {
            fragmentCallback?.setupToolbarWithNavigateBack(it.toolbar, "")
        }
        binding.listVideos?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context)
            it.addItemDecoration(VerticalSpacing(8))
        }

        vmVideo.video.observe(viewLifecycleOwner) { response ->
            binding.progress.visibility = if (response.mStatus == Status.LOADING) View.VISIBLE else View.GONE
            response.mData?.let { showVideo(it) }
        }
        vmVideo.recommendations.observe(viewLifecycleOwner) {
            adapter.setupData(it)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Video", context)
    }

    override fun onStop() {
        super.onStop()
        // Pausing clears playWhenReady, so coming back to the screen does not restart playback on
        // its own.
        player?.pause()
    }

    private fun showVideo(news: News) {
        binding.tvTitle?.text = news.title
        binding.tvExcerpt?.text = news.excerpt
        binding.tvExcerpt?.visibility = if (news.excerpt?.trim().isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvDate?.text = news.date?.let { FormatUtils.getDate(it) }

        // An item without a video leaves the player as it was.
        news.video?.let { play(it) }
    }

    /**
     * A video with a separate audio stream (YouTube streams come split) is played as both merged.
     */
    private fun play(video: NewsVideo) {
        // Re-delivery of the item already playing returns here, so playback is not restarted from
        // the start.
        if (video.url == playingUrl) return
        // A fragment with no context at this point plays nothing.
        val ctx = context ?: return
        // One player per view: built on first use and attached to videoView at the same moment,
        // then reused by later calls.
        val exoPlayer = player ?: ExoPlayer.Builder(ctx).build().also {
            player = it
            binding.videoView.player = it
        }
        // The same factory builds the video source and, when there is one, the audio source.
        val factory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(ctx))
        val videoSource: MediaSource = factory.createMediaSource(MediaItem.fromUri(video.url))
        val audioUrl = video.audio_url
        val source = if (audioUrl != null) {
            MergingMediaSource(videoSource, factory.createMediaSource(MediaItem.fromUri(audioUrl)))
        } else {
            videoSource
        }
        exoPlayer.setMediaSource(source)
        exoPlayer.prepare()
        // Autoplay is evaluated again for each video, so a change of network between two videos
        // affects the second one.
        exoPlayer.playWhenReady = isAutoplayAllowed(ctx)
        playingUrl = video.url
    }

    private fun onRecommendationClick(news: News) {
        Analytics.selectNews(news, context)
        // Returns the list to its first row while the new item loads.
        binding.listVideos?.scrollToPosition(0)
        // A different id always starts a new load; the video observer then calls showVideo, and
        // play swaps the media source on the existing player.
        vmVideo.loadVideo(news.id)
    }

    override fun onDestroyView() {
        // The player is detached from the view before it is released. Clearing player and
        // playingUrl makes the next view build a fresh player and play its item again.
        binding.videoView.player = null
        player?.release()
        player = null
        playingUrl = null
        _binding = null
        super.onDestroyView()
    }
}
