/*
 * Gives activities a shared setup: a locale step before the base context is attached, and a
 * toolbar styled from the current tickets theme and branding header color when a subclass supplies
 * one. Then a status bar color change through CommonUtils. Subclasses only implement getToolbar().
 * onCreate calls it once and skips toolbar styling when it returns null. The companion initializer
 * turns on vector drawables from resources for the whole process when the class is first loaded.
 */
package com.dranotix.tickets.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsTheme
import com.dranotix.tickets.util.TMTicketsThemeUtil

abstract class TmxBaseActivity : AppCompatActivity() {

    public fun setupToolbar(toolbar: MaterialToolbar) {
        // The theme's color is used for the title text, and the branding header color fills the
        // toolbar background.
        val textColor: Int = TMTicketsThemeUtil.getTheme(toolbar.context).color
        val headerColor: Int = TMTicketsBrandingColor.getHeaderColor(toolbar.context)
        // The DARK theme picks the black cancel icon; any other theme gets the white one.
        val backArrow: Drawable? = ContextCompat.getDrawable(
            toolbar.context, if (TMTicketsThemeUtil.getTheme(toolbar.context) === TMTicketsTheme.DARK
            ) R.drawable.tickets_ic_cancel_black else R.drawable.tickets_ic_cancel_white
        )
        toolbar.setBackgroundColor(headerColor)
        toolbar.setTitleTextColor(textColor)
        toolbar.navigationIcon = backArrow
        setSupportActionBar(this.toolbar)
    }

    abstract val toolbar: MaterialToolbar?

    companion object {
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
    override fun attachBaseContext(context: Context) {
        val localizedContext = LocaleHelper.getLocalizedContextIfAvailable(context) ?: context
        super.attachBaseContext(localizedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null toolbar skips styling and action-bar setup, but the status bar color is still
        // changed.
        val toolbar = this.toolbar
        if (toolbar != null) {
            setupToolbar(toolbar)
        }
        CommonUtils.changeStatusBarColor(window, this);
    }
}
