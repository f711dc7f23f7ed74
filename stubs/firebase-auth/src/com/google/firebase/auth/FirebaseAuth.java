// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here): the entry
// point. Its calls work on the local account store (LocalAccountStore) instead of the Firebase
// backend; results complete later on the main thread, as Firebase's tasks do.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps accounts, passwords and provider links in LocalAccountStore instead of a Firebase backend,
 * and runs each onMain call as an operation posted to the main looper, so that task is still
 * pending when it is returned and completes on the main thread. Its own failures are
 * FirebaseAuthException types carrying Firebase-style error codes. Provider sign-in and linking go
 * through the local ProviderSignInPage rather than the provider's web flow, and the account name
 * entered there, trimmed, without a leading "@" and lower-cased, becomes the provider uid.
 */
public class FirebaseAuth {

  private static final String TAG = "FirebaseAuthStandIn";

  public interface AuthStateListener {
    void onAuthStateChanged(@NonNull FirebaseAuth auth);
  }

  private static FirebaseAuth instance;

  final LocalAccountStore store;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
  @Nullable private FirebaseUser user;
  @Nullable private Task<AuthResult> pendingAuthResult;

  private FirebaseAuth(FirebaseApp app) {
    store = new LocalAccountStore(app.getApplicationContext());
  }

