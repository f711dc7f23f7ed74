// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here): the account
// store that replaces the Firebase Auth backend. Accounts live in memory and in a small JSON file
// in the app's files dir, so they survive within a run and across restarts of the app.
package com.google.firebase.auth;

import android.content.Context;
import android.util.Log;
import android.util.Patterns;
import androidx.annotation.Nullable;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accounts keyed by uid. One account per email (compared without case), as Firebase Auth does by
 * default. An account has a password when the "password" method is on it, and the federated
 * providers linked to it by the provider's own account id. Provider profiles (the email and name a
 * provider knows for its account) are kept as the provider would keep them.
 */
final class LocalAccountStore {

  private static final String TAG = "FirebaseAuthStandIn";
  private static final String FILE_NAME = "firebase-auth-stand-in.json";
  private static final int MIN_PASSWORD_LENGTH = 6;

  static final class Account {
    final String uid;
    @Nullable String email;
    @Nullable String displayName;
    @Nullable String passwordSalt;
    @Nullable String passwordHash;
    /** Provider id -> the provider's account id. */
    final Map<String, String> providers = new LinkedHashMap<>();

    Account(String uid) {
      this.uid = uid;
    }
  }

  static final class Profile {
    @Nullable final String email;
    @Nullable final String name;

    Profile(@Nullable String email, @Nullable String name) {
      this.email = email;
      this.name = name;
    }
  }

  private final File file;
  /**
   * Accounts exist only in this app's file on this device, so a user created on one install cannot
   * sign in on another, unlike the Firebase Auth backend, which holds accounts on its server.
   */
  private final Map<String, Account> accounts = new LinkedHashMap<>();
  /** "providerId/providerUid" -> profile. */
  private final Map<String, Profile> profiles = new LinkedHashMap<>();
  @Nullable private String currentUid;
  private final SecureRandom random = new SecureRandom();

  LocalAccountStore(Context context) {
    file = new File(context.getFilesDir(), FILE_NAME);
    load();
  }

  // region queries

  @Nullable
  synchronized String currentUid() {
    return currentUid != null && accounts.containsKey(currentUid) ? currentUid : null;
  }

  @Nullable
  synchronized Account account(String uid) {
    return accounts.get(uid);
  }

  @Nullable
  synchronized Account byEmail(@Nullable String email) {
    if (email == null) {
      return null;
    }
    for (Account a : accounts.values()) {
      if (a.email != null && a.email.equalsIgnoreCase(email.trim())) {
        return a;
      }
    }
    return null;
  }

  @Nullable
  synchronized Account byProvider(String providerId, String providerUid) {
    for (Account a : accounts.values()) {
      if (providerUid.equals(a.providers.get(providerId))) {
        return a;
      }
    }
    return null;
  }

  synchronized List<String> signInMethods(String email) {
    List<String> methods = new ArrayList<>();
    Account a = byEmail(email);
    if (a != null) {
      if (a.passwordHash != null) {
        methods.add(EmailAuthProvider.PROVIDER_ID);
      }
      methods.addAll(a.providers.keySet());
    }
    return methods;
  }

  @Nullable
  synchronized Profile profile(String providerId, String providerUid) {
    return profiles.get(providerId + "/" + providerUid);
  }

  // endregion

  // region checks

  static void checkEmail(@Nullable String email) throws FirebaseAuthInvalidCredentialsException {
    if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
      throw new FirebaseAuthInvalidCredentialsException(
          "ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }
  }

  static void checkNewPassword(@Nullable String password) throws FirebaseAuthWeakPasswordException {
    if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
      throw new FirebaseAuthWeakPasswordException(
          "ERROR_WEAK_PASSWORD",
          "The given password is invalid. [ Password should be at least "
              + MIN_PASSWORD_LENGTH + " characters ]");
    }
  }

  synchronized boolean passwordMatches(Account a, String password) {
    // Passwords are checked on the device against a salted SHA-256 hash stored in the app's file,
    // whereas Firebase Auth checks them on its server and keeps no password hash in the app.
    return a.passwordHash != null && a.passwordHash.equals(hash(a.passwordSalt, password));
  }

  // endregion

