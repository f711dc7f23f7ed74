// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// email/password credentials.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class EmailAuthProvider {

  @NonNull public static final String PROVIDER_ID = "password";

  private EmailAuthProvider() {}

  @NonNull
  public static AuthCredential getCredential(@NonNull String email, @NonNull String password) {
    return new AuthCredential(PROVIDER_ID, null, email, password, null);
  }
}
