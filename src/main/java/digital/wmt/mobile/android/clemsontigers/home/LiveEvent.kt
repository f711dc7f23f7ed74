/*
 * Holds one displayable entry: a wrapped EventWithCategory, date range, title and text fields, and
 * two-team scoreboard data, as mutable properties with defaults so an instance can start empty and
 * be filled later.
 */
package digital.wmt.mobile.android.clemsontigers.home

import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory

/**
 * Equality and copy() cover every property; showTitle and showScore are nullable yet default to
 * true, not null.
 */
data class LiveEvent(

		var event: EventWithCategory? = null,

		var dateFrom: String? = null,
		var dateTo: String? = null,

		var title: String? = null,

		var isFirstItem: Boolean = false,
		var isLastItem: Boolean = false,


		var type: String? = null,

		var coverImgUrl: String? = null,

		//For ScoreBoard
		var team1Code: String? = null,
		var team2Code: String? = null,

		var team1LogoUrl: String? = null,
		var team2LogoUrl: String? = null,

		var team1Score: String? = null,
		var team2Score: String? = null,

		var time: String? = null,
		var period: String? = null,

		var eventTitle: String? = null,

		var blockTitle: String? = null,

		var showTitle: Boolean? = true,

		var showScore: Boolean? = true

)
