/*
 * Shows a single ticket's entry screen as a Fragment and serves as the View side of the barcode
 * presenter contract. In onCreate the ticket is taken from the argument bundle, wrapped in a model
 * and handed to a new presenter together with the config singleton and a set of seat labels;
 * onCreateView then binds the text and layout fields. onViewCreated attaches this fragment to the
 * presenter and starts it, after which the presenter calls the display methods back. Those methods
 * either set text, colour and visibility on the bound fields or inflate a sub-layout and append it
 * to the barcode wrapper frame. The firstTimeOpen flag, cleared in onStop, decides whether
 * onResume sends a repeat render event to analytics.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.dranotix.presence.SecureEntryView;
import com.dranotix.tickets.R;
import com.dranotix.tickets.common.ContextExtKt;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.network.TmxNetworkUtil;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI;
import com.dranotix.tickets.safetix.GoogleSignInClient;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.TMTicketsBrandingColor;
import com.dranotix.tickets.util.TmxWebUriHelper;

import java.util.List;

/**
 * Every display method is a callback from TmxTicketBarcodePresenter. Most of them need
 * onCreateView to have run first, because they write to the bound fields or look up the barcode
 * wrapper in getView().
 */
public final class TmxTicketBarcodeView extends Fragment implements TmxTicketBarcodeContract.View {

    public static final String TAG = "TmxTicketBarcodeView";
    /**
     * Sentinel returned by getBrandingColorParsed when a colour string cannot be parsed; callers
     * skip styling when they see it. Because -1 is also the int value of opaque white (#FFFFFFFF),
     * a white colour string is treated exactly like a failed parse.
     */
    public static final int INVALID_BRANDING_COLOR = -1;

    /**
     * Assigned only in setupPresenter, and only when the fragment has arguments; onViewCreated,
     * the click listeners and the analytics call all dereference it.
     */
    public TmxTicketBarcodePresenter mPresenter;
    /**
     * The view fields from here down are looked up in onCreateView and stay null until it runs.
     * The presenter's display callbacks write to them directly.
     */
    public ProgressBar mProgressBar;
    public ConstraintLayout mBackground;
    public ConstraintLayout mGeneralInfoWrapper;

    public TextView mTvEntry;

    public TextView mTvSection;
    public TextView mTvRow;
    public TextView mTvSeat;
    public TextView mTvVipText;

    /**
     * Container that displayCustomerName and displaySeatRestrictions append rows to; rows are only
     * added here and never removed.
     */
    public LinearLayout mLayoutSeatData;
    public TextView mTvSeatType;
    public TextView mTvSectionTitle;
    public TextView mTvRowTitle;
    public TextView mTvSeatTitle;
    public TextView mTvCustomerNumber;
    public TextView mTvGeneralAdmissionLabel;

    /**
     * Stays true until the first onStop. It lets onResume skip the initial resume, since onCreate
     * has already sent the first-load render event.
     */
    public boolean firstTimeOpen = true;

