/*
 * Notice shown by the ticket pager before it goes on with tickets that belong to a series of
 * events (TmxTicketsPagerView.displaySeriesDialog). Continue closes the dialog and calls the
 * listener, which lets the presenter go on; cancel only closes it. setListener must be called
 * before the dialog is shown; a dialog the system recreates has no listener.
 */
package com.dranotix.tickets.resale;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.dranotix.tickets.R;

public final class TmxSeriesSaleDialog extends DialogFragment {

    public interface SeriesSaleListener {
        void onSeriesSaleOkay();
    }

    public SeriesSaleListener mListener;

    public static TmxSeriesSaleDialog newInstance() {
        return new TmxSeriesSaleDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tickets_fragment_series_sale_dialog, container, false);
        AppCompatButton okay = view.findViewById(R.id.tickets_btn_series_sale_okay);
        AppCompatButton cancel = view.findViewById(R.id.tickets_btn_series_sale_cancel);

        okay.setOnClickListener(OkayListener);
        cancel.setOnClickListener(CancelListener);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title area so that only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public final View.OnClickListener OkayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (mListener != null) {
                mListener.onSeriesSaleOkay();
            }
        }
    };

    public final View.OnClickListener CancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public void setListener(SeriesSaleListener listener) {
        this.mListener = listener;
    }
}
