// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// Facebook credentials. The access token stands for the Facebook account;
// the email and name come from the provider profiles the local store keeps (LocalAccountStore).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {

  @NonNull public static final String PROVIDER_ID = "facebook.com";

  private FacebookAuthProvider() {}

  @NonNull
  public static AuthCredential getCredential(@NonNull String accessToken) {
    return new AuthCredential(PROVIDER_ID, accessToken, null, null, null);
  }
}
