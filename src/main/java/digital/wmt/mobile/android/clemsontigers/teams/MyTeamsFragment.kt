/*
 * Shows the user's selected sports from SportsViewModel as a list and lets them change it. The
 * view model's selectedSports data drives the screen: each emission switches between the list and
 * an empty message, then hands the list to the adapter. Row taps toggle notifications for that
 * sport, and remove actions toggle its selected state, both through the view model. The toolbar's
 * add action opens the sports screen in settings mode.
 */
package digital.wmt.mobile.android.clemsontigers.teams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentMyTeamsBinding
import digital.wmt.mobile.android.clemsontigers.sports.SportsFragment
import digital.wmt.mobile.android.clemsontigers.sports.SportsViewModel
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment

class MyTeamsFragment : BaseFragment() {

    companion object {
        val TAG = MyTeamsFragment::class.java.name
    }

    private val vmSports by viewModels<SportsViewModel>()
    private lateinit var binding: FragmentMyTeamsBinding
    private var addOption: MenuItem? = null

    /**
     * Built at field initialisation, before any view exists, so the same adapter is reattached
     * each time onCreateView runs.
     */
    private val adapter = MyTeamsAdapter(::onItemClick, ::onRemove)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the add action never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyTeamsBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbarWithNavigateBack(
            binding.toolbar.toolbar, getString(R.string.my_teams)
        )

        binding.listSports.layoutManager = LinearLayoutManager(context)
        binding.listSports.adapter = adapter

        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed. An empty
        // list hides the list view and shows the empty text, but the adapter still receives the
        // empty list.
        vmSports.selectedSports.observe(viewLifecycleOwner, {
            if (it.isEmpty()){
                showEmpty()
            } else {
                showContent()
            }
            adapter.setupData(it)
        })

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_teams, menu)
        addOption = menu.findItem(R.id.action_add)
        // The listener sits on the item's action view, not the menu item itself; if the menu item
        // has no action view, tapping does nothing.
        addOption?.actionView?.setOnClickListener {
            openChooseTeamsScreen()
        }
    }

    private fun openChooseTeamsScreen() {
        // Passes MODE_FROM_SETTINGS to the sports screen; the value is sent on unchanged as the
        // "mode" argument.
        val direction = MyTeamsFragmentDirections.actionMyTeamsFragmentToSportsFragment(SportsFragment.MODE_FROM_SETTINGS)
        findNavController().navigate(direction)
    }

    private fun showContent() {
        binding.listSports.visibility = View.VISIBLE
        binding.tvEmptyText.visibility = View.GONE
    }

    private fun showEmpty() {
        binding.listSports.visibility = View.GONE
        binding.tvEmptyText.visibility = View.VISIBLE
    }

    private fun onItemClick(item: SportItem) {
        vmSports.swapNotificationStateFor(item)
    }

    private fun onRemove(item: SportItem) {
        // Removal toggles the selected flag in the view model rather than editing the adapter's
        // data directly.
        vmSports.swapSelectedStateFor(item)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled, so none reaches default handling.
        return true
    }
}
