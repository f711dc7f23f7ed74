// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here): the
// federated provider's sign-in page. Firebase opens the provider's web page; there is no provider
// server here, so a local page asks for the provider account (and its email, which the provider
// would know) instead.
package com.google.firebase.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

final class ProviderSignInPage {

  interface Callback {
    void onAccount(String account, String email);

    void onCanceled();
  }

  private ProviderSignInPage() {}

  static void show(Activity activity, String providerId, Callback callback) {
    if (activity.isFinishing()) {
      callback.onCanceled();
      return;
    }
    String provider = providerName(providerId);
    int padding = Math.round(20 * activity.getResources().getDisplayMetrics().density);

    EditText account = new EditText(activity);
    account.setHint(provider + " account");
    account.setSingleLine(true);
    EditText email = new EditText(activity);
    email.setHint("Email (optional)");
    email.setSingleLine(true);
    email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

    LinearLayout form = new LinearLayout(activity);
    form.setOrientation(LinearLayout.VERTICAL);
    form.setPadding(padding, padding / 2, padding, 0);
    form.addView(account);
    form.addView(email);

    // Exactly one answer reaches the callback, whichever way the page is left.
    boolean[] answered = {false};
    new AlertDialog.Builder(activity)
        .setTitle("Sign in with " + provider)
        .setMessage("Local sign-in page of " + provider + " (no provider server here).")
        .setView(form)
        .setPositiveButton("Sign in", (dialog, which) -> {
          if (!answered[0]) {
            answered[0] = true;
            callback.onAccount(account.getText().toString(), email.getText().toString());
          }
        })
        .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
        .setOnDismissListener(dialog -> {
          if (!answered[0]) {
            answered[0] = true;
            callback.onCanceled();
          }
        })
        .show();
  }

  private static String providerName(String providerId) {
    if (TwitterAuthProvider.PROVIDER_ID.equals(providerId)) {
      return "Twitter";
    }
    if (FacebookAuthProvider.PROVIDER_ID.equals(providerId)) {
      return "Facebook";
    }
    return providerId;
  }
}
