package digital.wmt.mobile.android.clemsontigers.rest

/**
 * Address with its coordinates; both stay null when absent.
 */
class LocationAddressGson {
    var address: String? = null
    var lat: Double? = null
    var `long`: Double? = null
}
