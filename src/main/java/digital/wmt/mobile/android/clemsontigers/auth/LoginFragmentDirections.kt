/*
 * Supplies the argument-free navigation action from login to reset password; the private
 * constructor leaves only the companion factory.
 */
package digital.wmt.mobile.android.clemsontigers.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class LoginFragmentDirections private constructor() {
    companion object {
        fun actionLoginFragmentToResetPwdFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_resetPwdFragment)
    }
}
