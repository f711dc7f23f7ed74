/*
 * Pairs an item with a mutable expanded flag that starts out false.
 */
package digital.wmt.mobile.android.clemsontigers.sportsinfo

class Expandable<T>(val item: T) {
    var isExpanded: Boolean = false
}
