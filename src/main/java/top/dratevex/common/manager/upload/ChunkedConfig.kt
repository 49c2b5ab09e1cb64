package top.dratevex.common.manager.upload

import androidx.annotation.Keep

/**
 * 分片配置
 * @param startChunk 起始分片
 * @param endChunk 结束分片
 * @param uploadMethod 上传方式
 * @param readMode 文件读取方式   0-阻塞式读取： 结合随机访问 RAF
 *                              1-内存映射读取： 大文件优化方案 MappedByteBuffer
 * @param bufferSize 缓冲区大小
 */
@Keep
data class ChunkedConfig(
    var startChunk: Long = 0L, var endChunk: Long = 0L,
    val uploadMethod: UploadMethod = UploadMethod.POST,
    val readMode: Int = 0,
    val bufferSize: Int = 4096
) {
    /**
     * Bytes in the range [startChunk, endChunk), e.g. 4096..8192 gives 4096; not clamped to file
     * size.
     */
    val chunkSize get() = endChunk - startChunk
}
