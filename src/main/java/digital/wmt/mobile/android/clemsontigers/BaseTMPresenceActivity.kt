/*
 * Hosts the tickets integration on one screen by building the authentication client, the tickets
 * client built on top of it, and a branded color scheme, then showing either the events fragment
 * or a login screen. onCreate starts setupAuthenticationSDK, which builds the authentication
 * object in a lifecycle coroutine and hands it to setupTicketsSDKClient. A non-empty token map
 * leads to launchTicketsView; otherwise the login intent goes through resultLauncher, whose
 * callback either shows the tickets view or finishes the activity. The progress dialog stays up
 * from onCreate until one of these paths dismisses it, and the menu toggles login and logout from
 * the stored tokens.
 */
package digital.wmt.mobile.android.clemsontigers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsColors
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.TMTicketsBrandingColor
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Activity hosting the tickets integration: authentication setup, tickets client setup,
 * showing the tickets fragment, login and logout.
 *
 * It also contains the values for the color scheme.
 */
@Suppress("RestrictedApi")
class BaseTMPresenceActivity : AppCompatActivity(), SessionExpiredHandler {

    // Dialog that appears indicating that user is getting logged in
    val mProgressDialog: AlertDialog by lazy {
        // Built on first access, which happens in onCreate once the activity has a window. Back
        // and outside touches cannot dismiss it, so only code closes it: launchTicketsView, a
        // cancelled login result, or a missing configuration.
        AlertDialog.Builder(this)
            .setView(
                LayoutInflater
                    .from(this)
                    .inflate(R.layout.layout_loading_view, null, false)
            )
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }
    }

    // Dialog that appears when setting up the session failed, offering a retry
    val mCancelledDialog: AlertDialog by lazy {
        // Retry shows the progress dialog again and reruns the whole setup, so a repeated failure
        // brings this dialog back. Cancel only closes the dialog and leaves the activity open with
        // no content.
        AlertDialog.Builder(this)
            .setTitle("Error")
            .setMessage("Something went wrong")
            .setPositiveButton("Retry") { _, _ ->
                mProgressDialog.show()
                setupAuthenticationSDK()
            }
            .setNegativeButton("Cancel", null)
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }
    }

    // Branding color used for the authentication and tickets color schemes
    private val brandingColor: Int
        get() {
            // Parses the same hex string on every access; getTicketsColor and getHeaderColor parse
            // the identical string, so all three colors match unless one of them is edited.
            return android.graphics.Color.parseColor("#522d80")
        }

    /**
     * Color used for tickets.
     *
     * @return [Int] The Color value that you want to pass to tickets.
     */
    fun getTicketsColor(): Int = android.graphics.Color.parseColor("#522d80")

    /**
     * Color used for the header.
     *
     * @return [Int] The Color value that you want to pass to tickets.
     */
    fun getHeaderColor(): Int = android.graphics.Color.parseColor("#522d80")

    /**
     * Team name taken from the intent extras, falling back to the app name.
     *
     * @return [String] Team Name
     */
    fun getTeamName(): String = intent?.getStringExtra("teamName") ?: getString(R.string.app_name)

    /**
     * API Key taken from the intent extras, falling back to the consumer key resource.
     *
     * @return [String] Tickets API Key
     */
    private fun getApiKey(): String = intent?.getStringExtra("apiKey") ?: getString(R.string.tm_consumer_key)

    /*
     * Launch for activity result, whenever the activity that is launched from tickets
     * is completed the app has to receive update to be sure of success or failure to take action
     *
     * resultLauncher -> contains launch activity for result callback with method to take action
     * on the same
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Called once the login activity started through resultLauncher returns, whether that
            // launch came from setup or from logout.
            RESULT_OK -> {
                // A successful login means tokens now exist, so the events fragment can be shown
                // without rebuilding the clients.
                launchTicketsView()
            }
            // A cancelled login closes the whole activity; any other result code matches neither
            // branch and leaves the progress dialog showing.
            RESULT_CANCELED -> {
                mProgressDialog.dismiss()
                finish()
            }
        }
    }

    /**
     * Sets up the layout and starts the authentication
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the toolbar lookup and before launchTicketsView, which puts the
        // fragment into tickets_sdk_view inside this layout.
        setContentView(R.layout.activity_psdk_host)

        // Start with managing and handling login and user session
        mProgressDialog.show()
        // Setup runs inside a coroutine, so onCreate returns without waiting for authentication to
        // finish.
        setupAuthenticationSDK()
        // Installs the toolbar as the action bar so the login and logout menu from
        // onCreateOptionsMenu appears on it.
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    /**
     * Method to do initial setup for Authentication SDK for Client for Tickets.
     */
    fun setupAuthenticationSDK() {
        // lifecycleScope cancels this work when the activity is destroyed; a coroutine is needed
        // because setupTicketsSDKClient is a suspend function.
        lifecycleScope.launch {
            // Authentication builder
            val authenticationBuilder = createTMAuthenticationBuilder()

            // Pass the builder to tickets
            val tmAuthentication = authenticationBuilder.build(applicationContext.applicationContext)

            // Create Tickets SDK Setup
            setupTicketsSDKClient(tmAuthentication)
        }
    }

    /**
     * Method to supply tickets with the Authentication builder
     */
    fun createTMAuthenticationBuilder(): TMAuthentication.Builder {
        // Set up tickets builder
        return TMAuthentication.Builder()
            .apiKey(getApiKey())
            .clientName(getTeamName())
            .colors(colorTheme = createTMAuthenticationColors(brandingColor))
            .region(TMXDeploymentRegion.US)
            .environment(TMXDeploymentEnvironment.Production)
            .forceNewSession(forceNewLogin = false)
            .modernAccountsAutoQuickLogin(isEnabled = true)
    }

    /**
     * Method to put color scheme for authentication
     *
     * @param colorValue [Int] The value of Color that you want to post to tickets, used for
     * primary, primary variant and secondary colors.
     * @return [TMAuthentication.ColorTheme] Color Theme with Night and Day Compatibility
     */
    fun createTMAuthenticationColors(colorValue: Int): TMAuthentication.ColorTheme {
        // Puts the single color into primary, primaryVariant and secondary; every other slot keeps
        // the Material defaults for that palette.
        val lightTheme = lightColors(
            primary = Color(colorValue),
            primaryVariant = Color(colorValue),
            secondary = Color(colorValue)
        )
        val darkTheme = darkColors(
            primary = Color(colorValue),
            primaryVariant = Color(colorValue),
            secondary = Color(colorValue)
        )
        // Both palettes carry the same color, so the authentication screens look the same in day
        // and night mode.
        return TMAuthentication.ColorTheme(lightTheme, darkTheme)
    }

    /**
     * Method to set up Tickets SDK. Further this method takes the user
     * to launch the tickets fragment or the login screen
     *
     * @param tmAuthentication [TMAuthentication] The tickets Authentication object made in client app
     * context
     */
    suspend fun setupTicketsSDKClient(tmAuthentication: TMAuthentication) {
        // Everything below depends on a loaded configuration; with none, no tickets client is
        // built and the retry dialog is shown instead.
        if (tmAuthentication.configuration != null) {
            // Valid Token map
            val authSourceStringMap = validateAuthToken(authentication = tmAuthentication)

            // Client Build information for tickets
            val ticketsClient = TicketsSDKClient.Builder()
                .authenticationSDKClient(tmAuthentication = tmAuthentication)
                .colors(ticketsColors = createTicketsColors(getTicketsColor()))
                .build(applicationContext.applicationContext)

            // Client Singleton
            TicketsSDKSingleton.setTicketsSdkClient(ticketsSdkClient = ticketsClient)

            // showModules always returns true here, so the module delegate is always registered.
            if (showModules()) {
                // Set the delegate for the Modules
                TicketsSDKSingleton.setModuleDelegate(object : TicketsModuleDelegate {
                    // The SDK calls this for each order, and a new list is built on every call;
                    // the add order sets the display order: more actions, then directions, then
                    // seat upgrades.
                    override fun getCustomModulesLiveData(order: TicketsModuleDelegate.Order): LiveData<List<TicketsSDKModule>> {
                        val modules = mutableListOf<TicketsSDKModule>()
                        modules.add(MoreTicketActionsModule(order.eventId))
                        // When the order has no latLng, both latitude and longitude are passed as
                        // null.
                        modules.add(
                            DirectionsModule(
                                activity = this@BaseTMPresenceActivity,
                                latitude = order.orderInfo.latLng?.latitude,
                                longitude = order.orderInfo.latLng?.longitude
                            ).build()
                        )

                        // The seat upgrades module is added only for orders with at least one
                        // ticket, since it reads the first ticket's source.
                        if (order.tickets.isNotEmpty()) {
                            // After the isNotEmpty check this is never null here.
                            val firstTicket = order.tickets.firstOrNull()
                            SeatUpgradesModule(
                                context = this@BaseTMPresenceActivity,
                                namWebPageSettings = NAMWebPageSettings(this@BaseTMPresenceActivity, source = firstTicket?.source),
                                eventId = order.eventId
                            ).run { modules.add(this) }
                        }
                        // The LiveData is created already holding the list, so an observer
                        // receives the modules as soon as it subscribes.
                        return MutableLiveData(modules)
                    }
                })
            }

            // Set up the colors for tickets, branding and header
            setupTicketsColors()

            // Update user interface based on the result
            when (authSourceStringMap.isNotEmpty()) {
                // One token from any source is enough; for example a map with a single entry skips
                // login and shows the events fragment. With an empty map, a null login intent
                // launches nothing and the progress dialog stays visible.
                true -> launchTicketsView()
                // Without any token launch the login screen
                false -> TicketsSDKSingleton.getLoginIntent(this)?.run { resultLauncher.launch(this) }
            }
        }

        // Show the cancel dialog if the configuration is missing
        if (tmAuthentication.configuration == null) {
            // Hides the progress dialog first so that the retry dialog is not stacked behind it.
            mProgressDialog.dismiss()
            mCancelledDialog.show()
        }
    }

    /**
     * Method to collect the tokens of the sources the user is logged in to
     *
     * @return [Map] Valid Tokens with key as Source
     */
    suspend fun validateAuthToken(authentication: TMAuthentication): Map<AuthSource, String> {
        // Sources whose token is null are left out, so the map's size equals the number of sources
        // with a stored token.
        val userLoginStatus = mutableMapOf<AuthSource, String>()
        // Queries each AuthSource in turn, suspending on every getToken call; unlike isLoggedIn, a
        // blank but non-null token is still kept.
        for (source in AuthSource.values()) {
            val token = authentication.getToken(authSource = source)
            if (token != null) {
                userLoginStatus[source] = token
            }
        }
        return userLoginStatus
    }

    /**
     * Method to put color scheme for Tickets
     *
     * @param colorValue [Int] The value of Color that you want to post to tickets, used for
     * primary, primary variant and secondary colors.
     * @return [TicketsColors] Color Theme for Tickets with Night and Day Compatibility
     */
    fun createTicketsColors(colorValue: Int): TicketsColors {
        // Built the same way as createTMAuthenticationColors but wrapped in TicketsColors; the
        // tickets client passes getTicketsColor as the value.
        val lightTheme = lightColors(
            primary = Color(colorValue),
            primaryVariant = Color(colorValue),
            secondary = Color(colorValue)
        )
        val darkTheme = darkColors(
            primary = Color(colorValue),
            primaryVariant = Color(colorValue),
            secondary = Color(colorValue)
        )
        return TicketsColors(lightTheme, darkTheme)
    }

    /**
     * Method to set the color values for tickets, branding and header
     *
     * @see createTicketsColors
     */
    fun setupTicketsColors() {
        // Registers ticket, branding and header colors with this activity as context; the branding
        // color comes from brandingColor and the other two from their getters.
        TMTicketsBrandingColor.apply {
            setTicketColor(this@BaseTMPresenceActivity, getTicketsColor())
            setBrandingColor(this@BaseTMPresenceActivity, brandingColor)
            setHeaderColor(this@BaseTMPresenceActivity, getHeaderColor())
        }
    }

    /**
     * Shared end point of a successful setup and a successful login. It always dismisses the
     * progress dialog; if getEventsFragment returns null, the container keeps whatever it showed
     * before.
     */
    fun launchTicketsView() {
        // Make the dialog box go away
        mProgressDialog.dismiss()
        // The user is signed in now: the menu shows logout instead of login
        invalidateOptionsMenu()

        // Check if Events Fragment is available and has been created
        val eventsFragment = TicketsSDKSingleton.getEventsFragment(this@BaseTMPresenceActivity)

        // Add the Events Fragment
        if (eventsFragment != null) {
            // replace rather than add, so a second call, for example after logging in again, swaps
            // the fragment instead of stacking a new one.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.tickets_sdk_view, eventsFragment)
                .commit()
        }
    }

    /**
     * Option Menu with Login and Logout Options
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true shows the menu; which items are visible is decided in
        // onPrepareOptionsMenu.
        menuInflater.inflate(R.menu.ticketmaster_menu, menu)
        return true
    }

    /**
     * Method to prepare the menu based on the login status
     *
     * @param menu
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Both items are looked up before the coroutine starts so the lambda works on these
        // references.
        val menuItemLogout = menu.findItem(R.id.action_logout)
        val menuItemLogin = menu.findItem(R.id.action_login)

        lifecycleScope.launch {
            // isLoggedInSync blocks until isLoggedIn has checked every source, and then exactly
            // one of login and logout is made visible.
            if (isLoggedInSync()) {
                menuItemLogout.isVisible = true
                menuItemLogin.isVisible = false
            } else {
                menuItemLogout.isVisible = false
                menuItemLogin.isVisible = true
            }
        }
        // Returns the superclass result without waiting for the coroutine above.
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Event Listener Options for Login and Logout
     *
     * @param item Menu Item Selected with Login and Logout Options
     * @return [Boolean] Whether the event was consumed
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_logout -> {
                // Makes the menu be prepared again so that item visibility is recomputed from the
                // current tokens.
                invalidateOptionsMenu()
                logout()
                true
            }
            R.id.action_login -> {
                // Login reruns the full setup: stored tokens go straight to the tickets view,
                // otherwise the login intent is launched.
                setupAuthenticationSDK()
                true
            }
            else -> {
                // Unknown items are reported as not consumed so other handlers can process them.
                false
            }
        }
    }

    /**
     * Method to logout from tickets and launch the login screen afterwards
     */
    fun logout() {
        // The callback runs after logout and opens the login screen through resultLauncher, so
        // success returns to the tickets view and cancel finishes the activity.
        TicketsSDKSingleton.logout(this) {
            TicketsSDKSingleton.getLoginIntent(this@BaseTMPresenceActivity)?.let {
                resultLauncher.launch(it)
            }
        }
    }

    /**
     * Blocking variant of [isLoggedIn]; it blocks the calling thread until the result is known
     *
     * @return [Boolean] If the user has logged in or not
     */
    fun isLoggedInSync(): Boolean = runBlocking { isLoggedIn() }

    /**
     * Method to determine if the user has a non-blank token for any source
     *
     * @return [Boolean] If User has a valid login or not
     */
    suspend fun isLoggedIn(): Boolean {
        // Without an authentication object on the singleton, the user counts as logged out.
        val auth = TicketsSDKSingleton.getTMAuthentication() ?: return false
        for (source in AuthSource.values()) {
            val token = auth.getToken(authSource = source)
            // Null and blank tokens are skipped; the first non-blank token returns true and the
            // remaining sources are not queried.
            if (!token.isNullOrBlank()) {
                return true
            }
        }
        return false
    }

    /**
     * Flag whether the tickets Modules are shown
     *
     * @return [Boolean] Whether the module delegate is set
     */
    fun showModules(): Boolean = true

    /**
     * The tickets screens found the session expired and signed out: the login screen is offered
     * again through resultLauncher.
     */
    override fun onSessionExpired() {
        TicketsSDKSingleton.getLoginIntent(this)?.let { resultLauncher.launch(it) }
    }
}
