/*
 * Data class for a push message id and type, with two status strings in its companion.
 */
package digital.wmt.mobile.android.clemsontigers.rest

data class PushMessageStats(var message_id: String? = null, var type: String? = null) {
    companion object {
        const val STATUS_DELIVERED = "delivered"
        const val STATUS_OPENED = "opened"
    }
}
