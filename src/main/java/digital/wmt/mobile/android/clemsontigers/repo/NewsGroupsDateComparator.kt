/*
 * Sorts SportItemWithNews groups by their first news item's date, latest first, because the
 * arguments are swapped; groups without news or a date sort last.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews

import java.util.Comparator

internal class NewsGroupsDateComparator<T> : Comparator<T> {
  override fun compare(a: T, b: T): Int {
    val aFirstNews = (a as SportItemWithNews).news?.firstOrNull()
    val bFirstNews = (b as SportItemWithNews).news?.firstOrNull()

    return compareValues(bFirstNews?.date, aFirstNews?.date)
  }
}
