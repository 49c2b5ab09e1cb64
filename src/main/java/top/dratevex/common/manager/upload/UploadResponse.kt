/*
 * Result of one upload request: Success with a nullable ETag, or Error with a CustomException.
 */
package top.dratevex.common.manager.upload

import top.dratevex.common.bean.CustomException

sealed class UploadResponse {

    data class Success(val eTag: String?) : UploadResponse()
    data class Error(val exception: CustomException) : UploadResponse()
}
