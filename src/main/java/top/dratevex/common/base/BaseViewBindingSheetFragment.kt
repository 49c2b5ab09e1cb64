/*
 * Plugs ViewBinding into BaseSheetFragment. The superclass gets layout id 0, which is never
 * inflated because onCreateContentView always returns the binding root. The binding is cleared in
 * onDestroyView, and both overrides are final.
 */
package top.dratevex.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingSheetFragment<VB : ViewBinding> : BaseSheetFragment(0) {

    private var _binding: VB? = null

    // Non-null from onCreateContentView until onDestroyView.
    val binding: VB get() = _binding!!

    // Inflates the VB type argument through its generated static inflate()
    final override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val superClass = javaClass.genericSuperclass
        // Takes the first type argument of the direct superclass, so only direct subclasses that
        // name a concrete binding class work; anything else fails this cast.
        val clazz = (superClass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        _binding = method.invoke(null, layoutInflater, container, false) as VB
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
