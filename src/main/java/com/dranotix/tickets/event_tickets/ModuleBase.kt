/*
 * A module card under the tickets: an optional header (a view or a layout) in a card with the id
 * tickets_module_header, and a row of up to three buttons (left, middle, right) that appear once
 * they get a text. A button's click runs its plain listener, or, when one was set with
 * ...WithOrderSelector, the order-selector listener with the button's ExtraData; the tickets
 * screen wraps those to let the user pick an order first. A button that carries a callback value
 * also reports its press to the ModuleBaseDelegate set with setListener.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R

open class ModuleBase(context: Context) : LinearLayout(context), TicketsSDKModule {

    /** What a module button hands to its order-selector listener. */
    data class ExtraData(val buttonTitle: String?, val callbackValue: String?, val orderId: String? = null)

    /** Text put on a header label, aligned to one side. */
    class TextOverride(val text: String?, val orientation: Orientation = Orientation.LEFT) {
        enum class Orientation { LEFT, CENTER, RIGHT }

        fun override(textView: TextView) {
            textView.text = text
            textView.gravity = when (orientation) {
                Orientation.LEFT -> Gravity.START or Gravity.CENTER_VERTICAL
                Orientation.CENTER -> Gravity.CENTER
                Orientation.RIGHT -> Gravity.END or Gravity.CENTER_VERTICAL
            }
        }
    }

    /** Image put on a header image view; [cropRatio] is the height as a part of the width. */
    class ImageOverride(@DrawableRes val drawableId: Int, val cropRatio: Float = 0f) {
        fun override(imageView: ImageView) {
            imageView.setImageResource(drawableId)
            if (cropRatio > 0f) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.post {
                    val params = imageView.layoutParams
                    params.height = (imageView.width * cropRatio).toInt()
                    imageView.layoutParams = params
                }
            }
        }
    }

    private val headerCard: CardView
    private val buttonRow: LinearLayout
    private val buttons: Array<Button>
    private val callbackValues = arrayOfNulls<String>(3)
    private val orderSelectorListeners = arrayOfNulls<(ExtraData) -> Unit>(3)
    private val plainListeners = arrayOfNulls<OnClickListener>(3)
    private var delegate: ModuleBaseDelegate? = null

    var headerView: View? = null
        private set

    val firstButton: Button
        @JvmName("firstButtonView") get() = buttons[LEFT]

    fun getFirstButton(): Button = buttons[LEFT]

    val leftClickListenerForOrderSelector: ((ExtraData) -> Unit)? get() = orderSelectorListeners[LEFT]
    val middleClickListenerForOrderSelector: ((ExtraData) -> Unit)? get() = orderSelectorListeners[MIDDLE]
    val rightClickListenerForOrderSelector: ((ExtraData) -> Unit)? get() = orderSelectorListeners[RIGHT]

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.tickets_module_base, this, true)
        headerCard = findViewById(R.id.tickets_module_header)
        buttonRow = findViewById(R.id.tickets_module_buttons)
        buttons = arrayOf(
            findViewById(R.id.tickets_module_left_button),
            findViewById(R.id.tickets_module_middle_button),
            findViewById(R.id.tickets_module_right_button)
        )
        buttons.forEachIndexed { index, button ->
            button.visibility = GONE
            button.setOnClickListener { onButtonClicked(index, it) }
        }
    }

    fun setHeader(view: View) {
        headerCard.removeAllViews()
        headerCard.addView(view)
        headerCard.visibility = VISIBLE
        headerView = view
    }

    fun setHeader(@LayoutRes layoutId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutId, headerCard, false)
        setHeader(view)
        return view
    }

    fun setListener(delegate: ModuleBaseDelegate?) {
        this.delegate = delegate
    }

    fun setLeftButtonText(text: String?) = setButtonText(LEFT, text)
    fun setMiddleButtonText(text: String?) = setButtonText(MIDDLE, text)
    fun setRightButtonText(text: String?) = setButtonText(RIGHT, text)

    fun setLeftButtonCallbackValue(value: String?) { callbackValues[LEFT] = value }
    fun setMiddleButtonCallbackValue(value: String?) { callbackValues[MIDDLE] = value }
    fun setRightButtonCallbackValue(value: String?) { callbackValues[RIGHT] = value }

    fun setLeftClickListener(listener: OnClickListener?) { plainListeners[LEFT] = listener }
    fun setMiddleClickListener(listener: OnClickListener?) { plainListeners[MIDDLE] = listener }
    fun setRightClickListener(listener: OnClickListener?) { plainListeners[RIGHT] = listener }

    fun setLeftClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) { orderSelectorListeners[LEFT] = listener }
    fun setMiddleClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) { orderSelectorListeners[MIDDLE] = listener }
    fun setRightClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) { orderSelectorListeners[RIGHT] = listener }

    private fun setButtonText(index: Int, text: String?) {
        buttons[index].text = text
        buttons[index].visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
        buttonRow.visibility = if (buttons.any { it.visibility == VISIBLE }) VISIBLE else GONE
    }

    private fun onButtonClicked(index: Int, view: View) {
        val title = buttons[index].text?.toString()
        val callbackValue = callbackValues[index]
        val selector = orderSelectorListeners[index]
        when {
            selector != null -> selector(ExtraData(title, callbackValue))
            else -> plainListeners[index]?.onClick(view)
        }
        if (callbackValue != null) {
            delegate?.userDidPressActionButton(title, callbackValue)
        }
    }

    companion object {
        private const val LEFT = 0
        private const val MIDDLE = 1
        private const val RIGHT = 2
    }
}
