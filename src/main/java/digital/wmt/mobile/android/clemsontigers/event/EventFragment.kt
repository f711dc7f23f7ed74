/*
 * Shows one sporting event's details screen: a header built from the event and its category, plus
 * a tab bar whose tabs exist only for the kinds of links the event carries. The event id comes
 * from the arguments, the view model is built in onCreate, and onCreateView observes its event
 * stream and asks for a network refresh. Each emission redraws the header and refills the links
 * adapter, and the tabs are built on the first emission that finds the tab bar empty. Selecting a
 * tab swaps one freshly inflated layout into the content container: the audio player, a web page,
 * or the links list. The audio tab registers the fragment with the live audio service, while the
 * other tabs and onDestroyView unregister it and drop the audio binding, so the playback callbacks
 * change views only while the audio layout is shown.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.audio.AudioPlayerCallback
import digital.wmt.mobile.android.clemsontigers.audio.LiveAudioService
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.PersonWithSports
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.databinding.EventTabInfoBinding
import digital.wmt.mobile.android.clemsontigers.databinding.EventTabListenBinding
import digital.wmt.mobile.android.clemsontigers.databinding.EventTabStatsBinding
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentEventDetailsBinding
import digital.wmt.mobile.android.clemsontigers.rest.Broadcast
import digital.wmt.mobile.android.clemsontigers.rest.MobileLink
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own audio callback, and each callback ignores reports whose stream URL differs from
 * this event's first audio link.
 */
