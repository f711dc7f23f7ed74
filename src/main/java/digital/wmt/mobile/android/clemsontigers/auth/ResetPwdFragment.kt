/*
 * Lets a user request a Firebase password-reset email for a typed address and shows the outcome in
 * one text view. onCreate gets the FirebaseAuth instance before onCreateView wires the reset
 * button and the keyboard Done action to resetPwd. resetPwd checks the address, disables the
 * button and shows a progress bar until the asynchronous task completes. The logo comes from the
 * shared AuthViewModel's images config: Glide loads a path only if it names an existing regular
 * file, and otherwise the bundled drawable is shown.
 */
package digital.wmt.mobile.android.clemsontigers.auth

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentResetPwdBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils
import java.io.File

class ResetPwdFragment : BaseFragment() {

    companion object {
        val TAG: String = ResetPwdFragment::class.java.name
    }

    private lateinit var binding: FragmentResetPwdBinding
    private lateinit var auth: FirebaseAuth
    private val vmAuth: AuthViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auth = Firebase.auth
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResetPwdBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar,
            getString(R.string.reset_pwd)
        )

        binding.btnReset.setOnClickListener {
            Utils.hideKeyboard(context, binding.etEmail)
            resetPwd()
        }

        // Only the Done action starts a reset; returning false for any other action leaves it to
        // the default handling.
        binding.etEmail.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideKeyboard(context, binding.etEmail)
                resetPwd()
                true
            } else {
                false
            }
        }

        // Because the observer is tied to the view lifecycle, it is removed when the view is
        // destroyed and never writes to a stale binding.
        vmAuth.imagesConfig.observe(viewLifecycleOwner) {
            val path = it?.logo_image_path
            if (path != null) {
                val file = File(path)
                // A path to a missing file or to a directory falls back to the bundled logo.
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
        Analytics.screenOpened("Reset password", context)
    }

    private fun loadDefaultLogo() {
        Glide.with(binding.ivLogo)
            .load(R.drawable.clemson_logo)
            .into(binding.ivLogo)
    }

    private fun resetPwd() {
        hideError()
        // Null text becomes empty, and trimming means an entry of only spaces also fails the
        // emptiness check.
        val email = binding.etEmail.text?.toString()?.trim() ?: ""
        if (email.isEmpty()) {
            showError(R.string.err_empty_email)
            return
        }

        // The button stays disabled until the completion listener re-enables it, so a second tap
        // cannot send a duplicate request while one is pending.
        disableButtons()
        binding.progress.visibility = View.VISIBLE
        Analytics.userResetPwd(email, context)
        auth.sendPasswordResetEmail(email).addOnCompleteListener {
            binding.progress.visibility = View.GONE
            if (it.isSuccessful) {
                // The success message reuses the error view; only its text differs.
                showError(R.string.success_reset_pwd)
            } else {
                Log.e(TAG, "Cannot reset pwd: ${it.exception?.message}")
                it.exception?.let { ex ->
                    val ctx = context ?: return@let
                    showError(FormatUtils.getAuthUserFriendlyMessage(ex, ctx))
                }
            }
            // This runs after both success and failure, so the button is always usable again once
            // the task finishes.
            enableButtons()
        }
    }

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

    private fun enableButtons() {
        binding.btnReset.isEnabled = true
    }

    private fun disableButtons() {
        binding.btnReset.isEnabled = false
    }
}
