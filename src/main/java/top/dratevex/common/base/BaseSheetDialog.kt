/*
 * Bottom sheet dialog base that inflates the subclass's ViewBinding by reflection in onCreate,
 * sets it as the content, applies the user theme and calls initViews. Each onStart expands the
 * sheet to its full height and replaces the single state callback that forwards to
 * onSheetStateChanged. dismiss clears binding, and onStart restores it from inflatedBinding,
 * because onCreate does not run again when the same dialog instance is shown again.
 */
package top.dratevex.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import top.dratevex.common.helper.ThemeHelper
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseSheetDialog<VB : ViewBinding>(
    context: Context, @StyleRes themeId: Int = 0,
) : BottomSheetDialog(context, themeId) {
    private var _binding: VB? = null
    /**
     * Keeps the inflated binding through dismiss, so a later show can restore _binding without
     * inflating again.
     */
    private var inflatedBinding: VB? = null
    /**
     * Remembered so that onStart can remove the old callback before adding a new one.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    // Non-null from onCreate, and again from each later show, until dismiss.
    protected val binding: VB get() = _binding!!

    final override fun dismiss() {
        super.dismiss()
        _binding = null
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("RestrictedApi")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val superClass = javaClass.genericSuperclass
        // Fails fast when the direct superclass carries no type arguments, for example when a
        // subclass is declared without a binding type.
        if (superClass !is ParameterizedType) {
            throw IllegalArgumentException("Must specify a ViewBinding generic type.")
        }
        val bindingClass: Class<VB> =
            (superClass.actualTypeArguments[0] as Class<*>).asSubclass(ViewBinding::class.java) as Class<VB>
        val inflater = LayoutInflater.from(context)
        // 获取 inflate 方法的两种可能签名（1 参数或 3 参数）
        val inflateMethod: Method = try {
            bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // 尝试 1 个参数版本
            bindingClass.getMethod("inflate", LayoutInflater::class.java)
        }
        // 根据方法参数个数调用
        val paramCount = inflateMethod.parameterTypes.size
        val binding: VB = when (paramCount) {
            1 -> inflateMethod.invoke(null, inflater) as VB
            // A null parent with false leaves the root unattached until setContentView places it.
            3 -> inflateMethod.invoke(null, inflater, null, false) as VB
            else -> throw IllegalStateException("Unexpected inflate signature on \$bindingClass")
        }
        this._binding = binding
        inflatedBinding = binding
        setContentView(binding.root)
        window?.decorView?.context?.theme?.let { theme ->
            if (!ThemeHelper.isSystemTheme())
                theme.applyStyle(ThemeHelper.getBaseTheme(), true)
            theme.applyStyle(ThemeHelper.getUserTheme(context), /* force = */ true)
        }
        // A transparent window background means only the sheet's own background shows behind the
        // content.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initViews()
    }

    final override fun onStart() {
        super.onStart()
        // On a second show after dismiss, onCreate is skipped, so binding comes back from the
        // saved copy.
        if (_binding == null) _binding = inflatedBinding
        // Returns early, with no sizing or callback, if the Material sheet container is not found.
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        // 获取行为对象
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Setting the peek height to the sheet's current height, with fit-to-contents and the
        // expanded state, makes the sheet open fully instead of at a partial peek.
        behavior.peekHeight = bottomSheet.height
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // onStart runs on each show; the previous callback is removed before one that forwards to
        // onSheetStateChanged is added.
        sheetCallback?.let { behavior.removeBottomSheetCallback(it) }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onSheetStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // 可根据偏移做动画
            }
        }.also { sheetCallback = it })
    }


    protected abstract fun initViews()

    /**
     * Receives each BottomSheetBehavior state constant, such as STATE_EXPANDED or STATE_HIDDEN;
     * the default does nothing with it.
     */
    protected open fun onSheetStateChanged(newState: Int) {
        // 默认不做处理
    }

}
