/*
 * Shows an update prompt with the release name and log, and data.level decides how easily it can
 * be dismissed. Levels below 2 get a cancel button. Levels above 0 make the AlertDialog
 * non-cancelable with CancelListener attached, and levels above 1 also make the fragment
 * non-cancelable with BackKeyListener. onViewCreated attaches the show listener to the dialog
 * built in onCreateDialog. Download failures return through onDownloadFailed, and onDestroyView
 * stops the download and releases the binding.
 */
package com.evtevan.evidence.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.AppNotifyData
import com.evtevan.evidence.databinding.DialogAppUpdateBinding
import top.dratevex.common.manager.download.DownLoadHelper
import top.dratevex.common.manager.download.DownloadManager
import top.dratevex.common.utils.ToastUtils

class AppUpdateDialog(
    val data: AppNotifyData, val callback: () -> Unit
) : DialogFragment() {

    /**
     * Nullable so onDestroyView can release it. It is created in onCreateDialog, and onCreateView
     * returns the same root.
     */
    var binding: DialogAppUpdateBinding? = null
    lateinit var mAlertDialog: AlertDialog
    /**
     * Both the helper and the key are kept so onDestroyView can dispose the running download and
     * cancel it in DownloadManager.
     */
    var downloadHelper: DownLoadHelper? = null
    var downloadKey: String? = null
    /**
     * Counts down once per failure. Starting at 3, the third failure reaches 0 and invokes
     * callback.
     */
    private var retryCount = 3

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogAppUpdateBinding.inflate(layoutInflater, null, false)
        binding!!.tvLog.text = data.log
        binding!!.tvName.text = data.name
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.app_version_log))
            .setView(binding!!.root)
            .setPositiveButton(getString(R.string.app_update), null)
        // Levels 0 and 1 can decline the update. Level 2 and above get no cancel button, and in
        // onViewCreated they also get the back-key listener.
        if (data.level < 2) {
            builder.setNegativeButton(getString(R.string.cancel),DialogClickListener(this, 0))
        }
        mAlertDialog = builder.create()
        if (data.level > 0) {
            mAlertDialog.setCancelable(false)
            mAlertDialog.setCanceledOnTouchOutside(false)
            mAlertDialog.setOnCancelListener(
                CancelListener(0)
            )
        }
        return mAlertDialog
    }

    /**
     * Returns the same root that onCreateDialog already set as the dialog's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = binding?.root

    override fun onDestroyView() {
        super.onDestroyView()
        // The download is stopped before binding is cleared, because DownloadAppListener writes
        // progress through binding with a non-null assertion.
        downloadHelper?.disposable?.dispose()
        downloadKey?.let {
            DownloadManager.cancelDownload(it)
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (data.level > 1) {
            isCancelable = false
            dialog?.setOnKeyListener(
                BackKeyListener(0)
            )
        }
        // mAlertDialog is lateinit, so this relies on onCreateDialog having run first, which
        // DialogFragment does before its view callbacks.
        mAlertDialog.setOnShowListener(
            DialogShowListener(this, 0)
        )
    }

    fun onDownloadFailed(msg: String) {
        // Each failure re-enables the text views and the positive button and hides the progress
        // bar, so the user can try again until the count runs out.
        retryCount--
        binding!!.tvName.isEnabled = true
        binding!!.tvLog.isEnabled = true
        binding!!.progress?.visibility = View.INVISIBLE
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
        ToastUtils.showToast(requireContext(), msg)
        if (retryCount <= 0)
            callback.invoke()
    }
}
