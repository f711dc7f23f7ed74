/*
 * Shows market dropdown entries in a RecyclerView. Each row shows a country name, an icon, and a
 * check mark on the entry whose domain matches the SDK's current market domain. A tap passes the
 * tapped item to the supplied listener. updateSelectedMarket moves the stored selection and asks
 * for the previous and new rows to be redrawn. Binding also updates the stored position, so it
 * follows the row that matches the current market.
 */
package com.dranotix.prepurchase.internal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem
import com.dranotix.prepurchase.databinding.PrepurchaseItemDropDownBinding
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

@Suppress("VariableNaming")
internal class TMPrePurchaseDropDownItemAdapter(
    val items: List<TMPrePurchaseDropDownItem>,
    val clickListener: (TMPrePurchaseDropDownItem) -> Unit
) : RecyclerView.Adapter<TMPrePurchaseDropDownItemAdapter.ViewHolder>() {

    /**
     * This is the selected row position. It is set by updateSelectedMarket, and by bind when bind
     * draws the row that matches the current market.
     */
    internal var selectedItemPosition: Int = 0

    fun updateSelectedMarket(selectedMarket: TMMarketDomain) {
        val previousPosition = selectedItemPosition
        // indexOfFirst returns -1 when no item has this domain.
        val selectedPosition = items.indexOfFirst { it.marketDomain == selectedMarket }
        selectedItemPosition = selectedPosition
        // Both rows are notified so that each is rebound. The check mark is decided in bind from
        // the current market domain, not from this position.
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedItemPosition)
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val binding: PrepurchaseItemDropDownBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TMPrePurchaseDropDownItem) {
            // Selection is decided at bind time by comparing with the SDK's current market domain.
            val isSelectedItem = PrePurchaseSDK.currentMarketDomain == item.marketDomain
            if (isSelectedItem) {
                selectedItemPosition = adapterPosition
            }
            binding.apply {
                tv1.text = item.country
                // INVISIBLE keeps the icon's space, so selected and unselected rows have the same
                // layout.
                iv1.visibility = if (isSelectedItem) View.VISIBLE else View.INVISIBLE
                iv2.setImageDrawable(ContextCompat.getDrawable(binding.root.context, item.icon))

                Timber.i("XXX-TMPrePurchaseDropDownItemAdapter bind() clickListener: $clickListener")

                // The listener is attached again on every bind, so a recycled holder reports the
                // item it now shows.
                itemView.setOnClickListener { clickListener(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PrepurchaseItemDropDownBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onBindViewHolder() items: $items")

        // bind reads the holder's own adapterPosition to record the selection.
        holder.bind(items[position])
    }
}
