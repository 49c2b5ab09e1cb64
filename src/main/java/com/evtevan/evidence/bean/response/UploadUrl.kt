/*
 * Holds the upload target addresses the repository returns, and requests them for an evidence
 * file. The request picks a suffix from the file's MIME type, counts parts in 50 MB units, and
 * passes every emitted result to an UploadUrlCollector.
 */
package com.evtevan.evidence.bean.response

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.asFlow
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import java.io.File
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import top.dratevex.common.utils.ShareUtils

@Keep
data class UploadUrl(
    val url: String,
    val key: String,
    val certUrl: String,
    val certKey: String,
    val validityDate: Long = 0,
    val multipart: Multipart?
) {
    fun getUriList(): MutableList<String> {
        // A multipart response supplies its list of part URLs; otherwise the single url is wrapped
        // in a one-element list, so callers always iterate a list.
        return multipart?.partUrls ?: mutableListOf(url)
    }
}

/**
 * 根据文件类型和大小获取上传地址
 */
internal suspend fun EvidenceViewModel.uploadUrl(
    scope: CoroutineScope, context: Context,
    evidence: EvidenceTask
) {
    val mimeType = ShareUtils.getMimeType(context, evidence.localPath)
    // A MIME type that is not image, video or audio still gets the suffix "jpg".
    val fileType = when {
        mimeType.contains("image") -> {
            "jpg"
        }
        mimeType.contains("video") -> {
            "mp4"
        }
        mimeType.contains("audio") -> {
            "mp3"
        }
        else -> {
            "jpg"
        }
    }
    val needSize: Float = 50f
    val fileSize = File(
        evidence.localPath
    ).length()
    // 以 50MB 为单位计算数量，至少为 1
    val size =
        ceil(fileSize / 1024 / 1024 / needSize).toInt()
    // fileSize / 1024 / 1024 is whole-number division on Long before dividing by 50f. A 120 MB
    // file gives 2.4, which rounds up to 3 parts. A 50.9 MB file truncates to 50 and gives 1 part.
    // An empty file gives 0, which max raises to 1.
    repository.uploadUrl(
        multipart = max(size, 1),
        hash = evidence.hash,
        suffix = fileType
    ).asFlow()
        .collect(
            UploadUrlCollector(
                scope, this, evidence
            )
        )
}
