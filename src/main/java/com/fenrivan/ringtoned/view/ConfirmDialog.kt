/*
 * A cancelable, full-width confirmation dialog whose confirm and close views notify an optional
 * listener and then dismiss it. Callers set the title, message and confirm label through
 * showConfirm, which also shows the dialog.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import android.view.WindowManager
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogConfirmBinding

class ConfirmDialog(
    context: Context?,
    private val listener: ConfirmListener?
) : BaseBindingDialog<DialogConfirmBinding>(context!!,R.style.DialogTheme) {

    init {
        setCancelable(true)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // The listener runs before dismiss. Neither callback passes data, so the listener always
        // gets the default null.
        binding.viewConfirm.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        binding.viewClose.setOnClickListener {
            listener?.onClose()
            dismiss()
        }

    }

    fun showConfirm(title:String?, msg:String?,confirm:String?) {
        binding.tvMsg.text = msg
        binding.tvTitle.text = title
        binding.viewConfirm.text = confirm
        show()
    }

    interface ConfirmListener{
        fun onConfirm(data: Any? = null)
        fun onClose(data: Any? = null)
    }

}
