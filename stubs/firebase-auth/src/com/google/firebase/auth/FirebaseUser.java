// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here): the signed-in
// user, read live from the local account store.
package com.google.firebase.auth;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * Reads the email and name from the local account store on each call and sends token, profile and
 * link work through FirebaseAuth. getIdToken ignores forceRefresh and returns an opaque string,
 * not the signed JWT that Firebase Auth issues.
 */
public class FirebaseUser {

  private static final SecureRandom RANDOM = new SecureRandom();

  private final FirebaseAuth auth;
  final String uid;

  FirebaseUser(FirebaseAuth auth, String uid) {
    this.auth = auth;
    this.uid = uid;
  }

  @Nullable
  public String getEmail() {
    LocalAccountStore.Account account = auth.store.account(uid);
    return account == null ? null : account.email;
  }

  @Nullable
  public String getDisplayName() {
    LocalAccountStore.Account account = auth.store.account(uid);
    return account == null ? null : account.displayName;
  }

  /** A fresh opaque token naming the user and the time it was issued. */
  @NonNull
  public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
    return auth.onMain(() -> {
      if (auth.store.account(uid) == null) {
        throw FirebaseAuth.userNotFound();
      }
      return new GetTokenResult(String.format(Locale.ROOT, "local.%s.%d.%016x",
          uid, System.currentTimeMillis() / 1000, RANDOM.nextLong()));
    });
  }

  @NonNull
  public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
    return auth.onMain(() -> {
      LocalAccountStore.Account account = auth.store.account(uid);
      if (account == null) {
        throw FirebaseAuth.userNotFound();
      }
      if (request.displayNameSet) {
        account.displayName = request.displayName;
      }
      auth.store.save();
      return null;
    });
  }

  @NonNull
  public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
    return auth.link(uid, credential);
  }

  @NonNull
  public Task<AuthResult> startActivityForLinkWithProvider(
      @NonNull Activity activity, @NonNull OAuthProvider provider) {
    return auth.linkWithProviderPage(uid, activity, provider);
  }
}
