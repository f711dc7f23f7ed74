/*
 * Holds a list of events together with the pagination metadata from the events endpoint.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class EventsDataGson {
    var data: List<EventGson>? = null
    var meta: Meta? = null
}
