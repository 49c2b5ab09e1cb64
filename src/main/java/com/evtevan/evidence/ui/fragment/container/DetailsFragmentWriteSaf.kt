/*
 * Copies the file at pendingValue into the first URI of a SAF result through the content resolver,
 * then shows a success or failure toast on the main thread. Success needs a non-null first URI and
 * a non-null output stream.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.dratevex.common.bean.saf.SafResult
import java.io.BufferedInputStream
import java.io.FileInputStream

/**
 * SAF写入
 */
internal suspend fun DetailsFragment.writeSafFile(result: SafResult) {
    val context = requireContext()
    val path = pendingValue
    // Only the first URI is written; any further URIs are ignored.
    val isSuccess = if (result.uris[0] != null) {
        BufferedInputStream(FileInputStream(path)).use { input ->
            context.contentResolver.openOutputStream(result.uris[0]!!)?.use {
                // Copies pendingValue in 4096-byte chunks until read returns -1.
                val buf = ByteArray(4096)
                var len: Int
                while (input.read(buf).also { len = it } != -1) {
                    it.write(buf, 0, len)
                }
                it.flush()
                // Reached only after the full copy and flush, so true means the whole file was
                // written.
                true
            } ?: false
        }
    } else {
        false
    }
    // Toasts must be shown on the main thread.
    withContext(Dispatchers.Main) {
        if (isSuccess) {
            showToast(getString(R.string.save_success))
        } else {
            showToast(getString(R.string.fail))
        }
    }
}
