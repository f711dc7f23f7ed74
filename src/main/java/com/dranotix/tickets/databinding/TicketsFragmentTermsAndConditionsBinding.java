/*
 * View binding of tickets_fragment_terms_and_conditions.xml, written in the style of the generated bindings beside it: the root
 * and the views the tickets code reads, looked up by id in bind().
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.dranotix.tickets.R;

/**
 * Holds the terms screen's root LinearLayout and its four views: a progress bar, a WebView and the
 * agree and disagree buttons. Instances come only from bind(), because the constructor is private,
 * so every field is non-null in any built object.
 */
public final class TicketsFragmentTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar ticketsTermsProgressBar;

  @NonNull
  public final WebView ticketsTermsTextWV;

  @NonNull
  public final Button ticketsDisagreeBtn;

  @NonNull
  public final Button ticketsAgreeBtn;

  private TicketsFragmentTermsAndConditionsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar ticketsTermsProgressBar, @NonNull WebView ticketsTermsTextWV, @NonNull Button ticketsDisagreeBtn, @NonNull Button ticketsAgreeBtn) {
    this.rootView = rootView;
    this.ticketsTermsProgressBar = ticketsTermsProgressBar;
    this.ticketsTermsTextWV = ticketsTermsTextWV;
    this.ticketsDisagreeBtn = ticketsDisagreeBtn;
    this.ticketsAgreeBtn = ticketsAgreeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from any container, and the root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params. Attaching
    // happens below, which makes bind() always receive the inflated root itself rather than the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.tickets_fragment_terms_and_conditions, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the view that was not found.
    // For example, if the WebView is absent, id is R.id.tickets_terms_text_WV; the progress bar
    // was already found, and the buttons are never looked up.
    missingId: {
      id = R.id.tickets_terms_progress_bar;
      ProgressBar ticketsTermsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTermsProgressBar == null) {
        break missingId;
      }

      id = R.id.tickets_terms_text_WV;
      WebView ticketsTermsTextWV = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTermsTextWV == null) {
        break missingId;
      }

      id = R.id.tickets_disagree_btn;
      Button ticketsDisagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDisagreeBtn == null) {
        break missingId;
      }

      id = R.id.tickets_agree_btn;
      Button ticketsAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAgreeBtn == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast expects the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new TicketsFragmentTermsAndConditionsBinding((LinearLayout) rootView, ticketsTermsProgressBar, ticketsTermsTextWV, ticketsDisagreeBtn, ticketsAgreeBtn);
    }
    // getResourceName turns the numeric id into its full "package:id/entry" name, so the exception
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
