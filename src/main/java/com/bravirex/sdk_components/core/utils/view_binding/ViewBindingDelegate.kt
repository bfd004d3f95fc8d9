package com.bravirex.sdk_components.core.utils.view_binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds a fragment's view on first access and keeps the binding until the fragment's view is
 * destroyed; the next access after that binds the new view.
 */
class ViewBindingDelegate<T : ViewBinding>(
    private val factory: (Fragment) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        val created = factory(thisRef)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
            binding = created
        }
        return created
    }
}

/** Binds the fragment's view with [bind] (usually a binding class's static bind method). */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ViewBindingDelegate<T> =
    ViewBindingDelegate { fragment -> bind(fragment.requireView()) }

/** Binds the fragment's view with the static bind(View) method of the binding class [T]. */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): ViewBindingDelegate<T> {
    val bindMethod = T::class.java.getMethod("bind", View::class.java)
    return ViewBindingDelegate { fragment -> T::class.java.cast(bindMethod.invoke(null, fragment.requireView()))!! }
}
