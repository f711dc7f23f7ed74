package digital.wmt.mobile.android.clemsontigers.auth

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.auth.FirebaseAuth
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.RootActivity
import digital.wmt.mobile.android.clemsontigers.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthTest {

    private lateinit var root: RootActivity

    @Before
    fun startAtSettings() {
        // the system creates the manifest's providers before the app starts; Robolectric leaves
        // them out, and the Facebook SDK starts from its provider
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "digital.wmt.mobile.android.clemsontigers.FacebookInitProvider")
        AppRunner.serve()
        root = Screens.startAtHome()
        // Opens settings from the activity's options menu; the idle lets the navigation finish.
        shadowOf(root).clickMenuItem(R.id.action_settings)
        AppRunner.idle()
    }

    /**
     * Looked up on each call, because the shown fragment changes with navigation and with every
     * new activity.
     */
    private fun view(): View = Screens.current(root).requireView()
    private fun type(id: Int, text: String) = view().findViewById<EditText>(id).setText(text)
    private fun click(id: Int) { view().findViewById<View>(id).performClick(); AppRunner.idle() }
    /**
     * Null while the error line is hidden, so comparing against an expected message fails whenever
     * no error is shown.
     */
    private fun error(): String? = view().findViewById<TextView>(R.id.tv_error).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
    private fun at(destination: Int) = AppRunner.waitFor { Screens.nav(root).currentDestination?.id == destination }

    /** Signs in on the provider page that Firebase shows for Twitter. */
    private fun twitterPage(account: String, email: String) {
        assertTrue(AppRunner.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The provider page is a platform AlertDialog whose custom view holds the two fields:
        // account first, then email.
        val page = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val fields = shadowOf(page).view as LinearLayout
        (fields.getChildAt(0) as EditText).setText(account)
        (fields.getChildAt(1) as EditText).setText(email)
        page.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.idle()
    }

    /** The controller that Robolectric drives [root] with. */
    private fun controller() = ShadowActivity::class.java.getDeclaredField("controller")
        .apply { isAccessible = true }.get(shadowOf(root)) as ActivityController<*>

    /** The screen turns: the activity is made again, its view models kept. */
    private fun turn() {
        val controller = controller()
        controller.recreate()
        AppRunner.idle()
        // recreate builds a new activity object, and root is reassigned so the helpers stop
        // reading the destroyed one.
        root = controller.get() as RootActivity
    }

    /** The app's process ends in the background and the activity is restored from its state. */
    private fun restoreProcess() {
        val state = Bundle()
        // The state is saved into the bundle, then the old activity is torn down completely, so
        // nothing passes to the new one except the bundle.
        controller().saveInstanceState(state).pause().stop().destroy()
        // A new controller builds a fresh RootActivity from the same intent and restores it from
        // the saved bundle.
        root = Robolectric.buildActivity(RootActivity::class.java, root.intent).setup(state).get()
        AppRunner.idle()
    }

    private fun signUp(name: String, email: String, password: String) {
        click(R.id.btn_signup)
        type(R.id.et_username, name)
        type(R.id.et_email, email)
        type(R.id.et_password, password)
        type(R.id.et_password_confirmation, password)
        click(R.id.btn_register)
        // The helper fails at once if registering does not reach settings.
        assertTrue(at(R.id.settingsFragment))
    }

    @Test
    fun signUpChecksTheFormAndSettingsShowTheAccountUntilLogout() {
        click(R.id.btn_signup)
        assertTrue(at(R.id.signUpFragment))
        // Each press fills in one more field, which checks the order of the form's checks:
        // username, then email, then password, then whether the passwords match.
        click(R.id.btn_register)
        assertEquals(root.getString(R.string.err_empty_username), error())
        type(R.id.et_username, "Tiger Fan")
        click(R.id.btn_register)
        assertEquals(root.getString(R.string.err_empty_email), error())
        type(R.id.et_email, "fan@example.com")
        click(R.id.btn_register)
        assertEquals(root.getString(R.string.err_empty_password), error())
        type(R.id.et_password, "orange-paw")
        type(R.id.et_password_confirmation, "orange-pew")
        click(R.id.btn_register)
        assertEquals(root.getString(R.string.err_diff_pwd), error())
        // the account store refuses short passwords
        type(R.id.et_password, "paw")
        type(R.id.et_password_confirmation, "paw")
        click(R.id.btn_register)
        // The store answers in the background, so the message is waited for, and only "password"
        // in its text is required.
        assertTrue(AppRunner.waitFor { error()?.contains("password", ignoreCase = true) == true })

        type(R.id.et_password, "orange-paw")
        type(R.id.et_password_confirmation, "orange-paw")
        click(R.id.btn_register)
        assertTrue(at(R.id.settingsFragment))
        assertEquals(root.getString(R.string.success_signup), ShadowToast.getTextOfLatestToast())
        // The account name shown comes from the username typed on the form.
        assertTrue(AppRunner.waitFor { view().findViewById<TextView>(R.id.tv_logged_in_as).text == "Logged in as Tiger Fan" })
        assertEquals(View.GONE, view().findViewById<View>(R.id.btn_login).visibility)

        click(R.id.btn_logout)
        // Logout clears the user at once, with no waiting; the buttons then change as the screen
        // updates.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(AppRunner.waitFor { view().findViewById<View>(R.id.btn_login).visibility == View.VISIBLE })
        assertEquals(View.GONE, view().findViewById<View>(R.id.btn_logout).visibility)
    }

    @Test
    fun loginChecksTheFormSignsInAndResetsAForgottenPassword() {
        signUp("Tiger Fan", "fan@example.com", "orange-paw")
        click(R.id.btn_logout)

        click(R.id.btn_login)
        assertTrue(at(R.id.loginFragment))
        // The login form is checked the same way: with nothing typed the email error comes first.
        click(R.id.btn_login)
        assertEquals(root.getString(R.string.err_empty_email), error())
        type(R.id.et_email, "fan@example.com")
        click(R.id.btn_login)
        assertEquals(root.getString(R.string.err_empty_password), error())
        type(R.id.et_password, "purple-paw")
        click(R.id.btn_login)
        assertTrue(AppRunner.waitFor { error()?.contains("password is invalid") == true })

        // a forgotten password: the reset goes to a known email only
        click(R.id.btn_forgot_pwd)
        assertTrue(at(R.id.resetPwdFragment))
        type(R.id.et_email, "nobody@example.com")
        click(R.id.btn_reset)
        // The message comes from the store and only "no user record" in it is checked; the reset's
        // success is shown on the same error line.
        assertTrue(AppRunner.waitFor { error()?.contains("no user record") == true })
        type(R.id.et_email, "fan@example.com")
        click(R.id.btn_reset)
        assertTrue(AppRunner.waitFor { error() == root.getString(R.string.success_reset_pwd) })
        // Back on the login form the email is typed again before signing in.
        Screens.nav(root).popBackStack()
        AppRunner.idle()

        type(R.id.et_email, "fan@example.com")
        type(R.id.et_password, "orange-paw")
        click(R.id.btn_login)
        assertTrue(at(R.id.settingsFragment))
        assertEquals(root.getString(R.string.success_login), ShadowToast.getTextOfLatestToast())
        assertEquals("fan@example.com", FirebaseAuth.getInstance().currentUser!!.email)
    }

    @Test
    fun twitterWithTheEmailOfAPasswordAccountIsLinkedToItAfterThePassword() {
        signUp("Tiger Fan", "fan@example.com", "orange-paw")
        click(R.id.btn_logout)
        click(R.id.btn_login)
        assertTrue(at(R.id.loginFragment))

        // the Facebook button leads to Facebook's own login screen; backing out of it leaves the
        // form ready again
        click(R.id.btn_facebook)
        // The progress view stays up while Facebook's screen is open and should go once its result
        // arrives.
        assertEquals(View.VISIBLE, view().findViewById<View>(R.id.progress).visibility)
        val facebook = shadowOf(root).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, facebook.intent.component!!.className)
        // A cancelled result with no data, as backing out of Facebook's screen gives.
        shadowOf(root).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null)
        assertTrue(AppRunner.waitFor { view().findViewById<View>(R.id.progress).visibility == View.GONE })

        click(R.id.btn_twitter)
        twitterPage("@tigerfan", "fan@example.com")
        // the email has a password account: the user proves it, then Twitter is linked to it
        val collision = { Screens.current(root).childFragmentManager.findFragmentByTag(CollisionDialogFragment::class.java.name) as DialogFragment? }
        assertTrue(AppRunner.waitFor { collision()?.dialog?.isShowing == true })
        // the process is ended and restored meanwhile: the dialog, whose answer went with the
        // process, closes and the form is ready to start again
        restoreProcess()
        assertTrue(AppRunner.waitFor { collision() == null })
        // The Twitter button must be usable again, or the flow could not be started a second time.
        assertTrue(view().findViewById<View>(R.id.btn_twitter).isEnabled)
        click(R.id.btn_twitter)
        twitterPage("@tigerfan", "fan@example.com")
        assertTrue(AppRunner.waitFor { collision()?.dialog?.isShowing == true })
        collision()!!.requireDialog().findViewById<EditText>(R.id.et_password).setText("orange-paw")
        // the screen turns: the dialog stays, with the password typed
        turn()
        // Looked up again after turn, because the dialog now belongs to the new activity.
        val dialog = collision()!!.requireDialog()
        assertEquals("orange-paw", dialog.findViewById<EditText>(R.id.et_password).text.toString())
        dialog.findViewById<View>(R.id.btn_sign_in).performClick()
        AppRunner.idle()
        // A second provider page follows the password, this time with no email given.
        twitterPage("@tigerfan", "")
        assertTrue(at(R.id.settingsFragment))
        assertEquals("fan@example.com", FirebaseAuth.getInstance().currentUser!!.email)

        // from now on Twitter alone signs in to that account
        click(R.id.btn_logout)
        click(R.id.btn_login)
        click(R.id.btn_twitter)
        twitterPage("tigerfan", "")
        assertTrue(at(R.id.settingsFragment))
        // Twitter alone now reaches the password account, whose display name still comes from
        // sign-up.
        assertEquals("Tiger Fan", FirebaseAuth.getInstance().currentUser!!.displayName)
    }
}
