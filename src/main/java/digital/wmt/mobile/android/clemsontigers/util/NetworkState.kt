/*
 * Pairs a Status with an optional message to describe a network request. The SUCCESS, LOADING and
 * LOADING_MORE states are shared instances, while each error() call builds a new one that carries
 * its message.
 */
package digital.wmt.mobile.android.clemsontigers.util

class NetworkState private constructor(
        val status: Status,
        val message: String? = null) {

    /**
     * LOADING_MORE makes this false, since only the exact LOADING status matches.
     */
    val isLoading get() = status == Status.LOADING
    val isSuccess get() = status == Status.SUCCESS
    val isError get() = status == Status.ERROR

    companion object {
        val SUCCESS = NetworkState(Status.SUCCESS, null)
        val LOADING = NetworkState(Status.LOADING, null)
        val LOADING_MORE = NetworkState(Status.LOADING_MORE, null)

        fun error(message: String?) = NetworkState(Status.ERROR, message)
    }
}
