/*
 * Reports whether a WebView console message is at ERROR level; a null message counts as no error,
 * and every other level returns false.
 */
package com.dranotix.purchase.internal.extension

import android.webkit.ConsoleMessage

fun ConsoleMessage?.isError(): Boolean {
    if (this == null) {
        return false
    }
    val messageLevel = this.messageLevel()
    return messageLevel != null && messageLevel == ConsoleMessage.MessageLevel.ERROR
}
