// Stand-in for ViewBindingKTX's ViewBindingUtil (com.dylanc.viewbinding.base; the library is not served here):
// inflates the ViewBinding class that the owner's class hierarchy names as a type argument, through the
// binding's static inflate(LayoutInflater, ViewGroup, boolean).
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB =
        inflateWithGeneric(genericOwner, layoutInflater, null, false)

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, parent: ViewGroup): VB =
        inflateWithGeneric(genericOwner, LayoutInflater.from(parent.context), parent, false)

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(
        genericOwner: Any, layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): VB {
        val inflate = bindingClass(genericOwner.javaClass).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        try {
            @Suppress("UNCHECKED_CAST")
            return inflate.invoke(null, layoutInflater, parent, attachToParent) as VB
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /** The first ViewBinding subclass given as a type argument, from the owner's class up to its ancestors. */
    private fun bindingClass(ownerClass: Class<*>): Class<*> {
        var c: Class<*>? = ownerClass
        while (c != null) {
            (c.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
            }
            c = c.superclass
        }
        throw IllegalArgumentException("${ownerClass.name} names no ViewBinding type argument")
    }
}
