/*
 * Sends app events to Firebase Analytics through static companion functions, which mostly build a
 * Bundle of string parameters and log it under a fixed event name via
 * FirebaseAnalytics.getInstance on the given context. When the context is null nothing is logged,
 * though the bundle is usually still built first. News titles, event names and links pass through
 * getFirstSymbols, which cuts them to at most 100 characters. The login and sign-up events read
 * the current FirebaseAuth user instead of taking arguments, so that user must already be set. The
 * SCREEN_ constants are the names callers pass to screenOpened.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import digital.wmt.mobile.android.clemsontigers.data.AppMenuItem
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.SportEvent

class Analytics {
    companion object {

        /**
         * Logs the standard SCREEN_VIEW event with the name under SCREEN_NAME; for example
         * screenOpened(SCREEN_HOME, ctx) logs the screen name "Home".
         */
        fun screenOpened(screenName: String, context: Context?) {
            context?.let {

                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            }
        }

        fun pushNotificationOpened(context: Context?) {
        }

        /**
         * A missing id is sent as an empty string and a missing title as "not_set", so the bundle
         * has both keys either way.
         */
        fun pushOpened(pushUuid: String?, title: String?, context: Context?) {
            context?.let {
                val bundle = Bundle()
                bundle.putString("id", pushUuid ?: "")
                bundle.putString("title", title ?: "not_set")

                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("push_notification_opened", bundle)
            }
        }

        /**
         * Same bundle shape as pushOpened, logged under a separate event name so receipts and
         * opens are recorded as different events.
         */
        fun pushReceived(pushUuid: String?, title: String?, context: Context?) {
            context?.let {
                val bundle = Bundle()
                bundle.putString("id", pushUuid ?: "")
                bundle.putString("title", title ?: "not_set")

                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("push_notification_received", bundle)
            }
        }

        /**
         * The user comes from FirebaseAuth rather than the arguments, and with no signed-in user
         * nothing is logged. The displayName and email are put into the bundle as they are, even
         * when null.
         */
        fun userLoggedIn(context: Context?) {
            val bundle = Bundle()
            val auth = FirebaseAuth.getInstance()
            val user = auth.currentUser
            if (user != null) {
                bundle.putString("username", user.displayName)
                bundle.putString("user_email", user.email)
                context?.let {
                    FirebaseAnalytics
                        .getInstance(it)
                        .logEvent("user_logged_in", bundle)
                }
            }
        }

        /**
         * Works like userLoggedIn but logs user_registered, so it logs nothing if it is called
         * before the new account is the current user.
         */
        fun userSignedUp(context: Context?) {
            val bundle = Bundle()
            val auth = FirebaseAuth.getInstance()
            val user = auth.currentUser
            if (user != null) {
                bundle.putString("username", user.displayName)
                bundle.putString("user_email", user.email)
                context?.let {
                    FirebaseAnalytics
                        .getInstance(it)
                        .logEvent("user_registered", bundle)
                }
            }
        }

        /**
         * The email comes from the argument, not from FirebaseAuth, so this logs even when no user
         * is signed in.
         */
        fun userResetPwd(email: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString("user_email", email)
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("account_reset_password", bundle)
            }
        }

        /**
         * The menu title is logged untrimmed while the link is cut to 100 characters, and a null
         * link becomes an empty url.
         */
        fun selectMenuItem(item: AppMenuItem, context: Context?) {
            val bundle = Bundle()
            bundle.putString("item", item.title)
            bundle.putString("url", getFirstSymbols(item.link ?: "", 100))
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("menu_item_open", bundle)
            }
        }

        fun selectFavoriteSport(sport: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString("sport", sport)
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("favorite_sport_selected", bundle)
            }
        }

        /**
         * The id is logged as its string form, while the name and tickets_url are cut to 100
         * characters, with null values logged as empty strings.
         */
        fun buyTickets(event: SportEvent, context: Context?) {
            val bundle = Bundle()
            bundle.putString("event_id", event.id.toString())
            bundle.putString("event_name", getFirstSymbols(event.name ?: "", 100))
            bundle.putString("link", getFirstSymbols(event.tickets_url ?: "", 100))
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("buy_tickets_for_event", bundle)
            }
        }

        /**
         * Logs the same id and name keys as buyTickets, without the link.
         */
        fun selectEvent(event: SportEvent, context: Context?) {
            val bundle = Bundle()
            bundle.putString("event_id", event.id.toString())
            bundle.putString("event_name", getFirstSymbols(event.name ?: "", 100))
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("event_view_opened", bundle)
            }
        }

        /**
         * Logs the news id as text, plus the title and permalink, each cut to 100 characters.
         * shareNews sends the same three keys under news_shared.
         */
        fun selectNews(news: News, context: Context?) {
            val bundle = Bundle()
            bundle.putString("id", news.id.toString())
            bundle.putString("title", getFirstSymbols(news.title ?: "", 100))
            bundle.putString("link", getFirstSymbols(news.permalink ?: "", 100))
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("news_opened", bundle)
            }
        }

        /**
         * This function, selectRosterForSport and selectScheduleForSport build the same single-key
         * bundle and differ only in the event name.
         */
        fun selectNewsForSport(sport: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString("sport", sport)
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("news_view_opened", bundle)
            }
        }

        fun selectRosterForSport(sport: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString("sport", sport)
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("roster_view_opened", bundle)
            }
        }

        fun selectScheduleForSport(sport: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString("sport", sport)
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("schedule_view_opened", bundle)
            }
        }

        fun shareNews(news: News, context: Context?) {
            val bundle = Bundle()
            bundle.putString("id", news.id.toString())
            bundle.putString("title", getFirstSymbols(news.title ?: "", 100))
            bundle.putString("link", getFirstSymbols(news.permalink ?: "", 100))
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("news_shared", bundle)
            }
        }

        /**
         * ad_url is cut to 100 characters, so a 250-character URL is logged as its first 100.
         */
        fun adClick(url: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString("ad_url", getFirstSymbols(url, 100))
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("ad_opened", bundle)
            }
        }

        /**
         * The Boolean is sent as the string "on" or "off" rather than as a boolean parameter.
         */
        fun setNotifications(state: Boolean, context: Context?) {
            val bundle = Bundle()
            bundle.putString("state", if (state) "on" else "off")
            context?.let {
                FirebaseAnalytics
                    .getInstance(it)
                    .logEvent("notifications_state", bundle)
            }
        }

        /**
         * Returns the first count characters, or the whole input when it is shorter: with an
         * 8-character input and count 100, l is 8 and the full string comes back. On any exception
         * it prints the stack trace and returns an empty string.
         */
        private fun getFirstSymbols(input: String, count: Int): String {
            val l = Math.min(input.length, count)

            return try {
                input.substring(0, l)
            }
            catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }




        /**
         * These values, not the constant names, are what reach Firebase as screen names, so
         * changing a value changes the name under which that screen is logged.
         */
        const val SCREEN_SPLASH = "Splash screen"
        const val SCREEN_HOME = "Home"
        const val SCREEN_SPORTS = "Sports"
        const val SCREEN_TAB_TICKETS = "My Tickets"
        const val SCREEN_MENU = "More"

        const val SCREEN_ = ""
        const val SCREEN_LIST_AUDIO = "Live audio list"
        const val SCREEN_LIVE_AUDIO = "Live audio details"
        const val SCREEN_EVENTS_FOR_SPORT = "Event list by sport"
        const val SCREEN_EVENT_DETAILS = "Event details"
        const val SCREEN_NEWS_BY_SPORT = "News by sport"
        const val SCREEN_SCHEDULE = "Schedule"
        const val SCREEN_TEAMS = "My teams"
        const val SCREEN_VIDEO = "Video news"
        const val SCREEN_VIDEO_BY_SPORT = "Video news by sport"
        const val SCREEN_VIDEOVIEW = "News video"
        const val SCREEN_WEBVIEW = "News article"
        const val SCREEN_ROSTER = "Roster"
        const val SCREEN_SOCIAL = "Social"
        const val SCREEN_CUE_AUDIO = "Clemson Lights"
        const val SCREEN_MENU_ITEM = "Menu item"
        const val SCREEN_TOP_EVENTS = "Top events"
        const val SCREEN_SETTINGS = "Settings"
        const val SCREEN_LOGIN = "Login"
        const val SCREEN_SIGN_UP = "Sign Up"
        const val SCREEN_RESET_PWD = "Reset password"
    }
}
