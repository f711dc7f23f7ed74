/*
 * The full list of top events, reached from the home feed's "see all". The view model combines the
 * stored events of the selected sports with the state of the network refresh; ads from the ads
 * config are mixed in by the adapter. Scrolling to the end asks for the next page of events. An
 * event opens its details, a stats button opens the stats page in the web view.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentTopEventsBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.Status

class TopEventsFragment : BaseFragment() {

    companion object {
        val TAG: String = TopEventsFragment::class.java.name

        /**
         * Events per page of the top events request (EventsRepository.getAllTopEventsFromNetwork).
         */
        const val EVENTS_PER_PAGE = 100
    }

    private lateinit var binding: FragmentTopEventsBinding
    private val vmTopEvents: TopEventsViewModel by viewModels()

    // The item layout has no notification switch, so there is nothing to toggle from this list.
    private val adapter = TopEventsAdapter(
        { onEventClick(it) },
        { },
        { onAdClick(it) },
        { onStatsClick(it) }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopEventsBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, "Top Events")

        binding.listEvents.adapter = adapter
        binding.listEvents.layoutManager = LinearLayoutManager(context)
        binding.listEvents.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!recyclerView.canScrollVertically(+1)) {
                    vmTopEvents.loadMoreEventsFromNetwork(nextPage(adapter.itemCount))
                }
            }
        })

        vmTopEvents.adsConfig.observe(viewLifecycleOwner) {
            adapter.setupAds(it?.ads_url, it?.event_blocks_count ?: 10)
        }

        showLoading()
        vmTopEvents.topEvents.observe(viewLifecycleOwner) { response ->
            adapter.setupData(response.mData)
            if (adapter.itemCount > 0) {
                showContent()
            } else if (response.mStatus == Status.LOADING) {
                showLoading()
            } else {
                showEmptyText()
            }
        }

        return binding.root
    }

    /**
     * The page after the ones the list already holds: 100 events give page 2, while 130 give page
     * 2 as well, which the view model skips once page 2 was asked for.
     */
    private fun nextPage(itemCount: Int): Long = itemCount / EVENTS_PER_PAGE + 1L

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Top events", context)
    }

    private fun onEventClick(item: EventWithCategory) {
        Analytics.selectEvent(item.event, context)
        findNavController().navigate(TopEventsFragmentDirections.actionTopEventsFragmentToEventFragment(item.event.id))
    }

    private fun onStatsClick(url: String) {
        findNavController().navigate(TopEventsFragmentDirections.actionTopEventsFragmentToWebViewFragment(url, "Stats"))
    }

    private fun onAdClick(url: Uri) {
        Analytics.adClick(url.toString(), context)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = url
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showContent() {
        binding.listEvents.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listEvents.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.listEvents.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }
}
