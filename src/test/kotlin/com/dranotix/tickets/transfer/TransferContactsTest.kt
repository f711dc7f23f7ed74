/*
 * Robolectric tests of choosing a transfer recipient from the device's contacts. Each test signs
 * in, opens the basketball game's pager and walks the send sheet through Transfer, Seat 1 and Next
 * to the step that offers "Select from contacts". DeviceContacts, registered under
 * ContactsContract.AUTHORITY and filled by contact(), answers the app's contact queries from an
 * in-memory SQLite database. The tests then hand the picker's result or the permission result back
 * to the activity and check the dialogs, the form and the transfers the server holds. Registering
 * the provider and granting READ_CONTACTS must happen before sendTo, so that the app finds them
 * when the button is tapped.
 */
package com.dranotix.tickets.transfer

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.tickets.R
import com.dranotix.tickets.WalletTestSupport
import com.dranotix.tickets.WalletTestSupport.tickets
import com.dranotix.tickets.WalletTestSupport.views
import com.dranotix.tickets.WalletTestSupport.web
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The send sheet's other way to a recipient: "Select from contacts" -> READ_CONTACTS -> the system
 * contact picker -> the picked contact's name, emails and numbers read from the contacts provider
 * -> the choice of one -> the filled form -> Send, from the ticket pager the app opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TransferContactsTest {

    /**
     * A new server for each test, because JUnit builds a new instance for every test method;
     * stop() shuts it down afterwards.
     */
    private val server = WalletTestSupport.startServer()

    @After
    fun stop() {
        AuthTestSupport.idle()
        server.stop()
    }

    /**
     * The device's contacts as the "com.android.contacts" provider serves them: a contacts table
     * (a picked contact's uri ends in its id) and a data table of name, email and phone rows,
     * queried with the columns, selection and order the caller passes.
     */
    class DeviceContacts : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database, so each provider a test sets up
         * starts with no contacts.
         */
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT, display_name TEXT)")
            // The column names are the ones the contacts contract uses: data1 holds an email
            // address, a phone number or a display name, and data2 and data3 are the given and
            // family name columns of a name row. Data rows are tied to their contact by lookup
            // key, not by contact id.
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, lookup TEXT, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)")
            return true
        }

        /**
         * Routes on the first path segment. Contact uris, lookup uris included, start with
         * "contacts" and are matched on _id by their last segment, ignoring both the caller's
         * selection and the lookup key. Data queries pass the caller's selection and args straight
         * through, and any other uri gets a null cursor.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? =
            when (uri.pathSegments.first()) {
                "contacts" -> db.query("contacts", projection, "_id = ?", arrayOf(uri.lastPathSegment), null, null, sort)
                "data" -> db.query("data", projection, selection, args, null, null, sort)
                else -> null
            }

        /**
         * Inserts into the table named by the first path segment and returns the uri with the new
         * row id appended.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, db.insert(uri.pathSegments.first(), null, values))

        /**
         * Type, delete and update do nothing: they return no type and zero changed rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Adds a contact with its name, emails and phone numbers; answers the uri the contact picker gives for it. */
    private fun contact(id: Long, lookup: String, first: String, last: String, vararg rows: Pair<String, String>): Uri {
        val resolver = AuthTestSupport.context.contentResolver
        // _id is set explicitly so that the uri returned below ends in the id that the contacts
        // branch of query looks up.
        resolver.insert(ContactsContract.Contacts.CONTENT_URI, ContentValues().apply {
            put("_id", id); put("lookup", lookup); put("display_name", "$first $last")
        })
        (listOf(StructuredName.CONTENT_ITEM_TYPE to "$first $last") + rows).forEach { (type, value) ->
            resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                // The name row is inserted first, then the rows in the order they were passed.
                put("lookup", lookup); put("mimetype", type); put("data1", value)
                // Only the name row gets given and family names, which the form later shows in its
                // first and last name fields.
                if (type == StructuredName.CONTENT_ITEM_TYPE) { put(StructuredName.GIVEN_NAME, first); put(StructuredName.FAMILY_NAME, last) }
            })
        }
        // For id 12 the lookup uri's path ends in /12, which is the segment the provider's
        // contacts query reads.
        return ContactsContract.Contacts.getLookupUri(id, lookup)
    }

    /**
     * Recurses only into added fragments, whose child managers are available, so dialog fragments
     * nested at any depth are found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    /** The views of the pager and of the send sheet shown over it. */
    private fun shown(screen: Activity): List<View> =
        (listOf(screen.window.decorView) + fragments((screen as FragmentActivity).supportFragmentManager)
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }).flatMap(::views).filter { it.isShown }

    /**
     * EditText is a TextView, so the contents of typed fields count as texts too.
     */
    private fun texts(screen: Activity) = shown(screen).filterIsInstance<TextView>().map { it.text.toString() }

    /** Waits for [done], letting the main looper's clock run. */
    private fun waitFor(done: () -> Boolean): Boolean = AuthTestSupport.waitFor(20) {
        // Each check moves the main looper on by 100 ms, so delayed posts and polling run between
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        done()
    }

    private fun tap(screen: Activity, text: String) {
        assertTrue(texts(screen).toString(), waitFor { texts(screen).contains(text) })
        // The last match wins, so a text shown both on the pager and on the sheet is tapped on the
        // sheet, whose window comes after the activity's in shown().
        var view: View? = shown(screen).last { it is TextView && it.text.toString() == text }
        // Climbs from the text to the nearest ancestor that has a click listener; the !! below
        // fails the test if none has one.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AuthTestSupport.idle()
    }

    /**
     * single fails the test when the id is shown zero times or more than once.
     */
    private fun field(screen: Activity, id: Int) = shown(screen).single { it.id == id } as EditText

    /** The basketball game's pager (one team ticket, seat 1) with the send sheet on "Send to". */
    private fun sendTo(): EventTicketsView {
        // No configuration key is passed, and the wait lasts until the events list shows the game.
        val wallet = WalletTestSupport.signedInWallet { it.contains("Tigers vs. Blue Devils") }
        val screen = tickets(wallet, "Tigers vs. Blue Devils")
        tap(screen, "Transfer")
        tap(screen, "Seat 1")
        tap(screen, "Next")
        // Reaching this text confirms the sheet is on its recipient step.
        assertTrue(texts(screen).contains("Select from contacts"))
        return screen
    }

    /**
     * Reads the member's transfers for the game's event from the server and expects a JSON array.
     */
    private fun transfers(): List<JsonObject> =
        JsonParser.parseString(web(server, "GET", "transfers.json?eventId=EV-BB-07", "A-2002").second).asJsonArray.map { it.asJsonObject }

    @Test
    fun aContactPickedFromTheDeviceFillsTheFormAndTheTicketIsTextedToTheChosenNumber() {
        // Registered before sendTo so the app's contact queries reach this provider.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        // A second contact exists so the reads must keep to the picked one; its email must not be
        // offered.
        contact(7, "lk-bo", "Bo", "Other", Email.CONTENT_ITEM_TYPE to "bo@clemson.example")
        // The picked contact has one phone row, inserted before two email rows.
        val ann = contact(12, "lk-ann", "Ann", "Alumni",
            Phone.CONTENT_ITEM_TYPE to "(864) 656-2118", Email.CONTENT_ITEM_TYPE to "ann@home.example", Email.CONTENT_ITEM_TYPE to "ann@clemson.example")
        // With the permission already granted, tapping the button starts the picker directly.
        shadowOf(AuthTestSupport.context as Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = sendTo()

        tap(screen, "Select from contacts")
        // The picker is started for a result; !! fails the test if no such start was recorded.
        val picker = shadowOf(screen).peekNextStartedActivityForResult()!!.intent
        assertEquals(Intent.ACTION_PICK, picker.action)
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.data)
        // Feeds the contact's lookup uri back as the picker's result, the way the system picker
        // would.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(ann))

        // the picked contact's emails and number are offered; her number is chosen
        var choice: AlertDialog? = null
        // Polls until the latest alert dialog is showing and keeps it in choice.
        assertTrue(waitFor { choice = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing }; choice != null })
        val list = choice!!.listView
        // The emails come before the number even though the phone row was inserted first, so the
        // listing order is the app's and not the provider's.
        assertEquals(listOf("ann@home.example", "ann@clemson.example", "(864) 656-2118"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // Index 2 is the phone number.
        shadowOf(choice).clickOnItem(2)
        choice!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AuthTestSupport.idle()

        assertEquals("Ann", field(screen, R.id.tickets_send_first_name).text.toString())
        assertEquals("Alumni", field(screen, R.id.tickets_send_last_name).text.toString())
        // The chosen number goes into the email-or-mobile field exactly as the provider stored it.
        assertEquals("(864) 656-2118", field(screen, R.id.tickets_send_mail_or_mobile).text.toString())
        tap(screen, "Send")
        assertTrue(texts(screen).toString(), waitFor { texts(screen).contains("Transfer pending") })
        val recipient = transfers().single().getAsJsonObject("recipient")
        assertEquals("Ann", recipient["firstName"].asString)
        assertEquals("Alumni", recipient["lastName"].asString)
        // The number is sent in E.164 form: the stored number's ten digits with +1 in front.
        assertEquals("+18646562118", recipient["phone"].asString)
    }

    @Test
    fun aPickedContactGoneFromTheDeviceLeavesTheSheetOnSendTo() {
        // No contact is added, so the picked uri's id 99 matches no row and the contacts query
        // returns an empty cursor.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(AuthTestSupport.context as Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = sendTo()

        tap(screen, "Select from contacts")
        val picker = shadowOf(screen).peekNextStartedActivityForResult()!!.intent
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(ContactsContract.Contacts.getLookupUri(99, "lk-gone")))
        AuthTestSupport.idle()

        // nothing is read for the deleted contact: no choice is offered and the sheet stays usable
        assertTrue((ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing != true)
        assertTrue(texts(screen).contains("Select from contacts"))
        assertTrue(transfers().isEmpty())
    }

    @Test
    fun refusedContactsAccessExplainsItAndOffersTheAppsSettings() {
        // READ_CONTACTS is not granted in this test, so tapping the button must request it.
        val screen = sendTo()
        tap(screen, "Select from contacts")
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        // Robolectric only records the request, so the denial is delivered by calling
        // onRequestPermissionsResult with the recorded request code.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AuthTestSupport.idle()

        // The cast fails the test if no alert dialog was shown.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Contacts access denied", shadowOf(dialog).message.toString())
        // The neutral button both shows the toast and starts the app's settings screen.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        AuthTestSupport.idle()
        assertEquals("Contacts access is needed to pick a recipient.", ShadowToast.getTextOfLatestToast())
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent points at this app's own package through a package: uri.
        assertEquals(Uri.fromParts("package", screen.packageName, null), settings.data)
        // nothing is picked: the sheet stays on "Send to", without its progress overlay
        assertTrue(texts(screen).contains("Select from contacts"))
        // The progress overlay must not stay shown after a refused request.
        assertTrue(shown(screen).none { it.id == R.id.tickets_send_to_progress })
        assertTrue(transfers().isEmpty())
    }
}
