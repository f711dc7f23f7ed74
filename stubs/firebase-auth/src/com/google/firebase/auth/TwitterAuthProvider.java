// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// the Twitter provider id.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class TwitterAuthProvider {

  @NonNull public static final String PROVIDER_ID = "twitter.com";

  private TwitterAuthProvider() {}
}
