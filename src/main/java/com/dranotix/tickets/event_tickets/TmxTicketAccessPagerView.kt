/*
 * Full-screen activity that shows an event's ticket barcodes and, when the presenter asks for it,
 * a second voucher page. On first use, the presenter is built from a ticket list read from a
 * serialized file whose name arrives in the launch intent. The presenter then drives the screen
 * through the view callbacks below: it installs a pager adapter, fills the toolbar and sets the
 * background image or colour. The fragment at pager position 0 holds its own inner pager, and the
 * bottom navigation widget is bound to that inner pager. Ticket updates travel through local
 * broadcasts and serialized files rather than direct references.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.TmxTabNavigationView
import com.dranotix.tickets.databinding.TicketsActivityTicketAccessViewBinding
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.permissions.ReadExternalPermissioner
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.ScreenshotObserver
import com.dranotix.tickets.util.setTicketsBrandingColor

import java.lang.ref.WeakReference

/**
 * Serves as the presenter's view, the tab bar's listener, and the listener that barcode pager
 * fragments report page changes to.
 */
@Suppress("MemberVisibilityCanBePrivate")
internal class TmxTicketAccessPagerView : AppCompatActivity(),
    TmxTicketAccessContract.View,
    TmxTabNavigationView.NavigationListener,
    TmxTicketBarcodePagerContract.BackgroundChangeListener {

    /**
     * Inflated on first access, which happens in onCreate through setContentView. Every view field
     * below reads through this single binding.
     */
    private val binding by lazy {
        TicketsActivityTicketAccessViewBinding.inflate(layoutInflater)
    }
    private val mClRoot by lazy { binding.ticketsClEventTicketsBarcode }
    private val mToolbar by lazy { binding.ticketsTicketAccessToolbar }
    private val mToolbarEvent by lazy { binding.ticketsTicketAccessToolbarEvent }
    private val mToolbarEventDetails by lazy { binding.ticketsTicketAccessToolbarDate }
    private val mIvEventImage by lazy { binding.ticketsIvEventImageBarcode }
    private val mViewPager by lazy { binding.ticketsTicketAccessViewPager }
    private val mBarcodePageNavigation by lazy { binding.ticketsPageNavigationView }
    private val mTmxTabNavigationView by lazy { binding.ticketsTabNavigationView }
    /**
     * Created on first access, which is setView in onCreate. requireNotNull throws
     * IllegalArgumentException if the intent has no extras. A missing position falls back to 0 and
     * a missing flag to false. The tickets themselves are read from the file named by the
     * event_tickets extra, not from the bundle.
     */
    private val mPresenter: TmxTicketAccessPresenter by lazy {
        val bundle: Bundle = requireNotNull(intent.extras)
        val ticketPosition: Int = bundle.getInt("ticket_position")
        val filterForSuperbowl: Boolean = bundle.getBoolean("filter_for_superbowl_only")
        val eventTicketsFilePath = bundle.getString("event_tickets", "")
        val ticketList =
            PresenceSdkFileUtils.retrieveTicketList(this, eventTicketsFilePath)
        // The model receives every tab title, and the presenter later chooses between the tabbed
        // and single-page display.
        val tabTitles: Array<String> =
            resources.getStringArray(R.array.tickets_ticket_access_tab_titles)

        val mAlertMessageDataStorage =
            TmxObjectDataStorage<TmxAlertMessageResponseObject>(this@TmxTicketAccessPagerView)
        val model = TmxTicketAccessModel(
            dataStorage = mAlertMessageDataStorage,
            tabTitles = tabTitles,
            tickets = ticketList,
            ticketPosition = ticketPosition,
            filterForSuperbowlOnly = filterForSuperbowl
        )
        TmxTicketAccessPresenter(model)
    }

    /**
     * Created together with the activity and shared with the screenshot observer; its permission
     * request is launched at the end of onCreate.
     */
    private val readExternalPermissioner = ReadExternalPermissioner(this)
    private val screenshotObserver by lazy {
        ScreenshotObserver(this, readExternalPermissioner)
    }
    /**
     * The listener sits behind a weak reference held by the SDK singleton, so get() can return
     * null by the time help is opened.
     */
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy {
        TicketsSDKSingleton.contextMenuListener
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        /*
            This ensures that we set 100% brightness on the screen. This replaces a user's current
            screen brightness on this activity only. When we leave this activity, we revert back to
            their previous brightness level.
         */
        val params = window.attributes
        params.screenBrightness = 1f
        window.attributes = params


        // The outer pager is switched only through selectTab; user swiping is turned off.
        mViewPager.setCanScroll(false)

        // The insets listener is installed before the first layout pass, so the first insets
        // dispatch adjusts the toolbar and root padding.
        applyWindowInsetsToViews()

        setSupportActionBar(mToolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The view is attached before start so that display callbacks made during start reach this
        // activity.
        mPresenter.setView(this)
        mPresenter.start(this)
        mPresenter.checkSecureTicketAndVoucher()
        readExternalPermissioner.launchReadPermission()
    }

    /**
     * The receiver is registered only while the activity is resumed, so update broadcasts sent
     * while it is paused are not received.
     */
    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_UPDATE_TICKETS)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(ticketsUpdateReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ticketsUpdateReceiver)
    }

    /**
     * Screenshot detection runs only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        screenshotObserver.startListeningForScreenshots()
    }

    override fun onStop() {
        super.onStop()
        screenshotObserver.stopListeningForScreenshots()
    }

    /**
     * super is not called. Back goes to the presenter, and the activity closes only through
     * handleBackPressed. If no adapter or position-0 fragment is registered yet, the activity
     * stays open.
     */
    @CallSuper
    override fun onBackPressed() {
        handleBackNavigation()
    }

    override fun onTabChanged(tab: TabLayout.Tab) {
        selectTab(tab)
    }

    /**
     * Tabbed display: the number of titles sets the page count, so two titles give a barcode page
     * and a voucher page.
     */
    override fun displayTicketsWithAddedValue(
        tabTitles: Array<String>,
        availableTickets: List<EventTicket>,
        ticketPosition: Int
    ) {
        mViewPager.adapter =
            TicketPager(
                supportFragmentManager,
                tabTitles,
                availableTickets,
                ticketPosition
            )
        mTmxTabNavigationView.createTabs(tabTitles)
        mTmxTabNavigationView.setTabNavigationListener(this)
    }

    override fun displayAlertMessage(alertMessageResponseObject: TmxAlertMessageResponseObject) {
        DialogUtils.showAlertDialog(this, alertMessageResponseObject)
    }

    /**
     * Single-page display: null titles make getCount return 1, and the tab bar is hidden.
     */
    override fun displayTickets(availableTickets: List<EventTicket>?, ticketPosition: Int) {
        mViewPager.adapter =
            TicketPager(
                fm = supportFragmentManager,
                tabTitles = null,
                availableTickets = availableTickets,
                ticketPosition = ticketPosition
            )
        mTmxTabNavigationView.visibility = View.GONE
        mPresenter.setTicketsBrandingColor(applicationContext)
    }

    /**
     * Called by the barcode pager fragment. The position is stored before the background change so
     * that the presenter works with the newly shown ticket.
     */
    override fun onBackgroundChanged(imageUrl: String, vipColor: Int, currentItem: Int) {
        mPresenter.updateTicketPosition(currentItem)
        mPresenter.onBackgroundChanged(imageUrl, vipColor)
    }

    /**
     * Returns the current inner pager index to the caller under the ticket_infos key with
     * RESULT_OK.
     */
    override fun handleBackPressed(currentPosition : Int) {
        val intent = Intent()
        intent.putExtra("ticket_infos", currentPosition)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The image is loaded at 0.8 of the screen size. For example, a 1080x2400 screen gives a
     * 864x1920 request, and the image is centre-cropped to fill it. If loading fails, the event
     * placeholder drawable is shown instead.
     */
    override fun displayBackgroundImage(imageUrl: String) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels

        Picasso.get()
            .load(imageUrl)
            .resize(
                (width * TARGET_BACKGROUND_IMAGE_SIZE).toInt(),
                (height * TARGET_BACKGROUND_IMAGE_SIZE).toInt()
            )
            .centerCrop()
            .error(R.drawable.tickets_placeholder_event_image)
            .into(mIvEventImage)
    }

    /**
     * The bitmap is cleared so that the solid VIP colour is not hidden behind an earlier image.
     */
    override fun displayVipColor(vipColor: Int) {
        mIvEventImage.setImageBitmap(null)
        mIvEventImage.setBackgroundColor(vipColor)
    }

    /**
     * TextUtils.isEmpty treats null as empty. Date and venue together use the formatted string
     * resource, only one of them is shown as is, and neither hides the details line.
     */
    override fun displayEventTitle(eventName: String?, eventDate: String, eventVenue: String?) {
        mToolbarEvent.setText(eventName)

        if (!TextUtils.isEmpty(eventDate) && !TextUtils.isEmpty(eventVenue)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            val details = getString(
                R.string.tickets_event_date_venue,
                eventDate,
                eventVenue
            )
            mToolbarEventDetails.text = details
        } else if (!TextUtils.isEmpty(eventVenue)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text = eventVenue
        } else if (!TextUtils.isEmpty(eventDate)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text = eventDate
        } else {
            mToolbarEventDetails.visibility = View.GONE
        }
    }

    override fun displayPageNavigation(display: Boolean) {
        val pageNavigationVisibility = if (display) View.VISIBLE else View.GONE
        mBarcodePageNavigation.visibility = pageNavigationVisibility
    }

    /**
     * The list is written to the same file name that TicketPager uses for the barcode page. Only
     * that file name is broadcast, nested in a bundle under the extras key, and receivers read the
     * tickets from the file.
     */
    override fun refreshTickets(eventTickets: List<EventTicket>) {
        val intent = Intent(ACTION_UPDATE_AVAILABLE_TICKETS)
        val extras = Bundle()

        PresenceSdkFileUtils.storeTicketList(
            applicationContext,
            eventTickets,
            "presence_sdk_tickets_for_barcode_view.ser"
        )
        extras.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        intent.putExtra(BUNDLE_EXTRAS, extras)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Host tickets report their disco event id, Archtics and Microflex tickets report their event
     * id, and null or third-party sources report nothing. The analytics event is always sent, with
     * an empty bundle when there is no key.
     */
    override fun sendAnalytics(eventTicket: EventTicket?) {
        val intent = Intent()
        val bundle = Bundle()

        val requestKey : String? = when (eventTicket?.source) {
            null,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_AGENT,
            EventSource.THIRD_PARTY_PRIMARY
            ->  null
            EventSource.HOST -> eventTicket.mDiscoEventId
            EventSource.ARCHTICS,
            EventSource.MICROFLEX
            -> eventTicket.mEventId
        }

        requestKey?.let {
            bundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.getActionDataName(), requestKey)
            intent.putExtras(bundle)
        }

        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName,
                bundle
            )
        )
    }

    /**
     * Help visibility is decided after inflation and before super, so the menu is shown with its
     * final state.
     */
    @CallSuper
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        setHelpVisibility(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Help is visible only when both checks pass. The click handler returns false, so normal menu
     * item handling continues after it.
     */
    private fun setHelpVisibility(menu: Menu) {
        val helpItem = menu.findItem(R.id.action_help)

        if (CommonUtils.checkIfTmApp(this) && TicketsSDKSingleton.canShowHelp) {
            helpItem.isVisible = true
            helpItem.setOnMenuItemClickListener {
                if (contextMenuListener != null) {
                    mPresenter.onHelpPressed()
                }
                false
            }
        } else {
            helpItem.isVisible = false
        }
    }

    /**
     * Help opens only when the ticket has an event id and the listener is still reachable; the
     * analytics event is sent in every case.
     */
    override fun openHelp(eventTicket: EventTicket?) {
        eventTicket?.mEventId?.let { eventId ->
            contextMenuListener?.get()?.openHelp(this, eventId)
        }
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName
            )
        )
    }

    /**
     * The toolbar's home button takes the same path as the system back button.
     */
    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                run {
                    handleBackNavigation()
                    return true
                }
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Only the barcode fragment at position 0 is used, so its inner index is reported even while
     * the voucher tab is selected.
     */
    private fun handleBackNavigation() {
        val adapter: TicketPager? = mViewPager.adapter as? TicketPager
        adapter?.getRegisteredFragment(0)?.let { pagerFragmentView ->
            mPresenter.onBackPressed(getCurrentPagerIndex(pagerFragmentView))
        }
    }

    /**
     * Every fragment that TicketPager hosts must implement this interface, because instantiateItem
     * casts to it. It exposes the inner pager so the navigation widget can be bound to it.
     */
    interface PagerFragment {
        fun getViewPager(): ViewPager
    }

    /**
     * Only the barcode pager contract supplies a real index; any other fragment reports 0.
     */
    private fun getCurrentPagerIndex(pagerFragment: PagerFragment): Int {
        return if (pagerFragment is TmxTicketBarcodePagerContract.View) pagerFragment.currentPagerIndexPosition else 0
    }

    private fun selectTab(tab: TabLayout.Tab) {
        mViewPager.currentItem = tab.position
        setupPageNavigation(tab.position)
    }

    /**
     * Rebinds the navigation widget to the inner pager of the fragment at currentItem. Tab 0
     * starts at that pager's current page, and any other tab starts at page 0. Each inner page
     * change updates the presenter's position, then its page state, then its secure-ticket check.
     * Nothing happens when no fragment is registered at that position.
     */
    private fun setupPageNavigation(currentItem: Int) {
        val adapter: TicketPager? = mViewPager.adapter as? TicketPager
        val pagerFragment = adapter?.getRegisteredFragment(currentItem)
        pagerFragment?.let {
            var initialPageIndex = 0
            if (currentItem == 0) {
                initialPageIndex = it.getViewPager().currentItem
            }
            mBarcodePageNavigation.setViewPager(
                it.getViewPager(),
                initialPageIndex,
                object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        mPresenter.updateTicketPosition(position)
                        mPresenter.onPageChanged()
                        mPresenter.checkSecureTicketAndVoucher()
                    }
                })
        }
    }


    /**
     * These flags let the content draw under the status and navigation bars, and the listener
     * below adds the insets back where they are needed.
     */
    private fun applyWindowInsetsToViews() {
        mClRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        ViewCompat.setOnApplyWindowInsetsListener(mClRoot) c@{ _, insets ->
            run {
                (mToolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Margins are increased rather than replaced, so a top margin of 16 px with a
                    // 63 px inset becomes 79 px. The listener removes itself further down, which
                    // keeps repeated dispatches from adding the inset again.
                    topMargin += insets.systemWindowInsetTop
                    leftMargin += insets.systemWindowInsetLeft
                    rightMargin += insets.systemWindowInsetRight
                }.let {
                    mToolbar.layoutParams = it
                }

                // Side and bottom padding come from the navigation view's padding plus the insets.
                // Top padding is 0 because the toolbar margin already covers the status bar.
                mClRoot.setPadding(
                    mBarcodePageNavigation.paddingLeft + insets.systemWindowInsetLeft,
                    0,
                    mBarcodePageNavigation.paddingRight + insets.systemWindowInsetRight,
                    mBarcodePageNavigation.paddingBottom + insets.systemWindowInsetBottom
                )

                ViewCompat.setOnApplyWindowInsetsListener(mClRoot, null)

                // The insets are consumed so that child views do not apply them a second time.
                return@c insets.consumeSystemWindowInsets()
            }
        }
    }

    /**
     * Only the update-tickets action triggers a reload; any other action is ignored.
     */
    private val ticketsUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_UPDATE_TICKETS) {

                updateTicketsFromCache(intent)

            }

        }
    }

    /**
     * Reads the nested extras bundle from the given intent, which defaults to the activity's own.
     * When no file name is found or the list read back is empty, the current tickets are kept.
     */
    private fun updateTicketsFromCache(intent: Intent = this.intent) {
        val bundle = intent.getBundleExtra(BUNDLE_EXTRAS)
        if (bundle != null) {
            val ticketsName = bundle.getString("event_tickets")
            if (!ticketsName.isNullOrEmpty()) {
                val tickets = PresenceSdkFileUtils.retrieveTicketList(applicationContext, ticketsName)
                if (!tickets.isEmpty()) {
                    mPresenter.swapTickets(tickets)
                }
            }
        }
    }

    override fun updateEventTitle(eventName: String?) {
        mToolbarEvent.text = eventName
    }

    /**
     * The tab bar is shown only when the presenter reports both SafeTix and voucher content.
     */
    override fun displayVoucherTab(hasSafetixAndVoucher: Boolean) {
        mTmxTabNavigationView.visibility = if (hasSafetixAndVoucher) View.VISIBLE else View.GONE
    }

    /**
     * Applies the shared branding colour helper to the navigation view and the toolbar.
     */
    override fun setTicketsBrandingColor() {
        (mBarcodePageNavigation.pageNavigationView as ViewGroup).setTicketsBrandingColor()
        mToolbar.setTicketsBrandingColor()
    }

    /**
     * An inner class, so it can reach setupPageNavigation, resources and the application context.
     * FragmentStatePagerAdapter may destroy fragments and restore them from saved state.
     */
    private inner class TicketPager(
        fm: FragmentManager,
        val tabTitles: Array<String>?,
        val availableTickets: List<EventTicket>?,
        val ticketPosition: Int
    ) : FragmentStatePagerAdapter(fm) {
        private val registeredFragments = SparseArray<PagerFragment>()

        /**
         * Runs whenever a fragment has to be created, and rewrites the whole list to a file that
         * the new fragment then loads by name. Position 0 is the barcode pager opened at
         * ticketPosition, and every other position is the voucher pager built from the same list.
         */
        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                PresenceSdkFileUtils.storeTicketList(
                    applicationContext,
                    availableTickets,
                    "presence_sdk_tickets_for_barcode_view.ser"
                )
                return TmxTicketBarcodePagerView.newInstance("presence_sdk_tickets_for_barcode_view.ser", ticketPosition)
            }

            PresenceSdkFileUtils.storeTicketList(
                applicationContext,
                availableTickets,
                "presence_sdk_vouchers_for_barcode_view.ser"
            )
            return TmxVoucherPagerView.newInstance("presence_sdk_vouchers_for_barcode_view.ser")
        }

        /**
         * super may return a restored fragment instead of calling getItem, so fragments are
         * registered here rather than in getItem. For position 0, navigation setup is posted 300
         * ms later, after this call has returned and the pending fragment transaction has been
         * committed.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as PagerFragment
            registeredFragments.put(position, fragment)
            if (position == 0) {
                container.postDelayed({ setupPageNavigation(position) }, SETUP_PAGE_NAVIGATION_DELAY_MILLIS)
            }
            return fragment
        }

        /**
         * Destroyed fragments are removed so that the map only holds live ones.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            registeredFragments.remove(position)
            super.destroyItem(container, position, obj)
        }

        fun getRegisteredFragment(position: Int): PagerFragment? {
            return registeredFragments[position]
        }

        /**
         * Falls back to the default title when there are no titles or the position is past the end
         * of the array.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val pageTitle: String? = tabTitles?.getOrNull(position)
            return pageTitle ?: resources.getString(R.string.ticket_access_pager_view_default_page_title)
        }

        /**
         * A null title array means the single-page display.
         */
        override fun getCount(): Int {
            return tabTitles?.size ?: 1
        }
    }

    companion object {
        private const val ACTION_UPDATE_AVAILABLE_TICKETS =
            "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS"
        private const val ACTION_UPDATE_TICKETS =
            "com.dranotix.presence.action.UPDATE_TICKETS"
        private const val BUNDLE_EXTRAS = "extras"
        /**
         * The delay before the barcode fragment's inner pager is bound to the navigation widget.
         */
        private const val SETUP_PAGE_NAVIGATION_DELAY_MILLIS = 300L
        /**
         * The fraction of the screen width and height requested for the background image.
         */
        private const val TARGET_BACKGROUND_IMAGE_SIZE = 0.8
    }
}
