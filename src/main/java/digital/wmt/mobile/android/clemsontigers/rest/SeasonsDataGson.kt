/*
 * Response envelope for RestClient.getSeasons, holding the SportSeason list.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import digital.wmt.mobile.android.clemsontigers.data.SportSeason

class SeasonsDataGson {
    var data: List<SportSeason>? = null
}
