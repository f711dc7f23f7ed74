/*
 * Wraps the custom home page payload in a data property, which is kept through shrinking.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import androidx.annotation.Keep

@Keep
class CustomPageGson {
    var data: CSData? = null
}
