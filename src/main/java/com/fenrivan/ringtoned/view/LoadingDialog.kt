/*
 * A loading dialog that neither back press nor an outside touch can close, so only code can
 * dismiss it.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogLoadBinding

class LoadingDialog(context: Context?) : BaseBindingDialog<DialogLoadBinding>(context!!,R.style.DialogTheme) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Only updates the text; callers still show and dismiss the dialog themselves.
     */
    fun setMessage( msg :String?){
        binding.viewMsg.text = msg
    }
}
