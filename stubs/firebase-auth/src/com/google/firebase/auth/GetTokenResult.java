// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// an ID token of the signed-in user.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {

  @Nullable private final String token;

  GetTokenResult(@Nullable String token) {
    this.token = token;
  }

  @Nullable
  public String getToken() {
    return token;
  }
}
