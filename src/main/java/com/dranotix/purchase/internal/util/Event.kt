/*
 * One-shot wrapper for LiveData values that must be acted on once (navigation, dialogs): the
 * first read of contentIfNotHandled returns the content and marks it handled, later reads return
 * null; peekContent returns it regardless.
 */
package com.dranotix.purchase.internal.util

open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
