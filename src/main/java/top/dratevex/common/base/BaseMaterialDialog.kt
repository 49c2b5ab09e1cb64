/*
 * DialogFragment base that inflates its ViewBinding by reflection from the subclass's type
 * argument, then builds the dialog from createAlertDialog or the default and applies the user
 * theme overlays. onCreateView returns that same binding root, initViews runs once the view
 * exists, and the binding is released in onDestroyView, so binding may be read only between those
 * points.
 */
package top.dratevex.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import top.dratevex.common.helper.ThemeHelper
import java.lang.reflect.ParameterizedType

abstract class BaseMaterialDialog<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null

    // Non-null from onCreateDialog until onDestroyView.
    val binding: VB get() = _binding!!

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 使用反射获取 ViewBinding 并初始化
        val type = this::class.java.genericSuperclass as ParameterizedType
        val bindingClass = type.actualTypeArguments[0] as Class<VB>
        val method = bindingClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // Calls the static inflate with a null parent and attachToParent set to false, so the root
        // is not attached to any parent.
        _binding = method.invoke(null, layoutInflater, null, false) as VB
        // When createAlertDialog returns null, the call falls back to DialogFragment's plain
        // dialog.
        val dialog = createAlertDialog() ?: super.onCreateDialog(savedInstanceState)
        dialog.window?.decorView?.context?.theme?.let { theme ->
            if (!ThemeHelper.isSystemTheme())
                theme.applyStyle(ThemeHelper.getBaseTheme(), true)
            theme.applyStyle(ThemeHelper.getUserTheme(requireContext()), /* force = */ true)
        }
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    final override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Once this is cleared, reading binding throws until onCreateDialog runs again.
        _binding = null
    }

    protected abstract fun createAlertDialog(): AlertDialog?

    protected abstract fun initViews()

}
