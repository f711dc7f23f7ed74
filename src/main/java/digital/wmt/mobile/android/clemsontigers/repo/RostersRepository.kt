/*
 * Fetches a sport's roster from the REST client page by page, turns each roster entry into a
 * Person row plus one cross-reference row per sport category, and stores them through the roster
 * DAO, while screens read the stored roster through LiveData. Progress is reported on a
 * caller-supplied MutableLiveData: LOADING first, then either SUCCESS or an error. Each page is
 * saved right after it is fetched, so a failure on a later page leaves the earlier pages stored.
 * The sports DAO is read during conversion to find each sport's default season.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import digital.wmt.mobile.android.clemsontigers.data.Person
import digital.wmt.mobile.android.clemsontigers.data.PersonWithSports
import digital.wmt.mobile.android.clemsontigers.data.RosterSportItemCrossRef
import digital.wmt.mobile.android.clemsontigers.db.DBHelper
import digital.wmt.mobile.android.clemsontigers.db.RosterDao
import digital.wmt.mobile.android.clemsontigers.db.SportsDao
import digital.wmt.mobile.android.clemsontigers.rest.RestClient
import digital.wmt.mobile.android.clemsontigers.rest.RosterGson
import digital.wmt.mobile.android.clemsontigers.util.NetworkState

class RostersRepository(context : Context) {

    private val restClient = RestClient()
    /**
     * Both DAOs come from the same DBHelper singleton database.
     */
    private val rostersDao: RosterDao = DBHelper.getInstance(context).database.rosterDao
    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao

    fun getRosterForSportLiveData(sportId: Long) : LiveData<List<PersonWithSports>>{
        return rostersDao.getRosterForSportOrderByNameLiveData(sportId)
    }

    /**
     * postValue is used, so this can run off the main thread; SUCCESS is posted only if every page
     * was fetched and saved.
     */
    suspend fun getRosterForSportFromNetwork(sportId: Long, seasonId: Long, networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)

        try {
            val rosterGson = restClient.getRostersForSport(sportId, seasonId, 1)
            savePersonsFromGson(rosterGson)

            // Remaining pages are fetched one after another
            val totalPages = rosterGson?.meta?.pagination?.total_pages ?: 1
            // A missing pagination block counts as one page; with total_pages = 3, pages 2 and 3
            // are fetched after page 1.
            if (totalPages > 1) {
                for (page in 2..totalPages) {
                    val pageGson = restClient.getRostersForSport(sportId, seasonId, page)
                    savePersonsFromGson(pageGson)
                }
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
            // Any exception from a fetch or an insert stops the remaining pages, and the state
            // carries its message, which may be null.
            networkState.postValue(NetworkState.error(ex.message))
            return
        }

        networkState.postValue(NetworkState.SUCCESS)
    }

    private suspend fun savePersonsFromGson(rosterGson: RosterGson?) {
        val rosterItems: ArrayList<Person> = arrayListOf()
        val rosterCrossRefs: ArrayList<RosterSportItemCrossRef> = arrayListOf()
        rosterGson?.data?.forEach { roster ->
            val nonNullId = roster.id ?: -1

            // Entries with a null id become -1 and are skipped, so they produce no Person and no
            // cross-references.
            if (nonNullId > -1) {
                // Season profile is picked by the default season of the first sport that has one
                var defaultSeasonId = -1L
                roster.sport_categories?.forEach {
                    if (defaultSeasonId == -1L) {
                        // Once a default season is found, later sports are not looked up, but
                        // every sport category still gets a cross-reference.
                        defaultSeasonId = sportsDao.getSport(it.id)?.default_season_id ?: -1
                    }
                    rosterCrossRefs += RosterSportItemCrossRef(nonNullId, it.id)
                }

                val seasonProfileField = when {
                    // If no profile matches that season, or no default season was found, every
                    // season-specific Person field is null.
                    defaultSeasonId > -1 -> roster.season_profile_fields?.find { it.season_id == defaultSeasonId }
                    else -> null
                }

                // A blank season position, for example " " trimmed to "", falls back to the
                // entry's top-level position and then to "".
                var rosterPosition = seasonProfileField?.position?.trim() ?: ""
                if (rosterPosition == "") {
                    rosterPosition = roster.position ?: ""
                }

                rosterItems += Person(
                    nonNullId,
                    roster.title,
                    roster.slug,
                    roster.first_name,
                    roster.last_name,
                    roster.type,
                    roster.gender,
                    roster.permalink,
                    roster.photo,
                    rosterPosition,
                    roster.bio,
                    roster.number,
                    seasonProfileField?.jersey_number,
                    seasonProfileField?.height,
                    seasonProfileField?.hometown,
                    seasonProfileField?.weight,
                    seasonProfileField?.high_school,
                    seasonProfileField?.year,
                    seasonProfileField?.experience,
                    seasonProfileField?.batting,
                    seasonProfileField?.hr,
                    seasonProfileField?.rbi,
                    seasonProfileField?.runs,
                    seasonProfileField?.bt
                )
            }
        }
        // Persons are inserted before the cross-references that point at them; both inserts run
        // even when the page gave no entries.
        rostersDao.insertPersons(rosterItems)
        rostersDao.insertRosterSportCrossRefs(rosterCrossRefs)
    }
}
