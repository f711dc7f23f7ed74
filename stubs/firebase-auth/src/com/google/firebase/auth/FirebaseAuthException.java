// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// the base of its exceptions.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseException;

/**
 * An auth failure with its error code, such as "ERROR_WRONG_PASSWORD".
 */
public class FirebaseAuthException extends FirebaseException {

  private final String errorCode;

  public FirebaseAuthException(@NonNull String code, @NonNull String message) {
    super(message);
    this.errorCode = code;
  }

  @NonNull
  public String getErrorCode() {
    return errorCode;
  }
}
