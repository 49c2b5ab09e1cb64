/*
 * Deletes the local file of each given task on whatever dispatcher runs it, then switches to the
 * main thread to hide the fragment's loading indicator and run the optional callback.
 */
package com.evtevan.evidence.ui.fragment.main

import com.evtevan.evidence.database.entity.EvidenceTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.dratevex.common.utils.FileUtils

internal class CustodyCloudDeleteLocalTask(
    private val list: MutableList<EvidenceTask>,
    private val fragment: CustodyCloudFragment,
    private val callback: (() -> Unit)? = null
) {

    suspend fun run() {
        list.forEach {
            FileUtils.deletePath(it.localPath)
        }
        // UI calls must happen on the main thread, so this step runs there after every file
        // deletion has finished.
        withContext(Dispatchers.Main) {
            fragment.dismissLoading()
            callback?.invoke()
        }
    }
}
