/*
 * Holds one image url, which stays null when the key is absent.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import androidx.annotation.Keep

@Keep
class CSImage {
    var url: String? = null
}
