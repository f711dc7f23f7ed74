// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// the sign-in methods registered for an email.
package com.google.firebase.auth;

import androidx.annotation.Nullable;
import java.util.List;

public interface SignInMethodQueryResult {

  /** Provider ids ("password", "facebook.com", "twitter.com"); empty for an unknown email. */
  @Nullable
  List<String> getSignInMethods();
}
