package digital.wmt.mobile.android.clemsontigers.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import digital.wmt.mobile.android.clemsontigers.databinding.DialogCollisionBinding

class CollisionDialogFragment : DialogFragment() {

    private lateinit var binding: DialogCollisionBinding
    /**
     * Set only through getInstance and kept over a screen rotation; a dialog re-created after the
     * process was restored has none and closes itself.
     */
    private lateinit var onSuccess: (password: String?) -> Unit
    private lateinit var onFailed: () -> Unit
    private lateinit var method: String

    companion object {
        /**
         * Use this instead of the constructor so the callbacks and method are assigned before the
         * dialog is shown.
         */
        fun getInstance(
            method: String,
            onSuccess: (password: String?) -> Unit,
            onFailed: () -> Unit
        ): CollisionDialogFragment {
            val dialog = CollisionDialogFragment()
            dialog.onSuccess = onSuccess
            dialog.onFailed = onFailed
            dialog.method = method
            dialog.retainInstance = true
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Re-created after a process restore without its callbacks: it closes, and the login
        // screen behind, which starts idle, lets the user sign in again.
        if (!::method.isInitialized) { dismiss(); return null }
        binding = DialogCollisionBinding.inflate(inflater, container, false)

        // Removes the title bar; this must run before the dialog's content is set, which is why it
        // is done here in onCreateView.
        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        // Only the "password" method asks for a password; any other value hides the field.
        if (method == "password") {
            binding.etPassword.visibility = View.VISIBLE
        } else {
            binding.etPassword.visibility = View.GONE
        }

        binding.btnSignIn.setOnClickListener {
            // The password field's visibility decides the result: its text, possibly empty, when
            // shown, or null when hidden.
            val password = if (binding.etPassword.visibility == View.VISIBLE) {
                "${binding.etPassword.text}"
            } else {
                null
            }
            onSuccess(password)
            dialog?.dismiss()
        }
        binding.btnCancel.setOnClickListener {
            onFailed()
            dialog?.dismiss()
        }
        return binding.root
    }
}
