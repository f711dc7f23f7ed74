/*
 * Holds a location topic's name, address and radius; every field starts as null.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class LocationTopicGson {
    var id: Long? = null
    var topic_name: String? = null
    var location_name: String? = null
    var location_address: LocationAddressGson? = null
    var radius: Double? = null
}
