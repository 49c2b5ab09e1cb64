/*
 * Routes dialog button clicks by flag: 0 renames from RenameDialog, 1 installs or downloads an
 * update for AppUpdateDialog, and others return InputDialog text. Each branch casts the dialog and
 * uses binding!!, so the dialog must match the flag and its view must exist.
 */
package com.evtevan.evidence.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.R
import com.evtevan.evidence.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.showView
import top.dratevex.common.manager.download.DownloadConfig
import top.dratevex.common.manager.download.DownloadManager
import top.dratevex.common.utils.PathUtils
import top.dratevex.common.utils.UriUtils
import android.text.TextUtils

/**
 * 按钮点击监听
 */
class DialogButtonClickListener(private val dialog: DialogFragment, private val flag: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (flag) {
            0 -> {
                val fileDialog = dialog as RenameDialog
                // The name is read on the click thread before switching to IO, because renameTask
                // runs off the main thread, where views should not be touched.
                val name = fileDialog.binding!!.tvName.text.toString()

                dialog.lifecycleScope.launch(Dispatchers.IO) {
                    fileDialog.renameTask(name)
                }
            }

            1 -> {
                val appDialog = dialog as AppUpdateDialog
                val binding = dialog.binding!!

                // Inputs, progress and the positive button are locked first so a second tap cannot
                // start another download or install.
                binding.tvName.isEnabled = false
                binding.tvLog.isEnabled = false
                binding.progress.showView()

                val button = appDialog.mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                button.isEnabled = false

                val appData = appDialog.data
                // The APK name comes from the app name's hashCode; for example "abc" gives
                // 96354.apk, so the same name reuses the cached file.
                val fileName = "${appData.name.hashCode()}.apk"
                val filePath = PathUtils.resolvePath(FileUtils.cacheDir, fileName)

                if (fileExists(filePath)) {
                    UriUtils.instance.getUriForPath(appDialog.requireContext(), filePath)?.let {
                        val install = Intent(Intent.ACTION_VIEW)
                        install.setDataAndType(it, "application/vnd.android.package-archive")
                        install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        appDialog.startActivity(install)
                    } ?: run {
                        top.dratevex.common.utils.FileUtils.deleteFile(File(filePath))
                        val info = appDialog.getString(R.string.unknown_error)
                        appDialog.onDownloadFailed(info)
                    }
                } else {
                    // The download key is the url's hashCode as text; the returned helper is
                    // stored on the dialog before startDownload is called.
                    appDialog.downloadKey = appData.url.hashCode().toString()
                    val config = DownloadConfig(appDialog.downloadKey!!, appData.url, filePath)

                    DownloadManager.startDownload(config, appDialog.lifecycleScope, DownloadAppListener(appDialog, filePath))
                        .also { appDialog.downloadHelper = it }.startDownload()
                }
            }

            else -> {
                val inputDialog = dialog as InputDialog
                val inputText = inputDialog.binding!!.etInput.text.toString()
                // With allowEmpty false, an empty field does nothing and the dialog stays open;
                // otherwise the dialog is dismissed before callback receives the text.
                if (inputDialog.allowEmpty) {
                    inputDialog.dismiss()
                    inputDialog.callback(inputText)
                } else if (!TextUtils.isEmpty(inputText)) {
                    inputDialog.dismiss()
                    inputDialog.callback(inputText)
                }
            }
        }
    }
}