    @NonNull
    public static TmxTicketBarcodeView newInstance(@Nullable Bundle arguments) {
        TmxTicketBarcodeView fragment = new TmxTicketBarcodeView();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the analytics call, because sendRenderBarcodeToAnalytics
        // reads the ticket and event ids from it.
        setupPresenter();
        sendRenderBarcodeToAnalytics(true);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; the container is passed only so the root's layout params are resolved.
        final View layout = inflater.inflate(
                R.layout.tickets_fragment_ticket_with_delivery_option,
                container,
                false
        );

        mBackground = layout.findViewById(R.id.tickets_cl_barcode);
        mGeneralInfoWrapper = layout.findViewById(R.id.tickets_cl_ticket_info_wrapper);
        mTvVipText = layout.findViewById(R.id.tickets_tv_vip_text);
        mTvEntry = layout.findViewById(R.id.tickets_tv_ticket_barcode_gate);
        mTvSection = layout.findViewById(R.id.tickets_tv_value_section_barcode);
        mTvRow = layout.findViewById(R.id.tickets_tv_value_row_barcode);
        mTvSeat = layout.findViewById(R.id.tickets_tv_value_seat_barcode);
        mProgressBar = layout.findViewById(R.id.tickets_progress_bar);
        mTvCustomerNumber = layout.findViewById(R.id.tickets_tv_customer_reference_number);

        mLayoutSeatData = layout.findViewById(R.id.tickets_seat_data);
        mTvSeatType = layout.findViewById(R.id.tickets_tv_seat_type);

        //Headers
        mTvSectionTitle = layout.findViewById(R.id.tickets_title_left_bar);
        mTvRowTitle = layout.findViewById(R.id.tickets_title_center_bar);
        mTvSeatTitle = layout.findViewById(R.id.tickets_title_right_bar);
        mTvGeneralAdmissionLabel = layout.findViewById(R.id.tickets_general_admission_label);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before start so the display callbacks triggered by start have a
        // target. start receives a connectivity snapshot taken at this moment, and colorization
        // runs after start has filled in the fields.
        mPresenter.setView(this);
        mPresenter.start(TmxNetworkUtil.isDeviceConnected(), getResources());
        mPresenter.handleLiveNationColorization();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: on first open, onCreate sends firstLoad=true and this check skips the resume.
        // After the app goes to the background, onStop clears the flag, so returning sends
        // firstLoad=false once per resume.
        if (!firstTimeOpen) {
            sendRenderBarcodeToAnalytics(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared here rather than in onPause, so a resume that follows only a pause (with no
        // stop) still counts as the first view.
        firstTimeOpen = false;
    }

    public final void setupPresenter() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the key is absent, the cast yields null and the model is built with a null
            // ticket.
            TmxEventTicketsResponseBody.EventTicket eventTicket =
                    (TmxEventTicketsResponseBody.EventTicket)
                            arguments.getSerializable(
                                    "ticket_info_object_key"
                            );

            // The barcode v2 flag is read once at creation, so a later change in ConfigManager
            // does not reach an already-created model.
            boolean isBarcodeV2Enabled =
                    ConfigManager.getInstance(getContext()).mBarcodeV2Enabled;
            TmxTicketBarcodeModel mModel = new TmxTicketBarcodeModel(eventTicket, isBarcodeV2Enabled);
            // The label callbacks read mModel.getEventTicket() each time they are called, so they
            // reflect whatever ticket the model holds at that moment. The default labels use
            // getString, which needs the fragment to be attached when the presenter calls them.
            mPresenter = new TmxTicketBarcodePresenter(mModel, ConfigManager.getInstance(getContext()), new SeatSupressionLabels() {
                @NonNull
                @Override
                public String getDisplaySeatLabel() {
                    return SeatSupressionManagerKt.getSeatInfo(mModel.getEventTicket());
                }

                @NonNull
                @Override
                public String getDisplayRowLabel() {
                    return SeatSupressionManagerKt.getDisplayTextForLabel(mModel.getEventTicket().mRowLabel);
                }

                @NonNull
                @Override
                public String getDisplaySectionLabel() {
                    return SeatSupressionManagerKt.getDisplayTextForLabel(mModel.getEventTicket().mSectionLabel);
                }

                @NonNull
                @Override
                public String getDefaultSeatLabel() {
                    return getString(R.string.tickets_seat_label);
                }

                @NonNull
                @Override
                public String getDefaultRowLabel() {
                    return getString(R.string.tickets_row_label);
                }

                @NonNull
                @Override
                public String getGeneralAdmission() {
                    return getString(R.string.tickets_general_admission_label);
                }

                @NonNull
                @Override
                public String getDefaultSectionLabel() {
                    return getString(R.string.tickets_section_label);
                }
            });
        }
    }

    /**
     * Updates ticket information.
     *
     * @param eventTicket A unit of an asset.
     */
    @Override
    public void updateTickets(final TmxEventTicketsResponseBody.EventTicket eventTicket) {
        // Only forwards to the presenter, which decides which display callbacks to repeat for the
        // new ticket.
        mPresenter.updateTickets(eventTicket);
    }

    /**
     * Toggles the Android Pay button.
     *
     * @param display Whether to show the Android Pay button.
     */
    @Override
    public void displaySaveToPhoneButton(final boolean display) {
        // Before onCreateView, or after the view is destroyed, the call is ignored rather than
        // deferred.
        if (this.getView() == null) {
            return;
        }

        final Button button =
                this.getView().findViewById(R.id.tickets_btn_save_to_android_pay);

        button.setVisibility(display ? View.VISIBLE : View.GONE);

        // The listener is attached only when the button is shown; hiding it leaves any earlier
        // listener in place on the now-gone button.
        if (display) {
            button.setOnClickListener(saveToAndroidPayListener);
        }
    }

    /**
     * Toggles the Google Wallet button.
     *
     * @param display Whether to show the Google Wallet button.
     */
    @Override
    public void displayGoogleWalletButton(final boolean display) {
        if (this.getView() == null) {
            return;
        }

        final Button button =
                this.getView().findViewById(R.id.tickets_btn_save_to_google_wallet);

        button.setVisibility(display ? View.VISIBLE : View.GONE);

        if (display) {
            button.setOnClickListener(saveToGoogleWalletListener);
        }
    }

    @Override
    public void displayTicketHeading(String ticketHeading) {
        // A null or empty heading makes the label INVISIBLE instead of GONE, so it keeps its space
        // and the layout around it does not shift.
        if (!TextUtils.isEmpty(ticketHeading)) {
            mTvVipText.setText(ticketHeading);
            mTvVipText.setVisibility(View.VISIBLE);
        } else {
            mTvVipText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void displaySecuredEntryView(final String securedEntryToken, final boolean isSTHFlow) {
        if (this.getContext() != null && this.getView() != null) {
            final FrameLayout barcodeWrapper =
                    this.getView().findViewById(R.id.tickets_fl_barcode_wrapper);

            final View view = LayoutInflater.from(
                    this.getContext()
            ).inflate(R.layout.tickets_view_secure_entry, barcodeWrapper, false);

            final SecureEntryView secureEntryView =
                    view.findViewById(R.id.tickets_secure_entry_view);

            final TextView nullMessageText =
                    view.findViewById(R.id.tickets_secure_entry_null_message);

            // Without a token the secure view is hidden and a fallback message is shown in its
            // place. Either way the inflated view is still added to the wrapper.
            if (securedEntryToken != null) {
                nullMessageText.setVisibility(View.GONE);
                secureEntryView.setVisibility(View.VISIBLE);
                // The same subtitle string serves both as the accessibility description and as the
                // text shown under the PDF417 code.
                secureEntryView.setContentDescription(
                        getString(R.string.tickets_screenshot_subtitle_text)
                );
                secureEntryView.setPdf417Subtitle(
                        getString(R.string.tickets_screenshot_subtitle_text)
                );
                secureEntryView.setToken(securedEntryToken, isSTHFlow);
                secureEntryView.enableAnimation();
            } else {
                nullMessageText.setVisibility(View.VISIBLE);
                secureEntryView.setVisibility(View.GONE);
            }

            barcodeWrapper.addView(view);
        }
    }

    @Override
    public void displayDeliverableTicket(
            final String deliveryServiceType,
            final boolean deliveryMediumNFCCapable) {
        // A null service type adds nothing and, unlike a missing context, is not logged.
        if (deliveryServiceType == null) {
            return;
        }

        if (this.getContext() != null && this.getView() != null) {
            final FrameLayout barcodeWrapper =
                    this.getView().findViewById(R.id.tickets_fl_barcode_wrapper);

            final View view = LayoutInflater.from(
                    this.getContext()
            ).inflate(R.layout.tickets_view_barcode_delivery_option, barcodeWrapper, false);

            final AppCompatTextView mTvDeliveryTypeName =
                    view.findViewById(R.id.tickets_tv_non_mobile_delivery_name);

            final AppCompatTextView mTvDeliveryTypeDescription =
                    view.findViewById(R.id.tickets_tv_non_mobile_delivery_description);

            final AppCompatImageView mIvDeliveryType =
                    view.findViewById(R.id.tickets_iv_non_mobile_delivery);

            // Types are matched case-insensitively. An unrecognised type still appends the
            // inflated view, with its text and image left at the layout defaults.
            if ("CREDITCARD".equalsIgnoreCase(deliveryServiceType)) {
                mTvDeliveryTypeName.setText(R.string.tickets_delivery_type_name_credit_card);
                mTvDeliveryTypeDescription.setText(
                        R.string.tickets_delivery_type_description_credit_card
                );
                mIvDeliveryType.setImageResource(R.drawable.tickets_credit_card_delivery_page);
                // The drawable resource id is stored as the view tag so the chosen image can be
                // read back from the view itself.
                mIvDeliveryType.setTag(R.drawable.tickets_credit_card_delivery_page);
            } else if ("BOXOFFICE".equalsIgnoreCase(deliveryServiceType)) {
                getBoxOfficePickupInfoByMarketplace(mTvDeliveryTypeName, mTvDeliveryTypeDescription);
                mIvDeliveryType.setImageResource(R.drawable.tickets_pickup_info_delivery_page);
                mIvDeliveryType.setTag(R.drawable.tickets_pickup_info_delivery_page);
            } else if ("PRINTER".equalsIgnoreCase(deliveryServiceType)) {
                mTvDeliveryTypeName.setText(R.string.tickets_delivery_type_name_print_at_home);
                mTvDeliveryTypeDescription.setText(
                        R.string.tickets_delivery_type_description_print_at_home
                );
                mIvDeliveryType.setImageResource(R.drawable.tickets_print_at_home_delivery_page);
                mIvDeliveryType.setTag(R.drawable.tickets_print_at_home_delivery_page);
            } else if ("MAIL".equalsIgnoreCase(deliveryServiceType)) {
                mTvDeliveryTypeName.setText(R.string.tickets_delivery_type_name_mail);
                mTvDeliveryTypeDescription.setText(
                        R.string.tickets_delivery_type_description_mail
                );
                mIvDeliveryType.setImageResource(R.drawable.tickets_sent_by_mail_icon);
                mIvDeliveryType.setTag(R.drawable.tickets_sent_by_mail_icon);
            }

            barcodeWrapper.addView(view);
        } else {
            Log.e(TAG, "Null context.");
        }
    }

    /**
     * Display PickupInfo text based on the region.
     *
     * @param mTvDeliveryTypeName the delivery type name.
     * @param mTvDeliveryTypeDescription the delivery type description.
     */
    public static void getBoxOfficePickupInfoByMarketplace(
            AppCompatTextView mTvDeliveryTypeName, AppCompatTextView mTvDeliveryTypeDescription) {

        // The default pickup strings are replaced by the _mx variants when the config singleton,
        // reached through the name view's context, reports isMx.
        int deliveryTypeNameResId = R.string.tickets_delivery_type_name_pickup_info;
        int deliveryTypeDescriptionResId = R.string.tickets_delivery_type_description_pickup_info;

        if (ConfigManager
                .getInstance(mTvDeliveryTypeName.getContext()).isMx()) {
            deliveryTypeNameResId = R.string.tickets_delivery_type_name_pickup_info_mx;
            deliveryTypeDescriptionResId = R.string.tickets_delivery_type_description_pickup_info_mx;
        }

        mTvDeliveryTypeName.setText(deliveryTypeNameResId);
        mTvDeliveryTypeDescription.setText(deliveryTypeDescriptionResId);

    }

    @Override
    public void displayDelayedTicket() {
        // Unlike the other display methods, this one has no getView or getContext guard, so it
        // relies on being called only while the view exists.
        final FrameLayout barcodeWrapper =
                this.getView().findViewById(R.id.tickets_fl_barcode_wrapper);

        final View view = LayoutInflater.from(
                this.getContext()
        ).inflate(R.layout.tickets_view_ticket_delayed, barcodeWrapper, false);

        barcodeWrapper.addView(view);
    }

    @Override
    public void displaySuperBowlTicket(
            String section,
            String row,
            String seat,
            TmxEventTicketsResponseBody.Delivery deliveryInfo) {

        //Hide the General Information
        mGeneralInfoWrapper.setVisibility(View.GONE);

        if (this.getContext() != null && this.getView() != null) {
            final FrameLayout barcodeWrapper =
                    this.getView().findViewById(R.id.tickets_fl_barcode_wrapper);

            final View view = LayoutInflater.from(
                    this.getContext()
            ).inflate(R.layout.tickets_view_superbowl_ticket, barcodeWrapper, false);

            final AppCompatTextView tvSection =
                    view.findViewById(R.id.tickets_desc_right_bar_section);

            final AppCompatTextView tvRow =
                    view.findViewById(R.id.tickets_desc_center_bar_row);

            final AppCompatTextView tvSeat =
                    view.findViewById(R.id.tickets_desc_left_bar_seat);

            final AppCompatTextView tvSeatType =
                    view.findViewById(R.id.tickets_seat_type);

            // The caller's strings are set as given. The seat-type label in this layout is always
            // hidden, unlike mTvSeatType in the main layout, which displaySeatSupressionViews
            // controls.
            tvSection.setText(section);
            tvRow.setText(row);
            tvSeat.setText(seat);
            tvSeatType.setVisibility(View.GONE);

            final AppCompatTextView tvLocationLabel =
                    view.findViewById(R.id.tickets_ticket_view_superbowl_location_label);
            final AppCompatTextView tvLocation =
                    view.findViewById(R.id.tickets_ticket_view_superbowl_location);

            // With no delivery info, both location labels keep their layout defaults. A null or
            // empty line is turned into "" so the label shows blank.
            if (deliveryInfo != null) {

                String locationLabel =
                        !TextUtils.isEmpty(deliveryInfo.descriptionLine1)
                                ? deliveryInfo.descriptionLine1
                                : "";

                String location =
                        !TextUtils.isEmpty(deliveryInfo.descriptionLine2)
                                ? deliveryInfo.descriptionLine2
                                : "";

                tvLocationLabel.setText(locationLabel);
                tvLocation.setText(location);
            }

            barcodeWrapper.addView(view);
        } else {
            Log.e(TAG, "Null context.");
        }
    }

    @Override
    public void displayAssignTicket(TicketPreviewUI modelTicket, int htmlAssets) {
        FrameLayout barcodeWrapper = this.getView().findViewById(R.id.tickets_fl_barcode_wrapper);
        View view =
                LayoutInflater.from(this.getContext()).inflate(R.layout.tickets_view_assign_barcode, barcodeWrapper, false);

        TextView assignTitle = view.findViewById(R.id.tickets_tv_assign_barcode_title);
        LinearLayout assignEntryDetailsButton =
                view.findViewById(R.id.tickets_btn_assign_view_entry_details);
        // The entry-details button takes the branding colour resolved by TMTicketsBrandingColor
        // rather than the colorization colours applied elsewhere.
        assignEntryDetailsButton
                .setBackgroundColor(TMTicketsBrandingColor.getBrandingOrTMColor(getView().getContext()));
        String title = modelTicket.getTitle();
        // Example: title "" and subtitle "Floor" gives the default assign string followed by " -
        // Floor". A title "VIP" with an empty subtitle stays "VIP".
        title = TextUtils.isEmpty(title) ? getString(R.string.tickets_assign_your_ticket) : title;

        if (!TextUtils.isEmpty(modelTicket.getSubtitle())) {
            title = title + " - " + modelTicket.getSubtitle();
        }

        assignTitle.setText(title);
        // htmlAssets is a string resource id; it is resolved to the web URI only when the button
        // is clicked, and the result is opened through the intent built by TmxWebUriHelper.
        assignEntryDetailsButton.setOnClickListener(v -> startActivity(
                TmxWebUriHelper.openWebUriWebView(this.getContext(), getString(htmlAssets))));

        barcodeWrapper.addView(view);
    }

    /**
     * Displays and hides the loading visual.
     *
     * @param showProgress Whether to display the progress.
     */
    @Override
    public void showProgress(final boolean showProgress) {
        // This is skipped before onCreateView, when the bar has not been bound yet.
        if (mProgressBar == null) {
            return;
        }

        mProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * Launches the Android Pay  application for the user to add the ticket.
     *
     * @param doUrl The URL associated with the Android Pay release of a ticket.
     */
    @Override
    public void displayAndroidPay(final String doUrl, final String eventId) {
        if (this.getContext() == null) {
            return;
        }

        // The URL is opened with a generic ACTION_VIEW intent, so whichever app handles that URI
        // receives it. The wallet analytics event is recorded only after startActivity returns.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(doUrl));
        startActivity(intent);

        TmxProxyAnalyticsApi.getInstance(
                this.getContext()
        ).trackWallet(eventId);
    }

    /**
     * Launches the Google Wallet application for the user to add the ticket.
     *
     * @param authUrl The URL associated with the Google Wallet release of a ticket.
     * @param ticket A unit of an asset.
     */
    @Override
    public void displayGoogleWallet(
            final String authUrl, final TmxEventTicketsResponseBody.EventTicket ticket) {
        // requireContext throws if the fragment is detached, so this guard only covers an attached
        // context that has no Activity behind it.
        if (ContextExtKt.getActivity(this.requireContext()) == null) {
            return;
        }

        if (ticket == null) {
            return;
        }

        // The ticket id is handed to the shared handler before the sign-in tab opens, so it is
        // already there when the sign-in flow returns. A null id is sent as "".
        TicketGoogleBinding.INSTANCE.getHandler().sendTicketId(ticket.mTicketId != null ? ticket.mTicketId : "");
        new GoogleSignInClient().openTab(requireActivity());


        TmxProxyAnalyticsApi.getInstance(
                this.getContext()
        ).trackWallet(ticket.mEventId);
    }

    /**
     * Displays an alert dialog indicating there is no current internet connection.
     */
    @Override
    public void showNoInternetDialog() {
        if (this.getActivity() == null) {
            return;
        }

        // The dialog is themed with the branding style and has only a neutral button, which
        // dismisses it.
        new AlertDialog.Builder(
                this.getActivity(),
                R.style.TMTicketsBrandingColorDialogStyle
        ).setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
                .setNeutralButton(R.string.tickets_okay, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Attempts to prevent screenshots of the fragment.
     */
    @Override
    public void disableScreenCapture() {
        // Debuggable builds return early, so screenshots stay possible during development.
        if (CommonUtils.isDebuggable(getContext())) {
            return;
        }
        final Window window;
        if (getActivity() != null) {
            window = getActivity().getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            // FLAG_SECURE applies to the whole host Activity window, not just this fragment, and
            // nothing in this class clears it, so it stays set after the fragment leaves.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void displayCustomerReferenceNumber(String customerId) {
        // The number is made visible on every call, even when customerId is null or empty.
        mTvCustomerNumber.setVisibility(View.VISIBLE);
        mTvCustomerNumber.setText(customerId);
    }

    @Override
    public void displayCustomerName(String customerName) {
        mLayoutSeatData.setVisibility(View.VISIBLE);
        // The label comes from the placeholder format filled with the ticket-holder string.
        // setPadding takes left, top, right and bottom, so the row gets the text margin on the
        // left, the seat value height above and below, and nothing on the right.
        View view = composeSeatDataView(String.format(getResources().getString(R.string.tickets_seat_label_placeholder),
                getResources().getString(R.string.tickets_seat_ticket_holder)), customerName);
        view.setPadding(getResources().getDimensionPixelSize(R.dimen.tickets_text_margin),
                getResources().getDimensionPixelSize(R.dimen.tickets_seat_value_height),
                0, getResources().getDimensionPixelSize(R.dimen.tickets_seat_value_height));
        mLayoutSeatData.addView(view);
    }

    @Override
    public void displaySeatRestrictions(List<TMXSeatData.SeatRestriction> seatData) {
        mLayoutSeatData.setVisibility(View.VISIBLE);
        // Each restriction adds one row. Its label is upper-cased with the device's default locale
        // before going into the placeholder format. An empty list still makes the container
        // visible.
        for (TMXSeatData.SeatRestriction seatRestriction : seatData) {
            View view = composeSeatDataView(String.format(getResources().getString(R.string.tickets_seat_label_placeholder),
                    seatRestriction.getLabel().toUpperCase()),
                    seatRestriction.getValue());
            mLayoutSeatData.addView(view);
        }
    }

    /**
     * Connectivity is checked at click time, not when the button was shown, so going offline after
     * display leads to the dialog instead of the presenter call.
     */
    public View.OnClickListener saveToAndroidPayListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (!TmxNetworkUtil.isDeviceConnected()) {
                showNoInternetDialog();
            } else {
                mPresenter.saveToAndroidPayClicked();
            }
        }
    };

    public View.OnClickListener saveToGoogleWalletListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (!TmxNetworkUtil.isDeviceConnected()) {
                showNoInternetDialog();
            } else {
                mPresenter.saveToGoogleWalletClicked();
            }
        }
    };

    @Override
    public boolean isAppSupportingColorization() {
        // Colorization is supported only when either app check passes; the presenter decides from
        // this whether to call applyLiveNationColorization.
        return CommonUtils.checkIfLnApp(getContext()) || CommonUtils.checkIfTmApp(getContext());
    }

    @Override
    public void applyLiveNationColorization(String frontBackgroundColor, String backBackgroundColor, String textColor) {
        // The mapping is textColor to primary (values and entry gate), backBackgroundColor to
        // secondary (titles and labels) and frontBackgroundColor to the background. Each group is
        // applied only if its own string parses, so one bad value leaves only its group unstyled.
        int primaryColor = getBrandingColorParsed(textColor);
        int secondaryColor = getBrandingColorParsed(backBackgroundColor);
        int backgroundColor = getBrandingColorParsed(frontBackgroundColor);
        if (isBrandingColorValid(frontBackgroundColor)) {
            mBackground.setBackgroundColor(backgroundColor);
        }

        if (isBrandingColorValid(textColor)) {
            mTvEntry.setTextColor(primaryColor);
            mTvSection.setTextColor(primaryColor);
            mTvRow.setTextColor(primaryColor);
            mTvSeat.setTextColor(primaryColor);
        }

        if (isBrandingColorValid(backBackgroundColor)) {
            mTvSectionTitle.setTextColor(secondaryColor);
            mTvRowTitle.setTextColor(secondaryColor);
            mTvSeatTitle.setTextColor(secondaryColor);
            mTvSeatType.setTextColor(secondaryColor);
            mTvVipText.setTextColor(secondaryColor);
            mTvGeneralAdmissionLabel.setTextColor(secondaryColor);
        }
    }

    @Override
    public void displayEntryGate(String entry) {
        mTvEntry.setText(entry);
    }

    @Override
    public void displaySeatSupressionViews(@NonNull final SeatSupression seatSupression) {

        // The full-width seat-type banner depends only on this flag, whichever branch below is
        // taken.
        if (seatSupression.getSpecialCase().getShowGAFullWidthBanner()) {
            mTvSeatType.setVisibility(View.VISIBLE);
        } else {
            mTvSeatType.setVisibility(View.GONE);
        }

        // In the section-as-GA case only the section title and value are shown; the row, seat and
        // side GA label are all hidden.
        if (seatSupression.getSpecialCase().getSectionAsGATitleForBarcode() != null) {
            setupView(mTvSectionTitle, seatSupression.getSpecialCase().getSectionAsGATitleForBarcode().getTitle());
            setupView(mTvSection, seatSupression.getSpecialCase().getSectionAsGATitleForBarcode().getValue());

            mTvGeneralAdmissionLabel.setVisibility(View.GONE);
            mTvRowTitle.setVisibility(View.GONE);
            mTvRow.setVisibility(View.GONE);
            mTvSeatTitle.setVisibility(View.GONE);
            mTvSeat.setVisibility(View.GONE);

        } else {

            // The side label uses INVISIBLE rather than GONE when off, keeping its space in the
            // layout.
            if (seatSupression.getSpecialCase().getShowGASideBanner()) {
                mTvGeneralAdmissionLabel.setVisibility(View.VISIBLE);
            } else {
                mTvGeneralAdmissionLabel.setVisibility(View.INVISIBLE);
            }

            setupView(mTvSectionTitle, seatSupression.getSection().getTitle());
            setupView(mTvSection, seatSupression.getSection().getValue());
            setupView(mTvRowTitle, seatSupression.getRow().getTitle());
            setupView(mTvRow, seatSupression.getRow().getValue());
            setupView(mTvSeatTitle, seatSupression.getSeat().getTitle());
            setupView(mTvSeat, seatSupression.getSeat().getValue());
        }
    }

    /**
     * Three cases: null hides the view and frees its space, "" hides it but keeps its space, and
     * any other value is shown. Text is updated only in the last case, so hidden views keep their
     * old text.
     */
    private void setupView(TextView textView, String value) {
        if (value == null) {
            textView.setVisibility(View.GONE);
        } else if (value.isEmpty()) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    /**
     * Builds a vertical gradient from the parsed colour at the top to a 50% blend with black at
     * the bottom. For example, "#FF0000" blends its red channel from 255 to 127, giving 0xFFFF0000
     * down to 0xFF7F0000, with alpha staying 0xFF because both inputs are opaque. It returns null
     * when the colour is invalid.
     */
    public final GradientDrawable getGradientDrawable(String color) {
        GradientDrawable gradientDrawable;
        int colorAsHex = getBrandingColorParsed(color);

        if (colorAsHex != INVALID_BRANDING_COLOR) {
            int colorAsHexDarkened = ColorUtils.blendARGB(colorAsHex, Color.BLACK, 0.5f);
            int[] gradientColors = new int[]{colorAsHex, colorAsHexDarkened};
            gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
            gradientDrawable.setCornerRadius(0f);
        } else {
            gradientDrawable = null;
        }

        return gradientDrawable;
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names. It throws on null or
     * malformed input, and that failure is turned into the sentinel.
     */
    public final int getBrandingColorParsed(String brandingColor) {
        try {
            return Color.parseColor(brandingColor);
        } catch (Exception e) {
            return INVALID_BRANDING_COLOR;
        }
    }

    private boolean isBrandingColorValid(String brandingColor) {
        try {
            Color.parseColor(brandingColor);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final View composeSeatDataView(String label, String value) {
        // Inflating with a null parent means the root's layout_* attributes are not applied, so
        // the row gets the default params of the LinearLayout it is added to.
        View  view = getLayoutInflater().inflate(R.layout.tickets_view_barcode_seat_data,null);
        TextView labelTextView = view.findViewById(R.id.tickets_seat_data_label);
        labelTextView.setText(label);
        TextView valueTextView = view.findViewById(R.id.tickets_seat_data_value);
        valueTextView.setText(value);
        return view;
    }

    public final void sendRenderBarcodeToAnalytics(boolean firstLoad) {
        // requireContext throws if the fragment is not attached, and the presenter must already
        // exist, since its ticket and event ids go into the render event.
        TmxProxyAnalyticsApi.getInstance(this.requireContext()).renderBarcode(firstLoad, mPresenter.getTicketId(), mPresenter.getEventId());
    }
}
