/*
 * Shows the roster for one sport and season, taken from the fragment arguments. The view model
 * supplies the list as LiveData, and the adapter is refilled on each emission. The view model also
 * keeps the current sort order. The tab buttons write that order to the view model, and setSort
 * reads it back to restyle the tabs and reorder the adapter. The list, spinner and empty text take
 * turns on screen depending on data and network state. Tapping a person who has a permalink opens
 * it in the web view screen.
 */
package digital.wmt.mobile.android.clemsontigers.rosters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.PersonWithSports
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentRosterBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.Utils

class RosterFragment : BaseFragment() {
    private val vmRoster: RosterViewModel by viewModels()
    /**
     * -1 means the argument is absent; the roster is requested only when both ids are above -1.
     */
    private var sportId: Long = -1
    private var seasonId: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads with a default of -1, so a missing key skips the fetch instead of throwing, unlike
        // RosterFragmentArgs.fromBundle.
        arguments?.let {
            sportId = it.getLong("sportId", -1)
            seasonId = it.getLong("seasonId", -1)
        }
    }

    private lateinit var binding: FragmentRosterBinding
    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached to each
     * new RecyclerView in onCreateView.
     */
    private val adapter = RosterAdapter { onItemClick(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRosterBinding.inflate(inflater, container, false)

        (fragmentCallback)?.setupToolbarWithNavigateBack(binding.toolbar, null)

        binding.listRoster.apply {
            adapter = this@RosterFragment.adapter
            layoutManager = LinearLayoutManager(this@RosterFragment.context)
        }

        // Applies the order already held by the view model, so the selected tab and list order
        // come back after the view is recreated.
        setSort()

        binding.btnName.setOnClickListener {
            // Each tab stores its order in the view model first; setSort then reads it back,
            // keeping the view model the single source for the current order.
            vmRoster.sortOrder = RosterAdapter.SORT_NAME
            setSort()
        }

        binding.btnNumber.setOnClickListener {
            vmRoster.sortOrder = RosterAdapter.SORT_NUMBER
            setSort()
        }

        binding.btnPosition.setOnClickListener {
            vmRoster.sortOrder = RosterAdapter.SORT_POSITION
            setSort()
        }

        // Starts in the loading state; if either id is -1 no observer is registered and the
        // spinner stays up.
        showLoading()

        if (sportId > -1 && seasonId > -1) {
            // Tied to viewLifecycleOwner so updates stop with the view. Any non-empty list shows
            // content. An empty list keeps the spinner while networkState reports loading, for
            // example an empty cached result during a fetch. Once networkState is null or not
            // loading, an empty list shows the empty text.
            vmRoster.getRoster(sportId, seasonId).observe(viewLifecycleOwner, { list ->
                adapter.setupData(list)
                if (vmRoster.networkState.value != null && vmRoster.networkState.value!!.isLoading) {
                    // Check to see if we have any content.
                    if (adapter.itemCount > 0) {
                        showContent()
                    } else {
                        showLoading()
                    }
                } else {
                    if (adapter.itemCount > 0) {
                        showContent()
                    } else {
                        showEmptyText()
                    }
                }
            })
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Roster", context)
    }

    private fun setSort() {
        // A value other than the three constants leaves both the tabs and the adapter order
        // unchanged.
        when (vmRoster.sortOrder) {
            RosterAdapter.SORT_NAME -> sortByName()
            RosterAdapter.SORT_POSITION -> sortByPosition()
            RosterAdapter.SORT_NUMBER -> sortByNumber()
        }
    }

    /**
     * Name is the center tab, number the left and position the right. The chosen tab gets the
     * selected drawable and violet text, and the others get idle drawables and white text.
     */
    private fun sortByName() {
        binding.btnName.setBackgroundResource(R.drawable.bg_tab_center_selected)
        binding.btnNumber.setBackgroundResource(R.drawable.bg_tab_left_idle)
        binding.btnPosition.setBackgroundResource(R.drawable.bg_tab_right_idle)

        // Text colors are set only while a context is attached; backgrounds and the adapter order
        // are applied regardless.
        context?.let {
            binding.btnName.setTextColor(Utils.getColor(R.color.violet, it))
            binding.btnNumber.setTextColor(Utils.getColor(R.color.white, it))
            binding.btnPosition.setTextColor(Utils.getColor(R.color.white, it))
        }

        adapter.setSortOrder(RosterAdapter.SORT_NAME)
    }

    private fun sortByNumber() {
        binding.btnName.setBackgroundResource(R.drawable.bg_tab_center_idle)
        binding.btnNumber.setBackgroundResource(R.drawable.bg_tab_left_selected)
        binding.btnPosition.setBackgroundResource(R.drawable.bg_tab_right_idle)

        context?.let {
            binding.btnName.setTextColor(Utils.getColor(R.color.white, it))
            binding.btnNumber.setTextColor(Utils.getColor(R.color.violet, it))
            binding.btnPosition.setTextColor(Utils.getColor(R.color.white, it))
        }

        adapter.setSortOrder(RosterAdapter.SORT_NUMBER)
    }

    private fun sortByPosition() {
        binding.btnName.setBackgroundResource(R.drawable.bg_tab_center_idle)
        binding.btnNumber.setBackgroundResource(R.drawable.bg_tab_left_idle)
        binding.btnPosition.setBackgroundResource(R.drawable.bg_tab_right_selected)

        context?.let {
            binding.btnName.setTextColor(Utils.getColor(R.color.white, it))
            binding.btnNumber.setTextColor(Utils.getColor(R.color.white, it))
            binding.btnPosition.setTextColor(Utils.getColor(R.color.violet, it))
        }

        adapter.setSortOrder(RosterAdapter.SORT_POSITION)
    }

    /**
     * Each show method makes exactly one of the list, the spinner and the empty text visible.
     */
    private fun showContent() {
        binding.listRoster.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listRoster.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.listRoster.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }

    private fun onItemClick(item: PersonWithSports) {
        val permalink = item.person.permalink
        // People without a permalink ignore the tap; otherwise the permalink is the page and the
        // person's title is passed alongside.
        if (permalink != null) {
            val action = RosterFragmentDirections.actionRosterFragmentToWebViewFragment(
                permalink,
                item.person.title,
                -1
            )
            findNavController().navigate(action)
        }
    }
}
