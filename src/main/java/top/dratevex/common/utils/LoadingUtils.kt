/*
 * Builds a Material dialog around the inflated loading layout and titles it with msg. It shows the
 * dialog at once and returns it, so the caller must dismiss it. The cancelable flag decides
 * whether the user can cancel it.
 */
package top.dratevex.common.utils

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import top.dratevex.common.databinding.CommonDialogLoadingBinding

/**
 * 加载工具类
 */
object LoadingUtils {
    fun showLoadingDialog(context: Context, msg: String, cancelable: Boolean): AlertDialog {
        val viewBinding = CommonDialogLoadingBinding.inflate(LayoutInflater.from(context))
        val dialog = MaterialAlertDialogBuilder(context).setView(viewBinding.root)
            .setCancelable(cancelable).create()
        dialog.setTitle(msg)
        dialog.show()
        return dialog
    }
}