  // region changes (each one is written to the file)

  synchronized Account create(@Nullable String email, @Nullable String displayName) {
    Account a = new Account(UUID.randomUUID().toString().replace("-", ""));
    a.email = email == null ? null : email.trim();
    a.displayName = displayName;
    accounts.put(a.uid, a);
    return a;
  }

  synchronized void setPassword(Account a, String password) {
    byte[] salt = new byte[16];
    random.nextBytes(salt);
    a.passwordSalt = hex(salt);
    a.passwordHash = hash(a.passwordSalt, password);
  }

  synchronized void setCurrent(@Nullable String uid) {
    currentUid = uid;
    save();
  }

  synchronized void putProfile(String providerId, String providerUid, Profile profile) {
    profiles.put(providerId + "/" + providerUid, profile);
    save();
  }

  synchronized void save() {
    try {
      JSONObject root = new JSONObject();
      JSONObject accountsJson = new JSONObject();
      for (Account a : accounts.values()) {
        JSONObject o = new JSONObject();
        o.put("email", a.email);
        o.put("displayName", a.displayName);
        o.put("passwordSalt", a.passwordSalt);
        o.put("passwordHash", a.passwordHash);
        o.put("providers", new JSONObject(a.providers));
        accountsJson.put(a.uid, o);
      }
      root.put("accounts", accountsJson);
      JSONObject profilesJson = new JSONObject();
      for (Map.Entry<String, Profile> e : profiles.entrySet()) {
        JSONObject o = new JSONObject();
        o.put("email", e.getValue().email);
        o.put("name", e.getValue().name);
        profilesJson.put(e.getKey(), o);
      }
      root.put("providerProfiles", profilesJson);
      root.put("currentUid", currentUid);

      File part = new File(file.getPath() + ".part");
      try (FileOutputStream out = new FileOutputStream(part)) {
        out.write(root.toString(2).getBytes(StandardCharsets.UTF_8));
      }
      if (!part.renameTo(file)) {
        Log.e(TAG, "Cannot write " + file);
      }
    } catch (Exception e) {
      Log.e(TAG, "Cannot save accounts", e);
    }
  }

  // endregion

  private void load() {
    // A missing or unreadable file leaves the store empty with no signed-in user, so clearing the
    // app's data deletes every account here, while with Firebase Auth the accounts would remain on
    // its server.
    if (!file.isFile()) {
      return;
    }
    try {
      byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
      JSONObject root = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
      JSONObject accountsJson = root.optJSONObject("accounts");
      if (accountsJson != null) {
        for (Iterator<String> it = accountsJson.keys(); it.hasNext(); ) {
          String uid = it.next();
          JSONObject o = accountsJson.getJSONObject(uid);
          Account a = new Account(uid);
          a.email = optString(o, "email");
          a.displayName = optString(o, "displayName");
          a.passwordSalt = optString(o, "passwordSalt");
          a.passwordHash = optString(o, "passwordHash");
          JSONObject providers = o.optJSONObject("providers");
          if (providers != null) {
            for (Iterator<String> p = providers.keys(); p.hasNext(); ) {
              String id = p.next();
              a.providers.put(id, providers.getString(id));
            }
          }
          accounts.put(uid, a);
        }
      }
      JSONObject profilesJson = root.optJSONObject("providerProfiles");
      if (profilesJson != null) {
        for (Iterator<String> it = profilesJson.keys(); it.hasNext(); ) {
          String key = it.next();
          JSONObject o = profilesJson.getJSONObject(key);
          profiles.put(key, new Profile(optString(o, "email"), optString(o, "name")));
        }
      }
      currentUid = optString(root, "currentUid");
    } catch (Exception e) {
      Log.e(TAG, "Cannot read " + file, e);
    }
  }

  @Nullable
  private static String optString(JSONObject o, String key) throws JSONException {
    return o.isNull(key) ? null : o.getString(key);
  }

  private static String hash(@Nullable String salt, String password) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(String.valueOf(salt).getBytes(StandardCharsets.UTF_8));
      return hex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String hex(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) {
      sb.append(String.format(Locale.ROOT, "%02x", b));
    }
    return sb.toString();
  }
}
