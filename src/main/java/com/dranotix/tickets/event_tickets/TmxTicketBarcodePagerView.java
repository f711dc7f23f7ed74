/*
 * Fragment that hosts a horizontal pager of barcode pages, one per ticket of an event, and keeps
 * it in step with ticket updates. onCreate reads the ticket list from the file named in its
 * arguments and sorts it. It then builds the model and presenter from the sorted list and the
 * selected ticket's new index. onCreateView binds this view to the presenter, and onViewCreated
 * wires the ViewPager before calling the presenter's start. While resumed, a local broadcast
 * receiver reloads tickets from a newly named file and hands them to the presenter with the page
 * currently shown.
 */
package com.dranotix.tickets.event_tickets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.dialog.AuroraDialog;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.PresenceSdkFileUtils;

import java.util.List;

/**
 * View responsible to hold all the barcode pager ViewPager for the listed event ticket;
 */
public final class TmxTicketBarcodePagerView extends Fragment implements TmxTicketBarcodePagerContract.View, TmxTicketAccessPagerView.PagerFragment, ViewPager.OnPageChangeListener {

    public static final String TAG = TmxTicketBarcodePagerView.class.getSimpleName();
    public ViewPager mVpEventTicketBarcodes;
    public TmxTicketBarcodePagerContract.BackgroundChangeListener mOnBackgroundChangeListener;
    public TmxTicketBarcodePagerPresenter mPresenter;

    public static final String TIME_CHANGED_PREF = "time_changed_pref";
    /**
     * Name of the private SharedPreferences file that onCreate opens and passes into the model.
     */
    public static final String TIME_CHANGED_FILENAME = "time_changed";
    public static final String NTP_POPUP_TIME = "ntp_popup_time";
    /**
     * 30 * 60 * 1000 = 1,800,000 milliseconds.
     */
    public static final long NTP_POPUP_DELAY = 30 * 60 * 1000;//30 Minutes in Milliseconds

