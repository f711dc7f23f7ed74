/*
 * Shows the user's teams as RecyclerView rows, each with a title and a notification icon. Taps on
 * the notification and remove buttons go to the two callbacks passed in. setupData replaces the
 * backing list and dispatches fine-grained updates worked out by the Diff callback. The adapter
 * owns the data list, and view holders read from it by adapter position when clicked.
 */
package digital.wmt.mobile.android.clemsontigers.teams

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.databinding.ItemTeamsBinding

class MyTeamsAdapter(
  private val onItemClick: (SportItem) -> Unit,
  private val onRemoveClick: (SportItem) -> Unit
) : RecyclerView.Adapter<MyTeamsAdapter.ViewHolder>() {

  private val data = ArrayList<SportItem>()

  fun setupData(newData: List<SportItem>) {
    // The diff runs before data is cleared because Diff keeps a reference to this same list as its
    // old list. The true flag also detects moved items.
    val result = DiffUtil.calculateDiff(Diff(data, newData), true)
    data.clear()
    data.addAll(newData)
    // Updates are dispatched only after the list holds the new items, so any rebinds read the
    // current data.
    result.dispatchUpdatesTo(this)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemTeamsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun getItemCount(): Int = data.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(data[position])
  }

  inner class ViewHolder(private val binding: ItemTeamsBinding): RecyclerView.ViewHolder(binding.root) {
    init {
      binding.btnNotification.setOnClickListener {
        // NO_POSITION is skipped so a tap on a row being removed does not index into the list.
        // Otherwise the callback receives the item at the row's current position.
        if (adapterPosition != RecyclerView.NO_POSITION) onItemClick(data[adapterPosition])
      }
      binding.btnRemove.setOnClickListener {
        if (adapterPosition != RecyclerView.NO_POSITION) onRemoveClick(data[adapterPosition])
      }
    }

    fun bind(item: SportItem) {
      binding.tvTitle.text = item.name
      // A null notifications_on counts as off and shows the grey icon.
      if (item.notifications_on == true) {
        binding.btnNotification.setImageResource(R.drawable.ic_notif_orange)
      } else {
        binding.btnNotification.setImageResource(R.drawable.ic_notif_grey)
      }
    }
  }
}
