/*
 * Drives the settings screen: it restores saved preferences into switches and labels, writes
 * changes back through Prefs, and swaps the login, sign-up and logout controls as the Firebase
 * auth state changes. Turning the location switch on runs a two-step permission chain, fine
 * location first and background location second, through explanation dialogs and one shared
 * permission launcher. The chain ends by registering the stored geofence request with the OS. Any
 * denial unchecks the switch, and that in turn removes the geofences and unsubscribes from geo
 * pushes. The view model supplies the app config, and its terms and privacy URLs decide whether
 * those rows show and where they navigate.
 */
package digital.wmt.mobile.android.clemsontigers.settings

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.AppConfig
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentSettingsBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import digital.wmt.mobile.android.clemsontigers.util.Status
import digital.wmt.mobile.android.clemsontigers.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers itself as the Firebase auth listener, so login state changes redraw the account
 * section while a view exists.
 */
class SettingsFragment : BaseFragment(), FirebaseAuth.AuthStateListener {
    /**
     * Scoped to this fragment; init() runs once in onCreate, while launchNetworkRequest() runs on
     * every view creation.
     */
    private val vmSettings: SettingsViewModel by viewModels()
    private lateinit var auth: FirebaseAuth
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Filled asynchronously by loadGeofenceRequest and stays null until that IO coroutine
     * finishes; startTrackingGeofences does nothing while it is null.
     */
    var geofenceRequest: GeofencingRequest? = null
    /**
     * Holds the last successful config from the view model. It is replaced only on SUCCESS, so a
     * later failure keeps the previous value for the terms and policy clicks.
     */
    private var appConfig: AppConfig? = null
    private lateinit var geofencingClient: GeofencingClient
    /**
     * Set alongside geofencingClient in onCreateView; the same intent is used both to add and to
     * remove geofences.
     */
    private var geofencePendingIntent: PendingIntent? = null

