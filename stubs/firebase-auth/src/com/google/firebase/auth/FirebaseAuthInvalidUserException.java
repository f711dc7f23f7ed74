// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// no account for the given identifier.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {

  public FirebaseAuthInvalidUserException(@NonNull String code, @NonNull String message) {
    super(code, message);
  }
}
