/*
 * The SDK's log facade: forwards to android.util.Log, so every tickets class logs through one
 * place. Messages may be null; they are logged as "null".
 */
package com.dranotix.tickets.util

object Log {

    @JvmStatic
    fun d(tag: String?, message: String?) {
        android.util.Log.d(tag, message.toString())
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        android.util.Log.i(tag, message.toString())
    }

    @JvmStatic
    fun w(tag: String?, message: String?) {
        android.util.Log.w(tag, message.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, throwable: Throwable? = null) {
        android.util.Log.e(tag, message.toString(), throwable)
    }
}
