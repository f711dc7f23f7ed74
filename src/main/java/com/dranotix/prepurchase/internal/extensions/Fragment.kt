/*
 * Builds, without showing, a non-cancelable single-button error dialog for a fragment, with its
 * text taken from string resources; the caller must call show() on the returned dialog.
 */
package com.dranotix.prepurchase.internal.extensions

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

internal fun Fragment.showErrorDialog(
    messageArg: String?,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes buttonRes: Int,
    title: String? = null,
    positiveButtonListener: (dialog: DialogInterface, which: Int) -> Unit
): AlertDialog = AlertDialog.Builder(requireContext())
    .create().apply {
        setCancelable(false)
        setTitle(title ?: getString(titleRes))
        // messageArg fills the placeholder in messageRes, and a null argument is formatted as the
        // text "null".
        setMessage(getString(messageRes, messageArg))
        setButton(DialogInterface.BUTTON_POSITIVE, getString(buttonRes)) { dialog, which ->
            positiveButtonListener.invoke(dialog, which)
        }
    }
