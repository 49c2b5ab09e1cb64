/*
 * Discards an upload's saved entry by passing its id to MMKVUtils.remove.
 */
package top.dratevex.common.manager.upload

import top.dratevex.common.utils.MMKVUtils

object UploadStateManager  {

    @JvmStatic
    fun removeUploadState(uploadId: String) {
        MMKVUtils.remove(uploadId)
    }
}
