/*
 * Signs a user in to Firebase Auth with email and password, Facebook or Twitter. When the email
 * already belongs to another provider, it links the new provider onto that existing account. The
 * activity calls the public entry points and reacts to one-shot events: state codes on
 * requestUIStateChange, messages on showAlert, a provider id on showCollisionDialog, and requests
 * to start the Facebook or Twitter UI. A sign-in that fails with an unknown user or an account
 * collision goes through checkProviders, which records the initial and old provider plus any email
 * and password, then shows the dialog. Once the user confirms, the old provider signs in, and its
 * success handler links the initially tried credential to the current user. The idle, success and
 * failure senders all clear those fields, so they only live from the dialog to the end of one
 * linking attempt.
 */
package digital.wmt.mobile.android.clemsontigers.auth

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.TwitterAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

import digital.wmt.mobile.android.clemsontigers.data.ImagesConfig
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.SingleLiveEvent
import digital.wmt.mobile.android.clemsontigers.util.Utils

/**
 * Extends AndroidViewModel so the application context is available to build ConfigRepository.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val TAG = "LoginViewModel"

        /**
         * Posted on requestUIStateChange; a failure has no state code of its own and is reported
         * only as a message on showAlert.
         */
        const val UI_IDLE = 0
        const val UI_LOADING = 1
        const val UI_SUCCESS = 2
    }

    /** Data that is used while linking the old account to the new one.
     */
    // This method is used by initially and linking flow
    private var methodForInitialLogin: String? = null
    // This method is only used by linking flow
    private var methodForOldLogin: String? = null
    // This credential is only used by linking flow
    // It needs to be persisted, because in order to use it,
    // the flow must be to: collision dialog confirmation by the user,
    // logging in using old credential, linking the new credential
    private var email: String? = null
    // This credential is only used by linking flow
    // Only applicable if the initial login is email/pwd
    // It needs to be persisted, because in order to use it,
    // the flow must be to: collision dialog confirmation by the user,
    // logging in using old credential, and then linking email/pwd
    private var password: String? = null

    /** SingleLiveEvent is used to exclude triggering when re-subscribing
     * (when returning to the activity from another, for example) */
    val showAlert = SingleLiveEvent<String>()
    /**
     * Carries the provider id chosen in checkProviders as the old method, for example
     * FacebookAuthProvider.PROVIDER_ID, so the dialog can name it.
     */
    val showCollisionDialog = SingleLiveEvent<String>()
    /**
     * requestFBAuth posts an empty string, so the payload has no meaning; only the emission does.
     */
    val requestFacebookAuth = SingleLiveEvent<String>()
    /**
     * The payload is "signIn" from twitterSignIn or "link" from linkTwitter; the matching result
     * handlers are onTwitterSuccess and onLinkTwitterSuccess respectively.
     */
    val requestTwitterAuth = SingleLiveEvent<String>()
    val requestUIStateChange = SingleLiveEvent<Int>()

    /**
     * Only feeds imagesConfig; no other member of this class reads it.
     */
    private val repoConfig = ConfigRepository(application.applicationContext)
    val imagesConfig: LiveData<ImagesConfig> = repoConfig.imagesConfig

    private val auth = Firebase.auth

    /**
     * Entry point after the user confirms the collision dialog: it signs in with the old method
     * that checkProviders recorded, and that method's success handler then links the initial one.
     */
    fun userAgreedToLinkAccounts(password: String?) {
        Log.d(TAG, "->userAgreedToLinkAccounts: pwd = ${password?.let { "***" }}, old login method = $methodForOldLogin")
        // Reached when no collision was recorded, or when an idle, success or failure event has
        // already cleared the linking fields.
        if (methodForOldLogin == null) {
            Log.d(TAG, "userAgreedToLinkAccounts: old login method is null")
            setUIIdle()
            return
        }

        when (methodForOldLogin) {
            EmailAuthProvider.PROVIDER_ID -> {
                val ema = email
                // Here password is the parameter typed into the dialog, which shadows the field;
                // only the email comes from the stored collision.
                if (ema == null || password == null) {
                    Log.d(TAG, "userAgreedToLinkAccounts: cannot proceed with email login: $ema / ${password?.let { "***" }}")
                    setUIAuthFailed("Internal error")
                } else {
                    // With methodForOldLogin set to the email provider, emailSignIn's completion
                    // takes the linking branch instead of the first-try branch.
                    emailSignIn(ema, password)
                }
            }
            FacebookAuthProvider.PROVIDER_ID -> {
                Log.d(TAG, "userAgreedToLinkAccounts: fb sign in")
                fbSignIn()
            }
            TwitterAuthProvider.PROVIDER_ID -> {
                Log.d(TAG, "userAgreedToLinkAccounts: twitter sign in")
                twitterSignIn()
            }
            else -> {
                Log.d(TAG, "userAgreedToLinkAccounts: old login method is not known: $methodForOldLogin")
                setUIIdle()
            }
        }
    }

    /** Email sign-in. When email is the old method of the linking flow,
     * after a successful sign-in it continues with the initially-tried
     * provider (FB/Twitter).
     */
    fun emailSignIn(email: String, pwd: String) {
        Log.d(TAG, "->emailSignIn: $email")
        // Loading is posted before the asynchronous call. The listener ends in success, idle or
        // failure, or hands over to another provider's flow.
        setUILoading()

        Log.d(TAG, "emailSignIn: signing in...")
        auth.signInWithEmailAndPassword(email,pwd).addOnCompleteListener {
            if (it.isSuccessful) {
                auth.currentUser?.getIdToken(true)
                Log.d(TAG, "emailSignIn: success")
                // Three cases: no linking data means a plain sign-in. Email recorded as the old
                // method means the initial provider is continued. Anything else goes to idle,
                // which also clears the linking data.
                if (isFirstTryLogin()) {
                    Log.d(TAG, "emailSignIn: first try, send success state")
                    setUIAuthSuccess()
                } else if (isOldSignInMethod(EmailAuthProvider.PROVIDER_ID)) {
                    Log.d(TAG, "emailSignIn: existing old method, save credentials and proceed with initial method: $methodForInitialLogin")
                    if (methodForInitialLogin == FacebookAuthProvider.PROVIDER_ID) {
                        // onFacebookSuccess sees isInitialMethod(Facebook) true and links the
                        // Facebook credential to the user just signed in, instead of signing in
                        // with it.
                        fbSignIn()
                    } else if (methodForInitialLogin == TwitterAuthProvider.PROVIDER_ID) {
                        linkTwitter()
                    } else {
                        Log.d(TAG, "emailSignIn: initial login is neither fb or twitter, sending success state")
                        setUIAuthSuccess()
                    }
                } else {
                    Log.d(TAG, "emailSignIn: first/old/initial try check failed, sending idle state")
                    setUIIdle()
                }
            } else {
                Log.d(TAG, "emailSignIn: failed")
                it.exception?.let { e ->
                    e.printStackTrace()
                    Log.e(TAG, "emailSignIn: ${e.message}")
                    // An unknown email may still exist under Facebook or Twitter. checkProviders
                    // stores the typed password so it can later be linked, for example via
                    // onFacebookSuccess calling linkEmail.
                    if (e is FirebaseAuthInvalidUserException) {
                        Log.d(TAG, "emailSignIn: checking providers...")
                        checkProviders(email, pwd, EmailAuthProvider.PROVIDER_ID)
                    } else {
                        Log.d(TAG, "emailSignIn: exception, send failing state")
                        setUIAuthFailed(e.message ?: "Unknown error")
                    }
                } ?: {
                    Log.d(TAG, "emailSignIn: no exception, send failing state")
                    setUIAuthFailed("Unknown error")
                }()
            }
        }
    }

    /**
     * Used only after an old social provider has signed the user in, so linkCurrentUser attaches
     * the email and password to that account.
     */
    private fun linkEmail(ema: String, pwd: String) {
        Log.d(TAG, "->linkEmail: $ema")
        val credential = EmailAuthProvider.getCredential(ema, pwd)
        linkCurrentUser(credential)
    }

    /**
     * Unlike the email path, this only asks the UI to start Facebook login; all further work
     * happens in onFacebookSuccess.
     */
    private fun fbSignIn() {
        Log.d(TAG, "->fbSignIn")
        setUILoading()
        requestFBAuth()
    }

    fun twitterSignIn() {
        Log.d(TAG, "->twitterSignIn")
        setUILoading()
        // If Firebase holds a pending Twitter result, it is consumed here instead of asking the UI
        // to start a new Twitter flow.
        val pendingRes = auth.pendingAuthResult
        if (pendingRes != null) {
            Log.d(TAG, "twitterSignIn: found pending task")
            pendingRes.addOnSuccessListener { instance ->
                onTwitterSuccess(instance)
            }.addOnFailureListener { e ->
                onTwitterFailed(e)
            }
        } else {
            Log.d(TAG, "twitterSignIn: no pending task")
            requestTwitterAuth("signIn")
        }
    }

    private fun linkTwitter() {
        Log.d(TAG, "->linkTwitter")
        // Same pending-result check as twitterSignIn, but a success links the result's credential
        // instead of treating it as a sign-in.
        val pendingRes = auth.pendingAuthResult
        if (pendingRes != null) {
            Log.d(TAG, "linkTwitter: found pending task")
            pendingRes.addOnSuccessListener { instance ->
                onLinkTwitterSuccess(instance)
            }.addOnFailureListener { e ->
                onTwitterFailed(e)
            }
        } else {
            Log.d(TAG, "linkTwitter: no pending task")
            requestTwitterAuth("link")
        }
    }

    /**
     * Takes the Twitter credential carried by the result and links it onto the current user, who
     * signed in with the old method.
     */
    fun onLinkTwitterSuccess(authResult: AuthResult) {
        Log.d(TAG, "->onLinkTwitterSuccess")
        Log.d(TAG, "onLinkTwitterSuccess: initial auth method, start linking current user")
        val credential = authResult.credential
        if (credential != null) {
            linkCurrentUser(credential)
        } else {
            // The user is already signed in with the old method, so a missing credential still
            // ends in success, just without the link.
            Log.d(TAG, "onLinkTwitterSuccess: linking failed, old credentials is null, sending success state")
            setUIAuthSuccess()
        }
    }

    fun onTwitterSuccess(authResult: AuthResult) {
        Log.d(TAG, "->onTwitterSuccess")
        // On a plain first-try sign-in that has an email, an email and password provider is also
        // added to the account.
        if (isFirstTryLogin()) {
            val em = auth.currentUser?.email
            if (em != null) {
                Log.d(TAG, "onTwitterSuccess: trying to create an email account as well")
                createEmailAccountIfNeeded(em)
            } else {
                Log.d(TAG, "onTwitterSuccess: first try login, sending ui success state")
                setUIAuthSuccess()
            }
        } else if (isOldSignInMethod(TwitterAuthProvider.PROVIDER_ID)) {
            Log.d(TAG, "onTwitterSuccess: is existing old method, saving creds and proceed with initial login $methodForInitialLogin")
            if (methodForInitialLogin == FacebookAuthProvider.PROVIDER_ID) {
                Log.d(TAG, "onTwitterSuccess: initial login was fb, proceed...")
                fbSignIn()
            } else if (methodForInitialLogin == EmailAuthProvider.PROVIDER_ID) {
                val ema = email
                val pwd = password
                if (ema != null && pwd != null) {
                    Log.d(TAG, "onTwitterSuccess: initial login was password, proceed = $ema")
                    linkEmail(ema, pwd)
                } else {
                    Log.d(TAG, "onTwitterSuccess: initial login is password, but we don't have email and/or pwd, so failed, and sending success state [$ema / ${pwd?.let { "***" }}]")
                    setUIAuthSuccess()
                }
            } else {
                Log.d(TAG, "onTwitterSuccess: initial login is neither fb or password, sending success state")
                setUIAuthSuccess()
            }
        } else {
            Log.d(TAG, "onTwitterSuccess: first/old/initial try check failed, sending idle state")
            setUIIdle()
        }
    }

    fun onTwitterFailed(e: Exception) {
        Log.d(TAG, "->onTwitterFailed: ${e.message}")
        // A collision exception carries the email that is already taken. Its password is stored as
        // null because the initial method is Twitter.
        if (e is FirebaseAuthUserCollisionException) {
            e.email?.let { em ->
                Log.d(TAG, "onTwitterFailed: user collision for $em, checking providers...")
                checkProviders(em, null, TwitterAuthProvider.PROVIDER_ID)
            } ?: {
                Log.d(TAG, "onTwitterFailed: no email for auth exception, sending ui failed state")
                setUIAuthFailed("Cannot sign in with Twitter")
            }()
        } else {
            Log.d(TAG, "onTwitterFailed: not a collision exception, sending ui failed state")
            setUIAuthFailed(FormatUtils.getAuthUserFriendlyMessage(e))
        }
    }

    /**
     * True only outside a linking flow, because checkProviders sets both fields together and every
     * reset clears both.
     */
    private fun isFirstTryLogin(): Boolean {
        return methodForOldLogin == null && methodForInitialLogin == null
    }

    /**
     * Example: after a Twitter collision with an existing Facebook account, initial is Twitter and
     * old is Facebook. isOldSignInMethod(Facebook) is then true, so Facebook sign-in continues
     * with linkTwitter.
     */
    private fun isOldSignInMethod(providerId: String): Boolean {
        return methodForInitialLogin != null && providerId.equals(methodForOldLogin)
    }

    /**
     * With the same state, isInitialMethod(Twitter) would be true. For Facebook it is true only
     * when Facebook was the initially tried provider, which makes onFacebookSuccess link instead
     * of sign in.
     */
    private fun isInitialMethod(providerId: String): Boolean {
        return methodForOldLogin != null && providerId.equals(methodForInitialLogin)
    }

    private fun createEmailAccountIfNeeded(em: String) {
        Log.d(TAG, "->createEmailAccountIfNeeded: $em")
        auth.fetchSignInMethodsForEmail(em).addOnCompleteListener { task->
            if (task.isSuccessful) {
                Log.d(TAG, "createEmailAccountIfNeeded: success")
                task.result?.signInMethods?.let { methods ->
                    Log.d(TAG, "createEmailAccountIfNeeded: found ${methods.size} methods")
                    if (!methods.contains(EmailAuthProvider.PROVIDER_ID)) {
                        // A random 12-character password is linked, so the account gains the email
                        // provider. The password is never stored or shown here.
                        val pwd = Utils.getRandomString(12)
                        Log.d(TAG, "createEmailAccountIfNeeded: linking account $em ...")
                        val credential = EmailAuthProvider.getCredential(em, pwd)
                        linkCurrentUser(credential)
                    } else {
                        Log.d(TAG, "createEmailAccountIfNeeded: email method is there already, sending success state")
                        setUIAuthSuccess()
                    }
                } ?: {
                    Log.d(TAG, "createEmailAccountIfNeeded: no methods were found at all, sending success state")
                    setUIAuthSuccess()
                }()
            } else {
                // The user is already signed in through the social provider, so a failed lookup
                // still posts success.
                Log.e(TAG, "createEmailAccountIfNeeded: failed to getch methods, ${task.exception?.message}")
                setUIAuthSuccess()
            }
        }
    }

    /** This is a Social + Email linking flow
     */
    private fun checkProviders(ema: String, pwd: String?, providerId: String) {
        // Looks up which providers already own the email and picks one as the old method,
        // excluding the provider that just failed.
        Log.d(TAG, "->checkProviders: $ema, $providerId")
        auth.fetchSignInMethodsForEmail(ema).addOnCompleteListener { task->
            if (task.isSuccessful) {
                Log.d(TAG, "checkProviders: success")
                task.result?.signInMethods?.let { methods ->
                    Log.d(TAG, "checkProviders: found ${methods.size} methods")
                    // The initial method is removed, so only the other methods
                    // are considered as the old one
                    methods.remove(providerId)
                    methodForOldLogin =
                                when {
                                    methods.contains(FacebookAuthProvider.PROVIDER_ID) -> FacebookAuthProvider.PROVIDER_ID
                                    methods.contains(TwitterAuthProvider.PROVIDER_ID) -> TwitterAuthProvider.PROVIDER_ID
                                    methods.contains(EmailAuthProvider.PROVIDER_ID) -> EmailAuthProvider.PROVIDER_ID
                                    // No other known method
                                    else -> null
                                }
                    methodForOldLogin?.let{ oldMethod ->
                        Log.d(TAG, "checkProviders: found old existing method: $oldMethod, sending collision dialog state")
                        // These fields are written only when an old method exists, and they must
                        // stay set until userAgreedToLinkAccounts runs; the collision sender does
                        // not reset them.
                        methodForInitialLogin = providerId
                        email = ema
                        password = pwd
                        setUICollisionDialog(oldMethod)
                    } ?: {
                        Log.d(TAG, "checkProviders: no suitable methods were found, sending failed state")
                        setUIAuthFailed("Incorrect email and/or password")
                    }()
                } ?: {
                    Log.d(TAG, "checkProviders: no methods were found at all, sending failed state")
                    setUIAuthFailed("Incorrect email and/or password")
                }()
            } else {
                Log.e(TAG, "checkProviders: failed, ${task.exception?.message}")
                setUIAuthFailed("Incorrect email and/or password")
            }
        }
    }

    private fun linkCurrentUser(credential: AuthCredential) {
        Log.d(TAG, "->linkCurrentUser")
        auth.currentUser?.let {
            Log.d(TAG, "linkCurrentUser: user is authenticated, linking...")
            // The user is already signed in at this point, so both outcomes post UI_SUCCESS; a
            // failed link is only logged.
            it.linkWithCredential(credential).addOnCompleteListener { task->
                if (task.isSuccessful) {
                    Log.d(TAG, "linkCurrentUser: success, sending auth success state")
                    setUIAuthSuccess()
                } else {
                    Log.e(TAG, "linkCurrentUser: failed [${task.exception?.message}], sending auth success state")
                    setUIAuthSuccess()
                }
            }
        } ?: {
            Log.e(TAG, "linkCurrentUser: linking failed, user is not authenticated")
            setUIAuthFailed("User is not authenticated")
        }()
    }

    /**
     * Handles a completed Facebook login in one of three ways: linking it onto the current user,
     * signing in with it, or continuing the linking flow. A null result or token falls through to
     * the failure at the end.
     */
    fun onFacebookSuccess(result: LoginResult?) {
        Log.d(TAG, "->onFacebookSuccess")
        result?.accessToken?.let { token->
            val credential = FacebookAuthProvider.getCredential(token.token)
            if (isInitialMethod(FacebookAuthProvider.PROVIDER_ID)) {
                Log.d(TAG, "onFacebookSuccess: initial auth method, start linking current user")
                // This return leaves the whole function, so the trailing failure message is
                // skipped.
                linkCurrentUser(credential)
                return
            } else {
                auth.signInWithCredential(credential).addOnCompleteListener { task->
                    if (task.isSuccessful) {
                        // Same three-way choice as in emailSignIn and onTwitterSuccess, seen from
                        // the Facebook side.
                        if (isFirstTryLogin()) {
                            val em = auth.currentUser?.email
                            if (em != null) {
                                Log.d(TAG, "onFacebookSuccess: trying to create an email account as well")
                                createEmailAccountIfNeeded(em)
                            } else {
                                Log.d(TAG, "onFacebookSuccess: first try login, sending ui success state")
                                setUIAuthSuccess()
                            }
                        } else if (isOldSignInMethod(FacebookAuthProvider.PROVIDER_ID)) {
                            Log.d(TAG, "onFacebookSuccess: is existing old method, saving creds and proceed with initial login $methodForInitialLogin")
                            if (methodForInitialLogin == TwitterAuthProvider.PROVIDER_ID) {
                                Log.d(TAG, "onFacebookSuccess: initial login was twitter, proceed...")
                                linkTwitter()
                            } else if (methodForInitialLogin == EmailAuthProvider.PROVIDER_ID) {
                                val ema = email
                                val pwd = password
                                if (ema != null && pwd != null) {
                                    Log.d(TAG, "onFacebookSuccess: initial login was password, proceed = $ema")
                                    linkEmail(ema, pwd)
                                } else {
                                    Log.d(TAG, "onFacebookSuccess: initial login is password, but we don't have email and/or pwd, so failed, and sending success state [$ema / ${pwd?.let { "***" }}]")
                                    setUIAuthSuccess()
                                }
                            } else {
                                Log.d(TAG, "onFacebookSuccess: initial login is neither twitter or password, sending success state")
                                setUIAuthSuccess()
                            }
                        } else {
                            Log.d(TAG, "onFacebookSuccess: first/old/initial try check failed, sending idle state")
                            setUIIdle()
                        }
                    } else {
                        task.exception?.let { e ->
                            if (e is FirebaseAuthUserCollisionException) {
                                e.email?.let { em ->
                                    Log.d(TAG, "onFacebookSuccess: user collision for $em, checking providers...")
                                    checkProviders(em, null, FacebookAuthProvider.PROVIDER_ID)
                                } ?: {
                                    Log.d(TAG, "onFacebookSuccess: no email for auth exception, sending ui failed state")
                                    setUIAuthFailed("Cannot sign in with Facebook")
                                }()
                            } else {
                                Log.d(TAG, "onFacebookSuccess: not a collision exception, sending ui failed state")
                                setUIAuthFailed(FormatUtils.getAuthUserFriendlyMessage(e))
                            }
                        } ?: {
                            Log.d(TAG, "onFacebookSuccess: no exception, sending ui failed state")
                            setUIAuthFailed("Cannot sign in with Facebook")
                        }()
                    }
                }
                // Needed because the sign-in completes asynchronously; without it, the failure
                // message below would be posted at once.
                return
            }
        }
        Log.e(TAG, "onFacebookSuccess: no access token found to continue signing in, sending failed state")
        setUIAuthFailed("Cannot sign in with Facebook")
    }

    fun onFacebookCancel() {
        Log.d(TAG, "->onFacebookCancel")
        // Cancelling also drops any linking data, so a later confirmation finds no old method.
        setUIIdle()
    }

    fun onFacebookError(error: FacebookException?) {
        Log.d(TAG, "->onFacebookError: ${error?.message}")
        setUIAuthFailed("Cannot sign in with Facebook")
    }

    // Private ui event senders

    private fun setUIIdle() {
        // Clearing here ends any linking flow, so a later call starts over as a first try.
        resetLinkingInfo()
        // postValue hands the value to the main thread, so it can be called from the Firebase task
        // listeners.
        requestUIStateChange.postValue(LoginViewModel.UI_IDLE)
    }

    private fun setUILoading() {
        // Unlike the other senders, this keeps the linking fields, because fbSignIn and
        // twitterSignIn post loading in the middle of a linking flow.
        requestUIStateChange.postValue(LoginViewModel.UI_LOADING)
    }

    private fun setUIAuthSuccess() {
        resetLinkingInfo()
        requestUIStateChange.postValue(LoginViewModel.UI_SUCCESS)
    }

    private fun setUIAuthFailed(msg: String) {
        resetLinkingInfo()
        // No state code is posted, so requestUIStateChange keeps its last value, often UI_LOADING;
        // the observer learns of the failure only through this message.
        showAlert.postValue(msg)
    }

    private fun setUICollisionDialog(method: String) {
        // No reset here: checkProviders has just filled the fields that userAgreedToLinkAccounts
        // needs.
        showCollisionDialog.postValue(method)
    }

    private fun requestFBAuth() {
        requestFacebookAuth.postValue("")
    }

    private fun requestTwitterAuth(type: String) {
        requestTwitterAuth.postValue(type)
    }

    private fun resetLinkingInfo() {
        // Clears all four fields, so isFirstTryLogin becomes true again.
        methodForInitialLogin = null
        methodForOldLogin = null
        email = null
        password = null
    }
}
