package digital.wmt.mobile.android.clemsontigers.rest

/**
 * Post image; an empty-array placeholder in the JSON is read as null by NulledArrayDeserializer.
 */
class ImageGson {
    var image: String? = null
    var alt: String? = null
}
