/*
 * One number of the countdown (days, hours, minutes or seconds), always shown with two digits.
 * The unit's name is a separate label in the countdown layout.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

class CountdownTimerSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * 5 shows as "05", 120 as "120".
     */
    fun setValue(value: Long) {
        text = String.format(Locale.getDefault(), "%02d", value)
    }
}
