/*
 * The error banner of the tickets screens: two lines of text (the last update time and the
 * message, with the error code when there is one) and one button. The banner is laid over the
 * top of the given view group (shifted down by vShift pixels) by show() and taken off by
 * dismiss(). The retry button runs the banner's callback and closes it; the OK button only closes
 * it.
 */
package com.dranotix.tickets.customui

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.R

class TmxSnackbar private constructor(
    private val baseView: ViewGroup,
    line1: String?,
    line2: String?,
    errorCode: Double,
    val buttonType: ButtonType,
    private val vShift: Int,
    private val onAction: (() -> Unit)?
) {

    enum class ButtonType { BUTTON_OK, BUTTON_RETRY }

    private val context = baseView.context

    /** The banner view, for callers that look at what is shown. */
    val view: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(context.getColor(R.color.tickets_tm_black))
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(TextView(context).apply {
            text = line1
            setTextColor(Color.LTGRAY)
        })
        addView(TextView(context).apply {
            text = if (errorCode > 0) "$line2 (${errorCode.toLong()})" else line2
            setTextColor(Color.WHITE)
        })
        addView(Button(context).apply {
            text = context.getString(
                if (buttonType == ButtonType.BUTTON_RETRY) R.string.tickets_retry else R.string.tickets_okay
            )
            setOnClickListener {
                dismiss()
                if (buttonType == ButtonType.BUTTON_RETRY) onAction?.invoke()
            }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END
        })
    }

    val isShown: Boolean get() = view.parent != null

    /** Lays the banner over [parent] (the base view when it is the same group). */
    @JvmOverloads
    fun show(parent: ViewGroup = baseView) {
        if (isShown) return
        val params = if (parent is FrameLayout) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                .apply { topMargin = vShift }
        } else {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = vShift }
        }
        parent.addView(view, params)
        view.bringToFront()
    }

    fun dismiss() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        @JvmStatic
        fun make(
            baseView: ViewGroup,
            line1: String?,
            line2: String?,
            errorCode: Int,
            buttonType: ButtonType,
            vShift: Int,
            onAction: (() -> Unit)?
        ): TmxSnackbar = TmxSnackbar(baseView, line1, line2, errorCode.toDouble(), buttonType, vShift, onAction)

        @JvmStatic
        fun make(
            baseView: ViewGroup,
            line1: String?,
            line2: String?,
            errorCode: Double,
            buttonType: ButtonType,
            vShift: Int
        ): TmxSnackbar = TmxSnackbar(baseView, line1, line2, errorCode, buttonType, vShift, null)
    }
}
