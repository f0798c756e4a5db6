/*
 * Offers three choices in a bottom sheet; a tap on any of them sends one fixed tag string to the
 * listener and closes the dialog, with no separate confirm step. The init block places the window
 * and wires the three views of the binding that the base class supplies.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogStereoBinding

class StereoDialog(context: Context, val listener: OnStereoSelectListener) : BaseBindingDialog<DialogStereoBinding>(context, R.style.dialog_bottom_full) {

    /**
     * Each select method passes a literal tag, so the listener must compare against these exact
     * strings.
     */
    private fun selectHe(stereoDialog: StereoDialog, view: View) {
        stereoDialog.listener.onStereoSelected("STEREO_HE")
        stereoDialog.dismiss()
    }

    private fun selectHuan(stereoDialog: StereoDialog, view: View) {
        stereoDialog.listener.onStereoSelected("STEREO_HUAN")
        stereoDialog.dismiss()
    }

    private fun selectFen(stereoDialog: StereoDialog, view: View) {
        stereoDialog.listener.onStereoSelected("STEREO_FEN")
        stereoDialog.dismiss()
    }

    init {
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        // Zero decor padding together with MATCH_PARENT width lets the content span the full screen
        // width.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)

        binding.viewHe.setOnClickListener { selectHe(this, it) }
        binding.viewHuan.setOnClickListener { selectHuan(this, it) }
        binding.viewFen.setOnClickListener { selectFen(this, it) }
    }

    interface OnStereoSelectListener {
        fun onStereoSelected(tag: String)
    }
}
