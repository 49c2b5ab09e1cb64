/*
 * Activity base that builds its content from a ViewBinding. getLayoutId returns 0, and
 * getCustomView instead inflates the binding named as the type argument and keeps it in _binding
 * until onDestroy clears it.
 */
package top.dratevex.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    private var _binding: VB? = null

    // Non-null from getCustomView (in onCreate) until onDestroy.
    val binding: VB get() = _binding!!

    override fun getLayoutId(): Int {
        return 0
    }

    // Inflates the VB type argument through its generated static inflate()
    final override fun getCustomView(): View? {
        val superClass = javaClass.genericSuperclass
        // The concrete activity must extend this class directly with a concrete binding, as in
        // class MainActivity : BaseViewBindingActivity<ActivityMainBinding>(). A deeper subclass
        // has a non-parameterized genericSuperclass, so this cast throws.
        val clazz = (superClass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        _binding = method.invoke(null, layoutInflater, null, false) as VB
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
