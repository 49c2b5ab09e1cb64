/*
 * Checks a batch upload result: if no item failed, the task is reloaded from the database;
 * otherwise the failure messages are logged and shown in a list dialog. When data is missing, the
 * message is both logged and toasted.
 */
package com.evtevan.evidence.ui.fragment.container

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.TipInfo
import com.evtevan.evidence.bean.response.Upload
import com.evtevan.evidence.databinding.DialogPermissionsBinding
import com.evtevan.evidence.ui.adapter.TipAdapter
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo
import top.dratevex.common.helper.setupLinearList

internal class UploadListHandler(
    private val fragment: DetailsFragment,
    private val model: EvidenceViewModel
) : (ResultInfo<List<Upload>>) -> Unit {

    override fun invoke(resultInfo: ResultInfo<List<Upload>>) {
        fragment.dismissLoading()
        resultInfo.data?.let { list ->
            val sb = StringBuilder()
            // Items with status false count as failures. For example, statuses true/false/false
            // with messages "", "a", "" give two tips, "a" and the unknown-error text, while sb
            // holds just "a".
            val tipInfos = list.filter { !it.status }.map {
                // The raw messages are appended with no separator, and empty ones add nothing to
                // the log text.
                sb.append(it.msg)
                TipInfo(
                    if (TextUtils.isEmpty(it.msg)) {
                        fragment.getString(R.string.unknown_error)
                    } else {
                        it.msg
                    },
                    it.hash
                )
            }
            // This branch also runs when the list itself is empty.
            if (tipInfos.isEmpty()) {
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.refreshTaskFromDb()
                }
            } else {
                fragment.logUploadError(sb.toString())
                // The permissions dialog layout is reused only for its rvData list.
                val inflate = DialogPermissionsBinding.inflate(
                    LayoutInflater.from(
                        fragment.requireContext()
                    )
                )
                val adapter = TipAdapter(tipInfos.toMutableList())
                inflate.rvData.setupLinearList(adapter, fragment.requireContext())
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.upload))
                    .setView(inflate.root)
                    .setPositiveButton(fragment.getString(R.string.sure), null).show()
            }
        } ?: let {
            // The failure message is logged before it is toasted.
            fragment.logUploadError(resultInfo.message)
            fragment.showToast(resultInfo.message)
        }
    }
}
