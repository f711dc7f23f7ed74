/*
 * Builds the rows of an account switcher list. The first rows show related accounts, counted only
 * when ConfigManager enables account switching, and one extra row follows when the host user and
 * the archtics user are not both known. getView reuses a ViewHolder kept in the view's tag and
 * picks by position between bindRelatedItem and bindLastItem, which fill the shared item layout
 * through the holder's views.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper

class AccountSwitchAdapter(
    private val context: Context,
    private val accountSwitchItems: List<AccountSwitchItem>,
    private val currentAccount: String?,
    private val archticsUserInfo: UserInfoManager.MemberInfo?,
    private val hostUserInfo: UserInfoManager.MemberInfo?,
    private val shouldHideTMCell: Boolean
) : BaseAdapter() {

    private val configManager by lazy {
        ConfigManager.getInstance(
            context
        )
    }

    /**
     * Computed once at construction, so a later change to the switching flag does not change the
     * row count, and this resolves the lazy configManager at once.
     */
    private val accountItemsCount: Int =
        if (configManager.isAccountSwitchEnabled()) accountSwitchItems.size else 0

    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun getItem(position: Int): AccountSwitchItem {
        return accountSwitchItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getViewTypeCount(): Int = 2

    override fun getItemViewType(position: Int): Int = if (position < accountItemsCount) 0 else 1

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View? {
        // A recycled view carries its holder in its tag; otherwise a fresh row is inflated and
        // wrapped, with index keeping the position it was first built for.
        val holder = if (convertView?.tag is ViewHolder) {
            convertView.tag as ViewHolder
        } else {
            val view = layoutInflater.inflate(R.layout.tickets_view_item_account_switcher, viewGroup, false)
            ViewHolder(view, index = position)
        }

        holder.view.tag = holder

        return when {
            position < accountItemsCount -> {
                bindRelatedItem(position, holder)
            }
            // Reached only for the trailing row, which getCount adds only when one of the two
            // member infos is null.
            hostUserInfo == null || archticsUserInfo == null -> {
                if (shouldHideTMCell) {
                    // Return an empty view if the TM tile needs to be hidden
                    View(context)
                } else {
                    bindLastItem(convertView, holder) ?: View(context)
                }
            }
            else -> {
                holder.view
            }
        }
    }

    private fun bindRelatedItem(position: Int, holder: ViewHolder): View {
        val item = getItem(position)

        holder.accountNameWrapper?.setPadding(RELATED_ITEM_INDENT, 0, 0, 0)

        // Highlighted when no current account was given and the item marks itself current, or when
        // the item is not current, has a name and its member id equals currentAccount.
        holder.itemBackground?.setBackgroundColor(
            if ((currentAccount == null && item.memberRelatedAccount.mIsCurrent)
                || (item.memberRelatedAccount.mIsCurrent == false && item.memberRelatedAccount.mName != null && currentAccount == item.memberRelatedAccount.mMemberId)
            ) {
                BLACK_COLOR_WITH_ALPHA
            } else {
                BLACK_COLOR
            }
        )

        holder.accountNameWrapper?.let { addItem(it, item) }

        BrandLogoHelper.loadBrandLogoImage(context, TEAM_ICON_SIZE) { drawable ->
            holder.archticsIcon?.setImageDrawable(drawable)
            holder.archticsIcon?.visibility = View.VISIBLE
        }

        // The host icon shows only on the default account, and only while a host user is known.
        holder.hostIcon?.visibility = if (item.memberRelatedAccount.mIsDefault && isHostLoggedIn()) View.VISIBLE else View.GONE
        holder.isDefault?.visibility = if (item.memberRelatedAccount.mIsDefault) View.VISIBLE else View.GONE

        return holder.view
    }

    private fun bindLastItem(convertView: View?, holder: ViewHolder): View? {
        holder.hostIcon?.visibility = if (isHostLoggedIn()) View.VISIBLE else View.GONE
        holder.archticsIcon?.visibility = if (isArchticsLoggedIn()) View.VISIBLE else View.GONE

        if (isHostLoggedIn()) {
            holder.hostIcon?.setImageResource(R.drawable.tickets_add_account)
        } else if (isArchticsLoggedIn()) {
            holder.archticsIcon?.setImageResource(R.drawable.tickets_add_account)
        }

        holder.itemBackground?.setBackgroundColor(Color.TRANSPARENT)

        // With archticsUserInfo set, the prompt uses the tickets_ticketmaster string; with only
        // hostUserInfo set, it uses the team display name.
        val accountName =
            when {
                archticsUserInfo != null ->
                    context.getString(R.string.tickets_ticketmaster)
                hostUserInfo != null ->
                    ConfigManager.getInstance(context).getTeamDisplayName()
                else ->
                    null
            }

        holder.accountNameWrapper?.setPadding(0, 0, 0, 0)
        // Clears views left by an earlier bind of a recycled row before the prompt text is added.
        holder.accountNameWrapper?.removeAllViews()
        holder.accountNameWrapper
            ?.addView(
                makeAccountSwitchTextView(
                    context,
                    context.getString(R.string.tickets_login_to_team_account, accountName),
                    R.dimen.tickets_text_size_body,
                    R.color.black
                )
            )
        holder.isDefault?.visibility = View.GONE

        return holder.view
    }

    fun isHostLoggedIn() = hostUserInfo != null

    fun isArchticsLoggedIn() = archticsUserInfo != null

    /**
     * With three related rows and only the host user known, this gives 3 + 1 = 4 rows; with both
     * users known, it gives 3.
     */
    override fun getCount() = accountItemsCount + if (isHostLoggedIn() && isArchticsLoggedIn()) 0 else 1

    private data class ViewHolder(
        val view: View,
        val accountNameWrapper: LinearLayout? = view.findViewById(R.id.tickets_account_switch_name_wrapper),
        val index: Int = 0,
        val isDefault: View? = view.findViewById(R.id.tickets_account_switch_default),
        val hostIcon: ImageView? = view.findViewById(R.id.tickets_switch_account_selector_image_host),
        val archticsIcon: ImageView? = view.findViewById(R.id.tickets_switch_account_selector_image_archtics),
        val itemBackground: LinearLayout? = view.findViewById(R.id.tickets_account_switch_background)
    )

    companion object {
        const val BLACK_COLOR = 0
        /**
         * Keeps the black RGB and masks the alpha byte to 0x22, giving a faint translucent black.
         */
        const val BLACK_COLOR_WITH_ALPHA = Color.BLACK and 0x22FFFFFF.toInt()
        const val RELATED_ITEM_INDENT = 24
        const val TEAM_ICON_SIZE = 32
    }
}
