package com.fenrivan.ringtoned.base

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import binding.ViewBindingInflater

abstract class BaseBindingDialog<VB : ViewBinding>(context: Context, themeResId: Int) :
    AppCompatDialog(context, themeResId) {
    val binding = ViewBindingInflater.inflate(this, layoutInflater)

    /**
     * Property initializers run before this block, so binding already exists here.
     */
    init {
        setContentView(binding.root)
    }
}
