/*
 * One ticket's card in the tickets pager: the event image, the caption bar with section, row and
 * seat, and a state area that a SingleTicketVariant fills. The presenter decides what the card
 * shows; this fragment carries out what leaves the card: the barcode screen (through the pager
 * that hosts the card), ticket details, third-party ticket info, wallet saving, cancel dialogs,
 * listing web pages, MFA, the device binding a ticket may need and the downloaded ticket file.
 * The page's arguments come from TmxTicketsPagerAdapter. While started the card follows the
 * pager's loading flag and the device's connectivity.
 */
package com.dranotix.tickets.event_tickets

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.DeviceBindingRequiredUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsAdapter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.resale.TmxCancelResaleView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.toClientType
import com.dranotix.tickets.transfer.CancelTransferView
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TmxToast
import com.dranotix.tickets.util.TmxWebUriHelper
import java.io.File
import kotlinx.coroutines.launch

/**
 * The lateinit view fields below are assigned only in onViewCreated, so any presenter callback
 * that touches them before then throws UninitializedPropertyAccessException. The loading and
 * connectivity receivers are registered only between onStart and onStop.
 */
class TmxSingleTicketView : Fragment(), TmxSingleTicketContract.View {

    /**
     * Implemented by the activity hosting the tickets screen: it opens the wallet save link.
     */
    interface AndroidPayCallback {
        /**
         * showUrl calls this with the ticket and the link the presenter produced; when the
         * activity does not implement it, the link is opened externally instead.
         */
        fun onSaveToPhoneTapped(eventTicket: EventTicket, url: String)
    }

