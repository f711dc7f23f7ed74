package digital.wmt.mobile.android.clemsontigers.teams

import androidx.recyclerview.widget.DiffUtil
import digital.wmt.mobile.android.clemsontigers.data.SportItem

class Diff(private val oldList: List<SportItem>, private val newList: List<SportItem>): DiffUtil.Callback() {
  override fun getOldListSize() = oldList.size
  override fun getNewListSize()  = newList.size

  /**
   * Called by the DiffUtil to decide whether two objects represent the same Item.
   * Two items are the same if their ids are the same.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    // Identity is the id alone, so a renamed or reordered sport is seen as a change, not a remove
    // plus insert.
    return oldList[oldItemPosition].id == newList[newItemPosition].id
  }

  /**
   * Called by the DiffUtil when it wants to check whether two items have the same data.
   * DiffUtil uses this information to detect if the contents of an item has changed.
   */
  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val original = oldList[oldItemPosition]
    val updated = newList[newItemPosition]
    // Every field the row shows or acts on is compared; a field left out here would not trigger a
    // rebind when it changes.
    return original.id == updated.id && original.name == updated.name && original.is_selected == updated.is_selected && original.notifications_on == updated.notifications_on && original.position == updated.position
  }
}
