/*
 * Plays one streamed audio URL at a time in a foreground service, driven by action intents sent
 * from companion helpers. UI code calls toggleAudio, which reads the shared state to choose play,
 * pause or resume, stores the URL in the companion and starts the service. onStartCommand posts
 * the foreground notification, then runs the matching action on an IO coroutine under playMutex,
 * so prepare, start, stop and release never overlap. State, URL, timing and buffering live in the
 * companion so they outlive a service instance, and one registered listener receives state,
 * buffering and once-a-second position updates.
 */
package digital.wmt.mobile.android.clemsontigers.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import digital.wmt.mobile.android.clemsontigers.R
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The service is also the player's completion, error, info and buffering listener, so player
 * events feed into the same stop and state logic as intents.
 */
class LiveAudioService : Service(), MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnBufferingUpdateListener {

    /**
     * Assigned only after prepare succeeds in initPlayer and cleared by releasePlayer; play treats
     * null as the signal to build a new player.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onBind(intent: Intent): IBinder {
        TODO("Return the communication channel to the service.")
    }

    override fun onCreate() {

    }


    /**
     * Built on the first notification and then reused, so later calls only change title and text;
     * the stop action is attached once, at creation.
     */
    private var builder: NotificationCompat.Builder? = null

    /**
     * Listener callbacks are posted here so UI code runs on the main thread.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)
    /**
     * Blocking player work such as prepare runs here; this scope is never cancelled, so a release
     * launched from onDestroy still runs.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Serialises every player action launched from intents and player callbacks, so a stop cannot
     * interleave with a play that is still preparing.
     */
    private val playMutex = Mutex()

    /**
     * A channel exists from construction so stopTicker always has something to cancel. With zero
     * initial delay and FIXED_DELAY, it emits at once, then one second after each tick is taken.
     */
    private var tickerChannel = ticker(delayMillis = 1000, initialDelayMillis = 0, mode = TickerMode.FIXED_DELAY)
    /**
     * Parent of the ticker loop; cancelled in onDestroy together with its scope.
     */
    private val tickerJob = Job()
    private val ioTickerScope = CoroutineScope(Dispatchers.IO + tickerJob)


    /**
     * prepare blocks until the source is ready, which is why callers run on IO. The player is
     * published to mediaPlayer only after prepare succeeds. On failure the local player is
     * released, state goes to STOPPED, then the notification is cancelled and releasePlayer ends
     * at IDLE with audioUrl cleared, so play finds mediaPlayer null and returns.
     */
    private suspend fun initPlayer(url: String) {
        val mp = MediaPlayer()
        try {
            setState(STATE_PREPARING)
            mp.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            mp.setDataSource(url)
            mp.prepare()
            setState(STATE_PREPARED)

            mediaPlayer = mp

            mediaPlayer?.setOnCompletionListener(this)
            mediaPlayer?.setOnErrorListener(this)
            mediaPlayer?.setOnInfoListener(this)
            mediaPlayer?.setOnBufferingUpdateListener(this)

            return
        } catch (e: Exception) {
            e.printStackTrace()
            mp.release()
            setState(STATE_STOPPED)
        }

        // Reached only when the try block threw, since success returns early.
        cancelOngoingNotification()
        releasePlayer()
    }


    private suspend fun setState(newState: Int) {
        // Written at once on the calling thread so toggleAudio sees the new value before the
        // listener hears of it.
        state = newState
        val url = audioUrl
        // Callbacks are posted to the main thread, since setState is called from IO coroutines.
        // The listener sees state as it was when setState was called.
        uiScope.launch {
            listener?.onStateChanged(newState, url)
        }
    }

    /**
     * Passes through RELEASING and ends at IDLE, the state ACTION_PLAY checks to choose play over
     * restart. Total time 1 matches what the ticker reports when there is no player.
     */
    private suspend fun releasePlayer() {
        setState(STATE_RELEASING)

        // With audioUrl cleared, a later play returns early; restart saves and restores it around
        // this call.
        audioUrl = null
        timeCurrentMs = 0
        timeTotalMs = 1
        bufferedPercents = 0

        mediaPlayer?.let {
            it.release()
        }
        mediaPlayer = null

        setState(STATE_IDLE)
    }

