/*
 * Applies a loaded task to the details screen. Non-null data becomes mTask, its details are shown
 * from the IO dispatcher, and the preview, preview button, transition name and certificate check
 * follow. A null result is ignored if a task is already loaded; otherwise an error toast is shown
 * and the activity closes.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.R
import com.evtevan.evidence.database.entity.EvidenceTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.helper.showView

/**
 * 功能描述: 初始化数据的回调
 */
internal class InitTaskCallback(private val fragment: DetailsFragment) : (EvidenceTask?) -> Unit {
    override fun invoke(data: EvidenceTask?) {
        if (data != null) {
            fragment.mTask = data
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // This is launched and not awaited, so the steps below run without waiting for it.
                fragment.showInfoDetails(data)
            }
            fragment.refreshCertPreview()
            fragment.binding.btnPreview.showView()
            // The transition name is the task's localPath.
            ViewCompat.setTransitionName(fragment.binding.ivImage, data.localPath)
            fragment.verifyCert()
        } else {
            // mTask is lateinit: a successful read means a task was already loaded
            if (runCatching { fragment.mTask }.isSuccess) return
            fragment.showToast(fragment.getString(R.string.sql_query_error))
            fragment.requireActivity().finish()
        }
    }
}
