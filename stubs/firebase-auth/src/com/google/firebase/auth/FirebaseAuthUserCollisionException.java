// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// the email or credential already belongs to another account.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

  @Nullable private final String email;

  public FirebaseAuthUserCollisionException(
      @NonNull String code, @NonNull String message, @Nullable String email) {
    super(code, message);
    this.email = email;
  }

  /** The email of the account the attempt collided with, when known. */
  @Nullable
  public String getEmail() {
    return email;
  }
}
