/*
 * Fragment helpers that build non-cancelable alert dialogs from string resources and open URLs in
 * a Custom Tab, using the fragment's context.
 */
package com.dranotix.purchase.internal.extension

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

/**
 * Builds the dialog but does not show it, so the caller must call show() on the returned instance.
 */
internal fun Fragment.showErrorDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes button: Int,
    errorCode: String? = null,
    positiveButtonListener: (dialog: DialogInterface, which: Int) -> Unit
): AlertDialog {
    // requireContext() throws if the fragment is not attached, so call these helpers only while it
    // is attached.
    val dialog =
        AlertDialog.Builder(requireContext()).create()
    // The dialog can only be closed through its button(s), not by back press or an outside tap.
    dialog.setCancelable(false)
    // A supplied errorCode replaces the title resource. For example, errorCode "E42" shows "E42"
    // instead of the title string.
    val titleTxt = if (errorCode != null) errorCode else getString(title)
    dialog.setTitle(titleTxt)
    dialog.setMessage(getString(message))
    dialog.setButton(
        AlertDialog.BUTTON_POSITIVE,
        getString(button)
    ) { di, which -> positiveButtonListener(di, which) }
    return dialog
}

/**
 * Unlike showErrorDialog, this shows the dialog before returning it.
 */
internal fun Fragment.showWarningDialog(
    @StringRes message: Int,
    @StringRes continueBtn: Int,
    @StringRes quitBtn: Int,
    positiveButtonListener: (dialog: DialogInterface, which: Int) -> Unit,
    negativeButtonListener: (dialog: DialogInterface, which: Int) -> Unit
): AlertDialog {
    val dialog =
        AlertDialog.Builder(requireContext()).create()
    dialog.setCancelable(false)
    dialog.setMessage(getString(message))
    dialog.setButton(
        AlertDialog.BUTTON_POSITIVE,
        getString(continueBtn)
    ) { di, which -> positiveButtonListener(di, which) }
    dialog.setButton(
        AlertDialog.BUTTON_NEGATIVE,
        getString(quitBtn)
    ) { di, which -> negativeButtonListener(di, which) }
    dialog.show()
    return dialog
}

internal fun Fragment.openInCustomTabs(url: String) {
    val uri = Uri.parse(url)
    val customTabsIntent = CustomTabsIntent.Builder().build()
    // The string is parsed as-is into a Uri and launched with default Custom Tabs settings.
    customTabsIntent.launchUrl(requireContext(), uri)
}

/**
 * Shows the view for true and removes it from the layout (GONE) for false.
 */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
