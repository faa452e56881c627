/*
 * Finds every generated view-binding class in the compiled output and inflates each against a
 * fresh FrameLayout. Failures are collected rather than stopping the test at the first one.
 * bindingClasses locates the classes folder from the package's resource URL and walks it. inflate
 * picks whichever static inflate method a class offers. The test unwraps reflection's wrapper
 * exceptions to report the real cause for each class.
 */
package com.renvitec.doctor.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.net.URLDecoder

/**
 * Inflates the layout of every view-binding class in the tree and binds it: a layout that lacks a
 * view the binding looks up makes bind() throw "Missing required view with ID", a view of another
 * class makes it throw ClassCastException.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingFindsAllItsViews() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // Material widgets refuse to inflate without a MaterialComponents-based theme, so the
        // theme is set before any layout is inflated.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val inflater = LayoutInflater.from(activity)
        val classes = bindingClasses()
        // A low count means the folder scan went wrong; without this check an empty failure list
        // would pass with nothing tested.
        assertTrue("no binding classes found", classes.size > 500)

        val failures = classes.mapNotNull { cls ->
            val parent = FrameLayout(activity)
            try {
                inflate(cls, inflater, parent)
                null
            } catch (e: Throwable) {
                // Method.invoke wraps errors in InvocationTargetException, so the cause chain is
                // searched for the missing-view or ClassCastException error; if none matches, the
                // innermost cause is reported.
                val chain = generateSequence(e) { it.cause }.toList()
                val cause = chain.firstOrNull {
                    (it is NullPointerException && it.message.orEmpty().startsWith("Missing required view")) || it is ClassCastException
                } ?: chain.last()
                "${cls.simpleName}: $cause"
            }
        }
        assertTrue("${failures.size} of ${classes.size} bindings failed:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /** Merge layouts have only inflate(inflater, parent), which attaches to the parent. */
    private fun inflate(cls: Class<*>, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Ordinary layouts have static inflate(LayoutInflater, ViewGroup, boolean); passing false
        // keeps the view unattached.
        val threeArgs = cls.methods.firstOrNull {
            it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(
                arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            )
        }
        if (threeArgs != null) return threeArgs.invoke(null, inflater, parent, false) as ViewBinding
        // first throws NoSuchElementException when a class has neither form.
        val twoArgs = cls.methods.first {
            it.name.startsWith("inflate") && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(
                arrayOf(LayoutInflater::class.java, ViewGroup::class.java)
            )
        }
        return twoArgs.invoke(null, inflater, parent) as ViewBinding
    }

    /** Every class of a binding/databinding package that the app's classes folder holds. */
    private fun bindingClasses(): List<Class<*>> {
        val loader = javaClass.classLoader!!
        // Only file URLs are kept, so entries inside jars are skipped. URLDecoder turns escapes
        // such as %20 back into characters. Four parents up from com/renvitec/doctor/binding is
        // the classes root.
        val roots = loader.getResources("com/renvitec/doctor/binding").toList()
            .filter { it.protocol == "file" }
            .map { File(URLDecoder.decode(it.path, "UTF-8")).parentFile.parentFile.parentFile.parentFile }
        return roots.flatMap { root ->
            root.walkTopDown()
                .filter { it.isFile && it.name.endsWith(".class") && !it.name.contains('$') }
                .filter { it.parentFile.name.endsWith("binding") && !it.path.contains("/androidx/") }
                .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
                .toList()
        }.distinct()
            .map { Class.forName(it, false, loader) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) && !it.isInterface }
            .filter { it.superclass == Any::class.java }
            .sortedBy { it.name }
    }
}
