/*
 * Fragment base that builds its view from the generic binding type: onCreateView passes the
 * inflater and container to createViewWithBinding, supplied by FragmentBindingDelegate, and
 * returns the resulting view, so subclasses need not inflate layouts themselves.
 */
package com.fenrivan.ringtoned.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.FragmentBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate

@Suppress("PackageName")
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(),
    FragmentBinding<VB> by FragmentBindingDelegate() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createViewWithBinding(inflater, container)
    }

}
