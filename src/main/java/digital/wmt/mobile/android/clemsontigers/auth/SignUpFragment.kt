/*
 * Collects a username, email and password on a sign-up screen, checks them locally, then creates a
 * Firebase account and sets the username as its display name. The register button and the Done
 * action on the confirmation field both hide the keyboard and call signUp. signUp chains two
 * asynchronous Firebase tasks: account creation, then a profile update on the new current user.
 * While these run, the register button is disabled and the progress indicator is shown, and every
 * Firebase failure path re-enables the button. The logo comes from the activity-scoped
 * AuthViewModel's images config, with a bundled drawable as the default.
 */
package digital.wmt.mobile.android.clemsontigers.auth

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.ImagesConfig
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentSignUpBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils
import java.io.File

class SignUpFragment : BaseFragment() {

    companion object {
        val TAG = SignUpFragment::class.java.name
    }

    /**
     * Scoped to the host activity, so this fragment gets the activity's AuthViewModel instance
     * rather than one of its own.
     */
    private val vmAuth: AuthViewModel
        by activityViewModels()

    private lateinit var binding: FragmentSignUpBinding
    private lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize Firebase Auth
        auth = Firebase.auth
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, getString(R.string.create_account))

        binding.btnRegister.setOnClickListener {
            Utils.hideKeyboard(context, binding.etEmail)
            Utils.hideKeyboard(context, binding.etPassword)
            Utils.hideKeyboard(context, binding.etPasswordConfirmation)
            Utils.hideKeyboard(context, binding.etUsername)
            signUp()
        }

        // Returning true only for IME_ACTION_DONE marks that action as handled; any other action
        // returns false and is left to the system.
        binding.etPasswordConfirmation.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideKeyboard(context, binding.etEmail)
                Utils.hideKeyboard(context, binding.etPassword)
                Utils.hideKeyboard(context, binding.etPasswordConfirmation)
                Utils.hideKeyboard(context, binding.etUsername)
                signUp()
                true
            } else {
                false
            }
        }

        // The observer is bound to viewLifecycleOwner, so it stops once the view is destroyed and
        // never touches a released binding. The disk logo is used only when the path is non-null
        // and names an existing regular file; a path that points at a directory fails isFile and
        // gets the default logo.
        vmAuth.imagesConfig.observe(viewLifecycleOwner) { imagesConfig: ImagesConfig? ->
            if (imagesConfig?.logo_image_path != null) {
                val file = File(imagesConfig.logo_image_path)
                if (file.exists() && file.isFile) {
                    Glide.with(binding.ivLogo)
                        .load(file)
                        .fallback(R.drawable.clemson_logo)
                        .into(binding.ivLogo)
                } else {
                    loadDefaultLogo()
                }
            } else {
                loadDefaultLogo()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records another open.
        Analytics.screenOpened("Sign Up", context)
    }

    private fun loadDefaultLogo() {
        Glide.with(binding.ivLogo)
            .load(R.drawable.clemson_logo)
            .into(binding.ivLogo)
    }

    /**
     * Checks run in order and only the first failing one is shown. For example, an empty username
     * together with mismatched passwords shows only the username error. Username and email are
     * trimmed but the passwords are not, so "abc " and "abc" count as different.
     */
    private fun signUp() {
        // Clears any message from a previous attempt before validating again.
        hideError()

        val password = binding.etPassword.text.toString()
        val passwordConf = binding.etPasswordConfirmation.text.toString()
        val username = binding.etUsername.text?.toString()?.trim() ?: ""
        val email = binding.etEmail.text?.toString()?.trim() ?: ""

        // validate the entered fields
        if (username.isEmpty()) {
            showError(R.string.err_empty_username)
        } else if (email.isEmpty()) {
            showError(R.string.err_empty_email)
        } else if (password.isEmpty()) {
            showError(R.string.err_empty_password)
        } else if (password != passwordConf) {
            showError(R.string.err_diff_pwd)
        } else {

            // perform sign up
            disableButtons()
            binding.progress.visibility = View.VISIBLE
            auth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // create user profile with username
                        val profileUpdates = UserProfileChangeRequest.Builder()
                            .setDisplayName(username)
                            .build()
                        // After a successful creation this is the new user; if it is null, the run
                        // branch below reports an unknown error instead.
                        val myUser = auth.currentUser
                        myUser?.updateProfile(profileUpdates)
                            ?.addOnCompleteListener { task ->
                                binding.progress.visibility = View.GONE
                                if (task.isSuccessful) {

                                    Analytics.userSignedUp(context)

                                    Toast.makeText(
                                        context,
                                        R.string.success_signup,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    fragmentCallback?.analyticsEmailSignUp()

                                    // On success the screen closes, so the button is deliberately
                                    // left disabled.
                                    activity?.onBackPressed()
                                } else {
                                    // The account already exists at this point even though the
                                    // display name could not be set.
                                    Log.e(TAG, "Cannot set username: ${task.exception?.message}")
                                    context?.let { ctx ->
                                        task.exception?.let { showError(FormatUtils.getAuthUserFriendlyMessage(it, ctx)) }
                                    }
                                    enableButtons()
                                }
                            }
                            ?: run {
                                // Reached only when there is no current user, so no profile update
                                // task was started.
                                context?.let { showError(it.getString(R.string.unknown_error)) }
                                binding.progress.visibility = View.GONE
                                enableButtons()
                            }
                    } else {
                        binding.progress.visibility = View.GONE
                        Log.e(TAG, "Cannot sign up: ${task.exception?.message}")
                        // If the fragment is detached or the task has no exception, no message is
                        // shown, but the button is still re-enabled.
                        context?.let { ctx ->
                            task.exception?.let { showError(FormatUtils.getAuthUserFriendlyMessage(it, ctx)) }
                        }
                        enableButtons()
                    }
                }
        }
    }

    /**
     * Takes a string resource id; the overload below takes text that has already been resolved,
     * such as the FormatUtils message.
     */
    private fun showError(id: Int) {
        binding.tvError.setText(id)
        binding.tvError.visibility = View.VISIBLE
    }

    private fun showError(errorMsg: String) {
        binding.tvError.text = errorMsg
        binding.tvError.visibility = View.VISIBLE
    }

    private fun hideError() {
        binding.tvError.visibility = View.GONE
    }

    /**
     * Internal rather than private, so it can be called from elsewhere in the module.
     */
    internal fun enableButtons() {
        binding.btnRegister.isEnabled = true
    }

    private fun disableButtons() {
        binding.btnRegister.isEnabled = false
    }
}
