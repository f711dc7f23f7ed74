/*
 * Runs a bottom sheet dialog whose height, in dp, is applied as both the sheet's layout height and
 * its peek height. The dialog reports to this fragment through onShow. There the fragment finds
 * the sheet's BottomSheetBehavior through its CoordinatorLayout parameters, stores it, and
 * installs a state callback. The height setter can reapply the size to a dialog that is already
 * showing. Locking and dragging settings act through that stored behavior, so they have no effect
 * until onShow or the height setter has found it.
 */
package com.dranotix.tickets.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewParent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.util.DeviceDimensionHelper

public abstract class TmxBaseBottomSheetFragment : BottomSheetDialogFragment(),
    DialogInterface.OnShowListener {

    /**
     * Setting this stores the dp value and, when the fragment's view has a parent View, resizes
     * the sheet in pixels. It also captures the behavior again if it can. With no dialog or no
     * parent it only stores the value, which onShow applies later.
     */
    var height = DEFAULT_HEIGHT
        set(height) {
            field = height
            val dialog = dialog
            val bottomSheetDialog = if (dialog is BottomSheetDialog) dialog else null
            val bottomSheet =
                bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
            val viewParent: ViewParent? = view?.parent
            if (viewParent != null && viewParent is View) {
                val layoutParams = viewParent.layoutParams
                val behavior = (if (layoutParams is CoordinatorLayout.LayoutParams) layoutParams else null)?.behavior
                // This resize sits inside the parent check, so a dialog whose content view has no
                // parent View keeps its old height.
                bottomSheet?.layoutParams?.height =
                    DeviceDimensionHelper.convertDpToPixel(height, context)
                    .toInt()
                if (behavior != null && behavior is BottomSheetBehavior<*>) {
                    bottomSheetBehavior = behavior
                    bottomSheetBehavior
                        ?.setPeekHeight(
                            DeviceDimensionHelper
                                .convertDpToPixel(height, context)
                                .toInt()
                        )
                }
                bottomSheet?.requestLayout()
            }
        }

    @JvmField
    val bottomSheetListener: BottomSheetCallback = TmxBottomSheetListener()
    /**
     * Runs the base handling first, then snaps the sheet back to EXPANDED as soon as a drag
     * starts, so the user cannot pull it down.
     */
    @JvmField
    val bottomSheetListenerNoDragging: BottomSheetCallback =
        object : TmxBottomSheetListener() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                super.onStateChanged(bottomSheet, newState)
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    /**
     * This stays null until onShow or the height setter finds a BottomSheetBehavior on the view's
     * parent.
     */
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * When true, a tap outside no longer cancels the dialog, and every sheet state change is
     * forced back to EXPANDED.
     */
    var isDialogLocked = false
        set(value) {
            field = value
            dialog?.setCanceledOnTouchOutside(!value)
        }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Registering here makes onShow run after the dialog's views exist, which the
        // design_bottom_sheet lookup depends on.
        dialog.setOnShowListener(this)
        return dialog
    }

    public override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog =
            if (dialogInterface is BottomSheetDialog) dialogInterface else null
        val bottomSheet =
            bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
        // The sheet's height is set even when the behavior lookup below fails.
        bottomSheet?.layoutParams?.height =
            DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
        val viewParent: ViewParent? = view?.parent
        if (viewParent != null && viewParent is View) {
            val layoutParams = viewParent.layoutParams
            val behavior = (if (layoutParams is CoordinatorLayout.LayoutParams) layoutParams else null)?.behavior
            if (behavior != null && behavior is BottomSheetBehavior<*>) {
                bottomSheetBehavior = behavior
                // setBottomSheetCallback replaces any earlier callback. Every show therefore
                // restores the dragging-enabled listener and overrides a disableDragging call made
                // before the show.
                bottomSheetBehavior?.setBottomSheetCallback(bottomSheetListener)
                bottomSheetBehavior?.setPeekHeight(
                    DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
                )
            }
        }
    }

    /**
     * Both methods do nothing while bottomSheetBehavior is still null.
     */
    public fun enableDragging() {
        setBottomSheetListener(bottomSheetListener)
    }

    public fun disableDragging() {
        setBottomSheetListener(bottomSheetListenerNoDragging)
    }

    fun setBottomSheetListener(listener: BottomSheetCallback) {
        bottomSheetBehavior?.setBottomSheetCallback(listener)
    }

    open inner class TmxBottomSheetListener : BottomSheetCallback() {
        public override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The lock is checked first, so a locked sheet that reaches HIDDEN is expanded again
            // instead of dismissed.
            if (isDialogLocked) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        public override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    companion object {

        /**
         * Measured in dp, the same unit the height property uses.
         */
        @Deprecated("")
        const val DEFAULT_HEIGHT = 240f
    }
}
