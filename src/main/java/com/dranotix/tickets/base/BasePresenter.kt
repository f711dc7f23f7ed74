/*
 * Holds the view behind a WeakReference, so a presenter that outlives its view does not keep it in
 * memory.
 */
package com.dranotix.tickets.base

import java.lang.ref.WeakReference

abstract class BasePresenter<V> {
    private var viewReference: WeakReference<V>? = null

    /**
     * Java reads it through getView, Kotlin subclasses as view?.
     */
    val view: V?
        get() = viewReference?.get()

    fun setView(view: V) {
        this.viewReference = WeakReference(view)
    }
}
