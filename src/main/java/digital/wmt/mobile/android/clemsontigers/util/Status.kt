/*
 * Five status values; the enum declares no properties or methods.
 */
package digital.wmt.mobile.android.clemsontigers.util

enum class Status {
    SUCCESS, ERROR, LOADING, LOADING_MORE, EMPTY
}
