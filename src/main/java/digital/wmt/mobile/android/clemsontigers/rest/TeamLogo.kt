/*
 * Gson model with one nullable field; RestClient parses it through NulledArrayDeserializer, so an
 * array in its place becomes null.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class TeamLogo {
    var T1: T1Block? = null
}
