/*
 * Fragment counterpart of the binding base. createView inflates the VB binding reflectively
 * through its generated inflate method, and onDestroyView drops it, because the binding holds
 * views that the fragment instance outlives.
 */
package top.dratevex.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var _binding: VB? = null

    // Non-null from createView until onDestroyView.
    val binding: VB get() = _binding!!

    // Inflates the VB type argument through its generated static inflate()
    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val superClass = javaClass.genericSuperclass
        // Reads the first type argument of the direct superclass, so only direct subclasses that
        // name a concrete binding class work.
        val clazz = (superClass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        // Passing false leaves attaching the root to the container to the fragment machinery.
        _binding = method.invoke(null, layoutInflater, container, false) as VB
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
