package digital.wmt.mobile.android.clemsontigers.social

import android.content.Intent
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialTest {

    @Test
    fun socialTabShowsTheTeamsPostsNewestFirstAndOpensATappedPost() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        Screens.openTab(root, R.id.tab_social)
        val list = Screens.waitForRow(root, R.id.tab_social, R.id.list_social, "Rivalry week")!!

        // posted 1, 3 and 20 hours ago
        val texts = AppRunner.visibleText(list)
        val order = listOf("Rivalry week", "Tip-off tonight", "FINAL: Tigers 78").map { t -> texts.indexOfFirst { it.startsWith(t) } }
        assertTrue(texts.toString(), order.all { it >= 0 } && order == order.sorted())
        assertTrue(texts.contains("• 1h"))

        Screens.tap(list, "Rivalry week")
        val opened = shadowOf(root.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1:8765/api/pages/social/posts/7001", opened.dataString)
    }
}
