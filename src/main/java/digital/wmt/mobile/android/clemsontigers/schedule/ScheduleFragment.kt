/*
 * Shows a paged schedule of sport events, filtered by a sport spinner and a season spinner, with
 * ads placed into the list by ScheduleAdapter. The fragment observes ScheduleViewModel LiveData:
 * the sport and season lists fill the spinners, the ad config goes to the adapter, and each events
 * emission pairs a paging status with a list, which decides whether the list, the main progress,
 * the empty text or the top and bottom progress bars are shown. Spinner choices call back into the
 * view model. Scrolling to either end asks for the next page after the adapter's last loaded page.
 * The binding is inflated once and kept until onDestroy.
 */
package digital.wmt.mobile.android.clemsontigers.schedule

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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentScheduleBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.WorkaroundLLM

class ScheduleFragment : BaseFragment() {

    /**
     * Private fields
     */

    private var _binding: FragmentScheduleBinding? = null
    /**
     * Assigned only when the binding is first inflated, then reused whenever the view is shown
     * again.
     */
    private lateinit var llm: WorkaroundLLM
    private val vmSchedule: ScheduleViewModel by viewModels()
    /**
     * Throws if read before the first onCreateView or after onDestroy has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Created with the fragment instance rather than the view, so loaded events and page counters
     * survive view recreation. Clicks are routed to the private handlers below.
     */
    private val adapter = ScheduleAdapter(
            onEventClick = {
                onEventClick(it)
            },
            onAdClick = {
                onAdClick(it)
            }
    )

    /**
     * Overrides
     */

    override fun onStart() {
        super.onStart()

        // Runs on every start. If fragmentCallback is null, the toolbar is not set up.
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, getString(R.string.schedule))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding outlives the view, so later calls return the same root with its adapter and
        // layout manager already set. Observers and listeners below are still attached on every
        // call.
        if (_binding == null) {
            _binding = FragmentScheduleBinding.inflate(inflater, container, false)

            binding.listSchedule.adapter = adapter
            llm = WorkaroundLLM(context)
            binding.listSchedule.layoutManager = llm
        }

        vmSchedule.adsConfig.observe(viewLifecycleOwner) {
            // A null config or a missing count falls back to a null ads URL and 10 event blocks.
            adapter.setupAds(it?.ads_url, it?.event_blocks_count ?: 10)
        }

        vmSchedule.allSports.observe(viewLifecycleOwner) {
            // Spinner positions are 0 for All Sports and 1 for Favorite Sports, with sport i at
            // position i + 2. Null names show as an empty string.
            val initList = mutableListOf<String>()
            initList.add("All Sports")
            initList.add("Favorite Sports")
            initList.addAll(it.map { sport -> sport.name ?: "" })
            context?.let { ctx ->
                val adapter = ArrayAdapter(ctx, R.layout.item_spinner, R.id.text, initList.toTypedArray())
                binding.spinnerSports.adapter = adapter
                // A value of -1 means there is no stored choice, so the spinner keeps its default
                // first entry.
                if (vmSchedule.selectedSportPosition > -1) {
                    binding.spinnerSports.setSelection(vmSchedule.selectedSportPosition)
                }
            }
        }

        vmSchedule.allSeasons.observe(viewLifecycleOwner) {
            // Position 0 is Current Season, and season i is at position i + 1.
            val initList = mutableListOf<String>()
            initList.add("Current Season")
            initList.addAll(it.map { season -> season.name ?: "" })
            context?.let { ctx ->
                val adapter = ArrayAdapter(ctx, R.layout.item_spinner, R.id.text, initList.toTypedArray())
                binding.spinnerSeasons.adapter = adapter
                if (vmSchedule.selectedSeasonPosition > -1) {
                    binding.spinnerSeasons.setSelection(vmSchedule.selectedSeasonPosition)
                }
            }
        }

