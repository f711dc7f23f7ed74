/*
 * Room entity for the "push_locations" table. Each row is a topic's named place with coordinates
 * and a radius, built from a LocationTopicGson by fromGson.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import digital.wmt.mobile.android.clemsontigers.rest.LocationAddressGson
import digital.wmt.mobile.android.clemsontigers.rest.LocationTopicGson

@Entity(tableName = "push_locations")
data class PushLocation(
    @PrimaryKey var id: Long? = null,
    var topicName: String? = null,
    var locationName: String? = null,
    var locationAddress: String? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var radius: Double? = null
) {

    companion object {

        /**
         * Missing values get defaults here: an absent location_address gives address "" and
         * lat/lon 0.0, and a null radius gives 0.0. Only id, topicName and locationName can stay
         * null.
         */
        fun fromGson(gson: LocationTopicGson): PushLocation {
            return PushLocation(
                id = gson.id,
                topicName = gson.topic_name,
                locationName = gson.location_name,
                locationAddress = gson.location_address?.address ?: "",
                lat = gson.location_address?.lat ?: 0.0,
                lon = gson.location_address?.long ?: 0.0,
                radius = gson.radius ?: 0.0
            )
        }

    }


}
