// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// a federated provider signed in through its own page
// (see ProviderSignInPage).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class OAuthProvider {

  final String providerId;

  private OAuthProvider(String providerId) {
    this.providerId = providerId;
  }

  @NonNull
  public static Builder newBuilder(@NonNull String providerId) {
    return new Builder(providerId);
  }

  public static class Builder {

    private final String providerId;

    private Builder(String providerId) {
      this.providerId = providerId;
    }

    @NonNull
    public OAuthProvider build() {
      return new OAuthProvider(providerId);
    }
  }
}
