/*
 * Shows a title-less confirmation dialog with cancel and okay buttons, optionally replacing its
 * message text with a string passed in the arguments bundle. Callers build it through newInstance,
 * attach a TmxRemovePaymentConfirmationListener with setListener, and show it. Each button reports
 * its choice to that listener, if one is set, and then dismisses the dialog.
 */
package com.dranotix.tickets.resale;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.dranotix.tickets.R;

public class TmxRemovePaymentAccountConfirmationView extends DialogFragment {

    public static final String TAG = TmxRemovePaymentAccountConfirmationView.class.getSimpleName();
    /**
     * Arguments key read in onCreateView; when its value is missing or empty, the layout's own
     * message text is kept.
     */
    public static final String CANCEL_CONFIRMATION_MESSAGE = "cancel_dialog_confirmation_message";

    /**
     * Held only in this field and not in the arguments, so a dialog the system recreates has no
     * listener until setListener is called again; both button handlers skip the callback while it
     * is null.
     */
    public TmxRemovePaymentConfirmationListener mListener;

    public static TmxRemovePaymentAccountConfirmationView newInstance(Bundle extra) {
        TmxRemovePaymentAccountConfirmationView instance = new TmxRemovePaymentAccountConfirmationView();
        // A null bundle leaves the arguments unset, so onCreateView finds none and shows the
        // default message.
        if (extra != null) {
            instance.setArguments(extra);
        }

        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tickets_fragment_cancel_resale_dialog, container, false);
        AppCompatButton btnCancel = view.findViewById(R.id.tickets_btn_cancel_resale);
        AppCompatButton btnOkay = view.findViewById(R.id.tickets_btn_okay_resale);
        TextView txtMessage = view.findViewById(R.id.tickets_tv_cancel_confirmation_message);


        Bundle extras = getArguments();
        if (extras != null) {
            String confirmationMessage = extras.getString(CANCEL_CONFIRMATION_MESSAGE,"");
            if (!TextUtils.isEmpty(confirmationMessage)) {
                txtMessage.setText(confirmationMessage);
            }
        }

        btnCancel.setOnClickListener(CancelListener);
        btnOkay.setOnClickListener(OkayListener);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, which is why the
        // title bar is removed here on the freshly created dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Cancel Event Listener
     */
    public final View.OnClickListener CancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onPaymentAccountRemoveConfirmedCancel();
            }
            // Dismisses whether or not a listener was notified, so the dialog always closes on
            // either button.
            dismiss();
        }
    };

    /**
     * Okay Event Listener
     */
    public final View.OnClickListener OkayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onPaymentAccountRemoveConfirmedOkay();
            }
            dismiss();
        }
    };

    /**
     * Sets listener for the events.
     *
     * @param listener listener
     */
    public void setListener(TmxRemovePaymentConfirmationListener listener) {
        this.mListener = listener;
    }
}