    /**
     * The notification is posted before any action because a service started with
     * startForegroundService must call startForeground promptly. Ticker start and stop run on the
     * calling thread right after the job is launched, except for play, where the ticker starts
     * only once the play job completes.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Stop intents carry no content_text, so they show the broadcast string.
        val contentText = intent?.getStringExtra("content_text") ?: getString(R.string.broadcast)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceCompat.startForeground(this, ONGOING_NOTIFICATION_ID, getDefaultForegroundNotification(contentText), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            val notificationManagerCompat = NotificationManagerCompat.from(this)
            notificationManagerCompat.notify(
                ONGOING_NOTIFICATION_ID,
                getDefaultForegroundNotification(contentText)
            )
        }

        if (intent != null) {
            when (intent.action) {
                ACTION_PLAY -> ioScope.launch {
                    playMutex.withLock {
                        // Any non-IDLE state goes through restart, which tears down the old player
                        // first; this covers a new URL chosen while STARTED or PAUSED.
                        if (state != STATE_IDLE) {
                            restart()
                        } else {
                            play()
                        }
                    }
                }.invokeOnCompletion {
                    uiScope.launch {
                        startTicker()
                    }
                }
                ACTION_STOP -> {
                    ioScope.launch {
                        playMutex.withLock { stop() }
                    }

                    // Runs immediately, possibly before the queued stop acquires the mutex.
                    stopTicker()
                }
                ACTION_PAUSE -> {
                    ioScope.launch {
                        playMutex.withLock { pause() }
                    }

                    stopTicker()
                }
                ACTION_RESUME -> {
                    ioScope.launch {
                        playMutex.withLock { resume() }
                    }

                    // resume may still be waiting on the mutex; meanwhile the ticker reports the
                    // current position.
                    startTicker()
                }
            }
        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // with a null intent.
        return START_NOT_STICKY
    }


    /**
     * Cancels the current channel first, so ticks never come from two loops. Each tick stores
     * position and duration for addListener and posts them to the listener; with no player they
     * fall back to 0 and 1. Cancelling the channel ends the for loop.
     */
    private fun startTicker() {
        stopTicker()
        tickerChannel = ticker(delayMillis = 1000, initialDelayMillis = 0, mode = TickerMode.FIXED_DELAY)
        ioTickerScope.launch {
            for (tick in tickerChannel) {
                try {
                    // Reading position from a player in the wrong state throws; the catch skips
                    // that tick and the loop continues.
                    val timeCurrent = mediaPlayer?.currentPosition ?: 0
                    val timeTotal = mediaPlayer?.duration ?: 1

                    timeCurrentMs = timeCurrent
                    timeTotalMs = timeTotal

                    uiScope.launch {
                        listener?.onTimeUpdated(timeCurrent, timeTotal, audioUrl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun stopTicker() {
        try {
            // Cancelling an already cancelled channel has no effect, so this is called freely on
            // every stop path and before each start.
            tickerChannel.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // true also removes the notification.
        stopForeground(true)

        ioScope.launch {
            playMutex.withLock { releasePlayer() }
        }

        stopTicker()
        try {
            tickerJob.cancel()
            ioTickerScope.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun play() {
        try {
            // Reads the companion audioUrl, not the intent's url extra; toggleAudio sets it before
            // sending the intent.
            val url = audioUrl ?: return

            if (mediaPlayer == null) {
                initPlayer(url)
            }

            // Null here means initPlayer failed and has already released everything, so STARTED is
            // never reported.
            val player = mediaPlayer ?: return
            player.start()
            setState(STATE_STARTED)
        } catch (e: Exception) {
            e.printStackTrace()
            releasePlayer()
        }
    }

    private suspend fun pause() {
        try {
            // Only a playing player is paused; otherwise state is left unchanged. Unlike resume,
            // errors here release the player.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                setState(STATE_PAUSED)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            releasePlayer()
        }
    }

    private suspend fun resume() {
        try {
            // A null player gives null, not false, so resume does nothing without a player.
            if (mediaPlayer?.isPlaying == false) {
                mediaPlayer?.start()
                setState(STATE_STARTED)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example: paused on A, toggleAudio with B sets audioUrl to B, ACTION_PLAY sees PAUSED, so A
     * is stopped and released, B is restored into audioUrl and play prepares B.
     */
    private suspend fun restart() {
        try {
            mediaPlayer?.stop()
            setState(STATE_STOPPED)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val url = audioUrl

        releasePlayer()

        audioUrl = url

        play()
    }

    /**
     * Ends at IDLE and calls stopSelf, so every stop, completion or error also ends the service.
     */
    private suspend fun stop() {
        cancelOngoingNotification()
        try {
            // stop on a player in the wrong state throws; that is logged and release still
            // follows.
            mediaPlayer?.stop()
            setState(STATE_STOPPED)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        releasePlayer()

        stopSelf()
    }


    /**
     * End of media is handled like a user stop: player released, notification removed, service
     * stopped.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        Log.d("MediaPlayer", "onCompletion")
        ioScope.launch {
            playMutex.withLock { stop() }
        }

        stopTicker()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d("MediaPlayer", "onError $what")
        ioScope.launch {
            playMutex.withLock { stop() }
        }

        stopTicker()
        // Returning false lets MediaPlayer also call onCompletion, which queues another stop under
        // the same mutex.
        return false
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d("MediaPlayer", "onInfo $what")
        // Info events are only logged and reported as not handled.
        return false
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        // Stored for addListener replay; unlike setState, the listener is called directly on the
        // thread delivering the player event.
        bufferedPercents = percent
        listener?.onBuffered(percent, audioUrl)
    }


    private fun cancelOngoingNotification() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(ONGOING_NOTIFICATION_ID)
    }

    private fun getDefaultForegroundNotification(contentText: String): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            val channel =
                NotificationChannel(
                    CHANNEL_DEFAULT_IMPORTANCE,
                    getString(R.string.live_audio),
                    importance
                )

            // No sound on the channel, so updates to the ongoing notification stay silent.
            channel.setSound(null, null)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Tapping Stop sends ACTION_STOP to this service, handled the same way as stopAudio.
        val stopIntent = Intent(this, LiveAudioService::class.java).apply {
            action = ACTION_STOP
        }

        val stopPendingIntent: PendingIntent = getServicePendingIntent(stopIntent)

        if (builder == null) {
            builder = NotificationCompat.Builder(
                this,
                CHANNEL_DEFAULT_IMPORTANCE
            )
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.clemson_logo)
                .addAction(R.drawable.ic_stop, "Stop", stopPendingIntent)
                .setContentTitle(getString(R.string.live_audio))
                .setContentText(contentText)
                .setSound(null)
        } else {
            builder?.setContentTitle(getString(R.string.live_audio))?.setContentText(contentText)
        }

        // Non-null here, since the branch above either created or updated it.
        return builder!!.build()
    }


    private fun getServicePendingIntent(intent: Intent): PendingIntent {
        // The seeded generator gives the same request code on every call, so with
        // FLAG_UPDATE_CURRENT an equal intent maps to one PendingIntent.
        val requestCode = Random(345).nextInt()

        // From O on, the stop action starts the service the same way startService does, as a
        // foreground service.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            PendingIntent.getService(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        else PendingIntent.getForegroundService(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        private const val ONGOING_NOTIFICATION_ID = 3344

        private const val CHANNEL_DEFAULT_IMPORTANCE = "audio_notifications"

        private const val TAG = "MediaPlayer"

        const val STATE_STARTED: Int = 0x0 // 0
        const val STATE_STOPPED: Int = 0x1 // 1
        const val STATE_PAUSED: Int = 0x2 // 2
        const val STATE_PREPARING: Int = 0x3 // 3
        const val STATE_PREPARED: Int = 0x4 // 4
        const val STATE_RELEASING: Int = 0x5 // 5
        const val STATE_IDLE: Int = -0x1 // -1

        /**
         * Lives in the companion so UI code can read it without binding, and it persists across
         * service instances.
         */
        private var state: Int = STATE_IDLE

        /**
         * Set by toggleAudio before the intent is sent; the service plays whatever is stored here.
         */
        private var audioUrl: String? = null
        /**
         * Last values sent out, kept so addListener can replay them.
         */
        private var timeCurrentMs = 0
        private var timeTotalMs = 1
        private var bufferedPercents = 0


        private const val ACTION_STOP = "action_stop"
        private const val ACTION_PLAY = "action_play"
        private const val ACTION_PAUSE = "action_pause"
        private const val ACTION_RESUME = "action_resume"


        /**
         * Only STARTED playback is stopped; a paused player and its service are left running.
         */
        fun stopAllAudio(context: Context) {
            if (state == STATE_STARTED) {
                stopAudio(context)
            }
        }

        /**
         * The same URL toggles pause and resume; a different URL, or a stopped or idle player,
         * starts url. In PREPARING, PREPARED or RELEASING no branch matches and the call does
         * nothing. Example: state PAUSED and url equal to audioUrl, so resumeAudio sends
         * ACTION_RESUME.
         */
        fun toggleAudio(url: String, title: String, context: Context) {
            when (state) {
                STATE_STARTED -> {
                    if (url != audioUrl) {
                        audioUrl = url
                        playAudio(url, title, context)
                    } else {
                        pauseAudio(title, context)
                    }
                }
                STATE_PAUSED -> {
                    if (url != audioUrl) {
                        audioUrl = url
                        playAudio(url, title, context)
                    } else {
                        resumeAudio(title, context)
                    }
                }
                STATE_STOPPED -> {
                    audioUrl = url
                    playAudio(url, title, context)
                }
                STATE_IDLE -> {
                    audioUrl = url
                    playAudio(url, title, context)
                }
            }
        }

        private fun playAudio(url: String, content: String, context: Context) {
            val playIntent = Intent(context, LiveAudioService::class.java).apply {
                action = ACTION_PLAY
                putExtra("url", url)
                putExtra("content_text", content)
            }

            startService(playIntent, context)
        }

        /**
         * Sends no content text, so the notification falls back to the broadcast string.
         */
        private fun stopAudio(context: Context) {
            val stopIntent = Intent(context, LiveAudioService::class.java).apply {
                action = ACTION_STOP
            }

            startService(stopIntent, context)
        }

        private fun pauseAudio(content: String, context: Context) {
            val pauseIntent = Intent(context, LiveAudioService::class.java).apply {
                action = ACTION_PAUSE
                putExtra("content_text", content)
            }

            startService(pauseIntent, context)
        }

        private fun resumeAudio(content: String, context: Context) {
            val resumeIntent = Intent(context, LiveAudioService::class.java).apply {
                action = ACTION_RESUME
                putExtra("content_text", content)
            }

            startService(resumeIntent, context)
        }


        /**
         * Only one listener is held; adding another replaces the first.
         */
        private var listener: AudioPlayerCallback? = null

        /**
         * Replays current state, buffering and time at once so a new screen need not wait for the
         * next event; these calls run on the caller's thread.
         */
        fun addListener(listener: AudioPlayerCallback) {
            this.listener = listener
            this.listener?.onStateChanged(state, audioUrl)
            this.listener?.onBuffered(bufferedPercents, audioUrl)
            this.listener?.onTimeUpdated(timeCurrentMs, timeTotalMs, audioUrl)
        }

        fun removeListener() {
            listener = null
        }

        /**
         * From O on, startForegroundService obliges the service to call startForeground, which
         * onStartCommand does before anything else.
         */
        private fun startService(intent: Intent, context: Context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                context.startForegroundService(intent)
            }
        }
    }
}
