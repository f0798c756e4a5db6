/*
 * Dialog for typing a new name: confirm passes non-empty input to the listener and closes, while
 * close only dismisses.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import android.view.ViewGroup
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogRenameBinding

/**
 * A null context throws at construction because of the non-null assertion.
 */
class ReNameDialog(context: Context?, val renameListener: OnRenameListener) :
        BaseBindingDialog<DialogRenameBinding>(context!!, R.style.DialogTheme) {

    init {
        setCancelable(true)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.viewConfirm.setOnClickListener {
            // Whitespace-only text counts as non-empty; empty input only swaps the hint to a
            // warning and keeps the dialog open.
            if (binding.inputText.text.isNullOrEmpty()) {
                binding.inputText.hint = "重命名不能为空"
            } else {
                renameListener.onRename(binding.inputText.text.toString())
                dismiss()
            }
        }
        binding.viewClose.setOnClickListener {
            dismiss()
        }
    }

    fun showWithName(name: String) {
        binding.inputText.hint = name
        binding.inputText.setText(name)
        show()
    }

    interface OnRenameListener {
        fun onRename(newName: String)
    }
}
