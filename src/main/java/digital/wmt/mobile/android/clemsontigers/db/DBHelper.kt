package digital.wmt.mobile.android.clemsontigers.db

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Handles the creation of the actual Room database so we can access through
 * it for input and output.  This also handles migrations.
 *
 * Whenever the version number increments it needs to be commented with what
 * changed so we can track back later.
 * 1) Initial setup of database and news data
 * 2) Clears pagination and news data
 * 3) Adds stats links to sports
 * 4) Adds topic name to sports
 * 5) Adds seasons list
 * 6) Push locations
 * 7) Default roster season ID
 */
class DBHelper private constructor(context: Context) {

    companion object {
        @Volatile
        private var mInstance: DBHelper? = null

        fun getInstance(context: Context): DBHelper {
            mInstance ?: synchronized(this) {
                if (mInstance == null) {
                    mInstance = DBHelper(context)
                }
            }

            // Never null here, because the block above always assigns the instance first.
            return mInstance!!
        }

        /**
         * News and pagination are wiped so both reload together rather than pairing stale pages
         * with new items.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DELETE FROM `pagination`")
                database.execSQL("DELETE FROM `news`")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.d("DBHelper", "Migration from 2 to 3...")
                database.execSQL("ALTER TABLE `sports` ADD COLUMN `stats_link` text")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.d("DBHelper", "Migration from 3 to 4...")
                database.execSQL("ALTER TABLE `sports` ADD COLUMN `topic` text")
            }
        }

        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The SQL must match the SportSeason entity exactly, or Room's schema check fails
                // when it opens.
                database.execSQL("CREATE TABLE IF NOT EXISTS `seasons` (`seasonId` INTEGER NOT NULL, `slug` TEXT, `name` TEXT, `sort` INTEGER, PRIMARY KEY(`seasonId`))")
            }
        }

        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The id is nullable with no NOT NULL, and this must match the PushLocation
                // entity's schema.
                database.execSQL("CREATE TABLE IF NOT EXISTS `push_locations` (`id` INTEGER, `topicName` TEXT, `locationName` TEXT, `locationAddress` TEXT, `lat` REAL, `lon` REAL, `radius` REAL, PRIMARY KEY(`id`))")
            }
        }

        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `sports` ADD COLUMN `default_roster_season_id` INTEGER")
            }
        }
    }

    /**
     * Going from version 1 to 7 chains all six migrations in order. A missing step fails at open,
     * since no destructive fallback is set.
     */
    val database: AppDatabase = Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "wmtclemson.db"
    ).addMigrations(MIGRATION_1_2)
        .addMigrations(MIGRATION_2_3)
        .addMigrations(MIGRATION_3_4)
        .addMigrations(MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)
        .build()
}
