/*
 * Holds the view behind a WeakReference, so a presenter that outlives its view does not keep it in
 * memory.
 */
package com.dranotix.tickets.base

import java.lang.ref.WeakReference

abstract class BasePresenter<V> {
    private var viewReference: WeakReference<V>? = null

    /**
     * Java reads and sets it through getView and setView, Kotlin subclasses as view?.
     */
    var view: V?
        get() = viewReference?.get()
        set(view) {
            this.viewReference = view?.let { WeakReference(it) }
        }
}
