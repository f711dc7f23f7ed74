/*
 * Hosts the tickets event list: once the view exists it loads the signed-in member's details off
 * the main thread, then wires up the Assign flow, the terms-of-use prompt, the child events
 * screen, the logout menu and child-fragment result listeners, in that order. A session that is
 * rejected shows an expiry dialog, logs out and relaunches login; the login result either reloads
 * the member or closes the host activity. The Assign flow reaches back into this fragment through
 * a PSDKBridge that reads strings, configuration and tokens from it. Child fragments switch the
 * container between the events list and an error view by posting fragment results.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.assign.mapToTmxEventDate
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.entrance.TermsOfUseDialogFragment
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.EnvironmentInterceptor
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.UnauthorizedException

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Needs an attached context for most work, since the bridge, menu and dialog callbacks all call
 * requireContext() or read the host activity when they run.
 */
class EventsContainerFragment : Fragment() {

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts,
     * which the Activity Result API requires; launching it later from the logout callbacks reuses
     * this one registration.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // A successful login restarts the whole load, so setup() runs again with the new
                // member.
                Activity.RESULT_OK -> loadUser()
                // Other result codes fall through and leave the screen as it is.
                Activity.RESULT_CANCELED -> activity?.finish()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.tickets_events_container_fragment_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Triggering the load here means every view recreation repeats the member fetch and the
        // full setup sequence.
        loadUser()
    }

    /**
     * The lookup runs on Dispatchers.IO and resumes on the main thread inside the view's lifecycleScope; a
     * null result skips setup and leaves the container empty, and only UnauthorizedException is
     * caught, so any other failure escapes the coroutine.
     */
    fun loadUser() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val details = withContext(Dispatchers.IO) {
                    TicketsSDKSingleton.getDetails(requireContext())
                }
                details?.let { setup(it) }
            } catch (e: UnauthorizedException) {
                handleUnauthorized()
            }
        }
    }

    /**
     * resolveAssignDependencies must come first, so the bridge is ready before the events list can
     * open the Assign flow; the terms check runs only when an archtics member is present, and the
     * menu and result listeners depend on the view lifecycle owner existing.
     */
    fun setup(tmInfo: TMMemberInfo) {
        resolveAssignDependencies(tmInfo)
        tmInfo.archticsMember?.let { displayTermsDialogIfNeeded(it) }
        setEventsFragment()
        setupMenu()
        setupFragmentResult()
    }

    /**
     * Init the PSDK bridge being depended on by the Assign flow
     */
    fun resolveAssignDependencies(tmInfo: TMMemberInfo) {
        // The anonymous bridge captures both tmInfo and this fragment, so each method reads
        // fragment state at call time rather than at setup time.
        AssignInjector.initPSDKBridge(object : PSDKBridge {
            override fun getStringResource(resId: Int, vararg args: Any): String {
                return if (args.isNotEmpty()) getString(resId, *args) else getString(resId)
            }

            // Example: host first name "" and archtics first name "Ana" gives "Ana"; if both are
            // blank or null the first name becomes "", while last name, email and phone stay null.
            override fun getCurrentUser(): CurrentUser {
                // Host member values win when not blank, archtics member values are the fallback
                val firstName = tmInfo.hostMember?.firstName?.takeIf { it.isNotBlank() }
                    ?: tmInfo.archticsMember?.firstName?.takeIf { it.isNotBlank() }
                    ?: ""
                val lastName = tmInfo.hostMember?.lastName?.takeIf { it.isNotBlank() }
                    ?: tmInfo.archticsMember?.lastName?.takeIf { it.isNotBlank() }
                val email = tmInfo.hostMember?.email?.takeIf { it.isNotBlank() }
                    ?: tmInfo.archticsMember?.email?.takeIf { it.isNotBlank() }
                val phone = tmInfo.hostMember?.phone?.takeIf { it.isNotBlank() }
                    ?: tmInfo.archticsMember?.phone?.takeIf { it.isNotBlank() }
                return CurrentUser(firstName, lastName, phone, email)
            }

            // Each call builds a new client and Retrofit instance and overwrites the shared
            // RetrofitObject.retrofit, so other users of that object pick up the newest one.
            override fun getRetrofit(): Retrofit {
                val context = requireContext()
                val tokenManager = TokenManager.getInstance(context)
                val userInfoManager = UserInfoManager.getInstance(context)
                // Tokens, member id and emails are read once here; a token refreshed later is not
                // seen by this client until getRetrofit is called again. Missing stored emails
                // become "".
                val sessionInterceptor = SessionInterceptor.Data(
                    tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                    tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                    userInfoManager.memberId,
                    userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email
                        ?: "",
                    userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email
                        ?: ""
                )

                val client: OkHttpClient =
                    OkHttpClient.Builder().addInterceptor(EnvironmentInterceptor(context))
                        .addInterceptor(object : Interceptor {
                            // Requests choose their credentials with marker headers: "isBoth" set
                            // to "true" wins over "isArchtics", and any other request gets only
                            // the host credentials. header() replaces any existing value of the
                            // same name rather than adding a second one.
                            override fun intercept(chain: Interceptor.Chain): Response {
                                val request = chain.request()
                                val builder = request.newBuilder()
                                if (request.header("isBoth") == "true") {
                                    builder.header("Access-Token-Archtics", sessionInterceptor.archticsToken)
                                    builder.header("Member-Id", sessionInterceptor.memberId)
                                    builder.header("x-tmx-email-archtics", sessionInterceptor.archticsEmail)
                                    builder.header("Authorization", "Bearer " + sessionInterceptor.archticsToken)
                                    builder.header("Access-Token-Host", sessionInterceptor.hostToken)
                                    builder.header("x-tmx-email-host", sessionInterceptor.hostEmail)
                                    builder.header("Authorization", "Bearer " + sessionInterceptor.hostToken)
                                } else if (request.header("isArchtics") == "true") {
                                    builder.header("Access-Token-Archtics", sessionInterceptor.archticsToken)
                                    builder.header("Member-Id", sessionInterceptor.memberId)
                                    builder.header("x-tmx-email-archtics", sessionInterceptor.archticsEmail)
                                    builder.header("Authorization", "Bearer " + sessionInterceptor.archticsToken)
                                } else {
                                    builder.header("Access-Token-Host", sessionInterceptor.hostToken)
                                    builder.header("x-tmx-email-host", sessionInterceptor.hostEmail)
                                    builder.header("Authorization", "Bearer " + sessionInterceptor.hostToken)
                                }
                                return chain.proceed(builder.build())
                            }
                        })
                        .callTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .writeTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .build()

                // The base URL ends with "/" because Retrofit requires it to when resolving
                // relative endpoint paths.
                val retrofit = Retrofit.Builder()
                    .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build()
                RetrofitObject.retrofit = retrofit
                return retrofit
            }

            override fun openTicketsScreenByEvent(eventId: String) {
                TicketsSDKSingleton.jumpToOrderOrEvent(
                    requireContext(),
                    eventId,
                    TicketsSDKSingleton.EventIdType.event
                )
            }

            // Any argument that is null or not an AssignDetailsResponse yields "-" instead of a
            // formatted date and venue line.
            override fun getEventDetailsDescription(rawApiDetailsRequest: Any?): String {
                val eventDetailsResponse = rawApiDetailsRequest as? AssignDetailsResponse
                return eventDetailsResponse?.let {
                    getString(
                        R.string.tickets_event_date_venue,
                        DateUtil.getFormattedDate(it.eventDate.mapToTmxEventDate()),
                        it.venue.name
                    )
                } ?: "-"
            }

            override fun getAssignFlowEnabled(): Boolean {
                return ConfigManager.getInstance(requireContext()).isAssignFlowEnabled
            }

            override fun getBrandingColor(): Int {
                return TMTicketsBrandingColor.getBrandingOrTMColor(requireContext())
            }

            // Looks up the learn-more link by the web locale, falls back to the "en-us" entry, and
            // returns null when neither key exists.
            override fun getAssignFlowLearnMoreURL(): String? {
                val locale = LocaleHelper.getLocaleForWeb(context)
                val assignFlowLearnMoreURLs =
                    ConfigManager.getInstance(requireContext()).getAssignFlowLearnMoreURLs()
                return assignFlowLearnMoreURLs.getOrElse(locale) { assignFlowLearnMoreURLs["en-us"] }
            }

        })
    }

    /**
     * Nothing is added unless the SDK has a logout callback registered, so hosts without one never
     * see the logout item.
     */
    fun setupMenu() {
        TicketsSDKSingleton.getLogoutMenuItemCallback()?.let { logoutCallback ->
            val eventsMenuProvider = object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Checking for the item first stops a second copy of the menu when another
                    // provider has already inflated it.
                    if (menu.findItem(R.id.action_logout) == null) {
                        menuInflater.inflate(R.menu.events_menu, menu)
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId == R.id.action_logout) {
                        runBlocking {
                            // The activity is finished before the host's callback runs.
                            TicketsSDKSingleton.logout(requireContext()) {
                                activity?.finish()
                                logoutCallback.invoke()
                            }
                        }
                    }
                    // Returning false marks the click as unhandled, so other menu providers and
                    // the activity still receive it.
                    return false
                }
            }
            // Only activities that are a MenuHost get the logout menu
            (activity as? MenuHost)?.addMenuProvider(
                eventsMenuProvider,
                this.viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }
    }

    /**
     * The requested flag is set before the dialog shows, so a second setup() while it is pending
     * does not add another dialog. If the user has only just accepted elsewhere, both flags are
     * cleared and no dialog appears.
     */
    fun displayTermsDialogIfNeeded(member: TMMemberInfo.ArchticsMember) {
        val userInfoManager = UserInfoManager.getInstance(requireContext())
        if (!userInfoManager.isTermOfUseRequested() && member.isTouAcceptanceRequired) {
            userInfoManager.requestTermsOfUse()
            if (TermsOfUseDialogFragment.justAccepted) {
                userInfoManager.cancelTermsOfUseRequest()
                TermsOfUseDialogFragment.clearJustAcceptedFlag()
            } else {
                val dialog = TermsOfUseDialogFragment.newInstance()
                dialog.setListener(object : TermsOfUseDialogFragment.TermsOfUseListener {
                    override fun onTermsAccepted() {
                        userInfoManager.cancelTermsOfUseRequest()
                    }

                    // Logout and the login relaunch run only while the dialog is still visible;
                    // the host activity is then finished straight away, and the login result comes
                    // back through resultLauncher.
                    override fun onTermsRejected() {
                        userInfoManager.cancelTermsOfUseRequest()
                        val activity = activity ?: return
                        if (dialog.isVisible) {
                            TicketsSDKSingleton.logout(activity) {
                                TicketsSDKSingleton.getLoginIntent(activity)?.let { resultLauncher.launch(it) }
                            }
                            activity.finish()
                        }
                    }
                })
                // Because state loss is allowed, the dialog can be dropped if the state was
                // already saved, leaving the requested flag set for this session.
                childFragmentManager.beginTransaction()
                    .add(dialog, FRAG_DIALOG_TERMS)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Replaces whatever occupies the container, including the error view, with a fresh events list
     * under the tag "EventsFragment".
     */
    fun setEventsFragment() {
        val eventsFragment = EventsFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.tickets_events_container, eventsFragment, "EventsFragment")
            .commitAllowingStateLoss()
    }

    /**
     * The args bundle comes directly from the "show_error_fragment" result, so the error view
     * shows whatever content the posting child supplies.
     */
    fun setErrorFragment(args: Bundle) {
        val tmxNotificationInfoView = TmxNotificationInfoView.newInstance(args).apply {
            setRetryCallback { TmxNotificationInfoView.AfterAction.REPLACE_WITH_EVENTS_FRAGMENT }
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.tickets_events_container, tmxNotificationInfoView, "ErrorView")
            .commitAllowingStateLoss()
    }

    /**
     * Both listeners are bound to viewLifecycleOwner, so they stop with the view and are
     * registered again on the next setup(). A child posts "reset_event_fragment" to rebuild the
     * list and "show_error_fragment" with a bundle to swap in the error view.
     */
    fun setupFragmentResult() {
        childFragmentManager.setFragmentResultListener(
            "reset_event_fragment",
            viewLifecycleOwner
        ) { _, _ ->
            setEventsFragment()
        }

        childFragmentManager.setFragmentResultListener(
            "show_error_fragment",
            viewLifecycleOwner
        ) { _, bundle ->
            setErrorFragment(bundle)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, after the superclass teardown, and not on
        // every view teardown.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(null)
    }

    /**
     * Does nothing once detached from its activity. The login intent is launched only after logout
     * completes, from the dialog's confirm action.
     */
    fun handleUnauthorized() {
        val mainActivity = activity ?: return
        DialogUtils.getSessionExpiredDialog(mainActivity) {
            TicketsSDKSingleton.logout(mainActivity) {
                TicketsSDKSingleton.getLoginIntent(mainActivity)?.let { resultLauncher.launch(it) }
            }
        }.show()
    }

    companion object {
        fun newInstance(): EventsContainerFragment {
            return EventsContainerFragment()
        }

        /**
         * Stores the member info under EXTRA_MEMBER_INFO in the arguments bundle, which is kept
         * when the system recreates the fragment.
         */
        fun newInstance(tmMemberInfo: TMMemberInfo): EventsContainerFragment {
            val fragment = EventsContainerFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_MEMBER_INFO, tmMemberInfo)
            fragment.arguments = args
            return fragment
        }

        const val EXTRA_MEMBER_INFO = "MEMBER_INFO"
        const val FRAG_DIALOG_TERMS = "TermsOfUseDialogFragment"

        /**
         * One value sets the call, connect, read and write timeouts alike; the call timeout caps
         * the whole request, including redirects and retries.
         */
        const val NETWORK_TIMEOUT_SECONDS = 30L
    }
}
