package top.dratevex.common.manager.upload

import top.dratevex.common.bean.CustomException

/**
 * Each callback carries the uploadId, so one listener can serve several uploads.
 */
interface UploadListener{

    /**
     * 开始上传
     */
    fun onStart(uploadId: String)

    /**
     * 上传进度
     *
     * @param current 当前进度
     * @param total 总进度
     * @param uploadId 分片的URL
     */
    fun onProgress(current: Long, total: Long, uploadId: String)

    /**
     * 上传成功
     *
     * @param uploadId 分片的 URL
     * @param md5 文件的 MD5
     * @param tags 各分片 URL 对应的 ETag
     */
    fun onSuccess(uploadId: String, md5: String, tags: Map<String, String>)

    /**
     * 上传失败
     *
     * @param uploadId      分片的 URL
     * @param customException [CustomException]
     */
    fun onError(uploadId: String, customException: CustomException)

    /**
     * 上传取消
     *
     * @param uploadId 分片的 URL
     */
    fun onCancel(uploadId: String)

}
