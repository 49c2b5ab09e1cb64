/*
 * Holds recording settings (target size, bit rate in megabits per second, frame rate and audio
 * source) and builds an H.264 MediaFormat from them. setResolution picks one of three presets.
 * format reads videoSize, which maps size to 1080, 720 or 480 and derives the other side from the
 * stored screen_width and screen_height ratio. videoSize then narrows both sides to the ranges of
 * the AVC codec given by Utils.
 */
package com.evtevan.core.bean

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Parcelable
import android.util.Range
import com.evtevan.core.helper.MMKVHelper
import com.evtevan.core.utils.Utils
import kotlinx.parcelize.Parcelize
import kotlin.math.max
import kotlin.math.min

@Parcelize
data class ScreenParam(var size: Int = 1080,
                       var bitRate: Float = 16f,
                       var frameRate: Int = 30,
                       var audio: Int = AUDIO_MIC
) : Parcelable {
    /**
     * Audio source codes kept in audio; code 3 makes both isInternal and isMic true.
     */
    companion object {
        const val AUDIO_NONE = 0 //不录制声音
        const val AUDIO_MIC = 1 //录麦克风
        const val AUDIO_INTERNAL = 2 //录内部声音
        const val AUDIO_MIC_AND_INTERNAL = 3 //录内部声音和麦克风
    }

    /**是否录制内部声音*/
    fun isInternal(): Boolean = audio == AUDIO_MIC_AND_INTERNAL || audio == AUDIO_INTERNAL

    /**是否录制麦克风声音*/
    fun isMic(): Boolean = audio == AUDIO_MIC_AND_INTERNAL || audio == AUDIO_MIC

    /**
     * @param level 分辨率档位
     * @param fps 是否设置帧率
     *
     * 通过{@link #format} 使用分辨率 比特率 帧率 生成{@link MediaFormat}
     */
    fun setResolution(level: Int, fps: Boolean = false) {
        // Level 1 gives 480 at 4, level 2 gives 720 at 8, and any other level falls back to 1080
        // at 16; frameRate changes only when fps is true.
        when (level) {
            1 -> {
                this.size = 480
                bitRate = 4f
                if (fps) frameRate = 24
            }

            2 -> {
                this.size = 720
                bitRate = 8f
                if (fps) frameRate = 30
            }

            else -> {
                this.size = 1080
                bitRate = 16f
                if (fps) frameRate = 30
            }
        }
    }

    val format: MediaFormat
        get() {
            val finalSize = videoSize
            val format = MediaFormat.createVideoFormat(
                MediaFormat.MIMETYPE_VIDEO_AVC,
                finalSize[0],
                finalSize[1]
            )
            format.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            // For example 8f becomes 8,000,000 and 20f is clamped to 16,000,000.
            format.setInteger(
                MediaFormat.KEY_BIT_RATE,
                (max(1f, min(16f, this.bitRate)) * 1000000).toInt()
            )
            // For example 15 becomes 24 and 90 becomes 60.
            format.setInteger(
                MediaFormat.KEY_FRAME_RATE,
                max(24, min(60, this.frameRate))
            )
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            return format
        }

    /**
     * 通过编码器支持的分辨率大小来修正设置的分辨率
     *
     * @return 编码器支持分辨率 size in 1080p 480p 720p >
     */
    val videoSize: Array<Int>
        get() {
            val screenW: Int = MMKVHelper.getInt("screen_width", 1280)
            val screenH: Int = MMKVHelper.getInt("screen_height", 1920)
            val ratio = screenW.toFloat() / screenH
            val RESOLUTIONS = arrayOf<Array<Int>>(
                arrayOf<Int>(1920, 1080),
                arrayOf<Int>(1280, 720),
                arrayOf<Int>(640, 480)
            )
            // A size missing from the table, such as 600, leaves height at 1080.
            var height = 1080
            for (i in RESOLUTIONS) {
                if (size == i[1]) {
                    height = size
                    break
                }
            }
            // With the 1280 by 1920 defaults the ratio is about 0.667, so a height of 720 gives
            // 1080, which is then rounded down to a multiple of 8.
            var width = (height / ratio).toInt() / 8 * 8
            //获取支持的值范围
            val codecInfo: MediaCodecInfo? = Utils.getAvcSupportedFormatInfo()
            // Without codec info or video capabilities, the values are returned without narrowing.
            codecInfo?.let {
                val widths: Range<Int>
                val heights: Range<Int>
                val videoCaps = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                    .videoCapabilities ?: return@let
                widths = videoCaps.supportedWidths
                heights = videoCaps.supportedHeights
                // Height is returned first and is used as the video width, so it is bounded by the
                // supported widths and width by the supported heights.
                height = height.coerceIn(widths.lower, widths.upper)

                width = width.coerceIn(heights.lower, heights.upper)
            }

            // 第一个值用作视频宽度，第二个值用作视频高度
            return arrayOf<Int>(height, width)
        }
}
