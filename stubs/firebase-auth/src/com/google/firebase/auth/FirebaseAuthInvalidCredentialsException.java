// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// bad email format, wrong password or a malformed credential.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

  public FirebaseAuthInvalidCredentialsException(@NonNull String code, @NonNull String message) {
    super(code, message);
  }
}
