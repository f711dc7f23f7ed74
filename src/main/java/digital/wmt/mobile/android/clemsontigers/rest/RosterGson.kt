/*
 * One roster page, holding pagination meta and the people, as requested by
 * RestClient.getRostersForSport.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class RosterGson {
    var meta: Meta? = null
    var data: List<PersonGson>? = null
}
