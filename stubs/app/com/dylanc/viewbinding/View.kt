// Stand-in for ViewBindingKTX's View.getBinding(Class) (com.dylanc.viewbinding, file View.kt; not served here):
// binds an already inflated view through the binding class's static bind(View).
package com.dylanc.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException

fun <VB : ViewBinding> View.getBinding(clazz: Class<VB>): VB =
    try {
        clazz.cast(clazz.getMethod("bind", View::class.java).invoke(null, this))!!
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
