/*
 * Covers video playback. playFootballVideo walks from the video tab through Football's video list
 * into the player and waits until the player holds a media item. recreate rebuilds the activity as
 * a configuration change does and catches the new instance through lifecycle callbacks. The tests
 * check the file played, autoplay on a cellular connection under each setting, that a recommended
 * video survives recreation, and that a failed thumbnail falls back to the placeholder. Network
 * state and the autoplay preference are set before the player screen is opened.
 */
package digital.wmt.mobile.android.clemsontigers.video

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.ui.PlayerView
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.RootActivity
import digital.wmt.mobile.android.clemsontigers.Screens
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class VideoTest {

    /**
     * A getter, so each use asks ApplicationProvider for the context of the running test.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** The video tab, then Football's videos, then the football video in the player. */
    private fun playFootballVideo(root: RootActivity): PlayerView {
        Screens.openTab(root, R.id.tab_video)
        val groups = Screens.waitForRow(root, R.id.tab_video, R.id.list_videos, "Press conference: rivalry week")!!
        // The group's sport title leads to that sport's own video list.
        Screens.tap(groups, "Press conference: rivalry week", R.id.btn_sport_title)
        val videos = Screens.waitForRow(root, R.id.videoBySportFragment, R.id.list_videos, "Press conference: rivalry week")!!
        assertTrue(AppRunner.visibleText(root.window.decorView).contains("Football Videos"))
        Screens.tap(videos, "Press conference: rivalry week", R.id.news_container)
        assertEquals(R.id.videoViewFragment2, Screens.nav(root).currentDestination?.id)
        val player = Screens.current(root).requireView().findViewById<PlayerView>(R.id.video_view)
        // The player loads later; a current media item shows the video was handed to it.
        assertTrue("video loaded", AppRunner.waitFor { player.player?.currentMediaItem != null })
        return player
    }

    /** Recreates [root] as a configuration change (a rotation) does; the new RootActivity. */
    private fun recreate(root: RootActivity): RootActivity {
        // This is set by the callback when the replacement RootActivity is created. If it stays
        // null, !! fails the call.
        var created: RootActivity? = null
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            // Only RootActivity instances are kept, so any other activity created meanwhile is
            // ignored.
            override fun onActivityCreated(a: Activity, b: Bundle?) { if (a is RootActivity) created = a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        }
        // The callbacks are registered before recreate so the new instance's creation is seen.
        // They are removed afterwards so they do not outlive this call.
        root.application.registerActivityLifecycleCallbacks(callbacks)
        root.recreate()
        AppRunner.idle()
        root.application.unregisterActivityLifecycleCallbacks(callbacks)
        return created!!
    }

    @Test
    fun videoTabLeadsToASportsVideosAndPlaysTheChosenOne() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        val player = playFootballVideo(root)

        assertTrue(AppRunner.visibleText(root.window.decorView).contains("Press conference: rivalry week"))
        val uri = player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The football video must be served from the 720 file.
        assertTrue(uri, uri.endsWith("/files/video-720.mp4"))
    }

    @Test
    fun onMobileDataAVideoStartsByItselfOnlyWhenTheSettingAllowsIt() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cellular = ShadowNetworkCapabilities.newInstance()
        // The active network reports a cellular transport, so the test plays the mobile-data case.
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, cellular)
        AppRunner.serve()

        Prefs.setVideoAutoplay(Prefs.AUTOPLAY_WIFI, context)
        val root = Screens.startAtHome()
        // With AUTOPLAY_WIFI on this cellular network, the video must not start by itself.
        assertFalse(playFootballVideo(root).player!!.playWhenReady)

        Prefs.setVideoAutoplay(Prefs.AUTOPLAY_WIFI_MOBILE, context)
        // Two back presses leave the player and the sport's video list, so the same path is walked
        // again under the new setting.
        root.onBackPressedDispatcher.onBackPressed()
        root.onBackPressedDispatcher.onBackPressed()
        AppRunner.idle()
        // With AUTOPLAY_WIFI_MOBILE, the same video on the same network must start by itself.
        assertTrue(playFootballVideo(root).player!!.playWhenReady)
    }

    @Test
    fun aRecommendedVideoStaysInThePlayerWhenTheScreenIsRecreated() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        val player = playFootballVideo(root)
        val recommendations = Screens.current(root).requireView().findViewById<RecyclerView>(R.id.list_videos)
        // A tapped recommendation replaces the video in the same player, which must switch to the
        // 360 file.
        Screens.tap(recommendations, "Soccer: goal of the week")
        assertTrue("recommended video playing", AppRunner.waitFor {
            player.player?.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/files/video-360.mp4")
        })

        // Recreation gives new views and a new player, so everything below is looked up from the
        // new activity.
        val again = recreate(root)
        val shown = Screens.current(again).requireView()
        val playerAgain = shown.findViewById<PlayerView>(R.id.video_view)
        assertTrue("video loaded", AppRunner.waitFor { playerAgain.player?.currentMediaItem != null })
        // Both the title and the URL must belong to the recommended video, not to the football
        // video the screen opened with.
        assertEquals("Soccer: goal of the week", shown.findViewById<TextView>(R.id.tv_title).text.toString())
        val uri = playerAgain.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, uri.endsWith("/files/video-360.mp4"))
    }

    @Test
    fun aVideoWhoseImageFailsToLoadShowsThePlaceholder() {
        // The image path of news post 1010 is pointed at a file the server does not have, so
        // loading it fails.
        AppRunner.serve(AppRunner.sampleDataWithNews { posts ->
            (0 until posts.length()).map { posts.getJSONObject(it) }.first { it.getLong("id") == 1010L }
                .getJSONObject("image").put("image", "files/no-such-image.png")
        })
        val root = Screens.startAtHome()
        Screens.openTab(root, R.id.tab_video)
        val groups = Screens.waitForRow(root, R.id.tab_video, R.id.list_videos, "Press conference: rivalry week")!!

        // The thumbnail sits inside news_container1 of the group row.
        val image = Screens.rowWith(groups, "Press conference: rivalry week")!!
            .findViewById<View>(R.id.news_container1).findViewById<ImageView>(R.id.iv_image)
        // The placeholder is recognised by the resource its drawable was created from. The larger
        // wait argument allows for the failed image request.
        assertTrue("placeholder shown", AppRunner.waitFor(10) {
            image.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.img_placeholder
        })
    }
}