  /** The instance of the default FirebaseApp, which must have been initialised. */
  @NonNull
  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) {
      instance = new FirebaseAuth(FirebaseApp.getInstance());
    }
    return instance;
  }

  @Nullable
  public synchronized FirebaseUser getCurrentUser() {
    String uid = store.currentUid();
    if (uid == null) {
      user = null;
    } else if (user == null || !user.uid.equals(uid)) {
      user = new FirebaseUser(this, uid);
    }
    return user;
  }

  /** The provider sign-in or link still waiting for its page, if any. */
  @Nullable
  public Task<AuthResult> getPendingAuthResult() {
    return pendingAuthResult;
  }

  public void addAuthStateListener(@NonNull AuthStateListener listener) {
    listeners.add(listener);
    main.post(() -> listener.onAuthStateChanged(this));
  }

  public void removeAuthStateListener(@NonNull AuthStateListener listener) {
    listeners.remove(listener);
  }

  @NonNull
  public Task<AuthResult> signInWithEmailAndPassword(
      @NonNull String email, @NonNull String password) {
    return onMain(() -> {
      signIn(passwordAccount(email, password));
      return new Result(null);
    });
  }

  @NonNull
  public Task<AuthResult> createUserWithEmailAndPassword(
      @NonNull String email, @NonNull String password) {
    return onMain(() -> {
      LocalAccountStore.checkEmail(email);
      LocalAccountStore.checkNewPassword(password);
      if (store.byEmail(email) != null) {
        throw emailInUse(email);
      }
      LocalAccountStore.Account account = store.create(email, null);
      store.setPassword(account, password);
      signIn(account);
      return new Result(null);
    });
  }

  @NonNull
  public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
    return onMain(() -> {
      if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
        signIn(passwordAccount(credential.email, credential.password));
        return new Result(null);
      }
      return providerSignIn(credential);
    });
  }

  @NonNull
  public Task<AuthResult> startActivityForSignInWithProvider(
      @NonNull Activity activity, @NonNull OAuthProvider provider) {
    return withProviderPage(activity, provider, this::providerSignIn);
  }

  /** Sends nothing: there is no mail service. Succeeds for a known email. */
  @NonNull
  public Task<Void> sendPasswordResetEmail(@NonNull String email) {
    return onMain(() -> {
      LocalAccountStore.checkEmail(email);
      if (store.byEmail(email) == null) {
        throw userNotFound();
      }
      Log.i(TAG, "Password reset requested for " + email + " (no mail is sent)");
      return null;
    });
  }

  @NonNull
  public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(@NonNull String email) {
    return onMain(() -> {
      LocalAccountStore.checkEmail(email);
      List<String> methods = store.signInMethods(email);
      return () -> methods;
    });
  }

  public void signOut() {
    store.setCurrent(null);
    notifyAuthState();
  }

  // region used by FirebaseUser

  @NonNull
  Task<AuthResult> link(String uid, AuthCredential credential) {
    return onMain(() -> linkNow(uid, credential));
  }

  @NonNull
  Task<AuthResult> linkWithProviderPage(String uid, Activity activity, OAuthProvider provider) {
    return withProviderPage(activity, provider, credential -> linkNow(uid, credential));
  }

  /** Runs the operation on the main thread later and completes the task with its outcome. */
  <T> Task<T> onMain(Operation<T> operation) {
    TaskCompletionSource<T> source = new TaskCompletionSource<>();
    main.post(() -> {
      try {
        source.setResult(operation.run());
      } catch (Exception e) {
        source.setException(e);
      }
    });
    return source.getTask();
  }

  interface Operation<T> {
    T run() throws Exception;
  }

  interface CredentialOperation {
    AuthResult run(AuthCredential credential) throws Exception;
  }

  static FirebaseAuthInvalidUserException userNotFound() {
    return new FirebaseAuthInvalidUserException(
        "ERROR_USER_NOT_FOUND",
        "There is no user record corresponding to this identifier."
            + " The user may have been deleted.");
  }

  // endregion

  private LocalAccountStore.Account passwordAccount(
      @Nullable String email, @Nullable String password) throws FirebaseAuthException {
    LocalAccountStore.checkEmail(email);
    LocalAccountStore.Account account = store.byEmail(email);
    // An email known only through a federated provider has no password user.
    if (account == null || account.passwordHash == null) {
      throw userNotFound();
    }
    if (password == null || !store.passwordMatches(account, password)) {
      throw new FirebaseAuthInvalidCredentialsException(
          "ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
    }
    return account;
  }

  /**
   * Signs in the account that the provider identity is linked to, or creates one for it, unless
   * its email already belongs to another account.
   */
  private AuthResult providerSignIn(AuthCredential given) throws FirebaseAuthException {
    AuthCredential credential = withProfile(given);
    LocalAccountStore.Account account =
        store.byProvider(credential.provider, credential.providerUid);
    if (account == null) {
      if (store.byEmail(credential.email) != null) {
        throw new FirebaseAuthUserCollisionException(
            "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
            "An account already exists with the same email address but different sign-in"
                + " credentials. Sign in using a provider associated with this email address.",
            credential.email);
      }
      account = store.create(credential.email, credential.displayName);
      account.providers.put(credential.provider, credential.providerUid);
    }
    signIn(account);
    return new Result(credential);
  }

  private AuthResult linkNow(String uid, AuthCredential given) throws FirebaseAuthException {
    LocalAccountStore.Account account = store.account(uid);
    if (account == null) {
      throw userNotFound();
    }
    if (EmailAuthProvider.PROVIDER_ID.equals(given.provider)) {
      if (account.passwordHash != null) {
        throw alreadyLinked();
      }
      LocalAccountStore.checkEmail(given.email);
      LocalAccountStore.checkNewPassword(given.password);
      LocalAccountStore.Account owner = store.byEmail(given.email);
      if (owner != null && owner != account) {
        throw emailInUse(given.email);
      }
      account.email = given.email.trim();
      store.setPassword(account, given.password);
      store.save();
      return new Result(null);
    }
    AuthCredential credential = withProfile(given);
    if (account.providers.containsKey(credential.provider)) {
      throw alreadyLinked();
    }
    LocalAccountStore.Account owner = store.byProvider(credential.provider, credential.providerUid);
    if (owner != null) {
      throw new FirebaseAuthUserCollisionException(
          "ERROR_CREDENTIAL_ALREADY_IN_USE",
          "This credential is already associated with a different user account.",
          credential.email);
    }
    LocalAccountStore.Account emailOwner = store.byEmail(credential.email);
    if (emailOwner != null && emailOwner != account) {
      throw emailInUse(credential.email);
    }
    account.providers.put(credential.provider, credential.providerUid);
    if (account.email == null) {
      account.email = credential.email;
    }
    if (account.displayName == null) {
      account.displayName = credential.displayName;
    }
    store.save();
    return new Result(credential);
  }

  /**
   * Completes the provider credential with the email and name the provider keeps for its account.
   */
  private AuthCredential withProfile(AuthCredential credential)
      throws FirebaseAuthInvalidCredentialsException {
    if (credential.providerUid == null || credential.providerUid.isEmpty()) {
      throw new FirebaseAuthInvalidCredentialsException(
          "ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.");
    }
    LocalAccountStore.Profile profile = store.profile(credential.provider, credential.providerUid);
    String email = credential.email;
    String name = credential.displayName;
    if (profile != null) {
      email = email != null ? email : profile.email;
      name = name != null ? name : profile.name;
    }
    return new AuthCredential(credential.provider, credential.providerUid, email, null, name);
  }

  /**
   * Shows the provider's sign-in page (see ProviderSignInPage) on the activity; the task completes
   * when the user signs in there or leaves it.
   */
  private Task<AuthResult> withProviderPage(
      Activity activity, OAuthProvider provider, CredentialOperation then) {
    TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
    Task<AuthResult> task = source.getTask();
    pendingAuthResult = task;
    ProviderSignInPage.show(activity, provider.providerId, new ProviderSignInPage.Callback() {
      @Override
      public void onAccount(String account, String email) {
        try {
          source.setResult(then.run(pageCredential(provider.providerId, account, email)));
        } catch (Exception e) {
          source.setException(e);
        } finally {
          clearPending(task);
        }
      }

      @Override
      public void onCanceled() {
        source.setException(new FirebaseAuthException(
            "ERROR_WEB_CONTEXT_CANCELED", "The web operation was canceled by the user."));
        clearPending(task);
      }
    });
    return task;
  }

  private void clearPending(Task<AuthResult> task) {
    if (pendingAuthResult == task) {
      pendingAuthResult = null;
    }
  }

  /**
   * The provider's account is named by the account entered on its page; an email entered there is
   * kept in the provider's profile of that account, and used again when none is entered.
   */
  private AuthCredential pageCredential(String providerId, String account, String email)
      throws FirebaseAuthInvalidCredentialsException {
    String name = account.trim();
    if (name.startsWith("@")) {
      name = name.substring(1);
    }
    String providerUid = name.toLowerCase(Locale.ROOT);
    if (providerUid.isEmpty()) {
      throw new FirebaseAuthInvalidCredentialsException(
          "ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.");
    }
    LocalAccountStore.Profile profile = store.profile(providerId, providerUid);
    String profileEmail = profile == null ? null : profile.email;
    if (!email.trim().isEmpty()) {
      LocalAccountStore.checkEmail(email);
      profileEmail = email.trim();
    }
    String profileName = profile != null && profile.name != null ? profile.name : name;
    store.putProfile(
        providerId, providerUid, new LocalAccountStore.Profile(profileEmail, profileName));
    return new AuthCredential(providerId, providerUid, profileEmail, null, profileName);
  }

  private void signIn(LocalAccountStore.Account account) {
    store.setCurrent(account.uid);
    notifyAuthState();
  }

  private void notifyAuthState() {
    for (AuthStateListener listener : listeners) {
      main.post(() -> listener.onAuthStateChanged(this));
    }
  }

  private static FirebaseAuthUserCollisionException emailInUse(@Nullable String email) {
    return new FirebaseAuthUserCollisionException(
        "ERROR_EMAIL_ALREADY_IN_USE",
        "The email address is already in use by another account.",
        email);
  }

  private static FirebaseAuthException alreadyLinked() {
    return new FirebaseAuthException(
        "ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.");
  }

  private static final class Result implements AuthResult {

    @Nullable private final AuthCredential credential;

    Result(@Nullable AuthCredential credential) {
      this.credential = credential;
    }

    @Nullable
    @Override
    public AuthCredential getCredential() {
      return credential;
    }
  }
}
