// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// the result of a sign-in or link.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {

  /** The provider credential that was used; null for email/password. */
  @Nullable
  AuthCredential getCredential();
}
