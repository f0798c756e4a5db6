// Stand-in for ViewBindingKTX's ActivityBinding and ActivityBindingDelegate (com.dylanc.viewbinding.base; not served
// here): the activity's binding, inflated from its generic type argument and set as its content view.
package com.dylanc.viewbinding.base

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

interface ActivityBinding<VB : ViewBinding> {
    val binding: VB
    fun ComponentActivity.setContentViewWithBinding()
}

class ActivityBindingDelegate<VB : ViewBinding> : ActivityBinding<VB> {
    private var inflated: VB? = null

    override val binding: VB
        get() = checkNotNull(inflated) { "setContentViewWithBinding() has not been called" }

    override fun ComponentActivity.setContentViewWithBinding() {
        val vb: VB = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        inflated = vb
        setContentView(vb.root)
    }
}
