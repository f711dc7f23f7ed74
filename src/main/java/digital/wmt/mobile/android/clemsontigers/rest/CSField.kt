/*
 * Pairs a field name with a value whose runtime type is chosen by that name.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import androidx.annotation.Keep

@Keep
class CSField {
    var field: String? = null
    var value: Any? = null
}