        binding.spinnerSports.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // For example, position 3 looks up getSport(1). For positions 0 and 1 the index is
                // -2 or -1, and the fixed entries are reached only when that lookup returns null.
                val sport = vmSchedule.getSport(position - 2)
                if (sport != null) {
                    vmSchedule.selectSport(sport)
                } else if (position == 0) {
                    vmSchedule.selectAllSports()
                } else if (position == 1) {
                    vmSchedule.selectFavoriteSports()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Default: All Sports
                vmSchedule.selectAllSports()
            }
        }

        binding.spinnerSeasons.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same offset scheme with one fixed entry: position 2 looks up getSeason(1), and
                // position 0 asks for getSeason(-1).
                val season = vmSchedule.getSeason(position - 1)
                if (season != null) {
                    vmSchedule.selectSeason(season)
                } else if (position == 0) {
                    vmSchedule.selectDefaultSeason()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Default: Current Season
                vmSchedule.selectDefaultSeason()
            }
        }

        // first is the paging status and second is the full list to show, which setupData replaces
        // wholesale.
        vmSchedule.events.observe(viewLifecycleOwner) { pagingResult ->
            when (pagingResult.first) {
                ScheduleViewModel.PAGING_STATUS.LOAD_INIT_PROGRESS -> {
                    showLoading()
                }
                ScheduleViewModel.PAGING_STATUS.LOAD_INIT_SUCCESS -> {
                    adapter.setupData(pagingResult.second)

                    if (pagingResult.second.isEmpty()) {
                        showEmptyText()
                    } else {
                        showContent()
                    }
                }
                ScheduleViewModel.PAGING_STATUS.LOAD_BEGIN_PROGRESS -> {
                    changeTopProgressVisibility(true)
                }
                ScheduleViewModel.PAGING_STATUS.LOAD_BEGIN_SUCCESS -> {
                    // Hides only the top progress bar. The screen moves from the empty state to
                    // content when items arrive, but an empty result never switches it back to the
                    // empty text.
                    adapter.setupData(pagingResult.second)

                    changeTopProgressVisibility(false)
                    if (isEmptyTextVisible() && pagingResult.second.isNotEmpty()) {
                        showContent()
                    }
                }
                ScheduleViewModel.PAGING_STATUS.LOAD_END_PROGRESS -> {
                    changeBottomProgressVisibility(true)
                }
                ScheduleViewModel.PAGING_STATUS.LOAD_END_SUCCESS -> {
                    adapter.setupData(pagingResult.second)

                    changeBottomProgressVisibility(false)
                    if (isEmptyTextVisible() && pagingResult.second.isNotEmpty()) {
                        showContent()
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }

        // The reused RecyclerView would otherwise collect one more listener each time the view is
        // recreated, and each listener would send its own page request.
        binding.listSchedule.clearOnScrollListeners()
        binding.listSchedule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // bottom
                if (!binding.listSchedule.canScrollVertically(1)) {
                    Log.d("TestPaging", "Load page to bottom ${adapter.lastBottomPage} + 1")
                    // canScrollVertically(1) is false once the list cannot move further down. A
                    // lastBottomPage of 3 requests page 4, and a value of 0 or below sends
                    // nothing. This check runs on every onScrolled callback while the list is at
                    // that end.
                    val lastBottomPage = adapter.lastBottomPage
                    if (lastBottomPage > 0) {
                        vmSchedule.loadMoreOnBottom(lastBottomPage + 1)
                    }
                }
                // top
                if (!binding.listSchedule.canScrollVertically(-1)) {
                    Log.d("TestPaging", "Load page to top ${adapter.lastTopPage} + 1")
                    // At the top, page numbers also count upward: a lastTopPage of 2 requests page
                    // 3.
                    val lastTopPage = adapter.lastTopPage
                    if (lastTopPage > 0) {
                        vmSchedule.loadMoreOnTop(lastTopPage + 1)
                    }
                }
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        Analytics.screenOpened("Schedule", context)
    }

    override fun onDestroy() {
        // Clearing the binding here instead of in onDestroyView is what lets onCreateView reuse
        // it.
        _binding = null
        super.onDestroy()
    }

    /**
     * Internal
     */

    private fun onEventClick(item: SportEvent) {
        // Only the event id is passed to the event screen.
        val direction = ScheduleFragmentDirections.actionTabSheduleToEventFragment(item.id)
        findNavController().navigate(direction)
    }

    private fun onAdClick(uri: Uri) {
        // The click is recorded before checking whether anything can open the URI. If the fragment
        // is detached or no app handles the URI, nothing opens, but the analytics event is already
        // sent.
        Analytics.adClick(uri.toString(), context)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        val packageManager = activity?.packageManager
        if (packageManager != null && intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun showContent() {
        binding.listSchedule.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listSchedule.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
        // Unlike showContent, this also hides the top and bottom progress bars, so no edge spinner
        // stays visible over the empty text.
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

    private fun isEmptyTextVisible(): Boolean {
        // Lets the begin and end paging results leave the empty state once they bring items.
        return binding.emptyText.visibility == View.VISIBLE
    }

    private fun changeTopProgressVisibility(isVisible: Boolean) {
        binding.progressTop.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun changeBottomProgressVisibility(isVisible: Boolean) {
        binding.progressBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Companion
     */

    companion object {
        /**
         * The fully qualified class name.
         */
        val TAG: String = ScheduleFragment::class.java.name
    }
}
