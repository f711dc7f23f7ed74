/*
 * Shows a paged schedule of events for one sport, with a season filter spinner and a line of win
 * and loss records. The sport id from the fragment arguments is handed to the view model in
 * onCreate, before any view exists. onCreateView then wires the list, the spinner and observers on
 * the view model's LiveData for ads config, seasons, paged events and records. Each paging status
 * decides which of the list, the full-screen progress, the empty text and the top and bottom
 * progress bars is visible. Scrolling to either end asks for the next page on that side, using
 * page numbers the adapter keeps.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentEventsBySportBinding
import digital.wmt.mobile.android.clemsontigers.schedule.ScheduleAdapter
import digital.wmt.mobile.android.clemsontigers.schedule.ScheduleViewModel
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.WorkaroundLLM

class EventsBySportFragment : BaseFragment() {
    companion object {
        val TAG = EventsBySportFragment::class.java.name
    }

    private fun onEventClick(item: SportEvent) {
        val action = EventsBySportFragmentDirections.actionEventsBySportFragmentToEventFragment(eventId = item.id)
        findNavController().navigate(action)
    }

    private lateinit var binding: FragmentEventsBySportBinding

    /**
     * Built when the fragment is constructed and kept as a field, so the same adapter is
     * reattached if the view is recreated; it receives the event and ad click handlers.
     */
    private val adapter: ScheduleAdapter = ScheduleAdapter(this::onEventClick, this::onAdClick)
    private lateinit var llm: WorkaroundLLM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The -1 fallback applies only when there are no arguments at all; Bundle.getLong returns
        // 0 for a missing key in a present bundle.
        val sportId = arguments?.getLong("sportId") ?: -1
        // Runs once per fragment instance, not on every view recreation, so the sport is selected
        // before the observers below attach.
        vmEvents.selectSport(sportId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentEventsBySportBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, getString(R.string.schedule))
        llm = WorkaroundLLM(context)

        binding.listSchedule.adapter = this.adapter
        binding.listSchedule.layoutManager = llm
        vmEvents.adsConfig.observe(viewLifecycleOwner, Observer {
            val id = it?.ads_url
            // A null config or a missing count falls back to 10 event blocks, while a null ads_url
            // is passed on as null.
            val count = it?.event_blocks_count ?: 10
            adapter.setupAds(id, count)
        })

        vmEvents.allSeasons.observe(viewLifecycleOwner, Observer { pair ->
            val names = mutableListOf<String>()
            // Position 0 is this fixed entry, so spinner position n maps to season n - 1 in the
            // view model; onItemSelected relies on this offset.
            names.add("Current Season")
            names.addAll(pair.map { it.name ?: "" })

            context?.apply {
                val adapter = ArrayAdapter(this, R.layout.item_spinner, R.id.text, names.toTypedArray())
                binding.spinnerSeasons.adapter = adapter

                // Restores a previously chosen position after the list is rebuilt; -1 means none
                // has been stored.
                if (vmEvents.selectedSeasonPosition > -1) {
                    binding.spinnerSeasons.setSelection(vmEvents.selectedSeasonPosition)
                }
            }
        })

        binding.spinnerSeasons.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {
                vmEvents.selectAllSeasons()
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 3 asks for season 2. Position 0 asks for season -1, and when that
                // yields null, every season is selected; a null at any other position changes
                // nothing.
                val season = vmEvents.getSeason(position - 1)
                season?.let {
                    vmEvents.selectSeason(season)
                } ?: run {
                    if (position == 0) {
                        vmEvents.selectAllSeasons()
                    }
                }
            }
        }

        vmEvents.events.observe(viewLifecycleOwner, Observer { fields ->
            val status = fields.first
            val data = fields.second
            // The pair carries the paging status first and the item list second; every success
            // branch hands the whole list to the adapter.
            when (status) {

                ScheduleViewModel.PAGING_STATUS.LOAD_INIT_PROGRESS -> {
                    showLoading()
                }

                ScheduleViewModel.PAGING_STATUS.LOAD_INIT_SUCCESS -> {
                    adapter.setupData(data)
                    // An empty first load shows the empty message instead of the list.
                    if (data.isEmpty())
                        showEmptyText()
                    else
                        showContent()
                }

                ScheduleViewModel.PAGING_STATUS.LOAD_BEGIN_PROGRESS -> {
                    changeTopProgressVisibility(true)
                }

                ScheduleViewModel.PAGING_STATUS.LOAD_BEGIN_SUCCESS -> {
                    adapter.setupData(data)
                    changeTopProgressVisibility(false)
                    // A page loaded at the top that brings items replaces the empty message with
                    // the list; otherwise the visible view stays as it is.
                    if (isEmptyTextVisible() && data.isNotEmpty())
                        showContent()

                }

                ScheduleViewModel.PAGING_STATUS.LOAD_END_PROGRESS -> {
                    changeBottomProgressVisibility(true)
                }


                ScheduleViewModel.PAGING_STATUS.LOAD_END_SUCCESS -> {
                    adapter.setupData(data)
                    changeBottomProgressVisibility(false)
                    if (isEmptyTextVisible() && data.isNotEmpty())
                        showContent()
                }
            }
        })

        binding.listSchedule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // False means the list is already at its bottom edge. This check runs on every
                // scroll callback while the list stays there.
                if (!binding.listSchedule.canScrollVertically(+1)) {
                    Log.d("TestPaging", "Load page to bottom ${adapter.lastBottomPage}" + " + 1")
                    // With lastBottomPage 2 this requests page 3; a value of 0 or below requests
                    // nothing.
                    adapter.lastBottomPage.takeIf { it > 0 }?.let { vmEvents.loadMoreOnBottom(it + 1) }

                }
                if (!binding.listSchedule.canScrollVertically(-1)) {
                    Log.d("TestPaging", "Load page to top ${adapter.lastTopPage}" + " + 1")
                    // Also asks for lastTopPage + 1; with lastTopPage 4 it requests page 4 + 1 =
                    // 5, and a value of 0 or below requests nothing.
                    adapter.lastTopPage.takeIf { it > 0 }?.let { vmEvents.loadMoreOnTop(it + 1) }

                }
            }
        })

        // Shows "overall | conference" records, each only when it has wins or loses
        vmEvents.records.observe(viewLifecycleOwner, Observer {
            val conf = it?.records?.conference
            val total = it?.records?.overall

            var totalDisp = ""
            if (total?.wins != null || total?.loses != null) {
                // With wins 8 and loses null this shows the title, then 8 - 0; a missing count
                // shows as 0.
                totalDisp = "${total.title?.trim()}: ${total.wins ?: 0} - ${total.loses ?: 0}"
            }

            var confDisp = ""
            if (conf?.wins != null || conf?.loses != null) {
                confDisp = "${conf.title?.trim()}: ${conf.wins ?: 0} - ${conf.loses ?: 0}"
            }

            val result = StringBuilder()
            if (total?.wins != null || total?.loses != null) {
                result.append(totalDisp)
            }

            if (conf?.wins != null || conf?.loses != null) {
                // The separator is added only when the overall part is already present, so a lone
                // conference record has no leading bar.
                if (result.toString().trim() != "") result.append(" | ")
                result.append(confDisp)
            }
            if (result.toString().trim() != "") {
                binding.tvOverallConf.text = result
                binding.tvOverallConf.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the text's layout space, so the views around it do not shift
                // when no records exist.
                binding.tvOverallConf.visibility = View.INVISIBLE
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, including a return from the event detail screen.
        Analytics.screenOpened("Event list by sport", context)
    }

    /**
     * Scoped to this fragment and created lazily on first access, which happens in onCreate.
     */
    private val vmEvents by viewModels<SportScheduleViewModel>()

    private fun onAdClick(uri: Uri) {
        val uriString = uri.toString()
        Analytics.adClick(uriString, context)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // The ad click is recorded before this check. A failure to start the viewer, such as no
        // app handling the URI, is caught and only printed.
        if (activity != null && activity?.packageManager != null) {
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun showContent() {
        binding.listSchedule.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    /**
     * Unlike showContent, this and showLoading also hide the top and bottom page progress bars.
     */
    private fun showEmptyText() {
        binding.listSchedule.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
        binding.progressTop.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    private fun showLoading() {
        binding.listSchedule.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
        binding.progressTop.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    /**
     * Lets a later page result tell whether the empty message must give way to the list.
     */
    private fun isEmptyTextVisible(): Boolean {
        return binding.emptyText.visibility == View.VISIBLE
    }


    private fun changeTopProgressVisibility(isVisible: Boolean) {
        binding.progressTop.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun changeBottomProgressVisibility(isVisible: Boolean) {
        binding.progressBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
