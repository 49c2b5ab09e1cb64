/*
 * Reacts to each view the layout inflater creates by reading the WindowInsetsHelper attributes
 * from its XML attributes. An edge-to-edge flag adds layout-fullscreen system UI flags to the
 * view, and three inset values from WindowInsetsHelper.OooO00o decide whether a WindowInsetsHelper
 * is built. When built, the helper becomes the view's insets listener and tag, and insets are
 * requested on first attach if the view is not yet attached.
 */
package rikka.insets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import rikka.layoutinflater.view.LayoutInflaterFactory

class OooO00o : LayoutInflaterFactory.OnViewCreatedListener {
    override fun onViewCreated(
        view: View,
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ) {
        // Resolved against the view's own context, not the context parameter, with no default
        // style attribute or style.
        val ta = view.context.obtainStyledAttributes(attrs, R.styleable.WindowInsetsHelper, 0, 0)

        // edgeToEdge is either a boolean or a reference to a boolean resource
        val edgeToEdge =
            if (ta.getType(R.styleable.WindowInsetsHelper_edgeToEdge) == TypedValue.TYPE_REFERENCE) {
                view.context.resources.getBoolean(ta.getResourceId(R.styleable.WindowInsetsHelper_edgeToEdge, 0))
            } else {
                ta.getBoolean(R.styleable.WindowInsetsHelper_edgeToEdge, false)
            }

        val fitInsets = WindowInsetsHelper.OooO00o(ta, view, R.styleable.WindowInsetsHelper_fitsSystemWindowsInsets)
        val paddingInsets = WindowInsetsHelper.OooO00o(ta, view, R.styleable.WindowInsetsHelper_layout_fitsSystemWindowsInsets)
        val consumeInsets = WindowInsetsHelper.OooO00o(ta, view, R.styleable.WindowInsetsHelper_consumeSystemWindowsInsets)

        ta.recycle()

        if (edgeToEdge) {
            // OR-ing keeps any flags already set on the view.
            view.systemUiVisibility = view.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // Infix or binds tighter than !=, so the helper is created only when at least one of the
        // three values is nonzero.
        if (fitInsets or paddingInsets or consumeInsets != 0) {
            WindowInsetsHelper(view, fitInsets, paddingInsets, consumeInsets).let {
                ViewCompat.setOnApplyWindowInsetsListener(view, it)
                view.setTag(R.id.tag_rikka_material_WindowInsetsHelper, it)

                if (!view.isAttachedToWindow) {
                    // Requests insets once the view gets attached
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // Removing itself first means insets are requested only on the first
                            // attach.
                            v.removeOnAttachStateChangeListener(this)
                            ViewCompat.requestApplyInsets(v)
                        }

                        override fun onViewDetachedFromWindow(v: View) {}
                    })
                }
            }
        }
    }
}