class EventFragment : BaseFragment(),
    AudioPlayerCallback {

    /**
     * Holds the audio layout's binding while it is in the content container and is null otherwise;
     * the callbacks write through it with safe calls, so late reports change nothing.
     */
    private var tabListen: EventTabListenBinding? = null
    private lateinit var vmEvent: EventViewModel
    private lateinit var binding: FragmentEventDetailsBinding
    /**
     * Latest value from the view model. The observer logs the selection analytics event only when
     * a non-null event arrives while this is still null, normally just the first emission.
     */
    private var event: EventWithCategory? = null


    /**
     * Arguments are required here: vmEvent is only assigned inside this block and onCreateView
     * reads it unconditionally. A missing eventId key reads as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val eventId = it.getLong("eventId")

            vmEvent = EventVMFactory(requireActivity().application, eventId)
                .create(EventViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventDetailsBinding.inflate(inflater, container, false)

        //Configure the toolbar
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, "")

        // INVISIBLE rather than GONE keeps the header's space reserved until a non-null event
        // arrives.
        binding.eventInfoContainer.visibility = View.INVISIBLE

        vmEvent.event.observe(viewLifecycleOwner, Observer {
            if (it != null && event == null)
                it.event?.let { e ->
                    Analytics.selectEvent(e, context)
                }

            // Stored before updateEventInfo and setupTabs run, because both read this field rather
            // than the emitted value.
            event = it
            if (it != null) {
                binding.eventInfoContainer.visibility = View.VISIBLE
            }
            updateEventInfo()

            // Tabs come from the first usable emission only; later emissions with different links
            // neither add nor remove tabs. While the event is null setupTabs adds no tabs, so this
            // check passes again next time.
            if (binding.tabsContainer.tabCount == 0) {
                setupTabs()
            }
        })

        vmEvent.updateEventDetailsFromNetwork()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Event details", context)
    }

    override fun onDestroyView() {
        if (tabListen != null) {
            LiveAudioService.removeListener()
            tabListen = null
        }
        super.onDestroyView()
    }

    /**
     * All four tabs are created, but each is added only when the event has a matching link. The
     * listener identifies tabs by tag because positions shift when tabs are skipped: an event with
     * only stats and info links gets Stats at position 0 and Info at 1.
     */
    private fun setupTabs() {
        val tabListen = binding.tabsContainer.newTab()
        tabListen.text = "Listen"
        tabListen.setIcon(R.drawable.ic_mic)
        tabListen.tag = "tab_listen"

        val tabWatch = binding.tabsContainer.newTab()
        tabWatch.text = "Watch"
        tabWatch.setIcon(R.drawable.ic_play_circled)
        tabWatch.tag = "tab_watch"

        val tabStats = binding.tabsContainer.newTab()
        tabStats.text = "Stats"
        tabStats.tag = "tab_stats"
        tabStats.setIcon(R.drawable.ic_stats)

        val tabInfo = binding.tabsContainer.newTab()
        tabInfo.text = "Info"
        tabInfo.tag = "tab_info"
        tabInfo.setIcon(R.drawable.ic_info)

        // Registered before any tab is added, so the automatic selection of the first added tab
        // already reaches it and fills the content area.
        binding.tabsContainer.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{

            override fun onTabReselected(tab: TabLayout.Tab?) {
                Log.d(TAG, "onTabReselected: ${tab?.position}")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.d(TAG, "onTabUnselected: ${tab?.position}")
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.d(TAG, "onTabSelected: ${tab?.position}")

                when {
                    tab?.tag == "tab_listen" ->
                        showListenTab()
                    // Watch and Stats do nothing when the matching link has no URL, leaving
                    // whatever content was there.
                    tab?.tag == "tab_watch" ->
                        getWatchUrl()?.let {
                            showWebTab(it)
                        }
                    tab?.tag == "tab_stats" ->
                        getStatsUrl()?.let {
                            showWebTab(it)
                        }
                    tab?.tag == "tab_info" ->
                        showInfoTab()
                }
            }

        })

        event?.let {
            val links = it.mobileLinks

            // Only the link type decides, so a link whose URL is null still produces a tab.
            val hasAudio = links.any { it.type == "audio" }
            val hasVideo = links.any { it.type == "video" }
            val hasStats = links.any { it.type == "stats" }
            // Info depends on the event's own URL fields and broadcast list, not on the mobile
            // links.
            val hasInfo = getInfoLinks().isNotEmpty()

            if (hasAudio) {
                binding.tabsContainer.addTab(tabListen)
            }
            if (hasVideo) {
                binding.tabsContainer.addTab(tabWatch)
            }
            if (hasStats) {
                binding.tabsContainer.addTab(tabStats)
            }

            if (hasInfo) {
                binding.tabsContainer.addTab(tabInfo)
            }

            // If the first added tab is Watch or Stats its page is still loading, so the spinner
            // stays until the page callback hides it; Listen and Info are ready at once. With no
            // tabs the empty text is shown.
            if (binding.tabsContainer.tabCount > 0) {
                if (tabWatch.isSelected || tabStats.isSelected) {
                    showLoading()
                }
                else {
                    showContent()
                }
            }
            else {
                showEmpty()
            }
        }
    }

    /**
     * The first audio link wins when there are several; all three audio callbacks compare against
     * this same link.
     */
    private fun getAudioLink() : MobileLink? {
        return event?.mobileLinks?.firstOrNull { it.type == "audio" }
    }

    /**
     * Builds the Info list fresh on each call in a fixed order: note, results, final stats, then
     * the broadcasts. Null or empty URLs are skipped, so an event with only a result URL and two
     * broadcasts yields three entries.
     */
    private fun getInfoLinks() : ArrayList<Broadcast> {
        val output = ArrayList<Broadcast>()

        event?.event?.let { e ->
            e.note_url?.let {
                if (it != "") {
                    output.add(Broadcast("Note", it, null))
                }
            }
            e.result_url?.let {
                if (it != "") {
                    output.add(Broadcast("Results", it, null))
                }
            }
            e.stats_url?.let {
                if (it != "") {
                    output.add(Broadcast("Final", it, null))
                }
            }
            e.getBroadcastList()?.let {
                output.addAll(it)
            }
        }

        return output
    }

    private fun getWatchUrl() : String? {
        return event?.mobileLinks?.firstOrNull { it.type == "video" }?.link
    }

    private fun getStatsUrl() : String? {
        return event?.mobileLinks?.firstOrNull { it.type == "stats" }?.link
    }

    /**
     * A new audio layout is inflated each time the tab is chosen, so progress starts at zero and
     * the toggle is visible until the service reports a state.
     */
    private fun showListenTab() {
        showContent()

        binding.contentContainer.removeAllViews()

        // The local binding shadows the fragment's field; this.binding refers to the fragment's
        // main layout.
        val binding = EventTabListenBinding.inflate(layoutInflater, this.binding.contentContainer, false)
        tabListen = binding

        // The binding is stored before registering, so any callback made during registration
        // already reaches the new views.
        LiveAudioService.addListener(this)

        binding.btnBuyTickets.setOnClickListener {
            event?.event?.tickets_url?.let {
                showWebView(it, "Buy Tickets")
            }
        }

        binding.btnToggleAudio.isEnabled = true
        binding.btnToggleAudio.setOnClickListener {
            // Nothing happens when the event has no audio link or that link has no URL; the title
            // falls back to the broadcast string.
            getAudioLink()?.let { link ->
                link.link?.let { streamUrl ->
                    val title = link.title ?: getString(R.string.broadcast)
                    // The button stays disabled until onStateChanged re-enables it, which blocks
                    // repeated taps while the service handles the toggle.
                    it.isEnabled = false

                    context?.let {ctx ->
                        LiveAudioService.toggleAudio(streamUrl, title, ctx)
                    }
                }
            }
        }

        binding.progressContent.progress = 0
        binding.progressContent.setSecondaryProgress(0)
        showToggleButton()

        // The tickets button is shown only for a non-null, non-empty tickets URL.
        val ticketsUrl = event?.event?.tickets_url
        if (ticketsUrl != null) {
            if (ticketsUrl != "") {
                binding.btnBuyTickets.visibility = View.VISIBLE
            }
            else {
                binding.btnBuyTickets.visibility = View.GONE
            }
        }
        else {
            binding.btnBuyTickets.visibility = View.GONE
        }

        this.binding.contentContainer.addView(binding.root)
    }

    /**
     * Reports for any other stream are ignored, so audio from another event playing in the service
     * leaves this screen alone.
     */
    override fun onStateChanged(
        state: Int,
        audioUrl: String?
    ) {
        if (audioUrl == getAudioLink()?.link) {
            this.state = state
            // Idle and stopped reset the timer text and show the play icon, paused shows the play
            // icon only, preparing swaps the button for the spinner, and started shows the pause
            // icon. The button is enabled again after any of them, undoing the disable set when it
            // was tapped.
            when (state) {
                LiveAudioService.STATE_IDLE, LiveAudioService.STATE_STOPPED -> {
                    tabListen?.tvAudioTime?.text = "--:--:--"
                    tabListen?.btnToggleAudio?.setImageResource(R.drawable.ic_play_white)
                    showToggleButton()
                }
                LiveAudioService.STATE_PAUSED -> {
                    tabListen?.btnToggleAudio?.setImageResource(R.drawable.ic_play_white)
                    showToggleButton()
                }
                LiveAudioService.STATE_PREPARING -> {
                    showProgress()
                }
                LiveAudioService.STATE_STARTED -> {
                    tabListen?.btnToggleAudio?.setImageResource(R.drawable.ic_pause)
                }
            }
            tabListen?.btnToggleAudio?.isEnabled = true
        }
    }

    override fun onTimeUpdated(
        currentMs: Int,
        totalMs: Int,
        audioUrl: String?
    ) {
        if (audioUrl == getAudioLink()?.link) {
            // ProgressBar's default range is 0 to 100, so the ratio is scaled to a percent and
            // truncated: 45000 of 180000 ms gives 25.0, shown as 25.
            val p = (currentMs.toFloat() / totalMs.toFloat()) * 100.0F
            val progress = p.toInt()

            Log.d("AudioService", "$currentMs / $totalMs = $progress")

            tabListen?.progressContent?.progress = progress

            tabListen?.tvAudioTime?.text = Utils.getHoursMinSec(currentMs)
            // The spinner set by STATE_PREPARING is only replaced by the button once at least one
            // second has played.
            if (currentMs >= (1 * 1000)) {
                showToggleButton()
            }
        }
    }

    override fun onBuffered(
        percent: Int,
        audioUrl: String?
    ) {
        if (audioUrl == getAudioLink()?.link)
            // The buffered percent from the service goes straight into the secondary bar, drawn
            // behind the played progress.
            tabListen?.progressContent?.secondaryProgress = percent
    }

    /**
     * This and showProgress keep the toggle button and the playback spinner mutually exclusive.
     */
    private fun showToggleButton() {
        tabListen?.btnToggleAudio?.visibility = View.VISIBLE
        tabListen?.progressPlayback?.visibility = View.GONE
    }

    private fun showProgress() {
        tabListen?.btnToggleAudio?.visibility = View.GONE
        tabListen?.progressPlayback?.visibility = View.VISIBLE
    }

    /**
     * The audio listener is removed and its binding dropped before the views are replaced, so no
     * callback writes into the removed layout.
     */
    private fun showInfoTab() {
        LiveAudioService.removeListener()
        tabListen = null

        showContent()

        binding.contentContainer.removeAllViews()

        val binding = EventTabInfoBinding.inflate(layoutInflater, this.binding.contentContainer, false)
        // linksAdapter already holds the current links, since setupLinksList refills it on every
        // emission, so the list is not rebuilt here.
        binding.listLinks.setAdapter(linksAdapter)

        // A flex row with centered justification places link items side by side and wraps them
        // onto extra lines as needed.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.setFlexDirection(FlexDirection.ROW)
        layoutManager.setJustifyContent(JustifyContent.CENTER)
        binding.listLinks.setLayoutManager(layoutManager)

        this.binding.contentContainer.addView(binding.root)
    }

    /**
     * Unlike the other tabs this does not call showContent; setupWebview shows the spinner and the
     * page callback hides it.
     */
    private fun showWebTab(url: String) {
        LiveAudioService.removeListener()
        tabListen = null

        binding.contentContainer.removeAllViews()

        val binding = EventTabStatsBinding.inflate(layoutInflater, this.binding.contentContainer, false)
        setupWebview(binding.webView, url)
        // The back key walks back through the page history first
        binding.webView.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP && binding.webView.canGoBack()) {
                binding.webView.goBack()
                true
            }
            else {
                false
            }
        }

        this.binding.contentContainer.addView(binding.root)
    }

    private fun setupWebview(view: WebView, url: String) {
        Utils.setupDefaultWebViewSettings(view, context)
        // Essentially zoom right on out
        view.settings.loadWithOverviewMode = true
        view.settings.useWideViewPort = true
        showLoading()
        view.webViewClient = object : WebViewClient() {
            // onPageCommitVisible fires once the new page's content is about to be drawn, earlier
            // than onPageFinished, so the spinner goes as soon as anything is visible.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                showContent()
                view?.requestLayout()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A second layout pass after loading lets the view measure the finished page.
                view?.requestLayout()
            }
        }
        view.webChromeClient = WebChromeClient()
        view.loadUrl(url)
    }

    /**
     * These three helpers toggle only the shared empty text and spinner; the content itself is
     * whatever child the container currently holds.
     */
    private fun showEmpty() {
        binding.emptyText.visibility = View.VISIBLE
        binding.progressbar.visibility = View.GONE
    }

    private fun showLoading() {
        binding.emptyText.visibility = View.GONE
        binding.progressbar.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding.emptyText.visibility = View.GONE
        binding.progressbar.visibility = View.GONE
    }

    /**
     * Refills the shared links adapter from the current event; called on every emission through
     * updateEventInfo.
     */
    private fun setupLinksList(e: SportEvent) {
        val links = getInfoLinks()

        linksAdapter.setupData(links)
    }

    val uiScope = CoroutineScope(Dispatchers.Main)
    private fun updateEventInfo() {
        event?.let {
            // Category name, short status and opponent are joined with spaces; the opponent is the
            // school name, or the team name when that is null. A null category name leaves a
            // leading space.
            val title = "${it.category?.name?:""} ${it.event.status_short} ${it.event.opponent_school_name?:it.event.opponent_team_name}"

            binding.toolbar.toolbar.title = title

            // The elvis fallback runs only when the URL is null, because the let block returns
            // Glide's non-null target.
            it.category?.splash_image_url?.let { url ->
                Glide.with(binding.ivSplash)
                    .load(url)
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.ivSplash)
            } ?: binding.ivSplash.setImageResource(R.drawable.bg_header)

            it.event.opponent_team_logo?.let { logoPath ->
                Glide.with(binding.opponentLogo)
                    .load(logoPath)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(binding.opponentLogo)
            } ?: Glide.with(binding.opponentLogo)
                .load(R.drawable.clemson_logo_small)
                .apply(RequestOptions.fitCenterTransform())
                .into(binding.opponentLogo)
            binding.tvEventName.text = title

            val status = FormatUtils.getEventStatusText(it)
            it.event.date?.let { d ->
                var date = FormatUtils.getDateWithWeekday(d)

                // A status S is appended only when non-empty, so a formatted date D becomes "D -
                // S".
                if (status != "")
                    date += " - $status"

                binding.tvDate.text = date
                binding.tvDate.visibility = View.VISIBLE
            } ?: run {
                binding.tvDate.visibility = View.GONE
            }
            it.event.time?.let { t ->
                binding.tvTime.text = FormatUtils.getTime(t)
                binding.tvTime.visibility = View.VISIBLE
            } ?: run {
                binding.tvTime.visibility = View.GONE
            }
            // The location is trimmed first, so a whitespace-only value hides the row.
            val eventLocation = (it.event.location?:"").trim()
            if (eventLocation != "") {
                binding.tvLocation.text = eventLocation
                binding.tvLocation.visibility = View.VISIBLE
            }
            else {
                binding.tvLocation.visibility = View.GONE
            }

            setupLinksList(it.event)
        }
    }


    /**
     * Links ending in .pdf, in any letter case, go to an external viewer the user picks;
     * everything else opens in the in-app web view screen. Items without a link do nothing.
     */
    private fun onItemClick(item: Broadcast) {
        item.link?.let { link ->
            if (link.endsWith(".pdf", ignoreCase = true)) {
                try {
                    val path = Uri.parse(link)
                    openPdf(path, item.title)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else {
                showWebView(link, item.title)
            }
        }
    }

    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * The intent is built on the IO dispatcher, then startActivity runs on the main thread; the
     * chooser title is the item's title and may be null.
     */
    private fun openPdf(uri: Uri, name: String?) {
        ioScope.launch {
            // Hand the document over to an installed PDF viewer
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
            withContext(Dispatchers.Main) {
                startActivity(Intent.createChooser(intent, name))
            }
        }
    }

    /**
     * Opens the person's permalink and uses that same string as the screen title; nothing happens
     * without one.
     */
    private fun onItemClick(item: PersonWithSports) {
        item.person.permalink?.let {
            showWebView(it, item.person.permalink)
        }
    }


    /**
     * Created once per fragment instance, so it outlives each Info layout and keeps its data
     * across tab switches.
     */
    private val linksAdapter = EventLinkAdapter{
        onItemClick(it)
    }

    /**
     * Navigates to the web view screen through the generated Safe Args action, passing the link
     * and title.
     */
    private fun showWebView(link: String, title: String?) {
        val id = -1L
        val args = EventFragmentDirections.actionEventFragmentToWebViewFragment(link, title, id)
        findNavController().navigate(args)
    }


    /**
     * Last state reported for this event's stream, starting idle.
     */
    private var state = LiveAudioService.STATE_IDLE
    /**
     * A RecyclerView adapter with one page per tab: position 0 gets the audio layout and every
     * other position a web page layout. setupAdapter only stores the count and redraws.
     */
    inner class ViewPagerAdapter : RecyclerView.Adapter<TabViewHolder>(){
        private var tabsCount = 0

        fun setupAdapter(tabsCount: Int, event: EventWithCategory) {
            this.tabsCount = tabsCount

            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            return when(viewType) {
                0 -> ListenTabHolder(EventTabListenBinding.inflate(inflater, parent, false))
                else -> StatsTabHolder(EventTabStatsBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            holder.bind()
        }

        override fun getItemCount(): Int {
            return tabsCount
        }

        /**
         * Using the position as the view type means a holder is only ever recycled for the same
         * position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        inner class ListenTabHolder(val binding: EventTabListenBinding) : TabViewHolder(binding) {
            override fun bind() {
            }

        }

        /**
         * Web view settings and clients are set once per holder, while bind loads the page, so
         * every rebind reloads it.
         */
        inner class StatsTabHolder(val binding: EventTabStatsBinding) : TabViewHolder(binding) {

            init {
                Utils.setupDefaultWebViewSettings(binding.webView, context)

                binding.webView.webViewClient = WebViewClient()
                binding.webView.webChromeClient = WebChromeClient()
            }
            override fun bind() {
                Log.d(TAG, "bind webview")
                binding.webView.loadUrl("https://athletics.example/")
            }

        }
    }

    /**
     * A fixed two-page PagerAdapter that builds a web view page per position. instantiateItem adds
     * the inflated root to the container itself and returns that root as the page key, which
     * isViewFromObject matches by identity.
     */
    inner class ViewPager1Adapter : PagerAdapter() {

        override fun getPageTitle(position: Int): CharSequence? {
            return when(position) {
                0 -> "Tab 1"
                else -> "Tab 2"
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = EventTabStatsBinding.inflate(layoutInflater, container, false)
            container.addView(binding.root)

            Utils.setupDefaultWebViewSettings(binding.webView, context)

            binding.webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Keep navigation inside this page's web view
                    return false
                }
            }
            binding.webView.webChromeClient = WebChromeClient()
            if (position == 0) {
                binding.webView.loadUrl("https://athletics.example/")
            }
            else {
                binding.webView.loadUrl("https://miamihurricanes.com/")
            }

            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as WebView)
        }

        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

    }

    companion object {
        /**
         * The fully qualified class name serves as the log tag.
         */
        val TAG: String = EventFragment::class.java.name
    }

}
