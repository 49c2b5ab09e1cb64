/*
 * Defines a loading dialog whose back press and cancel icon both report to an OnLoadingListener,
 * plus a builder that inflates the loading layout, starts the animated image and wires the cancel
 * icon to the listener.
 */
package top.dratevex.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import top.dratevex.common.R
import top.dratevex.common.helper.loadRoundedGif

class LoadingDialog(context: Context, themeId: Int) : Dialog(context, themeId) {
    private var listener: OnLoadingListener? = null

    fun setListener(listener: OnLoadingListener?) {
        this.listener = listener
    }

    override fun onBackPressed() {
        // onCancel returns Unit, which is never null, so the default back handling, which closes
        // the dialog, runs only when no listener is set.
        listener?.onCancel() ?: super.onBackPressed()
    }

    class Builder(mContext: Context) {
        var listener: OnLoadingListener? = null

        var view = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_pro_loading, null)

        var ivLoading = view.findViewById<ImageView>(R.id.ivLoading)
        var tvMsg = view.findViewById<TextView>(R.id.tvMsg)
        var ivCancel = view.findViewById<ImageView>(R.id.ivCancel)

        init {

            ivLoading.loadRoundedGif(R.drawable.common_animated)

            ivCancel.setOnClickListener {
                listener?.onCancel()
            }


        }

    }

    interface OnLoadingListener {
        fun onCancel()
    }
}
