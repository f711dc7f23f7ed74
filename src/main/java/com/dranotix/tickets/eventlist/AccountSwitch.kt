/*
 * Texts and rows of the account switcher (AccountSwitchPresenter and AccountSwitchAdapter): the
 * selector's name and e-mail lines for the signed-in members, the related accounts as switcher
 * items, and the text views that fill a row's name wrapper.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount
import com.dranotix.tickets.login.UserInfoManager

/** The archtics member's name, or the host member's when the archtics one has none. */
fun makeAccountSwitchName(archticsMemberInfo: UserInfoManager.MemberInfo?, hostMemberInfo: UserInfoManager.MemberInfo?): String =
    listOf(archticsMemberInfo?.name, hostMemberInfo?.name).firstOrNull { !it.isNullOrBlank() }.orEmpty()

/** The archtics member's e-mail, or the host member's when the archtics one has none. */
fun makeAccountSwitchEmail(archticsMemberInfo: UserInfoManager.MemberInfo?, hostMemberInfo: UserInfoManager.MemberInfo?): String =
    listOf(archticsMemberInfo?.email, hostMemberInfo?.email).firstOrNull { !it.isNullOrBlank() }.orEmpty()

/**
 * One switcher item per related account, in the given order. The account the archtics member is
 * signed in with also carries that member's e-mail and phone.
 */
fun mapToAccountSwitchList(
    accounts: List<MemberRelatedAccount>?,
    userInfoManager: UserInfoManager,
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): List<AccountSwitchItem> {
    val currentMemberId = userInfoManager.memberId
    return accounts.orEmpty().map { account ->
        val isSignedInAccount = account.mMemberId != null && account.mMemberId == currentMemberId
        AccountSwitchItem(
            nickname = account.mName,
            email = if (isSignedInAccount) (archticsMemberInfo ?: hostMemberInfo)?.email else null,
            name = account.mName,
            accountId = account.mMemberId,
            phone = if (isSignedInAccount) (archticsMemberInfo ?: hostMemberInfo)?.phone else null,
            memberRelatedAccount = account
        )
    }
}

/** A row text in the switcher's style: [textSize] and [color] are resources. */
fun makeAccountSwitchTextView(context: Context, text: String, @DimenRes textSize: Int, @ColorRes color: Int): TextView =
    AppCompatTextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
        setTextColor(ContextCompat.getColor(context, color))
    }

/**
 * Fills a related-account row's name wrapper with the account name and, under it, its member id.
 * Views of an earlier bind of a recycled row are removed first.
 */
fun addItem(wrapper: LinearLayout, item: AccountSwitchItem) {
    val context = wrapper.context
    wrapper.removeAllViews()
    wrapper.orientation = LinearLayout.VERTICAL
    val title = item.name ?: item.nickname ?: item.accountId.orEmpty()
    wrapper.addView(makeAccountSwitchTextView(context, title, R.dimen.tickets_text_size_body, R.color.black))
    item.accountId?.takeIf { it.isNotEmpty() && it != title }?.let {
        wrapper.addView(makeAccountSwitchTextView(context, it, R.dimen.tickets_text_size_body, R.color.black))
    }
}
