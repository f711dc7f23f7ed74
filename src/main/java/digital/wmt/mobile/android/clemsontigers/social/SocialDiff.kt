/*
 * Tells DiffUtil how two lists of feed items differ, for SocialAdapter.setupData. Rows are matched
 * by link, and a matched row counts as unchanged only when the fields it displays are also equal.
 */
package digital.wmt.mobile.android.clemsontigers.social

import androidx.recyclerview.widget.DiffUtil
import digital.wmt.mobile.android.clemsontigers.rest.FeedItemGson

class SocialDiff(val oldList: List<FeedItemGson>, val newList: List<FeedItemGson>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items with equal links, including two null links, count as the same item even when their
        // other fields differ.
        return oldList[oldItemPosition].link == newList[newItemPosition].link
    }

    /**
     * A change to image, title, formatted title, account or date rebinds the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only the publisher's account is compared, so a change to the publisher's link alone does
        // not rebind the row.
        return oldList[oldItemPosition].link == newList[newItemPosition].link &&
                oldList[oldItemPosition].image_link == newList[newItemPosition].image_link &&
                oldList[oldItemPosition].title == newList[newItemPosition].title &&
                oldList[oldItemPosition].title_formatted == newList[newItemPosition].title_formatted &&
                oldList[oldItemPosition].published_by?.account == newList[newItemPosition].published_by?.account &&
                oldList[oldItemPosition].published_at == newList[newItemPosition].published_at
    }

}
