package digital.wmt.mobile.android.clemsontigers.rest

/**
 * Only id is required; the other fields default to null.
 */
data class MobileLink(var id:Long, var event_id:Long? = null, var title:String? = null, var link:String? = null, var type:String? = null, var icon:String? = null)
