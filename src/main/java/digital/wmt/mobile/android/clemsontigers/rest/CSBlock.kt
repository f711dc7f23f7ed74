package digital.wmt.mobile.android.clemsontigers.rest

import androidx.annotation.Keep

/**
 * One custom page block; type names the block, fields hold its settings.
 */
@Keep
class CSBlock {
    var type: String? = null
    var fields: Array<CSField>? = null
}