    /**
     * Registered in onResume and unregistered in onPause, so updates are applied only while this
     * fragment is resumed. The broadcast carries a file name rather than the tickets; the list is
     * read back from that file, and an empty result is ignored so the pager keeps what it shows.
     */
    public final BroadcastReceiver ticketsUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null &&
                    intent.getAction().equals("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")) {
                Bundle bundle = intent.getBundleExtra("extras");
                if (bundle != null) {
                    String fileName = bundle.getString("event_tickets");
                    if (TextUtils.isEmpty(fileName)) {
                        Log.e(TAG, "Error retrieving file name where event tickets are stored.");
                        return;
                    }
                    List<TmxEventTicketsResponseBody.EventTicket> eventTickets = PresenceSdkFileUtils.retrieveTicketList(getContext(), fileName);
                    if (!eventTickets.isEmpty()) {
                        // Passes the index of the page on screen along with the new list, leaving
                        // any repositioning to the presenter.
                        mPresenter.swapTickets(eventTickets, mVpEventTicketBarcodes.getCurrentItem());
                    }
                }
            }
        }
    };

    /**
     * Create an instance of the view with data initialization
     */
    public static TmxTicketBarcodePagerView newInstance(String eventTickets, int ticketPosition) {
        TmxTicketBarcodePagerView tmxEventTicketsBarcodesView = new TmxTicketBarcodePagerView();
        // Arguments are attached only when a file name is given; without them onCreate returns
        // before building the presenter.
        if (!TextUtils.isEmpty(eventTickets)) {
            Bundle arguments = new Bundle();
            // The stored string names a file holding the ticket list, not the tickets themselves;
            // onCreate reads it back through PresenceSdkFileUtils.
            arguments.putString("event_tickets", eventTickets);
            arguments.putInt("ticket_position", ticketPosition);
            tmxEventTicketsBarcodesView.setArguments(arguments);
        }
        return tmxEventTicketsBarcodesView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement BackgroundChangeListener; if it does not, the cast
        // failure is only logged and the field stays null.
        try {
            mOnBackgroundChangeListener = (TmxTicketBarcodePagerContract.BackgroundChangeListener) context;
        } catch (ClassCastException ex) {
            Log.e(TAG, "Parent must implement the interface", ex);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // mPresenter is created only past this check, and onCreateView and onViewCreated use it.
        if (arguments == null || getContext() == null) {
            return;
        }

        String fileName = arguments.getString("event_tickets", "");
        List<TmxEventTicketsResponseBody.EventTicket> tickets = PresenceSdkFileUtils.retrieveTicketList(getContext(), fileName);

        // The selected ticket is taken from the list in file order, before sorting, so
        // ticket_position must be a valid index into the unsorted list.
        TmxEventTicketsResponseBody.EventTicket currentTicket = tickets.get(arguments.getInt("ticket_position"));

        SharedPreferences timeChanged = getContext().getSharedPreferences(TIME_CHANGED_FILENAME, Context.MODE_PRIVATE);

        List<TmxEventTicketsResponseBody.EventTicket> sortedTickets = EventTicketsSorterKt.sort(tickets);
        // Finds the same ticket again after sorting, using its equals. For example, if position 2
        // holds a ticket that sorting moves to the front, indexOf returns 0 and the pager still
        // opens on that ticket.
        int newCurrentTicketIndex = sortedTickets.indexOf(currentTicket);
        mPresenter = new TmxTicketBarcodePagerPresenter(new TmxTicketBarcodePagerModel(sortedTickets, newCurrentTicketIndex,timeChanged));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is bound here, before onViewCreated calls start, so presenter callbacks during
        // start have a view to reach.
        mPresenter.setView(this);
        return inflater.inflate(R.layout.tickets_activity_event_tickets_barcodes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVpEventTicketBarcodes = view.findViewById(R.id.tickets_vp_event_tickets_barcode);
        mVpEventTicketBarcodes.addOnPageChangeListener(this);
        // The pager field must be set before start, since displayTickets and getViewPager read it.
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() == null) {
            return;
        }

        // register broadcast receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(ticketsUpdateReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getContext() == null) {
            return;
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(ticketsUpdateReceiver);
    }

    @Override
    public void displayTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets, int currentTicketIndex) {
        // A new adapter is built on each call, backed by the child fragment manager so the page
        // fragments belong to this fragment. setCurrentItem has to follow setAdapter, or there is
        // no page to select.
        BarcodeTicketPager ticketPager = new BarcodeTicketPager(getChildFragmentManager(), tickets);
        mVpEventTicketBarcodes.setAdapter(ticketPager);
        mVpEventTicketBarcodes.setCurrentItem(currentTicketIndex);
    }

    @Override
    public void displayBackgroundImage(String imageUrl, int vipColor) {
        // The page currently shown is passed with the image and color so the host can tie the
        // background to it.
        mOnBackgroundChangeListener.onBackgroundChanged(imageUrl, vipColor, getViewPager().getCurrentItem());
    }

    @Override
    public void showTOTPModal() {
        Context context = getContext();
        if (context == null) return;
        AuroraDialog auroraDialog = new AuroraDialog(context);
        auroraDialog.setTitle(R.string.tickets_update_time_title);
        auroraDialog.setText(context.getResources().getString(R.string.tickets_update_time_message));
        auroraDialog.addButton(context.getResources().getString(R.string.tickets_okay), AuroraDialog.ButtonStyle.COLOR);
        auroraDialog.show();
    }

    @Override
    public int getCurrentPagerIndexPosition() {
        // Maps the pager's raw page index through the presenter rather than returning it directly.
        return mPresenter.getCurrentTicketIndex(getViewPager().getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mPresenter.pageChanged(position);
        //Add event label on this page, so we can read the page number on page scroll, sometimes
        //when switching to talkback, our focus is elsewhere, and the page
        //scroll still works, but talkback does not read the page number
        //until we touch the page.
        mVpEventTicketBarcodes.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public ViewPager getViewPager() {
        return mVpEventTicketBarcodes;
    }

    /**
     * Pager Adapter for number of event tickets available and the view holding each of the content
     */
    public class BarcodeTicketPager extends FragmentStatePagerAdapter {
        /**
         * Holds the list passed in, not a copy; getItem and getItemPosition index into it.
         */
        public List<TmxEventTicketsResponseBody.EventTicket> availableTickets;

        /**
         * Create a new BarcodeTicketPager based on the number of available tickets
         */
        public BarcodeTicketPager(FragmentManager fragmentManager, List<TmxEventTicketsResponseBody.EventTicket> ticketInfos) {
            super(fragmentManager);
            availableTickets = ticketInfos;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle extras = new Bundle();
            // Each page fragment is built from a bundle carrying only the ticket at its position.
            extras.putSerializable("ticket_info_object_key", availableTickets.get(position));

            return TmxTicketBarcodeView.newInstance(extras);
        }

        /**
         * ViewPager calls this for each existing page when the data set changes. It pushes the
         * ticket at the pager's current item into the page, then returns the default result, which
         * keeps the existing fragment rather than recreating it.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            ((TmxTicketBarcodeView)object).updateTickets(availableTickets.get(mVpEventTicketBarcodes.getCurrentItem()));
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // Returns 0 pages when no list was given.
            return availableTickets != null ? availableTickets.size() : 0;
        }
    }
}
