/*
 * Lets the user pick a transfer recipient from the device contacts or choose to type one in, and
 * reports the result to the parent fragment through Callback. Picking runs as a chain: the
 * READ_CONTACTS permission request, then the system contact picker, then a loader that reads the
 * picked contact's lookup key, then a second loader that reads that contact's name, email and
 * phone rows. The email and phone values are collected into a shared list and offered in a
 * single-choice dialog, and the chosen value and the name go to the callback. The progress overlay
 * is shown when the chain starts and hidden on each path that ends it.
 */
package com.dranotix.tickets.transfer

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendToBinding
import com.dranotix.tickets.util.TmxToast

class TmxSendToView : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Resolved once on first use; it is null when there is no parent or the parent does not
     * implement Callback, and then every callback call is skipped.
     */
    private val callback by lazy { parentFragment as? Callback }

    private var _binding: TicketsFragmentSendToBinding? = null
    /**
     * Reading this before onCreateView has set _binding throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Each view reference is taken from the binding in place at each access, so it always
     * belongs to the current view.
     */
    private val selectFromContactsButton get() = binding.ticketsTransferSelectFromContacts

    private val enterRecipientButton get() = binding.ticketsTransferAddRecipient

    private val progressOverlay get() = binding.ticketsSendToProgress

    /**
     * Filled by the contact-data loader and read by the selection dialog; the loader clears it
     * before filling it, so values from an earlier contact are not offered again.
     */
    private val emailsAndNumbers: MutableList<String> = mutableListOf()

    /**
     * Set from the picker result and read when the first loader is created; lookupKey is then set
     * by that loader and used as the selection argument of the second.
     */
    private var contactUri: Uri? = null
    private var lookupKey: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentSendToBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both buttons first clear any contact details held by the parent, so details from an
        // earlier choice do not carry into the new one.
        selectFromContactsButton.setOnClickListener {
            callback?.apply {
                resetContactDetails()
            }
            chooseContactIfPermitted()
        }
        enterRecipientButton.setOnClickListener {
            callback?.apply {
                resetContactDetails()
            }
            callback?.onEnterRecipientSelected() }
    }

    @SuppressLint("CheckResult")
    private fun chooseContactIfPermitted() {
        // The overlay stays visible until the permission, picker or loader chain ends and hides
        // it.
        progressOverlay.visibility = View.VISIBLE
        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is constructed
     * and before it is started, as the Activity Result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Permission is granted, let the user pick a contact.
                chooseContact()
            } else {
                // Permission is denied, explain it and offer the app settings screen.
                showPermissionDeniedDialog()
            }
        }

    private fun showPermissionDeniedDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.apply {
            setTitle(R.string.tickets_transfer_access_contacts)
            this.setMessage(R.string.tickets_transfer_access_denied)
            setPositiveButton(android.R.string.ok) { dialog, _ ->
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
            // Shows a toast about what to enable, then opens the app details screen; the overlay
            // is hidden because the chain ends here.
            setNeutralButton(R.string.tickets_transfer_access_open_setting) { dialog, _ ->
                TmxToast.showLong(
                    this@TmxSendToView.context,
                    R.string.tickets_transfer_access_contacts_toast
                )
                openSettingsScreen()
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
            // Not cancelable, so the dialog only closes through its two buttons, and both hide the
            // overlay.
            setCancelable(false)
        }
        // Create the AlertDialog
        builder.create().show()
    }

    private fun showEmailOrPhoneSelectionDialog() {
        // With no emails or numbers, no dialog appears and nothing reaches the callback.
        if (emailsAndNumbers.isEmpty()) {
            return
        }
        // Starts at the first entry to match the preselected index 0, so OK without a tap returns
        // that entry; with entries a and b, tapping b and then OK sends b.
        var selectedEmailOrPhone = emailsAndNumbers.first()
        val builder = AlertDialog.Builder(activity)
        builder.apply {
            setTitle(R.string.tickets_transfer_select_email_title)

            this.setSingleChoiceItems(emailsAndNumbers.toTypedArray(), 0) { _, which ->
                selectedEmailOrPhone = emailsAndNumbers[which]
            }
            setPositiveButton(android.R.string.ok) { dialog, _ ->
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
                // The value is stored in the parent before onEnterRecipientSelected, so the parent
                // already has it when recipient entry begins.
                callback?.apply {
                    setContactEmailOrPhone(selectedEmailOrPhone)
                    this.onEnterRecipientSelected()
                }
            }
            setNegativeButton(android.R.string.cancel) { dialog, _ ->
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
        }
        // Create the AlertDialog
        builder.create().show()
    }

    private fun openSettingsScreen() {
        val intent = Intent().apply {
            // Without a context this returns from openSettingsScreen itself, so no intent is
            // started.
            val packageName = context?.packageName ?: return
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data =
                Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    private fun chooseContact() {
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        )
        // launch throws ActivityNotFoundException when no app handles ACTION_PICK on the contacts
        // URI.
        try {
            intentActivityResultLauncher.launch(intent)
        } catch (anfe: ActivityNotFoundException) {
            // default contacts app is disabled for the user, show generic error message
            progressOverlay.visibility = View.GONE
            showContactsAppDisableAlertDialog()
        }

    }

    private val intentActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                // The result's data URI identifies the picked contact and is stored before the
                // restart so onCreateLoader can read it.
                Activity.RESULT_OK -> {
                    contactUri = result.data?.data
                    // Restart the loader to fetch the lookup key of the picked contact
                    LoaderManager.getInstance(this)
                        .restartLoader(SINGLE_CONTACT_LOADER, null, this)
                    emailsAndNumbers.clear()
                }

                Activity.RESULT_CANCELED -> {
                    emailsAndNumbers.clear()
                }
            }
            // Hidden for every result code; the loaders then run without the overlay.
            progressOverlay.visibility = View.GONE
        }

    private fun showContactsAppDisableAlertDialog() {
        AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle).apply {
            setTitle(R.string.tickets_transfer_contacts_app_disabled_error_title)
            setMessage(R.string.tickets_transfer_contacts_app_disabled_error_body)
            setPositiveButton(R.string.tickets_okay) { di, _ ->
                di.dismiss()
            }
            show()
        }
    }

    override fun onCreateLoader(loaderId: Int, args: Bundle?): Loader<Cursor> {
        return when (loaderId) {
            SINGLE_CONTACT_LOADER -> {
                // Queries only the lookup key of the picked contact; without a stored URI it falls
                // back to a loader with no URI.
                contactUri?.let { uri ->
                    val projection = arrayOf(ContactsContract.Contacts.LOOKUP_KEY)
                    CursorLoader(
                        requireContext(),
                        uri,
                        projection,
                        null,
                        null,
                        null
                    )
                } ?: CursorLoader(requireContext())
            }

            CONTACT_DATA_LOADER -> {
                // Reads the Data table rows of the contact with the stored lookup key, keeping
                // only name, email and phone rows, each with its MIME type, DATA1 and the two name
                // columns.
                CursorLoader(
                    requireContext(),
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.Data.DATA1,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                    ),
                    "${ContactsContract.Data.LOOKUP_KEY} = ? AND (${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}' OR ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}' OR ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}')",
                    arrayOf(lookupKey),
                    ContactsContract.CommonDataKinds.Phone.MIMETYPE
                )

            }

            else -> {
                CursorLoader(requireContext())
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        when (loader.id) {
            SINGLE_CONTACT_LOADER -> {
                // The key is read from the first row, and the second loader is then restarted so
                // that it is created with this key.
                if (!cursor.moveToFirst()) return
                lookupKey = cursor.getString("lookup")
                LoaderManager.getInstance(this).restartLoader(CONTACT_DATA_LOADER, null, this)
            }

            CONTACT_DATA_LOADER -> {
                emailsAndNumbers.clear()
                // moveToNext begins from the position before the first row on a fresh cursor, so
                // every row is visited.
                while (cursor.moveToNext()) {
                    // Name rows carry the given and family name in data2 and data3,
                    // email and phone rows carry the address or number in data1.
                    val contactDataType = cursor.getString("mimetype")
                    if (contactDataType == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) {
                        val firstName =
                            cursor.getString(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
                        val lastName =
                            cursor.getString(
                                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                            )
                        // Each name row calls setContactName, so with several name rows the parent
                        // ends up with the last one.
                        callback?.setContactName(firstName, lastName)
                    } else {
                        val emailOrPhoneNumber =
                            cursor.getString(ContactsContract.Data.DATA1)
                        // Null values are skipped and duplicates are kept.
                        emailOrPhoneNumber?.let { emailsAndNumbers.add(it) }
                    }
                }
                progressOverlay.visibility = View.GONE
                showEmailOrPhoneSelectionDialog()
            }
        }
    }

    /**
     * Looks up the column index by name and reads the string at that index in the current row.
     */
    private fun Cursor.getString(columnName: String) =
        getString(getColumnIndex(columnName))


    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    companion object {
        fun newInstance(): TmxSendToView {
            return TmxSendToView()
        }

        /**
         * Distinct ids that let onCreateLoader and onLoadFinished tell the two loaders apart.
         */
        const val SINGLE_CONTACT_LOADER = 2387
        const val CONTACT_DATA_LOADER = 5975
    }

    /**
     * Implemented by the parent fragment, which keeps the chosen name and email or phone and
     * handles manual recipient entry.
     */
    interface Callback {
        fun resetContactDetails()
        fun onEnterRecipientSelected()
        fun setContactEmailOrPhone(contactEmailOrPhone: String)
        fun setContactName(firstName: String?, lastName: String?)
    }
}
