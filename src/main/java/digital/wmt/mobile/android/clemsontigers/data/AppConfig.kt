/*
 * Room entity for the app_config table, holding policy, feedback and terms links, article category
 * ids, a base URL, a default topic and a default season id. fromGson builds a row from a parsed
 * AppConfigGson by copying each field across unchanged, so null values stay null.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import digital.wmt.mobile.android.clemsontigers.rest.AppConfigGson

@Entity(tableName = "app_config")
data class AppConfig(
    @PrimaryKey val id: Long,
    var privacy_policy_url: String?,
    var app_feedback_url: String?,
    var terms_of_use_url: String?,
    var articles_category: Long?,
    var base_url: String?,
    var default_topic: String?,
    var default_season_id: Long?,
    var mobile_only_articles_category: Long?
) {
    companion object {
        /**
         * The id is always 0, so every converted config gets the same primary key whatever the
         * source.
         */
        fun fromGson(config: AppConfigGson): AppConfig =
            AppConfig(0,
                config.privacy_policy_url,
                config.app_feedback_url,
                config.terms_of_use_url,
                config.articles_category,
                config.base_url,
                config.default_topic,
                config.default_season_id,
                config.mobile_only_articles_category)
    }
}
