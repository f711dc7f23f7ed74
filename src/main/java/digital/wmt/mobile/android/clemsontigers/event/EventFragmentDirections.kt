/*
 * Builds the navigation action from the event screen to the web view screen, packing link, title
 * and newsId into the action's argument Bundle.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

/**
 * The private constructor leaves the companion factory as the only way to build an action.
 */
class EventFragmentDirections private constructor() {
    
    private data class ActionEventFragmentToWebViewFragment(
          val link: String,
          val title: String?,
          val newsId: Long = -1
      ) : NavDirections {
      override val actionId: Int get() = R.id.action_eventFragment_to_webViewFragment
      
      override val arguments: Bundle get() {
          val result = Bundle()
        
              result.putString("link", this.link)
        
              // A null title is stored as a null entry, so the key is present either way.
              result.putString("title", this.title)
        
              result.putLong("newsId", this.newsId)
        
          return result
      }
    }

    companion object {
        
      fun actionEventFragmentToWebViewFragment(
          link: String,
          title: String?,
          newsId: Long = -1
      ): NavDirections = ActionEventFragmentToWebViewFragment(link, title, newsId)
    }
}
