/*
 * Shows a permission tip as a full-width panel pinned to the top of the screen. The companion's
 * show first closes any tip it is tracking, then creates and shows a new one and keeps it in
 * instance, so at most one tip started through show is tracked at a time. The companion's dismiss
 * closes the tracked tip and forgets it, and onDestroy drops the reference when the tracked tip is
 * destroyed some other way.
 */
package top.dratevex.common.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import top.dratevex.common.R
import top.dratevex.common.bean.PermissionTip
import top.dratevex.common.databinding.CommonSnackbarTopBinding
import top.dratevex.common.utils.CommonUtils

class PermissionsDialog(private val tip: PermissionTip? = null) : DialogFragment() {

    private var binding: CommonSnackbarTopBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommonSnackbarTopBinding.inflate(layoutInflater, container, false)
        // The transparent background lets the layout's own shape show through, and match-parent
        // width with wrap-content height sizes the window to its content.
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the fragment manager rebuilds a shown tip without its text, so the
        // rebuilt one closes; a screen that still needs the tip shows a new one.
        if (tip == null) return dismiss()

        binding!!.run {
            tvSnackTitle.text = tip.title
            tvSnackMessage.text = tip.msg

            dialog?.window?.run {

                val params = attributes
                // The first value of the screen size pair is used as the width, so the panel spans
                // the screen edge to edge, and Gravity.TOP pins it to the top.
                params.width = CommonUtils.getScreenSize(requireContext()).first
                params.gravity = Gravity.TOP

                attributes = params
                attributes.windowAnimations = R.style.common_dialog_anim_top
            }


        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // A tip destroyed with its screen has no fragment manager left to dismiss it through.
        if (instance === this) instance = null
    }

    companion object {
        private var instance: PermissionsDialog? = null
        fun dismiss() {
            instance?.dismiss()
            instance = null
        }

        fun show(manager: FragmentManager, title: String, message: String) {
            dismiss()
            PermissionsDialog(PermissionTip(title, message)).apply {
                instance = this
                show(
                    manager, "permissions"
                )
            }
        }

    }

}
