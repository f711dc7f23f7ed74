/*
 * Person data is mapped field by field from the response. Every property is nullable and defaults
 * to null, so an absent key leaves it null and callers pick their own defaults; sport_categories
 * reuses the SportItem data type.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import digital.wmt.mobile.android.clemsontigers.data.SportItem

/**
 * Roster entry; season_profile_fields holds one profile per season.
 */
class PersonGson {
    var id: Long? = null
    var title: String? = null
    var slug: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var type: String? = null
    var gender: String? = null
    var permalink: String? = null
    var photo: String? = null
    var position: String? = null
    var bio: String? = null
    var number: Int? = null
    var sport_categories: Array<SportItem>? = null
    var season_profile_fields: Array<SeasonProfileGson>? = null
}
