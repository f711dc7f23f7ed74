// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here):
// a change to the user's profile.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserProfileChangeRequest {

  @Nullable final String displayName;
  /** Whether the display name is part of the change (a null name then clears it). */
  final boolean displayNameSet;

  private UserProfileChangeRequest(@Nullable String displayName, boolean displayNameSet) {
    this.displayName = displayName;
    this.displayNameSet = displayNameSet;
  }

  public static class Builder {

    @Nullable private String displayName;
    private boolean displayNameSet;

    @NonNull
    public Builder setDisplayName(@Nullable String displayName) {
      this.displayName = displayName;
      this.displayNameSet = true;
      return this;
    }

    @NonNull
    public UserProfileChangeRequest build() {
      return new UserProfileChangeRequest(displayName, displayNameSet);
    }
  }
}
