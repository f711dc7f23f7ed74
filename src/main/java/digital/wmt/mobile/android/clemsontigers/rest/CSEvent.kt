/*
 * Holds only an event id taken from a custom page field's value.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import androidx.annotation.Keep

@Keep
class CSEvent {
    var ID: Long? = null
}
