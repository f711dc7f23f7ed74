/*
 * Runs the login screen: it reads email and password, starts Facebook and Twitter sign-in, and
 * hands each attempt to the activity-scoped LoginViewModel. The view model answers through
 * LiveData, and the observers set in setupObservers either redraw the screen (idle, loading,
 * success, error) or start the Firebase OAuth flow for Twitter. Facebook results come back through
 * onActivityResult into callbackManager, which calls this fragment's onSuccess, onCancel or
 * onError, and those pass the result on to the view model. Auth and the Facebook callback are set
 * in onCreate, before onCreateView binds the views and attaches the observers.
 */
package digital.wmt.mobile.android.clemsontigers.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.ImagesConfig
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentLoginBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.Utils
import java.io.File

/**
 * Implements FacebookCallback so that loginMgr delivers Facebook results straight to this
 * fragment.
 */
class LoginFragment : BaseFragment(), FacebookCallback<LoginResult> {

    companion object {
        val TAG = LoginFragment::class.java.name
    }
    internal lateinit var auth: FirebaseAuth
    private lateinit var binding: FragmentLoginBinding

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * LiveData, and the instance survives navigating to the reset-password screen.
     */
    internal val vmAuth by activityViewModels<LoginViewModel>()

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private val loginMgr: LoginManager = LoginManager.getInstance()

    /**
     * Only the builder is kept; build() is called on every Twitter request, so each flow gets a
     * new provider.
     */
    internal val oauthProvider: OAuthProvider.Builder = OAuthProvider.newBuilder("twitter.com")

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is registered once per fragment instance, so rebuilding the view does not
        // register it again.
        super.onCreate(savedInstanceState)
        // Initialize Firebase Auth
        auth = Firebase.auth
        //initialize FB login callback
        loginMgr.registerCallback(callbackManager, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(
            binding.toolbar.toolbar,
            getString(R.string.login_title)
        )

        binding.btnLogin.setOnClickListener {
            Utils.hideKeyboard(context, binding.etEmail)
            Utils.hideKeyboard(context, binding.etPassword)
            login()
        }

        // Returning pressed marks the event as handled only for DONE, so other IME actions keep
        // their default behaviour.
        binding.etPassword.setOnEditorActionListener { _, actionId: Int, _ ->
            //login when user taps "done" on keyboard
            val pressed = actionId == EditorInfo.IME_ACTION_DONE
            if (pressed) {
                Utils.hideKeyboard(context, binding.etEmail)
                Utils.hideKeyboard(context, binding.etPassword)
                login()
            }
            pressed
        }

        binding.btnForgotPwd.setOnClickListener {
            resetPassword()
        }

        //load logo into ImageView
        vmAuth.imagesConfig.observe(viewLifecycleOwner, { ic: ImagesConfig? ->
            if (ic?.logo_image_path != null) {
                // The file is used only when the path is non-null and names an existing regular
                // file; a missing path or a directory falls through to loadDefaultLogo.
                val f = File(ic.logo_image_path)
                if (f.exists() && f.isFile) {
                    Glide.with(binding.ivLogo)
                        .load(f)
                        .fallback(R.drawable.clemson_logo)
                        .into(binding.ivLogo)
                    return@observe
                }
            }
            loadDefaultLogo()
        })

        binding.btnFacebook.setOnClickListener {
            fbSignIn()
        }

        binding.btnTwitter.setOnClickListener {
            twitterSignIn()
        }

        setupObservers()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Login", context)
    }

    private fun setupObservers() {
        // A null state or a value other than the three constants changes nothing.
        vmAuth.requestUIStateChange.observe(viewLifecycleOwner, { state: Int? ->
            Log.d(TAG, "requestUIStateChange: $state")
            when (state) {
                LoginViewModel.UI_IDLE -> setUIIdle()
                LoginViewModel.UI_LOADING -> setUILoading()
                LoginViewModel.UI_SUCCESS -> setUIAuthSuccess()
            }
        })

        vmAuth.requestTwitterAuth.observe(viewLifecycleOwner, { request ->
            Log.d(TAG, "requestTwitterAuth: $request")
            activity?.let { act ->
                if (request == "link") {
                    auth.currentUser?.startActivityForLinkWithProvider(act, oauthProvider.build())
                        ?.addOnSuccessListener {
                            vmAuth.onLinkTwitterSuccess(it)
                        }
                        ?.addOnFailureListener {
                            vmAuth.onTwitterFailed(it)
                        }
                } else if (request == "signIn") {
                    auth.startActivityForSignInWithProvider(act, oauthProvider.build())
                        .addOnSuccessListener {
                            vmAuth.onTwitterSuccess(it)
                        }
                        .addOnFailureListener {
                            vmAuth.onTwitterFailed(it)
                        }
                } else {
                    setUIIdle()
                }
            } ?: kotlin.run {
                setUIIdle()
            }
        })

        vmAuth.requestFacebookAuth.observe(viewLifecycleOwner, { request ->
            Log.d(TAG, "requestFacebookAuth: $request")
            // The request value is only logged; every emission starts Facebook login with the same
            // permissions as fbSignIn.
            loginMgr.logInWithReadPermissions(this, listOf("email", "public_profile"))
        })

        vmAuth.showAlert.observe(viewLifecycleOwner, {
            Log.d(TAG, "showAlert: $it")
            // setUIIdle hides the error view, so it has to run before showError, or the message
            // would be hidden straight away.
            setUIIdle()
            showError(it)
        })

        vmAuth.showCollisionDialog.observe(viewLifecycleOwner, {
            Log.d(TAG, "showCollisionDialog: $it")
            showCollisionDialog(it)
        })
    }

