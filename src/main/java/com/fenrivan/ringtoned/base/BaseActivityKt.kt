/*
 * Base activity for view-binding screens: onCreate sets the content view from the generic binding,
 * then calls initView, initData and initEvent in that order, so subclasses can use the binding in
 * all three. It also sets up a toolbar whose navigation button finishes the activity, and keeps
 * one LoadingDialog that showLoading and dismissLoading share.
 */
package com.fenrivan.ringtoned.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.dylanc.viewbinding.base.ActivityBinding
import com.fenrivan.ringtoned.view.LoadingDialog

@Suppress("PackageName")
abstract class BaseActivityKt<VB : ViewBinding> : AppCompatActivity(),
    ActivityBinding<VB> by ActivityBindingDelegate() {

   /**
    * Stays null until the first showLoading call creates it, and that instance is reused
    * afterwards, so callers must handle null.
    */
   var loadingDialog: LoadingDialog? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithBinding()

        initView()
        initData()
        initEvent()
    }

    protected abstract fun initView()
    protected abstract fun initData()
    protected abstract fun initEvent()

    open fun setupToolbar(mToolbar: Toolbar, title: String?) {
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mToolbar.title = title
        mToolbar.setNavigationOnClickListener { onNavigationClick(this, it) }
    }

    private fun onNavigationClick(activity: BaseActivityKt<VB>, view: View) {
        activity.finish()
    }

    /**
     * show Loading
     */
    fun showLoading(msg: String) {
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        loadingDialog?.setMessage(msg)
        // Calling show only when the dialog is not already visible lets repeated calls just update
        // the message.
        if (!loadingDialog!!.isShowing) loadingDialog?.show()
    }

    /**
     * dismiss Loading
     */
    fun dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
