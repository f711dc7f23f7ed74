// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// a credential to sign in with or to link.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

/**
 * What a provider vouches for: for "password" the email and password; for the federated providers
 * the provider's own account id with the email and name the provider knows.
 */
public class AuthCredential {

  final String provider;
  @Nullable final String providerUid;
  @Nullable final String email;
  @Nullable final String password;
  @Nullable final String displayName;

  AuthCredential(
      String provider,
      @Nullable String providerUid,
      @Nullable String email,
      @Nullable String password,
      @Nullable String displayName) {
    this.provider = provider;
    this.providerUid = providerUid;
    this.email = email;
    this.password = password;
    this.displayName = displayName;
  }
}