    /**
     * One launcher serves both permission steps, and its callback tells them apart by which
     * permission key is in the result map.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * The Firebase argument is ignored; the state is read from the stored auth instance instead.
     */
    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        if (auth.currentUser != null) {
            displayLoggedInUI()
        } else {
            displayLoggedOutUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before onCreateView, which registers the listener and wires logout on this
        // instance.
        auth = Firebase.auth
        vmSettings.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        // Setup the top toolbar for this frag
        fragmentCallback?.setupToolbarWithNavigateBack(
            binding.toolbar.toolbar,
            getString(R.string.settings)
        )

        // Firebase calls the listener once on registration, so the account section gets its first
        // layout here. onDestroyView removes the listener, keeping one registration per view.
        auth.addAuthStateListener(this)

        // Both geofence objects come from the application context; if there is no activity,
        // neither is set.
        activity?.applicationContext?.let { context ->
            geofencingClient = LocationServices.getGeofencingClient(context)
            geofencePendingIntent = Utils.getGeofencePendingIntent(context)
        }

        loadGeofenceRequest()

        val setLocationAwareActive = Prefs.isLocationEnabled(context)
        // Restored before the listener below is attached, so loading the saved state neither saves
        // it again nor starts permission requests.
        binding.btnLocationAware.isChecked = setLocationAwareActive

        // Saves the new state first, then either starts the permission chain or tears tracking
        // down. Unchecking from code, as showDisabledPermissionsExplanation does, also lands here
        // with false.
        binding.btnLocationAware.setOnCheckedChangeListener { button, isChecked ->
            Prefs.setLocationEnabled(isChecked, context)

            if (isChecked) {
                onLocationsToggleOn()
            } else {
                onLocationsToggleOff()
            }
        }

        // Routes results by key. A map containing fine location comes from step one; if granted,
        // it moves on to the background step. A map containing background location (API 29+) comes
        // from step two; if granted, it registers geofences. Any denial shows the explanation,
        // which unchecks the switch.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                    requestBgLocationPermission()
                } else {
                    showDisabledPermissionsExplanation()
                }
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permissions.containsKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                // Only step two launches with the background key, so its result map holds that key
                // alone.
                if (permissions[Manifest.permission.ACCESS_BACKGROUND_LOCATION] == true) {
                    onLocationPermissionsGranted()
                } else {
                    showDisabledPermissionsExplanation()
                }
            }
        }

        // Listen for terms and privacy policy urls
        observeTermsPolicyLinks()

        // Update the displayed settings
        updateHomeFilterPrefDisplay()
        updateVideoAutoplayPrefDisplay()

        // Load notification preferences
        binding.btnNotifications.isChecked = Prefs.getNotifications(activity)
        // Both switches are set before their listeners below are attached, so restoring them
        // writes nothing to Prefs and logs nothing to analytics.
        binding.btnSoundPrefs.isChecked = Prefs.getSoundPrefs(activity)

        binding.btnLogin.setOnClickListener {
            showLogin()
        }

        binding.btnSignup.setOnClickListener {
            showSignUp()
        }

        // Signing out triggers onAuthStateChanged, which swaps in the logged-out controls.
        binding.btnLogout.setOnClickListener {
            auth.signOut()
            Toast.makeText(context, R.string.success_logout, Toast.LENGTH_LONG).show()
        }

        binding.btnHomeSettings.setOnClickListener {
            showHomeFilterOptionsDialog()
        }

        binding.btnVideoSettings.setOnClickListener {
            showVideoAutoplayOptionsDialog()
        }

        // Persists the choice and reports it to analytics, then lets the view model rebuild the
        // notification channels from the new preference.
        binding.btnNotifications.setOnCheckedChangeListener { buttonView, isChecked ->
            Prefs.setNotifications(isChecked, activity)

            Analytics.setNotifications(isChecked, context)

            // Update notification channels based on user notification preference
            vmSettings.updateNotificationChannels()
        }

        binding.btnSoundPrefs.setOnCheckedChangeListener { buttonView, isChecked ->
            Prefs.setSoundPrefs(isChecked, activity)
        }

        // Does nothing until observeTermsPolicyLinks has stored a config with a terms URL; until
        // then the row is hidden anyway.
        binding.btnTerms.setOnClickListener {
            val termsUrl = appConfig?.terms_of_use_url
            if (termsUrl != null) {
                val action = SettingsFragmentDirections.actionSettingsFragmentToWebViewFragment(
                    link = termsUrl, title = getString(R.string.terms_of_use)
                )
                findNavController().navigate(action)
            }
        }

        binding.btnPolicy.setOnClickListener {
            val policyUrl = appConfig?.privacy_policy_url
            if (policyUrl != null) {
                val action = SettingsFragmentDirections.actionSettingsFragmentToWebViewFragment(
                    link = policyUrl, title = getString(R.string.privacy_policy)
                )
                findNavController().navigate(action)
            }
        }

        // My Teams needs no config and navigates unconditionally.
        binding.btnMyTeams.setOnClickListener {
            val action = SettingsFragmentDirections.actionSettingsFragmentToMyTeamsFragment()
            findNavController().navigate(action)
        }

        // Always fetch the latest settings everytime they're visited
        vmSettings.launchNetworkRequest()

        return binding.root
    }

    /**
     * Logs the screen view on every resume, including each return from the screens this fragment
     * navigates to.
     */
    override fun onResume() {
        super.onResume()

        // Track activity
        Analytics.screenOpened("Settings", context)
    }

    /**
     * Pairs with addAuthStateListener in onCreateView, so each view lifetime holds exactly one
     * registration.
     */
    override fun onDestroyView() {
        auth.removeAuthStateListener(this)
        super.onDestroyView()
    }

    /**
     * Fetches the geofence request off the main thread into geofenceRequest. Nothing waits for it,
     * so a toggle made before it finishes sees null.
     */
    private fun loadGeofenceRequest() {
        context?.let { context ->
            ioScope.launch {
                val repo = ConfigRepository(context)
                geofenceRequest = repo.getGeofenceRequest()
            }
        }
    }

    /**
     * Order is fine location, then background location, then registration. Example: on API 29+,
     * with fine location granted but background missing, this goes straight to the background
     * dialog.
     */
    private fun onLocationsToggleOn() {
        // Verify foreground permission
        if (hasFineLocationPermission()) {
            // Verify background permission
            if (hasBgLocationPermission()) {
                // Setup and register for geofence
                onLocationPermissionsGranted()
            } else {
                requestBgLocationPermission()
            }
        } else {
            requestFineLocationPermission()
        }
    }

    private fun onLocationsToggleOff() {
        stopTrackingGeofences()
    }

    private fun hasFineLocationPermission(): Boolean {
        val fineLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        return (fineLocationPermission == PackageManager.PERMISSION_GRANTED)
    }

    private fun hasBgLocationPermission(): Boolean {
        // Before API 29 there is no separate background permission, so fine location alone
        // suffices and this check reports granted.
        val bgLocationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else PackageManager.PERMISSION_GRANTED

        return (bgLocationPermission == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Shows an explanation before the system prompt. OK launches the request with fine location
     * only; Cancel or dismissing the dialog goes to showDisabledPermissionsExplanation, which
     * unchecks the switch.
     */
    private fun requestFineLocationPermission() {
        // 1. First request fine location
        val fineLocationExplainer = getString(R.string.location_access_desc)
        val guideStr = getString(R.string.location_access_guide1)
        val fineAlert: AlertDialog = AlertDialog.Builder(requireContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert)
            .setTitle(getString(R.string.location_aware))
            .setMessage(fineLocationExplainer + guideStr)
            .setPositiveButton("OK") { _, _ ->
                // Request fine location
                val permissionsArray: ArrayList<String> = arrayListOf()
                permissionsArray.add(Manifest.permission.ACCESS_FINE_LOCATION)
                requestPermissionLauncher.launch(permissionsArray.toTypedArray())
            }
            .setNegativeButton("Cancel") { _, _ ->
                showDisabledPermissionsExplanation()
            }
            .setOnCancelListener {
                showDisabledPermissionsExplanation()
            }
            .create()
        fineAlert.show()
    }

    /**
     * Reached both from onLocationsToggleOn and from the launcher after fine location is granted.
     */
    private fun requestBgLocationPermission() {
        // 2. Next request bg location
        val permissionsArray: ArrayList<String> = arrayListOf()
        // Below API 29 the list stays empty, so the dialog is skipped and registration proceeds at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionsArray.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        if (permissionsArray.isNotEmpty()) {
            val bgLocationExplainer = getString(R.string.location_access_desc)
            val guideStr = getString(R.string.location_access_guide2)
            val permissionDialog = AlertDialog.Builder(requireContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert)
                .setTitle(getString(R.string.location_aware))
                .setMessage(bgLocationExplainer + guideStr)
                .setPositiveButton("OK") { _, _ ->
                    // Request background location
                    requestPermissionLauncher.launch(permissionsArray.toTypedArray())
                }
                .setNegativeButton("Cancel") { _, _ ->
                    showDisabledPermissionsExplanation()
                }
                .setOnCancelListener {
                    showDisabledPermissionsExplanation()
                }
                .create()
            permissionDialog.show()

        } else onLocationPermissionsGranted()
    }

    /**
     * The single entry point into geofence registration once both permission steps pass.
     */
    private fun onLocationPermissionsGranted() {
        // Proceed to register geofence
        startTrackingGeofences()
    }

    /**
     * Besides the snackbar, unchecking the switch fires its listener with false, if it was
     * checked, which saves the preference and stops tracking. Exceptions here are printed and
     * swallowed.
     */
    private fun showDisabledPermissionsExplanation() {
        try {
            Snackbar.make(
                binding.settingsRootView,
                "${getString(R.string.app_name)}  needs location access to provide location-based features",
                Snackbar.LENGTH_LONG
            ).show()

            binding.btnLocationAware.isChecked = false
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-checks both permissions because several paths reach it. It quietly does nothing while the
     * request or the pending intent is still null.
     */
    private fun startTrackingGeofences() {
        // Safety check
        try {
            if (!hasFineLocationPermission() || !hasBgLocationPermission()) {
                showDisabledPermissionsExplanation()
                return
            }

            // Start tracking our geofence triggers from the OS. And listen for push notifications from API when the triggers are entered.
            geofenceRequest?.let { gRequest ->
                geofencePendingIntent?.let { gPending ->
                    val task = geofencingClient.addGeofences(gRequest, gPending)
                    task.addOnSuccessListener {
                        Log.d("Geofences", "Started tracking geofences in settings")
                    }
                    task.addOnFailureListener { e ->
                        Log.e("Geofences", "Failed to start tracking geofences in settings")
                        e.printStackTrace()

                        // Only an ApiException with status code 1000 unchecks the switch and
                        // offers the device location settings; any other failure is only logged.
                        if (e is ApiException) {
                            if (e.statusCode == 1000) {
                                // Turn off the button for now
                                binding.btnLocationAware.isChecked = false

                                // Alert the user the promised feature can be enabled again by enabling Location in device Settings
                                showEnableLocationForDevice()
                            }
                        }
                    }
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Two independent steps: the repository unsubscribes from geo pushes on the IO scope, and the
     * OS drops every geofence registered with the shared pending intent. The second step runs even
     * when there is no context.
     */
    private fun stopTrackingGeofences() {
        context?.let { context ->
            ioScope.launch {
                val repo = ConfigRepository(context)
                repo.unsubscribeFromGeoPushes()
            }
        }

        // Stop tracking geofence from the OS
        geofencePendingIntent?.let { gPending ->
            val task = geofencingClient.removeGeofences(gPending)
            task.addOnSuccessListener {
                Log.d("Geofences", "Removed geofences in settings")
            }
            task.addOnFailureListener { e ->
                Log.e("Geofences", "Failed to remove geofences in settings")
                e.printStackTrace()
            }
        }
    }

    /**
     * Cancel leads to showDisabledPermissionsExplanation. Its unchecking fires no listener here
     * because the failure handler has already unchecked the switch. A failing startActivity from
     * Open Settings is printed.
     */
    private fun showEnableLocationForDevice() {
        val canNoLongerGeofenceAlert: AlertDialog = AlertDialog.Builder(requireContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert)
            .setTitle(getString(R.string.location_aware))
            .setMessage("Location settings are disabled. Please enable it to use location-based features.")
            .setPositiveButton("Open Settings") { _, _ ->
                // Open system settings
                val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                try {
                    startActivity(myIntent)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton("Cancel") { _, _ ->
                showDisabledPermissionsExplanation()
            }
            .create()
        canNoLongerGeofenceAlert.show()
    }

    /**
     * Hides login and sign-up and shows logout. Dividers 2 and 3 replace 0 and 1. The logged-in
     * label shows only when the user has a display name. Skipped when the fragment is not
     * attached, since getString needs a host.
     */
    private fun displayLoggedInUI() {
        // If the fragment isn't being shown, just return
       if (!isAdded) return

        binding.divider0.visibility = View.GONE
        binding.divider1.visibility = View.GONE
        binding.divider2.visibility = View.VISIBLE
        binding.divider3.visibility = View.VISIBLE

        binding.btnLogin.visibility = View.GONE
        binding.btnSignup.visibility = View.GONE

        val name = auth.currentUser?.displayName
        if (name != null) {
            binding.tvLoggedInAs.text = getString(R.string.logged_in_as, name)
            binding.tvLoggedInAs.visibility = View.VISIBLE
        }
        else {
            binding.tvLoggedInAs.visibility = View.GONE
        }

        binding.btnLogout.visibility = View.VISIBLE
    }

    /**
     * Mirrors displayLoggedInUI: login, sign-up and dividers 0 and 1 show, while logout, the label
     * and dividers 2 and 3 hide.
     */
    private fun displayLoggedOutUI(){
        // If the fragment isn't being shown, just return
        if (!isAdded) return

        binding.divider0.visibility = View.VISIBLE
        binding.divider1.visibility = View.VISIBLE
        binding.divider2.visibility = View.GONE
        binding.divider3.visibility = View.GONE

        binding.btnLogin.visibility = View.VISIBLE
        binding.btnSignup.visibility = View.VISIBLE

        binding.tvLoggedInAs.visibility = View.GONE

        binding.btnLogout.visibility = View.GONE
    }

    private fun updateLoggedInAs() {

    }

    private fun showLogin() {
        val fade = SettingsFragmentDirections.actionSettingsFragmentToLoginFragment()
        findNavController().navigate(fade)
    }

    private fun showSignUp() {
        val fade = SettingsFragmentDirections.actionSettingsFragmentToSignUpFragment()
        findNavController().navigate(fade)
    }

    /**
     * Tied to the view lifecycle, so the observer stops with the view. On SUCCESS each row and its
     * divider show only when its URL is non-null; for example, a config with a terms URL but no
     * policy URL shows only Terms. Any other status hides all four views.
     */
    private fun observeTermsPolicyLinks() {
        vmSettings.observable.observe(viewLifecycleOwner) { response ->
            if (response.mStatus == Status.SUCCESS) {
                appConfig = response.mData

                binding.btnTerms.visibility = if (appConfig?.terms_of_use_url != null) View.VISIBLE else View.GONE
                binding.dividerTerms.visibility = if (appConfig?.terms_of_use_url != null) View.VISIBLE else View.GONE

                binding.btnPolicy.visibility = if (appConfig?.privacy_policy_url != null) View.VISIBLE else View.GONE
                binding.dividerPolicy.visibility = if (appConfig?.privacy_policy_url != null) View.VISIBLE else View.GONE
            }
            else {
                binding.btnTerms.visibility = View.GONE
                binding.dividerTerms.visibility = View.GONE

                binding.btnPolicy.visibility = View.GONE
                binding.dividerPolicy.visibility = View.GONE
            }
        }
    }

    /**
     * Any stored value other than FILTER_TEAMS_TOP is displayed as my_teams_only.
     */
    fun updateHomeFilterPrefDisplay() {
        binding.tvHomeSetting.text = when (Prefs.getHomeFilter(activity)) {
            Prefs.FILTER_TEAMS_TOP -> getString(R.string.my_teams_top)
            else -> getString(R.string.my_teams_only)
        }
    }

    /**
     * Any stored value other than AUTOPLAY_WIFI_MOBILE is displayed as wifi_only.
     */
    fun updateVideoAutoplayPrefDisplay() {
        binding.tvVideoSetting.text = when (Prefs.getVideoAutoplay(activity)) {
            Prefs.AUTOPLAY_WIFI_MOBILE -> getString(R.string.wifi_mobile)
            else -> getString(R.string.wifi_only)
        }
    }

    /**
     * Row indices follow the options order: index 1 (my_teams_top) stores FILTER_TEAMS_TOP and
     * index 0 stores FILTER_MY_TEAMS. The label is then refreshed so it matches at once.
     */
    private fun showHomeFilterOptionsDialog() {
        context?.let { _context ->
            val options = arrayOf(getString(R.string.my_teams_only),
                                getString(R.string.my_teams_top)
            )

            val adapter = ArrayAdapter(_context, android.R.layout.simple_list_item_1, options)
            val builder = AlertDialog.Builder(_context)
                .setNegativeButton(R.string.cancel) { dialog, which -> {}}
                .setAdapter(adapter) { dialog, which ->
                    Prefs.setHomeFilter(when (which) {
                        1 -> Prefs.FILTER_TEAMS_TOP
                        else -> Prefs.FILTER_MY_TEAMS
                    }, _context)

                    updateHomeFilterPrefDisplay()
                }

            builder.show()
        }
    }

    /**
     * Row indices follow the options order: index 1 (wifi_mobile) stores AUTOPLAY_WIFI_MOBILE and
     * index 0 stores AUTOPLAY_WIFI, followed by a label refresh.
     */
    private fun showVideoAutoplayOptionsDialog() {
        context?.let { _context ->
            val options = arrayOf(getString(R.string.wifi_only),
                                getString(R.string.wifi_mobile)
            )

            val adapter = ArrayAdapter(_context, android.R.layout.simple_list_item_1, options)
            val builder = AlertDialog.Builder(_context)
                .setNegativeButton(R.string.cancel) { dialog, which -> {}}
                .setAdapter(adapter) { dialog, which ->
                    Prefs.setVideoAutoplay(when (which) {
                        1 -> Prefs.AUTOPLAY_WIFI_MOBILE
                        else -> Prefs.AUTOPLAY_WIFI
                    }, _context)

                    updateVideoAutoplayPrefDisplay()
                }

            builder.show()
        }
    }

    companion object {
        /**
         * Fully qualified class name, usable as a log or fragment tag.
         */
        val TAG = SettingsFragment::class.java.name
    }
}
