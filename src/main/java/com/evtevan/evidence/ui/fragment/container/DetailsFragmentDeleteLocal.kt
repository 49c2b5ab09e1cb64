/*
 * Deletes the task's local file, then dismisses loading and runs the optional callback.
 */
package com.evtevan.evidence.ui.fragment.container

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.dratevex.common.utils.FileUtils

/**
 * 删除后回调
 */
internal suspend fun DetailsFragment.deleteLocal(callback: (() -> Unit)?) {
    FileUtils.deletePath(mTask.localPath)
    // UI work is moved to the main thread.
    withContext(Dispatchers.Main) {
        dismissLoading()
        callback?.invoke()
    }
}