    /**
     * Implemented by a fragment above the pager: it signs in with Google before the ticket is
     * added to Google Wallet.
     */
    interface GoogleWalletCallback {
        /**
         * launchAddToGoogleWallet passes its url as androidWalletJwt, and passes an empty ticketId
         * when the presenter gives none.
         */
        fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String)
    }

    /**
     * The ticket is read once, on first access. requireArguments throws when the fragment was
     * created without arguments, and the cast throws when TICKET_INFO_KEY holds no EventTicket.
     */
    private val ticketInfo: EventTicket by lazy {
        requireArguments().getSerializable(TICKET_INFO_KEY) as EventTicket
    }
    /**
     * A missing entry gives null; launchManagePostingWebView then falls back to the ticket's own
     * event id.
     */
    private val eventInfo: TmxEventListModel.EventInfo? by lazy {
        requireArguments().getParcelable(SELECTED_EVENT_KEY)
    }

    /**
     * Default seat texts come from this fragment's resources, so the presenter is built while it
     * is attached (first used in onViewCreated).
     */
    val mPresenter: TmxSingleTicketPresenter by lazy {
        // The model takes its page position and its first loading flag from the arguments; later
        // changes to the loading flag reach the presenter through loadingReceiver.
        val context = requireContext()
        val model = TmxSingleTicketModel(
            ticketFilesDirectory(context),
            TmxNetworkRequestQueue.getInstance(context).requestQueue,
            requireArguments().getInt(PAGE_POSITION_KEY),
            requireArguments().getBoolean(IS_LOADING_KEY),
            ticketInfo,
            UserInfoManager.getInstance(context),
            eventInfo
        )
        // These getters run each time the presenter reads a label, not once, so getString is
        // called at that moment and the fragment must still be attached.
        TmxSingleTicketPresenter(model, ConfigManager.getInstance(context), object : SeatSupressionLabels {
            // A ticket with no seat info gives an empty seat label rather than null.
            override val displaySeatLabel: String get() = getSeatInfo(ticketInfo) ?: ""
            override val displayRowLabel: String get() = getDisplayTextForLabel(ticketInfo.mRowLabel)
            override val displaySectionLabel: String get() = getDisplayTextForLabel(ticketInfo.mSectionLabel)
            override val defaultSeatLabel: String get() = getString(R.string.tickets_seat_label)
            override val defaultRowLabel: String get() = getString(R.string.tickets_row_label)
            override val generalAdmission: String get() = getString(R.string.tickets_general_admission_label)
            override val defaultSectionLabel: String get() = getString(R.string.tickets_section_label)
        })
    }

    /**
     * Built in onViewCreated around ticketState; stateButton looks up the posting and transfer
     * buttons in its current state.
     */
    private lateinit var variant: SingleTicketVariant
    private lateinit var ticketImage: FrameLayout
    private lateinit var captionBar: View
    private lateinit var sectionTitle: TextView
    private lateinit var sectionValue: TextView
    private lateinit var rowTitle: TextView
    private lateinit var rowValue: TextView
    private lateinit var seatTitle: TextView
    private lateinit var seatValue: TextView
    private lateinit var infoIcon: ImageButton
    private lateinit var gaLabel: TextView
    private lateinit var verifiedLabel: TextView
    private lateinit var ticketState: FrameLayout
    private lateinit var progressBar: ProgressBar

    /**
     * Set by displayInfoIcon; while the icon stands in for the seat, the seat texts stay hidden.
     */
    private var infoIconShown = false

    /**
     * On MFA success the presenter continues the barcode flow; on failure the card only hides its
     * loading progress bar.
     */
    private val barcodeMfaLauncher = MFAActivityResultLauncher(this,
        { mPresenter.onMFASuccessForBarcode() },
        { showViewTicketLoadingProgressBar(false) })

    /**
     * On MFA success the presenter continues saving to the phone; on failure the wallet error
     * toast is shown.
     */
    private val saveToPhoneMfaLauncher = MFAActivityResultLauncher(this,
        { mPresenter.onMFASuccessForSaveToPhone() },
        { onAndroidPayPresenceError() })

    /**
     * The pager broadcasts its loading flag to every card (TmxTicketsPagerAdapter.setTicketsLoading).
     */
    private val loadingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action check and the isAdded and view checks stop a broadcast that arrives after
            // the view is gone from reaching the presenter. A missing extra reads as not loading,
            // and the current connectivity is sent along with the flag.
            if (intent.action == LOADING_ACTION && isAdded && view != null) {
                mPresenter.onLoadingChanged(intent.getBooleanExtra(IS_LOADING_KEY, false), TmxNetworkUtil.isDeviceConnected())
            }
        }
    }

    /**
     * The suppression covers ConnectivityManager.CONNECTIVITY_ACTION, which is deprecated on newer
     * API levels.
     */
    @Suppress("DEPRECATION")
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every connectivity broadcast re-reads the connection state through TmxNetworkUtil
            // instead of reading the intent's extras.
            if (isAdded && view != null) {
                mPresenter.onConnectionChanged(TmxNetworkUtil.isDeviceConnected())
            }
        }
    }

    /**
     * The layout is inflated without attaching it to the container; the fragment manager adds it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tickets_fragment_single_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ticketImage = view.findViewById(R.id.tickets_fl_ticket_image)
        captionBar = view.findViewById(R.id.tickets_view_caption_bar)
        sectionTitle = view.findViewById(R.id.tickets_tv_card_section_title)
        sectionValue = view.findViewById(R.id.tickets_tv_card_section_value)
        rowTitle = view.findViewById(R.id.tickets_tv_card_row_title)
        rowValue = view.findViewById(R.id.tickets_tv_card_row_value)
        seatTitle = view.findViewById(R.id.tickets_tv_card_seat_title)
        seatValue = view.findViewById(R.id.tickets_tv_card_seat_value)
        infoIcon = view.findViewById(R.id.tickets_ib_info_icon)
        gaLabel = view.findViewById(R.id.tickets_tv_card_ga_label)
        verifiedLabel = view.findViewById(R.id.tickets_tv_verified_resale)
        ticketState = view.findViewById(R.id.tickets_fl_ticket_state)
        progressBar = view.findViewById(R.id.tickets_pb_single_ticket)

        // The same ButtonListener is set on the info icon here, and later on the caption bar and
        // the shown state buttons.
        variant = SingleTicketVariant(this, ticketState)
        infoIcon.setOnClickListener(variant.ButtonListener)

        // The variant must be in place before start, which lays the card out at once.
        mPresenter.setView(this)
        // setView and takeVariantView must both come before start, because start reports the
        // device's connectivity at that moment and runs its work in the view lifecycle's scope.
        mPresenter.takeVariantView(variant)
        // viewLifecycleOwner's scope is cancelled when the view is destroyed, so coroutines the
        // presenter launches in it do not outlive the view.
        mPresenter.start(TmxNetworkUtil.isDeviceConnected(), viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The suppression covers registering for the deprecated CONNECTIVITY_ACTION broadcast.
     */
    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        // The loading flag comes through the local broadcast manager, and connectivity comes
        // through a receiver registered on the context. Both are unregistered in onStop, so a
        // stopped card misses updates sent in between.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loadingReceiver, IntentFilter(LOADING_ACTION))
        requireContext().registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so this
     * must stay paired with the registrations in onStart.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loadingReceiver)
        requireContext().unregisterReceiver(connectivityReceiver)
    }

    /**
     * The ticket's own colour when it parses, else the tickets colour of the host app.
     */
    override fun applyBranding(ticketInfo: EventTicket) {
        // parseColor throws IllegalArgumentException on text it cannot read. For example "#1A2B3C"
        // gives an opaque colour, while "zz" or an empty string falls back to the host colour.
        val color = ticketInfo.mColor?.takeIf { it.isNotEmpty() }?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: TMTicketsBrandingColor.getTicketColor(context)
        // The caption bar and the GA label always share one colour.
        captionBar.setBackgroundColor(color)
        gaLabel.setBackgroundColor(color)
    }

    override fun displaySectionAndRow(section: String, row: String) {
        sectionValue.text = section
        rowValue.text = row
    }

    override fun displaySeatInfo(seatInfo: String) {
        seatValue.text = seatInfo
    }

    /**
     * The icon takes the place of the seat column.
     */
    override fun displayInfoIcon(display: Boolean) {
        // displaySeatSupressionViews reads this flag so it does not make the seat texts visible
        // again while the icon is shown.
        infoIconShown = display
        infoIcon.visibility = if (display) View.VISIBLE else View.GONE
        val seatVisibility = if (display) View.GONE else View.VISIBLE
        seatTitle.visibility = seatVisibility
        seatValue.visibility = seatVisibility
    }

    /**
     * A seat range too long for the caption bar opens the list of its seats when tapped.
     */
    override fun checkIfSeatRangeFits() {
        // post waits for the layout pass, so seatValue.layout reflects the current text. A layout
        // that is still null counts as fitting.
        seatValue.post {
            val layout = seatValue.layout
            // getEllipsisCount(0) counts the characters cut from the first line; any count above
            // zero means the range did not fit.
            val ellipsized = layout != null && layout.lineCount > 0 && layout.getEllipsisCount(0) > 0
            // The posted block runs later, so isAdded guards against the fragment having been
            // detached by then.
            if (ellipsized && isAdded) {
                seatValue.setOnClickListener { openSeatRange() }
            } else {
                seatValue.setOnClickListener(null)
                // View.setOnClickListener makes a view clickable even when the listener is null,
                // so clickability is turned off separately.
                seatValue.isClickable = false
            }
        }
    }

    /**
     * "12-14" lists seats 12, 13 and 14; a range that is not numeric lists its two ends.
     */
    private fun openSeatRange() {
        val from = ticketInfo.mThirdPartySeatFrom
        val thru = ticketInfo.mThirdPartySeatThru
        val fromNumber = from?.toIntOrNull()
        val thruNumber = thru?.toIntOrNull()
        // A reversed or non-numeric range falls back to its ends, and null ends are dropped. For
        // example, from "14" thru "12" gives ["14","12"], and from "A1" thru null gives ["A1"].
        val seats: Array<String> = if (fromNumber != null && thruNumber != null && fromNumber <= thruNumber) {
            (fromNumber..thruNumber).map { it.toString() }.toTypedArray()
        } else {
            listOfNotNull(from, thru).toTypedArray()
        }
        // The seat range screen gets the same section and row display labels that the caption bar
        // uses.
        startActivity(Intent(requireContext(), SeatRangeActivity::class.java).apply {
            putExtra(SeatRangeActivity.SEC_LABEL, getDisplayTextForLabel(ticketInfo.mSectionLabel))
            putExtra(SeatRangeActivity.ROW_LABEL, getDisplayTextForLabel(ticketInfo.mRowLabel))
            putExtra(SeatRangeActivity.SEATS_ARRAY, seats)
        })
    }

    override fun displayVerifiedLogo(display: Boolean) {
        verifiedLabel.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * Because the caption bar is hidden here, displaySeatSupressionViews later leaves the GA label
     * alone.
     */
    override fun displayNoInfoTicketHeader() {
        captionBar.visibility = View.GONE
        gaLabel.visibility = View.GONE
    }

    override fun displayTicketImageData(ticketImageData: TicketImageData) {
        // Existing children are removed first, so repeated calls replace the image instead of
        // stacking images.
        ticketImage.removeAllViews()
        ticketImage.addView(BrandingTicketImage(requireContext(), ticketImageData))
    }

    /**
     * null hides a text and frees its space, "" hides it and keeps the space.
     */
    override fun displaySeatSupressionViews(seatSupression: SeatSupression) {
        // The GA banner is only updated while the caption bar is visible; a card with a hidden
        // header keeps the GA label hidden.
        if (captionBar.visibility == View.VISIBLE) {
            val special = seatSupression.specialCase
            gaLabel.visibility =
                if (special.showGAFullWidthBanner || special.showGASideBanner) View.VISIBLE else View.GONE
        }
        setupView(sectionTitle, seatSupression.section.title)
        setupView(sectionValue, seatSupression.section.value)
        setupView(rowTitle, seatSupression.row.title)
        setupView(rowValue, seatSupression.row.value)
        // While the info icon takes the seat column, the seat title and value stay hidden whatever
        // the suppression says.
        if (!infoIconShown) {
            setupView(seatTitle, seatSupression.seat.title)
            setupView(seatValue, seatSupression.seat.value)
        }
    }

    /**
     * Text is set only for a visible value; a hidden view keeps whatever text it had before.
     */
    private fun setupView(textView: TextView, value: String?) {
        when {
            value == null -> textView.visibility = View.GONE
            value.isEmpty() -> textView.visibility = View.INVISIBLE
            else -> {
                textView.visibility = View.VISIBLE
                textView.text = value
            }
        }
    }

    /**
     * An available ticket's caption bar opens its details.
     */
    override fun setAvailableTicket() {
        // The caption bar gets its tap listener only here, so a card the presenter never marks
        // available has a caption bar that ignores taps.
        captionBar.setOnClickListener(variant.ButtonListener)
    }

    override fun displayTicketDetails(ticketInfo: EventTicket, position: Int) {
        val context = requireContext()
        // The details list is built in code and shown in a bottom sheet; the adapter reads the
        // fragment's resources for its texts.
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TmxTicketDetailsAdapter(context, ticketInfo, resources)
        }
        BottomSheetDialog(context).apply {
            setContentView(list)
            show()
        }
    }

    /**
     * Opens the third-party ticket info screen with what the ticket says about its delivery.
     */
    override fun displayTicketInfo(ticketInfo: EventTicket) {
        // The overlay text comes first, then the two delivery lines; empty parts are dropped and
        // the rest are joined by newlines. For example, no overlay with lines "Mobile" and ""
        // gives "Mobile".
        val overlay = mPresenter.model.overlayState?.let { getString(BaseTicketImage.getOverlayText(it)) }
        val description = listOfNotNull(
            overlay,
            ticketInfo.mDelivery?.descriptionLine1,
            ticketInfo.mDelivery?.descriptionLine2
        ).filter { it.isNotEmpty() }.joinToString("\n")
        val extras = Bundle().apply {
            putSerializable(TmxNotificationInfoView.STATE_KEY, TmxNotificationInfoView.NotificationInfoState.THIRD_PARTY_TICKET_INFO)
            putString(TmxNotificationInfoView.DESCRIPTION_KEY, description)
        }
        startActivity(Intent(requireContext(), TmxThirdPartyTicketInfoView::class.java).putExtras(extras))
    }

    /**
     * The pager that hosts the card writes the tickets to file and opens the barcode screen.
     */
    override fun displayBarcodedTicket(position: Int, ticketInfo: EventTicket) {
        (parentFragment as? TmxTicketsPagerView)?.barcodeSelected(position, false, ticketInfo)
    }

    /**
     * This passes true as the second argument to barcodeSelected. When the parent fragment is not
     * a TmxTicketsPagerView, nothing happens.
     */
    override fun displayTicketsForSuperbowl(position: Int, ticketInfo: EventTicket) {
        (parentFragment as? TmxTicketsPagerView)?.barcodeSelected(position, true, ticketInfo)
    }

    override fun displayFlashSeatsTickets(ticketInfo: EventTicket) {
        // A missing or empty third-party url shows the no-ticket-file toast, through openExternal.
        openExternal(ticketInfo.mDelivery?.mThirdPartyUrl)
    }

    /**
     * A Parkwhiz ticket carries its pass address as its section label.
     */
    override fun displayParkwhizTickets(ticketInfo: EventTicket) {
        openExternal(ticketInfo.mSectionLabel)
    }

    override fun displayUPSTrackPackage(ticketInfo: EventTicket) {
        openExternal(ticketInfo.mDelivery?.mThirdPartyUrl)
    }

    override fun launchLiveStream(url: String) {
        openExternal(url)
    }

    /**
     * Every external link on the card goes through this method; a null or empty url shows a toast
     * and opens nothing.
     */
    private fun openExternal(url: String?) {
        if (url.isNullOrEmpty()) {
            displayTmxToast()
        } else {
            TmxWebUriHelper.openWebUriExternal(requireContext(), url)
        }
    }

    override fun showViewTicketLoadingProgressBar(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Binds this device for the ticket through the authentication library's safetix device
     * binding, with the member's token of the ticket's source; the bound key's id and signature
     * then go with the host ticket requests. The card goes on to the barcode, or stops as a failed
     * barcode check does when the binding fails.
     */
    override fun startBindingProcess(visualEventId: String, ticketId: String, source: EventSource?) {
        val context = requireContext()
        // A null source, or any step that yields null, makes the binding use AuthSource.HOST.
        val authSource = source?.toBackendName()?.toClientType(context) ?: AuthSource.HOST
        viewLifecycleOwner.lifecycleScope.launch {
            // The result is null when there is no authentication object or no token for the
            // source; null is not a Success, so it takes the failure branch.
            val result = TicketsSDKSingleton.getTMAuthentication()?.let { auth ->
                auth.getToken(authSource)?.let { token ->
                    AuthSdkKoinContext.koin.get<DeviceBindingRequiredUseCase>()(
                        ticketId, token, context.packageName, auth.clientName, auth.apiKey, authSource
                    )
                }
            }
            if (result is BaseResult.Success) {
                // The device key id and the signature are stored on HostTicketsFetcher as a pair,
                // both base64url-encoded, before the presenter retries the barcode.
                HostTicketsFetcher.deviceKey = result.value.key.key.deviceKeyId.toBase64Url() to result.value.signature.toBase64Url()
                mPresenter.processBarcode()
            } else {
                // Any failure only hides the progress bar; no message is shown.
                showViewTicketLoadingProgressBar(false)
            }
        }
    }

    override fun showMFAForBarcode() {
        // A missing member id is passed as an empty string. When the builder gives no intent, the
        // flow stops by hiding the progress bar.
        val intent = MFAIntentBuilder(requireActivity(), mPresenter.model.memberId ?: "").mfaIntent
        if (intent != null) {
            barcodeMfaLauncher.launch(intent)
        } else {
            showViewTicketLoadingProgressBar(false)
        }
    }

    override fun showMFAForSaveToPhone() {
        // This follows the same path as showMFAForBarcode, except that a missing intent shows the
        // wallet error toast.
        val intent = MFAIntentBuilder(requireActivity(), mPresenter.model.memberId ?: "").mfaIntent
        if (intent != null) {
            saveToPhoneMfaLauncher.launch(intent)
        } else {
            onAndroidPayPresenceError()
        }
    }

    override fun showNoInternetDialog() {
        // When the fragment is detached, the dialog is skipped without notice.
        val activity = activity ?: return
        AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
            .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
            .setNeutralButton(R.string.tickets_okay) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun showUrl(ticketInfo: EventTicket, url: String) {
        val callback = activity as? AndroidPayCallback
        if (callback != null) {
            callback.onSaveToPhoneTapped(ticketInfo, url)
        } else {
            openExternal(url)
        }
    }

    /**
     * The first fragment above the card (or the activity) that signs in with Google gets the
     * request.
     */
    override fun launchAddToGoogleWallet(url: String, ticketId: String?) {
        // generateSequence walks up the parent fragments until one is null; the nearest one that
        // implements the callback wins, and the activity is only the fallback.
        val callback = generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<GoogleWalletCallback>()
            .firstOrNull() ?: activity as? GoogleWalletCallback
        if (callback != null) {
            callback.launchSignInWithGoogle(url, ticketId ?: "")
        } else {
            onAndroidPayPresenceError()
        }
    }

    override fun onAndroidPayPresenceError() {
        TmxToast.showLong(context, R.string.tickets_wallet_error)
    }

    override fun displayTmxToast() {
        TmxToast.showLong(context, R.string.tickets_no_ticket_file)
    }

    /**
     * Download progress shares one progress bar with ticket loading, so either flow can hide the
     * bar while the other is still running.
     */
    override fun showDownloadingProgress(show: Boolean) {
        showViewTicketLoadingProgressBar(show)
    }

    /**
     * Offers the downloaded file to the apps that open PDFs, through this app's file provider.
     */
    override fun displayIntentChooser(fileName: String) {
        // When the fragment is detached, the method returns without a message.
        val context = context ?: return
        try {
            val file = File(ticketFilesDirectory(context), fileName)
            // The authority is the package name plus "." plus the provider name. FileProvider
            // throws IllegalArgumentException when no provider matches that authority or the file
            // lies outside its shared paths.
            val uri = FileProvider.getUriForFile(
                context, context.packageName + "." + TmxSingleTicketPresenter.TMX_PDF_PROVIDER_NAME, file
            )
            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content uri without any
            // storage permission.
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, getString(R.string.tickets_open_ticket_file)))
        } catch (e: IllegalArgumentException) {
            // Either failure, a bad file uri or no app to start, ends in the same download error
            // toast.
            displayDownloadError()
        } catch (e: ActivityNotFoundException) {
            displayDownloadError()
        }
    }

    override fun displayDownloadError() {
        TmxToast.showLong(context, R.string.tickets_download_error)
    }

    override fun launchEditListingWebView(eventId: String?, postingId: String?, source: EventSource?) {
        // Without an event id no page opens; the posting id may be null.
        eventId ?: return
        startActivity(NAMWebPageSettings(requireContext(), source).openWebWithCookie(eventId, postingId, NAMWebPageSettings.NAMFlow.EDIT_LISTING))
    }

    override fun launchCancelPostingWebView(eventId: String?, postingId: String?, source: EventSource?) {
        // Without an event id no page opens; this is the same as edit listing but with the cancel
        // posting flow.
        eventId ?: return
        startActivity(NAMWebPageSettings(requireContext(), source).openWebWithCookie(eventId, postingId, NAMWebPageSettings.NAMFlow.CANCEL_POSTING))
    }

    /**
     * The event's listings are managed on the resale page of the event.
     */
    override fun launchManagePostingWebView(source: EventSource?) {
        // The selected event's id is preferred over the ticket's; when both are null nothing
        // opens. The posting id always comes from the ticket.
        val eventId = eventInfo?.mEventId ?: ticketInfo.mEventId ?: return
        startActivity(NAMWebPageSettings(requireContext(), source).openWebWithCookie(eventId, ticketInfo.mPostingId, NAMWebPageSettings.NAMFlow.EDIT_LISTING))
    }

    /**
     * The cancel dialog reads the ticket back from a file and reports to the pager.
     */
    override fun displayCancelPostedTicket(ticketInfo: EventTicket) {
        val context = requireContext()
        // The dialog receives the file name, not the ticket itself, and reads the ticket from that
        // file.
        PresenceSdkFileUtils.storeTicketList(context, listOf(ticketInfo), CANCEL_RESALE_TICKET_FILE)
        val tokenManager = TokenManager.getInstance(context)
        // The dialog gets the access tokens of the host, archtics and microflex backends as its
        // arguments.
        val args = Bundle().apply {
            putString("cancelled_event_ticket", CANCEL_RESALE_TICKET_FILE)
            putString("host_access_token", tokenManager.getAccessToken(TMLoginApi.BackendName.HOST))
            putString("archtics_access_token", tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS))
            putString("mfx_access_token", tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX))
        }
        val dialog = TmxCancelResaleView.newInstance(args)
        // When the parent fragment does not implement the listener, the listener is null and the
        // result is not reported.
        dialog.mListener = parentFragment as? TmxCancelResaleListener
        dialog.show(parentFragmentManager, TmxCancelResaleView::class.java.simpleName)
    }

    override fun displayCancelTransferForTicket(ticketInfo: EventTicket) {
        // The dialog receives only these ids and flags under fixed keys; the ticket's source goes
        // in as a Serializable.
        val args = Bundle().apply {
            putString("transfer_id", ticketInfo.mTransferId)
            putString("order_id", ticketInfo.mOrderId)
            putSerializable("event_source", ticketInfo.source)
            putBoolean("is_streaming_event", ticketInfo.mStreamingEvent)
            putString("event_id", ticketInfo.mEventId)
            putString("encode_order_id", ticketInfo.mEncodedOrderId)
        }
        val dialog = CancelTransferView.newInstance(args)
        // When the parent fragment does not implement TmxCancelTransferListener, null is passed.
        dialog.setListener(parentFragment as? TmxCancelTransferListener)
        dialog.show(parentFragmentManager, CancelTransferView::class.java.simpleName)
    }

    /**
     * This gives null when the flag is false, when the variant has no current state, or when that
     * state has no view with the id; every toggle below then does nothing.
     */
    private fun stateButton(id: Int, shown: Boolean): View? =
        if (shown) variant.currentState()?.findViewById(id) else null

    /**
     * This and hideEditPostingButton only delegate to toggleEditPostingVisibility.
     */
    override fun showEditPostingButton() = toggleEditPostingVisibility(true)

    override fun hideEditPostingButton() = toggleEditPostingVisibility(false)

    override fun toggleEditPostingVisibility(visible: Boolean) {
        // Posting buttons exist only in variant states that have posting actions.
        stateButton(R.id.tickets_btn_edit_posting, variant.hasPostingActions)?.let { setButtonVisible(it, visible) }
    }

    override fun toggleEditPostingAvailability(enabled: Boolean) {
        stateButton(R.id.tickets_btn_edit_posting, variant.hasPostingActions)?.isEnabled = enabled
    }

    override fun toggleManagePostingVisibility(visible: Boolean) {
        stateButton(R.id.tickets_btn_manage_posting, variant.hasPostingActions)?.let { setButtonVisible(it, visible) }
    }

    override fun toggleManagePostingAvailability(enabled: Boolean) {
        stateButton(R.id.tickets_btn_manage_posting, variant.hasPostingActions)?.isEnabled = enabled
    }

    override fun toggleCancelPostingVisibility(visible: Boolean) {
        stateButton(R.id.tickets_btn_cancel_posting, variant.hasPostingActions)?.let { setButtonVisible(it, visible) }
    }

    override fun toggleCancelPostingAvailability(enabled: Boolean) {
        stateButton(R.id.tickets_btn_cancel_posting, variant.hasPostingActions)?.isEnabled = enabled
    }

    override fun toggleCancelTransferVisibility(visible: Boolean) {
        // The cancel transfer button depends on hasTransferActions, not on the posting flag.
        stateButton(R.id.tickets_btn_cancel_transfer, variant.hasTransferActions)?.let { setButtonVisible(it, visible) }
    }

    override fun toggleCancelTransferAvailability(enabled: Boolean) {
        stateButton(R.id.tickets_btn_cancel_transfer, variant.hasTransferActions)?.isEnabled = enabled
    }

    /**
     * The listener is attached only when the button is shown; a button that is hidden again keeps
     * its listener but cannot be tapped while GONE.
     */
    private fun setButtonVisible(button: View, visible: Boolean) {
        button.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            button.setOnClickListener(variant.ButtonListener)
        }
    }

    companion object {
        /**
         * These keys are private, so the bundle passed to newInstance must use these same strings.
         */
        private const val PAGE_POSITION_KEY = "page_position"
        private const val TICKET_INFO_KEY = "ticket_info_object_key"
        private const val IS_LOADING_KEY = "is_loading"
        private const val SELECTED_EVENT_KEY = "selected_event"
        /**
         * The loading broadcast carries its flag under IS_LOADING_KEY, the same key the arguments
         * use for the initial flag.
         */
        private const val LOADING_ACTION = "is_loading_action"
        private const val CANCEL_RESALE_TICKET_FILE = "presence_sdk_cancel_resale_ticket.ser"

        /**
         * Downloaded third-party ticket files live here; the file provider shares this folder.
         */
        const val TICKET_FILES_DIRECTORY = "tickets"

        /**
         * The model and displayIntentChooser both take the folder from here, so a file is shared
         * from the same place it was written to.
         */
        @JvmStatic
        fun ticketFilesDirectory(context: Context): File = File(context.filesDir, TICKET_FILES_DIRECTORY)

        /**
         * The bundle is set as the fragment's arguments, which keeps it available when the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(args: Bundle): TmxSingleTicketView = TmxSingleTicketView().apply { arguments = args }
    }
}
