/*
 * Base activity that implements FragmentCallback, so fragments can ask their host to add
 * fragments, set up toolbars and check the back stack. Fragments are added on top of each other in
 * R.id.fragment_container, and isTopFragment compares a tag with the newest back-stack entry. The
 * logo, theme and analytics callbacks have empty bodies here, which subclasses can override.
 */
package digital.wmt.mobile.android.clemsontigers.util

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import digital.wmt.mobile.android.clemsontigers.R
import java.io.File

abstract class BaseActivity : AppCompatActivity(), FragmentCallback {

    /**
     * Uses add rather than replace, so earlier fragments stay underneath. The tag names both the
     * fragment and the back-stack entry, which isTopFragment relies on. commitAllowingStateLoss
     * lets the commit run after state is saved, but the change may then be lost on restore.
     */
    override fun showFragment(fragment: Fragment, addToBackstack: Boolean, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        if (addToBackstack) {
            transaction.addToBackStack(tag)
        }
        transaction.add(R.id.fragment_container, fragment, tag).commitAllowingStateLoss()
    }

    override fun setupToolbar(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)
    }

    /**
     * The title is shown only when it is non-null, and the navigation icon calls onBackPressed, so
     * the arrow acts like the system back button.
     */
    override fun setupToolbarWithNavigateBack(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayShowTitleEnabled(title != null)
        supportActionBar?.title = title
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun getAppLogoFile(): File? { return null }

    override fun setLightMode() {
    }

    override fun setDarkMode() {
    }


    /**
     * Returns true only when the newest back-stack entry's name equals tag. An empty stack, or a
     * top fragment added without addToBackstack, gives false.
     */
    override fun isTopFragment(tag: String): Boolean {

        val count = supportFragmentManager.backStackEntryCount
        return if (count > 0) {
            val name = supportFragmentManager.getBackStackEntryAt(count - 1).name
            name == tag
        } else {
            false
        }
    }

    override fun analyticsSelectContent(type: String, id: String) {
    }

    override fun analyticsSelectItem(listName: String, category: String, itemName: String) {
    }

    override fun analyticsViewItem(category: String, itemName: String) {
    }

    override fun analyticsShare(type: String, item: String) {
    }

    override fun analyticsEmailLogin() {
    }

    override fun analyticsEmailSignUp() {
    }
}
