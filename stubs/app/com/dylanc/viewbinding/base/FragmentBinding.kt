// Stand-in for ViewBindingKTX's FragmentBinding and FragmentBindingDelegate (com.dylanc.viewbinding.base; not served
// here): the fragment's binding, inflated from its generic type argument as the fragment's view.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

interface FragmentBinding<VB : ViewBinding> {
    val binding: VB
    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View
}

class FragmentBindingDelegate<VB : ViewBinding> : FragmentBinding<VB> {
    private var inflated: VB? = null

    override val binding: VB
        get() = checkNotNull(inflated) { "createViewWithBinding() has not been called" }

    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val vb: VB = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        inflated = vb
        return vb.root
    }
}