    private fun showCollisionDialog(method: String) {
        // childFragmentManager throws when the fragment is not attached, so the dialog is skipped
        // in that case.
        if (isAdded) {
            CollisionDialogFragment.getInstance(
                method,
                {
                    // Agreeing hands the dialog's value to the view model to link the accounts;
                    // dismissing the dialog returns the screen to idle.
                    vmAuth.userAgreedToLinkAccounts(it)
                },
                {
                    setUIIdle()
                }
            ).show(childFragmentManager, CollisionDialogFragment::class.java.name)
        }
    }

    private fun fbSignIn() {
        // Buttons stay disabled until the view model posts a new UI state or an alert.
        setUILoading()
        loginMgr.logInWithReadPermissions(this, listOf("email", "public_profile"))
    }

    private fun twitterSignIn() {
        // No loading state is set here; the view model drives the UI through requestTwitterAuth
        // and requestUIStateChange.
        vmAuth.twitterSignIn()
    }

    //facebook sign-in callbacks
    override fun onSuccess(result: LoginResult) {
        vmAuth.onFacebookSuccess(result)
    }

    override fun onCancel() {
        vmAuth.onFacebookCancel()
    }

    override fun onError(error: FacebookException) {
        vmAuth.onFacebookError(error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook SDK only reaches onSuccess, onCancel or onError once the result is passed
        // to callbackManager; without this call Facebook login would never finish.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    internal fun setUIIdle() {
        binding.progress.visibility = View.GONE
        hideError()
        enableButtons()
    }

    private fun setUILoading() {
        binding.progress.visibility = View.VISIBLE
        hideError()
        disableButtons()
    }

    /**
     * After success the toast is shown and a back press leaves the login screen.
     */
    private fun setUIAuthSuccess() {
        binding.progress.visibility = View.GONE
        enableButtons()
        hideError()
        Analytics.userLoggedIn(context)
        Toast.makeText(context, R.string.success_login, Toast.LENGTH_LONG).show()
        activity?.onBackPressed()
    }

    private fun loadDefaultLogo() {
        Glide.with(binding.ivLogo)
            .load(R.drawable.clemson_logo)
            .into(binding.ivLogo)
    }

    private fun resetPassword() {
        findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToResetPwdFragment())
    }

    private fun login() {
        hideError()

        // The email is trimmed but the password is not, so spaces in the password count; null text
        // becomes "".
        val email = binding.etEmail.text?.toString()?.trim() ?: ""
        val password = binding.etPassword.text.toString()

        // The email is checked first, so when both fields are empty only the email error is shown.
        if (email.isEmpty()) {
            showError(R.string.err_empty_email)
            return
        }

        if (password.isEmpty()) {
            showError(R.string.err_empty_password)
            return
        }

        // No loading state is set here; the view model reports progress through
        // requestUIStateChange.
        vmAuth.emailSignIn(email, password)
    }

    private fun showError(@StringRes id: Int) {
        binding.tvError.setText(id)
        binding.tvError.visibility = View.VISIBLE
    }

    /**
     * Takes message text ready for display, such as the values posted by showAlert.
     */
    private fun showError(errorMsg: String) {
        binding.tvError.text = errorMsg
        binding.tvError.visibility = View.VISIBLE
    }

    private fun hideError() {
        binding.tvError.visibility = View.GONE
    }

    private fun enableButtons() {
        binding.btnLogin.isEnabled = true
        binding.btnForgotPwd.isEnabled = true
        binding.btnFacebook.isEnabled = true
        binding.btnTwitter.isEnabled = true
    }

    /**
     * All four buttons are disabled so that no second sign-in can start while one is running.
     */
    private fun disableButtons() {
        binding.btnLogin.isEnabled = false
        binding.btnForgotPwd.isEnabled = false
        binding.btnFacebook.isEnabled = false
        binding.btnTwitter.isEnabled = false
    }
}
