package com.fenrivan.ringtoned.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @see BaseQuickAdapter
 * BRVAH Adapter whose items are inflated from a view binding and held by a [BaseBindingHolder];
 * use [BaseBindingHolder.getViewBinding] to get the item's viewBinding.
 */
abstract class BaseBindingQuickAdapter<T : Any, VB : ViewBinding>(@LayoutRes layoutResId: Int = -1) :
    BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder>(layoutResId) {
    /**
     * Inflates the item's view binding and wraps it in a [BaseBindingHolder].
     * @param viewType int
     * @return BaseBindingHolder
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        // This override ignores layoutResId, so the -1 default is not inflated here; the item
        // comes from the binding type.
        ViewBindingUtil.inflateWithGeneric<ViewBinding>(this, parent).let {
            return BaseBindingHolder(it)
        }
    }

    /**
     * A holder made from a plain view has only a root-only binding, so getViewBinding to a
     * generated type fails on it.
     */
    class BaseBindingHolder(val binding: ViewBinding) :
        BaseViewHolder(binding.root) {

        // Wraps a plain item view in a binding whose root is that view
        constructor(itemView: View) : this(ViewBinding { itemView })

        /**
         * The cast is not checked here; a wrong VB throws ClassCastException where the result is
         * used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <VB : ViewBinding> getViewBinding(): VB = binding as VB
    }

}
