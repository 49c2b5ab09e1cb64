/*
 * Looks up the MIME type and a content URI for path on the caller's dispatcher. Then, on the main
 * thread, it stores path in pendingValue and launches a SAF create request that suggests the
 * file's name and carries its URI as the source.
 */
package com.evtevan.evidence.ui.fragment.container

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import top.dratevex.common.bean.saf.SafRequest
import top.dratevex.common.bean.saf.SafType
import top.dratevex.common.utils.ShareUtils
import top.dratevex.common.utils.UriUtils

internal suspend fun DetailsFragment.prepareShare(path: String) {
    val mimeType = ShareUtils.getMimeType(requireContext(), path)
    val uri = UriUtils.instance.getUriForPath(
        requireContext(),
        path
    )
    withContext(Dispatchers.Main) {
        pendingValue = path
        safLauncher.launch(
            SafRequest(
                type = SafType.CREATE,
                mimeTypes = arrayOf(mimeType),
                fileName = File(path).name,
                srcUri = uri,
            )
        )
    }
}
