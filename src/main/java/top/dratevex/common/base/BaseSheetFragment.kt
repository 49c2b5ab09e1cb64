/*
 * Base for bottom-sheet dialogs. onCreateDialog configures the sheet behavior, the key listener
 * and the theme. onCreateView takes the content from the onCreateContentView hook or inflates
 * layoutResId, and onViewCreated then calls onViewReady. Behavior state changes are forwarded to
 * onSheetStateChanged, and the back key reaches dismissSheet through SheetKeyListener. The dialog,
 * view, stop and view-created overrides are final, so subclasses customize the sheet only through
 * the open hooks.
 */
package top.dratevex.common.base

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import top.dratevex.common.helper.ThemeHelper
import top.dratevex.common.utils.ToastUtils

abstract class BaseSheetFragment(val layoutResId: Int) : BottomSheetDialogFragment() {

    var alertDialog: AlertDialog? = null

    var rootView: View? = null

    abstract fun onViewReady()

    // [peek height, max height]; values <= 0 keep the behavior's defaults
    open fun getSheetHeights(): Array<Int> {
        return arrayOf(-1, -1)
    }

    // Returning null falls back to inflating layoutResId
    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    open fun onSheetStateChanged(newState: Int) {}

    fun showToast(msg: String?) {
        val context = context ?: return
        msg?.let { ToastUtils.showToast(context, it) }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val heights = getSheetHeights()
        // Arrays of any other length are ignored entirely. For example, arrayOf(600, -1) sets only
        // the peek height to 600.
        if (heights.size == 2) {
            dialog.behavior.apply {
                if (heights[0] > 0) peekHeight = heights[0]
                if (heights[1] > 0) maxHeight = heights[1]
            }
        }
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onSheetStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        dialog.setOnKeyListener(SheetKeyListener(this))
        // Styles go onto the dialog's own context theme. The base theme is applied only when the
        // system theme is not in use, then the user theme is applied last with force true, so its
        // attributes win.
        dialog.window?.decorView?.context?.theme?.apply {
            if (!ThemeHelper.isSystemTheme()) applyStyle(ThemeHelper.getBaseTheme(), true)
            applyStyle(ThemeHelper.getUserTheme(requireContext()), true)
        }
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the hook returns a view, layoutResId is never inflated, which is why the binding
        // subclass can pass 0.
        val view = onCreateContentView(inflater, container) ?: inflater.inflate(layoutResId, container, false)
        rootView = view
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears Glide's whole in-memory cache, not only images this sheet loaded, every time a
        // sheet is destroyed.
        Glide.get(requireContext()).clearMemory()
    }

    final override fun onStop() {
        super.onStop()
        // The window animation change is applied only from Android P upward; older versions keep
        // their animations on stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog?.window?.setWindowAnimations(-1)
        }
    }

    fun dismissSheet() {
        dismiss()
        // Besides dismissing the fragment, this also sets the sheet's behavior to hidden, finding
        // the sheet through the Material design_bottom_sheet id. This step is skipped if the
        // dialog, its window or that view is absent.
        dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            val s = BottomSheetBehavior.from(
                it
            )
            s.state = BottomSheetBehavior.STATE_HIDDEN
        }
        dialog?.dismiss()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewReady runs only if onCreateView stored a root view, so subclasses can rely on
        // rootView there.
        rootView?.let { onViewReady() }
    }
}
