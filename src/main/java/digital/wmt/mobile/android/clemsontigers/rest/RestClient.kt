package digital.wmt.mobile.android.clemsontigers.rest

/**
 * Load states ordered as error, loading, success.
 */
const val STATE_ERROR = -1
const val STATE_LOADING = 0
const val STATE_SUCCESS = 1
