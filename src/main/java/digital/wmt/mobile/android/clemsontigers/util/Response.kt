/*
 * Pairs a Status with a data payload, and the companion factories choose the status so a response
 * is built in one call. Both fields are var and can be changed afterwards.
 */
package digital.wmt.mobile.android.clemsontigers.util

class Response<T>(
        var mStatus: Status,
        var mData: T) {


    companion object {

        fun <T> success(data: T): Response<T> {
            return Response(Status.SUCCESS, data)
        }

        /**
         * Only empty fixes the payload to null, which is why it returns Response<T?>.
         */
        fun <T> empty(): Response<T?> {
            return Response(Status.EMPTY, null)
        }

        fun <T> error(data: T): Response<T> {
            return Response(Status.ERROR, data)
        }

        fun <T> loading(data: T): Response<T> {
            return Response(Status.LOADING, data)
        }

        fun <T> loadingMore(data: T): Response<T> {
            return Response(Status.LOADING_MORE, data)
        }
    }


}
