/*
 * Takes the host activity as its FragmentCallback on attach when the host implements it, and asks
 * that host whether a tag is on top of the back stack.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.content.Context
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    var fragmentCallback: FragmentCallback? = null
        protected set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentCallback) {
            fragmentCallback = context
        }
    }

    /**
     * Returns false when no callback was attached.
     */
    protected fun isFragmentVisible(tag: String): Boolean {
        return fragmentCallback?.isTopFragment(tag) ?: false
    }
}
