// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// a password shorter than the minimum.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {

  public FirebaseAuthWeakPasswordException(@NonNull String code, @NonNull String message) {
    super(code, message);
  }
}
