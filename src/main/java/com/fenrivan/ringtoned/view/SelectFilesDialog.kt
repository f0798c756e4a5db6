/*
 * Bottom sheet of six sort choices: time, size and name, each ascending or descending. Every
 * choice sends a fixed key string to the listener and then dismisses the dialog.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogSelectBinding

/**
 * The context must be non-null; the assertion throws otherwise.
 */
class SelectFilesDialog(context: Context?, val sortListener: OnSortSelectListener) :
    BaseBindingDialog<DialogSelectBinding>(context!!, R.style.DialogTheme) {

    init {
        setCancelable(true)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Keys are plain strings of the form FIELD_ORDER, so the receiving code has to match these
        // exact literals.
        binding.viewTimeASC.setOnClickListener {
            sortListener.onSortSelect("TIME_ASC")
            dismiss()
        }
        binding.viewTimeDESC.setOnClickListener {
            sortListener.onSortSelect("TIME_DESC")
            dismiss()
        }
        binding.viewSizeASC.setOnClickListener {
            sortListener.onSortSelect("SIZE_ASC")
            dismiss()
        }
        binding.viewSizeDESC.setOnClickListener {
            sortListener.onSortSelect("SIZE_DESC")
            dismiss()
        }
        binding.viewNameASC.setOnClickListener {
            sortListener.onSortSelect("NAME_ASC")
            dismiss()
        }
        binding.viewNameDESC.setOnClickListener {
            sortListener.onSortSelect("NAME_DESC")
            dismiss()
        }
    }


    interface OnSortSelectListener {
        fun onSortSelect(sortType: String)
    }

    /**
     * Only calls show(); the window setup already happened in init.
     */
    fun showDialog() {
        show()
    }

}
