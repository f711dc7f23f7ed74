package digital.wmt.mobile.android.clemsontigers.rest

import androidx.annotation.Keep

/**
 * Custom page content: the blocks in page order.
 */
@Keep
class CSData {
    var blocks: Array<CSBlock>? = null
}
