/*
 * Shows a titled days/hours/minutes/seconds countdown that starts when the view is attached and
 * runs for a duration in milliseconds. The duration comes from the XML attribute or from
 * setCountDownDuration. The constructor reads the title and duration. onAttachedToWindow builds a
 * one-second CountDownTimer whose ticks split the remaining time across the four section views,
 * and whose finish notifies the optional expired listener. Detaching cancels the timer, and each
 * later attach starts a new timer from the full stored duration, so the duration must be set
 * before attachment to take effect.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewCountdownTimerBinding
import java.util.concurrent.TimeUnit

class CountdownTimerView : LinearLayout {
    /**
     * Inflating with attachToRoot true adds the layout under this LinearLayout; the constructor is
     * the first to touch it, when it sets the title.
     */
    private val root: TicketsViewCountdownTimerBinding by lazy {
        TicketsViewCountdownTimerBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }
    private val days: CountdownTimerSectionView by lazy { root.ticketsTimerSectionDays }
    private val hours: CountdownTimerSectionView by lazy { root.ticketsTimerSectionHours }
    private val minutes: CountdownTimerSectionView by lazy { root.ticketsTimerSectionMinutes }
    private val seconds: CountdownTimerSectionView by lazy { root.ticketsTimerSectionSeconds }
    /**
     * Milliseconds; zero or less means no timer is started on attach.
     */
    private var countDownDuration: Long = 0L
    private var countDownTimer: CountDownTimer? = null
    private var countDownExpiredListener: CountDownExpiredListener? = null


    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        var timerText: String? = null
        val typedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TMTicketsCountdownTimerView,
                0,
                0
            )

        try {
            timerText = typedArray.getString(R.styleable.TMTicketsCountdownTimerView_timerTitle)
            // The attribute is read as an int of milliseconds and defaults to 0 when absent.
            countDownDuration = typedArray.getInt(
                R.styleable.TMTicketsCountdownTimerView_countDownDuration,
                0
            ).toLong()
        } finally {
            typedArray.recycle()
        }

        root.ticketsTimerTitle.text = timerText
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countDownDuration > 0) {
            countDownTimer =  object : CountDownTimer(countDownDuration, REFRESH_INTERVAL_MILLIS) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each unit is floored from the total, then reduced modulo the next unit up;
                    // e.g. 90061000 ms gives 90061 s, 1501 min, 25 h and 1 day, shown as 1 day, 1
                    // hour, 1 minute, 1 second.
                    val second = millisUntilFinished / MILLIS_IN_SEC
                    val minute = second / SECS_IN_MIN
                    val hour  = minute / MINS_IN_HOUR
                    val day = hour / HOURS_IN_DAY
                    days.setValue(day)
                    hours.setValue(hour % HOURS_IN_DAY)
                    minutes.setValue(minute % MINS_IN_HOUR)
                    seconds.setValue(second % SECS_IN_MIN)
                }

                override fun onFinish() {
                    countDownExpiredListener?.onCountDownExpired()
                }
            }.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
    }

    fun setCountDownDuration(duration: Long) {
        countDownDuration = duration
    }

    fun setCountDownExpiredListener(listener: CountDownExpiredListener?) {
        countDownExpiredListener = listener
    }

    interface CountDownExpiredListener {
        fun onCountDownExpired()
    }

    companion object {
        private val REFRESH_INTERVAL_MILLIS: Long = TimeUnit.SECONDS.toMillis(1)
        private const val MINS_IN_HOUR = 60
        private const val HOURS_IN_DAY = 24
        private const val SECS_IN_MIN = 60
        private const val MILLIS_IN_SEC = 1000
    }
}
