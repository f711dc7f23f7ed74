/*
 * Builds a module view with one button that opens the invoice web page, using an intent from
 * CookieResolver that carries a session cookie. build stores the fragment and launcher that the
 * private helpers read, so it must run before them. The URL is fixed when build runs, and the
 * intent is created and launched through the given launcher on each click.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

@StabilityInferred(parameters = 0)
class InvoiceModule : TicketsSDKModule {

    /**
     * Set only by build. generatedUrl and setMargins read it and would throw
     * UninitializedPropertyAccessException if called first.
     */
    private lateinit var fragment: Fragment
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    fun build(fragment: Fragment, intentActivityResultLauncher: ActivityResultLauncher<Intent>, eventSource: EventSource): ModuleBase {
        this.fragment = fragment
        this.intentActivityResultLauncher = intentActivityResultLauncher

        // A null or blank member id yields an empty string, which leaves the parameter out; an id
        // of 42 gives "&memberId=42".
        val memberId = UserInfoManager
            .getInstance(fragment.requireContext())
            .memberId
            .takeIf {
                !it.isNullOrBlank()
            }?.let {
                "&memberId=${it}"
            }.orEmpty()

        // The whole in-app path, query included, is Base64 encoded so that it travels as one
        // deeplink value after /sso.
        val linkPath = "invoice?f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(fragment.requireContext())}$memberId".toBase64Encoded()

        val url = "${generatedUrl()}/sso?deeplink=$linkPath"

        val moduleBase = ModuleBase(fragment.requireContext()).apply {
            setLeftButtonText(resources.getString(R.string.tickets_view_invoice))
        }

        // setMargins casts fragment.context to AppCompatActivity and expects the external module
        // container to exist in that activity's layout.
        setMargins(moduleBase)

        // The cookie intent is built at click time from the module's context, with the URL
        // captured when build ran.
        moduleBase.setLeftClickListener {
            intentActivityResultLauncher.launch(
                cookieResolver.openWebWithCookie(
                    moduleBase.context,
                    TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                    url,
                    COOKIE_NAME,
                    eventSource
                )
            )
        }

        return moduleBase
    }

    private fun generatedUrl(): String =
        TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName(fragment.requireContext())

    @SuppressWarnings("MagicNumber")
    private fun setMargins(moduleBase: ModuleBase) {
        val moduleContainer =
            (fragment.context as AppCompatActivity).findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container)
        val params = moduleContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)

        val moduleTitle = moduleBase.findViewById<CardView>(R.id.tickets_module_header)
        val titleParams = moduleTitle.layoutParams as ViewGroup.MarginLayoutParams
        titleParams.setMargins(titleParams.leftMargin, 0, titleParams.rightMargin, titleParams.bottomMargin)

        val btnView = moduleBase.getFirstButton()
        val btnParams = btnView.layoutParams as ViewGroup.MarginLayoutParams
        btnParams.setMargins(btnParams.leftMargin, 0, btnParams.rightMargin, btnParams.bottomMargin)
    }

    companion object {
        private const val COOKIE_NAME = "amsotc"
        /**
         * One resolver is shared by every instance.
         */
        private val cookieResolver = CookieResolver()
    }
}
