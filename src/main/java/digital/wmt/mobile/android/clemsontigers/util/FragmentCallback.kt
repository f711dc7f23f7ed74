/*
 * Declares what code holding a FragmentCallback can ask of its implementer: fragment navigation,
 * toolbar setup, the logo file, light or dark theme, and analytics events.
 */
package digital.wmt.mobile.android.clemsontigers.util

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import java.io.File

interface FragmentCallback {

    fun showFragment(fragment: Fragment, addToBackstack: Boolean, tag: String)

    fun setupToolbar(toolbar: Toolbar, title: String?)
    fun setupToolbarWithNavigateBack(toolbar: Toolbar, title: String?)

    /**
     * Nullable, so callers must handle having no logo file.
     */
    fun getAppLogoFile(): File?

    fun setDarkMode()
    fun setLightMode()

    fun analyticsViewItem(category: String, itemName: String)
    fun analyticsSelectItem(listName: String, category: String, itemName: String)
    fun analyticsSelectContent(type: String, id: String)
    fun analyticsShare(type: String, item: String)
    fun analyticsEmailLogin()
    fun analyticsEmailSignUp()

    fun isTopFragment(tag: String): Boolean
}
