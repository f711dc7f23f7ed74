/*
 * Wraps a single event under the response's data key.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class EventDataGson {
    var data: EventGson? = null
}
