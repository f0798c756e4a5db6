/*
 * Checks that each layout's generated view-binding class can inflate its layout under the app
 * theme. The test maps every field of R.layout to a binding class name and keeps those classes
 * that exist. It then calls each one's static inflate(LayoutInflater) by reflection and gathers
 * every failure into one message.
 */
package com.fenrivan.ringtoned

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.InvocationTargetException

/** Every layout with a view-binding class inflates through it: right root type, every bound view present. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {

    @Test
    fun everyBindingInflates() {
        // The name follows view binding's rule, so dialog_vip becomes Dialog, Vip and Binding,
        // giving DialogVipBinding; a layout with no such class is skipped.
        val bindings = R.layout::class.java.fields.mapNotNull { f ->
            val name = f.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            try {
                Class.forName("com.fenrivan.ringtoned.databinding.$name")
            } catch (e: ClassNotFoundException) {
                null
            }
        }
        assertTrue("no binding classes found", bindings.isNotEmpty())
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // InvocationTargetException wraps what inflate threw, and it is collected rather than
        // thrown, so a single run reports every broken layout.
        val failures = bindings.mapNotNull { cls ->
            try {
                cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                null
            } catch (e: InvocationTargetException) {
                "${cls.simpleName}: ${e.targetException}"
            }
        }
        // Comparing with an empty string prints every failing class and its cause in the assertion
        // message.
        assertEquals("", failures.joinToString("\n"))
    }
}
