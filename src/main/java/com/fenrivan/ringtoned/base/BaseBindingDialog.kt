/*
 * Dialog base that inflates the generic binding type while it is being constructed and sets its
 * root as the content view, so binding can be used right after creation.
 */
package com.fenrivan.ringtoned.base

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

abstract class BaseBindingDialog<VB : ViewBinding>(context: Context, themeResId: Int) :
    AppCompatDialog(context, themeResId) {
    val binding: VB = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)

    init {
        setContentView(binding.root)
    }
}
