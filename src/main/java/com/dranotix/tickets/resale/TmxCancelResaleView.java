/*
 * Confirmation dialog for cancelling a resale. It builds the presenter from its arguments in
 * onCreate and shows two buttons: one clears state and closes, the other closes and starts the
 * delete. setListener must be called before onCreate, because the listener reaches the presenter
 * only there.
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

public final class TmxCancelResaleView extends DialogFragment {

    public TmxCancelResalePresenter mPresenter;
    public TmxCancelResaleListener mListener;

    /**
     * A null bundle leaves the fragment without arguments, and the presenter then works with an
     * empty ticket that has no source.
     */
    public static TmxCancelResaleView newInstance(Bundle bundle) {
        TmxCancelResaleView tmxCancelResaleView = new TmxCancelResaleView();
        if (bundle != null) {
            tmxCancelResaleView.setArguments(bundle);
        }
        return tmxCancelResaleView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new TmxCancelResalePresenter(getContext(), getArguments());
        // Copies mListener once. setListener calls made after this point never reach the model.
        mPresenter.setListener(mListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tickets_fragment_cancel_resale_dialog, container, false);
        AppCompatButton cancelResale = view.findViewById(R.id.tickets_btn_cancel_resale);
        AppCompatButton okResale = view.findViewById(R.id.tickets_btn_okay_resale);

        cancelResale.setOnClickListener(CancelListener);
        okResale.setOnClickListener(OkayListener);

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

    public final View.OnClickListener CancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the model's context, presenter and listener before closing, and this view
            // makes no further presenter calls.
            mPresenter.clearState();
            dismiss();

        }
    };

    public final View.OnClickListener OkayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog closes before the delete request starts, so the result reaches only the
            // listener handed over in onCreate.
            dismiss();
            mPresenter.deleteResale();
        }
    };

    public void setListener(TmxCancelResaleListener tmxCancelResaleListener) {
        this.mListener = tmxCancelResaleListener;
    }
}
