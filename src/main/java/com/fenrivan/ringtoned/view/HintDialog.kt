/*
 * A cancelable, full-width message dialog whose single button only dismisses it. showMessage sets
 * the text and shows the dialog in one call.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import android.view.WindowManager
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogHintBinding

class HintDialog(context: Context) : BaseBindingDialog<DialogHintBinding>(
    context,
    R.style.DialogTheme
) {
    init {
        this.setCancelable(true)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // No callback exists here, so callers cannot tell when the user acknowledged the hint.
        binding.viewConfirm.setOnClickListener {
            dismiss()
        }

    }

    fun showMessage(msg:String?) {
        binding.viewMsg.text = msg
        show()
    }

}
