/*
 * Holds MIME type strings for sharing content as compile-time constants in an annotation's
 * companion object. SOURCE retention drops the annotation after compilation, but the constants
 * remain usable.
 */
package top.dratevex.common.bean

import androidx.annotation.Keep

/**
 * @desc : 分享内容类型注解
 */
@Retention(
    AnnotationRetention.SOURCE
)
@Keep
annotation class ShareContentType {
    companion object {
        /**
         * 音频
         */
        const val AUDIO: String = "audio/*"

        /**
         * 视频
         */
        const val VIDEO: String = "video/*"

        /**
         * 文本
         */
        const val TEXT: String = "text/plain"

        /**
         * 图片
         */
        const val IMAGE: String = "image/*"

        /**
         * 任何格式
         */
        const val FILE: String = "*/*"
    }
}
